/*
 * Wraps a reply whose data is a record of nine String fields: signer details, province, city,
 * area, agent name and teacher details. Only the inner DataBean implements Parcelable, so it alone
 * can be written to a Parcel and rebuilt. writeToParcel and the Parcel constructor must keep the
 * same field order. isNull always returns false.
 */
package mdmf.example.com.querytool.dto;

import android.os.Parcel;
import android.os.Parcelable;
import mdmf.example.com.querytool.base.BaseObject;

public class NumFinal extends BaseObject {
    private DataBean data;

    @Override
    public boolean isNull() {
        return false;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Implements Parcelable by hand. writeToParcel emits the fields, the protected constructor
     * reads them back, and CREATOR is the static factory Android looks up by name to rebuild
     * instances.
     */
    public static class DataBean implements Parcelable {
        private String signName;
        private String signPhone;
        private String signCert;
        private String province;
        private String city;
        private String area;
        private String agentName;
        private String teacher;
        private String teacherPhone;

        /**
         * Needed beside the Parcel constructor so code can build an empty DataBean. All nine
         * fields start null.
         */
        public DataBean() {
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
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the nine strings in declaration order. Parcel.writeString accepts null, so unset
         * fields travel as null. Every field is a String, so swapping two writes here would not
         * fail; it would swap those values on read, for example province and city.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.signName);
            dest.writeString(this.signPhone);
            dest.writeString(this.signCert);
            dest.writeString(this.province);
            dest.writeString(this.city);
            dest.writeString(this.area);
            dest.writeString(this.agentName);
            dest.writeString(this.teacher);
            dest.writeString(this.teacherPhone);
        }

        /**
         * Reads in exactly the write order. A new field needs a matching write and read at the
         * same position, or every later field shifts by one.
         */
        protected DataBean(Parcel in) {
            this.signName = in.readString();
            this.signPhone = in.readString();
            this.signCert = in.readString();
            this.province = in.readString();
            this.city = in.readString();
            this.area = in.readString();
            this.agentName = in.readString();
            this.teacher = in.readString();
            this.teacherPhone = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
