/*
 * Drives a fragment that lists institutions or shows one bound institution. initView sets up the
 * title bar and search bar. initHttpPage and getAgent post requests through RequestUtil, each
 * tagged with an action code ("10013" for the nearby list, "10056" for one agent's details). The
 * shared observer wraps each response in a one-entry map keyed by that code and hands it to
 * upStorage. upStorage saves the nearby list to the local database on an io thread, then on the
 * main thread routes the map to either upMechanismValue (rebuilds the RecyclerView) or
 * setAgentInfo (fills the agent card). The presenter writes the fragment's view fields directly,
 * so those views must be bound before initView or any response arrives.
 */
package com.example.mdmf.parent.second.frgment.mechanism;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseRecyclerAdapter;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.http.request.MapUtil;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.example.mdmf.parent.second.adapter.MechanismAdapter;
import com.example.mdmf.parent.second.frgment.identMechanism.IdentMechanismFragment;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.second.frgment.signup.MechanismSignFragment;
import com.example.mdmf.parent.util.LoginUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.Map;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.TextUtil;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.allutil.ui.MessageDialog;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dao.MechanismBeanDao;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.Mechanism;
import mdmf.example.com.querytool.dto.MechanismBean;
import mdmf.example.com.querytool.dto.SearchBean;
import mdmf.example.com.querytool.dto.UserBean;
import mdmf.example.com.querytool.dto.vo.CertifiedMechanismVo;

public class MechanismPresenter implements BaseViewPresenter {
    /**
     * Used only as the suffix of the database-error log message in upStorage.
     */
    private final String TAG = "MechanismSignPresenter";//标记
    Context ctx;//上下文
    Activity act;
    MechanismFragment mechanismFragment;//加载UI的界面（UI & 构造方法）
    /**
     * Set once through setMechanism in the constructor. When true, initTab picks the
     * default_mechanism_name title and list clicks outside selection mode do nothing; the flag is
     * also passed into every MechanismAdapter.
     */
    boolean boo;

    /**
     * Stores the fragment, activity and context that every later UI and request call uses; the
     * presenter keeps no other state.
     */
    public MechanismPresenter(MechanismFragment mechanismFragment, Activity act, Context ctx, boolean boo) {
        this.mechanismFragment = mechanismFragment;
        this.act = act;
        this.ctx = ctx;
        setMechanism(boo);
    }

    @Override
    public void initView() {
        // initTab runs before initSearch because initSearch may replace the title text initTab
        // just set. Any exception is logged and swallowed, so a missing view can leave the header
        // half set up without crashing.
        try {
            initTab();
            initSearch();
        } catch (Exception e) {
            Logger.e(e, Res.getResString(ctx, R.string.initview_exception));
            e.printStackTrace();
        }
    }

    /**
     * 初始化webview
     */
    @Override
    public void initWebView(String url) {

    }

    @Override
    public String getString() {
        // Always returns null, so any caller of getString must cope with a null value.
        return null;
    }

    /**
     * @param b 设置传入的值
     */
    private void setMechanism(boolean b) {
        boo = b;
    }

    /**
     * 跟新ui上的值
     *
     * @param coursesBean
     */
    public void upMechanismValue(final LinkedList<MechanismBean> coursesBean) {
        // Each call builds a fresh layout manager and adapter, so the list is replaced, not
        // appended to; a later page of results shows only that page's items.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx);
        mechanismFragment.rcMechanism.setLayoutManager(linearLayoutManager);
        mechanismFragment.rcMechanism.setHasFixedSize(false);
        final MechanismAdapter mAdapter = new MechanismAdapter(ctx, act, coursesBean, boo, mechanismFragment);
        mechanismFragment.rcMechanism.setAdapter(mAdapter);
        // Nested scrolling is turned off, so the list does not handle nested scroll itself.
        mechanismFragment.rcMechanism.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // Selection mode wins over boo. In selection mode a logged-in user opens
                // IdentMechanismFragment; otherwise dialog() is shown. Outside selection mode,
                // only boo == false leads anywhere, to the sign-up page, and only for state 0.
                if (mechanismFragment.checkSelection()) {//选中
                    // The login check is given a new, empty Bundle on every click.
                    if (!new LoginUtil(ctx).isLogin(new Bundle()))
                        dialog();
                    else {
                        IdentMechanismFragment fragment = new IdentMechanismFragment();
                        // pos indexes the same list object that was handed to the adapter, so
                        // positions match as long as that list is not changed elsewhere.
                        MechanismBean mechanismBean = coursesBean.get(pos);
                        Bundle bundle = new Bundle();
                        SearchBean searchBean = new SearchBean();
                        searchBean.setName(mechanismBean.getRealName());//真实姓名
                        searchBean.setId(mechanismBean.getId());//机构id
                        searchBean.setAddress(mechanismBean.getAddress());//机构地址
                        searchBean.setBigImg(mechanismBean.getBigImg());//机构大头像
                        bundle.putParcelable("mechanism", searchBean);
                        fragment.setBundle(bundle);
                        mechanismFragment.startBaseFragment(fragment);
                    }
                } else if (!boo) {//否则
                    // Only state 0 may open sign-up. Any other state, such as 1 or 2, shows the
                    // "renovating/resting" toast instead; this matches setAgentInfo, where only 0
                    // reads "可预约".
                    if (coursesBean.get(pos).getState() != 0)
                        ToastUtil.getInstance().showCenterMessage(ctx, "当前机构装修/休息中，暂时不能报名体验哦");
                    else {
                        MechanismSignFragment fragment = new MechanismSignFragment();
                        final Bundle bundle = new Bundle();
                        bundle.putString("agentId", coursesBean.get(pos).getId());//机构id
                        bundle.putString("agentImg", coursesBean.get(pos).getBigImg());//机构详情图
                        bundle.putString("title", coursesBean.get(pos).getRealName());//机构名叫什么
                        bundle.putString("address", coursesBean.get(pos).getAddress());//机构地址
                        fragment.setBundle(bundle);
                        mechanismFragment.startBaseFragment(fragment);
                    }
                }
            }
        });
    }

    /**
     * 设置对话框
     */

    public void dialog() {
        // Builds a non-cancelable-outside dialog with the login_invalid message. One click
        // listener is empty; the other finishes the whole activity rather than leading to a login
        // screen.
        MessageDialog dialog = new MessageDialog(act, false, Res.getResString(ctx,
                R.string.cozy), Res.getResString(ctx, R.string.login_invalid), "", Res
                .getResString(ctx, R.string.upload_loading_ido), true, true
                , new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                act.finish();
            }
        });


        //隐藏一个按钮
        dialog.setBtn1Visible(false);

        //设置按钮背景色
        dialog.setBtn1BackColor(Res.getResColor(ctx, R.color.view_color_stroke));
        // Button 1 is hidden above, so its colors only matter if it is shown again elsewhere.
        dialog.setBtn2BackColor(Res.getResColor(ctx, R.color.str_color_300));

        //设置按钮文字色
        dialog.setBtn1Color(Res.getResColor(ctx, R.color.black));
        dialog.setBtn2Color(Res.getResColor(ctx, R.color.black));


        //屏蔽点击空处取消对话框
        dialog.setCanceledOnTouchOutside(false);

        // With outside touches blocked, the user can leave only through the visible button.
        dialog.show();
    }

    /**
     * 初始化头
     */
    public void initTab() {
        // The title text is chosen by boo; initSearch may later overwrite it in selection mode.
        mechanismFragment.title.setVisibility(View.VISIBLE);
        mechanismFragment.title.setText(mechanismFragment.getResString(boo ? R.string
                .default_mechanism_name : R.string.default_experience_name));
        mechanismFragment.title.setTextColor(mechanismFragment.getResColor(R.color.str_color_f38));
        mechanismFragment.back.setVisibility(View.VISIBLE);
        // The fragment itself is the back button's click listener, so its own onClick must handle
        // the back view.
        mechanismFragment.back.setOnClickListener(mechanismFragment);
    }

    /**
     * 初始化点击搜索
     */
    public void initSearch() {
        // The search bar shows only when checkSelection() is true, and the title then changes to
        // ident_choice_mechainism. In every other case the bar is GONE and initTab's title stays.
        mechanismFragment.tvHint.setText(Res.getResString(ctx, R.string.drummer_search_mechan_rbhint));
        if (mechanismFragment.checkSelection()) {
            mechanismFragment.constSearch.setVisibility(View.VISIBLE);
            mechanismFragment.title.setText(mechanismFragment.getResString(R.string
                    .ident_choice_mechainism));
        } else
            mechanismFragment.constSearch.setVisibility(View.GONE);
    }

    /**
     * 获取 当前的 机构
     */
    public void getAgent() {
        // Looks up the locally stored user by the application's token. With no stored user, no
        // request is sent and the agent card stays unfilled.
        UserBean userBean = new LoginUtil(ctx).getDaoCode(mechanismFragment.parentAppliction
                .token);
        if (userBean != null) {
            // The coordinates become strings by concatenation, for example a latitude of 30.5
            // becomes "30.5". They are passed latitude first, matching the overload's parameter
            // order.
            getAgent(userBean.getAgentId(), "" + mechanismFragment.parentAppliction.latitude, ""
                    + mechanismFragment.parentAppliction.lontitude);
        }
    }


    /**
     * 设置机构UI界面
     *
     * @param mechanismBeen
     */

    public void setAgentInfo(MechanismBean mechanismBeen) {
        // A null bean, including a 200 response whose data is null, shows the data_exception toast
        // and leaves the card unchanged.
        if (mechanismBeen == null) {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
            return;
        }
        boolean bg = mechanismBeen.getState() == 0;
        // 0 maps to "可预约", 1 to "装修中", and any other value (for example 2 or -1) to "休息中". Only
        // state 0 gets the orange drawable; all others get a flat gray background.
        String state = bg ? "可预约" : mechanismBeen.getState() == 1 ? "装修中" : "休息中";
        mechanismFragment.bespeak.setText(state);
        if (bg)
            mechanismFragment.bespeak.setBackgroundDrawable(Res.getResDrawable(ctx, R.drawable
                    .shade_orange));
        else
            mechanismFragment.bespeak.setBackgroundColor(Res.getResColor(ctx, R.color
                    .bg_gray_8d8));
        // On a load failure Glide shows mechanism_error_l; DiskCacheStrategy.SOURCE caches the
        // original downloaded data.
        Glide.with(ctx).load(mechanismBeen.getBigImg()).error(Res.getResDrawable(ctx, R.drawable
                .mechanism_error_l)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into
                (mechanismFragment.identMechanismPreview);
        mechanismFragment.identMechanismTitle.setText(String.format(Res.getResString(ctx,
                R.string.default_bindings), mechanismBeen.getRealName()));
        mechanismFragment.identMechanismLocation.setText(mechanismBeen.getAddress());
        // The id goes on the title, and the whole bean on the phone and route views, so click
        // handlers on those views can read the institution from the view tag.
        mechanismFragment.identMechanismTitle.setTag(mechanismBeen.getId());
        // The raw distance goes through TextUtil.getNullStr before TextUtil.juli formats it for
        // display.
        mechanismFragment.distance.setText(TextUtil.juli(TextUtil.getNullStr(mechanismBeen
                .getJuli())));
        mechanismFragment.tvPhone.setTag(mechanismBeen);
        mechanismFragment.tvRoute.setTag(mechanismBeen);
    }

    /**
     * 请求服务器、
     * @param longitude 经度
     * @param latitude  纬度
     * @param page
     * @param pageSize
     * @param type
     */
    public void initHttpPage(String longitude, String latitude, String page, String pageSize, String type) {
        // This code is the routing key: upStorage checks the literal "10013", so the two must stay
        // identical.
        String action = "10013";
        // The response is parsed as Mechanism and arrives in the shared observer.
        setRequestUtil(getMechanism(longitude, latitude, page, pageSize, type), HttpHost.AGENTRANGE, getObserver(action), Mechanism.class);
    }

    /**
     * @param agentid   机构 id
     * @param latitude  纬度
     * @param longitude 经度
     */
    public void getAgent(String agentid, String latitude, String longitude) {
        // Must match the literal "10056" checked in upStorage's main-thread step; the response is
        // parsed as CertifiedMechanismVo.
        String action = "10056";
        setRequestUtil(HttpModel.getMechanQuery(agentid, latitude, longitude), HttpHost.QUERYBYAGENT,
                getObserver(action), CertifiedMechanismVo.class);
    }

    /**
     * 观察者
     *
     * @param action
     * @return
     */
    private Observer getObserver(final String action) {
        // The Disposable is ignored, so the presenter cannot cancel an in-flight request. Network
        // errors are only logged; the user sees no message for them.
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseObject baseObject) {
                try {
                    ArrayMap<String, Object> map = new ArrayMap<>();
                    // A single-entry map keyed by the action code lets upStorage tell the two
                    // response types apart without instanceof checks.
                    map.put(action, baseObject);
                    upStorage(map);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(e, Res.getResString(ctx, R.string.model_exception));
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
        };
    }

    /**
     * 加入数据
     *
     * @param map
     * @throws Exception
     */

    private void upStorage(@NonNull Map<String, Object> map) throws Exception {
        // The flatMap body runs on Schedulers.io() and the result is observed on the main thread,
        // so database writes stay off the UI thread and view updates stay on it.
        Observable.just(map).flatMap(new Function<Map<String, Object>, ObservableSource<Map<String,
                Object>>>() {
            @Override
            public ObservableSource<Map<String, Object>> apply(@NonNull Map<String, Object>
                                                                       stringObjectMap) throws
                    Exception {
                try {
                    DaoManager daoManager = DaoManager.getInstance();
                    if (stringObjectMap.containsKey("10013")) {
                        if (stringObjectMap.get("10013") != null) {
                            Mechanism detail = (Mechanism) stringObjectMap.get("10013");
                            // When data is null and the code is not 200, the server message is
                            // toasted here and the map passes on unchanged. When data is present,
                            // the list is saved in one transaction keyed on
                            // MechanismBeanDao.Properties.Id, with "getId" naming the getter.
                            if (detail.getData() == null) {
                                if (detail.getCode() != 200)
                                    ToastUtil.getInstance().showCenterMessage(ctx, detail
                                            .getMessage());
                                stringObjectMap.put("10013", detail);
                            } else if (detail.getData() != null) {
                                LinkedList<MechanismBean> detailBen = detail.getData();
                                daoManager.saveInTx(daoManager.getDaoSession()
                                                .getMechanismBeanDao(), detailBen,
                                        MechanismBeanDao.Properties.Id, "getId", "周边机构");
                            }
                        }
                    }
                } catch (Exception e) {
                    // A database failure is logged but not rethrown, so the map still reaches the
                    // UI step below and the list is shown even if saving failed.
                    e.printStackTrace();
                    Logger.e(e, Res.getResString(ctx, R.string.dao_exception) + " : " +
                            TAG);
                }
                // The map is always re-emitted, whether it held a 10013 or a 10056 response.
                return Observable.just(stringObjectMap);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (new Observer<Map<String, Object>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Map<String, Object> stringObjectMap) {
                try {
                    // A null entry shows "获取失败", code 500 shows server_exception, and 200 rebuilds
                    // the list. Any other code does nothing here; for example a 404 with null data
                    // was already toasted in the io step.
                    if (stringObjectMap.containsKey("10013")) {//周边机构的更新UI
                        Object object = stringObjectMap.get("10013");
                        if (object == null) {
                            ToastUtil.getInstance().showCenterMessage(ctx, "获取失败");
                            return;
                        }
                        Mechanism detail = (Mechanism) object;
                        if (detail.getCode() == 500)
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString
                                    (ctx, R.string.server_exception));
                        else if (detail.getCode() == 200)
                            upMechanismValue(detail.getData());
                    } else if (stringObjectMap.containsKey("10056")) {//判断UI界面
                        // The 10056 response is never stored; with code 200, setAgentInfo receives
                        // its data, even if null, and handles the null case itself.
                        Object object = stringObjectMap.get("10056");
                        if (object == null) {
                            ToastUtil.getInstance().showCenterMessage(ctx, "获取失败");
                            return;
                        }
                        CertifiedMechanismVo detail = (CertifiedMechanismVo) object;
                        if (detail.getCode() == 500)
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString
                                    (ctx, R.string.server_exception));
                        else if (detail.getCode() == 200)
                            setAgentInfo(detail.getData());
                    }
                } catch (Exception e) {
                    // Exceptions while updating views are logged, not rethrown, so one bad
                    // response leaves the screen as it was.
                    e.printStackTrace();
                    Logger.e(e, Res.getResString(ctx, R.string.view_exception));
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
     * @param longitude 经度
     * @param latitude  纬度
     * @param page      第几页
     * @param pageSize  多少条数据
     * @param type      类型（体验）空为全部
     * @return
     */
    public Map<String, Object> getMechanism(String longitude, String latitude, String page, String
            pageSize, String type) {
        // Builds the five request fields for the nearby-institutions call; an empty type means all
        // types.
        return MapUtil.get().getMapOb(null).add("longitude", longitude).add("latitude",
                latitude).add("page", page).add("pageSize", pageSize).add("type", type).to();
    }

    private void setRequestUtil(Map<String, Object> map, String uel, Observer
            observer, Class obj) {
        // No result from isNetWork is used here; the request is posted right after it. The Class
        // argument tells RequestUtil which type to parse the response into before it reaches the
        // observer.
        mechanismFragment.isNetWork();
        RequestUtil.getInstance().setData(ctx, act).
                postRequest(map, uel, observer, obj);
    }
}
