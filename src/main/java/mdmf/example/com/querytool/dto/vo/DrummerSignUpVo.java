/*
 * Wraps one DataBean of three int values under data; isNull returns false whether or not data was
 * set.
 */
package mdmf.example.com.querytool.dto.vo;

import mdmf.example.com.querytool.base.BaseObject;

public class DrummerSignUpVo extends BaseObject {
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
     * Each int is 0 until its setter runs; activityType0 and activityType00 are separate fields
     * with separate accessors, so writing one leaves the other unchanged.
     */
    public static class DataBean {
        private int activityType0;
        private int activityType1;
        private int activityType00;

        public int getActivityType0() {
            return activityType0;
        }

        public void setActivityType0(int activityType0) {
            this.activityType0 = activityType0;
        }

        public int getActivityType1() {
            return activityType1;
        }

        public void setActivityType1(int activityType1) {
            this.activityType1 = activityType1;
        }

        public int getActivityType00() {
            return activityType00;
        }

        public void setActivityType00(int activityType00) {
            this.activityType00 = activityType00;
        }
    }
}
