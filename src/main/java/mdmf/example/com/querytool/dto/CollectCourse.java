/*
 * Wraps a LinkedList of CollectCourseBean in data, and isNull returns false unconditionally, even
 * when data is null.
 */
package mdmf.example.com.querytool.dto;

import java.util.LinkedList;

import mdmf.example.com.querytool.base.BaseObject;

public class CollectCourse extends BaseObject {
    private LinkedList<CollectCourseBean> data;

    @Override
    public boolean isNull() {
        return false;
    }



    public LinkedList<CollectCourseBean> getData() {
        return data;
    }

    public void setData(LinkedList<CollectCourseBean> data) {
        this.data = data;
    }

}
