/*
 * Stores one search result row (id, name, address, big image, an int state and a grouping number)
 * and implements Parcelable so rows can pass through a Parcel. writeToParcel and the protected
 * Parcel constructor must keep the same order of fields.
 */
package mdmf.example.com.querytool.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of a search result, whatever was searched.
 */
public class SearchBean implements Parcelable {
    private String id;
    private String name;
    private String address;
    private String bigImg;
    private int state;
    private String groupingNumber;

    public SearchBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBigImg() {
        return bigImg;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getGroupingNumber() {
        return groupingNumber;
    }

    public void setGroupingNumber(String groupingNumber) {
        this.groupingNumber = groupingNumber;
    }

    /**
     * Returns 0 as no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes five Strings and one int. state goes between bigImg and groupingNumber, so the reader
     * has to call readInt at that same fifth slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.bigImg);
        dest.writeInt(this.state);
        dest.writeString(this.groupingNumber);
    }

    /**
     * Mirrors the write order exactly. Reading state with readString, or moving it, would misalign
     * every later field.
     */
    protected SearchBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.address = in.readString();
        this.bigImg = in.readString();
        this.state = in.readInt();
        this.groupingNumber = in.readString();
    }

    /**
     * The static factory Android uses by name to rebuild a SearchBean from a Parcel. newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<SearchBean> CREATOR = new Creator<SearchBean>() {
        @Override
        public SearchBean createFromParcel(Parcel source) {
            return new SearchBean(source);
        }

        @Override
        public SearchBean[] newArray(int size) {
            return new SearchBean[size];
        }
    };
}
