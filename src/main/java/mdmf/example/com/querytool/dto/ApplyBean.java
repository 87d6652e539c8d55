/*
 * Holds one application record as plain fields and can travel inside an Android Parcel, for
 * example as an Intent extra. writeToParcel writes the fields in one fixed order and the protected
 * Parcel constructor reads them back in that same order, with CREATOR as the entry point Android
 * uses to rebuild instances, so the three must change together. The Long key did is also exposed
 * through the BaseBean getDid/setDid overrides.
 */
package mdmf.example.com.querytool.dto;

import android.os.Parcel;
import android.os.Parcelable;

import mdmf.example.com.querytool.base.BaseBean;

public class ApplyBean extends BaseBean implements Parcelable {

    /**
     * Boxed so it can be null; writeToParcel uses writeValue for it so that a null survives the
     * round trip.
     */
    private Long did;
    private String activityId;
    private String activityname;
    /**
     * activityType, actual and state are primitive ints: they read 0 after the empty constructor
     * and are written with writeInt, so they can never be null.
     */
    private int activityType;
    private String img;
    private String start;
    private String end;
    private String applyTime;
    private int actual;
    private int state;
    private String name;
    private String signPhone;
    private String cert;
    private String province;
    private String city;
    private String area;
    private String agentName;
    private String teacher;
    private String teacherPhone;

    /**
     * Copies each argument into the matching field without checks; nulls for the String fields are
     * kept as null.
     */
    public ApplyBean(Long did, String activityId, String activityname, int activityType, String img,
            String start, String end, String applyTime, int actual, int state, String name,
            String signPhone, String cert, String province, String city, String area,
            String agentName, String teacher, String teacherPhone) {
        this.did = did;
        this.activityId = activityId;
        this.activityname = activityname;
        this.activityType = activityType;
        this.img = img;
        this.start = start;
        this.end = end;
        this.applyTime = applyTime;
        this.actual = actual;
        this.state = state;
        this.name = name;
        this.signPhone = signPhone;
        this.cert = cert;
        this.province = province;
        this.city = city;
        this.area = area;
        this.agentName = agentName;
        this.teacher = teacher;
        this.teacherPhone = teacherPhone;
    }

    /**
     * Leaves every field at its default, null for objects and 0 for ints, so the setters can fill
     * it in.
     */
    public ApplyBean() {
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

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public int getActual() {
        return actual;
    }

    public void setActual(int actual) {
        this.actual = actual;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSignPhone() {
        return signPhone;
    }

    public void setSignPhone(String signPhone) {
        this.signPhone = signPhone;
    }

    public String getCert() {
        return cert;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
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

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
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

    /**
     * Returns 0 because no field is a file descriptor, so the parcel needs no special handling
     * flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 19 fields in declaration order; adding, removing or reordering a field here
     * without the same change in the Parcel constructor would make every later field read the
     * wrong bytes. flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null did is written as null and a Long as
        // a Long, which is the form readValue in the constructor expects.
        dest.writeValue(this.did);
        dest.writeString(this.activityId);
        dest.writeString(this.activityname);
        dest.writeInt(this.activityType);
        dest.writeString(this.img);
        dest.writeString(this.start);
        dest.writeString(this.end);
        dest.writeString(this.applyTime);
        dest.writeInt(this.actual);
        dest.writeInt(this.state);
        dest.writeString(this.name);
        dest.writeString(this.signPhone);
        dest.writeString(this.cert);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.area);
        dest.writeString(this.agentName);
        dest.writeString(this.teacher);
        dest.writeString(this.teacherPhone);
    }

    protected ApplyBean(Parcel in) {
        // readValue returns Object, hence the cast; the Long class loader is passed to resolve the
        // tagged value, and a null written earlier comes back as null.
        this.did = (Long) in.readValue(Long.class.getClassLoader());
        this.activityId = in.readString();
        this.activityname = in.readString();
        this.activityType = in.readInt();
        this.img = in.readString();
        this.start = in.readString();
        this.end = in.readString();
        this.applyTime = in.readString();
        this.actual = in.readInt();
        this.state = in.readInt();
        this.name = in.readString();
        this.signPhone = in.readString();
        this.cert = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.area = in.readString();
        this.agentName = in.readString();
        this.teacher = in.readString();
        this.teacherPhone = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild ApplyBean objects;
     * createFromParcel delegates to the Parcel constructor above.
     */
    public static final Creator<ApplyBean> CREATOR = new Creator<ApplyBean>() {
        @Override
        public ApplyBean createFromParcel(Parcel source) {
            return new ApplyBean(source);
        }

        @Override
        public ApplyBean[] newArray(int size) {
            return new ApplyBean[size];
        }
    };
}
