/*
 * Carries six string fields between Android components by implementing Parcelable. writeToParcel
 * writes the fields in a fixed order, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The two sequences must stay aligned, so adding or
 * reordering a field means changing both.
 */
package mdmf.example.com.querytool.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 对照一下action的bean
 * mdmf.example.com.querytool.dto
 */

public class JumpToBean implements Parcelable {
    private String showId;
    private String name;
    private String groupingNum;
    private String grouping;
    private String activityType;
    private String promotionFinal;

    public void setGroupingNum(String groupingNum) {
        this.groupingNum = groupingNum;
    }

    public void setPromotionFinal(String promotionFinal) {
        this.promotionFinal = promotionFinal;
    }

    public String getPromotionFinal() {
        return promotionFinal;
    }

    public String getGroupingNum() {
        return groupingNum;
    }

    public void setGrouping(String grouping) {
        this.grouping = grouping;
    }

    public String getGrouping() {
        return grouping;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public String getShowId() {
        return showId;
    }

    /**
     * Static Parcelable factory: createFromParcel delegates to the Parcel constructor, and
     * newArray returns an array of the requested size whose slots are all null.
     */
    public static final Creator<JumpToBean> CREATOR = new Creator<JumpToBean>() {
        @Override
        public JumpToBean createFromParcel(Parcel source) {
            return new JumpToBean(source);
        }

        @Override
        public JumpToBean[] newArray(int size) {
            return new JumpToBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is showId, name, groupingNum, grouping, activityType, promotionFinal; writeString
        // accepts null, so unset fields pass through as null.
        dest.writeString(this.showId);
        dest.writeString(this.name);
        dest.writeString(this.groupingNum);
        dest.writeString(this.grouping);
        dest.writeString(this.activityType);
        dest.writeString(this.promotionFinal);
    }

    public JumpToBean() {
    }

    /**
     * Reads in the order writeToParcel wrote; since every field is a String, a mismatch would
     * assign values to the wrong fields without any error.
     */
    protected JumpToBean(Parcel in) {
        this.showId = in.readString();
        this.name = in.readString();
        this.groupingNum = in.readString();
        this.grouping = in.readString();
        this.activityType = in.readString();
        this.promotionFinal = in.readString();
    }
}
