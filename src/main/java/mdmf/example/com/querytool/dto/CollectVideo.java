/*
 * Wraps a LinkedList of CollectVideoBean items under a single data field, with a plain getter and
 * setter.
 */
package mdmf.example.com.querytool.dto;

import java.util.LinkedList;

import mdmf.example.com.querytool.base.BaseObject;

/**
 * 收藏视频的用户bean
 * mdmf.example.com.querytool.dto
 */

public class CollectVideo extends BaseObject {

    private LinkedList<CollectVideoBean> data;

    /**
     * Returns false unconditionally, whether or not data is set or holds any items.
     */
    @Override
    public boolean isNull() {
        return false;
    }

    public LinkedList<CollectVideoBean> getData() {
        return data;
    }

    public void setData(LinkedList<CollectVideoBean> data) {
        this.data = data;
    }
}
