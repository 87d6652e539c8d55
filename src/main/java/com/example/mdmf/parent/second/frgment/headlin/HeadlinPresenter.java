/*
 * Drives a paged headline list screen: it sets up the title bar, the pull-to-refresh and load-more
 * layout, and a RecyclerView, then loads pages of headlines. A call to initHeadlin sends a request
 * whose response reaches the observer. The observer wraps the response under the key "readHeadlin"
 * and passes it to upStorage. upStorage saves the headlines through headlinModel on an IO thread,
 * then hands the result to upHeadlinValue on the main thread. The fragment's page field decides
 * whether the new list replaces or extends the adapter's list. Tapping a row opens a web view
 * fragment and raises that row's displayed read count.
 */
package com.example.mdmf.parent.second.frgment.headlin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseRecyclerAdapter;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.base.RecyclerViewHolder;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.second.frgment.webview.WebViewFragment;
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

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dao.HeadlineBeanDao;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.HeadlinPage;
import mdmf.example.com.querytool.dto.HeadlineBean;

/**
 * Reads and writes the fragment's fields directly (title, back, refresh, rcHeadlin, page), so
 * those views must exist before initView runs.
 */
public class HeadlinPresenter implements BaseViewPresenter {
    private final String TAG = "HeadlinPresenter";
    private String masterName = "";

    HeadlinFragment headlinFragment;
    Activity act;
    Context ctx;
    /**
     * ctx is used for resources and toasts; act is passed to the adapter, to Glide and, through
     * its Application, to LoginUtil.
     */
    public HeadlinPresenter(HeadlinFragment headlinFragment, Activity act, Context ctx) {
        this.headlinFragment = headlinFragment;
        this.act = act;
        this.ctx = ctx;
    }

    @Override
    public void initView() {
        // Any exception during setup is logged with a localized message and is not rethrown. The
        // recycler starts with an empty list so an adapter exists before the first response;
        // upHeadlinValue fetches it through getAdapter.
        try {
            initTab();
            initRefreshLayout();
            initHeadlinRecycler(new LinkedList<HeadlineBean>());
        } catch (Exception ex) {
            Logger.e(ex, Res.getResString(ctx, R.string.initview_exception));
            ex.printStackTrace();
        }
    }
    @Override
    public String getString() {
        return null;
    }

    @Override
    public void initWebView(String str) {}

    /**
     * The fragment itself is the click listener for the back view.
     */
    public void initTab() {
        headlinFragment.title.setVisibility(View.VISIBLE);
        headlinFragment.title.setText(headlinFragment.getResString(R.string.default_headlin));
        headlinFragment.title.setTextColor(headlinFragment.getResColor(R.color.str_color_f38));

        headlinFragment.back.setVisibility(View.VISIBLE);
        headlinFragment.back.setOnClickListener(headlinFragment);
    }

    private void initRefreshLayout() {
        // The fragment receives both the pull-to-refresh and the load-more callbacks from the same
        // layout.
        headlinFragment.refresh.setOnRefreshLoadmoreListener(headlinFragment);
        headlinFragment.refresh.setRefreshHeader(new ClassicsHeader(ctx));
        headlinFragment.refresh.setRefreshFooter(new ClassicsFooter(ctx));
    }

    /**
     * The Activity is passed as both the Context and the Activity of the adapter. The click
     * handler reads the adapter's current list, so it sees data that was later replaced or
     * appended.
     */
    public void initHeadlinRecycler(LinkedList<HeadlineBean> headlineBeen) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx);
        headlinFragment.rcHeadlin.setLayoutManager(linearLayoutManager);
        headlinFragment.rcHeadlin.setHasFixedSize(true);
        final ItemAdapter mAdapter = new ItemAdapter(act, act, headlineBeen);
        headlinFragment.rcHeadlin.setAdapter(mAdapter);
        headlinFragment.rcHeadlin.setNestedScrollingEnabled(false);
        int spacingInPixels = ctx.getResources().getDimensionPixelSize(R.dimen.margin_size_10);
        headlinFragment.rcHeadlin.addItemDecoration(new LinSpacesItemDecoration(0, spacingInPixels));
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // The cast holds while the adapter is only ever given LinkedList data, as initView
                // and upHeadlinValue do here.
                LinkedList<HeadlineBean> beanLinkedList = (LinkedList<HeadlineBean>) mAdapter.getmData();
                if (beanLinkedList != null) {
                    WebViewFragment webViewFragment = new WebViewFragment();
                    // Only the clicked row's text and tag change. The HeadlineBean is not touched,
                    // so rebinding the row shows the stored count again.
                    mAdapter.addReadNumber(itemView);
                    Bundle bundle = new Bundle();
                    // The opened fragment receives the headline id under "headlinDetail" and the
                    // theme under "headlinTitle".
                    bundle.putString("headlinDetail", beanLinkedList.get(pos).getHeadlineId());
                    bundle.putString("headlinTitle", beanLinkedList.get(pos).getTheme());
                    webViewFragment.setBundle(bundle);
                    headlinFragment.startBaseFragment(webViewFragment);
                } else {
                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
                }
            }
        });
    }

    /**
     * Example: with code 200 on page 1, the list replaces the adapter data. On page 3 with 5
     * items, they are appended. On page 3 with 0 items, the data is unchanged but the indicator is
     * still closed. Any code other than 200 closes the indicator and passes the code and message
     * to LoginUtil.
     */
    public void upHeadlinValue(HeadlinPage headlinPage) {
        if (headlinPage == null) {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.server_exception));
        } else if (headlinPage.getCode() == 200) {
            if (headlinPage.getData() == null) {
                stopRefresh();
                // On the first page an empty result gets the "none" message; on later pages it
                // gets the "no more" message.
                if (headlinFragment.page == 1) {
                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.myapply_no));
                } else {
                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.add_no));
                }
            } else {
                ItemAdapter itemAdapter = (ItemAdapter) headlinFragment.rcHeadlin.getAdapter();
                if (itemAdapter != null) {
                    LinkedList<HeadlineBean> linkedList = headlinPage.getData().getHeadlines();
                    if (linkedList != null) {
                        if (headlinFragment.page == 1) {
                            itemAdapter.setmData(linkedList);
                            itemAdapter.notifyDataSetChanged();
                        } else if (linkedList.size() != 0) {
                            itemAdapter.getmData().addAll(linkedList);
                            itemAdapter.notifyDataSetChanged();
                        }

                        // The refresh indicator is closed here when a headline list arrived.
                        // Either the pull-to-refresh header or the load-more footer is finished,
                        // whichever is active.
                        if (headlinFragment.refresh.isRefreshing()) {
                            headlinFragment.refresh.finishRefresh();
                        } else {
                            headlinFragment.refresh.finishLoadmore();
                        }
                    } else {
                        // A null headline list closes the indicator without showing any message.
                        stopRefresh();
                    }
                }
            }

        } else {
            stopRefresh();
            new LoginUtil(ctx).checkCode(headlinPage.getCode(), headlinPage.getMessage(), act.getApplication());
        }
    }

    /**
     * Closes the header if a refresh is running; otherwise it assumes a load-more is active and
     * closes the footer.
     */
    private void stopRefresh() {
        if (headlinFragment.refresh.isRefreshing()) {
            headlinFragment.refresh.finishRefresh();
        } else {
            headlinFragment.refresh.finishLoadmore();
        }
    }

    /**
     * The action "readHeadlin" must match the key that upStorage and headlinModel look up.
     * Otherwise the response is neither saved nor shown.
     */
    public void initHeadlin(int page, int pageSize) {
        setRequestUtil(HttpModel.getPageInfo(page, pageSize), HttpHost.HEADLINE, getObserver("readHeadlin"), HeadlinPage.class);
    }

    /**
     * On a failed request or a processing error, the refresh indicator is closed so the spinner
     * does not stay open.
     */
    private Observer getObserver(final String action) {
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {}
            @Override
            public void onNext(@NonNull BaseObject baseObject) {
                try {
                    // A single-entry map lets headlinModel replace the value with null to mark a
                    // response as unusable.
                    ArrayMap<String, Object> map = new ArrayMap<>();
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
            public void onComplete() {}
        };
    }

    /**
     * The database write runs in flatMap on Schedulers.io(). observeOn then moves the UI update to
     * the main thread. Database exceptions are caught inside apply, so the map is still emitted
     * and the UI step still runs.
     */
    private void upStorage(@NonNull Map<String, Object> map) throws Exception {
        Observable.just(map).subscribeOn(Schedulers.io()).flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
            @Override
            public ObservableSource<Map<String, Object>> apply(@NonNull Map<String, Object> map) throws Exception {
                try {
                    DaoManager daoManager = DaoManager.getInstance();
                    // A key whose value is null is skipped here, and the UI step then shows the
                    // server error.
                    if (map.containsKey("readHeadlin") && map.get("readHeadlin") != null) {
                        headlinModel(daoManager, map, "readHeadlin");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.e(ex, Res.getResString(ctx, R.string.dao_exception) + " : HeadlinPresenter");
                    stopRefresh();
                }
                // The same map instance is emitted, including any null that headlinModel set.
                return Observable.just(map);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Map<String, Object>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {}
            @Override
            public void onNext(@NonNull Map<String, Object> map) {
                try {
                    if (map.containsKey("readHeadlin")) {
                        Object object = map.get("readHeadlin");
                        // A null value means the response was null or headlinModel marked it
                        // unusable.
                        if (object == null) {
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.server_exception));
                            stopRefresh();
                        }else {
                            HeadlinPage headlinPage = (HeadlinPage) object;
                            upHeadlinValue(headlinPage);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.e(ex, Res.getResString(ctx, R.string.view_exception));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));
                stopRefresh();
            }

            @Override
            public void onComplete() {}
        });
    }

    // Stores received headlines in the database; clears the map entry when the response is unusable.
    private void headlinModel(DaoManager daoManager, Map<String, Object> map, String key) throws Exception {
        HeadlinPage headlinPage = (HeadlinPage)map.get(key);
        // If data is null and code is 200, the entry is kept, so upHeadlinValue shows the
        // empty-result message. If data is null with any other code, the entry becomes null, and
        // the UI shows the server error instead of calling LoginUtil. If data is present but
        // headlines is null, the entry also becomes null.
        if (headlinPage.getData() == null) {
            if (headlinPage.getCode() != 200) map.put(key, null);
        } else if (headlinPage.getData().getHeadlines() != null) {
            LinkedList<HeadlineBean> headlineBeen = headlinPage.getData().getHeadlines();
            // saveInTx receives the headline DAO, the list, the HeadlineId property and the getter
            // name "getHeadlineId".
            daoManager.saveInTx(daoManager.getDaoSession().getHeadlineBeanDao(),
                    headlineBeen, HeadlineBeanDao.Properties.HeadlineId, "getHeadlineId", "保存头条");
        } else map.put(key, null);
    }

    /**
     * The parameters, url, observer and response class are handed to RequestUtil's postRequest
     * after the fragment's isNetWork is called.
     */
    private void setRequestUtil(Map<String,Object> map, String url, Observer observer, Class obj) {
        headlinFragment.isNetWork();
        RequestUtil.getInstance().setData(ctx, act).postRequest(map, url, observer, obj);
    }


    /**
     * Binds each HeadlineBean to recycler_headlin_item: theme, image, read count and date.
     */
    class ItemAdapter extends BaseRecyclerAdapter<HeadlineBean> {
        Activity act;
        Context ctx;

        public ItemAdapter(Context context, Activity activity, List<HeadlineBean> data) {
            super(context, data);
            this.act = activity;
            this.ctx = context;
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.recycler_headlin_item;
        }

        @Override
        public void bindData(RecyclerViewHolder holder, int position, HeadlineBean item) {
            // The whole bean is stored as the tag of the row's ConstraintLayout.
            holder.getConstraintLayout(R.id.constlayout).setTag(item);
            holder.getTextView(R.id.title).setText(item.getTheme());
            ImageView icon = holder.getImageView(R.id.show_iv);
            // Glide shows default_error when the image fails and caches the source image on disk.
            Glide.with(act).load(item.getImg()).error(R.drawable.default_error).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(icon);
            TextView read = holder.getTextView(R.id.read_number);
            // The count is also kept as an Integer tag so addReadNumber can increase it without
            // the bean.
            read.setTag(Integer.valueOf(item.getReadss()));
            read.setText(String.format(Res.getResString(ctx, R.string.default_headlin_read), Integer.valueOf(item.getReadss())));
            TextView time = holder.getTextView(R.id.headlin_time);
            time.setText(item.getDate());
        }

        /**
         * Example: a tag of 41 becomes 42, which is shown through the same format string and
         * stored back as the tag. If the view has no read_number child, nothing happens.
         */
        public void addReadNumber(View view) {
            TextView read = (TextView) view.findViewById(R.id.read_number);
            if (read != null) {
                int readNumber = (int) read.getTag();
                read.setText(String.format(Res.getResString(ctx, R.string.default_headlin_read), ++readNumber));
                read.setTag(readNumber);
            }
        }
    }

}
