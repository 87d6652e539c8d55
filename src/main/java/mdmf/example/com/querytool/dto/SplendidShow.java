/*
 * Wraps a reply whose data holds an ordered LinkedList of SplendidShowBean items. isNull always
 * returns false, so callers cannot use it to detect a missing data object or list.
 */
package mdmf.example.com.querytool.dto;

import java.util.LinkedList;
import mdmf.example.com.querytool.base.BaseObject;

public class SplendidShow extends BaseObject {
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
        private LinkedList<SplendidShowBean> splendidShows;

        public LinkedList<SplendidShowBean> getSplendidShows() {
            return splendidShows;
        }

        public void setSplendidShows(LinkedList<SplendidShowBean> splendidShows) {
            this.splendidShows = splendidShows;
        }
    }
}
