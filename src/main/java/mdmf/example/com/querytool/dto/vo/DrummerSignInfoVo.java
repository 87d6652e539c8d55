/*
 * Holds a response whose data is a single sign-up record rather than a list. The record holds the
 * signer's name and phone, an int grouping with its groupingName, an int state with a cause
 * string, and a video URL and picture. Unlike the player entry it is not Parcelable, so it is only
 * passed around as a plain object.
 */
package mdmf.example.com.querytool.dto.vo;

import mdmf.example.com.querytool.base.BaseObject;

public class DrummerSignInfoVo extends BaseObject {
    private DataBean data;

    @Override
    public boolean isNull() {
        // Returns false regardless of whether data is set.
        return false;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String signName;
        private String signPhone;
        private int grouping;
        private String groupingName;
        /**
         * state and cause are stored independently; nothing here requires cause to be set for any
         * particular state value.
         */
        private int state;
        private String cause;
        private String videoUrl;
        private String videoPicture;

        public String getSignName() {
            return signName;
        }

        public void setSignName(String signName) {
            this.signName = signName;
        }

        public String getSignPhone() {
            return signPhone;
        }

        public void setSignPhone(String signPhone) {
            this.signPhone = signPhone;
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

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getCause() {
            return cause;
        }

        public void setCause(String cause) {
            this.cause = cause;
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
    }
}
