/*
 * Gathers the values for a final upload in one object and, unlike its neighbours, does not extend
 * BaseObject. The constructor fills twelve of its String fields; activityType, scale, style and
 * groupName stay at 0 or null until setActivityType, setScale, setStyle and setGroupName are
 * called, so those setters must run before the object is read or sent if their values matter.
 */
package mdmf.example.com.querytool.dto.vo;

public class DrummerUploadFinalVo {
    private String phone;
    private String cert;
    private String province;
    private String name;
    private String city;
    private String area;
    private String agent;
    private String agentName;
    private String teacher;
    private String teacherPhone;
    private int activityType;
    private int scale;
    private int style;
    private String userToken;
    private String groupName;

    private String cost;

    /**
     * All twelve parameters are Strings, and name comes first although phone is declared first, so
     * the compiler cannot catch two arguments passed in swapped order and callers must follow this
     * parameter list exactly. Example: passing the phone number first stores it in name.
     */
    public DrummerUploadFinalVo(String name, String phone, String cert, String province, String city, String area, String agent, String agentName, String teacher, String teacherPhone, String userToken, String cost) {
        this.name = name;
        this.phone = phone;
        this.cert = cert;
        this.province = province;
        this.city = city;
        this.area = area;
        this.agent = agent;
        this.agentName = agentName;
        this.teacher = teacher;
        this.teacherPhone = teacherPhone;
        this.userToken = userToken;
        this.cost = cost;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTeacherPhone() {
        return teacherPhone;
    }

    public void setTeacherPhone(String teacherPhone) {
        this.teacherPhone = teacherPhone;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    /**
     * The accessors here are plain assignments and reads with no checking, so null or empty
     * strings pass through unchanged.
     */
    public void setArea(String area) {
        this.area = area;
    }

    public String getArea() {
        return area;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getAgent() {
        return agent;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getCert() {
        return cert;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getPhone() {
        return phone;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * Replaces the token given to the constructor; the last write wins.
     */
    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public int getScale() {
        return scale;
    }

    public int getStyle() {
        return style;
    }

    public String getUserToken() {
        return userToken;
    }
}
