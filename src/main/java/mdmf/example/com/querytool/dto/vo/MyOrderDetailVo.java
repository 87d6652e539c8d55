/*
 * Holds one order's details as a DataBean inside a BaseObject wrapper, and lets that DataBean be
 * written to and read from an Android Parcel. The outer class only stores and returns the DataBean
 * and reports itself as not null; all parcel work happens in DataBean. DataBean's writeToParcel
 * writes its 33 fields in declaration order, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in exactly that order, so the two sequences must change together.
 * Fields are filled through plain setters and stay at 0 or null until set.
 */
package mdmf.example.com.querytool.dto.vo;

import android.os.Parcel;
import android.os.Parcelable;

import mdmf.example.com.querytool.base.BaseObject;

public class MyOrderDetailVo extends BaseObject {

    /**
     * The order payload; it is null until setData is called, so callers of getData must handle a
     * null result.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat record of one order that implements Parcelable on its own, apart from the outer class,
     * so a single DataBean can be parceled without the wrapper.
     */
    public static class DataBean implements Parcelable {

        /**
         * Field order here matches the order of writes in writeToParcel and of reads in the Parcel
         * constructor; a new field must be added to both at the same position, or every later
         * field is read from the wrong slot.
         */
        private String orderNumber;
        private String orderTime;
        /**
         * int fields default to 0 when never set, and 0 is what gets parceled for them, so a
         * receiver cannot tell an unset value from a real 0.
         */
        private int goodsId;
        private String userToken;
        private String goodsCombo;
        private String orderTimes;
        private int payType;
        /**
         * Prices use boxed Double rather than double so they can hold null, which is why they are
         * parceled with writeValue and readValue instead of writeDouble.
         */
        private Double orderPrice;
        private String smartMoney;
        private String receivingAddress;
        private int id;
        private String goodsPicture;
        private String createTime;
        private String sippingTimes;
        private String payTimes;
        private String lastTime;
        private int paySate;
        /**
         * freight and smartMoney are kept as String, unlike the Double price fields, so no number
         * parsing or rounding happens in this class.
         */
        private String freight;
        private String userName;
        private int orderType;
        private String userPhone;
        private int orderSate;
        private String goodsName;
        private int goodsType;
        private Double actualPrice;
        private Double deductionPrice;
        private String number;
        private int goodsSort;
        private int amount;
        private int isExistence;
        private String odval;
        private String courseId;
        private String masterId;

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getUserToken() {
            return userToken;
        }

        public void setUserToken(String userToken) {
            this.userToken = userToken;
        }

        public String getGoodsCombo() {
            return goodsCombo;
        }

        public void setGoodsCombo(String goodsCombo) {
            this.goodsCombo = goodsCombo;
        }

        public String getOrderTimes() {
            return orderTimes;
        }

        public void setOrderTimes(String orderTimes) {
            this.orderTimes = orderTimes;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public Double getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(Double orderPrice) {
            this.orderPrice = orderPrice;
        }

        public String getSmartMoney() {
            return smartMoney;
        }

        public void setSmartMoney(String smartMoney) {
            this.smartMoney = smartMoney;
        }

        public String getReceivingAddress() {
            return receivingAddress;
        }

        public void setReceivingAddress(String receivingAddress) {
            this.receivingAddress = receivingAddress;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGoodsPicture() {
            return goodsPicture;
        }

        public void setGoodsPicture(String goodsPicture) {
            this.goodsPicture = goodsPicture;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getSippingTimes() {
            return sippingTimes;
        }

        public void setSippingTimes(String sippingTimes) {
            this.sippingTimes = sippingTimes;
        }

        public String getPayTimes() {
            return payTimes;
        }

        public void setPayTimes(String payTimes) {
            this.payTimes = payTimes;
        }

        public String getLastTime() {
            return lastTime;
        }

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
        }

        public int getPaySate() {
            return paySate;
        }

        public void setPaySate(int paySate) {
            this.paySate = paySate;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public int getOrderSate() {
            return orderSate;
        }

        public void setOrderSate(int orderSate) {
            this.orderSate = orderSate;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public Double getActualPrice() {
            return actualPrice;
        }

        public void setActualPrice(Double actualPrice) {
            this.actualPrice = actualPrice;
        }

        public Double getDeductionPrice() {
            return deductionPrice;
        }

        public void setDeductionPrice(Double deductionPrice) {
            this.deductionPrice = deductionPrice;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public int getGoodsSort() {
            return goodsSort;
        }

        public void setGoodsSort(int goodsSort) {
            this.goodsSort = goodsSort;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getIsExistence() {
            return isExistence;
        }

        public void setIsExistence(int isExistence) {
            this.isExistence = isExistence;
        }

        public String getOdval() {
            return odval;
        }

        public void setOdval(String odval) {
            this.odval = odval;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getMasterId() {
            return masterId;
        }

        public void setMasterId(String masterId) {
            this.masterId = masterId;
        }

        @Override
        public int describeContents() {
            // Returns 0 because none of the parceled values is a special object such as a file
            // descriptor; every field is a String, an int or a Double.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.orderNumber);
            dest.writeString(this.orderTime);
            dest.writeInt(this.goodsId);
            dest.writeString(this.userToken);
            dest.writeString(this.goodsCombo);
            dest.writeString(this.orderTimes);
            dest.writeInt(this.payType);
            // writeValue writes a type tag before the number, so a null orderPrice comes back as
            // null and 12.5 comes back as 12.5; writeDouble has no way to carry the null case.
            dest.writeValue(this.orderPrice);
            dest.writeString(this.smartMoney);
            dest.writeString(this.receivingAddress);
            dest.writeInt(this.id);
            dest.writeString(this.goodsPicture);
            dest.writeString(this.createTime);
            dest.writeString(this.sippingTimes);
            dest.writeString(this.payTimes);
            dest.writeString(this.lastTime);
            dest.writeInt(this.paySate);
            dest.writeString(this.freight);
            dest.writeString(this.userName);
            dest.writeInt(this.orderType);
            dest.writeString(this.userPhone);
            dest.writeInt(this.orderSate);
            dest.writeString(this.goodsName);
            dest.writeInt(this.goodsType);
            dest.writeValue(this.actualPrice);
            dest.writeValue(this.deductionPrice);
            dest.writeString(this.number);
            dest.writeInt(this.goodsSort);
            dest.writeInt(this.amount);
            dest.writeInt(this.isExistence);
            dest.writeString(this.odval);
            dest.writeString(this.courseId);
            dest.writeString(this.masterId);
        }

        /**
         * Leaves every field at its default (0 or null); it has to be written out because
         * declaring the Parcel constructor removes the implicit no-arg one.
         */
        public DataBean() {
        }

        /**
         * Rebuilds a DataBean from a Parcel positioned at data written by writeToParcel. Each read
         * consumes the next value, so the sequence must mirror the writes exactly: swapping the
         * orderNumber and orderTime reads would silently exchange those two strings, and swapping
         * a readInt with a readString would misread that slot and every field after it.
         */
        protected DataBean(Parcel in) {
            this.orderNumber = in.readString();
            this.orderTime = in.readString();
            this.goodsId = in.readInt();
            this.userToken = in.readString();
            this.goodsCombo = in.readString();
            this.orderTimes = in.readString();
            this.payType = in.readInt();
            // readValue needs a class loader to resolve the written tag; Double's loader is enough
            // here, and the cast yields null when null was written.
            this.orderPrice = (Double) in.readValue(Double.class.getClassLoader());
            this.smartMoney = in.readString();
            this.receivingAddress = in.readString();
            this.id = in.readInt();
            this.goodsPicture = in.readString();
            this.createTime = in.readString();
            this.sippingTimes = in.readString();
            this.payTimes = in.readString();
            this.lastTime = in.readString();
            this.paySate = in.readInt();
            this.freight = in.readString();
            this.userName = in.readString();
            this.orderType = in.readInt();
            this.userPhone = in.readString();
            this.orderSate = in.readInt();
            this.goodsName = in.readString();
            this.goodsType = in.readInt();
            this.actualPrice = (Double) in.readValue(Double.class.getClassLoader());
            this.deductionPrice = (Double) in.readValue(Double.class.getClassLoader());
            this.number = in.readString();
            this.goodsSort = in.readInt();
            this.amount = in.readInt();
            this.isExistence = in.readInt();
            this.odval = in.readString();
            this.courseId = in.readString();
            this.masterId = in.readString();
        }

        /**
         * Android locates this field by the name CREATOR when unparceling a DataBean;
         * createFromParcel delegates to the protected constructor.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null, to be filled by the
                // caller.
                return new DataBean[size];
            }
        };
    }

    /**
     * Reports false for every instance, even when data itself is null.
     */
    @Override
    public boolean isNull() {
        return false;
    }
}
