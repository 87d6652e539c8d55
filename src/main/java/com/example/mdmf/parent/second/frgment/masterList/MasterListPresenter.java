/*
 * Builds and drives the master-list screen for MasterListFragment by writing straight into the
 * fragment's fields. initView runs tab setup, the main list, its click handler, the search-result
 * list and the text watcher in that order. The click handler needs mAdapter from the main-list
 * step, and searching needs the ItemAdapter that setRecycle installs on result. Masters come from
 * ShowMasterBean rows through DaoManager. A tap on either list stores a ShowMasterDetaVo on the
 * fragment and calls its back().
 */
package com.example.mdmf.parent.second.frgment.masterList;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseRecyclerAdapter;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.base.RecyclerViewHolder;
import com.example.mdmf.parent.decorator.DividerItemDecoration;
import com.example.mdmf.parent.second.adapter.CommonAdapter;
import com.example.mdmf.parent.second.adapter.HeaderRecyclerAndFooterWrapperAdapter;
import com.example.mdmf.parent.second.adapter.ShowMasterAdapter;
import com.example.mdmf.parent.second.adapter.ViewHolder;
import com.example.mdmf.parent.second.model.MeituanHeaderBean;
import com.example.mdmf.parent.util.RecycleViewDivider;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mdmf.example.com.allutil.DensityUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dao.OldCityBeanDao;
import mdmf.example.com.querytool.dao.ShowMasterBeanDao;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.OldCityBean;
import mdmf.example.com.querytool.dto.ShowMasterBean;
import mdmf.example.com.querytool.dto.vo.ShowMasterDetaVo;

public class MasterListPresenter implements BaseViewPresenter {
    private final String TAG = "MasterListPresenter";
    MasterListFragment locationCityFragment;
    Activity act;
    Context ctx;
    /**
     * Assigned only in initView, so getShowMaster, getSearch and getCity fail if they are called
     * before it.
     */
    DaoManager daoManager;

    public MasterListPresenter(MasterListFragment locationCityFragment, Activity act, Context ctx) {
        this.locationCityFragment = locationCityFragment;
        this.act = act;
        this.ctx = ctx;
    }

    @Override
    public void initView() {
        try {
            daoManager = DaoManager.getInstance();
            //初始化tab
            initTab();
            //初始化大师列表
            initLocation();
            //Item点击事件
            onItemClick();
            //初始化搜索结果列表
            setRecycle(locationCityFragment.result, new LinkedList<ShowMasterBean>());
            //设置edit监听
            setEdChang();
        } catch (Exception ex) {
            // One exception skips every later step. Because initLocation catches its own errors, a
            // failure there before mAdapter exists surfaces here as an exception in onItemClick.
            Logger.e(ex, Res.getResString(ctx, R.string.initview_exception));
            ex.printStackTrace();
        }
    }

    @Override
    public String getString() {
        return null;
    }


    @Override
    public void initWebView(String string) {

    }

    public void initTab() {
        //初始化tab
        locationCityFragment.title.setVisibility(View.VISIBLE);
        locationCityFragment.title.setText(Res.getResString(ctx, R.string.default_showmaster));
        locationCityFragment.title.setTextColor(locationCityFragment.getResColor(R.color.str_color_f38));
        locationCityFragment.back.setVisibility(View.VISIBLE);
        // The fragment's onClick handles this id by popping the back stack without passing a
        // master.
        locationCityFragment.back.setOnClickListener(locationCityFragment);
        locationCityFragment.ed.setHint("请输入要查询的大师名称");
    }

    /**
     * Sets up the search-result list: a vertical layout, a 1dp white divider and an ItemAdapter
     * over the given list. Each call adds another divider decoration.
     */
    private void setRecycle(RecyclerView recyclerView, LinkedList<ShowMasterBean> beens) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new RecycleViewDivider(ctx, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(ctx, 1), Res.getResColor(ctx, R.color.config_color_white)));
        ItemAdapter itemAdapter = new ItemAdapter(ctx, beens);
        recyclerView.setAdapter(itemAdapter);
        //设置Item监听
        itemAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // pos indexes the adapter's own list, which getSearch clears and refills in place,
                // so it always matches the rows on screen.
                ShowMasterBean masterBean = itemAdapter.getmData().get(pos);
                ToastUtil.getInstance().showCenterMessage(ctx, masterBean.getMasterName());
                // Only id and name are copied; the initials stay unset on this path, unlike the
                // main list's entries.
                locationCityFragment.masterDetaVo = new ShowMasterDetaVo();
                locationCityFragment.masterDetaVo.setMasterId(masterBean.getMasterId());
                locationCityFragment.masterDetaVo.setMasterName(masterBean.getMasterName());
                locationCityFragment.back();
            }
        });
    }

    //搜索大师：输入全为英文字母时不查询，否则按名称模糊匹配
    public void getSearch(String searchEd) {
        try {
            List<ShowMasterBean> cityBeans = new LinkedList<>();
            boolean letter = true;
            for (int i = 0; i < searchEd.length(); i++) {
                char n = searchEd.charAt(i);
                Pattern pattern = Pattern.compile("[a-zA-Z]");
                Matcher matcher = pattern.matcher(new StringBuffer().append(n));
                if (!matcher.matches()) {
                    letter = false;
                }
            }
            if (!letter) {
                // The input is wrapped in % on both sides, so a name matches if it contains the
                // text anywhere. Any % or _ the user types also acts as a LIKE wildcard.
                cityBeans = daoManager.queryList(daoManager.getDaoSession().getShowMasterBeanDao(), ShowMasterBeanDao.Properties.MasterName.like("%" + searchEd + "%"), ShowMasterBeanDao.Properties.MasterId);

            }
            // The cast relies on setRecycle having installed an ItemAdapter on result; otherwise
            // the call fails and the exception is caught below.
            ItemAdapter itemAdapter = (ItemAdapter) locationCityFragment.result.getAdapter();
            itemAdapter.getmData().clear();
            itemAdapter.getmData().addAll(cityBeans);
            itemAdapter.notifyDataSetChanged();
            locationCityFragment.result.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.e(ex, Res.getResString(ctx, R.string.dao_exception));
        }
    }

    /**
     * Only afterTextChanged acts. Empty text restores the full list, and any other text runs a
     * database search on every edit and shows the result list in place of rv.
     */
    public void setEdChang() {
        locationCityFragment.ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reached when clearEd empties the field, which also hides the clear button
                // itself.
                if ("".equals(s.toString())) {
                    locationCityFragment.clearEd.setVisibility(View.GONE);
                    locationCityFragment.result.setVisibility(View.GONE);
                    locationCityFragment.rv.setVisibility(View.VISIBLE);
                } else {
                    getSearch(s.toString());
                    locationCityFragment.rv.setVisibility(View.GONE);
                    locationCityFragment.result.setVisibility(View.VISIBLE);
                    locationCityFragment.clearEd.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //初始化大师列表
    private void initLocation() {
        try {
            LinearLayoutManager mManager;
            mManager = new LinearLayoutManager(ctx);
            locationCityFragment.rv.setLayoutManager(mManager);
            // mHeaderDatas is created empty, so mSourceDatas stays empty until initDatas appends
            // the sorted body entries.
            locationCityFragment.mSourceDatas = new LinkedList<>();
            locationCityFragment.mHeaderDatas = new LinkedList<>();
            locationCityFragment.mSourceDatas.addAll(locationCityFragment.mHeaderDatas);
            locationCityFragment.mBodyDatas = new ArrayList<>();
            // getShowMaster returns null when its query throws. The loop then throws, the catch
            // below swallows it, and no adapter, decoration or index bar is set.
            List<ShowMasterBean> showMaster = getShowMaster();
            for (ShowMasterBean bean : showMaster) {
                ShowMasterDetaVo vo = new ShowMasterDetaVo();
                vo.setMasterName(bean.getMasterName());
                vo.setMasterId(bean.getMasterId());
                // Name, id and initials are copied into the view objects that both the adapter and
                // the index bar read.
                vo.setInitials(bean.getInitials());
                locationCityFragment.mBodyDatas.add(vo);
            }
            locationCityFragment.mAdapter = new ShowMasterAdapter(ctx, R.layout.meituan_item_select_city, locationCityFragment.mBodyDatas);
            //3.设置适配器
            locationCityFragment.mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(locationCityFragment.mAdapter) {
                @Override
                protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, final Object o) {
                    switch (layoutId) {
                        case R.layout.meituan_item_header:
                            final MeituanHeaderBean meituanHeaderBean = (MeituanHeaderBean) o;
                            RecyclerView rvCity = (RecyclerView) holder.getView(R.id.rvCity);
                            rvCity.setAdapter(new CommonAdapter<String>(ctx, R.layout.meituan_item_header_item, meituanHeaderBean.getCityList()) {
                                @Override
                                public void convert(final ViewHolder holder, final String s, int position) {
                                    TextView textView = (TextView) holder.getView(R.id.tvName);
                                    textView.setText(s);
                                    ViewGroup.LayoutParams lp = textView.getLayoutParams();
                                    // Flex grow is applied only when the item really has Flexbox
                                    // layout params, so the names in each row stretch to fill it.
                                    if (lp instanceof FlexboxLayoutManager.LayoutParams) {
                                        ((FlexboxLayoutManager.LayoutParams) textView.getLayoutParams()).setFlexGrow(1.0f);
                                    }
                                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ToastUtil.getInstance().showCenterMessage(ctx, s);
                                        }
                                    });
                                }
                            });
                            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(ctx);
                            layoutManager.setFlexDirection(FlexDirection.ROW);
                            layoutManager.setFlexWrap(FlexWrap.WRAP);
                            layoutManager.setJustifyContent(JustifyContent.SPACE_BETWEEN);
                            layoutManager.setAlignItems(AlignItems.STRETCH);
                            rvCity.setLayoutManager(layoutManager);
                            break;
                    }
                }
            };
            locationCityFragment.rv.setAdapter(locationCityFragment.mHeaderAdapter);
            // Title height is 35dp and font size 16sp, both converted to pixels. The header offset
            // is the wrapper's header count minus the headers that already have entries in
            // mSourceDatas, since those entries already occupy list positions. With mHeaderDatas
            // empty, this is simply the wrapper's count.
            locationCityFragment.rv.addItemDecoration(locationCityFragment.mDecoration = new SuspensionDecoration(ctx, locationCityFragment.mSourceDatas).setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, ctx.getResources().getDisplayMetrics()))
                    .setColorTitleBg(0xffefefef)
                    .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, ctx.getResources().getDisplayMetrics()))
                    .setColorTitleFont(ctx.getResources().getColor(R.color.col_666))
                    .setHeaderViewCount(locationCityFragment.mHeaderAdapter.getHeaderViewCount() - locationCityFragment.mHeaderDatas.size()));
            //4.添加分割线
            locationCityFragment.rv.addItemDecoration(new DividerItemDecoration(ctx, LinearLayoutManager.VERTICAL));
            //5.设置IndexBar
            locationCityFragment.indexBar.setmPressedShowTextView(locationCityFragment.tvSideBarHint)//设置HintTextView
                    .setNeedRealIndex(true)//设置需要真实的索引
                    .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                    .setHeaderViewCount(locationCityFragment.mHeaderAdapter.getHeaderViewCount() - locationCityFragment.mHeaderDatas.size());
            // Runs last because it calls mDecoration and the index bar, both of which are only set
            // up in the steps above.
            locationCityFragment.initDatas();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public List<ShowMasterBean> getShowMaster() {
        List<ShowMasterBean> showMasterBeanList = null;
        try {
            // The query result is returned as-is; null means the query threw and the error was
            // logged.
            showMasterBeanList = daoManager.queryList(daoManager.getDaoSession().getShowMasterBeanDao(), ShowMasterBeanDao.Properties.Did);
        } catch (Exception ex) {
            Logger.e(ex, Res.getResString(ctx, R.string.dao_exception));
            ex.printStackTrace();
        }
        return showMasterBeanList;
    }

    private void onItemClick() {
        locationCityFragment.mAdapter.setOnItemClickListener(new com.example.mdmf.parent.second.adapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The position indexes mBodyDatas, the same list ShowMasterAdapter holds and
                // initDatas sorts, so the stored object is the tapped entry itself.
                locationCityFragment.masterDetaVo = locationCityFragment.mBodyDatas.get(position);
                String txt = locationCityFragment.masterDetaVo.getMasterName();
                ToastUtil.getInstance().showCenterMessage(ctx, txt);
                locationCityFragment.back();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    public List<OldCityBean> getCity() {
        List<OldCityBean> cityBeanList = null;
        try {
            // Same pattern as getShowMaster, but for OldCityBean rows through queryLisrDesc; it
            // returns null if the query throws.
            cityBeanList = daoManager.queryLisrDesc(daoManager.getDaoSession().getOldCityBeanDao(), OldCityBeanDao.Properties.Did);
        } catch (Exception ex) {
            Logger.e(ex, Res.getResString(ctx, R.string.dao_exception));
            ex.printStackTrace();
        }
        return cityBeanList;
    }

    /**
     * Renders each search result as a single row showing the master's name. Being static, it holds
     * no reference to the presenter.
     */
    static class ItemAdapter extends BaseRecyclerAdapter<ShowMasterBean> {

        public ItemAdapter(Context ctx, LinkedList<ShowMasterBean> list) {
            super(ctx, list);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.recycler_search_item;
        }

        @Override
        public void bindData(RecyclerViewHolder holder, int position, ShowMasterBean item) {
            holder.getTextView(R.id.search_value).setText(item.getMasterName());
        }
    }
}
