/*
 * Wraps a LinkedList of ProvinceDataBean items under data; isNull returns false whether the list
 * is set or what it contains.
 */
package mdmf.example.com.querytool.dto;

import java.util.LinkedList;

import mdmf.example.com.querytool.base.BaseObject;

public class Province extends BaseObject {

    private LinkedList<ProvinceDataBean> data;

    @Override
    public boolean isNull() {
        return false;
    }

    public LinkedList<ProvinceDataBean> getData() {
        return data;
    }

    public void setData(LinkedList<ProvinceDataBean> data) {
        this.data = data;
    }

}
