/*
 * Wraps a list of DataBean price entries under data, each pairing a drumsticks String with a money
 * amount; isNull returns false regardless of content.
 */
package mdmf.example.com.querytool.dto.vo;

import java.util.LinkedList;

import mdmf.example.com.querytool.base.BaseObject;

public class DrumstickPirce extends BaseObject {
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

    public static class DataBean {
        private String drumsticks;
        /**
         * Boxed Double, so it can be null; unboxing a null into a double throws
         * NullPointerException.
         */
        private Double money;

        public String getDrumsticks() {
            return drumsticks;
        }

        public void setDrumsticks(String drumsticks) {
            this.drumsticks = drumsticks;
        }

        public Double getMoney() {
            return money;
        }

        public void setMoney(Double money) {
            this.money = money;
        }
    }
}
