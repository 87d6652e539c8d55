/*
 * Holds the details of one activity as plain fields, with did as the Long key exposed through the
 * BaseBean getDid/setDid overrides; values come either all at once through the full constructor or
 * one by one through the setters after the empty constructor.
 */
package mdmf.example.com.querytool.dto;

import mdmf.example.com.querytool.base.BaseBean;

public class ActivityDetaBean extends BaseBean {

    /**
     * Nullable Long, so a bean not yet given a key keeps did null rather than 0.
     */
    private Long did;
    private String activityId;
    private String activityname;
    /**
     * start and end are kept as text exactly as given; nothing here parses or orders them.
     */
    private String start;
    private String end;
    /**
     * actual and present are primitive ints, so after the no-argument constructor they read 0
     * until set, and a missing value cannot be told apart from a real 0.
     */
    private int actual;
    private int present;
    private String site;
    private String bigImg;
    private String introduce;
    private String apply;

    /**
     * Assigns each argument to the field of the same name in declaration order with no checks, so
     * nulls pass through as they are.
     */
    public ActivityDetaBean(Long did, String activityId, String activityname, String start,
            String end, int actual, int present, String site, String bigImg, String introduce,
            String apply) {
        this.did = did;
        this.activityId = activityId;
        this.activityname = activityname;
        this.start = start;
        this.end = end;
        this.actual = actual;
        this.present = present;
        this.site = site;
        this.bigImg = bigImg;
        this.introduce = introduce;
        this.apply = apply;
    }

    public ActivityDetaBean() {
    }

    @Override
    public Long getDid() {
        return did;
    }

    @Override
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

    public int getPresent() {
        return present;
    }

    public void setPresent(int present) {
        this.present = present;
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

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getApply() {
        return apply;
    }

    public void setApply(String apply) {
        this.apply = apply;
    }
}
