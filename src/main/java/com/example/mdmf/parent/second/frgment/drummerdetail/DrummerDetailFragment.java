/*
 * Shows one contestant's detail screen. onCreateView binds the views, reads the contestant id and
 * activity type from the fragment's bundle, then has DrummerDetailPresenter build the view, load
 * player data and fetch the first comment page. Clicks go through a LoginUtil check: logged-out
 * users get RegisterAndLoginFragment, and logged-in users reach voting, sending drumsticks,
 * sharing or commenting, all keyed by groupingId. Load-more raises page, while refresh resets it
 * to 1 and reloads comments and player data. Lifecycle callbacks pause, resume and release
 * whichever player getCurPlay returns, guided by the shared isPlay and isPause flags.
 */
package com.example.mdmf.parent.second.frgment.drummerdetail;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.interfaces.CommentOnclickListener;
import com.example.mdmf.parent.second.activity.webview.WebViewActivity;
import com.example.mdmf.parent.second.frgment.drummer.SendDrumstickFragment;
import com.example.mdmf.parent.second.frgment.registerandlogin.RegisterAndLoginFragment;
import com.example.mdmf.parent.util.LoginUtil;
import com.example.mdmf.parent.util.ShareUtil;
import com.example.mdmf.parent.view.playvideo.DetailLayoutVideo;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.TextUtil;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dto.ShareValue;
import mdmf.example.com.querytool.dto.vo.DrummerPlayerVo;
import mdmf.example.com.querytool.dto.vo.SpecialAcitivitiesVo;

/**
 * 鼓手详情
 */

public class DrummerDetailFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener, CommentOnclickListener {
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.drummer_portrait)
    ImageView drummerPortrait;
    @BindView(R.id.sign_name)
    TextView tvSignName;
    @BindView(R.id.sign_ranking)
    TextView tvSignRanking;
    @BindView(R.id.user_name)
    TextView tvUserName;
    @BindView(R.id.drumstick)
    TextView drumstick;
    @BindView(R.id.ticket)
    TextView ticket;
    @BindView(R.id.plays)
    TextView plays;
    @BindView(R.id.drummer_vote)
    TextView drummerVote;
    @BindView(R.id.drummer_drumstick)
    TextView drummerDrumstick;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.share)
    ImageView share;

    @BindView(R.id.drummer_recomment)
    RecyclerView drummerComment;
    @BindView(R.id.video)
    DetailLayoutVideo gsyVideoPlayerideo;

    @BindView(R.id.view_bg)
    View comment;
  @BindView(R.id.agent_title)
    TextView agentTitle;
    @BindView(R.id.recommend_agent)
    TextView recommentAgent;
    @BindView(R.id.rl_agent)
    RelativeLayout rlAgent;
    @BindView(R.id.drummer_certificate_float)
    TextView drummerCertificateFloat;
    @BindView(R.id.rl_drummer_detail)
    RelativeLayout rlDrummerDetail;
    @BindView(R.id.tab_lin)
    View tabLin;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.const_count_down)
    ConstraintLayout constCountDown;

    @BindView(R.id.const_comment)
    ConstraintLayout constComment;
    @BindView(R.id.title_include)
    ViewGroup viewGroup;


    /**
     * Read by onDestroy and onConfigurationChanged. isPause is written only by onResume and
     * onPause, and nothing in this class assigns isPlay.
     */
    public boolean isPlay;
    public boolean isPause;


    /**
     * Only read here: released in onDestroy and passed to the player on configuration change.
     * While it is null, isFullPlay does nothing.
     */
    public OrientationUtils orientationUtils;
    public ParentAppliction appliction;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private DrummerDetailPresenter presenter;
    public String groupingName = "";
    /**
     * Stays 0 within this class and is passed as the second argument of setDrummerVote.
     */
    public int grouping = 0;
    /**
     * Stays empty unless isGroupId finds "drummerGroupId" in the bundle. It is the contestant id
     * for every presenter call and for the share link.
     */
    public String groupingId = "";
    /**
     * Not assigned in this class. While it is empty, startDrumstick shows the data-exception toast
     * instead of opening the send screen.
     */
    public String signName="";

    /**
     * Comment paging with 8 items per page: load-more asks for page 2, 3 and so on, and refresh
     * goes back to 1.
     */
    public int page = 1;
    public int pageSize = 8;
    /**
     * While empty, pullShare refuses to share. It is not assigned in this class.
     */
    public String bigImg = "";
    public SpecialAcitivitiesVo.DataBean dataBean = null;
    /**
     * 0 or 1 selects the share link base, DRUMMER_COMMENT or DRUMMER_TAMBMENT. Any other value
     * shows a toast instead.
     */
    public int activityType = 0;

    LoginUtil loginUtil;


    @Override
    protected View onCreateView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_drummer_detail, null);
        // Order matters: views must be bound before isGroup may hide tvUserName, and both bundle
        // values must be read before the presenter loads data for groupingId.
        try {
            ButterKnife.bind(this, view);
            presenter = new DrummerDetailPresenter(this, act, ctx);
            loginUtil = new LoginUtil(ctx);

            isGroup();
            isGroupId();
            presenter.initView();
          presenter.setDrummerPlayer(groupingId);
            presenter.getDrumemrComment(groupingId, page, pageSize);
            // Assigned last, so if any earlier step throws it stays null, and the view is still
            // returned after the error is logged.
            appliction = (ParentAppliction) act.getApplication();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e, Res.getResString(ctx, R.string.initview_exception));
        }
        return view;
    }

    /**
     * Public wrapper around startFragment, used by the login, comment and drumstick paths to push
     * a new fragment.
     */
    public void startBaseFragment(BaseFragment fragment) {
        startFragment(fragment);
    }


    @Override
    public void onClick(View v) {
        // Only the back id is handled; other ids fall through with no effect.
        switch (v.getId()) {
            case R.id.back:
                popBackStack();
                break;
        }
    }

    @OnClick(R.id.share)
    public void pullShare() {
        try {
            ShareValue shareValue = null;
            String value = tvSignName.getText().toString();//鼓手名字
            if ("".equals(bigImg)) {
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
                return;
            }
            // The link is base + "?showId=" + groupingId. For example, groupingId "42" with
            // activityType 0 gives DRUMMER_COMMENT + "?showId=42".
            if (activityType == 0) {
                shareValue = ShareUtil.getShareValue(HttpHost.DRUMMER_COMMENT + "?showId=" + groupingId, value + "在中国好鼓手全国鼓手大赛的参赛视频"
                        , "为梦而战，鼓动中国，参与人气投票，可以赢取决赛直通名额哦", bigImg);
            } else if (activityType == 1) {
                shareValue = ShareUtil.getShareValue(HttpHost.DRUMMER_TAMBMENT + "?showId=" + groupingId, value + "在中国好鼓手全国鼓手大赛的参赛视频"
                        , "为梦而战，鼓动中国，参与人气投票，可以赢取决赛直通名额哦", bigImg);
            } else {
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.download_version));
            }
            ShareUtil.getInstance().set(ctx, act).share(shareValue);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e, Res.getResString(ctx, R.string.share_exception));
        }
    }

    @OnClick(R.id.view_bg)
    public void commentPulish() {
        Bundle loginBundle = new Bundle();
        // isLogin receives the bundle that is then handed to the login fragment. The "key" =
        // "poster" entry is added only on this comment path.
        if (!loginUtil.isLogin(loginBundle)) {
            loginBundle.putString("key", "poster");
            RegisterAndLoginFragment registerAndLoginFragment = new RegisterAndLoginFragment();
            registerAndLoginFragment.setBundle(loginBundle);
            startBaseFragment(registerAndLoginFragment);
        } else {
            // Shows the soft keyboard and resizes the window for it before the presenter opens its
            // comment popup.
            act.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            presenter.initNormalPopupIfNeed();
        }
    }

    /**
     * A "goodDrummer" parcel takes priority and supplies activityType. Otherwise a plain
     * "activityType" int is used and the user name is hidden. With neither, only a toast appears
     * and activityType stays 0.
     */
    private void isGroup() {

        if (bundle != null && bundle.containsKey("goodDrummer")) {
            dataBean = bundle.getParcelable("goodDrummer");
            if (dataBean != null) {
                activityType = dataBean.getActivityType();
            }
        }else if (bundle != null && bundle.containsKey("activityType")){
            activityType = bundle.getInt("activityType");
            tvUserName.setVisibility(View.GONE);

        }else {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
        }

    }


    private void isGroupId() {

        // A missing key leaves groupingId as the empty string it started with.
        if (bundle != null && bundle.containsKey("drummerGroupId")) {
            groupingId = bundle.getString("drummerGroupId");
            Logger.e("点击-获取参赛标识" + groupingId);
        }
    }



    @OnClick(R.id.drummer_drumstick)
    public void startDrumstick() {
        Bundle loginBundle = new Bundle();
        if (!new LoginUtil(ctx).isLogin(loginBundle)) {
            RegisterAndLoginFragment registerAndLoginFragment = new RegisterAndLoginFragment();
            registerAndLoginFragment.setBundle(loginBundle);
            startBaseFragment(registerAndLoginFragment);
        } else {
            SendDrumstickFragment sendDrumstickFragment = new SendDrumstickFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString("drummerGroupId", groupingId);
            bundle2.putString("drummerUserName", signName);
            // Uses the cached dataBean first. Otherwise it takes the bundle's "goodDrummer" parcel
            // and caches it for later clicks.
            if (dataBean != null) {
                bundle2.putParcelable("goodDrummer", dataBean);
            } else if (bundle != null && bundle.containsKey("goodDrummer")) {
                dataBean = bundle.getParcelable("goodDrummer");
                bundle2.putParcelable("goodDrummer", dataBean);
            }
            // Both values must be non-empty; otherwise bundle2 is built but never delivered.
            if (signName.isEmpty() || groupingId.isEmpty()){
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
            }else {

                bundle2.putInt("activityType", activityType);
                // vcType is always 3 from this screen.
                bundle2.putInt("vcType", 3);
                sendDrumstickFragment.setBundle(bundle2);
                startBaseFragment(sendDrumstickFragment);
            }
        }
    }

    @OnClick(R.id.drummer_vote)
    public void startVote() {
       //判断是否登录--投票
        Bundle loginBundle = new Bundle();
        if (!new LoginUtil(ctx).isLogin(loginBundle)) {
            RegisterAndLoginFragment registerAndLoginFragment = new RegisterAndLoginFragment();
            registerAndLoginFragment.setBundle(loginBundle);
            startBaseFragment(registerAndLoginFragment);
        } else {
            // Only logged-in users reach the presenter vote call.
            presenter.setDrummerVote(groupingId, grouping);
        }
    }

    @OnClick(R.id.drummer_certificate_float)
    public void setMatchFloat() {
        // The tag must hold a DrummerPlayerVo.DataBean set elsewhere; without a tag only a toast
        // appears.
        if (drummerCertificateFloat.getTag() == null) {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
        } else {
            DrummerPlayerVo.DataBean dataBean = (DrummerPlayerVo.DataBean) drummerCertificateFloat.getTag();
            Bundle ActivityBundle = new Bundle();
            ActivityBundle.putString("drummerCertificate", HttpHost.DRUMMER_CERTIFICATE);
            // The parcel is stored under the DataBean class's full name as its key.
            ActivityBundle.putParcelable(DrummerPlayerVo.DataBean.class.getName(), dataBean);//序列化对象
            Res.startActivity(act, ActivityBundle, WebViewActivity.class);

        }
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // page is incremented before the request, so the first load-more fetches page 2.
        page++;
        presenter.getDrumemrComment(groupingId, page, pageSize);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        // Sets the presenter's own isPlay flag, which is separate from this fragment's isPlay.
        presenter.isPlay = true;
        presenter.getDrumemrComment(groupingId, page, pageSize);
        presenter.setDrummerPlayer(groupingId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the current player only when this fragment's isPlay is true.
        if (isPlay) {
            getCurPlay().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onResume() {
        try {
            if (gsyVideoPlayerideo != null) {
                getCurPlay().onVideoResume();
            }
            super.onResume();
            isPause = false;
            QMUIStatusBarHelper.setStatusBarLightMode(act);
            // A non-null baseTag causes one reload of player data; clearing it makes later resumes
            // skip the reload.
            if (baseTag != null) {
                presenter.setDrummerPlayer(groupingId);
                baseTag = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // Pauses the player before the fragment's own pause handling, then marks isPause.
        getCurPlay().onVideoPause();
        super.onPause();
        isPause = true;
    }

    /**
     * 屏幕配置变化时交给播放器处理
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the change only while playing and not paused, so a paused or idle player
        // ignores rotation.
        if (isPlay && !isPause) {
            gsyVideoPlayerideo.onConfigurationChanged(this.act, newConfig, orientationUtils);
        }
    }

    /**
     * 获取当前播放器
     */
    public GSYVideoPlayer getCurPlay() {
        // Prefers the full-window player when one exists, otherwise the inline view. onPause,
        // onResume and onDestroy all act on whichever player this returns.
        if (gsyVideoPlayerideo.getFullWindowPlayer() != null) {
            return gsyVideoPlayerideo.getFullWindowPlayer();
        }
        return gsyVideoPlayerideo;

    }

    /**
     * Comment input is checked in this order. Text that is blank after trim() is rejected. More
     * than 300 chars is rejected: 300 passes and 301 fails, and length() counts UTF-16 units. Every
     * char that isEmojiCharacter flags must also be isChineseByBlock, otherwise the comment is
     * rejected.
     */
    @Override
    public void onClick(String input, View view) {
        //评论
        if ("".equals(input.trim())) {//trim()应对几个空格...
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_comment_empty));
        } else if (input.length() > 300) {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_comment_length));
        } else {
            if (!TextUtil.checkEmoji(input)) {
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_comment_emoji_error));
                return;
            }
            // String concatenation means a null groupingId would be sent as the text "null".
            presenter.putComment(input, groupingId+"");
        }
    }

    public void isFullPlay() {
        // Leaves full screen only when the player reports touch full-screen and orientationUtils
        // is non-null.
        if (gsyVideoPlayerideo != null && gsyVideoPlayerideo.isTouchWigetFull()) {
            if (orientationUtils != null) {
                gsyVideoPlayerideo.onBackFullscreen();
            }
        }
    }




}
