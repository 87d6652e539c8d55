/*
 * A server response holding a linked list of show entries, each with a string id, name, picture,
 * source, publish time text and an integer browse count. The isNull override returns false
 * regardless of data.
 */
package mdmf.example.com.querytool.dto.vo;

import java.util.LinkedList;
import mdmf.example.com.querytool.base.BaseObject;

public class ShowClassifyVo extends BaseObject {
    /**
     * Typed as LinkedList rather than List, so callers get its queue and end operations, and the
     * setter accepts only a LinkedList.
     */
    private LinkedList<DataBean> data;

    @Override
    public boolean isNull() {
        return false;
    }

    public LinkedList<DataBean> getData() {
        return data;
    }

    public void setData(LinkedList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The id is a string here, unlike the int ids in the other responses, so it must be
         * compared with equals, not ==.
         */
        private String showId;
        private String name;
        private String picture;
        private String source;
        /**
         * Kept as the text the response gives; nothing here parses it into a date.
         */
        private String publishtime;
        /**
         * A plain int that is 0 when the response omits it.
         */
        private int browse;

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

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public void setPublishtime(String publishtime) {
            this.publishtime = publishtime;
        }

        public int getBrowse() {
            return browse;
        }

        public void setBrowse(int browse) {
            this.browse = browse;
        }
    }
}
