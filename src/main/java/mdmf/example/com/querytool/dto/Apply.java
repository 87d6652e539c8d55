/*
 * Wraps a LinkedList of ApplyBean in data, and isNull returns false unconditionally, even when
 * data is null.
 */
package mdmf.example.com.querytool.dto;

import java.util.LinkedList;

import mdmf.example.com.querytool.base.BaseObject;

public class Apply extends BaseObject {
    private LinkedList<ApplyBean> data;

    @Override
    public boolean isNull() {
        return false;
    }



    public LinkedList<ApplyBean> getData() {
        return data;
    }

    public void setData(LinkedList<ApplyBean> data) {
        this.data = data;
    }

}
