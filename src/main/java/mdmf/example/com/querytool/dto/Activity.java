/*
 * Wraps a list of ActivityBean in data, and isNull returns false unconditionally, even when data
 * was never set.
 */
package mdmf.example.com.querytool.dto;

import java.util.ArrayList;

import mdmf.example.com.querytool.base.BaseObject;

public class Activity extends BaseObject {

    private ArrayList<ActivityBean> data;

    public ArrayList<ActivityBean> getData() {
        return data;
    }

    public void setData(ArrayList<ActivityBean> data) {
        this.data = data;
    }

    @Override
    public boolean isNull() {
        return false;
    }

}
