/*
 * Gathers the sign-up values into one mutable object of twenty string fields and three int fields
 * (scale, style, activityType). It neither extends BaseObject nor is Parcelable. The 18-argument
 * constructor fills the string fields from userToken through cost, while agentName, scale, style,
 * activityType and groupName can only be set through their setters.
 */
package mdmf.example.com.querytool.dto.vo;

/**
 * A drummer sign-up as the form collects it, sent by the upload requests.
 */
public class DrummerUploadVo {
    private String userToken;
    private String signName;
    private String signPhone;
    private String signCert;
    private String province;
    /**
     * cty and aea sit beside the separate city and area fields declared below; each is set
     * independently, and the constructor takes all four as distinct arguments, so a caller must
     * supply each one itself.
     */
    private String cty;
    private String aea;
    private String teacher;
    private String teacherPhone;
    /**
     * agent is distinct from agentName further down; the constructor sets agent only.
     */
    private String agent;
    private String userType;
    private String videoUrl;
    /**
     * name, phone and cert are separate from signName, signPhone and signCert; the constructor
     * fills both sets from distinct arguments.
     */
    private String name;
    private String phone;
    private String cert;
    private String city;
    private String area;
    /**
     * cost is a String, so no numeric parsing or rounding happens here.
     */
    private String cost;
    private String agentName;
    /**
     * scale, style and activityType default to 0 until their setters run, since no constructor
     * sets them.
     */
    private int scale;
    private int style;
    private int activityType;
    private String groupName;

    /**
     * Leaves every field null or 0 so callers can fill the object through setters.
     */
    public DrummerUploadVo() {
    }

    public DrummerUploadVo(String userToken, String signName, String signPhone, String signCert,
            String province, String cty, String aea, String teacher, String teacherPhone,
            String agent, String userType, String videoUrl, String name, String phone, String cert,
            String city, String area, String cost) {
        // Argument order matters: all eighteen parameters are Strings, so swapping two, such as
        // city and cty, compiles without error and silently stores values in the wrong fields.
        this.userToken = userToken;
        this.signName = signName;
        this.signPhone = signPhone;
        this.signCert = signCert;
        this.province = province;
        this.cty = cty;
        this.aea = aea;
        this.teacher = teacher;
        this.teacherPhone = teacherPhone;
        this.agent = agent;
        this.userType = userType;
        this.videoUrl = videoUrl;
        this.name = name;
        this.phone = phone;
        this.cert = cert;
        this.city = city;
        this.area = area;
        // The constructor stops at cost; agentName and groupName stay null and the three int
        // fields stay 0 afterwards.
        this.cost = cost;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getSignName() {
        return signName;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public String getSignPhone() {
        return signPhone;
    }

    public void setSignPhone(String signPhone) {
        this.signPhone = signPhone;
    }

    public String getSignCert() {
        return signCert;
    }

    public void setSignCert(String signCert) {
        this.signCert = signCert;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCty() {
        return cty;
    }

    public void setCty(String cty) {
        this.cty = cty;
    }

    public String getAea() {
        return aea;
    }

    public void setAea(String aea) {
        this.aea = aea;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getTeacherPhone() {
        return teacherPhone;
    }

    public void setTeacherPhone(String teacherPhone) {
        this.teacherPhone = teacherPhone;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCert() {
        return cert;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
