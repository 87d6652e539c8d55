/*
 * Runs the city picker screen, keeping its shared state in the fields of LocationCityFragment.
 * initView builds two lists. The first is an indexed list of all cities, topped by a
 * current-location header and a recent-places header. The second is a search result list that the
 * edit box fills from the CityBean table, and saveCity() copies the body cities into that table in
 * the background. Picking a city from any list records it in the recent-city table, hands it to
 * the fragment and sends a geocode request for it. A non-null geocode result then finishes the
 * activity, storing the coordinates on the application only when there is no error.
 */
package com.example.mdmf.parent.second.frgment.location;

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

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseRecyclerAdapter;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.base.RecyclerViewHolder;
import com.example.mdmf.parent.decorator.DividerItemDecoration;
import com.example.mdmf.parent.second.adapter.CommonAdapter;
import com.example.mdmf.parent.second.adapter.HeaderRecyclerAndFooterWrapperAdapter;
import com.example.mdmf.parent.second.adapter.MeituanAdapter;
import com.example.mdmf.parent.second.adapter.OnItemClickListener;
import com.example.mdmf.parent.second.adapter.ViewHolder;
import com.example.mdmf.parent.second.model.MeiTuanBean;
import com.example.mdmf.parent.second.model.MeituanHeaderBean;
import com.example.mdmf.parent.second.model.MeituanTopHeaderBean;
import com.example.mdmf.parent.util.RecycleViewDivider;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mdmf.example.com.allutil.DPrefUtil;
import mdmf.example.com.allutil.DensityUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dao.CityBeanDao;
import mdmf.example.com.querytool.dao.OldCityBeanDao;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.CityBean;
import mdmf.example.com.querytool.dto.OldCityBean;

/**
 * Holds no list data of its own: every view, adapter and list it touches is a field of the
 * fragment passed in, so the fragment must have its views bound before initView runs.
 */
public class LocationCityPresenter implements BaseViewPresenter {
    private final String TAG = "MasterListPresenter";
    LocationCityFragment locationCityFragment;
    Context ctx;
    Activity act;
    DaoManager daoManager;
    /**
     * Geocode callback. When the result is non-null, the latitude and longitude are copied onto
     * ParentAppliction only if there was no error, but the activity is finished either way. A null
     * result leaves the screen open, so the user can pick again.
     */
    OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result != null) {
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    LatLng latLng = result.getLocation();
                    ParentAppliction appliction = (ParentAppliction) act.getApplication();
                    appliction.latitude = latLng.latitude;
                    appliction.lontitude = latLng.longitude;
                }
                act.finish();
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result != null) {
                if (result.error != SearchResult.ERRORNO.NO_ERROR) {
                }
            }
        }
    };

    /**
     * Only stores references; nothing is built and daoManager stays null until initView runs, so
     * calling any database method first would fail inside its own catch.
     */
    public LocationCityPresenter(LocationCityFragment locationCityFragment, Activity act, Context ctx) {
        this.locationCityFragment = locationCityFragment;
        this.act = act;
        this.ctx = ctx;
    }

    /**
     * The order matters: initLocation creates mAdapter before onItemClick attaches a listener to
     * it, and setRecycle puts an ItemAdapter on result before setEdChang can trigger getSearch,
     * which casts that adapter. Any exception stops the remaining steps and is only logged, so a
     * failure early on can leave later lists without adapters or listeners.
     */
    @Override
    public void initView() {
        try {
            daoManager = DaoManager.getInstance();
            initTab();
            initLocation();
            onItemClick();
            setRecycle(locationCityFragment.result, new LinkedList<CityBean>());
            setEdChang();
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
    public void initWebView(String url) {

    }

    /**
     * The fragment itself is the back button's click listener, so any handling of the back click
     * happens there.
     */
    public void initTab() {
        locationCityFragment.title.setVisibility(View.VISIBLE);
        locationCityFragment.title.setText(Res.getResString(ctx, R.string.default_citytitle));
        locationCityFragment.title.setTextColor(locationCityFragment.getResColor(R.color.str_color_f38));
        locationCityFragment.back.setVisibility(View.VISIBLE);
        locationCityFragment.back.setOnClickListener(locationCityFragment);
    }

    /**
     * The result list starts out empty and is later refilled in place by getSearch. Because the
     * click handler reads from itemAdapter.getmData() at click time, pos always indexes the rows
     * on screen at that moment. Unlike a click in the main list, this path does not set the
     * "cityLocation" preference.
     */
    private void setRecycle(RecyclerView recyclerView, LinkedList<CityBean> beens) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Divider is 1dp high, converted to pixels for the current screen density, and drawn in
        // config_color_white.
        recyclerView.addItemDecoration(new RecycleViewDivider(
                ctx, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(ctx, 1), Res.getResColor(ctx, R.color.config_color_white)));
        ItemAdapter itemAdapter = new ItemAdapter(ctx, beens);
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                String cityName = itemAdapter.getmData().get(pos).getCityName();
                saveCity(cityName);
                locationCityFragment.setCityStr(cityName);
                locationCityFragment.mSearch.geocode(new GeoCodeOption()
                        .city(cityName)
                        .address(cityName));
                ToastUtil.getInstance().showCenterMessage(ctx, cityName);
            }
        });
    }

    /**
     * Chooses the query by the kind of input. If every character is an ASCII letter, one letter
     * matches BaseIndexTag and longer input matches BaseIndexPinyin; anything else matches
     * CityName. For example, "b" searches the tag for %b%, "bj" searches the pinyin for %bj%, and
     * "b1" or Chinese text searches the name. All three pass BaseIndexPinyin as the last argument.
     * An empty string would count as all letters and take the pinyin branch, but afterTextChanged
     * never passes one.
     */
    public void getSearch(String value) {
        try {
            List<CityBean> linkedList = new LinkedList<CityBean>();
            boolean checkMatcher = true;
            for (int i = 0; i < value.length(); i++) {
                char n = value.charAt(i);
                // Each character is tested on its own, so a single non-letter anywhere sets
                // checkMatcher to false for good. The pattern is recompiled on every pass of the
                // loop.
                Pattern all_letter = Pattern.compile("[a-zA-Z]");
                Matcher matchn = all_letter.matcher(new StringBuffer().append(n));
                if (!matchn.matches()) {
                    checkMatcher = false;
                }
            }
            if (checkMatcher) {
                if (value.length() == 1) {
                    linkedList = DaoManager.queryList(daoManager.getDaoSession().getCityBeanDao(), CityBeanDao.Properties.BaseIndexTag.like("%" + value + "%"), CityBeanDao.Properties.BaseIndexPinyin);
                } else {
                    linkedList = DaoManager.queryList(daoManager.getDaoSession().getCityBeanDao(), CityBeanDao.Properties.BaseIndexPinyin.like("%" + value + "%"), CityBeanDao.Properties.BaseIndexPinyin);
                }
            } else {
                linkedList = DaoManager.queryList(daoManager.getDaoSession().getCityBeanDao(), CityBeanDao.Properties.CityName.like("%" + value + "%"), CityBeanDao.Properties.BaseIndexPinyin);
            }
            // The adapter's list is cleared and refilled rather than replaced, so the click
            // handler set up in setRecycle keeps seeing the current rows. If the query throws, the
            // catch leaves the previous rows on screen.
            ItemAdapter itemAdapter = (ItemAdapter) locationCityFragment.result.getAdapter();
            itemAdapter.getmData().clear();
            itemAdapter.getmData().addAll(linkedList);
            itemAdapter.notifyDataSetChanged();
            locationCityFragment.result.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.e(ex, Res.getResString(ctx, R.string.dao_exception));
        }
    }

    /**
     * Only afterTextChanged does any work, and it runs the database search synchronously on every
     * edit. Empty text brings back the indexed list and hides both the results and the clear
     * button; any other text hides the indexed list and shows the results.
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
                if ("".equals(s.toString())) {
                    locationCityFragment.clearEd.setVisibility(View.GONE);
                    locationCityFragment.result.setVisibility(View.GONE);
                    locationCityFragment.rv.setVisibility(View.VISIBLE);
                } else {
                    // getSearch already makes result visible; the visibility calls after it also
                    // switch rv off and show the clear button.
                    getSearch(s.toString());
                    locationCityFragment.rv.setVisibility(View.GONE);
                    locationCityFragment.result.setVisibility(View.VISIBLE);
                    locationCityFragment.clearEd.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds the indexed main list inside a wrapper adapter with two headers, then adds the
     * suspension titles, dividers and the side index bar, all of which use the same header offset.
     * mSourceDatas starts with only the recent-places header bean, and the fragment's initDatas,
     * called at the end, runs once every adapter and decoration is in place.
     */
    private void initLocation() {
        final LinearLayoutManager mManager = new LinearLayoutManager(ctx);
        locationCityFragment.rv.setLayoutManager(mManager);

        //初始化数据
        locationCityFragment.mSourceDatas = new LinkedList<>();
        locationCityFragment.mHeaderDatas = new LinkedList<>();

        //1.添加header数据

        //由于此例中，我们没有区分 悬停索引 和 header的需求。所有的头部局都隶属于一个悬停索引组。
        //效果：向上拉，头部局会跟着一起走，直至看不见。
        //因此此处我们只给mHeaderDatas添加一条数据。如果需求是前两个headview不需要悬停，则只需要用一个list放进去2条数据
        List<String> hotCitys = new LinkedList<>();
        // 城市数据

        locationCityFragment.mHeaderDatas.add(new MeituanHeaderBean(hotCitys, "最近地点", "最"));
        locationCityFragment.mSourceDatas.addAll(locationCityFragment.mHeaderDatas);

        //2.获取bodyitem数据
        String[] data = ctx.getResources().getStringArray(R.array.city);
        locationCityFragment.mBodyDatas = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            MeiTuanBean cityBean = new MeiTuanBean();
            cityBean.setCity(data[i]);
            locationCityFragment.mBodyDatas.add(cityBean);
        }

        //3.设置adapter
        locationCityFragment.mAdapter = new MeituanAdapter(ctx, R.layout.meituan_item_select_city, locationCityFragment.mBodyDatas);

        // Binds the two header layouts. The top one shows the text of the bean passed as its data.
        // The recent one gets a nested wrapping flexbox grid of city names, and each name's click
        // does the same as a main list click, except that it does not set the "cityLocation"
        // preference.
        locationCityFragment.mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(locationCityFragment.mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                switch (layoutId) {
                    case R.layout.meituan_item_header_top:
                        MeituanTopHeaderBean item = (MeituanTopHeaderBean) o;
                        holder.setText(R.id.tvCurrent, item.getTxt());
                        break;
                    case R.layout.meituan_item_header:
                        final MeituanHeaderBean meituanHeaderBean = (MeituanHeaderBean) o;
                        RecyclerView rv = (RecyclerView) holder.getView(R.id.rvCity);
                        rv.setAdapter(new CommonAdapter<String>(ctx, R.layout.meituan_item_header_item, meituanHeaderBean.getCityList()) {
                            @Override
                            public void convert(ViewHolder holder, final String cityName, int position) {
                                TextView textView = ((TextView) holder.getView(R.id.tvName));
                                textView.setText(cityName);
                                ViewGroup.LayoutParams lp = textView.getLayoutParams();
                                // Flex grow is applied only when the view sits in a
                                // FlexboxLayoutManager, so the names in a wrapped row stretch to
                                // fill it.
                                if (lp instanceof FlexboxLayoutManager.LayoutParams) {
                                    ((FlexboxLayoutManager.LayoutParams) textView.getLayoutParams()).setFlexGrow(1.0f);
                                }
                                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        locationCityFragment.setCityStr(cityName);
                                        saveCity(cityName);
                                        locationCityFragment.mSearch.geocode(new GeoCodeOption()
                                                .city(cityName)
                                                .address(cityName));
                                        ToastUtil.getInstance().showCenterMessage(ctx, cityName);
                                    }
                                });
                            }
                        });
                        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(ctx);
                        layoutManager.setFlexDirection(FlexDirection.ROW);
                        layoutManager.setFlexWrap(FlexWrap.WRAP);
                        layoutManager.setJustifyContent(JustifyContent.SPACE_BETWEEN);
                        layoutManager.setAlignItems(AlignItems.STRETCH);

                        rv.setLayoutManager(layoutManager);
                        break;
                }
            }
        };
        // Header 0 shows the fragment's cityBean. Header 1 is bound to the same MeituanHeaderBean
        // object held in mHeaderDatas and mSourceDatas, so changes to its city list appear in the
        // grid once the adapter is refreshed.
        locationCityFragment.mHeaderAdapter.setHeaderView(0, R.layout.meituan_item_header_top, locationCityFragment.cityBean);

        // 最近访问 头部
        locationCityFragment.mHeaderAdapter.setHeaderView(1, R.layout.meituan_item_header, locationCityFragment.mHeaderDatas.get(0));

        locationCityFragment.rv.setAdapter(locationCityFragment.mHeaderAdapter);

        //5.设置分割线
        locationCityFragment.rv.addItemDecoration(locationCityFragment.mDecoration = new SuspensionDecoration(ctx, locationCityFragment.mSourceDatas)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, ctx.getResources().getDisplayMetrics()))
                .setColorTitleBg(0xffefefef)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, ctx.getResources().getDisplayMetrics()))
                .setColorTitleFont(ctx.getResources().getColor(R.color.col_666))
                .setHeaderViewCount(locationCityFragment.mHeaderAdapter.getHeaderViewCount() - locationCityFragment.mHeaderDatas.size()));

        locationCityFragment.rv.addItemDecoration(new DividerItemDecoration(ctx, LinearLayoutManager.VERTICAL));

        //6.indexbar初始化
        locationCityFragment.indexBar.setmPressedShowTextView(locationCityFragment.tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setHeaderViewCount(locationCityFragment.mHeaderAdapter.getHeaderViewCount() - locationCityFragment.mHeaderDatas.size());

        locationCityFragment.initDatas();
    }


    /**
     * position indexes mBodyDatas directly, which assumes MeituanAdapter reports positions within
     * its own list and not within the header wrapper. Only this path sets the "cityLocation"
     * preference to true.
     */
    private void onItemClick() {
        locationCityFragment.mAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                String cityName = locationCityFragment.mBodyDatas.get(position).getCity();
                DPrefUtil.putBoolean(ctx, "cityLocation", true);
                saveCity(cityName);
                locationCityFragment.setCityStr(cityName);
                locationCityFragment.mSearch.geocode(new GeoCodeOption()
                        .city(cityName)
                        .address(cityName));
                ToastUtil.getInstance().showCenterMessage(ctx, cityName);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * Keeps a most-recent-first history of at most 8 cities, ordered by Did descending. A new city
     * is added after trimming, and nothing is saved when getCity returns null because the query
     * failed.
     */
    public void saveCity(String cityName) {
        try {
            List<OldCityBean> list = getCity();//目前搜索历史
            if (list != null) {
                for (int p = 0; p < list.size(); p++) {
                    // A repeat city is moved to the front: the table is cleared, the others are
                    // written back oldest first, and the chosen city is written last.
                    // This relies on Did growing with insertion order. If the loop order or save
                    // order changes, the recent list order changes too.
                    if (cityName.equals(list.get(p).getCityName())) {
                        daoManager.deleteAll(daoManager.getDaoSession().getOldCityBeanDao());
                        // Taking the chosen city out of the list first means the reversed
                        // write-back below skips it, and it is saved on its own afterwards.
                        OldCityBean newCityBean = list.remove(p);
                        LinkedList<OldCityBean> linkedList = new LinkedList<>();
                        for (int s = list.size() - 1; s >= 0; s--) {
                            // A null id lets each row receive a fresh Did on insert, and that
                            // fresh Did is what gives the rows their new order.
                            linkedList.add(new OldCityBean(null, list.get(s).getCityName()));
                        }
                        daoManager.saveInTx(daoManager.getDaoSession().getOldCityBeanDao(), linkedList, OldCityBeanDao.Properties.CityName, "getCityName", "城市选择");
                        daoManager.saveIn(daoManager.getDaoSession().getOldCityBeanDao(), new OldCityBean(null, newCityBean.getCityName()), OldCityBeanDao.Properties.CityName, "getCityName", "城市选择");
                        return;
                    }
                }
                // Rows are trimmed to the 7 newest before the insert, so the table ends at 8. For
                // example, with 10 stored rows, indexes 7, 8 and 9 are deleted, 7 remain, and the
                // new city makes 8.
                if (list.size() >= 8) {
                    for (int s = 7; s < list.size(); s++) {
                        daoManager.delete(daoManager.getDaoSession().getOldCityBeanDao(), list.get(s));
                    }
                }
                daoManager.saveIn(daoManager.getDaoSession().getOldCityBeanDao(), new OldCityBean(null, cityName), OldCityBeanDao.Properties.CityName, "getCityName", "城市选择");
            }
        } catch (Exception ex) {
            Logger.e(ex, Res.getResString(ctx, R.string.dao_exception));
            ex.printStackTrace();
        }
    }

    /**
     * Returns up to 8 cities, newest Did first, or null when the query throws.
     */
    public List<OldCityBean> getCityLimit() {
        List list = null;
        try {
            list = DaoManager.queryLisrDescLimit(daoManager.getDaoSession().getOldCityBeanDao(), OldCityBeanDao.Properties.Did, 8);
        } catch (Exception ex) {
            Logger.e(ex, Res.getResString(ctx, R.string.dao_exception));
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Returns the whole history, newest Did first, or null when the query throws; saveCity treats
     * null as "do not save".
     */
    public List<OldCityBean> getCity() {
        List list = null;
        try {
            list = DaoManager.queryLisrDesc(daoManager.getDaoSession().getOldCityBeanDao(), OldCityBeanDao.Properties.Did);
        } catch (Exception ex) {
            Logger.e(ex, Res.getResString(ctx, R.string.dao_exception));
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Copies the body cities into the CityBean table that getSearch queries. Observable.just emits
     * on subscribe, and observeOn moves onNext onto an io thread, so the database work runs off
     * the caller's thread while the caller continues.
     */
    public void saveCity() {
        Observable.just(locationCityFragment.mBodyDatas)
                .observeOn(Schedulers.io())
                .subscribe(new Observer<List<MeiTuanBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull List<MeiTuanBean> meiTuanBeen) {
                        try {
                            List<CityBean> list = DaoManager.queryList(daoManager.getDaoSession().getCityBeanDao(), CityBeanDao.Properties.Did);
                            // Writes only when there are more body cities than stored rows. For
                            // example, 300 cities against an empty table writes all 300, while 300
                            // against 300 writes nothing, so repeat calls do not duplicate the
                            // table. A null query result also skips the write.
                            if (list != null && meiTuanBeen.size() > list.size()) {
                                LinkedList<CityBean> linkedList = new LinkedList<>();
                                for (int i = 0; i < meiTuanBeen.size(); i++) {
                                    MeiTuanBean bean = meiTuanBeen.get(i);
                                    // A null id lets the database assign each Did, carrying over
                                    // the name, index tag and pinyin taken from the MeiTuanBean.
                                    linkedList.add(new CityBean(null, bean.getCity(), bean.getBaseIndexTag(), bean.getBaseIndexPinyin()));
                                }
                                daoManager.saveInTx(daoManager.getDaoSession().getCityBeanDao(), linkedList, CityBeanDao.Properties.CityName, "getCityName", "城市列表");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Logger.e(ex, Res.getResString(ctx, R.string.dao_exception));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        Logger.e(e, Res.getResString(ctx, R.string.dao_exception));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Shows one city name per row using recycler_search_item. getSearch reaches the rows through
     * getmData and rewrites them in place, so this adapter is created only once, in setRecycle.
     */
    static class ItemAdapter extends BaseRecyclerAdapter<CityBean> {
        public ItemAdapter(Context ctx, LinkedList<CityBean> list) {
            super(ctx, list);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.recycler_search_item;
        }

        @Override
        public void bindData(RecyclerViewHolder holder, int position, CityBean item) {
            holder.getTextView(R.id.search_value).setText(item.getCityName());
        }

    }
}
