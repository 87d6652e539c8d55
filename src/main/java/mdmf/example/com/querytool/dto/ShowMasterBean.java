/*
 * Holds one master entry: a did key, masterId, masterName and an initials String, with unchecked
 * getters and setters.
 */
package mdmf.example.com.querytool.dto;

import mdmf.example.com.querytool.base.BaseBean;

public class ShowMasterBean extends BaseBean {

    /**
     * A boxed Long, so did may be null. getDid and setDid override BaseBean's accessors.
     */
    private Long did;
    private String masterId;
    private String masterName;
    /**
     * Stored as given and not derived from masterName here, so the two can disagree if they are
     * set separately.
     */
    private String initials;

    public ShowMasterBean(Long did, String masterId, String masterName, String initials) {
        this.did = did;
        this.masterId = masterId;
        this.masterName = masterName;
        this.initials = initials;
    }

    public ShowMasterBean() {
    }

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

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }
}
