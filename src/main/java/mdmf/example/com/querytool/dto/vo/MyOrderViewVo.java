/*
 * A plain holder of one list's sort type, position and paging, with getters and setters only; no
 * server response maps onto it.
 */
package mdmf.example.com.querytool.dto.vo;

/**
 * Paging state of one order list page, kept as its RecyclerView's tag.
 */
public class MyOrderViewVo {
    private int position;
    private int sortType;
    /**
     * Paging starts at 1, not 0, with 10 rows per page, so a fresh holder asks for rows 1 to 10
     * first.
     */
    private int page = 1;
    private int pageSize = 10;
    private boolean checkLoad = true;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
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
}
