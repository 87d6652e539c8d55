/*
 * Holds a response whose data is a list of goods entries, each with an int id, a goodsName and a
 * pictureCover string, set and read through plain accessors.
 */
package mdmf.example.com.querytool.dto.vo;

import java.util.List;
import mdmf.example.com.querytool.base.BaseObject;

public class GoodsSearchVo extends BaseObject {
    private List<DataBean> data;

    @Override
    public boolean isNull() {
        return false;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String goodsName;
        /**
         * pictureCover is stored as a raw string; nothing here loads or checks it.
         */
        private String pictureCover;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getPictureCover() {
            return pictureCover;
        }

        public void setPictureCover(String pictureCover) {
            this.pictureCover = pictureCover;
        }
    }
}
