/*
 * Holds one listed activity as a plain bean: the Long key did reached through the BaseBean
 * getDid/setDid overrides, text fields for its id, name, big image, start, end and apply value,
 * and int actual and type values.
 */
package mdmf.example.com.querytool.dto;

import mdmf.example.com.querytool.base.BaseBean;

public class HotActivitiesBean extends BaseBean {

    /**
     * Boxed, so it can be null, unlike actual and type.
     */
    private Long did;
    private String activityId;
    private String activityname;
    private String bigImg;
    /**
     * start and end are Strings taken as given; no ordering between them is checked.
     */
    private String start;
    private String end;
    private int actual;
    /**
     * type is a bare int with no named constants or range check here; it reads 0 after the empty
     * constructor.
     */
    private int type;
    private String apply;

    /**
     * Assigns all nine arguments to their fields in order without checks.
     */
    public HotActivitiesBean(Long did, String activityId, String activityname, String bigImg,
            String start, String end, int actual, int type, String apply) {
        this.did = did;
        this.activityId = activityId;
        this.activityname = activityname;
        this.bigImg = bigImg;
        this.start = start;
        this.end = end;
        this.actual = actual;
        this.type = type;
        this.apply = apply;
    }

    public HotActivitiesBean() {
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

    public String getBigImg() {
        return bigImg;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getApply() {
        return apply;
    }

    public void setApply(String apply) {
        this.apply = apply;
    }
}
