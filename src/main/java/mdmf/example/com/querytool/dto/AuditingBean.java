package mdmf.example.com.querytool.dto;

import mdmf.example.com.querytool.base.BaseBean;

import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

public class AuditingBean extends BaseBean {
    @Id(autoincrement = true)
    private Long did;
    private String showId;
    private String name;
    private String publishtime;
    private String duration;
    private String showurl;
    private String picture;
    private String refuse_cause;
    @Generated(hash = 901764723)
    public AuditingBean(Long did, String showId, String name, String publishtime,
            String duration, String showurl, String picture, String refuse_cause) {
        this.did = did;
        this.showId = showId;
        this.name = name;
        this.publishtime = publishtime;
        this.duration = duration;
        this.showurl = showurl;
        this.picture = picture;
        this.refuse_cause = refuse_cause;
    }
    @Generated(hash = 496897744)
    public AuditingBean() {
    }
    public Long getDid() {
        return this.did;
    }
    public void setDid(Long did) {
        this.did = did;
    }
    public String getShowId() {
        return this.showId;
    }
    public void setShowId(String showId) {
        this.showId = showId;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getPublishtime() {
        return this.publishtime;
    }
    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }
    public String getDuration() {
        return this.duration;
    }
    public void setDuration(String duration) {
        this.duration = duration;
    }
    public String getShowurl() {
        return this.showurl;
    }
    public void setShowurl(String showurl) {
        this.showurl = showurl;
    }
    public String getPicture() {
        return this.picture;
    }
    public void setPicture(String picture) {
        this.picture = picture;
    }
    public String getRefuse_cause() {
        return this.refuse_cause;
    }
    public void setRefuse_cause(String refuse_cause) {
        this.refuse_cause = refuse_cause;
    }


}
