package mdmf.example.com.querytool.dto.vo;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * A master in the index list, filed by the initials the server gives, or by name without them.
 */
public class ShowMasterDetaVo extends BaseIndexPinyinBean {
    private String masterId;
    private String masterName;
    private String initials;

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public String getMasterName() {
        return masterName;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    @Override
    public String getTarget() {
        return initials == null || initials.isEmpty() ? masterName : initials;
    }
}
