/*
 * A plain holder of four Strings with no checks. The empty constructor leaves all four null, and
 * the full one assigns url, title, imgsrc and col in that order.
 */
package mdmf.example.com.querytool.dto;

/**
 * What a share sends: page address, title, image address and text.
 */
public class ShareValue {
    private String url;
    private String title;
    private String imgsrc;
    private String col;

    public ShareValue() {
    }

    /**
     * All four parameters are Strings, so a misordered call compiles and silently stores values in
     * the wrong fields.
     */
    public ShareValue(String url, String title, String imgsrc, String col) {
        this.url = url;
        this.title = title;
        this.imgsrc = imgsrc;
        this.col = col;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgsrc() {
        return imgsrc;
    }

    public void setImgsrc(String imgsrc) {
        this.imgsrc = imgsrc;
    }

    public String getCol() {
        return col;
    }

    public void setCol(String col) {
        this.col = col;
    }
}
