/*
 * Shows the user's list of activity sign-ups and opens a detail page when one is tapped. initView
 * sets up the title bar, the list and pull-to-refresh. initMysign then posts a paged request whose
 * observer wraps the parsed response in a map under the key "mysign" and passes it to upStorage.
 * upStorage saves any returned items to the local database on an io thread, then on the main
 * thread updates the list through upStorageSign and ends the refresh or load-more indicator. The
 * presenter reads and writes the fragment's fields (rcMysign, refresh, page, toastConst), and
 * initView must run before any response arrives, because upStorageSign casts the adapter that
 * setRecycle installs.
 */
package com.example.mdmf.parent.second.frgment.mysign;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseRecyclerAdapter;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.base.RecyclerViewHolder;
import com.example.mdmf.parent.home.adapter.PagerIndex;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.util.LoginUtil;
import com.example.mdmf.parent.util.RecycleViewDivider;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mdmf.example.com.allutil.DensityUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.TextUtil;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dao.ApplyBeanDao;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.Apply;
import mdmf.example.com.querytool.dto.ApplyBean;

public class MySignPresenter implements BaseViewPresenter {
    private final String TAG = "MyCoursePresenter";
    MySignFragment fragment;
    Context ctx;
    Activity act;
    public HashMap<PagerIndex, RecyclerView> mPages;
    /**
     * Holds the fragment whose views and paging fields the presenter drives; ctx is used for
     * resources and toasts, and act supplies the Application for LoginUtil.
     */
    public MySignPresenter(MySignFragment fragment, Activity act, Context ctx) {
        this.fragment = fragment;
        this.act = act;
        this.ctx = ctx;
    }

    @Override
    public String getString() {
        return null;
    }

    @Override
    public void initView() {
        // initTab prepares the header, and setRecycle installs an ItemAdapter over an empty list
        // that later responses fill. Any exception here is logged and swallowed, so the fragment
        // still shows.
        try {
            initTab();
            setRecycle(fragment.rcMysign,new LinkedList<>());
            initRefreshLayout();
        } catch (Exception ex) {
            Logger.e(ex, Res.getResString(ctx, R.string.initview_exception));
            ex.printStackTrace();
        }
    }

    /**
     * 刷新布局的设置
     */
    private void initRefreshLayout() {
        // The fragment itself receives both pull-to-refresh and load-more callbacks; stopRefresh
        // later decides which of the two to finish.
        fragment.refresh.setOnRefreshLoadmoreListener(fragment);
        fragment.refresh.setRefreshHeader(new ClassicsHeader(ctx));
        fragment.refresh.setRefreshFooter(new ClassicsFooter(ctx));
    }

    /**
     * 填充内容
     */
    private void setRecycle(RecyclerView recyclerView, LinkedList<ApplyBean> beens) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Adds a vertical divider 1dp high (converted to pixels for the device density) in the
        // white config colour between rows.
        recyclerView.addItemDecoration(new RecycleViewDivider(ctx, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(ctx, 1), Res.getResColor(ctx, R.color.config_color_white)));
        // The adapter starts with the empty list passed in; upStorageSign either replaces this
        // data on page 1 or appends to it on later pages.
        ItemAdapter itemAdapter = new ItemAdapter(ctx, act, beens,this);
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // The tag is expected to be the ApplyBean that bindData attached to the row;
                // without it a data-error toast is shown instead of navigating.
                if (itemView.getTag()==null) {
                    ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.data_exception));
                }else {
                    ApplyBean bean =(ApplyBean)  itemView.getTag();
                    SignInfoFragment signInfoFragment = new SignInfoFragment();
                    // Every destination gets state, activityId and signType; SignInfoFragment
                    // reads signType to decide whether it must request data.
                    Bundle bundle = new Bundle();
                    bundle.putInt("state",bean.getState());
                    bundle.putString("activityId",bean.getActivityId());
                    bundle.putInt("signType",bean.getActivityType());
                    // Types 1–3 open SignInfoFragment with ids only, so it loads details itself.
                    // Type 4 also passes the whole bean as "activityInfo", which SignInfoFragment
                    // shows without a request. Type 5 opens MySignFinalFragment with the bean
                    // under "finalbean". Any other type does nothing on tap.
                    switch (bean.getActivityType()){
                        case 1:
                        case 2:
                        case 3:
                            signInfoFragment.setBundle(bundle);
                            fragment.startBaseFragment(signInfoFragment);
                            break;
                        case 4:
                            bundle.putParcelable("activityInfo",bean);
                            signInfoFragment.setBundle(bundle);
                            fragment.startBaseFragment(signInfoFragment);
                            break;
                        case 5:
                            //海选进入单独详情页
                            bundle.putParcelable("finalbean",bean);
                            MySignFinalFragment info = new MySignFinalFragment();
                            info.setBundle(bundle);
                            fragment.startBaseFragment(info);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 初始化tab导航
     */
    public void initTab() {
        fragment.title.setVisibility(View.VISIBLE);
        fragment.title.setText(fragment.getResString(R.string.myapply));
        fragment.title.setTextColor(fragment.getResColor(R.color.str_color_f38));
        fragment.back.setVisibility(View.VISIBLE);
        //绑定监听
        fragment.back.setOnClickListener(fragment);
    }

    @Override
    public void initWebView(String url) {}

    /**
     * Uses the refreshing state to tell the two cases apart: if a pull-to-refresh is active it is
     * finished, otherwise a load-more is assumed and finished. It is called after success, after
     * errors and after UI exceptions, so the indicator does not keep spinning.
     */
    private void stopRefresh() {
        //结束刷新或加载
        if (fragment.refresh.isRefreshing()) {
            fragment.refresh.finishRefresh();
        } else {
            fragment.refresh.finishLoadmore();
        }
    }

    /**
     * 发送请求
     */
    public void initMysign(String token,long code,int page,int pageSize){
        // The numeric code is sent as a string, and the response is parsed into Apply. The
        // "mysign" action becomes the map key that upStorage and its observer look up, so the
        // three places must use the same string.
        setRequestUtil(HttpModel.getApplyInfo(token, code + "", page, pageSize), HttpHost.APPLYINFO, getObserver("mysign"), Apply.class);
    }

    /**
     * 更新UI
     */
    private void upStorageSign(Object object){
        // A null response only shows a server-error toast; the list is left as it was.
        if (object == null) {
            ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.server_exception));
        }else {
            Apply apply = (Apply) object;
            // Only code 200 changes the list. Any other code, with the server message, is handed
            // to LoginUtil.checkCode together with the Application.
            if (apply.getCode()==200) {
                ItemAdapter adapter =(ItemAdapter) fragment.rcMysign.getAdapter();
                // Null data on page 1 means the user has no sign-ups, so the list is cleared; on a
                // later page it means there is nothing more to load, and the existing rows stay.
                if (apply.getData()==null) {
                    if (fragment.page==1) {
                        ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.myapply_no));
                        adapter.getmData().clear();
                        adapter.notifyDataSetChanged();
                    }else {
                        ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.add_no));
                        fragment.toastConst.setVisibility(View.GONE);
                    }
                } else {
                    int size = apply.getData().size();
                    // Page 1 replaces the rows and shows toastConst only when the result is empty.
                    // Later pages append, so page 1 with 10 items and then page 2 with 10 items
                    // gives 20 rows.
                    if (fragment.page==1) {
                        //首页加载直接替换原有数据
                        adapter.setmData(apply.getData());
                        adapter.notifyDataSetChanged();
                        if (size!=0) {
                            fragment.toastConst.setVisibility(View.GONE);
                        } else {
                            fragment.toastConst.setVisibility(View.VISIBLE);
                        }
                    }else {
                        //添加数据
                        adapter.getmData().addAll(apply.getData());
                        adapter.notifyDataSetChanged();
                    }
                }
            }else {
                // Non-200 codes are left to LoginUtil, which receives the code and the server
                // message.
                new LoginUtil(ctx).checkCode(apply.getCode(),apply.getMessage(),act.getApplication());
            }
        }
    }

    /**
     * 获取观察者
     */
    private Observer getObserver(String action) {
        // onNext wraps the single response in a one-entry map keyed by the action name; an
        // exception while doing so is logged and no UI update follows.
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }
            @Override
            public void onNext(@NonNull BaseObject baseObject) {
                try {
                    //将请求获取的数据存储数据库
                    ArrayMap<String, Object> map = new ArrayMap<>();
                    map.put(action, baseObject);
                    upStorage(map);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.e(ex, Res.getResString(ctx, R.string.model_exception));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A request failure only logs and ends the indicator; the current rows and the
                // page state stay untouched.
                e.printStackTrace();
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));
                //结束刷新或加载
                stopRefresh();
            }
            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * 存储至数据库中然后更新数据
     */
    private void upStorage(@NonNull Map<String, Object> map) throws Exception {
        // Emits the map once. subscribeOn moves the flatMap database work onto an io thread, and
        // observeOn brings the result back to the main thread for the view changes.
        Observable.just(map)
                //在子线程中操作数据库
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
                    @Override
                    public ObservableSource<Map<String, Object>> apply(@NonNull Map<String, Object> map) throws Exception {
                        try {
                            DaoManager daoManager = DaoManager.getInstance();
                            // Only the "mysign" entry with non-null data is saved. saveInTx
                            // receives the ApplyBean DAO, the ActivityId property and the getter
                            // name "getActivityId", which the DaoManager call uses for these rows.
                            if (map.containsKey("mysign") && map.get("mysign")!=null) {
                                Apply apply = (Apply) map.get("mysign");
                                if (apply.getData()!=null) {
                                    LinkedList<ApplyBean> beans = apply.getData();
                                    daoManager.saveInTx(daoManager.getDaoSession().getApplyBeanDao(), beans, ApplyBeanDao.Properties.ActivityId, "getActivityId", "报名列表");
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Logger.e(ex, Res.getResString(ctx, R.string.dao_exception)+" : MyCoursePresenter");
                        }
                        // The map is passed on unchanged whether or not the save succeeded, so a
                        // database error never blocks the list update.
                        return Observable.just(map);
                    }
                })
                //在主线程中更新UI
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {}

                    @Override
                    public void onNext(@NonNull Map<String, Object> map) {
                        try {
                            // The UI update and stopRefresh also run on the main thread; if
                            // upStorageSign throws, the catch still ends the indicator.
                            if (map.containsKey("mysign")) {
                                Object object = map.get("mysign");
                                upStorageSign(object);
                            }
                            //结束刷新或加载
                            stopRefresh();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Logger.e(ex, Res.getResString(ctx, R.string.view_exception));
                            //结束刷新或加载
                            stopRefresh();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        Logger.e(e, Res.getResString(ctx, R.string.http_exception));
                        //结束刷新或加载
                        stopRefresh();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 发送请求
     */
    private void setRequestUtil(Map<String, Object> map, String url, Observer observer, Class obj) {
        //检测是否网络可用
        fragment.isNetWork();
        // Posts through the RequestUtil singleton, first configured with ctx and act; the observer
        // receives the response parsed into the given class.
        RequestUtil.getInstance().setData(ctx, act).postRequest(map, url, observer, obj);
    }



    /**
     * Binds each ApplyBean to a recycler_mysign_item row: image, title, activity period, apply
     * time and count. The presenter reference is stored but not read in this class.
     */
    static class ItemAdapter extends BaseRecyclerAdapter<ApplyBean> {
        Activity act;
        MySignPresenter presenter;
        public ItemAdapter(Context ctx, Activity act, List<ApplyBean> list,MySignPresenter presenter) {
            super(ctx, list);
            this.act = act;
            this.presenter = presenter;
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.recycler_mysign_item;
        }

        @Override
        public void bindData(RecyclerViewHolder holder, int position, ApplyBean item) {
            try {
                // Stores the bean on the row layout so the click listener in setRecycle can read
                // it back.
                holder.getConstraintLayout(R.id.flexble_const).setTag(item);
                ImageView icon = holder.getImageView(R.id.apply_head_portrait);
                // Loads the image from the bean's URL with Glide, shows final_img if loading
                // fails, and caches the source data on disk.
                Glide.with(act).load(item.getImg()).error(R.drawable.final_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(icon);
                //设置标题
                holder.getTextView(R.id.title).setText(item.getActivityname());
                //设置活动时间
                TextView applyData = holder.getTextView(R.id.apply_data);
                String start = item.getStart();
                String end = item.getEnd();
                // The period line is hidden when TextUtil.isTextBlank returns an empty string for
                // either end.
                if ("".equals(TextUtil.isTextBlank(start)) || "".equals(TextUtil.isTextBlank(end))) {
                    applyData.setVisibility(View.GONE);
                } else {
                    // Both values must be longer than 10 characters; each is then cut to its first
                    // 10 (indexes 0–9) and formatted into default_flexble_data. A 19-character
                    // start keeps only its first 10 characters.
                    if (start.length() > 10 && end.length() > 10) {
                        applyData.setVisibility(View.VISIBLE);
                        String startTime = start.substring(0, 10);
                        String endTime = end.substring(0, 10);
                        String time = String.format(Res.getResString(act, R.string.default_flexble_data), startTime, endTime);
                        applyData.setText(time);
                    } else {
                        // When the times are too short, type 5 items still show a fixed period,
                        // and every other type hides the line.
                        if (item.getActivityType()==5){
                            applyData.setVisibility(View.VISIBLE);
                            String time = String.format(Res.getResString(act, R.string.default_flexble_data), "2018-07-10", "2018-08-19");
                            applyData.setText(time);
                        }else {
                            applyData.setVisibility(View.GONE);
                        }

                    }
                }
                //设置申请日期
                String applyTime = String.format(Res.getResString(act, R.string.myapply_time), item.getApplyTime());
                holder.getTextView(R.id.apply_time).setText(applyTime);

                //设置申请人数
                String applyNumber = String.format(Res.getResString(act, R.string.myapply_yes), item.getActual());
                holder.getTextView(R.id.apply_number).setText(applyNumber);
            } catch (Exception ex) {
                // A binding error is only printed, so that row may be left partly filled while the
                // rest of the list still binds.
                ex.printStackTrace();
            }
        }
    }
}
