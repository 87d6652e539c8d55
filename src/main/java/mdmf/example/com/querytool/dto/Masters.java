/*
 * Holds a reply whose data wraps an ordered LinkedList of MastersBean rows. isNull always returns
 * false, so an instance never reports itself empty, even when data or the list is null.
 */
package mdmf.example.com.querytool.dto;

import java.util.LinkedList;
import mdmf.example.com.querytool.base.BaseObject;

public class Masters extends BaseObject {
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
        private LinkedList<MastersBean> masters;

        public LinkedList<MastersBean> getMasters() {
            return masters;
        }

        public void setMasters(LinkedList<MastersBean> masters) {
            this.masters = masters;
        }
    }
}
