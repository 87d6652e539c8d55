/*
 * Provides the fifth home page, a FrameLayout that turns taps into navigation to other screens.
 * The constructor creates two group list views and a ModuleFivePresenter that sets up the view,
 * then passes an array of bound views and this listener to presenter.initOnClick. onClick runs a
 * login check, fills a Bundle with a "key" naming the target and often a HttpHost URL, and opens
 * SecondActivity; order and recharge taps go to other activities. Login state, badges and
 * registration are forwarded to the presenter or to MainActivity.
 */
package com.example.mdmf.parent.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mdmf.parent.MainActivity;
import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.interfaces.HomeControlListener;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.activity.order.list.MyOrderActivity;
import com.example.mdmf.parent.second.activity.webview.WebViewActivity;
import com.example.mdmf.parent.util.DialogUtil;
import com.example.mdmf.parent.util.LoginUtil;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import java.util.ArrayList;
import java.util.List;

import mdmf.example.com.allutil.DPrefUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ui.MessageDialog;

public class ModuleFiveController extends FrameLayout implements View.OnClickListener
{
    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.study)
    TextView study;
    @BindView(R.id.ranking)
    TextView ranking;
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.shai)
    TextView shai;
    @BindView(R.id.my_poster)
    ImageView myPoster;
    @BindView(R.id.news)
    ImageView news;
    @BindView(R.id.agent_name)
    TextView agentName;
    @BindView(R.id.gold_number)
    TextView goldNumber;
    @BindView(R.id.fragment)
    FrameLayout fragment;
    /**
     * Created in code by initGroupListView, not bound by ButterKnife.
     */
    QMUIGroupListView groupListViewTwo;
    @BindView(R.id.news_number)
    TextView newsNumber;
    @BindView(R.id.my_name)
    TextView myName;
    @BindView(R.id.bt_hot_sign)
    TextView notSign;
    @BindView(R.id.game_currency_number)
    TextView gameCurrencyNumber;
    @BindView(R.id.fl_recharge)
    RelativeLayout flRecharge;

    private Context ctx;
    private Activity act;

    /**
     * Views handed to presenter.initOnClick; built in the constructor after presenter.initView().
     */
    private View[] v;
    public ModuleFivePresenter presenter;
    public List<String> imageIdList;
    QMUIGroupListView groupListViewOne;
    /**
     * Source of the user type checked by onClick, goAuthentication and recharge.
     */
    ParentAppliction appliction;

    /**
     * Set by HomePresenter after construction, so it is null during the constructor; startFragment
     * checks for that.
     */
    public HomeControlListener mHomeControlListener;

    public ModuleFiveController(Context context, Activity activity)
    {
        super(context);
        this.imageIdList = new ArrayList<>();
        ctx = context;
        act = activity;
        // Order matters: the group lists exist before the presenter is created, and the click
        // array is built only after presenter.initView(), so it reads the bound view fields after
        // that call.
        initGroupListView();
        // Requires the activity's Application to be ParentAppliction; any other type throws
        // ClassCastException here.
        appliction = (ParentAppliction) activity.getApplication();
        presenter = new ModuleFivePresenter(this, activity, context);
        presenter.initView();
        v = new View[]{setting, study, ranking, level, shai, myPoster, news};
        presenter.initOnClick(v, this);


    }

    /**
     * Both lists are built with the activity, not the constructor's context, and also given it
     * through setActivity.
     */
    public void initGroupListView()
    {
        groupListViewTwo = new QMUIGroupListView(act);
        groupListViewTwo.setActivity(act);

        groupListViewOne = new QMUIGroupListView(act);
        groupListViewOne.setActivity(act);
    }

    /**
     * Does nothing until setHomeControlListener has been called.
     */
    protected void startFragment(BaseFragment fragment)
    {
        if (mHomeControlListener != null)
            mHomeControlListener.startFragment(fragment);
    }


    public void setHomeControlListener(HomeControlListener
                                               mHomeControlListener)
    {
        this.mHomeControlListener = mHomeControlListener;
    }

    /**
     * Both listed view ids open the same fixed dialog.
     */
    @OnClick({2131755623, 2131755625})
    public void gameCurrency()
    {
        dialog();

    }

    /**
     * Informational dialog: both button handlers are empty, button one is hidden, and touches
     * outside do not close it.
     */
    public void dialog()
    {
        MessageDialog dialog = new MessageDialog(act, false, Res.getResString(ctx, R.string
                .cozy), Res.getResString(ctx, R.string.default_my_mes), "",
                Res.getResString(ctx, R.string.upload_loading_ido), true, true, new View
                .OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

            }
        }, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

            }
        });
        dialog.setBtn1Visible(false);
        dialog.setBtn1BackColor(Res.getResColor(ctx, R.color.view_color_stroke));
        dialog.setBtn2BackColor(Res.getResColor(ctx, R.color.str_color_300));
        dialog.setBtn1Color(Res.getResColor(ctx, R.color.black));
        dialog.setBtn2Color(Res.getResColor(ctx, R.color.black));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * A new Bundle per tap goes to the login check. When it passes, the switch adds a "key" and,
     * for web pages, an extra holding the URL under the same name as the key, e.g. study puts
     * key=study and study=HttpHost.STUDY. Ids the switch does not list add nothing.
     */
    @Override
    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        int userType = appliction.getUserType();
        // Navigation below happens whether or not this check passes; when it fails, SecondActivity
        // gets the bundle without any key from this switch.
        if (new LoginUtil(ctx).isLogin(bundle)) {
            switch (view.getId()) {
                case R.id.my_follow: //我的关注
                    bundle.putString("key", "10022");
                    break;
                case R.id.my_signup: //我的报名
                    bundle.putString("key", "10023");
                    break;
                case R.id.my_record: //我的学习记录
                    bundle.putString("key", "record");
                    bundle.putString("record", HttpHost.RECORD);
                    break;
                case R.id.my_collection: //我的收藏
                    bundle.putString("key", "10031");
                    break;
                case R.id.my_curriculum: //我的课程
                    bundle.putString("key", "10024");
                    break;
                case R.id.my_upload: //我的上传
                    bundle.putString("key", "10025");
                    break;
                // Orders and recharge return early so they do not also open SecondActivity.
                case R.id.my_order: //我的订单
                    bundle.putString("key", "myOrder");
                    Res.startActivity(act, bundle, MyOrderActivity.class);
                    return;
                case R.id.my_voucher: //这是充值
                    recharge(bundle);
                    return;
                case R.id.setting://设置
                    bundle.putString("key", "setting");
                    break;
                case R.id.news://消息
                    bundle.putString("key", "appMessage");
                    break;
                case R.id.my_poster://我的海报
                    bundle.putString("key", "medata");
                    bundle.putString("medata", HttpHost.MEDATA);
                    break;
                case R.id.study://学习考试
                    bundle.putString("key", "study");
                    bundle.putString("study", HttpHost.STUDY);
                    break;
                case R.id.ranking://排行榜
                    bundle.putString("key", "ranking");
                    // userType 1 and 2 get different ranking URLs, 0, 3 and 4 get an empty string,
                    // and any other value leaves no ranking extra.
                    if (userType == 1) {
                        bundle.putString("ranking", HttpHost.STRANK);
                    } else if (userType == 2) {
                        bundle.putString("ranking", HttpHost.TEACHERRANK);
                    } else if (userType == 0 || userType == 4
                            || userType == 3) {
                        bundle.putString("ranking", "");
                    }
                    break;
                case R.id.level://等级和消耗
                    bundle.putString("key", "level");
                    bundle.putString("level", HttpHost.LEVEL);
                    break;
                case R.id.shai:
                    bundle.putString("key", "shai");
                    bundle.putString("shai", HttpHost.SHAICJ);
                    // Passes the user type read from preferences, default 0, as a string; this can
                    // differ from the application's getUserType read above.
                    bundle.putString("userType", String.valueOf(DPrefUtil.getInt(ctx, "userType",
                            0)));
                    break;
            }
        }
        // Reached by every branch except order and recharge.
        Intent intent = new Intent();
        intent.setClass(act, SecondActivity.class);
        intent.putExtras(bundle);
        act.startActivity(intent);
    }

    /**
     * 设置角标
     */
    public void setSignCount(int poistion, boolean isShow)
    {
        // Forwards only when hosted in MainActivity; otherwise the call does nothing.
        if (act instanceof MainActivity) {
            ((MainActivity) act).setSignCount(poistion, isShow);
        }
    }

    public void isLogin()
    {
        presenter.isLogin();
    }

    public void noLoginUp()
    {
        presenter.noLoginUp();
    }

    @OnClick(R.id.my_header)
    public void goAuthentication()
    {
        // Only userType 0 goes through registration; taps by other types do nothing.
        if (appliction.userType == 0) {
            presenter.register();
            Bundle bundle = new Bundle();
            bundle.putString("mechanism", "experience");
            bundle.putString("selectionMechanism", "selectionMechanism");
            startSecondActivity(bundle);
        }
    }

    private void startSecondActivity(Bundle bundle)
    {
        // Overwrites any existing key, so callers cannot choose another target.
        bundle.putString("key", "identMechanism");
        Res.startActivity(act, bundle, SecondActivity.class);
    }

    private void recharge(Bundle bundle)
    {

        // userType 0 sees a prompt whose button leads to goAuthentication; other types open the
        // mall recharge page in WebViewActivity, using the bundle passed in from onClick.
        if (appliction.userType == 0) {
            new DialogUtil().toastDialog(act, ctx, R.string.app_recharge_toast, R.string
                    .default_reliable, new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    goAuthentication();
                }
            });
        } else {
            bundle.putString("key", "recharge");
            bundle.putString("recharge", HttpHost.MALL_RECHARGE);
            Res.startActivity(act, bundle, WebViewActivity.class);
        }
    }
}
