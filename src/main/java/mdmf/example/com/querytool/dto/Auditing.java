/*
 * Wraps one DataBean holding two int counters and a LinkedList of AuditingBean under shows, and
 * isNull returns false unconditionally.
 */
package mdmf.example.com.querytool.dto;

import java.util.LinkedList;

import mdmf.example.com.querytool.base.BaseObject;

public class Auditing extends BaseObject {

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

    /**
     * The int counters default to 0 when never set, while shows stays null, so callers must check
     * shows before iterating it.
     */
    public static class DataBean {

        private int haveNo;
        private int noPassAndNoRead;
        private LinkedList<AuditingBean> shows;


        public int getNoPassAndNoRead() {
            return noPassAndNoRead;
        }

        public void setNoPassAndNoRead(int noPassAndNoRead) {
            this.noPassAndNoRead = noPassAndNoRead;
        }

        public int getHaveNo() {
            return haveNo;
        }

        public void setHaveNo(int haveNo) {
            this.haveNo = haveNo;
        }

        public LinkedList<AuditingBean> getShows() {
            return shows;
        }

        public void setShows(LinkedList<AuditingBean> shows) {
            this.shows = shows;
        }

    }
}
