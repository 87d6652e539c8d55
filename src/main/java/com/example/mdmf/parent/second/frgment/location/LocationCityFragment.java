/*
 * Builds a city-picker screen. onCreateView creates a GeoCoder, inflates and binds the layout, and
 * sets the top header text from the application's cityName. It then hands itself to a
 * LocationCityPresenter, which sets up the views and supplies the geocode result listener.
 * initDatas reads mBodyDatas, both adapters, mSourceDatas, mDecoration and mHeaderDatas, none of
 * which this class assigns, so they must be set before it is called. setCity and setCityStr keep
 * the header text, the "city" preference, the application's cityName and the presenter in step.
 */
package com.example.mdmf.parent.second.frgment.location;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.second.adapter.HeaderRecyclerAndFooterWrapperAdapter;
import com.example.mdmf.parent.second.adapter.MeituanAdapter;
import com.example.mdmf.parent.second.model.MeiTuanBean;
import com.example.mdmf.parent.second.model.MeituanHeaderBean;
import com.example.mdmf.parent.second.model.MeituanTopHeaderBean;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

import mdmf.example.com.allutil.DPrefUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.querytool.dto.OldCityBean;

/**
 * 城市列表fragment
 */
public class  LocationCityFragment extends BaseFragment implements View.OnClickListener {

    @BindView(com.baidu.lbs.R.id.tv_title)
    TextView title;

    @BindView(R.id.iv_left)
    ImageButton back;

    public ParentAppliction appliction;

    public SuspensionDecoration mDecoration;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;//HintTextView

    public MeituanAdapter mAdapter;


    public HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;

    public List<MeituanHeaderBean> mHeaderDatas;
    public List<MeiTuanBean> mBodyDatas;

    private LocationCityPresenter locationCityPresenter;

    public MeituanTopHeaderBean cityBean;

    public GeoCoder mSearch;

    public List<BaseIndexPinyinBean> mSourceDatas;

    @BindView(R.id.search_const)
    ConstraintLayout searchConst;
    @BindView(R.id.result)
    RecyclerView result;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.clear_ed)
    ImageView clearEd;
    @BindView(R.id.ed)
    EditText ed;

    @Override
    protected View onCreateView() {
        // The GeoCoder is created on every view creation and released only in onDestroy.
        mSearch = GeoCoder.newInstance();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_meituan, null);
        // The @BindView fields stay null until this call, so nothing that touches views can run
        // before it.
        ButterKnife.bind(this, view);
        appliction = (ParentAppliction) act.getApplication();
        // Only an exact empty string counts as unknown; a null cityName takes this branch too and
        // is formatted as the text "null".
        if(!"".equals(appliction.cityName)) {
            cityBean = new MeituanTopHeaderBean(String.format(Res.getResString(ctx, R.string.default_location), appliction.cityName));
        }else{
            cityBean = new MeituanTopHeaderBean(String.format(Res.getResString(ctx, R.string.default_location), "..."));
        }
        locationCityPresenter = new LocationCityPresenter(this, act, ctx);
        // The presenter is created after cityBean exists, so the header bean is already set when
        // initView runs.
        locationCityPresenter.initView();
        mSearch.setOnGetGeoCodeResultListener(locationCityPresenter.listener);
        return view;
    }

    public void initDatas() {

        // The cities are sorted in place before the same list reaches the adapter and
        // mSourceDatas, so the adapter rows, index bar and decoration all share one order.
        indexBar.getDataHelper().sortSourceDatas(mBodyDatas);

        mAdapter.setDatas(mBodyDatas);

        locationCityPresenter.saveCity();

        mHeaderAdapter.notifyDataSetChanged();

        // The cities are appended after any entries mSourceDatas already holds; calling initDatas
        // twice would add them again.
        mSourceDatas.addAll(mBodyDatas);
        indexBar.setmSourceDatas(mSourceDatas)//设置数据
                .invalidate();

        mDecoration.setmDatas(mSourceDatas);

        // This assumes mHeaderDatas has at least one entry; an empty list throws
        // IndexOutOfBoundsException here.
        MeituanHeaderBean headerBean = mHeaderDatas.get(0);
        List<String> cityList = new ArrayList<>();
        List<OldCityBean> oldCityBeanList = locationCityPresenter.getCityLimit();
        // A null result from getCityLimit leaves the first header with an empty city list rather
        // than failing.
        if (oldCityBeanList != null) {
            for (int i = 0; i < oldCityBeanList.size(); i++) {
                cityList.add(oldCityBeanList.get(i).getCityName());
            }
        }
        headerBean.setCityList(cityList);
        // Only position 0 is redrawn, the header that shows the city list.
        mHeaderAdapter.notifyItemRangeChanged(0, 1);
    }

    public void setCity(BDLocation location) {
        // A null location and a location without an address both fall back to the default_city
        // string.
        Address address = location == null ? null : location.getAddress();
        String city;
        if (address == null) {
            // 没有获取到定位时使用默认城市
            city = Res.getResString(ctx, R.string.default_city);
        } else {
            city = location.getCity();
        }
        setCityStr(city);
    }

    public void setCityStr(String city) {
        // This rebuilds the header with the same default_location template used in onCreateView,
        // with the new city in place of the old one.
        cityBean.setTxt(String.format(Res.getResString(ctx, R.string.default_location), city));
        // The city is persisted under the key "city" and mirrored in the application object, so
        // later screens and the next onCreateView see it.
        DPrefUtil.putString(ctx, "city", city);
        appliction.cityName = city;
        locationCityPresenter.saveCity(city);
        // Only the first row is refreshed, because cityBean is shown at the top.
        mHeaderAdapter.notifyItemRangeChanged(0, 1);
    }

    @OnClick(R.id.clear_ed)
    public void clearEd() {
        ed.setText("");
    }

    @Override
    public void onClick(View view) {
        // Only iv_left is handled; it closes the hosting activity, and any other view id is
        // ignored.
        switch (view.getId()) {
            case R.id.iv_left:
                getActivity().finish();
                break;

        }
    }


    @Override
    public void onDestroy() {
        // The null check and the reset make a second destroy call do nothing.
        if (mSearch != null) {
            mSearch.destroy();
            mSearch = null;
        }
        super.onDestroy();
    }

}
