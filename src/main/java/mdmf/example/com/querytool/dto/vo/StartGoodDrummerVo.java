/*
 * A server response wrapping a single bean: an image URL, an end date and a times value both kept
 * as text, an integer count and two integer display values. The isNull override returns false even
 * while data is unset.
 */
package mdmf.example.com.querytool.dto.vo;

import mdmf.example.com.querytool.base.BaseObject;

public class StartGoodDrummerVo extends BaseObject {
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

    public static class DataBean {
        private String middleUrl;
        /**
         * Kept as the response text; nothing here parses or compares it as a date.
         */
        private String endDate;
        private int counts;
        private String times;
        /**
         * isShow and playoffShow are plain ints, so a response that omits them leaves them at 0;
         * this class gives no meaning to their values.
         */
        private int isShow;
        private int playoffShow;

        public String getMiddleUrl() {
            return middleUrl;
        }

        public void setMiddleUrl(String middleUrl) {
            this.middleUrl = middleUrl;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getCounts() {
            return counts;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public int getPlayoffShow() {
            return playoffShow;
        }

        public void setPlayoffShow(int playoffShow) {
            this.playoffShow = playoffShow;
        }
    }
}
