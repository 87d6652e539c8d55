/*
 * Drives the fragment's list. initView sets up the title bar, an empty list with its adapter and
 * the refresh layout. initAttrention posts a page request whose reply goes to the observer built
 * by getObserver. That observer wraps the reply in a map under "attention"; upStorage writes its
 * rows to the local database on an io thread, then hands the map on the main thread to
 * upStorageAttention. upStorageAttention replaces or extends the adapter's data according to the
 * fragment's page field. initView must run before the first reply arrives, because the reply
 * handling casts the list's adapter.
 */
package com.example.mdmf.parent.second.frgment.attention;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.example.mdmf.parent.second.frgment.masterdetail.MasterDetailFragment;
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
import mdmf.example.com.querytool.dao.AttentionBeanDao;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.Attention;
import mdmf.example.com.querytool.dto.AttentionBean;

public class AttentionPresenter implements BaseViewPresenter {

    private final String TAG = "MyCoursePresenter";
    AttentionFragment fragment;
    Activity act;
    Context ctx;
    public HashMap<PagerIndex, RecyclerView> mPages;

    public AttentionPresenter(AttentionFragment fragment, Activity act, Context ctx) {
        this.fragment = fragment;
        this.act = act;
        this.ctx = ctx;
    }

    @Override
    public void initView() {
        // Any failure during view setup is logged rather than thrown, so the fragment still opens
        // with whatever parts were set up before it.
        try {
            initTab();
            setRecycle(fragment.rcAttention, new LinkedList<AttentionBean>());
            initRefreshLayout();
        } catch (Exception ex) {
            Logger.e(ex, Res.getResString(ctx, R.string.initview_exception));
            ex.printStackTrace();
        }
    }

    private void initRefreshLayout() {
        // The fragment gets the pull and load-more callbacks; these change its page field and call
        // initAttrention again.
        fragment.refresh.setOnRefreshLoadmoreListener(fragment);
        fragment.refresh.setRefreshHeader(new ClassicsHeader(ctx));
        fragment.refresh.setRefreshFooter(new ClassicsFooter(ctx));
    }

    @Override
    public String getString() {
        return null;
    }

    private void setRecycle(RecyclerView recycle, final LinkedList<AttentionBean> datas) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx);
        recycle.setLayoutManager(linearLayoutManager);
        recycle.setHasFixedSize(true);
        recycle.addItemDecoration(new RecycleViewDivider(ctx, LinearLayoutManager.VERTICAL,
                DensityUtil.dip2px(ctx, 1), Res.getResColor(ctx, R.color.config_color_white)));
        // The list starts empty. Replies later set or extend this adapter's data, which is why
        // upStorageAttention can cast getAdapter to ItemAdapter.
        ItemAdapter recycleAdapter = new ItemAdapter(ctx, act, datas, this);
        recycle.setAdapter(recycleAdapter);
        recycleAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // bindData tags the row's constraint layout with its bean. A click that yields no
                // bean shows an error toast instead of opening the detail screen.
                AttentionBean planBean = (AttentionBean) v.getTag();
                if (planBean != null) {
                    Bundle bundle = new Bundle();
                    // The "key" entry names which extra holds the id, and the id itself is then
                    // stored under that name.
                    bundle.putString("key", "masterId");
                    bundle.putString("masterId", planBean.getMasterId());
                    MasterDetailFragment fragment = new MasterDetailFragment();
                    fragment.setBundle(bundle);
                    // Qualified with AttentionPresenter.this because the local variable fragment
                    // hides the field of the same name.
                    AttentionPresenter.this.fragment.startBaseFragment(fragment);
                } else {
                    ToastUtil.getInstance().showCenterMessage(ctx, "数据错误");
                }
            }
        });
    }

    @Override
    public void initWebView(String url) {
    }

    public void initTab() {
        fragment.title.setVisibility(View.VISIBLE);
        fragment.title.setText(fragment.getResString(R.string.aattention));
        fragment.title.setTextColor(fragment.getResColor(R.color.str_color_f38));
        fragment.back.setVisibility(View.VISIBLE);
        // Back clicks go to the fragment's onClick, which pops the back stack.
        fragment.back.setOnClickListener(fragment);
    }

    public void initAttrention(String token, long daoCode, int page, int pageSize) {
        // daoCode is sent as its decimal text; for example, 42 becomes "42".
        Map<String, Object> map = HttpModel.getAttentionInfo(token, daoCode + "", page, pageSize);
        // The reply is parsed as Attention and reaches an observer tagged "attention", the key
        // that upStorage and upStorageAttention look for.
        setRequestUtil(map, HttpHost.ATTENTION, getObserver("attention"), Attention.class);
    }

    private void upStorageAttention(Object object) {
        // A null reply only shows a server-error toast; the caller stops the refresh animation
        // afterwards.
        if (object == null) {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.server_exception));
            return;
        }
        Attention attention = (Attention) object;
        // Only code 200 changes the list. Any other code, together with its message, goes to
        // LoginUtil.checkCode.
        if (attention.getCode() == 200) {
            ItemAdapter adapter = (ItemAdapter) fragment.rcAttention.getAdapter();
            // No data: on page 1 a nothing-found toast appears; on later pages a no-more toast
            // appears and toastConst is hidden. Either way the list keeps its rows.
            if (attention.getData() == null) {
                if (fragment.page == 1) {
                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.myapply_no));
                } else {
                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.add_no));
                    fragment.toastConst.setVisibility(View.GONE);
                }
                return;
            }
            // This local page holds the number of rows returned, for example 8 for a full page,
            // not the page number.
            int page = attention.getData().size();
            // Page 1 replaces the data even when the reply is empty, which clears old rows after a
            // refresh. toastConst is hidden only when at least one row came back.
            if (fragment.page == 1) {
                adapter.setmData(attention.getData());
                adapter.notifyDataSetChanged();
                if (page != 0) {
                    fragment.toastConst.setVisibility(View.GONE);
                }
            } else {
                // Later pages append their rows, and an empty page leaves the list unchanged.
                if (page != 0) {
                    adapter.getmData().addAll(attention.getData());
                    adapter.notifyDataSetChanged();
                }
            }
            stopRefresh();
        } else {
            new LoginUtil(ctx).checkCode(attention.getCode(), attention.getMessage(), act.getApplication());
        }
    }

    /**
     * isRefreshing chooses which animation to end: a pull in progress is finished as a refresh,
     * and anything else is finished as a load-more.
     */
    private void stopRefresh() {
        if (fragment.refresh.isRefreshing()) {
            fragment.refresh.finishRefresh();
        } else {
            fragment.refresh.finishLoadmore();
        }
    }

    /**
     * action becomes the map key for the reply, so it has to match the "attention" key checked
     * further down the chain.
     */
    private Observer getObserver(final String action) {
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull BaseObject baseObject) {
                try {
                    Map<String, Object> map = new ArrayMap<>();
                    map.put(action, baseObject);
                    // Exceptions thrown while starting the storage chain are logged here and never
                    // reach onError.
                    upStorage(map);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.e(ex, Res.getResString(ctx, R.string.model_exception));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));
                // Stops the spinner after a network or parse failure, so it does not keep turning.
                // A failed load-more gives its page back, so the next one asks for it again.
                if (fragment.page > 1) fragment.page--;
                stopRefresh();
            }

            @Override
            public void onComplete() {
            }
        };
    }

    private void upStorage(@NonNull final Map<String, Object> map) throws Exception {
        // subscribeOn puts the database write on an io thread, and observeOn brings the map back
        // to the main thread before any view is touched.
        Observable.just(map).subscribeOn(Schedulers.io()).flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
            @Override
            public ObservableSource<Map<String, Object>> apply(@NonNull Map<String, Object> stringObjectMap) throws Exception {
                try {
                    DaoManager dao = DaoManager.getInstance();
                    // A missing or null reply skips the database and is passed on unchanged, so
                    // the main-thread step can still report it.
                    if (!map.containsKey("attention") || map.get("attention") == null) {
                        return Observable.just(map);
                    }
                    Attention attention = (Attention) map.get("attention");
                    if (attention.getData() != null) {
                        LinkedList<AttentionBean> planList = attention.getData();
                        // Saves the rows in one transaction, matched on MasterId through the
                        // getMasterId getter named here.
                        dao.saveInTx(dao.getDaoSession().getAttentionBeanDao(), planList, AttentionBeanDao.Properties.MasterId, "getMasterId",
                                "关注列表");
                    }
                } catch (Exception ex) {
                    // A failed save is only logged; the map still goes on, so the list still
                    // updates from the reply.
                    ex.printStackTrace();
                    Logger.e(ex, Res.getResString(ctx, R.string.dao_exception) + " : " + TAG);
                }
                return Observable.just(map);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Map<String, Object>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull Map<String, Object> stringObjectMap) {
                try {
                    if (stringObjectMap.containsKey("attention")) {
                        Object obj = stringObjectMap.get("attention");
                        upStorageAttention(obj);
                    }
                    // Runs again after upStorageAttention, so the animation also stops on the
                    // null-reply and non-200 paths, which return without stopping it.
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
                stopRefresh();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void setRequestUtil(Map<String, Object> map, String url, Observer observer, Class clazz) {
        fragment.isNetWork();
        // The shared RequestUtil is given the context and activity before each post, along with
        // the parameters, url, observer and reply class.
        RequestUtil.getInstance().setData(ctx, act).postRequest(map, url, observer, clazz);
    }

    /**
     * Static, so it reaches the presenter only through its own field. Each row shows one
     * AttentionBean.
     */
    static class ItemAdapter extends BaseRecyclerAdapter<AttentionBean> {
        Activity act;
        AttentionPresenter presenter;

        public ItemAdapter(Context context, Activity act, List<AttentionBean> data, AttentionPresenter presenter) {
            super(context, data);
            this.act = act;
            this.presenter = presenter;
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.recycler_attention_item;
        }

        @Override
        public void bindData(RecyclerViewHolder holder, int position, AttentionBean mData) {
            // This tag is what the item click listener reads back to get the master id.
            holder.getConstraintLayout(R.id.master_att_const).setTag(mData);
            ImageView imageView = holder.getImageView(R.id.master_head_portrait);
            // Glide shows default_error when the image fails to load, and keeps the source image
            // in its disk cache.
            Glide.with(act).load(mData.getImg()).error(R.drawable.default_error).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
            holder.getTextView(R.id.title).setText(mData.getMasterName());
            holder.getTextView(R.id.deatil).setText(mData.getTitle());
        }
    }
}
