/*
 * Wraps a reply whose data holds an appId and appSecret pair as Strings, with plain getters and
 * setters. isNull always returns false, so the wrapper never reports itself empty, even if data is
 * null.
 */
package mdmf.example.com.querytool.dto;

import mdmf.example.com.querytool.base.BaseObject;

public class Share extends BaseObject {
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
        private String appId;
        private String appSecret;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppSecret() {
            return appSecret;
        }

        public void setAppSecret(String appSecret) {
            this.appSecret = appSecret;
        }
    }
}
