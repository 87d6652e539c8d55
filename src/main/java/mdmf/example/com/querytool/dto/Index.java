/*
 * Holds a nested DataBean that groups two lists, banners of BannersBean and headline of
 * HeadlineBean, each with its own getter and setter.
 */
package mdmf.example.com.querytool.dto;

import java.util.LinkedList;

import mdmf.example.com.querytool.base.BaseObject;

/**
 * 首页对应的包装类
 * mdmf.example.com.querytool.dto
 */

public class Index extends BaseObject {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns false unconditionally, even if data or either list is null.
     */
    @Override
    public boolean isNull() {
        return false;
    }

    /**
     * Neither list is created here; both stay null until their setters run, so readers must handle
     * null.
     */
    public static class DataBean {

        private LinkedList<BannersBean> banners;

        private LinkedList<HeadlineBean> headline;

        public LinkedList<HeadlineBean> getHeadline() {
            return headline;
        }

        public void setHeadline(LinkedList<HeadlineBean> headline) {
            this.headline = headline;
        }

        public LinkedList<BannersBean> getBanners() {
            return banners;
        }

        public void setBanners(LinkedList<BannersBean> banners) {
            this.banners = banners;
        }
    }
}
