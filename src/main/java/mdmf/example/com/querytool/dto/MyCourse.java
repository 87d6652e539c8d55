/*
 * Wraps a LinkedList of MyCourseBean items under data; isNull returns false in every case, so it
 * does not reflect a missing or empty list.
 */
package mdmf.example.com.querytool.dto;

import java.util.LinkedList;

import mdmf.example.com.querytool.base.BaseObject;

/**
 * 我的课程的课程bean包装类
 * mdmf.example.com.querytool.dto
 */

public class MyCourse extends BaseObject {

    private LinkedList<MyCourseBean> data;

    @Override
    public boolean isNull() {
        return false;
    }

    public LinkedList<MyCourseBean> getData() {
        return data;
    }

    public void setData(LinkedList<MyCourseBean> data) {
        this.data = data;
    }
}
