package mdmf.example.com.querytool.dto;

import mdmf.example.com.querytool.base.BaseBean;

import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 课程数据
 */
public class CollectCourseBean extends BaseBean {
    @Id(autoincrement = true)
    private Long did;
    private String courseId;
    private String name;
    private String masterId;
    private int offlineprice;
    private Double discounts;
    private String photos;
    private int type;
    private int number;
    private int collectNum;
    private String masterName;
    private int lessons;
    @Generated(hash = 109420676)
    public CollectCourseBean(Long did, String courseId, String name,
            String masterId, int offlineprice, Double discounts, String photos,
            int type, int number, int collectNum, String masterName, int lessons) {
        this.did = did;
        this.courseId = courseId;
        this.name = name;
        this.masterId = masterId;
        this.offlineprice = offlineprice;
        this.discounts = discounts;
        this.photos = photos;
        this.type = type;
        this.number = number;
        this.collectNum = collectNum;
        this.masterName = masterName;
        this.lessons = lessons;
    }
    @Generated(hash = 1307192794)
    public CollectCourseBean() {
    }
    public Long getDid() {
        return this.did;
    }
    public void setDid(Long did) {
        this.did = did;
    }
    public String getCourseId() {
        return this.courseId;
    }
    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getMasterId() {
        return this.masterId;
    }
    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }
    public int getOfflineprice() {
        return this.offlineprice;
    }
    public void setOfflineprice(int offlineprice) {
        this.offlineprice = offlineprice;
    }
    public Double getDiscounts() {
        return this.discounts;
    }
    public void setDiscounts(Double discounts) {
        this.discounts = discounts;
    }
    public String getPhotos() {
        return this.photos;
    }
    public void setPhotos(String photos) {
        this.photos = photos;
    }
    public int getType() {
        return this.type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public int getNumber() {
        return this.number;
    }
    public void setNumber(int number) {
        this.number = number;
    }
    public int getCollectNum() {
        return this.collectNum;
    }
    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }
    public String getMasterName() {
        return this.masterName;
    }
    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }
    public int getLessons() {
        return this.lessons;
    }
    public void setLessons(int lessons) {
        this.lessons = lessons;
    }
}
