/*
 * Holds a response whose data is a list of entries, each pairing a string activityId and
 * activityname with an int state, filled and read through plain setters and getters.
 */
package mdmf.example.com.querytool.dto.vo;

import java.util.List;
import mdmf.example.com.querytool.base.BaseObject;

public class ActivitsSearch extends BaseObject {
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
        /**
         * state is an int whose meaning is not decided here, and any value is accepted.
         */
        private int state;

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

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
