/*
 * Holds one province and city pair plus a did key, with getters and setters and no checks. Both
 * names are free text.
 */
package mdmf.example.com.querytool.dto;

import mdmf.example.com.querytool.base.BaseBean;

public class ProvinceDataBean extends BaseBean {

    /**
     * A boxed Long, so did may be null. getDid and setDid override BaseBean's accessors.
     */
    private Long did;
    private String province;
    private String city;

    /**
     * Province comes before city in the argument list, and both are Strings, so swapping them
     * compiles.
     */
    public ProvinceDataBean(Long did, String province, String city) {
        this.did = did;
        this.province = province;
        this.city = city;
    }

    public ProvinceDataBean() {
    }

    @Override
    public Long getDid() {
        return did;
    }

    @Override
    public void setDid(Long did) {
        this.did = did;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
