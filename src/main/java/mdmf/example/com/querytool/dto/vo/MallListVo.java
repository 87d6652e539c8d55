/*
 * Carries a list of DataBean goods entries under data; isNull returns false regardless. The outer
 * class is not Parcelable but each DataBean is, so single entries or lists of them can pass
 * between Android components through a Parcel while the wrapper itself cannot.
 */
package mdmf.example.com.querytool.dto.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedList;

import mdmf.example.com.querytool.base.BaseObject;

public class MallListVo extends BaseObject {
    /**
     * Null until setData runs; the getter returns the stored list itself.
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
     * One goods entry; a no-argument constructor and a Parcel constructor both exist, and CREATOR
     * rebuilds instances from a Parcel.
     */
    public static class DataBean implements Parcelable{
        private int id;
        private String goodsName;
        private int salesTuer;
        private String pictureCover;
        private int combo;
        private int fakeCoin;
        private String courseId;
        private String comboId;
        private int store;
        /**
         * Boxed Double, so it may be null; it is written with writeValue, so null survives a
         * Parcel round trip, but unboxing it directly would throw NullPointerException.
         */
        private Double goodsMoney;
        private int goodsType;
        private String masterId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getSalesTuer() {
            return salesTuer;
        }

        public void setSalesTuer(int salesTuer) {
            this.salesTuer = salesTuer;
        }

        public String getPictureCover() {
            return pictureCover;
        }

        public void setPictureCover(String pictureCover) {
            this.pictureCover = pictureCover;
        }

        public int getCombo() {
            return combo;
        }

        public void setCombo(int combo) {
            this.combo = combo;
        }

        public int getFakeCoin() {
            return fakeCoin;
        }

        public void setFakeCoin(int fakeCoin) {
            this.fakeCoin = fakeCoin;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getComboId() {
            return comboId;
        }

        public void setComboId(String comboId) {
            this.comboId = comboId;
        }

        public int getStore() {
            return store;
        }

        public void setStore(int store) {
            this.store = store;
        }

        public Double getGoodsMoney() {
            return goodsMoney;
        }

        public void setGoodsMoney(Double goodsMoney) {
            this.goodsMoney = goodsMoney;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public String getMasterId() {
            return masterId;
        }

        public void setMasterId(String masterId) {
            this.masterId = masterId;
        }

        /**
         * Returns 0 because no file descriptors are written to the Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes goodsMoney fourth, right after salesTuer, not in declaration order; the Parcel
         * constructor reads it at the same position. Any reordering must change both methods
         * together, or later fields are read from the wrong slot. Example: moving goodsMoney to
         * the end here alone would make the reader take the Double as pictureCover.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.goodsName);
            dest.writeInt(this.salesTuer);
            dest.writeValue(this.goodsMoney);
            dest.writeString(this.pictureCover);
            dest.writeInt(this.combo);
            dest.writeInt(this.fakeCoin);
            dest.writeString(this.courseId);
            dest.writeString(this.comboId);
            dest.writeInt(this.store);
            dest.writeInt(this.goodsType);
            dest.writeString(this.masterId);
        }

        /**
         * Required because declaring the Parcel constructor removes the implicit no-argument one.
         */
        public DataBean() {
        }

        /**
         * Mirrors writeToParcel field by field; readValue returns Object, so the result is cast to
         * Double, using Double's class loader to resolve the type.
         */
        protected DataBean(Parcel in) {
            this.id = in.readInt();
            this.goodsName = in.readString();
            this.salesTuer = in.readInt();
            this.goodsMoney = (Double) in.readValue(Double.class.getClassLoader());
            this.pictureCover = in.readString();
            this.combo = in.readInt();
            this.fakeCoin = in.readInt();
            this.courseId = in.readString();
            this.comboId = in.readString();
            this.store = in.readInt();
            this.goodsType = in.readInt();
            this.masterId = in.readString();
        }

        /**
         * Android calls createFromParcel to rebuild a DataBean; newArray returns an array of nulls
         * of the given size.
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
