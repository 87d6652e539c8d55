/*
 * A BaseBean holding one search entry: a Long did, the text in serachValue and an int searchType,
 * set through the three-argument constructor or through setters.
 */
package mdmf.example.com.querytool.dto;

import mdmf.example.com.querytool.base.BaseBean;

/**
 * 搜索历史记录
 * mdmf.example.com.querytool.dto
 */
public class OldSearchBean extends BaseBean {
    private Long did;
    private String serachValue;
    /**
     * The code gives no meaning to particular values and accepts any int; it is 0 after the
     * no-argument constructor.
     */
    private int searchType;

    public OldSearchBean(Long did, String serachValue, int searchType) {
        this.did = did;
        this.serachValue = serachValue;
        this.searchType = searchType;
    }

    public OldSearchBean() {
    }

    @Override
    public Long getDid() {
        return did;
    }

    @Override
    public void setDid(Long did) {
        this.did = did;
    }

    /**
     * The accessor keeps the field's spelling serachValue, so callers must use that exact name.
     */
    public String getSerachValue() {
        return serachValue;
    }

    public void setSerachValue(String serachValue) {
        this.serachValue = serachValue;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }
}
