/*
 * Wraps a reply whose data holds an ordered LinkedList of NewShowBean items. isNull is fixed at
 * false, so the wrapper never reports itself empty, even if data or the list is null.
 */
package mdmf.example.com.querytool.dto;

import java.util.LinkedList;
import mdmf.example.com.querytool.base.BaseObject;

public class NewShow extends BaseObject {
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
        private LinkedList<NewShowBean> newShows;

        public LinkedList<NewShowBean> getNewShows() {
            return newShows;
        }

        public void setNewShows(LinkedList<NewShowBean> newShows) {
            this.newShows = newShows;
        }
    }
}
