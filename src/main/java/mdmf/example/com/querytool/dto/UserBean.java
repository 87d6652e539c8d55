/*
 * Carries one user record of seventeen fields, each with an unchecked getter and setter: token, a
 * long code, type, names, phone, portrait, sex, birth and expiry days as text, city, agent, an
 * isTrue boolean and two coin balances. The full constructor copies all seventeen arguments in
 * order. The empty one leaves references null, numbers 0 and isTrue false.
 */
package mdmf.example.com.querytool.dto;

import mdmf.example.com.querytool.base.BaseBean;

public class UserBean extends BaseBean {

    /**
     * A boxed Long, so did may be null. getDid and setDid override BaseBean's accessors.
     */
    private Long did;
    private String token;
    /**
     * A primitive long, so code is 0 rather than null when never set.
     */
    private long code;
    private int userType;
    private String name;
    private String username;
    private String phone;
    private String portrait;
    private int sex;
    /**
     * birthDay and expireDay are Strings that are never parsed or compared here, so this class
     * checks no date format and tests no expiry.
     */
    private String birthDay;
    private String city;
    private String expireDay;
    private String agentId;
    private String agentName;
    /**
     * A primitive boolean, unlike the int isTrue of MastersDetailBean. Its getter is named
     * getIsTrue, not isIsTrue.
     */
    private boolean isTrue;
    /**
     * gameCoin is a boxed Long and practiceCoin a boxed Double, so either may be null. Unboxing
     * one without a check throws NullPointerException.
     */
    private Long gameCoin;
    private Double practiceCoin;

    /**
     * Seventeen positional parameters with long runs of Strings (name through portrait, birthDay
     * through agentName). A misordered call compiles and stores values in the wrong fields.
     */
    public UserBean(Long did, String token, long code, int userType, String name, String username,
            String phone, String portrait, int sex, String birthDay, String city, String expireDay,
            String agentId, String agentName, boolean isTrue, Long gameCoin, Double practiceCoin) {
        this.did = did;
        this.token = token;
        this.code = code;
        this.userType = userType;
        this.name = name;
        this.username = username;
        this.phone = phone;
        this.portrait = portrait;
        this.sex = sex;
        this.birthDay = birthDay;
        this.city = city;
        this.expireDay = expireDay;
        this.agentId = agentId;
        this.agentName = agentName;
        this.isTrue = isTrue;
        this.gameCoin = gameCoin;
        this.practiceCoin = practiceCoin;
    }

    public UserBean() {
    }

    @Override
    public Long getDid() {
        return did;
    }

    @Override
    public void setDid(Long did) {
        this.did = did;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getExpireDay() {
        return expireDay;
    }

    public void setExpireDay(String expireDay) {
        this.expireDay = expireDay;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public boolean getIsTrue() {
        return isTrue;
    }

    public void setIsTrue(boolean isTrue) {
        this.isTrue = isTrue;
    }

    public Long getGameCoin() {
        return gameCoin;
    }

    public void setGameCoin(Long gameCoin) {
        this.gameCoin = gameCoin;
    }

    public Double getPracticeCoin() {
        return practiceCoin;
    }

    public void setPracticeCoin(Double practiceCoin) {
        this.practiceCoin = practiceCoin;
    }
}
