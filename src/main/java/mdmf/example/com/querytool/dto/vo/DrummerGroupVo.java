/*
 * Holds a list of DataBean records under data, each a flat set of getter and setter pairs over
 * mixed String and int fields. isNull returns false in every case, so a caller cannot use it to
 * tell a null or empty list from a filled one and has to check getData directly.
 */
package mdmf.example.com.querytool.dto.vo;

import java.util.LinkedList;

import mdmf.example.com.querytool.base.BaseObject;

public class DrummerGroupVo extends BaseObject {
    /**
     * Stays null until setData is called; the getter returns the stored list itself, so changes
     * made through it show up in this object.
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
     * One record of the list. A freshly built instance holds null in every String field and 0 in
     * every int field until the matching setter runs, so a 0 read back does not show whether a
     * value was ever set.
     */
    public static class DataBean {
        private String id;
        private String userTokne;
        private String groupName;
        private int activityType;
        private int style;
        private int grouping;
        private int scale;
        private int numbers;
        private int popularity;
        private String videoUrl;
        private String videoPicture;
        private String signName;
        private String portrait;
        private int ticket;
        /**
         * Kept as a String, unlike the int grouping field; the two are set and read separately and
         * nothing here keeps them in step.
         */
        private String groupingNumber;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns userTokne exactly as stored, with no trimming or checking.
         */
        public String getUserTokne() {
            return userTokne;
        }

        public void setUserTokne(String userTokne) {
            this.userTokne = userTokne;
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

        public String getGroupingNumber() {
            return groupingNumber;
        }

        public void setGroupingNumber(String groupingNumber) {
            this.groupingNumber = groupingNumber;
        }

        public int getTicket() {
            return ticket;
        }

        public void setTicket(int ticket) {
            this.ticket = ticket;
        }

        public int getGrouping() {
            return grouping;
        }

        public void setGrouping(int grouping) {
            this.grouping = grouping;
        }

        public String getSignName() {
            return signName;
        }

        public void setSignName(String signName) {
            this.signName = signName;
        }

        public int getNumbers() {
            return numbers;
        }

        public void setNumbers(int numbers) {
            this.numbers = numbers;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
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

        public int getPopularity() {
            return popularity;
        }

        public void setPopularity(int popularity) {
            this.popularity = popularity;
        }
    }
}
