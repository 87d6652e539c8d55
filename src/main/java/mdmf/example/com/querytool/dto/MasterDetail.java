/*
 * Wraps a reply whose data holds one MastersDetailBean under master; isNull returns false for
 * every instance, so a null data or master shows only through the getters.
 */
package mdmf.example.com.querytool.dto;

import mdmf.example.com.querytool.base.BaseObject;

public class MasterDetail extends BaseObject {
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
        private MastersDetailBean master;

        public MastersDetailBean getMaster() {
            return master;
        }

        public void setMaster(MastersDetailBean master) {
            this.master = master;
        }
    }
}
