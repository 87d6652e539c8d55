/*
 * A BaseBean with a Long did, an int id and two strings, nearby and type. It is filled either by
 * the four-argument constructor or by setters after the no-argument constructor.
 */
package mdmf.example.com.querytool.dto;

import mdmf.example.com.querytool.base.BaseBean;

public class HomeImgBean extends BaseBean {
    private Long did;
    /**
     * Primitive, so it defaults to 0 with the no-argument constructor, while did defaults to null.
     */
    private int id;
    private String nearby;
    private String type;

    public HomeImgBean(Long did, int id, String nearby, String type) {
        this.did = did;
        this.id = id;
        this.nearby = nearby;
        this.type = type;
    }

    public HomeImgBean() {
    }

    @Override
    public Long getDid() {
        return did;
    }

    @Override
    public void setDid(Long did) {
        this.did = did;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNearby() {
        return nearby;
    }

    public void setNearby(String nearby) {
        this.nearby = nearby;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
