/*
 * A server response holding a linked list of activities, each with an int id, an int type, a small
 * image URL and two string flags. The activities are Parcelable so that one can be passed to
 * another screen; the order of fields in writeToParcel and in the Parcel constructor is what keeps
 * them readable. The isNull override returns false regardless of data.
 */
package mdmf.example.com.querytool.dto.vo;

import java.util.LinkedList;
import android.os.Parcel;
import android.os.Parcelable;
import mdmf.example.com.querytool.base.BaseObject;

public class SpecialAcitivitiesVo extends BaseObject {
    /**
     * A LinkedList, so the setter only accepts that type, and callers may add or remove entries at
     * either end.
     */
    private LinkedList<DataBean> data;

    @Override
    public boolean isNull() {
        return false;
    }

    public LinkedList<DataBean> getData() {
        return data;
    }

    public void setData(LinkedList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {
        private int activityId;
        private int activityType;
        private String smallUrl;
        /**
         * isTrue and isStart are strings, not booleans, so they are compared as text and may be
         * null; nothing here converts them.
         */
        private String isTrue;
        private String isStart;

        /**
         * Lets code create an activity and fill it through setters, since the Parcel constructor
         * removes the default one.
         */
        public DataBean() {
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public int getActivityType() {
            return activityType;
        }

        public void setActivityType(int activityType) {
            this.activityType = activityType;
        }

        public String getSmallUrl() {
            return smallUrl;
        }

        public void setSmallUrl(String smallUrl) {
            this.smallUrl = smallUrl;
        }

        public String getIsTrue() {
            return isTrue;
        }

        public void setIsTrue(String isTrue) {
            this.isTrue = isTrue;
        }

        public String getIsStart() {
            return isStart;
        }

        public void setIsStart(String isStart) {
            this.isStart = isStart;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes two ints then three strings; the Parcel constructor must read them in this
            // same order.
            dest.writeInt(this.activityId);
            dest.writeInt(this.activityType);
            dest.writeString(this.smallUrl);
            dest.writeString(this.isTrue);
            dest.writeString(this.isStart);
        }

        /**
         * Reads back in write order; a null string written by writeString comes back as null.
         */
        protected DataBean(Parcel in) {
            this.activityId = in.readInt();
            this.activityType = in.readInt();
            this.smallUrl = in.readString();
            this.isTrue = in.readString();
            this.isStart = in.readString();
        }

        /**
         * Android uses this static field, by its exact name, to rebuild activities and arrays of
         * them from a Parcel.
         */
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
