/*
 * Carries amounts, a user name and phone, and trade and order ids so they can be written to and
 * read from an Android Parcel. writeToParcel writes the 11 fields in declaration order and the
 * protected Parcel constructor, reached through CREATOR, reads them back in the same order, so
 * both must be edited together. Unlike the order DataBean, money values here are primitive double
 * and int, written with writeDouble and writeInt, so they can never be null and default to 0.
 */
package mdmf.example.com.querytool.dto.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class RechargeViewVo implements Parcelable {
    private int singleP;
    private int deDucti;
    /**
     * Primitive double: an unset amount parcels as 0.0 rather than null.
     */
    private double moNey;
    private int myMoney;
    private double dedMoney;
    private double amoutMony;
    private String userName;
    private String userPhone;
    private String tradeNo;
    private String orderId;
    private String odval;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public int getSingleP() {
        return singleP;
    }

    public void setSingleP(int singleP) {
        this.singleP = singleP;
    }

    public int getDeDucti() {
        return deDucti;
    }

    public void setDeDucti(int deDucti) {
        this.deDucti = deDucti;
    }

    public double getMoNey() {
        return moNey;
    }

    public void setMoNey(double moNey) {
        this.moNey = moNey;
    }

    public int getMyMoney() {
        return myMoney;
    }

    public void setMyMoney(int myMoney) {
        this.myMoney = myMoney;
    }

    public double getDedMoney() {
        return dedMoney;
    }

    public void setDedMoney(double dedMoney) {
        this.dedMoney = dedMoney;
    }

    public double getAmoutMony() {
        return amoutMony;
    }

    public void setAmoutMony(double amoutMony) {
        this.amoutMony = amoutMony;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    /**
     * Leaves ints and doubles at 0 and strings null; it has to be declared because the Parcel
     * constructor removes the implicit no-arg one.
     */
    public RechargeViewVo() {
    }

    public String getOdval() {
        return odval;
    }

    public void setOdval(String odval) {
        this.odval = odval;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three ints and three doubles go first, interleaved as declared, then the five
        // strings; writeString accepts null, so unset strings come back as null.
        dest.writeInt(this.singleP);
        dest.writeInt(this.deDucti);
        dest.writeDouble(this.moNey);
        dest.writeInt(this.myMoney);
        dest.writeDouble(this.dedMoney);
        dest.writeDouble(this.amoutMony);
        dest.writeString(this.userName);
        dest.writeString(this.userPhone);
        dest.writeString(this.tradeNo);
        dest.writeString(this.orderId);
        dest.writeString(this.odval);
    }

    /**
     * Each read takes the next value in write order; reading moNey before deDucti, for example,
     * would read an int slot as a double and shift every later field.
     */
    protected RechargeViewVo(Parcel in) {
        this.singleP = in.readInt();
        this.deDucti = in.readInt();
        this.moNey = in.readDouble();
        this.myMoney = in.readInt();
        this.dedMoney = in.readDouble();
        this.amoutMony = in.readDouble();
        this.userName = in.readString();
        this.userPhone = in.readString();
        this.tradeNo = in.readString();
        this.orderId = in.readString();
        this.odval = in.readString();
    }

    /**
     * Found by the name CREATOR when a RechargeViewVo is unparceled; newArray returns an array of
     * nulls of the given size.
     */
    public static final Parcelable.Creator<RechargeViewVo> CREATOR = new Parcelable.Creator<RechargeViewVo>() {
        @Override
        public RechargeViewVo createFromParcel(Parcel source) {
            return new RechargeViewVo(source);
        }

        @Override
        public RechargeViewVo[] newArray(int size) {
            return new RechargeViewVo[size];
        }
    };



}
