/*
 * Wraps a LinkedList of AttentionBean in data, and isNull returns false unconditionally, even when
 * data is null.
 */
package mdmf.example.com.querytool.dto;

import java.util.LinkedList;

import mdmf.example.com.querytool.base.BaseObject;

public class Attention extends BaseObject {

    private LinkedList<AttentionBean> data;

    @Override
    public boolean isNull() {
        return false;
    }
    public LinkedList<AttentionBean> getData() {
        return data;
    }

    public void setData(LinkedList<AttentionBean> data) {
        this.data = data;
    }

 }
