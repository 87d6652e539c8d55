/*
 * Lists mechanism entries near the application's current longitude and latitude. When opened with
 * a fragment argument by a logged-in user of non-zero user type, it instead shows a single-entry
 * panel loaded through getAgent. The mode flags all come from the arguments bundle: check() and
 * isSelection() choose the page size and type sent to MechanismPresenter. The phone and route
 * views carry a MechanismBean in their tag. onClick reads that bean either to dial, after asking
 * for CALL_PHONE through RxPermissions, or to open RoutePlanActivity with its coordinates.
 */
package com.example.mdmf.parent.second.frgment.mechanism;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.lbs.RoutePlanActivity;
import com.example.mdmf.parent.second.frgment.search.SearchFragment;
import com.example.mdmf.parent.util.LoginUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.TextUtil;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dto.MechanismBean;

public class MechanismFragment extends BaseFragment implements View.OnClickListener {
    private MechanismPresenter masterDetailPresenter;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.rc_mchanism)
    RecyclerView rcMechanism;
    @BindView(R.id.const_search)
    ConstraintLayout constSearch;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    ParentAppliction parentAppliction;
    LoginUtil loginUtil;
    /**
     * Page size of the first list request: 50 or 20, depending on the mode chosen in onCreateView.
     */
    public int pageSize;
    @BindView(R.id.ident_scroll)
    ScrollView identScroll;
    @BindView(R.id.phone)
    TextView tvPhone;
    @BindView(R.id.route)
    TextView tvRoute;

    @BindView(R.id.ident_mechanism_preview)
    ImageView identMechanismPreview;
    @BindView(R.id.ident_mechanism_title)
    TextView identMechanismTitle;
    @BindView(R.id.ident_mechanism_location)
    TextView identMechanismLocation;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.bespeak)
    TextView bespeak;
    private String phone;

    @Override
    protected View onCreateView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mechanism, null);
        ButterKnife.bind(this, view);
        // The presenter flag is true in selection mode and otherwise whatever check() returns.
        masterDetailPresenter = new MechanismPresenter(this, act, ctx, isSelection() ? true : check());
        // Must exist before checkHome() below, which calls loginUtil; parentAppliction is likewise
        // assigned first because checkHome reads its userType.
        loginUtil = new LoginUtil(ctx);
        masterDetailPresenter.initView();
        parentAppliction = (ParentAppliction) act.getApplication();
        int identType = 0;
        // Example: no arguments make check() true, giving 50 and type 1, while a bundle whose
        // mechanism value is anything else gives 20 and 0.
        if (check()) {
            pageSize = 50;
            identType = 1;
        } else {
            pageSize = 20;
            identType = 0;
        }
        // Selection mode overrides the values above, whatever check() returned.
        if (isSelection()) {//选择机构
            pageSize = 20;
            identType = 0;
        }
        // Home mode shows the single-entry scroll panel and hides the list; otherwise the list is
        // shown and page 1 is requested.
        if (checkHome()) {
            identScroll.setVisibility(View.VISIBLE);
            rcMechanism.setVisibility(View.GONE);
            masterDetailPresenter.getAgent();
        } else {
            rcMechanism.setVisibility(View.VISIBLE);
            identScroll.setVisibility(View.GONE);
            // Longitude goes before latitude, and every number is sent as a string.
            masterDetailPresenter.initHttpPage(parentAppliction.lontitude + "", parentAppliction.latitude + "", "1", pageSize + "", "" + identType);
        }
        initOnclick();
        return view;
    }


    /**
     * 是否是选择机构界面
     */
    public boolean isSelection() {
        // Only the key's presence matters here, unlike checkSelection, which compares the value.
        return bundle != null && bundle.containsKey("selectionMechanism");
    }

    private boolean check() {
        // Missing arguments count as mechanism mode; with arguments, the mechanism value must
        // equal the literal "mechanism".
        return bundle != null ? "mechanism".equals(bundle.getString("mechanism")) : true;
    }

    public boolean checkSelection() {
        return bundle != null ? "selectionMechanism".equals(bundle.getString("selectionMechanism")) : false;
    }


    public boolean checkHome() {
        // All four conditions must hold, and evaluation stops at the first false one. isLogin
        // receives a throwaway bundle, so anything it writes is discarded.
        return bundle != null && bundle.containsKey("fragment") && loginUtil.isLogin(new Bundle()) && parentAppliction.userType != 0;
    }


    /**
     * Only phone and route are routed to this fragment's onClick; const_search is wired by the
     * binder.
     */
    public void initOnclick() {
        tvPhone.setOnClickListener(this);
        tvRoute.setOnClickListener(this);
    }

    /**
     * 搜索
     */
    @OnClick(R.id.const_search)
    public void getMechanism() {
        // searchType 3 and the selectionMechanism value go to SearchFragment; that value is the
        // one checkSelection tests for.
        Bundle bundle_mechanism = new Bundle();
        bundle_mechanism.putInt("searchType", 3);
        bundle_mechanism.putString("selectionMechanism", "selectionMechanism");
        SearchFragment searchFragment = new SearchFragment();
        searchFragment.setBundle(bundle_mechanism);
        startBaseFragment(searchFragment);
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.phone:
                // The tag holds the MechanismBean for the shown entry; without it there is nothing
                // to dial.
                if (view.getTag() == null) {
                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
                    return;
                }
                RxPermissions rxPermissions = new RxPermissions(act);
                // requestEach delivers a Permission result to the consumer below, and the bean is
                // read from the tag only after permission is granted.
                rxPermissions.requestEach(Manifest.permission.CALL_PHONE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(@NonNull Permission permission) throws Exception {
                                if (permission.granted) {
                                    MechanismBean mechanismBean = (MechanismBean) view.getTag();
                                    if (mechanismBean != null) {
                                        // The mobile number wins. A null or empty mobile number
                                        // falls back to the office phone.
                                        String phone = "".equals(TextUtil.getNullStr(mechanismBean.getMobilephone())) ? mechanismBean.getOfficephone() : mechanismBean.getMobilephone();
                                        call(phone);
                                    } else {
                                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_experience_no_phone));
                                    }
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    ToastUtil.getInstance().showCenterMessage(ctx, "未开启应用的拨打电话权限");
                                } else {
                                    ToastUtil.getInstance().showCenterMessage(ctx, "未开启应用的拨打电话权限");
                                }
                            }
                        });
                break;
            case R.id.route:
                // Same tag guard as for the phone view.
                if (view.getTag() == null) {
                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
                    return;
                }
                Bundle bundle = new Bundle();
                MechanismBean item = (MechanismBean) view.getTag();
                // Navigation is refused when either coordinate is empty.
                if ("".equals(TextUtil.getNullStr(item.getLatitude())) || "".equals(TextUtil.getNullStr(item.getLongitude()))) {
                    ToastUtil.getInstance().showCenterMessage(ctx, "机构地址未完善，暂时无法使用导航功能");
                    return;
                }
                // RoutePlanActivity receives the coordinates as strings, plus the name and the
                // distance text from getJuli.
                bundle.putString("latitude", item.getLatitude());
                bundle.putString("longitude", item.getLongitude());
                bundle.putString("realName", item.getRealName());
                bundle.putString("distance", item.getJuli());
                Res.startActivity(act, bundle, RoutePlanActivity.class);
                break;
            case R.id.back:
                popBackStack();
                break;
        }
    }

    public void startBaseFragment(BaseFragment baseFragment) {
        startFragment(baseFragment);
    }

    private void call(String phone) {
        // A null or empty number shows a message instead of starting the dialer.
        if ("".equals(TextUtil.getNullStr(phone))) {
            ToastUtil.getInstance().showCenterMessage(ctx, "机构还没有填写手机号哦");
        } else {
            // ACTION_DIAL opens the dialer with the number already filled in, and
            // FLAG_ACTIVITY_NEW_TASK starts it in a new task.
            Intent intent = new Intent(Intent.ACTION_DIAL,  Uri.parse("tel:"+phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
