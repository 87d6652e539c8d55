/*
 * Carries one course record: course and master ids, names, a photos string, a Double discounts
 * value and four int counts or flags, each exposed through an unchecked getter and setter. The
 * full constructor copies eleven arguments in order. The empty one leaves every reference null and
 * every int 0.
 */
package mdmf.example.com.querytool.dto;

import mdmf.example.com.querytool.base.BaseBean;

public class MyCourseBean extends BaseBean {

    /**
     * A boxed Long, so did may be null. getDid and setDid override BaseBean's accessors.
     */
    private Long did;
    private String courseId;
    private String masterId;
    private String masterName;
    private String name;
    /**
     * A single String rather than a list, and this class does no splitting of it.
     */
    private String photos;
    /**
     * A boxed Double, so discounts may be null and getDiscounts can return null. Unboxing it into
     * a double without a check throws NullPointerException.
     */
    private Double discounts;
    private int lessons;
    private int number;
    private int collectNum;
    private int isCollect;

    /**
     * Four consecutive int parameters (lessons, number, collectNum, isCollect) follow discounts.
     * Passing them out of order compiles without error.
     */
    public MyCourseBean(Long did, String courseId, String masterId, String masterName, String name,
            String photos, Double discounts, int lessons, int number, int collectNum,
            int isCollect) {
        this.did = did;
        this.courseId = courseId;
        this.masterId = masterId;
        this.masterName = masterName;
        this.name = name;
        this.photos = photos;
        this.discounts = discounts;
        this.lessons = lessons;
        this.number = number;
        this.collectNum = collectNum;
        this.isCollect = isCollect;
    }

    public MyCourseBean() {
    }

    @Override
    public Long getDid() {
        return did;
    }

    @Override
    public void setDid(Long did) {
        this.did = did;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public Double getDiscounts() {
        return discounts;
    }

    public void setDiscounts(Double discounts) {
        this.discounts = discounts;
    }

    public int getLessons() {
        return lessons;
    }

    public void setLessons(int lessons) {
        this.lessons = lessons;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }
}
