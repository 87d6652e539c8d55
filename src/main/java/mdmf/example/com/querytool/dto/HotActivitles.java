/*
 * Wraps a LinkedList of HotActivitiesBean items under data, with isNull returning false whatever
 * the list holds.
 */
package mdmf.example.com.querytool.dto;

import java.util.LinkedList;

import mdmf.example.com.querytool.base.BaseObject;

public class HotActivitles extends BaseObject {

    private LinkedList<HotActivitiesBean> data;

    public LinkedList<HotActivitiesBean> getData() {
        return data;
    }

    public void setData(LinkedList<HotActivitiesBean> data) {
        this.data = data;
    }

    @Override
    public boolean isNull() {
        return false;
    }
}
