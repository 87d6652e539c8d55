/*
 * Carries a LinkedList of ListGoodsBean entries under data; isNull reports false even when the
 * list is null or empty.
 */
package mdmf.example.com.querytool.dto.vo;

import java.util.LinkedList;

import mdmf.example.com.querytool.base.BaseObject;

public class DistrictHotCommodityVo extends BaseObject {
    /**
     * Null until setData runs; getData returns the stored list itself.
     */
    private LinkedList<ListGoodsBean> data;

    @Override
    public boolean isNull() {
        return false;
    }

    public LinkedList<ListGoodsBean> getData() {
        return data;
    }

    public void setData(LinkedList<ListGoodsBean> data) {
        this.data = data;
    }
}
