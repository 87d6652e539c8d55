/*
 * Holds a response whose data is a list of comment entries, each with a name, a portrait string,
 * content, an int state and a createDate string, all stored as given through plain setters and
 * getters.
 */
package mdmf.example.com.querytool.dto.vo;

import java.util.List;
import mdmf.example.com.querytool.base.BaseObject;

public class DrummerCommentVo extends BaseObject {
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
        private String name;
        private String portrait;
        private String content;
        /**
         * state is an int stored without any range check.
         */
        private int state;
        /**
         * createDate stays a string; no date parsing happens here.
         */
        private String createDate;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
