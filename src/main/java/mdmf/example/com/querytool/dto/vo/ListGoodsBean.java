package mdmf.example.com.querytool.dto.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One goods entry of a mall section.
 */
public class ListGoodsBean implements Parcelable {
    /**
     * Models one goods entry and lets it cross a Parcel. writeToParcel flattens its seven fields
     * in declaration order, and the Parcel constructor, reached through CREATOR, reads them back
     * in the same order. DistrictCommodityVo sections use CREATOR to rebuild their goods lists, so
     * any change to the field order here must be made in both methods at once.
     */
    private int id;
    private String goodsName;
    /**
     * goodsMoney is a boxed Double and can be null, which is why it goes through writeValue and
     * readValue rather than writeDouble.
     */
    private Double goodsMoney;
    private int salesTuer;
    private String pictureCover;
    private String courseId;
    private String masterId;

    public ListGoodsBean() {
    }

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

    public Double getGoodsMoney() {
        return goodsMoney;
    }

    public void setGoodsMoney(Double goodsMoney) {
        this.goodsMoney = goodsMoney;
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
        // Returns 0; no file descriptors are held.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.goodsName);
        // writeValue stores a type tag before the value, so a null goodsMoney comes back as null
        // instead of failing on unboxing.
        dest.writeValue(this.goodsMoney);
        dest.writeInt(this.salesTuer);
        dest.writeString(this.pictureCover);
        dest.writeString(this.courseId);
        dest.writeString(this.masterId);
    }

    protected ListGoodsBean(Parcel in) {
        this.id = in.readInt();
        this.goodsName = in.readString();
        // The cast is needed because readValue returns Object; passing Double's class loader
        // matches the type written above.
        this.goodsMoney = (Double) in.readValue(Double.class.getClassLoader());
        this.salesTuer = in.readInt();
        this.pictureCover = in.readString();
        this.courseId = in.readString();
        this.masterId = in.readString();
    }

    public static final Creator<ListGoodsBean> CREATOR = new Creator<ListGoodsBean>() {
        @Override
        public ListGoodsBean createFromParcel(Parcel source) {
            return new ListGoodsBean(source);
        }

        @Override
        public ListGoodsBean[] newArray(int size) {
            return new ListGoodsBean[size];
        }
    };
}
