/*
 * Wraps a reply whose data holds an ordered LinkedList of PopularityShowBean items. isNull always
 * returns false, so the wrapper never reports itself empty, even when data is null or the list is
 * absent.
 */
package mdmf.example.com.querytool.dto;

import java.util.LinkedList;
import mdmf.example.com.querytool.base.BaseObject;

public class PopularityShow extends BaseObject {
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
        private LinkedList<PopularityShowBean> popularityShows;

        public LinkedList<PopularityShowBean> getPopularityShows() {
            return popularityShows;
        }

        public void setPopularityShows(LinkedList<PopularityShowBean> popularityShows) {
            this.popularityShows = popularityShows;
        }
    }
}
