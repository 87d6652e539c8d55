/*
 * Holds one course's fields as a plain bean, keyed by the Long did that BaseBean reaches through
 * the getDid/setDid overrides; it is filled either by the twelve-argument constructor or by the
 * setters after the empty one.
 */
package mdmf.example.com.querytool.dto;

import mdmf.example.com.querytool.base.BaseBean;

public class CoursesBean extends BaseBean {

    private Long did;
    private String courseId;
    private String name;
    private String masterName;
    /**
     * photos is one String; nothing here splits or checks it.
     */
    private String photos;
    /**
     * offlineprice is an int while discounts is a boxed Double, so only discounts can be null;
     * code that unboxes getDiscounts without a null check throws NullPointerException when no
     * discount was set.
     */
    private int offlineprice;
    private Double discounts;
    private int lessons;
    private int number;
    private int collectNum;
    /**
     * isCollect and isStudy are plain ints with no range check, so any int can be stored; the
     * empty constructor leaves them 0.
     */
    private int isCollect;
    private int isStudy;

    /**
     * Copies the arguments into the fields without validation; a null discounts is accepted, but a
     * null Integer passed for one of the int parameters fails on unboxing at the call site.
     */
    public CoursesBean(Long did, String courseId, String name, String masterName, String photos,
            int offlineprice, Double discounts, int lessons, int number, int collectNum,
            int isCollect, int isStudy) {
        this.did = did;
        this.courseId = courseId;
        this.name = name;
        this.masterName = masterName;
        this.photos = photos;
        this.offlineprice = offlineprice;
        this.discounts = discounts;
        this.lessons = lessons;
        this.number = number;
        this.collectNum = collectNum;
        this.isCollect = isCollect;
        this.isStudy = isStudy;
    }

    public CoursesBean() {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMasterName() {
        return masterName;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public int getOfflineprice() {
        return offlineprice;
    }

    public void setOfflineprice(int offlineprice) {
        this.offlineprice = offlineprice;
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

    public int getIsStudy() {
        return isStudy;
    }

    public void setIsStudy(int isStudy) {
        this.isStudy = isStudy;
    }
}
