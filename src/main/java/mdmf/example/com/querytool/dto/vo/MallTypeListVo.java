/*
 * A server response wrapping a list of mall categories, each with an id, a name and a picture.
 * Each category is Parcelable, so it can be passed between Android components through a Parcel or
 * Bundle. The isNull override returns false whether or not data has been set.
 */
package mdmf.example.com.querytool.dto.vo;

import java.util.List;
import android.os.Parcel;
import android.os.Parcelable;
import mdmf.example.com.querytool.base.BaseObject;

public class MallTypeListVo extends BaseObject {
    private List<DataBean> data;

    @Override
    public boolean isNull() {
        return false;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {
        private int id;
        private String sortName;
        private String sortPicture;

        /**
         * Declaring the Parcel constructor removes the implicit default one, so this empty
         * constructor is what lets code build a bean and fill it through the setters.
         */
        public DataBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSortName() {
            return sortName;
        }

        public void setSortName(String sortName) {
            this.sortName = sortName;
        }

        public String getSortPicture() {
            return sortPicture;
        }

        public void setSortPicture(String sortPicture) {
            this.sortPicture = sortPicture;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order (int, then two strings) must match the read order in the Parcel
            // constructor below; swapping either side would put the name into the picture field.
            dest.writeInt(this.id);
            dest.writeString(this.sortName);
            dest.writeString(this.sortPicture);
        }

        protected DataBean(Parcel in) {
            this.id = in.readInt();
            this.sortName = in.readString();
            this.sortPicture = in.readString();
        }

        /**
         * Android looks up this static field by the name CREATOR to rebuild beans from a Parcel;
         * without it the class cannot be read back.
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
