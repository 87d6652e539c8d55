/*
 * Wraps a LinkedList of HomeImgBean items under data; isNull reports false regardless of that
 * list's content.
 */
package mdmf.example.com.querytool.dto;

import java.util.LinkedList;

import mdmf.example.com.querytool.base.BaseObject;

public class HomeImg extends BaseObject {

    private LinkedList<HomeImgBean> data;

    @Override
    public boolean isNull() {
        return false;
    }

    public LinkedList<HomeImgBean> getData() {
        return data;
    }

    public void setData(LinkedList<HomeImgBean> data) {
        this.data = data;
    }
}
