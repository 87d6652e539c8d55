/*
 * A server response listing search results, each with an integer id, a grouping number kept as a
 * string, and a name. The isNull override returns false regardless of the list.
 */
package mdmf.example.com.querytool.dto.vo;

import java.util.List;
import mdmf.example.com.querytool.base.BaseObject;

public class SearchPlayerVo extends BaseObject {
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
     * Not Parcelable, unlike the beans in the neighbouring responses, so a result cannot be put
     * into an Intent as is; pass its fields instead.
     */
    public static class DataBean {
        private int id;
        /**
         * Held as a string, so any leading zeros or non-digit characters in the response are
         * preserved.
         */
        private String groupingNumber;
        private String signName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGroupingNumber() {
            return groupingNumber;
        }

        public void setGroupingNumber(String groupingNumber) {
            this.groupingNumber = groupingNumber;
        }

        public String getSignName() {
            return signName;
        }

        public void setSignName(String signName) {
            this.signName = signName;
        }
    }
}
