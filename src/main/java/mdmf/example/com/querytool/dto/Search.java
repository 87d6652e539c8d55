/*
 * Wraps a reply whose data is a List of DataBean entries held directly, not a holder object around
 * a list. Each entry pairs a showId with a name. isNull always returns false.
 */
package mdmf.example.com.querytool.dto;

import java.util.List;
import mdmf.example.com.querytool.base.BaseObject;

public class Search extends BaseObject {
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

    /**
     * Has only the implicit no-argument constructor, so entries start with both fields null.
     */
    public static class DataBean {
        private String showId;
        private String name;

        public String getShowId() {
            return showId;
        }

        public void setShowId(String showId) {
            this.showId = showId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
