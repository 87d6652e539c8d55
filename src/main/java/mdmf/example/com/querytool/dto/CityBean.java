package mdmf.example.com.querytool.dto;

import mdmf.example.com.querytool.base.BaseBean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class CityBean extends BaseBean {
    @Id(autoincrement = true)
    private Long did;

    private String cityName;
    private String baseIndexTag;
    private String baseIndexPinyin;


    @Generated(hash = 1071260797)
    public CityBean(Long did, String cityName, String baseIndexTag,
            String baseIndexPinyin) {
        this.did = did;
        this.cityName = cityName;
        this.baseIndexTag = baseIndexTag;
        this.baseIndexPinyin = baseIndexPinyin;
    }

    @Generated(hash = 60815400)
    public CityBean() {
    }

    public Long getDid() {
        return did;
    }

    public void setDid(Long did) {
        this.did = did;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

}
