/*
 * Holds a response whose data is a list of entries, each with a string id, realName and address,
 * set and read through plain accessors with no validation.
 */
package mdmf.example.com.querytool.dto.vo;

import java.util.List;
import mdmf.example.com.querytool.base.BaseObject;

public class AgentSearchVo extends BaseObject {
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
         * id is a String here, unlike the int ids of the goods entries.
         */
        private String id;
        private String realName;
        private String address;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
