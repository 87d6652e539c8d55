/*
 * Wraps a LinkedList of ShowMasterBean entries as a BaseObject; the list stays null until setData
 * is called, and isNull reports false regardless.
 */
package mdmf.example.com.querytool.dto.vo;

import java.util.LinkedList;

import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dto.ShowMasterBean;

public class ShowMasterVo extends BaseObject{

    private LinkedList<ShowMasterBean> data;


    public LinkedList<ShowMasterBean> getData() {
        return data;
    }

    public void setData(LinkedList<ShowMasterBean> data) {
        this.data = data;
    }


    @Override
    public boolean isNull() {
        return false;
    }
}
