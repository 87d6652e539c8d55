/*
 * Wraps a LinkedList of MechanismBean items under data; the list is not created here, so getData
 * returns null until setData is called.
 */
package mdmf.example.com.querytool.dto;

import java.util.LinkedList;

import mdmf.example.com.querytool.base.BaseObject;

/**
 * 机构数据包装类
 * mdmf.example.com.querytool.dto
 */

public class Mechanism extends BaseObject {
    private LinkedList<MechanismBean> data;

    @Override
    public boolean isNull() {
        return false;
    }

    public LinkedList<MechanismBean> getData() {
        return data;
    }

    public void setData(LinkedList<MechanismBean> data) {
        this.data = data;
    }
}
