/*
 * Drives a screen where the signed-in user fills in a seven-row form and submits it to identify
 * with a mechanism. initView sets up the title bar, resolves the stored login, builds the
 * province/city wheel and asks the fragment to fetch the mechanism. The rows start as account,
 * phone and five blanks; each row's tap opens a picker, a dialog or a sub-screen, and their
 * results come back through the fragment into the adapter's list. pullAppIdent checks that every
 * row is filled, then posts the form. idenntOk shows the success view and broadcasts the APPIDENT
 * action.
 */
package com.example.mdmf.parent.second.frgment.identMechanism;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.DateUtils;
import com.codbking.widget.bean.DateType;
import com.example.mdmf.parent.ActivityAction;
import com.example.mdmf.parent.AllType;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.interfaces.DialogListener;
import com.example.mdmf.parent.second.adapter.IdentItemAdapter;
import com.example.mdmf.parent.second.broadcast.UpdatePhoneBroadcast;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.second.frgment.singleinput.SingleinputFragment;
import com.example.mdmf.parent.second.frgment.updatePhone.UpdatePhoneFragment;
import com.example.mdmf.parent.util.LoginUtil;
import com.example.mdmf.parent.view.BottonChoiceDialog;
import com.example.mdmf.parent.view.CommentDialog;
import com.example.mdmf.parent.view.LoadingDialog;
import com.orhanobut.logger.Logger;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mdmf.example.com.allutil.DPrefUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dao.ProvinceDataBeanDao;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.BaseObjectRealize;
import mdmf.example.com.querytool.dto.ProvinceDataBean;
import mdmf.example.com.querytool.dto.SearchBean;
import mdmf.example.com.querytool.dto.User;
import mdmf.example.com.querytool.dto.UserBean;

import xzh.com.addresswheel_master.model.ProvinceCityBean;
import xzh.com.addresswheel_master.utils.Utils;
import xzh.com.addresswheel_master.view.ChooseAddressWheel;

public class IdentMechanismPresenter implements BaseViewPresenter {
    public final String TAG = "SingleinputPresenter";
    /**
     * The fragment owns the views and shared form state (str, postion, token) that this presenter
     * reads and writes.
     */
    IdentMechanismFragment fragment;
    IdentMechanismHttpModel httpModel;
    LoadingDialog loadDialog;
    Context ctx;
    Activity act;
    public ChooseAddressWheel chooseAddressWheel;
    CommentDialog dialog;
    DaoManager daoManager;
    private UpdatePhoneBroadcast broadcast;

    public IdentMechanismPresenter(IdentMechanismFragment fragment, Activity act, Context ctx) {
        this.fragment = fragment;
        this.act = act;
        this.ctx = ctx;
        // The model is handed this presenter, so request results can be routed back here.
        httpModel = new IdentMechanismHttpModel(this, act, ctx);
        loadDialog = new LoadingDialog(act);
        daoManager = DaoManager.getInstance();
    }

    /**
     * The steps run in order: tab, login and profile lookup, address wheel, then the mechanism
     * fetch. Any exception stops the remaining steps and is only logged.
     */
    @Override
    public void initView() {
        try {
            initTab();
            initPage(fragment.appliction.token);
            initWheel();

            //拉取机构信息
            fragment.getMechainism();
        } catch (Exception e) {
            Logger.e(e, Res.getResString(ctx, R.string.initview_exception));
            e.printStackTrace();
        }
    }

    @Override
    public void initWebView(String url) {

    }

    @Override
    public String getString() {
        return "";
    }

    /**
     * The next button starts unclickable; only checkStr makes it clickable again.
     */
    public void initTab() {
        fragment.title.setVisibility(View.VISIBLE);
        fragment.title.setText(fragment.getResString(R.string.ident_title));
        fragment.title.setTextColor(fragment.getResColor(R.color.str_color_f38));
        fragment.back.setVisibility(View.VISIBLE);
        fragment.back.setOnClickListener(fragment);
        fragment.next.setClickable(false);
    }

    /**
     * Each stored province row holds its cities as a JSON array string, parsed here into CityBean
     * lists. If the query failed, getProvinceCity returns null, the loop throws, and the catch
     * leaves the wheel without provinces.
     */
    private void initWheel() {
        try {

            chooseAddressWheel = new ChooseAddressWheel(act);
            chooseAddressWheel.setOnAddressChangeListener(fragment);

            List<ProvinceDataBean> provinceCity = getProvinceCity();
            LinkedList<ProvinceCityBean> be = new LinkedList<>();
            for (ProvinceDataBean dt : provinceCity) {
                ProvinceCityBean pcb = new ProvinceCityBean();
                pcb.setProvince(dt.getProvince());

                List<ProvinceCityBean.CityBean> list = JSON.parseArray(dt.getCity(), ProvinceCityBean.CityBean.class);

                pcb.setCity(list);
                be.add(pcb);
            }
            chooseAddressWheel.setProvince(be);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null bean leaves the views untouched.
     */
    public void visMechanism(SearchBean searchBean) {
        if (searchBean != null) {
            Glide.with(ctx)
                    .load(searchBean.getBigImg())
                    .error(Res.getResDrawable(ctx, R.drawable.mechanism_error_l))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(fragment.identMechanismPreview);
            fragment.identMechanismTitle.setText(searchBean.getName());
            fragment.identMechanismLocation.setText(searchBean.getAddress());
            // The id is kept as the title's tag; pullAppIdent reads it back as the mechanism id
            // for the submission.
            fragment.identMechanismTitle.setTag(searchBean.getId());
        }
    }

    /**
     * Returns null, not an empty list, when the query throws.
     */
    public List<ProvinceDataBean> getProvinceCity() {
        List<ProvinceDataBean> list = null;
        try {
            list = DaoManager.queryList(daoManager.getDaoSession().getProvinceDataBeanDao(), ProvinceDataBeanDao.Properties.Did);
        } catch (Exception e) {
            Logger.e(e, Res.getResString(ctx, R.string.dao_exception));
            e.printStackTrace();
        }
        return list;
    }


    public void objectToString(User user) {
        UserBean bean = null;
        // The user record wins over student, and student over teacher. If all three are absent,
        // bean stays null and the login screen opens.
        if (user.getData().getUser() != null) {
            bean = user.getData().getUser();
        } else if (user.getData().getStudent() != null) {
            bean = user.getData().getStudent();
        } else if (user.getData().getTeacher() != null) {
            bean = user.getData().getTeacher();
        }
        if (bean == null) {
            fragment.startLogin(new Bundle());
        } else {
            // Seven slots, one per row: 0 account from preferences, 1 phone, 2 to 6 blank. The
            // click handler and pullAppIdent rely on these indexes.
            LinkedList<String> set = new LinkedList<>();
            set.add(DPrefUtil.getString(ctx, "account", ""));
            set.add(bean.getPhone());
            set.add("");
            set.add("");
            set.add("");
            set.add("");
            set.add("");

            setRecycle(fragment.reIdent, set);

            checkStr(set);

        }
    }


    /**
     * Writes the fragment's entered text into the row at fragment.postion, but only for positions
     * 1 to 6. Then it re-checks the button, redraws that row and closes the input dialog. Blank or
     * whitespace-only text writes nothing and shows a toast instead.
     */
    public void uploadStr() {
        IdentItemAdapter adapter = (IdentItemAdapter) fragment.reIdent.getAdapter();

        if (adapter != null && !"".equals(fragment.str.trim())) {
            switch (fragment.postion) {
                case 1:
                    adapter.getmData().set(1, fragment.str);
                    break;
                case 2:
                    adapter.getmData().set(2, fragment.str);
                    break;
                case 3:
                    adapter.getmData().set(3, fragment.str);
                    break;
                case 4:
                    adapter.getmData().set(4, fragment.str);
                    break;
                case 5:
                    adapter.getmData().set(5, fragment.str);
                    break;
                case 6:
                    adapter.getmData().set(6, fragment.str);
                    break;
            }
            checkStr(adapter.getmData());
            adapter.notifyItemChanged(fragment.postion);
            stopDialog();
        } else {

            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.no_str));
        }
    }

    /**
     * Scans from the first entry and stops at the first null or empty one. Each non-empty entry
     * before that sets next clickable with the orange background. Nothing here makes it
     * unclickable again.
     */
    public void checkStr(List<String> strings) {
        for (String str : strings) {
            if (str == null || "".equals(str))
                break;

            fragment.next.setClickable(true);
            Res.setBackground(ctx, fragment.next, R.color.bg_orange_e45);

        }
    }

    /**
     * Builds the list over the given slots; the adapter holds that same list, so later set calls
     * on getmData change what is shown.
     */
    private void setRecycle(RecyclerView view, LinkedList<String> beens) {
        LinearLayoutManager manager = new LinearLayoutManager(ctx);
        view.setLayoutManager(manager);
        view.setHasFixedSize(true);
        view.setNestedScrollingEnabled(false);

        IdentItemAdapter adapter = new IdentItemAdapter(ctx, act, beens, this);
        view.setAdapter(adapter);

        adapter.setOnItemClickListener((v, postion) -> {

            if (postion == 0) {    //无功能
            } else if (postion == 1) {
                // The receiver is registered before the sub-screen opens, so the phone-update
                // broadcast can reach this fragment.
                register(ActivityAction.UPDATEPHONE);
                fragment.startBaseFragment(new UpdatePhoneFragment());
            } else if (postion == 3) {  //性别
                showSexBottomSheetList();

            } else if (postion == 4) {  //出生日期
                showPickTime();

            } else if (postion == 5) {  //省市地区
                // The keyboard is hidden first so it does not cover the wheel.
                Utils.hideKeyBoard(act);
                chooseAddressWheel.show(v);

            } else if (postion == 6) {  //详细
                // The receiver for the address result is registered before the input screen opens;
                // the current slot 6 text is passed in as its starting value.
                register(ActivityAction.APPIDENTADDRESS);

                SingleinputFragment inputFragment = new SingleinputFragment();
                Bundle bundle = new Bundle();
                bundle.putString("address", adapter.getmData().get(postion));
                inputFragment.setBundle(bundle);
                fragment.startBaseFragment(inputFragment);

            } else {
                // Only position 2 reaches here, since 0, 1 and 3 to 6 are handled above.
                commentPulish(postion);
            }
        });

    }


    private void showSexBottomSheetList() {
        BottonChoiceDialog.BottomSexSheetBuilder sexSheetBuilder = new BottonChoiceDialog.BottomSexSheetBuilder(ctx, act);
        sexSheetBuilder.addItem("男")
                .addItem("女")
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    // postion is set to 3 before onClick, so the fragment stores the chosen tag in
                    // the sex row.
                    fragment.postion = 3;
                    fragment.onClick(tag, itemView);
                    dialog.dismiss();
                })
                .build()
                .show();
    }

    /**
     * Lets the user pick a year, month and day within a 100-year range. On confirm, postion is set
     * to 4 and the date is passed to the fragment as a string.
     */
    private void showPickTime() {

        DatePickDialog dialog = new DatePickDialog(act);
        //设置上下年分限制
        dialog.setYearLimt(100);
        //设置标题
        dialog.setTitle("选择出生日期时间");
        //设置类型
        dialog.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(date -> {
            fragment.postion = 4;
            // A new empty View is passed only because onClick takes a View argument.
            fragment.onClick(DateUtils.getStringTime(date), new View(act));
        });
        dialog.show();
    }


    public void commentPulish(int postion) {
        fragment.postion = postion;
        initNormalPopupIfNeed(postion);
    }

    /**
     * Each call builds a new CommentDialog and stores it in the field, so stopDialog closes the
     * latest one. Only positions 2 and 6 get a hint.
     */
    public void initNormalPopupIfNeed(int postion) {
        dialog = new CommentDialog(act);
        dialog.setDialogListener(new DialogListener() {
            @Override
            public void dismiss() {
                // When the dialog closes, the keyboard opened for its input field is hidden.
                fragment.fragmentHideKeyBoard(dialog.getShowComment());
            }
        });

        Display display = act.getWindowManager().getDefaultDisplay();  //Activity#getWindowManager()
        dialog.builder(display, fragment);
        dialog.btText("完成", postion);
        if (postion == 2) {
            dialog.hint("请输入您的姓名");
        } else if (postion == 6) {
            dialog.hint("请输入详细地址");
        }
        dialog.show();
    }

    /**
     * Looks up the saved user for the token. If one is found, the profile is requested; otherwise
     * isLogin fills a bundle and the login screen opens with it.
     */
    public void initPage(String token) {
        try {
            LoginUtil util = new LoginUtil(ctx);
            UserBean bean = util.getDaoCode(token);
            if (bean != null) {
                initUserInfo(bean.getToken(), bean.getCode());
            } else {
                Bundle bundle = new Bundle();
                util.isLogin(bundle);
                fragment.startLogin(bundle);
            }
        } catch (Exception e) {
            Logger.e(e, Res.getResString(ctx, R.string.initview_exception));
            e.printStackTrace();
        }
    }

    /**
     * Every slot must be non-null and non-empty, or a toast is shown and nothing is sent. Slot 4
     * is the birth date, slot 1 the phone, slot 6 the detailed address and slot 2 the
     * dialog-entered text.
     */
    public void pullAppIdent(List<String> strings) {
        try {
            for (String str : strings) {
                if (str == null || str.isEmpty()) {
                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.drummer_upload_supplement));
                    return;
                }
            }
            // Slot 5 must read "province-city", e.g. "A-B" splits into ["A", "B"]. A value without
            // "-" throws on index 1, and the catch below logs it and shows a toast.
            String[] strings1 = strings.get(5).split("-");
            // The sex "男" is sent as 0 and any other value as 1. The mechanism id comes from the
            // title tag set in visMechanism. If that tag was never set, the call throws, nothing
            // is sent and a toast is shown.
            Map<String, Object> param = HttpModel.getAppIdent(fragment.appliction.token, strings.get(4), "男".equals(strings.get(3)) ? 0 : 1, strings.get(1)
                    , fragment.identMechanismTitle.getTag().toString(), strings1[0], strings1[1], strings.get(6), strings.get(2));
            appIdent(param);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e, Res.getResString(ctx, R.string.data_exception));
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
        }

    }


    /**
     * Marks the activity result and flags the fragment as done. It then swaps the form for a
     * confirmation view naming the mechanism and announces the change by broadcast.
     */
    public void idenntOk() {
        act.setResult(AllType.RECHARGE_IDENTMECHANISM);
        fragment.isOut = true;
        fragment.temporaryBlack.setText(String.format(Res.getResString(ctx, R.string.ident_ok), fragment.identMechanismTitle.getText()));
        fragment.identScroll.setVisibility(View.GONE);
        fragment.temporaryConst.setVisibility(View.VISIBLE);
        sendBroadcast();
    }

    //==================================================拉取数据=============================================================================

    public void initUserInfo(String token, long code) {
        // The code is sent as a decimal string; the response is parsed as User and handed to the
        // observer tagged "userinfo".
        httpModel.setRequestUtil(HttpModel.getTokenAndCode(token, code + ""), HttpHost.USERINFO, httpModel.getObserver("userinfo"), User.class);
    }

    public void appIdent(Map<String, Object> param) {
        // The submission response is parsed as BaseObjectRealize and handled by the observer
        // tagged "10065".
        httpModel.setRequestUtil(param, HttpHost.APPIDENT, httpModel.getObserver("10065"), BaseObjectRealize.class);
    }


    /**
     * Returns false for a null view; otherwise returns whatever hideSoftInputFromWindow reports.
     * HIDE_NOT_ALWAYS leaves a keyboard that was forced open by the user.
     */
    public static boolean hideKeyboard(View view) {
        if (view == null) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void stopDialog() {
        // Guarded so a dialog that was never created or is already closed is not dismissed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void register(String action) {
        // The previous receiver is removed and a new one registered so each call ends with a
        // single receiver registered for the given action.
        unregister();
        // The receiver is given the fragment, so the results it receives land there.
        broadcast = new UpdatePhoneBroadcast(fragment);
        IntentFilter intentFilter = new IntentFilter(action);
        LocalBroadcastManager.getInstance(ctx).registerReceiver(broadcast, intentFilter);
    }

    /**
     * Removes the receiver registered by register, if any; called when the screen is destroyed.
     */
    public void unregister() {
        if (broadcast != null) {
            LocalBroadcastManager.getInstance(ctx).unregisterReceiver(broadcast);
            broadcast = null;
        }
    }

    /**
     * Goes through LocalBroadcastManager, so it stays inside this app. Receivers are matched by
     * their filter on the APPIDENT action, not by the class named in the intent.
     */
    public void sendBroadcast() {
        Intent intent = new Intent(act, UpdatePhoneBroadcast.class);
        intent.setAction(ActivityAction.APPIDENT);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }
}
