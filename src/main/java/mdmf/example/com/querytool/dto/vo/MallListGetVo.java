package mdmf.example.com.querytool.dto.vo;

/**
 * Sort button state of the mall list: which button (type), its order and
 * whether it was picked.
 */
public class MallListGetVo {
    private int type;
    private int sortType;
    private boolean check;

    public MallListGetVo() {
    }

    public MallListGetVo(int type, int sortType, boolean check) {
        this.type = type;
        this.sortType = sortType;
        this.check = check;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
