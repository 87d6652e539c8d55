/*
 * Carries one show item: the seven fields of NewShowBean plus collect and likes counts and isLike
 * and isCollect ints, each with an unchecked getter and setter. The full constructor copies eleven
 * arguments. The empty one leaves references null and every int 0.
 */
package mdmf.example.com.querytool.dto;

import mdmf.example.com.querytool.base.BaseBean;

public class SplendidShowBean extends BaseBean {

    /**
     * A boxed Long, so did may be null. getDid and setDid override BaseBean's accessors.
     */
    private Long did;
    private String showId;
    private String name;
    private String picture;
    private String source;
    private String publishtime;
    private int browse;
    /**
     * The counts and the flags are separate fields. Setting isLike or isCollect does not change
     * likes or collect, so any change to a count has to be made separately.
     */
    private int collect;
    private int likes;
    private int isLike;
    private int isCollect;

    /**
     * Five int parameters close the list (browse, collect, likes, isLike, isCollect). Swapping any
     * two compiles and silently stores counts as flags, or flags as counts.
     */
    public SplendidShowBean(Long did, String showId, String name, String picture, String source,
            String publishtime, int browse, int collect, int likes, int isLike, int isCollect) {
        this.did = did;
        this.showId = showId;
        this.name = name;
        this.picture = picture;
        this.source = source;
        this.publishtime = publishtime;
        this.browse = browse;
        this.collect = collect;
        this.likes = likes;
        this.isLike = isLike;
        this.isCollect = isCollect;
    }

    public SplendidShowBean() {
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

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }
}
