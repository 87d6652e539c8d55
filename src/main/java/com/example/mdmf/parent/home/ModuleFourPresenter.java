/*
 * Builds and fills the mall tab. It inflates the tab layout into the controller view, binds its
 * widgets, and sets up three lists: a flexbox grid of mall categories and two two-column section
 * lists, one for partitioned goods and one for hot goods. initView sets everything up with empty
 * data and then sends three requests through ModuleFourHttpModel. upTypeRecycler and
 * upPartitionRecycle later swap new data into the adapters installed here. Both section lists
 * share one spacing decoration, so it is reset and removed before a list is rebuilt. register
 * keeps a single static local broadcast receiver tied to the controller.
 */
package com.example.mdmf.parent.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.mdmf.parent.ActivityAction;
import com.example.mdmf.parent.MainActivity;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.home.adapter.MallPartitionAdapter;
import com.example.mdmf.parent.home.adapter.PagerIndex;
import com.example.mdmf.parent.home.section.MySection;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.activity.mall.list.MallListActivity;
import com.example.mdmf.parent.second.activity.webview.WebViewActivity;
import com.example.mdmf.parent.second.adapter.CommonAdapter;
import com.example.mdmf.parent.second.adapter.ViewHolder;
import com.example.mdmf.parent.second.broadcast.ModuleFourFragmentBroadcast;
import com.example.mdmf.parent.util.DialogUtil;
import com.example.mdmf.parent.util.LoginUtil;
import com.example.mdmf.parent.util.MallGridSpacesItemMiddleDecoration;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dto.vo.DistrictCommodityVo;
import mdmf.example.com.querytool.dto.vo.DistrictHotCommodityVo;
import mdmf.example.com.querytool.dto.vo.ListGoodsBean;
import mdmf.example.com.querytool.dto.vo.MallTypeListVo;

/**
 * Presenter for the mall tab; it owns no views itself and writes into the bound fields of
 * ModuleFourController.
 */
public class ModuleFourPresenter implements BaseViewPresenter {
    ModuleFourHttpModel httpMode;
    ModuleFourController controller;
    MallGridSpacesItemMiddleDecoration mallGridSpacesItemMiddleDecoration;

    public HashMap<PagerIndex, RecyclerView> mPages;
    // The receiver registered last, kept so that it can be unregistered before a new one is added.
    private static ModuleFourFragmentBroadcast sModuleFourBroadcast;
    Activity  act;          // 上下文
    Context ctx;          // 上下文
    /**
     * The HTTP model is built with this presenter, so it exists before initView sends any request.
     * The spacing decoration is built once here and shared by both section lists for the
     * presenter's lifetime.
     */
    public ModuleFourPresenter(ModuleFourController controller, Activity act, Context ctx) {
        this.controller = controller;
        this.act = act;
        this.ctx = ctx;
        httpMode = new ModuleFourHttpModel(this, act, ctx);

        // The same pixel size is passed for both spacing values, so the gaps between columns and
        // between rows are equal.
        int space = ctx.getResources().getDimensionPixelSize(R.dimen.margin_size_1_5);
        mallGridSpacesItemMiddleDecoration = new MallGridSpacesItemMiddleDecoration(space, space);
    }

    @Override
    public void initView() {
        // Order matters here. initTab inflates the layout and binds the controller's fields, and
        // every later step reads those fields, so it must run first. getPageInfo goes last, so
        // that all lists and adapters exist before any request is sent.
        try {
            initTab();
            initRefreshLayout();
            initType(new LinkedList<MallTypeListVo.DataBean>());
            initPartitionX(controller.reHotMall);
            initPartitionX(controller.rePartitionMall);
            getPageInfo();
        } catch (Exception ex) {
            Logger.e(ex, Res.getResString(ctx, R.string.initview_exception));
            ex.printStackTrace();
        }
    }

    @Override
    public String getString() {
        return "";
    }

    @Override
    public void initWebView(String url) {

    }

    public void initTab() {
        // Inflating with the controller as root attaches the layout to it, and ButterKnife then
        // resolves the controller's @BindView fields against that tree.
        LayoutInflater.from(ctx).inflate(R.layout.fragment_module_four, controller);
        ButterKnife.bind(controller);

        controller.title.setVisibility(View.VISIBLE);
        controller.title.setText(Res.getResString(ctx, R.string.module_four));
        controller.title.setTextColor(Res.getResColor(ctx, R.color.view_color_item_title));
        controller.tvHint.setText(Res.getResString(ctx, R.string.mall_search_hint));
    }

    /**
     * Sends the category, partition and hot-goods requests in that order.
     */
    public void getPageInfo() {
        getMallTypeInfo();
        getPartitionInfo();
        getPartitionHotInfo();
    }

    /**
     * initView calls this with an empty list, and upTypeRecycler replaces the data later.
     */
    public void initType(List<MallTypeListVo.DataBean> m) {
        controller.rvMallType.setAdapter(
                new CommonAdapter<MallTypeListVo.DataBean>(ctx, R.layout.recycler_mall_type_item, m) {
                    @Override
                    public void convert(ViewHolder holder, final MallTypeListVo.DataBean mallData, final int position) {
                        // The item is stored as the view's tag, so the click handler for positions
                        // other than 0 can read it back.
                        holder.getConvertView().setTag(mallData);

                        // size comes from the list handed to initType, not from the adapter's
                        // current data, and getCont turns it into the item's width share below.
                        int size = m.size();

                        ImageView ivtTpe = holder.getView(R.id.iv_type);
                        Glide.with(act)
                                .load(mallData.getSortPicture())
                                .error(R.drawable.default_error)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)     //磁盘缓存原始图片
                                .into(ivtTpe);
                        TextView tvType = holder.getView(R.id.tv_type);
                        String value;
                        // Names longer than four characters are cut to their first four
                        // characters; a six-character name shows only four.
                        if (mallData.getSortName().length() > 4) {
                            value = mallData.getSortName().substring(0, 4);
                        } else {
                            value = mallData.getSortName();
                        }
                        tvType.setText(value);

                        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The first category acts as the recharge entry rather than
                                // opening a category list, and it requires a login.
                                if (position == 0) {
                                    Bundle b = new Bundle();
                                    LoginUtil loginUtil = new LoginUtil(ctx);
                                    // The bundle b is given to isLogin; when that reports no
                                    // login, the same bundle is passed on to SecondActivity below.
                                    if (loginUtil.isLogin(b)) {
                                        // A userType of 0 gets a dialog instead of the recharge
                                        // page; the dialog's confirm action goes through
                                        // MainActivity's registerAuthentication.
                                        if (controller.appliction.userType == 0) {
                                            new DialogUtil().toastDialog(act, ctx,
                                                    R.string.app_recharge_toast,
                                                    R.string.default_reliable,
                                                    new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (act instanceof MainActivity) {
                                                        ((MainActivity)act).registerAuthentication();
                                                        // userType is read again after
                                                        // registerAuthentication, and SecondActivity opens
                                                        // for the experience mechanism selection only if it
                                                        // is still 0.
                                                        if (controller.appliction.userType == 0) {
                                                            Bundle b = new Bundle();
                                                            b.putString("mechanism", "experience");
                                                            b.putString("selectionMechanism", "selectionMechanism");
                                                            b.putString("key", "identMechanism");
                                                            Res.startActivity(act, b, SecondActivity.class);
                                                        }
                                                    } else {
                                                        // Without a MainActivity host,
                                                        // registerAuthentication cannot be reached, so only
                                                        // an error toast is shown.
                                                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
                                                    }
                                                }
                                            });
                                        } else {
                                            // Any other userType goes straight to the recharge web
                                            // page.
                                            b.putString("key", "recharge");
                                            b.putString("recharge", HttpHost.MALL_RECHARGE);
                                            Res.startActivity(act, b, WebViewActivity.class);
                                        }
                                    } else {
                                        Intent intent = new Intent();
                                        intent.setClass(act, SecondActivity.class);
                                        intent.putExtras(b);
                                        act.startActivity(intent);
                                    }
                                } else {
                                    // The click does nothing if the tag is not a category item.
                                    if (v.getTag() instanceof MallTypeListVo.DataBean) {
                                        MallTypeListVo.DataBean data = (MallTypeListVo.DataBean)v.getTag();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("key", "mallType");
                                        bundle.putParcelable("mallType", data);
                                        Res.startActivity(act, bundle, MallListActivity.class);
                                    }
                                }
                            }
                        });

                        // The flex basis is the share of the row width each item takes. With 6
                        // items getCont returns 0.33, giving three per row; with 8 items it
                        // returns 0.25, giving four per row.
                        FlexboxLayoutManager.LayoutParams layoutParams =
                                (FlexboxLayoutManager.LayoutParams) holder.getConvertView().getLayoutParams();
                        layoutParams.setFlexBasisPercent(getCont(size));
                    }
                });



        final FlexboxLayoutManager manager = new FlexboxLayoutManager(ctx);
        manager.setFlexDirection(FlexDirection.ROW);  // 主轴为水平方向
        manager.setFlexWrap(FlexWrap.WRAP);   // 项目将在必要时沿主轴换行到多行上(同时新行将在交叉轴上叠放在之前的行上)
        manager.setJustifyContent(JustifyContent.SPACE_BETWEEN);  //它定义了项目在主轴上的排列方式
        manager.setAlignItems(AlignItems.STRETCH);  //它定义了当前行中项目在跨轴上的对齐方式

        controller.rvMallType.setLayoutManager(manager);
    }


    /**
     * 刷新商城类型列表
     */
    public void upTypeRecycler(MallTypeListVo ml) {
        // A null response only shows a network-error toast. If no adapter is set because initType
        // hasn't run, the new data is dropped.
        if (ml != null) {
            List<MallTypeListVo.DataBean> m = ml.getData();
            if (controller.rvMallType.getAdapter() != null) {
                CommonAdapter adapter = (CommonAdapter) controller.rvMallType.getAdapter();
                adapter.setDatas(m);
                adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.http_exception));
        }
    }


    /**
     * Picks the row share from the item count. Multiples of 3 give 1/3 rounded to 0.33, and every
     * other count gives 0.25. A count of 0 or 12 matches the first branch, so both also get 0.33.
     */
    public float getCont(int size) {
         if(size % 3 == 0){
            return (float)div(1, 3, 2);
        } else if (size % 4 == 0)  {
             return (float)div(1, 4, 2);
        } else  {
             return (float)div(1, 4, 2);
        }
    }


    /**
     * 提供(相对)精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }

        // Going through Double.toString lets BigDecimal see the short decimal form, such as 1.0,
        // rather than the binary expansion of the double. Examples: div(1, 3, 2) = 0.33 and div(1,
        // 4, 2) = 0.25. A zero divisor makes BigDecimal.divide throw ArithmeticException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));

        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }



    /**
     * true targets the partition list and false the hot list; the same flag is carried into the
     * header sections that getSection builds.
     */
    public void upPartitionRecycle(BaseObject in, boolean flag) {
        if (flag) {
            upRecycler(in, controller.rePartitionMall, true);
        } else {
            upRecycler(in, controller.reHotMall, false);
        }
    }

    /**
     * Rebuilds the list instead of reusing its adapter. The shared decoration is reset and removed
     * first because initPartitionX adds it again, and skipping the removal would stack it twice on
     * this view. initPartitionX also installs a new adapter, so the getAdapter call afterwards
     * returns that one, which then receives the sections. A view without a MallPartitionAdapter is
     * left as it is, and any exception is only printed.
     */
    private void upRecycler(BaseObject in, RecyclerView view, boolean flag) {
        try {
            if (view.getAdapter() != null && view.getAdapter() instanceof MallPartitionAdapter) {
                mallGridSpacesItemMiddleDecoration.setIndex(0);
                view.removeItemDecoration(mallGridSpacesItemMiddleDecoration);
                initPartitionX(view);
                MallPartitionAdapter mallAdapter = (MallPartitionAdapter) view.getAdapter();
                mallAdapter.setIndex(0);
                mallAdapter.setNewData(getSection(in, flag));
                mallAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void initPartitionX(RecyclerView rv){
        // Two columns, and nested scrolling is turned off for this list. The adapter starts with
        // an empty section list, and item child clicks go to the controller.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ctx, 2);
        // This is the one decoration instance shared with the other list, which is why upRecycler
        // removes it before calling this again.
        rv.addItemDecoration(mallGridSpacesItemMiddleDecoration);
        rv.setLayoutManager(gridLayoutManager);
        rv.setNestedScrollingEnabled(false);
        rv.setHasFixedSize(true);
        MallPartitionAdapter mAdapter =
                                    new MallPartitionAdapter(ctx, act, this, R.layout.recycler_mall_item,
                                                    R.layout.foot_four_layout, new ArrayList<MySection>());
        rv.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(controller);
    }


    /**
     * Flattens a response into header and item sections. For a partition response, each district
     * that has goods gives a header with its label, flag, id and the district itself in t, then
     * one item per good. Districts with no goods are skipped, so districts with 3 and 0 goods give
     * 4 entries. A hot response gives one header with id 0, then its goods. Null data or any other
     * type returns an empty list.
     */
    private List<MySection> getSection(BaseObject in, boolean flag) {
        List<MySection> mlist = new ArrayList<>();
        if (in instanceof DistrictCommodityVo) {
            List<DistrictCommodityVo.DataBean> bb = ((DistrictCommodityVo)in).getData();
            if (bb != null) {
                for (int i = 0; i < bb.size(); i++) {

                    List<ListGoodsBean> mList = bb.get(i).getListGoods();
                    if (mList.size() > 0) {
                        MySection mySection = new MySection(true, bb.get(i).getLabelName(), flag, bb.get(i).getId());
                        mySection.t = bb.get(i);
                        mlist.add(mySection);
                        for (ListGoodsBean listGoodsBean : mList) {
                            mlist.add(new MySection(listGoodsBean));
                        }
                    }
                }
            }
        } else if (in instanceof DistrictHotCommodityVo) {
            List<ListGoodsBean> listGoodsBean = ((DistrictHotCommodityVo)in).getData();
            if (listGoodsBean != null && listGoodsBean.size() > 0) {
                mlist.add(new MySection(true, "热门商品", flag, 0));
                for (ListGoodsBean bean : listGoodsBean) {
                    mlist.add(new MySection(bean));
                }
            }
        }
        return mlist;
    }


    private void initRefreshLayout() {
        // The controller receives both refresh and load-more callbacks, but load-more is switched
        // off below, so only pull-to-refresh fires.
        controller.refresh.setOnRefreshLoadmoreListener(controller);
        // 设置 Header 为 经典样式
        controller.refresh.setRefreshHeader(new ClassicsHeader(ctx));
        // 设置 Footer 为 经典样式
        controller.refresh.setRefreshFooter(new ClassicsFooter(ctx));
        // 设置是否开启上拉加载
        controller.refresh.setEnableLoadmore(false);
    }

    /**
     * Ends whichever gesture is running: the refresh if one is in progress, otherwise a load-more.
     */
    public void stopRefresh() {
        if (controller.refresh.isRefreshing()) {
            controller.refresh.finishRefresh();
        } else {
            controller.refresh.finishLoadmore();
        }
    }

    /**
     * 获取商城类型列表
     */
    public void getMallTypeInfo() {
        // Each request pairs an endpoint with an observer built from a request code and the class
        // the response is read as; the partition and hot requests below follow the same pattern.
        httpMode.setRequestUtil(null, HttpHost.MALL_MALLTYPE_LIST,
                httpMode.getObserver("10070"), MallTypeListVo.class);
    }

    /**
     * 获取商品分类标签列表
     */
    public void getPartitionInfo() {
        httpMode.setRequestUtil(null, HttpHost.MALL_PARTITION_LIST,
                httpMode.getObserver("10074"), DistrictCommodityVo.class);
    }
    
    /**
     * 获取热门商品
     */
    public void getPartitionHotInfo() {
        httpMode.setRequestUtil(null, HttpHost.MALL_PARTITION_HOT_LIST,
                httpMode.getObserver("10081"), DistrictHotCommodityVo.class);
    }


    /**
     * 注册广播接收器
     */
    public void register() {
        // Each call replaces the previously registered local receiver for MODULEFOUR_CONTROLLER.
        if (sModuleFourBroadcast != null) {
            // Because the field is static, this also removes a receiver registered by another
            // presenter instance. LocalBroadcastManager keeps delivery inside this app's process.
            LocalBroadcastManager.getInstance(ctx).unregisterReceiver(sModuleFourBroadcast);
        }
        // The new receiver is bound to the current controller.
        sModuleFourBroadcast = new ModuleFourFragmentBroadcast(controller);
        IntentFilter intentFilterRegist = new IntentFilter(ActivityAction.MODULEFOUR_CONTROLLER);
        //注册广播
        LocalBroadcastManager.getInstance(ctx).registerReceiver(sModuleFourBroadcast, intentFilterRegist);
    }
}
