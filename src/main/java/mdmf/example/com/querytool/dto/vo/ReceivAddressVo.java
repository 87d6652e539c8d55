/*
 * A server response holding a list of delivery addresses. Each address carries its server fields
 * plus two values that only the app sets and a reference to its list row. Addresses are
 * Parcelable, so one can be handed to another screen through an Intent. Only the ints and strings
 * cross the Parcel; the view reference stays behind.
 */
package mdmf.example.com.querytool.dto.vo;

import java.util.List;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import mdmf.example.com.querytool.base.BaseObject;

public class ReceivAddressVo extends BaseObject {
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

    /**
     * A delivery address. addressType (0 new, 1 edit) and recycleSize (how many addresses the
     * list holds) are set by the list for the detail screen; itemView is the list row, neither
     * parcelled nor sent.
     */
    public static class DataBean implements Parcelable {
        private int id;
        private String consigneeName;
        private String consigneePhone;
        private String area;
        private String address;
        /**
         * Kept as a raw int from the response and copied through the Parcel unchanged; this class
         * attaches no meaning to its values.
         */
        private int acquiesce;
        private int addressType;
        private int recycleSize;
        private View itemView;

        /**
         * Needed next to the protected Parcel constructor, which otherwise leaves the class
         * without a no-argument constructor for building addresses through setters.
         */
        public DataBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getConsigneeName() {
            return consigneeName;
        }

        public void setConsigneeName(String consigneeName) {
            this.consigneeName = consigneeName;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public void setConsigneePhone(String consigneePhone) {
            this.consigneePhone = consigneePhone;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getAcquiesce() {
            return acquiesce;
        }

        public void setAcquiesce(int acquiesce) {
            this.acquiesce = acquiesce;
        }

        public int getAddressType() {
            return addressType;
        }

        public void setAddressType(int addressType) {
            this.addressType = addressType;
        }

        public int getRecycleSize() {
            return recycleSize;
        }

        public void setRecycleSize(int recycleSize) {
            this.recycleSize = recycleSize;
        }

        public View getItemView() {
            return itemView;
        }

        public void setItemView(View itemView) {
            this.itemView = itemView;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Eight values are written here, and the Parcel constructor reads them back in exactly
            // this order: int, four strings, three ints. Adding a field means adding it at the
            // same place in both methods.
            dest.writeInt(this.id);
            dest.writeString(this.consigneeName);
            dest.writeString(this.consigneePhone);
            dest.writeString(this.area);
            dest.writeString(this.address);
            dest.writeInt(this.acquiesce);
            // addressType and recycleSize are parcelled along with the server fields, so the
            // receiving screen sees the mode and list size set by the list.
            dest.writeInt(this.addressType);
            dest.writeInt(this.recycleSize);
        }

        /**
         * Reads back in the write order; any mismatch would shift every later value, for example
         * putting area into consigneePhone.
         */
        protected DataBean(Parcel in) {
            this.id = in.readInt();
            this.consigneeName = in.readString();
            this.consigneePhone = in.readString();
            this.area = in.readString();
            this.address = in.readString();
            this.acquiesce = in.readInt();
            this.addressType = in.readInt();
            this.recycleSize = in.readInt();
        }

        /**
         * Android rebuilds addresses through this field, by its exact name, when reading them from
         * an Intent or Bundle.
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
