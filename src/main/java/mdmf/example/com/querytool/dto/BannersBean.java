package mdmf.example.com.querytool.dto;

import mdmf.example.com.querytool.base.BaseBean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class BannersBean extends BaseBean {
    @Id(autoincrement = true)
    private Long did;
    @Property(nameInDb = "bannerId")
    private String banneId;
    @Property(nameInDb = "img")
    private String img;
    @Property(nameInDb = "links")
    private String links;
    @Property(nameInDb = "type")
    private int type;
    @Property(nameInDb = "bannerKeys")
    private String bannerKeys;
    @Property(nameInDb = "identifyId")
    private String identifyId;
    @Property(nameInDb = "indexs")
    private int indexs;

    @Override
    public Long getDid() {
        return did;
    }

    @Override
    public void setDid(Long did) {
        this.did = did;
    }

    public String getBanneId() {
        return banneId;
    }

    public void setBanneId(String banneId) {
        this.banneId = banneId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLinks() {
        return links;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBannerKeys() {
        return bannerKeys;
    }

    public void setBannerKeys(String bannerKeys) {
        this.bannerKeys = bannerKeys;
    }

    public String getIdentifyId() {
        return identifyId;
    }

    public void setIdentifyId(String identifyId) {
        this.identifyId = identifyId;
    }

    public int getIndexs() {
        return indexs;
    }

    public void setIndexs(int indexs) {
        this.indexs = indexs;
    }

    @Generated(hash = 345454608)
    public BannersBean(Long did, String banneId, String img, String links,
                       int type, String bannerKeys, String identifyId, int indexs) {
        this.did = did;
        this.banneId = banneId;
        this.img = img;
        this.links = links;
        this.type = type;
        this.bannerKeys = bannerKeys;
        this.identifyId = identifyId;
        this.indexs = indexs;
    }

    @Generated(hash = 2044483597)
    public BannersBean() {
    }
}
