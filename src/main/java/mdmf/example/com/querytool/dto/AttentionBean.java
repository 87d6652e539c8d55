/*
 * Holds one followed master's id, name, title and image reference as text, plus the Long key did
 * that satisfies the BaseBean getDid/setDid overrides.
 */
package mdmf.example.com.querytool.dto;

import mdmf.example.com.querytool.base.BaseBean;

public class AttentionBean extends BaseBean {

    /**
     * Boxed Long, so it stays null after the empty constructor until a key is set.
     */
    private Long did;
    private String masterId;
    private String masterName;
    private String title;
    private String img;

    /**
     * Assigns all five values straight to the fields with no checks.
     */
    public AttentionBean(Long did, String masterId, String masterName, String title, String img) {
        this.did = did;
        this.masterId = masterId;
        this.masterName = masterName;
        this.title = title;
        this.img = img;
    }

    public AttentionBean() {
    }

    /**
     * Overrides the BaseBean accessor, so code typed against BaseBean reaches this key without
     * knowing the concrete type.
     */
    @Override
    public Long getDid() {
        return did;
    }

    @Override
    public void setDid(Long did) {
        this.did = did;
    }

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
