/*
 * A BaseBean carrying one headline's values: a Long did, string fields and an int readss count. It
 * is built either all at once through the six-argument constructor or field by field through the
 * no-argument constructor and setters; Index.DataBean keeps a list of these.
 */
package mdmf.example.com.querytool.dto;

import mdmf.example.com.querytool.base.BaseBean;

public class HeadlineBean  extends BaseBean {

    private Long did;
    private String headlineId;
    private String theme;
    private String img;
    /**
     * Primitive int, so an instance made with the no-argument constructor reports 0 here rather
     * than null.
     */
    private int readss;
    private String date;

    /**
     * Assigns each argument straight to its field with no checks, so nulls are stored as given.
     */
    public HeadlineBean(Long did, String headlineId, String theme, String img,
            int readss, String date) {
        this.did = did;
        this.headlineId = headlineId;
        this.theme = theme;
        this.img = img;
        this.readss = readss;
        this.date = date;
    }

    public HeadlineBean() {
    }

    /**
     * Overrides the BaseBean accessor to read this class's own did field, which is null until set.
     */
    @Override
    public Long getDid() {
        return did;
    }

    @Override
    public void setDid(Long did) {
        this.did = did;
    }

    public String getHeadlineId() {
        return headlineId;
    }

    public void setHeadlineId(String headlineId) {
        this.headlineId = headlineId;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getReadss() {
        return readss;
    }

    public void setReadss(int readss) {
        this.readss = readss;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
