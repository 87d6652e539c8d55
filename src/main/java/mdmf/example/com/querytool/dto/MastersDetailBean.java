/*
 * Carries one master's detail record as plain fields: identifiers, name, title, image, intro and
 * three int counters or flags, each with a getter and setter. The full constructor assigns all
 * nine fields in parameter order. The empty one leaves references null and ints 0.
 */
package mdmf.example.com.querytool.dto;

import mdmf.example.com.querytool.base.BaseBean;

public class MastersDetailBean extends BaseBean {

    /**
     * A boxed Long, so did can be null, unlike the int fields. getDid and setDid override
     * BaseBean's pair, so code working through BaseBean reads and writes this field.
     */
    private Long did;
    private String masterId;
    private String masterName;
    private String title;
    private String img;
    private String intro;
    private int attention;
    private int isAttention;
    private int isTrue;

    /**
     * Parameters are positional: did, masterId, masterName, title, img, intro, attention,
     * isAttention, isTrue. Swapping two String or two int arguments compiles but stores the values
     * in the wrong fields.
     */
    public MastersDetailBean(Long did, String masterId, String masterName, String title, String img,
            String intro, int attention, int isAttention, int isTrue) {
        this.did = did;
        this.masterId = masterId;
        this.masterName = masterName;
        this.title = title;
        this.img = img;
        this.intro = intro;
        this.attention = attention;
        this.isAttention = isAttention;
        this.isTrue = isTrue;
    }

    public MastersDetailBean() {
    }

    @Override
    public Long getDid() {
        return did;
    }

    @Override
    public void setDid(Long did) {
        this.did = did;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public int getIsTrue() {
        return isTrue;
    }

    public void setIsTrue(int isTrue) {
        this.isTrue = isTrue;
    }
}
