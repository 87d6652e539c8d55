/*
 * Drives a search screen for SearchFragment: typed text triggers a POST search chosen by the
 * fragment's type, results fill one RecyclerView, and earlier searches for that type are stored
 * and listed in a second, flexbox-laid-out RecyclerView. Each edit bumps searchSeq, and the
 * observers built by getObserver and upStorage compare their captured value against it, so only
 * the latest query's response reaches the list. Responses are wrapped in a one-key map and parsed
 * on the main thread into SearchBean rows passed to searchData. Clicking a row or pressing search
 * saves the value through DaoManager, trimming stored history to 20 entries per type. initView
 * must run first, because later calls assume daoManager is set and both adapters are attached.
 */
package com.example.mdmf.parent.second.frgment.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseRecyclerAdapter;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.base.RecyclerViewHolder;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.example.mdmf.parent.second.activity.mall.list.MallListActivity;
import com.example.mdmf.parent.second.frgment.activitls.ActivitlesDetaFragment;
import com.example.mdmf.parent.second.frgment.drummerdetail.DrummerDetailFragment;
import com.example.mdmf.parent.second.frgment.identMechanism.IdentMechanismFragment;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.second.frgment.webview.WebViewFragment;
import com.example.mdmf.parent.util.RecycleViewDivider;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mdmf.example.com.allutil.DensityUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.base.BaseBean;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dao.OldSearchBeanDao;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.OldSearchBean;
import mdmf.example.com.querytool.dto.Search;
import mdmf.example.com.querytool.dto.SearchBean;
import mdmf.example.com.querytool.dto.vo.ActivitsSearch;
import mdmf.example.com.querytool.dto.vo.AgentSearchVo;
import mdmf.example.com.querytool.dto.vo.GoodsSearchVo;
import mdmf.example.com.querytool.dto.vo.SearchPlayerVo;

/**
 * 搜索presenter
 */

public class SearchPresenter implements BaseViewPresenter {
    Activity act;
    Context ctx;
    SearchFragment searchFragment;
    DaoManager daoManager;
    private final String TAG = SearchPresenter.class.getSimpleName();
    /**
     * Generation counter for searches; volatile because it is incremented on the UI thread and
     * read inside observers that may run on other threads, so each read sees the latest query
     * number.
     */
    private volatile int searchSeq;

    public SearchPresenter(SearchFragment searchFragment, Activity act, Context ctx) {
        this.searchFragment = searchFragment;
        this.act = act;
        this.ctx = ctx;
    }

    @Override
    public void initView() {
        try {
            // DaoManager is fetched before the adapters are built because upHistory, called last,
            // already queries it; the adapters must exist before upHistory since it casts and
            // fills the history adapter without a null check.
            daoManager = DaoManager.getInstance();
            setEdChang();//初始化change
            setRecycle(searchFragment.result, new LinkedList<SearchBean>());
            historyRecycler(searchFragment.history, new LinkedList<OldSearchBean>());//初始化历史listView
            upHistory();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public String getString() {
        return null;
    }

    @Override
    public void initWebView(String url) {

    }

    /**
     * 初始化搜索listView
     *
     * @param recyclerView
     * @param beens
     */
    private void setRecycle(RecyclerView recyclerView, final LinkedList<SearchBean> beens) {
        // Builds the result list with an empty starting list; searchData later swaps in rows. The
        // click handler reads the adapter's current data at click time, so it always sees the
        // latest rows rather than the initial empty list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new RecycleViewDivider(ctx, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(ctx, 1),
                Res.getResColor(ctx, R.color.config_color_white)));
        final ItemAdapter itemAdapter = new ItemAdapter(ctx, beens);
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                try {
                    SearchPresenter.this.startSearchResult(itemView, pos, (LinkedList<SearchBean>) itemAdapter.getmData());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    protected void baseHideKeyBoard(View view) {
        // Hides the soft keyboard using the given view's window token, so the view must be
        // attached to a window.
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 初始化edChang事件
     */
    public void setEdChang() {
        // Every edit, including setText calls from the history click handler, runs
        // searchOperation, so a search request is sent on each change.
        searchFragment.ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                searchOperation(s.toString());

            }

        });
        searchFragment.ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers a plain enter key as well as the keyboard's search action. An
                // empty trimmed text only shows a toast; type 5 saves the keyword and opens the
                // goods list directly instead of listing suggestions. Returning true consumes the
                // action for every action id.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    String keytag = searchFragment.ed.getText().toString().trim();
                    if ("".equals(keytag)) {
                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.no_str));
                    } else if (searchFragment.getType() == 5) {
                        saveSearch(keytag, searchFragment.getType());
                        startGoodsListSearch(keytag);
                    } else {
                        searchOperation(keytag);
                    }
                }
                return true;
            }
        });
    }


    /**
     * 根据不同的类型开始请求不同的interface
     *
     * @param strValue
     */
    public void searchOperation(String strValue) {
        // Incremented before anything else, including the empty-text case, so responses from any
        // request still in flight are discarded when the user clears the field; observers created
        // by getSearch below capture the new value.
        searchSeq++;
        // Empty text shows history and hides the clear button; non-empty text does the reverse and
        // starts a network search.
        if ("".equals(strValue)) {
            searchFragment.clearEd.setVisibility(View.GONE);
            searchFragment.history.setVisibility(View.VISIBLE);
            upHistory();
        } else {
            searchFragment.clearEd.setVisibility(View.VISIBLE);
            searchFragment.history.setVisibility(View.GONE);
            if (searchFragment.getType() == 2) {
                // Type 2 result names are built as "groupingNumber-signName" in upStorage, so only
                // the part before the first dash is sent: text "12-abc" searches "12". The early
                // return skips hiding the result list below, leaving its visibility unchanged.
                String[] str = strValue.split("-");
                if (str.length >= 1) {
                    getSearch(str[0]);
                    return;
                } else {
                    getSearch(strValue);
                }
            } else {
                getSearch(strValue);
            }
        }
        // The result list stays hidden until searchData receives rows for the current query and
        // shows it again.
        searchFragment.result.setVisibility(View.GONE);
    }


    /**
     * 点击后开始下一页
     *
     * @param itemView
     * @param pos
     * @param dataBeen
     */
    public void startSearchResult(View itemView, int pos, LinkedList<SearchBean> dataBeen) {
        // Opens the detail for the clicked row according to the fragment type and records the
        // row's text as history. Types 2, 3 and 5 save and return inside their branch; types 0 and
        // 1, and any type whose dataBeen is null, fall through to the keyboard hiding and save at
        // the end. Any exception, such as a missing view tag, is caught and printed.
        try {

            // Type 0 opens a web page with the row's id and name under keys the WebViewFragment
            // reads from its bundle.
            if (searchFragment.getType() == 0) {
                if (dataBeen != null) {
                    SearchBean activitBean = dataBeen.get(pos);
                    Bundle bundleShow = new Bundle();
                    bundleShow.putString("key", "show");
                    bundleShow.putString("show", HttpHost.RUNSHOW);
                    bundleShow.putString("showId", activitBean.getId());
                    bundleShow.putString("showName", activitBean.getName());
                    WebViewFragment fragment = new WebViewFragment();
                    fragment.setBundle(bundleShow);
                    searchFragment.startBaseFragment(fragment);
                }
            } else if (searchFragment.getType() == 1) {
                if (dataBeen != null) {
                    SearchBean activitBean = dataBeen.get(pos);
                    Bundle bundleActivits = new Bundle();
                    bundleActivits.putString("activityId", activitBean.getId());
                    // A row whose state is 2 opens the web view with the ACTEND address; any other
                    // state opens the native detail fragment; both receive the activity id.
                    if (activitBean.getState() == 2) {
                        bundleActivits.putString("endActivity", HttpHost.ACTEND);
                        bundleActivits.putString("key", "endActivity");
                        WebViewFragment fragment = new WebViewFragment();
                        fragment.setBundle(bundleActivits);
                        searchFragment.startBaseFragment(fragment);
                    } else {
                        ActivitlesDetaFragment fragment = new ActivitlesDetaFragment();
                        fragment.setBundle(bundleActivits);
                        searchFragment.startBaseFragment(fragment);
                    }
                }
            } else if (searchFragment.getType() == 3) {
                if (dataBeen != null) {
                    // checkIdentMechanism picks between opening the mechanism detail and handing
                    // the chosen row back to the fragment as agentOb before going back.
                    if (searchFragment.checkIdentMechanism()) {
                        IdentMechanismFragment fragment = new IdentMechanismFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("mechanism", dataBeen.get(pos));
                        fragment.setBundle(bundle);
                        searchFragment.startBaseFragment(fragment);
                    } else {
                        SearchBean activitBean = dataBeen.get(pos);
                        searchFragment.agentOb = activitBean;
                        searchFragment.back();
                    }
                    baseHideKeyBoard(searchFragment.ed);
                    // The history value is the item view's tag, set from the row name in
                    // ItemAdapter.bindData, not the text typed in the field.
                    saveSearch(itemView.getTag().toString(), searchFragment.getType());
                    return;
                }
            } else if (searchFragment.getType() == 2) {
                if (dataBeen != null) {
                    SearchBean activitBean = dataBeen.get(pos);
                    DrummerDetailFragment fragment = new DrummerDetailFragment();
                    Bundle detailBundle = new Bundle();
                    // getTambourine fills the bundle first so drummerGroupId is added on top of
                    // what the fragment supplies.
                    searchFragment.getTambourine(detailBundle);
                    detailBundle.putString("drummerGroupId", activitBean.getId());
                    fragment.setBundle(detailBundle);
                    saveSearch(itemView.getTag().toString(), searchFragment.getType());
                    searchFragment.startBaseFragment(fragment);
                    return;
                }
            } else if (searchFragment.getType() == 5) {
                if (dataBeen != null) {
                    SearchBean activitBean = dataBeen.get(pos);
                    Bundle bundleValue = new Bundle();
                    // The row is passed under this bundle key, while startGoodsListSearch uses a
                    // different key for a free-text keyword. This branch saves history but does
                    // not hide the keyboard.
                    bundleValue.putParcelable("10085", activitBean);
                    Res.startActivity(act, bundleValue, MallListActivity.class);
                    saveSearch(itemView.getTag().toString(), searchFragment.getType());

                    return;
                }
            }
            baseHideKeyBoard(searchFragment.ed);
            saveSearch(itemView.getTag().toString(), searchFragment.getType());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 初始化histroy的recycler
     *
     * @param recyclerView
     * @param beens
     */
    public void historyRecycler(RecyclerView recyclerView, LinkedList<OldSearchBean> beens) {
        // Wrapping row flexbox layout so history entries flow left to right and wrap onto new
        // lines.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(ctx);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        recyclerView.setLayoutManager(layoutManager);
        final HistoryAdapter historyAdapter = new HistoryAdapter(ctx, beens, this);
        historyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // Position 0 is the header placeholder that upHistory always inserts, so clicks on
                // it are ignored; only the header's own clear button reacts.
                if (pos != 0) {
                    String searchStr = historyAdapter.getmData().get(pos).getSerachValue();
                    // For type 5 a history entry opens the goods list directly. For other types
                    // setting the text fires afterTextChanged and so a new search, and saving
                    // moves the value to the top of the stored history.
                    if (searchFragment.getType() == 5) {
                        startGoodsListSearch(searchStr);

                    } else {
                        searchFragment.ed.setText(searchStr);
                        saveSearch(searchStr, searchFragment.getType());
                        searchFragment.history.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        recyclerView.setAdapter(historyAdapter);
    }

    /**
     * 更新listView
     */
    public void upHistory() {
        // Rebuilds the history list from scratch: a placeholder bean at index 0 backs the header
        // view, followed by up to 20 stored entries for the current type. A null query result
        // still leaves the header so the clear button stays visible.
        HistoryAdapter historyAdapter = (HistoryAdapter) searchFragment.history.getAdapter();
        LinkedList<OldSearchBean> list = new LinkedList<>();
        list.add(new OldSearchBean(0L, "", 0));
        List<OldSearchBean> oldSearchBeen = getSerachLimit(searchFragment.getType());
        Logger.e("search = " + searchFragment.getType() + "number" + (oldSearchBeen == null ? 0 : oldSearchBeen.size()));
        if (oldSearchBeen != null) {
            list.addAll(oldSearchBeen);
        }
        historyAdapter.setmData(list);
        historyAdapter.notifyDataSetChanged();
    }


    /**
     * History adapter whose index 0 is a header row with a clear button and whose other rows show
     * one stored search value each.
     */
    static class HistoryAdapter extends BaseRecyclerAdapter<OldSearchBean> {
        public static final int TYPE_HEADER = 0;  //说明是带有Header的
        public static final int TYPE_NORMAL = 2;
        private Context ctx;
        private SearchPresenter presenter;

        public HistoryAdapter(Context ctx, LinkedList<OldSearchBean> list, SearchPresenter presenter) {
            super(ctx, list);
            this.ctx = ctx;
            this.presenter = presenter;

        }

        /**
         * The header type depends only on position, so the data list must always carry a dummy
         * element at index 0, which upHistory guarantees.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0)
                return TYPE_HEADER;
            return TYPE_NORMAL;
        }

        @Override
        public int getItemLayoutId(int viewType) {
            if (viewType == TYPE_HEADER)
                return R.layout.header_history;
            return R.layout.recycler_histroy_item;
        }


        @Override
        public void bindData(final RecyclerViewHolder holder, int position, OldSearchBean item) {

            if (item != null) {
                try {
                    if (position == 0) {
                        // The clear button deletes every bean the adapter holds and then reloads
                        // from the database, so the list is redrawn with only the header once the
                        // deletion succeeds.
                        holder.getImageView(R.id.clear_history).setTag(item);
                        holder.getImageView(R.id.clear_history).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                presenter.deleteList();
                                presenter.upHistory();
                            }
                        });

                    } else {
                        holder.getTextView(R.id.tvName).setText(item.getSerachValue());

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.e(ex, Res.getResString(ctx, R.string.view_exception));
                }
            }
        }
    }


    /**
     * 搜索结果listView的adapter
     */
    static class ItemAdapter extends BaseRecyclerAdapter<SearchBean> {

        public ItemAdapter(Context ctx, LinkedList<SearchBean> list) {
            super(ctx, list);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.recycler_search_item;
        }

        @Override
        public void bindData(RecyclerViewHolder holder, int position, SearchBean item) {
            // The name is also stored as the view tag; startSearchResult saves that tag as the
            // history value when the row is clicked.
            holder.getTextView(R.id.search_value).setText(item.getName());
            holder.getConstraintLayout(R.id.flexble_const).setTag(item.getName());


        }
    }


    /**
     * 更新搜索列表
     *
     * @param beens
     */
    public void searchData(LinkedList<SearchBean> beens) {
        // Replaces the result rows and shows the list only when an adapter is attached; the
        // history is hidden whenever the result view exists, even without an adapter.
        if (searchFragment.result != null) {
            if (searchFragment.result.getAdapter() != null) {
                final ItemAdapter itemAdapter = (ItemAdapter) searchFragment.result.getAdapter();
                itemAdapter.setmData(beens);
                itemAdapter.notifyDataSetChanged();
                searchFragment.result.setVisibility(View.VISIBLE);
            }
            searchFragment.history.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 保存搜索历史
     *
     * @param searchValue
     * @param searchType
     */
    public void saveSearch(String searchValue, int searchType) {
        // Stores a search value as the newest history entry for its type. An existing equal value
        // is deleted and re-saved with a null key, which brings it to the front of the Did-ordered
        // query, and the method returns without trimming. Otherwise the list is trimmed before
        // insertion so at most 20 entries remain. Database errors are logged and swallowed.
        try {
            // This is the int overload, a local database query, not the network search that takes
            // a String.
            List<OldSearchBean> list = getSearch(searchType);
            if (list != null) {
                for (int p = 0; p < list.size(); p++) {
                    if (searchValue.equals(list.get(p).getSerachValue())) {
                        daoManager.delete(daoManager.getDaoSession().getOldSearchBeanDao(), list.get(p));
                        // The removed element is the matched bean; its value is re-saved with the
                        // given type.
                        OldSearchBean newSearchBean = list.remove(p);

                        daoManager.saveIn(daoManager.getDaoSession().getOldSearchBeanDao(), new OldSearchBean(null, newSearchBean.getSerachValue(), searchType),
                                OldSearchBeanDao.Properties.SerachValue, "getSerachValue", "\u641c\u7d22\u8bb0\u5f55");
                        return;
                    }
                }
                // Keeps indices 0 to 18 and deletes the rest, leaving room for the new entry: with
                // 25 stored entries, indices 19 to 24 are deleted (six rows), leaving 19, and the
                // insert below makes 20.
                if (list.size() >= 20) {
                    for (int s = 19; s < list.size(); s++) {
                        daoManager.delete(daoManager.getDaoSession().getOldSearchBeanDao(), list.get(s));
                    }
                }

                // A null list, from a failed query, skips the save entirely.
                daoManager.saveIn(daoManager.getDaoSession().getOldSearchBeanDao(), new OldSearchBean(null, searchValue, searchType),
                        OldSearchBeanDao.Properties.SerachValue, "getSerachValue", "\u641c\u7d22\u8bb0\u5f55");
            }
        } catch (Exception ex) {
            Logger.e(ex, Res.getResString(ctx, R.string.dao_exception));
            ex.printStackTrace();
        }
    }


    /**
     * 查询搜索历史
     *
     * @param type
     * @return
     */
    public List<OldSearchBean> getSearch(int type) {
        List<OldSearchBean> list = null;
        try {
            // All stored history for one type, ordered on Did by queryLisrDesc; returns null if
            // the query throws.
            list = daoManager.queryLisrDesc(daoManager.getDaoSession().getOldSearchBeanDao(),
                    OldSearchBeanDao.Properties.SearchType.eq(type), OldSearchBeanDao.Properties.Did);
        } catch (Exception ex) {
            Logger.e(ex, Res.getResString(ctx, R.string.dao_exception));
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Same query as getSearch(int) but capped at 20 rows, matching the cap saveSearch keeps, for
     * display in the history list.
     */
    public List<OldSearchBean> getSerachLimit(int type) {
        List<OldSearchBean> list = null;
        try {
            list = daoManager.queryLisrDescLimit(daoManager.getDaoSession().getOldSearchBeanDao(),
                    OldSearchBeanDao.Properties.SearchType.eq(type), OldSearchBeanDao.Properties.Did, 20);
        } catch (Exception ex) {
            Logger.e(ex, Res.getResString(ctx, R.string.dao_exception));
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * 删除list
     */
    public void deleteList() {
        // Deletes exactly the beans the history adapter currently holds rather than re-querying
        // the database, so it depends on upHistory having loaded them.
        HistoryAdapter historyAdapter = (HistoryAdapter) searchFragment.history.getAdapter();
        if (historyAdapter != null) {
            List<OldSearchBean> list = historyAdapter.getmData();
            if (list != null) {
                deleteAll(list);
            }
        }
    }

    /**
     * 删除所有历史
     *
     * @param list
     */
    public void deleteAll(List<? extends BaseBean> list) {
        daoManager.deleteAll(daoManager.getDaoSession().getOldSearchBeanDao(), list);
    }

    /**
     * 搜索结果的Observer
     *
     * @param action
     * @return
     */
    private Observer getObserver(final String action) {
        // Captures the sequence number current when the request is issued; getSearch is called
        // after searchOperation increments it, so the value belongs to this query. Example: typing
        // "a" then "ab" gives seq 1 and 2, and a late response for "a" sees 1 != 2 and is dropped.
        final int seq = searchSeq;
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseObject baseObject) {
                if (seq != searchSeq) {
                    return;
                }
                try {
                    ArrayMap<String, Object> map = new ArrayMap<>();
                    // Wraps the response under the action key so upStorage can tell which response
                    // class it holds; the key passed here must match a branch in upStorage.
                    map.put(action, baseObject);
                    upStorage(map);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.e(ex, Res.getResString(ctx, R.string.model_exception));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                // Network failures are only logged; the result list stays hidden and no toast is
                // shown.
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));
            }

            @Override
            public void onComplete() {

            }
        };
    }

    private void upStorage(@NonNull Map<String, Object> map) throws Exception {
        // Captured again because upStorage hops to the main thread; the second check drops a
        // response if a newer search started while it waited for that hop.
        final int seq = searchSeq;
        // The map is emitted on an io thread and observed on the Android main thread, so the
        // adapter and toast calls in onNext run on the UI thread.
        Observable.just(map)
                .subscribeOn(Schedulers.io())//指定在io线程中运行,就是发射事件的线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Map<String, Object> map) {
                        if (seq != searchSeq) {
                            return;
                        }
                        try {
                            // Exactly one key is present, set by getObserver, and each branch
                            // casts to the class that getSearch requested for that key. Each
                            // branch builds rows only when the code is 200 and data is non-empty;
                            // empty data shows a no-results toast, null data or a null response
                            // shows an error toast, and any other code shows nothing.
                            if (map.containsKey("10029")) {
                                Object object = map.get("10029");
                                if (object != null) {
                                    Search search = (Search) object;
                                    if (search.getCode() == 200) {
                                        if (search.getData() != null) {
                                            if (search.getData().size() > 0) {
                                                LinkedList<SearchBean> list = new LinkedList<SearchBean>();
                                                for (int i = 0; i < search.getData().size(); i++) {
                                                    SearchBean bean = new SearchBean();
                                                    Search.DataBean show = search.getData().get(i);
                                                    bean.setId(show.getShowId());
                                                    bean.setName(show.getName());
                                                    list.add(bean);
                                                }
                                                searchData(list);
                                            } else
                                                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.home_search_no));
                                        } else
                                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.initview_exception));
                                    }
                                } else
                                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.initview_exception));

                            } else if (map.containsKey("10037")) {
                                Object object = map.get("10037");
                                if (object != null) {
                                    ActivitsSearch search = (ActivitsSearch) object;
                                    if (search.getCode() == 200) {
                                        if (search.getData() != null) {
                                            if (search.getData().size() > 0) {
                                                LinkedList<SearchBean> list = new LinkedList<SearchBean>();
                                                for (int i = 0; i < search.getData().size(); i++) {
                                                    SearchBean bean = new SearchBean();
                                                    ActivitsSearch.DataBean show = search.getData().get(i);

                                                    // The state is kept so startSearchResult can choose
                                                    // between the web view and the native detail screen.
                                                    bean.setId(show.getActivityId());
                                                    bean.setName(show.getActivityname());
                                                    bean.setState(show.getState());
                                                    list.add(bean);
                                                }
                                                searchData(list);
                                            } else
                                                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.home_search_no));
                                        } else
                                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.initview_exception));
                                    }
                                } else
                                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.initview_exception));

                            } else if (map.containsKey("10056")) {
                                Object object = map.get("10056");
                                if (object != null) {
                                    AgentSearchVo agentSearchVo = (AgentSearchVo) object;
                                    if (agentSearchVo.getCode() == 200) {
                                        if (agentSearchVo.getData() != null) {
                                            if (agentSearchVo.getData().size() > 0) {
                                                LinkedList<SearchBean> list = new LinkedList<SearchBean>();
                                                for (int i = 0; i < agentSearchVo.getData().size(); i++) {
                                                    SearchBean bean = new SearchBean();
                                                    AgentSearchVo.DataBean show = agentSearchVo.getData().get(i);

                                                    bean.setId(show.getId());
                                                    bean.setName(show.getRealName());
                                                    // The address is carried on the bean that type 3 may
                                                    // hand back to the fragment as agentOb.
                                                    bean.setAddress(show.getAddress());
                                                    list.add(bean);
                                                }
                                                searchData(list);
                                            } else
                                                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.home_search_no));
                                        } else
                                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.initview_exception));
                                    }
                                } else
                                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.initview_exception));
                            } else if (map.containsKey("10057")) {
                                Object object = map.get("10057");
                                if (object != null) {
                                    SearchPlayerVo searchPlayerVo = (SearchPlayerVo) object;
                                    if (searchPlayerVo.getCode() == 200) {
                                        if (searchPlayerVo.getData() != null) {
                                            if (searchPlayerVo.getData().size() > 0) {
                                                LinkedList<SearchBean> list = new LinkedList<SearchBean>();
                                                for (int i = 0; i < searchPlayerVo.getData().size(); i++) {
                                                    SearchBean bean = new SearchBean();
                                                    SearchPlayerVo.DataBean show = searchPlayerVo.getData().get(i);

                                                    // The displayed name joins grouping number and sign
                                                    // name with a dash, which is why searchOperation
                                                    // splits type 2 input on "-".
                                                    bean.setId("" + show.getId());
                                                    bean.setName(show.getGroupingNumber() + "-" + show.getSignName());
                                                    bean.setGroupingNumber(show.getGroupingNumber());
                                                    list.add(bean);
                                                }
                                                searchData(list);
                                            } else
                                                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.home_search_no));
                                        } else
                                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.initview_exception));
                                    }
                                } else
                                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.initview_exception));
                            } else if (map.containsKey("10083")) {
                                Object object = map.get("10083");
                                if (object != null) {
                                    GoodsSearchVo goodsSearchVo = (GoodsSearchVo) object;
                                    if (goodsSearchVo.getCode() == 200) {
                                        if (goodsSearchVo.getData() != null) {
                                            if (goodsSearchVo.getData().size() > 0) {
                                                LinkedList<SearchBean> list = new LinkedList<SearchBean>();
                                                for (int i = 0; i < goodsSearchVo.getData().size(); i++) {
                                                    SearchBean bean = new SearchBean();
                                                    GoodsSearchVo.DataBean show = goodsSearchVo.getData().get(i);

                                                    // The numeric id is turned into a String because
                                                    // SearchBean stores ids as text; the cover picture
                                                    // travels with the bean to MallListActivity.
                                                    bean.setId(show.getId() + "");
                                                    bean.setName(show.getGoodsName());
                                                    bean.setBigImg(show.getPictureCover());

                                                    list.add(bean);
                                                }
                                                searchData(list);
                                            } else
                                                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.home_search_no));
                                        } else
                                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.initview_exception));
                                    }
                                } else
                                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.initview_exception));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        Logger.e(e, Res.getResString(ctx, R.string.http_exception));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 搜索网络请求
     *
     * @param value
     */
    public void getSearch(String value) {
        // Maps the fragment type to a request body, URL, observer key and response class; these
        // four must stay in step with the upStorage branches. Type 1 also sends the application
        // token, and type 2 the fragment's activityType. Any other type sends nothing, leaving the
        // result list hidden.
        if (searchFragment.getType() == 0)
            setRequestUtil(HttpModel.getShowSearch(value), HttpHost.SEARCHSHOW, getObserver("10029"), Search.class);
        else if (searchFragment.getType() == 1)
            setRequestUtil(HttpModel.getActivitsSearch(value, searchFragment.appliction.getToken()), HttpHost.SEARCHACTIVITS, getObserver("10037"), ActivitsSearch.class);
        else if (searchFragment.getType() == 3) {
            setRequestUtil(HttpModel.getMechanSearch(value), HttpHost.DRUMMER_AGENTISEARCH, getObserver("10056"), AgentSearchVo.class);
        } else if (searchFragment.getType() == 2) {
            setRequestUtil(HttpModel.getPlayerSearch(value, searchFragment.activityType), HttpHost.DRUMMER_PLAYERSEARCH, getObserver("10057"), SearchPlayerVo.class);
        } else if (searchFragment.getType() == 5) {
            setRequestUtil(HttpModel.getSearchGoods(value, 0, 0, 1, 10), HttpHost.MALL_SEARCH_GOODS, getObserver("10083"), GoodsSearchVo.class);
        }
    }

    /**
     * 商品列表搜索
     *
     * @param value
     */
    public void startGoodsListSearch(String value) {
        // Builds a keyword-only bean with id "0" for the goods list screen, since there is no
        // selected row to pass.
        SearchBean activitBean = new SearchBean();
        activitBean.setName(value);
        activitBean.setId("0");
        Bundle bundleValue = new Bundle();
        bundleValue.putParcelable("10083", activitBean);
        Res.startActivity(act, bundleValue, MallListActivity.class);
    }

    /**
     * 发起POST请求
     *
     * @param map
     * @param url
     * @param observer
     * @param obj
     */
    private void setRequestUtil(Map<String, Object> map, String url, Observer observer, Class obj) {
        // Calls the fragment's network check before posting; RequestUtil then parses the response
        // into the given class and delivers it to the observer.
        searchFragment.isNetWork();
        RequestUtil.getInstance().setData(ctx, act).postRequest(map, url, observer, obj);
    }
}
