/*
 * Holds one nested DataBean that carries two strings, playoffFinal and promotionFinal. The outer
 * class adds only the data accessors and the BaseObject isNull override.
 */
package mdmf.example.com.querytool.dto;

import mdmf.example.com.querytool.base.BaseObject;

/**
 * 我的审核项目与状态
 * mdmf.example.com.querytool.dto
 */

public class DataInfoFinal extends BaseObject {

    private DataBean data;

    /**
     * Returns false in every case, even when data is null.
     */
    @Override
    public boolean isNull() {
        return false;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plain holder of two independent strings with no checks or defaults, so either stays null
     * until its setter is called.
     */
    public static class DataBean {
        private String playoffFinal;

        public String getPlayoffFinal() {
            return playoffFinal;
        }

        public void setPlayoffFinal(String playoffFinal) {
            this.playoffFinal = playoffFinal;
        }

        public void setPromotionFinal(String promotionFinal) {
            this.promotionFinal = promotionFinal;
        }

        public String getPromotionFinal() {
            return promotionFinal;
        }

        private String promotionFinal;
    }
}
