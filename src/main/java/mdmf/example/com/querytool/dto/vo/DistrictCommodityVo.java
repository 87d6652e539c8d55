/*
 * Holds a response whose data is a list of labelled sections, each with an int id, a labelName and
 * a list of ListGoodsBean entries. Each section is Parcelable so it can be put into a Parcel, and
 * its goods list is written and rebuilt through ListGoodsBean's own CREATOR.
 */
package mdmf.example.com.querytool.dto.vo;

import java.util.List;
import android.os.Parcel;
import android.os.Parcelable;
import mdmf.example.com.querytool.base.BaseObject;

public class DistrictCommodityVo extends BaseObject {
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

    public static class DataBean implements Parcelable {
        private int id;
        private String labelName;
        private List<ListGoodsBean> listGoods;

        /**
         * Leaves id at 0 and labelName and listGoods null until the setters run.
         */
        public DataBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public List<ListGoodsBean> getListGoods() {
            return listGoods;
        }

        public void setListGoods(List<ListGoodsBean> listGoods) {
            this.listGoods = listGoods;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.labelName);
            dest.writeTypedList(this.listGoods);
        }

        protected DataBean(Parcel in) {
            this.id = in.readInt();
            this.labelName = in.readString();
            // createTypedArrayList pairs with writeTypedList above and uses ListGoodsBean.CREATOR
            // to rebuild each element; a null list written there comes back as null.
            this.listGoods = in.createTypedArrayList(ListGoodsBean.CREATOR);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
