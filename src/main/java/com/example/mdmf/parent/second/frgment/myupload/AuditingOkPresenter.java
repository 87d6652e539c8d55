/*
 * Shows a paged list of shows (AuditingBean rows) fetched with request type 2, and opens a web
 * view page for a row when it is tapped. initView sets up the title bar, the pull-to-refresh and
 * load-more layout, and the list with its adapter. initAuditingOk then posts a paged request. The
 * response observer wraps the reply in a map under "myupload", and upStorage saves its shows on an
 * io thread. Then, on the main thread, upStorageAuditing replaces the rows when fragment.page is 1
 * and appends them otherwise. The presenter shares the fragment's refresh, rcAuditing,
 * temporaryConst and page fields, so initView has to run before any reply arrives.
 */
package com.example.mdmf.parent.second.frgment.myupload;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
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
import com.example.mdmf.parent.second.frgment.webview.WebViewFragment;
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
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dao.AuditingBeanDao;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.Auditing;
import mdmf.example.com.querytool.dto.AuditingBean;

public class AuditingOkPresenter implements BaseViewPresenter {
    private final String TAG = "MyUploadPresenter";

    public HashMap<PagerIndex, RecyclerView> mPages;

    /**
     * The fragment supplies the views and the paging state; act is used for Glide and for the
     * application handed to LoginUtil, and ctx for resources and toasts.
     */
    AuditingOkFragment fragment;
    Activity act;
    Context ctx;

    public AuditingOkPresenter(AuditingOkFragment fragment, Activity act, Context ctx) {
        this.fragment = fragment;
        this.act = act;
        this.ctx = ctx;
    }

    @Override
    public void initView() {
        // The setup steps run in order inside one try, so if one throws, the steps after it are
        // skipped and the error is only logged.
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
        // The fragment itself receives both pull-to-refresh and load-more events.
        fragment.refresh.setOnRefreshLoadmoreListener(fragment);
        fragment.refresh.setRefreshHeader(new ClassicsHeader(ctx));
        fragment.refresh.setRefreshFooter(new ClassicsFooter(ctx));
    }

    private void setAutidingRecycle(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(ctx);

        recyclerView.setLayoutManager(layoutManager);
        // Size is not declared fixed, so the RecyclerView may re-measure itself when paging
        // changes the adapter's content.
        recyclerView.setHasFixedSize(false);

        // The divider is 1 dip tall, converted by DensityUtil.dip2px, and drawn in the bg_gray_1f1
        // color.
        int margin = DensityUtil.dip2px(ctx, 1);
        int color = Res.getResColor(ctx, R.color.bg_gray_1f1);
        recyclerView.addItemDecoration(new RecycleViewDivider(ctx, LinearLayoutManager.VERTICAL, margin, color));

        // The adapter starts with an empty list. upStorageAuditing later fetches it back from
        // rcAuditing with a cast to ItemAdapter, so it must stay the adapter of this list.
        ItemAdapter adapter = new ItemAdapter(ctx, act, new LinkedList<>(), this);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // bindData stores each row's AuditingBean as a tag on the video_const layout. If
                // the clicked item view yields no bean, a toast reports a data error and nothing
                // opens.
                AuditingBean dto = (AuditingBean) itemView.getTag();
                if (dto != null) {
                    // The show id and name travel in a Bundle under fixed keys, with "show" under
                    // "key" and HttpHost.RUNSHOW under "show". Renaming a key here changes what
                    // the web view fragment receives.
                    Bundle bundle = new Bundle();
                    bundle.putString("key", "show");
                    bundle.putString("show", HttpHost.RUNSHOW);
                    bundle.putString("showId", dto.getShowId());
                    bundle.putString("showName", dto.getName());

                    WebViewFragment webViewFragment = new WebViewFragment();
                    webViewFragment.setBundle(bundle);
                    fragment.startBaseFragment(webViewFragment);
                } else
                    ToastUtil.getInstance().showCenterMessage(ctx, "数据错误！");
            }
        });
    }

    /**
     * The back button's clicks go to the fragment, which is its click listener.
     */
    public void initTab() {
        fragment.title.setVisibility(View.VISIBLE);
        fragment.title.setText(fragment.getResString(R.string.auditing_ok));
        fragment.title.setTextColor(fragment.getResColor(R.color.str_color_f38));
        fragment.back.setVisibility(View.VISIBLE);
        fragment.back.setOnClickListener(fragment);
    }

    //添加获取的网络数据到本地并更新UI
    private void upStorageAuditing(Object object) {
        // A null reply only toasts a server error; the rows and the placeholder stay as they were.
        if (object == null) {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.server_exception));
        } else {
            Auditing dto = (Auditing) object;
            // Only code 200 updates the list. Any other code goes with its message to
            // LoginUtil.checkCode.
            if (dto.getCode() == 200) {
                // This cast relies on setAutidingRecycle having installed an ItemAdapter on
                // rcAuditing.
                ItemAdapter adapter = (ItemAdapter) fragment.rcAuditing.getAdapter();
                if (dto.getData() == null) {
                    // On page 1, a null data block toasts, clears the list and shows the placeholder.
                    // On later pages, the list made visible by an earlier page is shown again.
                    if (fragment.page == 1) {
                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.myupload_no));
                        adapter.getmData().clear();
                        adapter.notifyDataSetChanged();
                        fragment.temporaryConst.setVisibility(View.VISIBLE);
                        fragment.rcAuditing.setVisibility(View.GONE);
                    } else {
                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.add_no));
                        fragment.temporaryConst.setVisibility(View.GONE);
                        fragment.rcAuditing.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Non-null shows on page 1 replace the adapter's list, so later pages append
                    // to that list. For example, 10 shows on page 1 and then 10 on page 2 give 20
                    // rows. An empty page-1 list clears the rows but leaves the placeholder and
                    // list visibility unchanged.
                    if (dto.getData().getShows() != null) {
                        int n = dto.getData().getShows().size();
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
                    } else{
                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.add_no));
                    }
                }
            } else {
                LoginUtil cu = new LoginUtil(ctx);
                cu.checkCode(dto.getCode(), dto.getMessage(), act.getApplication());
            }
        }
    }

    /**
     * Stops whichever indicator is running: the refresh header if a refresh is in progress,
     * otherwise the load-more footer. The observers call this after replies and errors so the
     * indicator stops.
     */
    private void stopRefresh() {
        //结束刷新
        if (fragment.refresh.isRefreshing())
            fragment.refresh.finishRefresh();
        else
            fragment.refresh.finishLoadmore();
    }

    /**
     * The request type is fixed at 2 for this list. guid is sent as a decimal string, and start
     * and limit pass straight through for paging.
     */
    public void initAuditingOk(String token, long guid, int start, int limit) {
        int type = 2;
        setRequestUtil(HttpModel.getMyUpload(token, guid + "", start, limit, type), HttpHost.MYUPLOAD, getObserver("myupload"), Auditing.class);
    }

    //网络请求成功后异步修改数据
    private Observer getObserver(String action) {
        // Each reply is put in a map keyed by action, so that upStorage and its observer can pick
        // the Auditing reply out by the "myupload" key.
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
        // Saving runs on an io thread and the list update on the main thread, so the database work
        // stays off the main thread and views are only touched on it.
        Observable.just(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
                    @Override
                    public ObservableSource<Map<String, Object>> apply(@NonNull Map<String, Object> map) throws Exception {
                        // Database errors are logged and swallowed, and the map is still passed
                        // on, so the list updates even when saving fails.
                        try {
                            //拿到数据根据表存进相应的表中
                            DaoManager daoManager = DaoManager.getInstance();
                            if (map.containsKey("myupload")) {
                                if (map.get("myupload") != null) {
                                    Auditing dto = (Auditing) map.get("myupload");
                                    if (dto.getData() != null) {
                                        if (dto.getData().getShows() != null) {
                                            LinkedList<AuditingBean> list = dto.getData().getShows();
                                            // The whole shows list is stored in one saveInTx call
                                            // on the AuditingBean DAO, which is given the ShowId
                                            // property and the getter name "getShowId".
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
                            // The indicator stops after every reply, whether or not the map held a
                            // "myupload" entry.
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
     * fragment.isNetWork() runs first. RequestUtil then posts map to url and hands the reply, read
     * as the obj class, to observer.
     */
    private void setRequestUtil(Map<String, Object> map, String url, Observer observer, Class obj) {
        fragment.isNetWork();
        RequestUtil.getInstance().setData(ctx, act).postRequest(map, url, observer, obj);
    }

    /**
     * Binds each AuditingBean into a recycler_upload_item row. The row's tag carries the bean to
     * the click listener.
     */
    static class ItemAdapter extends BaseRecyclerAdapter<AuditingBean> {

        Activity act;
        AuditingOkPresenter presenter;

        public ItemAdapter(Context context, Activity act, List<AuditingBean> data, AuditingOkPresenter presenter) {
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
            // The click listener in setAutidingRecycle reads this tag back to find the show.
            holder.getConstraintLayout(R.id.video_const).setTag(item);
            ImageView imageView = holder.getImageView(R.id.upload_bg);
            // The image load is tied to the activity, and the source image is cached on disk.
            Glide.with(act)
                    .load(item.getPicture())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);

            ImageButton imageButton = holder.getImageButton(R.id.show_play);
            // The play button is made non-clickable, so it does not consume the tap meant for the
            // row.
            imageButton.setClickable(false);

            TextView tv = holder.getTextView(R.id.show_time);
            tv.setText(item.getDuration());

            TextView times = holder.getTextView(R.id.time);
            times.setText(item.getPublishtime());

            TextView name = holder.getTextView(R.id.upload_name);
            name.setText(item.getName());
        }
    }
}
