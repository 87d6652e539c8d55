/*
 * Carries one record of twelve fields (ids, names, address, images, two phone numbers and
 * coordinates), each with a plain getter and setter and no checks. The full constructor fills
 * every field. The empty one leaves the strings and did null and state at 0.
 */
package mdmf.example.com.querytool.dto;

import mdmf.example.com.querytool.base.BaseBean;

public class MechanismBean extends BaseBean {

    /**
     * A boxed Long, so did can be null. getDid and setDid override BaseBean's methods, so callers
     * typed as BaseBean reach this field.
     */
    private Long did;
    private String id;
    private String realName;
    private String address;
    /**
     * Kept as a String and never parsed here, so any formatting or unit in the value passes
     * through unchanged.
     */
    private String juli;
    private int state;
    private String img;
    private String bigImg;
    private String mobilephone;
    private String officephone;
    /**
     * Latitude and longitude are Strings. A caller that needs numbers has to parse them and deal
     * with null or malformed text itself.
     */
    private String latitude;
    private String longitude;

    /**
     * Ten of the twelve parameters are Strings in a fixed order: id, realName, address, juli, then
     * after state come img, bigImg, mobilephone, officephone, latitude and longitude. A misordered
     * call compiles and silently swaps values.
     */
    public MechanismBean(Long did, String id, String realName, String address, String juli,
            int state, String img, String bigImg, String mobilephone, String officephone,
            String latitude, String longitude) {
        this.did = did;
        this.id = id;
        this.realName = realName;
        this.address = address;
        this.juli = juli;
        this.state = state;
        this.img = img;
        this.bigImg = bigImg;
        this.mobilephone = mobilephone;
        this.officephone = officephone;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public MechanismBean() {
    }

    @Override
    public Long getDid() {
        return did;
    }

    @Override
    public void setDid(Long did) {
        this.did = did;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getBigImg() {
        return bigImg;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getOfficephone() {
        return officephone;
    }

    public void setOfficephone(String officephone) {
        this.officephone = officephone;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
