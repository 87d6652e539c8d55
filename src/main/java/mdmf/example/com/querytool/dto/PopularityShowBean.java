/*
 * Carries one show item with the same seven fields as NewShowBean: did, showId, name, picture,
 * source, a publish time as text and a browse count, each with a plain getter and setter.
 */
package mdmf.example.com.querytool.dto;

import mdmf.example.com.querytool.base.BaseBean;

public class PopularityShowBean extends BaseBean {

    /**
     * A boxed Long, so did may be null. getDid and setDid override BaseBean's methods.
     */
    private Long did;
    private String showId;
    private String name;
    private String picture;
    private String source;
    private String publishtime;
    private int browse;

    /**
     * Every argument is copied as given with no checks. The five Strings after did are positional,
     * so a misordered call compiles and mixes up fields. The empty constructor leaves browse at 0.
     */
    public PopularityShowBean(Long did, String showId, String name, String picture, String source,
            String publishtime, int browse) {
        this.did = did;
        this.showId = showId;
        this.name = name;
        this.picture = picture;
        this.source = source;
        this.publishtime = publishtime;
        this.browse = browse;
    }

    public PopularityShowBean() {
    }

    @Override
    public Long getDid() {
        return did;
    }

    @Override
    public void setDid(Long did) {
        this.did = did;
    }

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public int getBrowse() {
        return browse;
    }

    public void setBrowse(int browse) {
        this.browse = browse;
    }
}
