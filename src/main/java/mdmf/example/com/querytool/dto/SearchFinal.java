/*
 * Holds a LinkedList of nested DataBean entries, each carrying two strings, signCert and
 * promotionFinal; isNull returns false in all cases.
 */
package mdmf.example.com.querytool.dto;

import java.util.LinkedList;

import mdmf.example.com.querytool.base.BaseObject;

/**
 * 搜索包装
 * mdmf.example.com.querytool.dto
 */

public class SearchFinal extends BaseObject {

    private LinkedList<DataBean> data;

    @Override
    public boolean isNull() {
        return false;
    }

    public LinkedList<DataBean> getData() {
        return data;
    }

    public void setData(LinkedList<DataBean> data) {
        this.data = data;
    }

    /**
     * Plain pair of strings with no checks; promotionFinal is declared after its accessors but
     * behaves like signCert, staying null until set.
     */
    public static class DataBean {
        private String signCert;

        public String getSignCert() {
            return signCert;
        }

        public void setSignCert(String signCert) {
            this.signCert = signCert;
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
