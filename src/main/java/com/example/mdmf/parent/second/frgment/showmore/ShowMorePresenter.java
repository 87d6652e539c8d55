/*
 * Drives a paged two-column list of shows for one of three feeds, picked by the fragment's
 * isNewShow value: 0 requests popularity shows, 1 new shows, 2 one master's shows.
 * checkGetPageInfo posts the request with an observer tagged by an action key ("10006", "10007" or
 * "10054") and then installs the grid and its adapter. Each response is wrapped in a map under
 * that key. upStorage saves the popularity and new-show lists to the database on an IO thread,
 * then on the main thread routes the map to the matching handler. That handler replaces the list
 * on page 1 or appends to it on later pages. Views, page counters and the token are read from the
 * fragment, which owns that shared state.
 */
package com.example.mdmf.parent.second.frgment.showmore;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseRecyclerAdapter;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.base.RecyclerViewHolder;
import com.example.mdmf.parent.home.adapter.PagerIndex;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.http.request.MapUtil;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.util.GridSpacesItemDecoration;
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

import mdmf.example.com.allutil.DPrefUtil;
import mdmf.example.com.allutil.DensityUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dao.NewShowBeanDao;
import mdmf.example.com.querytool.dao.PopularityShowBeanDao;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.NewShow;
import mdmf.example.com.querytool.dto.NewShowBean;
import mdmf.example.com.querytool.dto.PopularityShow;
import mdmf.example.com.querytool.dto.PopularityShowBean;
import mdmf.example.com.querytool.dto.vo.ShowClassifyVo;

/**
 * The presenter keeps no list state of its own: the adapter hangs off fragment.rcAuditing, and the
 * page counters that the handlers compare against 1 live on the fragment.
 */
public class ShowMorePresenter implements BaseViewPresenter {
    private final String TAG = "MyUploadPresenter";
    public HashMap<PagerIndex, RecyclerView> mPages;
    ShowMoreFragment fragment;
    Activity act;
    Context ctx;

    /**
     * Only stores references; no view is touched until initView or checkGetPageInfo, so the
     * fragment's views must already exist when those are called.
     */
    public ShowMorePresenter(ShowMoreFragment f, Activity act, Context ctx) {
        this.fragment = f;
        this.act = act;
        this.ctx = ctx;
    }

    @Override
    public void initView() {
        // An exception while setting up the title bar or the refresh layout is logged and
        // swallowed, which leaves the screen partly set up instead of crashing.
        try {
            initTab();
            initRefreshLayout();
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
        // The fragment receives both pull-to-refresh and load-more callbacks; stopRefresh later
        // ends whichever of the two is running.
        fragment.refresh.setOnRefreshLoadmoreListener(fragment);
        fragment.refresh.setRefreshHeader(new ClassicsHeader(ctx));
        fragment.refresh.setRefreshFooter(new ClassicsFooter(ctx));
    }

    public void initTab() {
        fragment.title.setVisibility(View.VISIBLE);
        fragment.title.setTextColor(fragment.getResColor(R.color.str_color_f38));//设置字体颜色;
        fragment.back.setVisibility(View.VISIBLE);
        // Back clicks go to the fragment's own click handler.
        fragment.back.setOnClickListener(fragment);
    }

    public void checkGetPageInfo() {
        // A value other than 0, 1 or 2 issues no request and keeps the current title, but the list
        // is still set up below.
        switch (fragment.isNewShow()) {
            case 0:
                getPopShow(fragment.appliction.token, fragment.popPage, fragment.pageSize);
                fragment.title.setText(Res.getResString(ctx, R.string.default_two_modulestr_two));
                break;
            case 1:
                getNewShow(fragment.appliction.token, fragment.newPage, fragment.pageSize);
                fragment.title.setText(Res.getResString(ctx, R.string.default_two_modulestr_three));
                break;
            case 2:
                getMasterShow(fragment.masterId, fragment.masterPage, fragment.pageSize);
                fragment.title.setText(Res.getResString(ctx, R.string.default_master_show));
                break;
        }
        // The request above is asynchronous, and its result reaches the handlers only through the
        // main-thread scheduler in upStorage, so the adapter installed here is in place before a
        // handler casts and fills it.
        initRecycle(fragment.rcAuditing);
    }

    /**
     * Each getter pairs an action key with a response class. The key picks which handler upStorage
     * calls, and that handler casts to the class passed here, so the two must stay matched.
     */
    public void getNewShow(String token, int page, int limit) {
        setRequestUtil(HttpModel.getPageInfo(token, page, limit)
                , HttpHost.NEWSHOW, getObserver("10007"), NewShow.class);
    }

    public void getPopShow(String token, int page, int limit) {
        setRequestUtil(HttpModel.getPageInfo(token, page, limit)
                , HttpHost.POPULARITYSHOW, getObserver("10006"), PopularityShow.class);
    }

    /**
     * Passes 1 as the second classification argument together with the master id; the reply is a
     * ShowClassifyVo whose data is the item list itself.
     */
    public void getMasterShow(String masterId, int page, int limit) {
        setRequestUtil(HttpModel.getShowClassify(masterId, 1, page, limit)
                , HttpHost.SHOW_CLASSIFY, getObserver("10054"), ShowClassifyVo.class);
    }


    /**
     * Sets a two-column grid, a vertical divider 10dp high in the white config colour, a spacing
     * decoration sized from margin_size_5, and a new empty adapter, so any earlier list content is
     * replaced.
     */
    public void initRecycle(RecyclerView show) {
        //两列网格布局
        GridLayoutManager linearLayoutManager = new GridLayoutManager(ctx, 2);
        show.setLayoutManager(linearLayoutManager);
        show.setNestedScrollingEnabled(false);
        show.setHasFixedSize(true);
        RecycleViewDivider decoration = new RecycleViewDivider(ctx,
                LinearLayoutManager.VERTICAL, DensityUtil.dip2px(ctx, 10),
                Res.getResColor(ctx, R.color.config_color_white));
        show.addItemDecoration(decoration);

        int spacingInPixels = ctx.getResources().getDimensionPixelSize(R.dimen.margin_size_5);

        show.addItemDecoration(new GridSpacesItemDecoration(spacingInPixels, 0));
        // The adapter starts empty; the result handlers fill it with setmData on page 1 or by
        // appending to getmData() on later pages.
        ItemAdapter cla = new ItemAdapter(ctx, act, new LinkedList(), this);

        show.setAdapter(cla);
        cla.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tag is the bound item, which bindData sets on the show_const layout. Its
                // runtime type decides which getShowId is called, and a tag of any other type is
                // ignored.
                if (view.getTag() instanceof NewShowBean) {
                    startShowDetail(((NewShowBean) view.getTag()).getShowId());
                } else if (view.getTag() instanceof PopularityShowBean) {
                    startShowDetail(((PopularityShowBean) view.getTag()).getShowId());
                } else if (view.getTag() instanceof ShowClassifyVo.DataBean) {
                    startShowDetail(((ShowClassifyVo.DataBean) view.getTag()).getShowId());
                }
            }
        });
    }

    /**
     * Opens SecondActivity with extras that tell it to show the RUNSHOW address for the given show
     * id.
     */
    private void startShowDetail(String showId) {
        Bundle bundle = new Bundle();
        bundle.putString("key", "show");
        bundle.putString("show", HttpHost.RUNSHOW);
        bundle.putString("showId", showId);
        Res.startActivity(act, bundle, SecondActivity.class);
    }

    @Override
    public void initWebView(String msg) {

    }

    public Map<String, Object> getToken() {
        // Reads the saved token from preferences, falling back to the default when none is stored,
        // and wraps it in a single-entry request map.
        String token = DPrefUtil.getString(ctx, "token", "");
        Map<String, Object> params = MapUtil.get()
                .getMapOb(null)
                .add("token", token).to();
        return params;
    }

    /***********************************网络请求*********************************************/
    /**
     * 刷新列表数据
     */
    private void upStoragePopShow(Object object) {
        // A null object means no parsed response and shows a server-error toast. A code other than
        // 200 goes to LoginUtil.checkCode, and only code 200 reaches the list.
        if (null == object) {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.server_exception));
        } else {
            PopularityShow re = (PopularityShow) object;
            if (re.getCode() == 200) {
                //请求成功
                ItemAdapter adapter = (ItemAdapter) fragment.rcAuditing.getAdapter();
                if (re.getData() != null) {
                    if (re.getData().getPopularityShows() != null) {
                        int size = re.getData().getPopularityShows().size();
                        // Page 1 replaces the list, and the placeholder is swapped for the list
                        // only when at least one item arrived. For example, popPage 1 with 0 items
                        // keeps the placeholder, while popPage 3 appends to what pages 1 and 2
                        // loaded.
                        if (fragment.popPage == 1) {
                            adapter.setmData(re.getData().getPopularityShows());
                            adapter.notifyDataSetChanged();
                            if (size != 0) {
                                fragment.temporaryConst.setVisibility(View.GONE);
                                fragment.rcAuditing.setVisibility(View.VISIBLE);
                            }
                        } else {
                            adapter.getmData().addAll(re.getData().getPopularityShows());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // A null list only shows a toast: the no-shows message on the first page,
                        // the no-more message on later pages. The adapter contents stay unchanged.
                        if (fragment.popPage == 1) {
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.show_no));
                        } else {
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.add_no));
                        }
                    }
                    // Ends the pull-down or load-more animation when data arrived; upStorage's
                    // onNext also calls stopRefresh after every handler, which covers the branches
                    // that only show a toast.
                    stopRefresh();
                } else {
                    // With no data object at all, later pages also hide the placeholder and show
                    // the list while reporting that nothing more was added.
                    if (fragment.popPage == 1) {
                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.show_no));
                    } else {
                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.add_no));
                        fragment.temporaryConst.setVisibility(View.GONE);
                        fragment.rcAuditing.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                new LoginUtil(ctx).checkCode(re.getCode(), re.getMessage(), act.getApplication());
            }
        }
    }

    /**
     * Follows the same steps as upStoragePopShow for the new-show feed, but checks
     * fragment.newPage instead of popPage.
     */
    private void upStorageNewShow(Object object) {
        if (null == object) {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.server_exception));
        } else {
            NewShow re = (NewShow) object;
            if (re.getCode() == 200) {
                //请求成功
                ItemAdapter adapter = (ItemAdapter) fragment.rcAuditing.getAdapter();
                if (re.getData() != null) {
                    if (re.getData().getNewShows() != null) {
                        int size = re.getData().getNewShows().size();
                        if (fragment.newPage == 1) {
                            adapter.setmData(re.getData().getNewShows());
                            adapter.notifyDataSetChanged();
                            if (size != 0) {
                                fragment.temporaryConst.setVisibility(View.GONE);
                                fragment.rcAuditing.setVisibility(View.VISIBLE);
                            }
                        } else {
                            adapter.getmData().addAll(re.getData().getNewShows());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        if (fragment.newPage == 1) {
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.show_no));
                        } else {
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.add_no));
                        }
                    }
                    stopRefresh();
                } else {
                    if (fragment.newPage == 1) {
                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.show_no));
                    } else {
                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.add_no));
                        fragment.temporaryConst.setVisibility(View.GONE);
                        fragment.rcAuditing.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                new LoginUtil(ctx).checkCode(re.getCode(), re.getMessage(), act.getApplication());
            }
        }
    }

    /**
     * Same flow for a master's shows, keyed to masterPage; here getData() is the item list itself
     * rather than a wrapper that holds one.
     */
    private void upStorageMasterShow(Object object) {
        if (null == object) {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.server_exception));
        } else {
            ShowClassifyVo re = (ShowClassifyVo) object;
            if (re.getCode() == 200) {
                //请求成功
                ItemAdapter adapter = (ItemAdapter) fragment.rcAuditing.getAdapter();
                if (re.getData() != null) {
                    if (re.getData() != null) {
                        int size = re.getData().size();
                        if (fragment.masterPage == 1) {
                            adapter.setmData(re.getData());
                            adapter.notifyDataSetChanged();
                            if (size != 0) {
                                fragment.temporaryConst.setVisibility(View.GONE);
                                fragment.rcAuditing.setVisibility(View.VISIBLE);
                            }
                        } else {
                            adapter.getmData().addAll(re.getData());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        if (fragment.masterPage == 1) {
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.show_no));
                        } else {
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.add_no));
                        }
                    }
                    stopRefresh();
                } else {
                    if (fragment.masterPage == 1) {
                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.show_no));
                    } else {
                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.add_no));
                        fragment.temporaryConst.setVisibility(View.GONE);
                        fragment.rcAuditing.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                new LoginUtil(ctx).checkCode(re.getCode(), re.getMessage(), act.getApplication());
            }
        }
    }

    /**
     * 停止刷新
     */
    private void stopRefresh() {
        // The refreshing state tells which gesture started the request: a pull-down is ended with
        // finishRefresh, and anything else is treated as a load-more.
        if (fragment.refresh.isRefreshing()) {
            fragment.refresh.finishRefresh();
        } else {
            fragment.refresh.finishLoadmore();
        }
    }

    /**
     * 请求结果处理器
     */
    private Observer getObserver(final String action) {
        // Wraps each response in a one-entry map keyed by the action, so upStorage can tell which
        // feed it came from without inspecting the object's type.
        return new Observer<BaseObject>() {

            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseObject baseObject) {
                try {
                    ArrayMap maps = new ArrayMap();
                    maps.put(action, baseObject);
                    upStorage(maps);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.e(ex, Res.getResString(ctx, R.string.model_exception));
                    stopRefresh();
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // A network or parse failure leaves the list as it was and only ends the refresh
                // or load-more animation.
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
     * 处理存储数据
     */
    private void upStorage(@NonNull final Map<String, Object> maps) throws Exception {
        // Saving runs on an IO thread and display runs on the main thread, because the handlers
        // after observeOn update views.
        Observable.just(maps)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
                    @Override
                    public ObservableSource<Map<String, Object>> apply(@io.reactivex.annotations.NonNull Map<String, Object> maps) throws Exception {
                        try {
                            DaoManager dao = DaoManager.getInstance();

                            // Only the popularity (10006) and new-show (10007) lists are saved,
                            // each in one transaction keyed by ShowId through the getShowId
                            // accessor. A 10054 map passes through unsaved.
                            if (maps.containsKey("10006") && maps.get("10006") != null) {
                                PopularityShow resultObj = (PopularityShow) maps.get("10006");
                                if (resultObj.getData() != null && resultObj.getData().getPopularityShows() != null) {
                                    LinkedList<PopularityShowBean> since = resultObj.getData().getPopularityShows();
                                    dao.saveInTx(dao.getDaoSession().getPopularityShowBeanDao(), since, PopularityShowBeanDao.Properties.ShowId, "getShowId", "人气秀场");
                                }
                            } else if (maps.containsKey("10007") && maps.get("10007") != null) {
                                NewShow resultObj = (NewShow) maps.get("10007");
                                if (resultObj.getData() != null && resultObj.getData().getNewShows() != null) {
                                    LinkedList<NewShowBean> since = resultObj.getData().getNewShows();
                                    dao.saveInTx(dao.getDaoSession().getNewShowBeanDao(), since, NewShowBeanDao.Properties.ShowId, "getShowId", "新秀首发");

                                }
                            }
                        } catch (Exception ex) {
                            // A database failure is logged and swallowed, so the map still reaches
                            // the display step below.
                            ex.printStackTrace();
                            Logger.e(ex, Res.getResString(ctx, R.string.dao_exception) + " : MyUploadPresenter");
                        }
                        return Observable.just(maps);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Map<String, Object> maps) {
                        try {
                            // Each map holds exactly one key, as built in getObserver, so exactly
                            // one handler runs; a key that matches none of the three only stops
                            // the animation.
                            if (maps.containsKey("10006")) {
                                Object objs = maps.get("10006");
                                upStoragePopShow(objs);
                            } else if (maps.containsKey("10007")) {
                                Object objs = maps.get("10007");
                                upStorageNewShow(objs);
                            } else if (maps.containsKey("10054")) {
                                Object objs = maps.get("10054");
                                upStorageMasterShow(objs);
                            }
                            stopRefresh();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Logger.e(ex, Res.getResString(ctx, R.string.view_exception));
                            stopRefresh();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Reached only if the chain itself fails; the list keeps its current items
                        // and the animation is ended.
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
     * 网络请求
     */
    private void setRequestUtil(Map<String, Object> param, String url, Observer observer, Class T) {
        // Calls the fragment's isNetWork before each request, then posts the parameters to the
        // given address. The observer gets the reply as an object of class T, which the matching
        // handler casts back.
        fragment.isNetWork();
        RequestUtil.getInstance().setData(ctx, act).postRequest(param, url, observer, T);
    }


    /**
     * Binds any of the three bean types into the same card layout. initRecycle creates it with a
     * raw list, so one adapter can hold whichever list the active feed delivers.
     */
    static class ItemAdapter<T> extends BaseRecyclerAdapter<T> {
        Activity act;
        ShowMorePresenter presenter;

        public ItemAdapter(Context context, Activity act, List<T> data, ShowMorePresenter presenter) {
            super(context, data);
            this.act = act;
            this.presenter = presenter;
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.recycler_show_item;
        }

        @Override
        public void bindData(RecyclerViewHolder holder, int position, T item) {
            // These defaults leave the card blank with 0 plays when the item is none of the three
            // bean types.
            String bg = "";
            String username = "";
            String title = "";
            String portrait = "";
            int plays = 0;
            if (item instanceof NewShowBean) {
                NewShowBean st = (NewShowBean) item;
                bg = st.getPicture();
                username = st.getSource();
                title = st.getName();
                portrait = st.getPublishtime();
                plays = st.getBrowse();
            } else if (item instanceof PopularityShowBean) {
                PopularityShowBean st = (PopularityShowBean) item;
                bg = st.getPicture();
                username = st.getSource();
                title = st.getName();
                portrait = st.getPublishtime();
                plays = st.getBrowse();
            } else if (item instanceof ShowClassifyVo.DataBean) {
                ShowClassifyVo.DataBean st = (ShowClassifyVo.DataBean) item;
                bg = st.getPicture();
                username = st.getSource();
                title = st.getName();
                portrait = st.getPublishtime();
                plays = st.getBrowse();
            }
            // Stores the item as the card's tag so the click listener set in initRecycle can
            // recover its show id.
            holder.getConstraintLayout(R.id.show_const).setTag(item);
            ImageView bgIv = holder.getImageView(R.id.show_iv);
            // Uses the Glide 3 request API. The source image is cached on disk, and a failed load
            // shows the show_error drawable.
            Glide.with(act).load(bg)
                    .error(R.drawable.show_error)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(bgIv);
            ImageView user_portrait = holder.getImageView(R.id.show_portrait);
            //实现头像圆形
            Glide.with(act).load(portrait).asBitmap()
                    .error(R.drawable.default_error)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop()
                    .into(new BitmapImageViewTarget(user_portrait) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(act.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            user_portrait.setImageDrawable(circularBitmapDrawable);
                        }
                    });
            TextView playNumber = holder.getTextView(R.id.show_plays);
            String wan = "";
            String ten = "";
            // Counts of 10000 or more are shown in units of ten thousand with one truncated
            // decimal. For plays 123456, te is 12 and wa is (123456/1000)%10 = 3, giving "12.3";
            // 10000 gives "1.0". Smaller counts are shown as they are, for example 9999.
            if (plays / 10000 >= 1) {
                int wa = (plays / 1000) % 10;
                int te = plays / 10000;
                ten = te + "." + wa;
                playNumber.setText(String.format(Res.getResString(act, R.string.default_two_wplays), ten));
            } else {
                wan = plays + "";
                playNumber.setText(String.format(Res.getResString(act, R.string.default_two_plays), wan));
            }
            // The username and title strings come from the bean fields read above, or stay empty
            // for an item of an unmatched type.
            TextView usernameTv = holder.getTextView(R.id.show_username);
            usernameTv.setText(username);
            TextView titleTv = holder.getTextView(R.id.title);
            titleTv.setText(title);
        }
    }
}
