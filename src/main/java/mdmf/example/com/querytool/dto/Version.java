/*
 * Holds a response whose data is a list of entries. Each entry carries an int versionCode, a
 * version string, a description, an updateurl string and an int type. Instances are filled through
 * the setters and read back through the getters, and nothing here checks or orders the entries.
 */
package mdmf.example.com.querytool.dto;

import java.util.List;
import mdmf.example.com.querytool.base.BaseObject;

public class Version extends BaseObject {
    /**
     * Stays null until setData is called, so callers reading getData on a fresh instance must
     * expect null.
     */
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
        /**
         * versionCode is an int kept beside the version string; the two are stored independently
         * and nothing keeps them consistent.
         */
        private int versionCode;
        private String version;
        private String versionDesc;
        private String updateurl;
        private int type;

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getVersionDesc() {
            return versionDesc;
        }

        public void setVersionDesc(String versionDesc) {
            this.versionDesc = versionDesc;
        }

        public String getUpdateurl() {
            return updateurl;
        }

        public void setUpdateurl(String updateurl) {
            this.updateurl = updateurl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
