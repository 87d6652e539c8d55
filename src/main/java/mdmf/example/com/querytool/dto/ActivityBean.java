package mdmf.example.com.querytool.dto;

import mdmf.example.com.querytool.base.BaseBean;

import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

public class ActivityBean extends BaseBean {
    @Id(autoincrement = true)
    private Long did;

    private String activityId;
    private String activityname;
    private String start;
    private String end;
    private int actual;
    private String img;
    private String apply;
    private String site;
    private String bigImg;
    private String test;

    @Generated(hash = 2053363109)
    public ActivityBean(Long did, String activityId, String activityname, String start, String end,
            int actual, String img, String apply, String site, String bigImg,
            String test) {
        this.did = did;
        this.activityId = activityId;
        this.activityname = activityname;
        this.start = start;
        this.end = end;
        this.actual = actual;
        this.img = img;
        this.apply = apply;
        this.site = site;
        this.bigImg = bigImg;
        this.test = test;
    }

    @Generated(hash = 12524899)
    public ActivityBean() {
    }

    public Long getDid() {
        return did;
    }

    public void setDid(Long did) {
        this.did = did;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityname() {
        return activityname;
    }

    public void setActivityname(String activityname) {
        this.activityname = activityname;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public int getActual() {
        return actual;
    }

    public void setActual(int actual) {
        this.actual = actual;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getApply() {
        return apply;
    }

    public void setApply(String apply) {
        this.apply = apply;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getBigImg() {
        return bigImg;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    public String getTest() {
        return test;
    }

    public void setTest(String test) {
        this.test = test;
    }
}
