/*
 * Holds a nested DataBean with three UserBean slots, student, teacher and user, reached through
 * data; isNull returns false regardless of content.
 */
package mdmf.example.com.querytool.dto;

import mdmf.example.com.querytool.base.BaseObject;

public class User extends BaseObject {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public boolean isNull() {
        return false;
    }

    /**
     * The three slots are independent: setting one neither fills nor clears the others, and any
     * may be null, so callers check the one they read.
     */
    public static class DataBean {

        private UserBean student;
        private UserBean teacher;
        private UserBean user;

        public UserBean getStudent() {
            return student;
        }

        public void setStudent(UserBean student) {
            this.student = student;
        }

        public UserBean getTeacher() {
            return teacher;
        }

        public void setTeacher(UserBean teacher) {
            this.teacher = teacher;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }
    }
}
