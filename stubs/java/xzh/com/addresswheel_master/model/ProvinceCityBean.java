// Stand-in for the AddressWheel module's ProvinceCityBean (not served): one province with its
// cities, each city with its districts. CityBean is filled by fastjson from the JSON array that
// ProvinceDataBean.city holds, e.g. [{"city":"杭州市","area":["西湖区","余杭区"]}].
package xzh.com.addresswheel_master.model;

import java.util.List;

public class ProvinceCityBean {
    private String province;
    private List<CityBean> city;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    public static class CityBean {
        private String city;
        private List<String> area;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
