/*
 * Parcelable record for one mall commodity: it holds price, quantity and order fields, derives
 * totals from quantity times unit values, and can be passed between Android components by writing
 * its fields to a Parcel and rebuilding them through CREATOR. writeToParcel and the Parcel
 * constructor must list the fields in the same order with matching write and read calls, since a
 * Parcel is read back by position.
 */
package mdmf.example.com.querytool.dto.vo;

import android.os.Parcel;
import android.os.Parcelable;

import mdmf.example.com.allutil.TextUtil;

public class MallCommodityVo implements Parcelable {
    private String imgsrc;
    private String shopName;
    private int sub;//是否选中
    private String comName;
    private int store = 0;//购物车数量
    private int yesAno;//是否活动商品
    private int worear;
    /**
     * render and monys start at 0.0 so the totals work on a fresh object; setting monys to null
     * makes getTotalOPrice throw NullPointerException when it unboxes the value.
     */
    private Double render = 0.0;
    private Double monys = 0.0;
    private int id;
    /**
     * Boxed Long that starts null; it goes through writeValue, so a null survives a Parcel round
     * trip.
     */
    private Long practiceCoin;
    private int harvestId;
    private Double orderPrice;
    private int paySate;
    private String smartMoney;
    /**
     * freight and tradeNo start as "0" and courseId as "", but a Parcel-built copy takes whatever
     * was written, including null if the sender held null.
     */
    private String freight = "0";
    private int stock;
    private String tradeNo = "0";
    private int comboId;
    private String orderId;
    private String courseId = "";
    private int cosType;

    /**
     * Needed alongside the protected Parcel constructor, since declaring any constructor removes
     * the implicit no-argument one.
     */
    public MallCommodityVo() {
    }

    /**
     * Multiplies the quantity store by the unit price monys as a double and formats the product
     * with TextUtil.getDecimal. Example: store 3 and monys 12.5 give 37.5 before formatting.
     */
    public String getTotalOPrice() {
        return TextUtil.getDecimal(getStore() * getMonys());
    }

    /**
     * Multiplies store by worear in int arithmetic and appends "" to turn the product into a
     * String, with no decimal formatting. Example: store 3 and worear 20 give "60".
     */
    public String getTotaloPracticeCoin() {
        return getStore() * getWorear() + "";

    }


    public String getImgsrc() {
        return imgsrc;
    }

    public void setImgsrc(String imgsrc) {
        this.imgsrc = imgsrc;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getSub() {
        return sub;
    }

    public void setSub(int sub) {
        this.sub = sub;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public int getStore() {
        return store;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public int getYesAno() {
        return yesAno;
    }

    public void setYesAno(int yesAno) {
        this.yesAno = yesAno;
    }

    public int getWorear() {
        return worear;
    }

    public void setWorear(int worear) {
        this.worear = worear;
    }

    public Double getRender() {
        return render;
    }

    public void setRender(Double render) {
        this.render = render;
    }

    public Double getMonys() {
        return monys;
    }

    public void setMonys(Double monys) {
        this.monys = monys;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Long getPracticeCoin() {
        return practiceCoin;
    }

    public void setPracticeCoin(Long practiceCoin) {
        this.practiceCoin = practiceCoin;
    }

    public int getHarvestId() {
        return harvestId;
    }

    public void setHarvestId(int harvestId) {
        this.harvestId = harvestId;
    }

    public Double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(Double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public int getPaySate() {
        return paySate;
    }

    public void setPaySate(int paySate) {
        this.paySate = paySate;
    }

    public String getSmartMoney() {
        return smartMoney;
    }

    public void setSmartMoney(String smartMoney) {
        this.smartMoney = smartMoney;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public int getComboId() {
        return comboId;
    }

    public void setComboId(int comboId) {
        this.comboId = comboId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getCosType() {
        return cosType;
    }

    public void setCosType(int cosType) {
        this.cosType = cosType;
    }

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Primitives go through writeInt and writeString, and the boxed Double and Long fields through
     * writeValue, which records a type tag and so also carries null. This order is the contract
     * the Parcel constructor reads back, so a new field must be added at the same position in
     * both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imgsrc);
        dest.writeString(this.shopName);
        dest.writeInt(this.sub);
        dest.writeString(this.comName);
        dest.writeInt(this.store);
        dest.writeInt(this.yesAno);
        dest.writeInt(this.worear);
        dest.writeValue(this.render);
        dest.writeValue(this.monys);
        dest.writeInt(this.id);
        dest.writeValue(this.practiceCoin);
        dest.writeInt(this.harvestId);
        dest.writeValue(this.orderPrice);
        dest.writeInt(this.paySate);
        dest.writeString(this.smartMoney);
        dest.writeString(this.freight);
        dest.writeInt(this.stock);
        dest.writeString(this.tradeNo);
        dest.writeInt(this.comboId);
        dest.writeString(this.orderId);
        dest.writeString(this.courseId);
        dest.writeInt(this.cosType);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; a mismatch shifts every
     * later value into the wrong field. readValue returns Object, hence the casts to Double and
     * Long.
     */
    protected MallCommodityVo(Parcel in) {
        this.imgsrc = in.readString();
        this.shopName = in.readString();
        this.sub = in.readInt();
        this.comName = in.readString();
        this.store = in.readInt();
        this.yesAno = in.readInt();
        this.worear = in.readInt();
        this.render = (Double) in.readValue(Double.class.getClassLoader());
        this.monys = (Double) in.readValue(Double.class.getClassLoader());
        this.id = in.readInt();
        this.practiceCoin = (Long) in.readValue(Long.class.getClassLoader());
        this.harvestId = in.readInt();
        this.orderPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.paySate = in.readInt();
        this.smartMoney = in.readString();
        this.freight = in.readString();
        this.stock = in.readInt();
        this.tradeNo = in.readString();
        this.comboId = in.readInt();
        this.orderId = in.readString();
        this.courseId = in.readString();
        this.cosType = in.readInt();
    }

    /**
     * Android uses createFromParcel to rebuild instances from a Parcel; newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Parcelable.Creator<MallCommodityVo> CREATOR = new Parcelable.Creator<MallCommodityVo>() {
        @Override
        public MallCommodityVo createFromParcel(Parcel source) {
            return new MallCommodityVo(source);
        }

        @Override
        public MallCommodityVo[] newArray(int size) {
            return new MallCommodityVo[size];
        }
    };
}
