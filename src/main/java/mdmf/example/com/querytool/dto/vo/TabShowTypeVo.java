/*
 * A server response listing show categories that is itself Parcelable, so a whole list of
 * categories can be saved or passed to another screen. Writing puts the list through
 * writeTypedList, and reading rebuilds it with the category CREATOR. Each category carries its
 * list paging state along with its server fields, so a category rebuilt from a Parcel resumes at
 * the page, page size, sort type and load flag it had. The isNull override returns false
 * regardless of data.
 */
package mdmf.example.com.querytool.dto.vo;

import java.util.List;
import android.os.Parcel;
import android.os.Parcelable;
import mdmf.example.com.querytool.base.BaseObject;

public class TabShowTypeVo extends BaseObject implements Parcelable {
    private List<DataBean> data;

    /**
     * Required because the Parcel constructor removes the default one; response parsing and
     * setters build instances this way.
     */
    public TabShowTypeVo() {
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a count followed by each category's own writeToParcel. A null list
        // is written as the count -1 and comes back as null rather than as an empty list.
        dest.writeTypedList(this.data);
    }

    protected TabShowTypeVo(Parcel in) {
        // Must use DataBean.CREATOR, the same type that was written; each element is read by the
        // DataBean Parcel constructor.
        this.data = in.createTypedArrayList(DataBean.CREATOR);
    }

    public static final Creator<TabShowTypeVo> CREATOR = new Creator<TabShowTypeVo>() {
        @Override
        public TabShowTypeVo createFromParcel(Parcel source) {
            return new TabShowTypeVo(source);
        }

        @Override
        public TabShowTypeVo[] newArray(int size) {
            return new TabShowTypeVo[size];
        }
    };

    /**
     * A show category. page, pageSize, sortType and checkLoad are the paging state of its list page:
     * it starts at page 1 of 10 and loads when first shown.
     */
    public static class DataBean implements Parcelable {
        private int id;
        private String classifyName;
        private int sortType;
        private int page = 1;
        private int pageSize = 10;
        /**
         * The defaults apply only to categories built with the no-argument constructor; one
         * rebuilt from a Parcel takes whatever values were written.
         */
        private boolean checkLoad = true;

        public DataBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public int getSortType() {
            return sortType;
        }

        public void setSortType(int sortType) {
            this.sortType = sortType;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public boolean isCheckLoad() {
            return checkLoad;
        }

        public void setCheckLoad(boolean checkLoad) {
            this.checkLoad = checkLoad;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Six values are written in order: id, name, sortType, page, pageSize, checkLoad. The
            // Parcel constructor reads them in exactly this order.
            dest.writeInt(this.id);
            dest.writeString(this.classifyName);
            dest.writeInt(this.sortType);
            dest.writeInt(this.page);
            dest.writeInt(this.pageSize);
            // Parcel is given a boolean here as a single byte, 1 for true and 0 for false.
            dest.writeByte(this.checkLoad ? (byte) 1 : (byte) 0);
        }

        protected DataBean(Parcel in) {
            this.id = in.readInt();
            this.classifyName = in.readString();
            this.sortType = in.readInt();
            this.page = in.readInt();
            this.pageSize = in.readInt();
            // Any non-zero byte reads as true, so the 1 written for true comes back as true.
            this.checkLoad = in.readByte() != 0;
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
