/*
 * A BaseBean holding one entry's values: a Long did, the strings masterId, masterName, title and
 * img, and an int isAttention. Instances come from the six-argument constructor or from the
 * no-argument constructor followed by setters.
 */
package mdmf.example.com.querytool.dto;

import mdmf.example.com.querytool.base.BaseBean;

public class MastersBean extends BaseBean {
    private Long did;
    private String masterId;
    private String masterName;
    private String title;
    private String img;
    /**
     * Stored as an int rather than a boolean; the code places no limit on its range, and it is 0
     * for an instance built with the no-argument constructor.
     */
    private int isAttention;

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

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public String getMasterName() {
        return masterName;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    /**
     * Parameters run did, masterId, masterName, title, img, isAttention; swapping two adjacent
     * String arguments would still compile and store the values in the wrong fields.
     */
    public MastersBean(Long did, String masterId, String masterName, String title,
            String img, int isAttention) {
        this.did = did;
        this.masterId = masterId;
        this.masterName = masterName;
        this.title = title;
        this.img = img;
        this.isAttention = isAttention;
    }

    public MastersBean() {
    }

}
