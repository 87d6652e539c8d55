/*
 * Shows a paged list of shows fetched with request type 0. Each row is marked with an auditing
 * label, and no click action is attached. initView sets up the title bar, the pull-to-refresh and
 * load-more layout, and the list, and initAuditingOk then posts the paged request. The reply is
 * wrapped in a map under "myupload", and upStorage saves its shows on an io thread. Then, on the
 * main thread, upStorageAuditing replaces the rows when fragment.page is 1 and appends them
 * otherwise. The fragment's refresh, rcAuditing, temporaryConst and page fields are shared state,
 * so initView has to run before any reply arrives.
 */
package com.example.mdmf.parent.second.frgment.myupload;

import android.app.Activity;
import android.content.Context;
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
import com.example.mdmf.parent.util.LinSpacesItemDecoration;
import com.example.mdmf.parent.util.LoginUtil;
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

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dao.AuditingBeanDao;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.Auditing;
import mdmf.example.com.querytool.dto.AuditingBean;

public class AuditingPresenter implements BaseViewPresenter {
    private final String TAG = "MyUploadPresenter";

    public HashMap<PagerIndex, RecyclerView> mPages;

    /**
     * The fragment supplies the views and the paging state; act is used for Glide and LoginUtil's
     * application, and ctx for resources and toasts.
     */
    AuditingFragment fragment;
    Activity act;
    Context ctx;

    public AuditingPresenter(AuditingFragment fragment, Activity act, Context ctx) {
        this.fragment = fragment;
        this.act = act;
        this.ctx = ctx;
    }

    @Override
    public void initView() {
        // If one setup step throws, the steps after it are skipped and the error is only logged.
        try {
            initTab();
            initRefreshLayout();
            setAutidingRecycle(fragment.rcAuditing);
        } catch (Exception e) {
            Logger.e(e, Res.getResString(ctx, R.string.initview_exception));
            e.printStackTrace();
        }
    }

    @Override
    public void initWebView(String mURL) {
    }

    @Override
    public String getString() {
        return null;
    }

    //初始化刷新布局
    private void initRefreshLayout() {
        // The fragment receives both pull-to-refresh and load-more events.
        fragment.refresh.setOnRefreshLoadmoreListener(fragment);
        fragment.refresh.setRefreshHeader(new ClassicsHeader(ctx));
        fragment.refresh.setRefreshFooter(new ClassicsFooter(ctx));
    }

    private void setAutidingRecycle(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(ctx);

        recyclerView.setLayoutManager(layoutManager);
        // Size is declared fixed, so adapter changes are not expected to resize the RecyclerView
        // itself.
        recyclerView.setHasFixedSize(true);

        // Row spacing is the margin_size_10 dimension, read as whole pixels.
        int space = ctx.getResources().getDimensionPixelSize(R.dimen.margin_size_10);
        recyclerView.addItemDecoration(new LinSpacesItemDecoration(0, space));

        // The adapter starts with an empty list and must remain an ItemAdapter, because
        // upStorageAuditing casts rcAuditing's adapter back to this type.
        ItemAdapter adapter = new ItemAdapter(ctx, act, new LinkedList<>(), this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The back button's clicks go to the fragment, which is its click listener.
     */
    public void initTab() {
        fragment.title.setVisibility(View.VISIBLE);
        fragment.title.setText(fragment.getResString(R.string.auditing));
        fragment.title.setTextColor(fragment.getResColor(R.color.str_color_f38));
        fragment.back.setVisibility(View.VISIBLE);
        fragment.back.setOnClickListener(fragment);
    }

    //添加获取的网络数据到本地并更新UI
    private void upStorageAuditing(Object object) {
        // A null reply only toasts a server error and changes no rows.
        if (object == null) {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.server_exception));
        } else {
            Auditing dto = (Auditing) object;
            // Only code 200 touches the list. Other codes go with their message to
            // LoginUtil.checkCode.
            if (dto.getCode() == 200) {
                ItemAdapter adapter = (ItemAdapter) fragment.rcAuditing.getAdapter();
                if (dto.getData() == null) {
                    // A null data block on page 1 only toasts, leaving the rows and placeholder as
                    // they were. On later pages it toasts and makes the list visible again.
                    if (fragment.page == 1) {
                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.myupload_no));
                    } else {
                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.add_no));
                        fragment.temporaryConst.setVisibility(View.GONE);
                        fragment.rcAuditing.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (dto.getData().getShows() != null) {
                        int n = dto.getData().getShows().size();
                        // Page 1 replaces the adapter's list, and later pages append to it. For
                        // example, 8 shows followed by 8 more give 16 rows. An empty page-1 list
                        // clears the rows but leaves the placeholder and list visibility
                        // unchanged.
                        if (fragment.page == 1) {
                            adapter.setmData(dto.getData().getShows());
                            adapter.notifyDataSetChanged();
                            if (n != 0) {
                                fragment.temporaryConst.setVisibility(View.GONE);
                                fragment.rcAuditing.setVisibility(View.VISIBLE);
                            }
                        } else {
                            adapter.getmData().addAll(dto.getData().getShows());
                            adapter.notifyDataSetChanged();
                        }
                    } else if (fragment.page == 1) {
                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.myupload_no));
                    } else {
                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.add_no));
                    }
                    // This runs only when a data block was present; upStorage's observer calls
                    // stopRefresh again once this method returns.
                    stopRefresh();
                }
            } else {
                LoginUtil cu = new LoginUtil(ctx);
                cu.checkCode(dto.getCode(), dto.getMessage(), act.getApplication());
            }
        }
    }

    /**
     * Stops the refresh header if a refresh is in progress, otherwise the load-more footer.
     */
    private void stopRefresh() {
        //结束刷新
        if (fragment.refresh.isRefreshing())
            fragment.refresh.finishRefresh();
        else
            fragment.refresh.finishLoadmore();
    }

    /**
     * Type 0 selects this list's entries in the shared MYUPLOAD request. guid is sent as a decimal
     * string, and start and limit page the results.
     */
    public void initAuditingOk(String token, long guid, int start, int limit) {
        int type = 0;
        setRequestUtil(HttpModel.getMyUpload(token, guid + "", start, limit, type), HttpHost.MYUPLOAD, getObserver("myupload"), Auditing.class);
    }

    //网络请求成功后异步修改数据
    private Observer getObserver(String action) {
        // The reply is keyed by action in a map, and upStorage and its observer look it up under
        // "myupload".
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull BaseObject baseObject) {
                try {
                    ArrayMap<String, Object> map = new ArrayMap<>();
                    map.put(action, baseObject);
                    upStorage(map);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(e, Res.getResString(ctx, R.string.model_exception));
                    stopRefresh();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));
                stopRefresh();
            }

            @Override
            public void onComplete() {
            }
        };
    }

    private void upStorage(@NonNull Map<String, Object> map) throws Exception {
        // The save runs on an io thread, and the list update is observed on the main thread.
        Observable.just(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
                    @Override
                    public ObservableSource<Map<String, Object>> apply(@NonNull Map<String, Object> map) throws Exception {
                        // Database errors are logged and swallowed, and the map still flows on, so
                        // the list updates even when saving fails.
                        try {
                            //拿到数据根据表存进相应的表中
                            DaoManager daoManager = DaoManager.getInstance();
                            if (map.containsKey("myupload")) {
                                if (map.get("myupload") != null) {
                                    Auditing dto = (Auditing) map.get("myupload");
                                    if (dto.getData() != null) {
                                        if (dto.getData().getShows() != null) {
                                            LinkedList<AuditingBean> list = dto.getData().getShows();
                                            // All shows go to the AuditingBean DAO in one saveInTx
                                            // call, together with the ShowId property and the
                                            // getter name "getShowId".
                                            daoManager.saveInTx(daoManager.getDaoSession().getAuditingBeanDao(), list, AuditingBeanDao.Properties.ShowId, "getShowId", "我的上传");
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.e(e, Res.getResString(ctx, R.string.dao_exception) + " : " + TAG);
                        }
                        return Observable.just(map);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Map<String, Object> map) {
                        try {
                            if (map.containsKey("myupload")) {
                                Object object = map.get("myupload");
                                upStorageAuditing(object);
                            }
                            // The indicator stops after every reply, with or without a "myupload"
                            // entry.
                            stopRefresh();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.e(e, Res.getResString(ctx, R.string.view_exception));
                            stopRefresh();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        Logger.e(e, Res.getResString(ctx, R.string.http_exception));
                        stopRefresh();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * fragment.isNetWork() runs before RequestUtil posts map to url and delivers the reply, read
     * as the obj class, to observer.
     */
    private void setRequestUtil(Map<String, Object> map, String url, Observer observer, Class obj) {
        fragment.isNetWork();
        RequestUtil.getInstance().setData(ctx, act).postRequest(map, url, observer, obj);
    }

    /**
     * Binds each AuditingBean into a recycler_upload_item row. Rows get no tag, and the list has
     * no click listener.
     */
    static class ItemAdapter extends BaseRecyclerAdapter<AuditingBean> {

        Activity act;
        AuditingPresenter presenter;

        public ItemAdapter(Context context, Activity act, List<AuditingBean> data, AuditingPresenter presenter) {
            super(context, data);
            this.act = act;
            this.presenter = presenter;
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.recycler_upload_item;
        }

        @Override
        public void bindData(RecyclerViewHolder holder, int position, AuditingBean item) {
            ImageView imageView = holder.getImageView(R.id.upload_bg);
            // The image load follows the activity's lifecycle and caches the source image on disk.
            Glide.with(act)
                    .load(item.getPicture())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);

            TextView auditLabel = holder.getTextView(R.id.auditing_label);
            // The auditing label is made visible on every row bound here.
            auditLabel.setVisibility(View.VISIBLE);

            TextView tv = holder.getTextView(R.id.show_time);
            tv.setText(item.getDuration());

            TextView times = holder.getTextView(R.id.time);
            times.setText(item.getPublishtime());

            TextView name = holder.getTextView(R.id.upload_name);
            name.setText(item.getName());
        }
    }
}
