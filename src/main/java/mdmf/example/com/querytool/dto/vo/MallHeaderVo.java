/*
 * Groups a list of MallBean entries under one tag and implements ISuspensionInterface, so the
 * index library reads that tag as the entry's suspension tag.
 */
package mdmf.example.com.querytool.dto.vo;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;

import java.util.List;

import mdmf.example.com.querytool.dto.MallBean;

public class MallHeaderVo implements ISuspensionInterface {
    private String tag;
    private List<MallBean> mallList;

    public String getTag() {
        return tag;
    }

    /**
     * Returns this so the call can be chained, for example new MallHeaderVo().setTag(t).
     */
    public MallHeaderVo setTag(String tag) {
        this.tag = tag;
        return  this;
    }

    public List<MallBean> getMallList() {
        return mallList;
    }

    public void setMallList(List<MallBean> mallList) {
        this.mallList = mallList;
    }



    /**
     * Always true, so every header asks for its suspension tag to be shown.
     */
    @Override
    public boolean isShowSuspension() {
        return true;
    }

    @Override
    public String getSuspensionTag() {
        return tag;

    }


}
