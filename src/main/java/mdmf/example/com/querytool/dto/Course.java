/*
 * Wraps a reply whose data object lists courses together with a master name; isNull returns false
 * for every instance, even when data is null, so a missing data object is not reported by it.
 */
package mdmf.example.com.querytool.dto;

import java.util.LinkedList;
import mdmf.example.com.querytool.base.BaseObject;

public class Course extends BaseObject {
    private DataBean data;

    @Override
    public boolean isNull() {
        return false;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Declared as a LinkedList rather than a List, so whatever fills it must supply that
         * concrete type; it is null until set.
         */
        private LinkedList<CoursesBean> courses;
        private String masterName;

        public LinkedList<CoursesBean> getCourses() {
            return courses;
        }

        public void setCourses(LinkedList<CoursesBean> courses) {
            this.courses = courses;
        }

        public String getMasterName() {
            return masterName;
        }

        public void setMasterName(String masterName) {
            this.masterName = masterName;
        }
    }
}
