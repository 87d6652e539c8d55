/*
 * Wraps a reply whose data holds a LinkedList of HeadlineBean items; isNull returns false for
 * every instance, so it says nothing about whether data or the list is null.
 */
package mdmf.example.com.querytool.dto;

import java.util.LinkedList;
import mdmf.example.com.querytool.base.BaseObject;

public class HeadlinPage extends BaseObject {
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
        private LinkedList<HeadlineBean> headlines;

        public LinkedList<HeadlineBean> getHeadlines() {
            return headlines;
        }

        public void setHeadlines(LinkedList<HeadlineBean> headlines) {
            this.headlines = headlines;
        }
    }
}
