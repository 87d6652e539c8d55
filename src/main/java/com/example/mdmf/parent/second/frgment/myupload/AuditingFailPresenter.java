/*
 * Drives the failed-auditing upload list for AuditingFailFragment. It sets up the title bar, the
 * pull-to-refresh layout and the list, sends upload-list and delete requests, and applies their
 * answers to the list. Each request goes through setRequestUtil with an observer from getObserver.
 * That observer wraps the parsed answer in a map keyed by the action name. upStorage then saves
 * upload pages to the local database on an io thread and, back on the main thread, either fills
 * the list through upStorageAuditing or removes a deleted row. The fragment's page field decides
 * whether a page replaces the list or extends it.
 */
package com.example.mdmf.parent.second.frgment.myupload;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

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
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dao.AuditingBeanDao;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.Auditing;
import mdmf.example.com.querytool.dto.AuditingBean;
import mdmf.example.com.querytool.dto.BaseObjectRealize;

/**
 * Reaches the fragment's bound views directly through its fields, so initView and every request
 * must come after the fragment's views are bound.
 */
public class AuditingFailPresenter implements BaseViewPresenter {

    private final String TAG = "AuditingFailPresenter";

    AuditingFailFragment fragment;
    Context ctx;
    Activity act;
    public HashMap<PagerIndex, RecyclerView> mPages;

    public AuditingFailPresenter(AuditingFailFragment fragment, Activity act, Context ctx) {
        this.fragment = fragment;
        this.act = act;
        this.ctx = ctx;
    }

    @Override
    public void initView() {
        // An exception in any of the three setup steps is logged and swallowed, so a missing view
        // leaves the screen partly set up instead of crashing it.
        try {
            initTab();
            initRefreshLayout();
            // upStorageAuditing and the delete branch of upStorage cast getAdapter() to
            // ItemAdapter, so the adapter installed here must stay on this list.
            setAutidingRecycle(fragment.rcAuditingFail);
        } catch (Exception ex) {
            Logger.e(ex, Res.getResString(ctx, R.string.initview_exception));
            ex.printStackTrace();

        }
    }

    @Override
    public String getString() {
        return null;
    }

    private void initRefreshLayout() {
        // Pull and load-more gestures are reported to the fragment, not to this presenter; the
        // header and footer use the library's classic styles.
        fragment.refresh.setOnRefreshLoadmoreListener(fragment);
        fragment.refresh.setRefreshHeader(new ClassicsHeader(ctx));
        fragment.refresh.setRefreshFooter(new ClassicsFooter(ctx));
    }

    private void setAutidingRecycle(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Rows are split by a divider 1dp high, converted to pixels for the screen density, drawn
        // in the config_color_white colour.
        recyclerView.addItemDecoration(new RecycleViewDivider(ctx, linearLayoutManager.VERTICAL, DensityUtil.dip2px(ctx, 1), Res.getResColor(ctx, R.color.config_color_white)));
        // The list starts empty; rows arrive only when upStorageAuditing handles an upload-list
        // answer.
        ItemAdapter itemAdapter = new ItemAdapter(ctx, act, new LinkedList<AuditingBean>(), this);
        recyclerView.setAdapter(itemAdapter);
    }

    @Override
    public void initWebView(String url) {

    }

    public void initTab() {
        fragment.title.setVisibility(View.VISIBLE);
        fragment.title.setText(fragment.getResString(R.string.auditing_fail));
        fragment.title.setTextColor(fragment.getResColor(R.color.str_color_f38));
        fragment.back.setVisibility(View.VISIBLE);
        // Back taps go to the fragment's onClick, which owns navigation.
        fragment.back.setOnClickListener(fragment);
    }

    /**
     * Runs on the main thread with the answer from the "myupload" key. A null answer shows the
     * server_exception toast. Code 200 with no data or no shows shows a toast, and fragment.page
     * picks the message: page 1 shows myupload_no and any later page shows add_no. With shows,
     * page 1 passes the new list to setmData and later pages add to the current list. Any other
     * code goes to LoginUtil.checkCode.
     */
    private void upStorageAuditing(Object object) {

        if (object == null) {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.server_exception));
        } else {
            Auditing auditing = (Auditing) object;
            if (auditing.getCode() == 200) {
                ItemAdapter adapter = (ItemAdapter) fragment.rcAuditingFail.getAdapter();
                if (auditing.getData() == null) {
                    if (fragment.page == 1) {
                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.myupload_no));
                    } else {
                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.add_no));

                    }


                } else {

                    if (auditing.getData().getShows() != null) {
                        if (fragment.page == 1) {
                            adapter.setmData(auditing.getData().getShows());
                            adapter.notifyDataSetChanged();
                        } else {
                            // Example: if page 1 held 5 rows and page 2 returns 5 shows, the list
                            // grows to 10 and the whole list is redrawn.
                            adapter.getmData().addAll(auditing.getData().getShows());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        if (fragment.page == 1) {
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.myupload_no));
                        } else {
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.add_no));

                        }
                    }


                    // This is reached only for code 200 with data. It ends whichever animation
                    // started the request: a pull ends with finishRefresh, and anything else ends
                    // with finishLoadmore.
                    if (fragment.refresh.isRefreshing()) {
                        fragment.refresh.finishRefresh();
                    } else {
                        fragment.refresh.finishLoadmore();
                    }
                }
            } else {
                // On a non-200 code the list is left as it is, and the server's code and message
                // go to LoginUtil with the Application.
                new LoginUtil(ctx).checkCode(auditing.getCode(), auditing.getMessage(), act.getApplication());
            }
        }
    }


    /**
     * Binds AuditingBean rows into recycler_auditingfail_item and sends delete taps back to the
     * presenter. It is static, so it reaches the presenter only through the field passed in.
     */
    static class ItemAdapter extends BaseRecyclerAdapter<AuditingBean> {
        Activity act;
        AuditingFailPresenter presenter;

        public ItemAdapter(Context ctx, Activity act, List<AuditingBean> list, AuditingFailPresenter presenter) {
            super(ctx, list);
            this.act = act;
            this.presenter = presenter;
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.recycler_auditingfail_item;
        }

        @Override
        public void bindData(RecyclerViewHolder holder, int position, AuditingBean item) {
            ImageView icon = holder.getImageView(R.id.upload_bg);
            // Glide is tied to the activity, and DiskCacheStrategy.SOURCE keeps the downloaded
            // image on disk for later binds.
            Glide.with(act).load(item.getPicture()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(icon);
            holder.getTextView(R.id.show_time).setText(item.getDuration());
            holder.getTextView(R.id.time).setText(item.getPublishtime());
            holder.getTextView(R.id.upload_name).setText(item.getName());
            holder.getTextView(R.id.cause).setText(item.getRefuse_cause());
            ImageButton imageButton = holder.getImageButton(R.id.delete);
            // The click handler gets only the View, so the row's bean rides on the button's tag;
            // getObserver reads it back as the row to remove.
            imageButton.setTag(item);
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click only hands off to the fragment. The row is removed later, in
                    // delete(Object), after the server answers with code 200.
                    presenter.delete(v);

                }
            });
        }

        /**
         * item is an Object, so List.remove(Object) is chosen and the bean is matched by
         * equality, not by index. A bean that is not in the list leaves the list unchanged.
         */
        public void delete(Object item) {
            getmData().remove(item);
            notifyDataSetChanged();
        }


    }

    /**
     * The map carries one action key, "myupload" or "delete", mapped to the parsed response.
     * Delete maps also carry, under "item", the bean the tapped button showed when the request was
     * sent. Storage runs on the io scheduler first, then the list update runs on the main thread.
     */
    private void upStorage(@NonNull final Map<String, Object> map) throws Exception {
        Observable.just(map).subscribeOn(Schedulers.io()).flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
            @Override
            public ObservableSource<Map<String, Object>> apply(@NonNull Map<String, Object> map) throws Exception {

                try {
                    DaoManager manager = DaoManager.getInstance();
                    // Only upload-list answers are written to the database, in one transaction
                    // through the AuditingBean DAO with the ShowId property and the getShowId
                    // getter name. Delete answers pass through untouched.
                    if (map.containsKey("myupload") && map.get("myupload") != null) {
                        Auditing auditing = (Auditing) map.get("myupload");
                        if (auditing.getData() != null && auditing.getData().getShows() != null) {
                            LinkedList<AuditingBean> beans = auditing.getData().getShows();
                            manager.saveInTx(manager.getDaoSession().getAuditingBeanDao(), beans, AuditingBeanDao.Properties.ShowId, "getShowId", "我的上传");
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.e(ex, Res.getResString(ctx, R.string.dao_exception) + " : AuditingFailPresenter");
                }
                // The map is emitted even after a failed save, so the main-thread step still
                // updates the list.
                return Observable.just(map);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Map<String, Object>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Map<String, Object> map) {
                try {


                    // A null myupload value still reaches upStorageAuditing, which shows the
                    // server-error toast. A null delete value changes nothing but the animation.
                    if (map.containsKey("myupload")) {
                        Object object = map.get("myupload");
                        upStorageAuditing(object);
                    } else if (map.containsKey("delete")) {
                        Object object = map.get("delete");
                        if (object != null) {
                            BaseObjectRealize base = (BaseObjectRealize) object;
                            if (base.getCode() == 200) {
                                // This is the bean the delete button was tagged with when the
                                // request was made, so a later rebind of the button does not matter.
                                ItemAdapter adapter = (ItemAdapter) fragment.rcAuditingFail.getAdapter();
                                adapter.delete(map.get("item"));
                            } else {
                                new LoginUtil(ctx).checkCode(base.getCode(), base.getMessage(), act.getApplication());
                            }
                        }
                    }
                    // This runs after both branches, so the refresh or load-more animation also
                    // ends after a delete answer.
                    stopRefresh();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.e(ex, Res.getResString(ctx, R.string.view_exception));
                    stopRefresh();
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));
                // Errors thrown upstream, including from the flatMap step, end up here. They are
                // only logged and the animation is stopped; the user sees no message.
                stopRefresh();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * A pull-to-refresh ends with finishRefresh; every other case ends with finishLoadmore.
     */
    private void stopRefresh() {
        if (fragment.refresh.isRefreshing()) {
            fragment.refresh.finishRefresh();
        } else {
            fragment.refresh.finishLoadmore();
        }
    }

    public void initAuditingOk(String token, long code, int page, int pageSize) {
        // Requests one page of uploads. code travels as a string, and the trailing 1 goes to
        // getMyUpload as given. The answer arrives as Auditing under the "myupload" key.
        setRequestUtil(HttpModel.getMyUpload(token, code + "", page, pageSize, 1), HttpHost.MYUPLOAD, getObserver("myupload", null), Auditing.class);
    }

    public void deleteAuditing(String token, long code, String showId, View view) {
        // Sends a delete for showId and takes the answer as BaseObjectRealize. view should be the
        // tapped delete button, because its tag becomes the item that is removed on success; with
        // a null view there is no item to remove.
        setRequestUtil(HttpModel.getDelete(token, code + "", showId), HttpHost.DELETESHOW, getObserver("delete", view), BaseObjectRealize.class);
    }

    /**
     * Only forwards the tapped view to AuditingFailFragment.delete; no request is sent here.
     */
    public void delete(View view) {
        fragment.delete(view);
    }

    /**
     * Returns a raw Observer. Its onNext puts the answer in an ArrayMap under action and, for
     * "delete", the captured tag under "item", then hands the map to upStorage. HTTP errors and
     * failures while building the map are logged and stop the animation.
     */
    private Observer getObserver(final String action, final View view) {
        final Object item = view == null ? null : view.getTag();
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseObject baseObject) {
                try {
                    ArrayMap<String, Object> map = new ArrayMap<>();
                    if ("delete".equals(action)) {
                        map.put("item", item);
                    }
                    map.put(action, baseObject);
                    upStorage(map);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.e(ex, Res.getResString(ctx, R.string.model_exception));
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

    /**
     * Each request first calls fragment.isNetWork(). It then posts msg to url through the shared
     * RequestUtil, passing the class that the handlers later cast the answer to.
     */
    private void setRequestUtil(Map<String, Object> msg, String url, Observer mObserver, Class obj) {
        fragment.isNetWork();
        RequestUtil.getInstance().setData(ctx, act).postRequest(msg, url, mObserver, obj);
    }
}
