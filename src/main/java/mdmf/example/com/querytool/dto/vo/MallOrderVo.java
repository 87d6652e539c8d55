/*
 * Holds a response whose data is a LinkedList of orders. Each order is Parcelable and carries
 * order identifiers, goods details, an int amount and a boxed actualPrice. writeToParcel flattens
 * fourteen of the fifteen fields, and the Parcel constructor reads them back in the same order.
 * itemView is assigned only by setItemView, so an order rebuilt from a Parcel has none until that
 * setter is called again.
 */
package mdmf.example.com.querytool.dto.vo;

import java.util.LinkedList;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import mdmf.example.com.querytool.base.BaseObject;

public class MallOrderVo extends BaseObject {
    /**
     * Typed as LinkedList rather than List, so setData accepts only a LinkedList and getData hands
     * callers its deque operations.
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

    /**
     * One order. itemView is the list row that shows it; it is neither parcelled nor sent.
     */
    public static class DataBean implements Parcelable {
        private int id;
        private String orderNumber;
        private String number;
        private int orderType;
        /**
         * orderTimes is held as a string; no time parsing happens here.
         */
        private String orderTimes;
        private int goodsId;
        private int goodsType;
        private String goodsName;
        private String goodsPicture;
        private String goodsCombo;
        private String courseId;
        private String odval;
        private int amount;
        /**
         * actualPrice is boxed so it can be null, which is why it is parcelled with writeValue and
         * readValue.
         */
        private Double actualPrice;
        /**
         * Holding a View keeps a strong reference to that row for as long as the order itself is
         * reachable.
         */
        private View itemView;

        public DataBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getOrderTimes() {
            return orderTimes;
        }

        public void setOrderTimes(String orderTimes) {
            this.orderTimes = orderTimes;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsPicture() {
            return goodsPicture;
        }

        public void setGoodsPicture(String goodsPicture) {
            this.goodsPicture = goodsPicture;
        }

        public String getGoodsCombo() {
            return goodsCombo;
        }

        public void setGoodsCombo(String goodsCombo) {
            this.goodsCombo = goodsCombo;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getOdval() {
            return odval;
        }

        public void setOdval(String odval) {
            this.odval = odval;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public Double getActualPrice() {
            return actualPrice;
        }

        public void setActualPrice(Double actualPrice) {
            this.actualPrice = actualPrice;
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
            // Fields go out in declaration order with itemView skipped; the ints, strings and the
            // final Double must be read back with matching calls in the same sequence.
            dest.writeInt(this.id);
            dest.writeString(this.orderNumber);
            dest.writeString(this.number);
            dest.writeInt(this.orderType);
            dest.writeString(this.orderTimes);
            dest.writeInt(this.goodsId);
            dest.writeInt(this.goodsType);
            dest.writeString(this.goodsName);
            dest.writeString(this.goodsPicture);
            dest.writeString(this.goodsCombo);
            dest.writeString(this.courseId);
            dest.writeString(this.odval);
            dest.writeInt(this.amount);
            // writeValue tags the Double so a null actualPrice comes back as null rather than
            // causing an unboxing failure.
            dest.writeValue(this.actualPrice);
        }

        protected DataBean(Parcel in) {
            // Mirrors writeToParcel step for step; for example, the fourth value read is orderType
            // because it was written fourth, after id, orderNumber and number.
            this.id = in.readInt();
            this.orderNumber = in.readString();
            this.number = in.readString();
            this.orderType = in.readInt();
            this.orderTimes = in.readString();
            this.goodsId = in.readInt();
            this.goodsType = in.readInt();
            this.goodsName = in.readString();
            this.goodsPicture = in.readString();
            this.goodsCombo = in.readString();
            this.courseId = in.readString();
            this.odval = in.readString();
            this.amount = in.readInt();
            // readValue returns Object, hence the cast; the Double class loader matches the value
            // written.
            this.actualPrice = (Double) in.readValue(Double.class.getClassLoader());
        }

        /**
         * Android finds this static CREATOR by name when rebuilding orders; newArray only
         * allocates an empty array of the requested size.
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
