/*
 * Holds a response whose data is a list of message entries, each with activityId, activityname,
 * introduce, an int type and a sendTime string. The entries are plain mutable holders, and no
 * sorting by sendTime or other processing happens here.
 */
package mdmf.example.com.querytool.dto.vo;

import java.util.List;
import mdmf.example.com.querytool.base.BaseObject;

public class AppMessageVo extends BaseObject {
    private List<DataBean> data;

    @Override
    public boolean isNull() {
        return false;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String activityId;
        private String activityname;
        private String introduce;
        private int type;
        /**
         * sendTime is kept as the raw string it was set with; no date parsing or format check
         * happens in this class.
         */
        private String sendTime;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getActivityname() {
            return activityname;
        }

        public void setActivityname(String activityname) {
            this.activityname = activityname;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }
    }
}
