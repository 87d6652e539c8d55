/*
 * Wraps one DataBean that pairs an ActivityDetaBean with a state string, and isNull returns false
 * unconditionally.
 */
package mdmf.example.com.querytool.dto;

import mdmf.example.com.querytool.base.BaseObject;

public class ActivityDeta extends BaseObject {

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

    /**
     * Both fields stay null until set, so getActivityDeta and getState can each return null.
     */
    public static class DataBean {

        private ActivityDetaBean activityDeta;
        private String state;

        public ActivityDetaBean getActivityDeta() {
            return activityDeta;
        }

        public void setActivityDeta(ActivityDetaBean activityDeta) {
            this.activityDeta = activityDeta;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

   }
}
