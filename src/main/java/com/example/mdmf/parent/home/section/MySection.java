package com.example.mdmf.parent.home.section;

import com.chad.library.adapter.base.entity.SectionEntity;

import mdmf.example.com.querytool.dto.vo.ListGoodsBean;

/**
 * Row of the mall partition list: a header (label, whether it offers "more", partition id) or a
 * goods item. A header's t may hold its partition's data.
 */
public class MySection extends SectionEntity<Object> {
    private boolean isMore;
    private int id;

    public MySection(boolean isHeader, String header, boolean isMore, int id) {
        super(isHeader, header);
        this.isMore = isMore;
        this.id = id;
    }

    public MySection(ListGoodsBean t) {
        super(t);
    }

    public boolean isMore() {
        return isMore;
    }
}
