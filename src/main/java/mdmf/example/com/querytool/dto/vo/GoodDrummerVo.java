/*
 * Wraps one DataBean of four String values under data, isTrue, isStart, isDisplay and smallUrl;
 * isNull returns false regardless of content.
 */
package mdmf.example.com.querytool.dto.vo;

import mdmf.example.com.querytool.base.BaseObject;

public class GoodDrummerVo extends BaseObject {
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
        /**
         * These are Strings, not booleans, so a caller must compare text values; a null field
         * means the setter never ran or was given null.
         */
        private String isTrue;
        private String isStart;
        private String isDisplay;
        private String smallUrl;

        public String getIsDisplay() {
            return isDisplay;
        }

        public void setIsDisplay(String isDisplay) {
            this.isDisplay = isDisplay;
        }

        public String getSmallUrl() {
            return smallUrl;
        }

        public void setSmallUrl(String smallUrl) {
            this.smallUrl = smallUrl;
        }

        public String getIsTrue() {
            return isTrue;
        }

        public void setIsTrue(String isTrue) {
            this.isTrue = isTrue;
        }

        public String getIsStart() {
            return isStart;
        }

        public void setIsStart(String isStart) {
            this.isStart = isStart;
        }
    }
}
