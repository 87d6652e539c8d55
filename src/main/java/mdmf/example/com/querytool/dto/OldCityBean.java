/*
 * A BaseBean pairing a Long did with a cityName string, built either through the two-argument
 * constructor or through the no-argument constructor and setters.
 */
package mdmf.example.com.querytool.dto;

import mdmf.example.com.querytool.base.BaseBean;

/**
 * 搜索历史记录
 */
public class OldCityBean extends BaseBean {
    private Long did;
    private String cityName;

    public OldCityBean(Long did, String cityName) {
        this.did = did;
        this.cityName = cityName;
    }

    public OldCityBean() {
    }

    /**
     * Overrides BaseBean to expose this class's own did field, null until set.
     */
    @Override
    public Long getDid() {
        return did;
    }

    @Override
    public void setDid(Long did) {
        this.did = did;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
