/*
 * Holds a response whose data is a single entry rather than a list. That entry describes one
 * player with identity strings, grouping values, counters such as ticket, drumstick and
 * videoNumber, and video, teacher, agent and city strings. The entry is Parcelable: writeToParcel
 * flattens its twenty fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Changing, adding or removing a field therefore
 * means editing both methods in step.
 */
package mdmf.example.com.querytool.dto.vo;

import android.os.Parcel;
import android.os.Parcelable;
import mdmf.example.com.querytool.base.BaseObject;

public class DrummerPlayerVo extends BaseObject {
    /**
     * A single DataBean, null until setData is called.
     */
    private DataBean data;

    @Override
    public boolean isNull() {
        return false;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {
        private int id;
        private String userTokne;
        private String signName;
        private String portrait;
        /**
         * groupingNumber is a String while grouping is an int; both are kept and parcelled
         * separately, with writeString and writeInt respectively.
         */
        private String groupingNumber;
        private int grouping;
        private String groupingName;
        private String groupName;
        private int activityType;
        private int numbers;
        private int scale;
        private int style;
        private int ticket;
        private int drumstick;
        private int videoNumber;
        private String videoUrl;
        private String videoPicture;
        private String teacher;
        private String agentName;
        private String city;

        /**
         * Leaves every int at 0 and every String at null until the setters run; those defaults are
         * also what gets parcelled if left unset, since writeString accepts null.
         */
        public DataBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUserTokne() {
            return userTokne;
        }

        public void setUserTokne(String userTokne) {
            this.userTokne = userTokne;
        }

        public String getSignName() {
            return signName;
        }

        public void setSignName(String signName) {
            this.signName = signName;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getGroupingNumber() {
            return groupingNumber;
        }

        public void setGroupingNumber(String groupingNumber) {
            this.groupingNumber = groupingNumber;
        }

        public int getGrouping() {
            return grouping;
        }

        public void setGrouping(int grouping) {
            this.grouping = grouping;
        }

        public String getGroupingName() {
            return groupingName;
        }

        public void setGroupingName(String groupingName) {
            this.groupingName = groupingName;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getActivityType() {
            return activityType;
        }

        public void setActivityType(int activityType) {
            this.activityType = activityType;
        }

        public int getNumbers() {
            return numbers;
        }

        public void setNumbers(int numbers) {
            this.numbers = numbers;
        }

        public int getScale() {
            return scale;
        }

        public void setScale(int scale) {
            this.scale = scale;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public int getTicket() {
            return ticket;
        }

        public void setTicket(int ticket) {
            this.ticket = ticket;
        }

        public int getDrumstick() {
            return drumstick;
        }

        public void setDrumstick(int drumstick) {
            this.drumstick = drumstick;
        }

        public int getVideoNumber() {
            return videoNumber;
        }

        public void setVideoNumber(int videoNumber) {
            this.videoNumber = videoNumber;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoPicture() {
            return videoPicture;
        }

        public void setVideoPicture(String videoPicture) {
            this.videoPicture = videoPicture;
        }

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Nine ints and eleven strings are written in declaration order; the Parcel carries no
            // field names, so the reader must use the same sequence and the same types.
            dest.writeInt(this.id);
            dest.writeString(this.userTokne);
            dest.writeString(this.signName);
            dest.writeString(this.portrait);
            dest.writeString(this.groupingNumber);
            // grouping is written with writeInt between the strings groupingNumber and
            // groupingName; reading it with readString instead would misalign every later field.
            dest.writeInt(this.grouping);
            dest.writeString(this.groupingName);
            dest.writeString(this.groupName);
            // activityType through videoNumber form a run of seven ints, read back as seven
            // readInt calls in the same order.
            dest.writeInt(this.activityType);
            dest.writeInt(this.numbers);
            dest.writeInt(this.scale);
            dest.writeInt(this.style);
            dest.writeInt(this.ticket);
            dest.writeInt(this.drumstick);
            dest.writeInt(this.videoNumber);
            // The trailing five strings, videoUrl through city, are read last; appending a new
            // field means adding it at the end of both methods, or in the same position in each.
            dest.writeString(this.videoUrl);
            dest.writeString(this.videoPicture);
            dest.writeString(this.teacher);
            dest.writeString(this.agentName);
            dest.writeString(this.city);
        }

        protected DataBean(Parcel in) {
            // Rebuilds the entry by reading back exactly what writeToParcel wrote, field for
            // field; for example, the third value read is signName because it was written third,
            // after id and userTokne.
            this.id = in.readInt();
            this.userTokne = in.readString();
            this.signName = in.readString();
            this.portrait = in.readString();
            this.groupingNumber = in.readString();
            this.grouping = in.readInt();
            this.groupingName = in.readString();
            this.groupName = in.readString();
            this.activityType = in.readInt();
            this.numbers = in.readInt();
            this.scale = in.readInt();
            this.style = in.readInt();
            this.ticket = in.readInt();
            this.drumstick = in.readInt();
            this.videoNumber = in.readInt();
            this.videoUrl = in.readString();
            this.videoPicture = in.readString();
            this.teacher = in.readString();
            this.agentName = in.readString();
            this.city = in.readString();
        }

        /**
         * CREATOR is the static field Android looks up by name when unparcelling. createFromParcel
         * delegates to the protected Parcel constructor, and newArray only allocates an array of
         * nulls of the given size.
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
