/*
 * Wraps a list of sponsor entries, each a link string and an image string, as a BaseObject. The
 * list stays null until setData is called, isNull returns false even then, and the nested DataBean
 * is a plain holder with no Parcelable support.
 */
package mdmf.example.com.querytool.dto.vo;

import java.util.List;

import mdmf.example.com.querytool.base.BaseObject;

public class SponsorVo extends BaseObject{



    private List<DataBean> data;


    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String sponsorLink;
        private String sponsorImg;

        public String getSponsorLink() {
            return sponsorLink;
        }

        public void setSponsorLink(String sponsorLink) {
            this.sponsorLink = sponsorLink;
        }

        public String getSponsorImg() {
            return sponsorImg;
        }

        public void setSponsorImg(String sponsorImg) {
            this.sponsorImg = sponsorImg;
        }
    }

    @Override
    public boolean isNull() {
        return false;
    }
}
