/*
 * Shows one drummer contest activity screen: it reads the activity record from its argument
 * bundle, decides whether the contest is running, and hands data loading to StartDrummerPresenter.
 * It switches between an audition stage (a pager of works plus a sign-up button) and a match stage
 * shown in a WebView, and it routes clicks to the sign-up, login, rules, ranking, search and
 * review pages. The fields checkDrummer, pageType, activityId, activityType and dataBean are
 * shared by the refresh, share and navigation handlers. Pull refresh and load more reset or
 * advance page counters held in presenter.pageObject. onCreateView must run first, because it
 * builds the presenter that the other methods call.
 */
package com.example.mdmf.parent.second.frgment.drummer;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Guideline;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mdmf.parent.ActivityAction;
import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.home.adapter.PagerIndex;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.second.adapter.StartDrummerPageAdapter;
import com.example.mdmf.parent.second.broadcast.HomeActivityBroadcast;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.second.frgment.registerandlogin.RegisterAndLoginFragment;
import com.example.mdmf.parent.second.frgment.search.SearchFragment;
import com.example.mdmf.parent.second.frgment.signup.DrummerSignFragment;
import com.example.mdmf.parent.second.frgment.webview.WebViewFragment;
import com.example.mdmf.parent.util.LoginUtil;
import com.example.mdmf.parent.util.ShareUtil;
import com.example.mdmf.parent.view.Spinner.MySpinner;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.disposables.Disposable;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dto.ShareValue;
import mdmf.example.com.querytool.dto.vo.SpecialAcitivitiesVo;
import mdmf.example.com.querytool.dto.vo.StartGoodDrummerVo;

/**
 * 好鼓手
 */
public class StartDrummerFragment extends BaseFragment implements View.OnClickListener ,OnRefreshLoadmoreListener {


    @BindView(R.id.appbar)
    AppBarLayout appbar;

    //grouping的GroupType
    public final int[] groupType =new int[]{1,2,3,4,5};
    //每页显示个数
    public int pageSize = 10;

    public StartDrummerPageAdapter pageAdapter;
    /**
     * Created in onCreateView. The data requests in this class go through it, as do the page
     * counters in its pageObject.
     */
    public StartDrummerPresenter presenter;


    @BindView(R.id.title_include)
    ViewGroup include;


    //是否有好选手查询好选手,没有查询好手
    public boolean checkDrummer=false;



    @BindView(R.id.good_drummer)
    ImageView goodDrummer;

    @BindView(R.id.not_big_img)
    ImageView notBigImg;


    @BindView(R.id.start_drummer)
    ViewGroup startDrummer;


    @BindView(R.id.notstart_drummer)
    ViewGroup notStartDrummer;


    /**
     * Activity record from the "goodDrummer" bundle entry. It stays null until isDrummerStart or a
     * click handler reads it, and it is forwarded to the sign-up, ranking and search pages.
     */
    public SpecialAcitivitiesVo.DataBean dataBean=null;



    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.iv_back)
    ImageButton back;

    /**
     * Application object; its token is sent when asking whether the user has already signed up.
     */
    public ParentAppliction appliction;

    @BindView(R.id.iv_share)
    ImageView share;


    @BindView(R.id.rb_search)
    View search;



    @BindView(R.id.stage_works)
    ViewPager stageWorksPage;

    @BindView(R.id.nest_scroll)
    NestedScrollView nestedScrollView;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;



    /**
     * Sign-up cutoff in epoch milliseconds. checkEvent and checkEventTime compare
     * System.currentTimeMillis() against it: at or past the cutoff, sign-up is refused and the
     * button is restyled.
     */
    public final long signEndTime=1533398400000l;

    @BindView(R.id.const_ok)
    ViewGroup constOk;


    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.time)
    TextView time;

    @BindView(R.id.drummer_end_time_one)
    TextView drumerEndTimeOne;

    @BindView(R.id.drummer_end_time_two)
    TextView drummmerEndTimeTwo;

    @BindView(R.id.drummer_end_time_three)
    TextView drummmerEndTimeThree;

    @BindView(R.id.end_sign_people)
    TextView endSignPeople;

    @BindView(R.id.end_sign_str_people)
    TextView endSignStrPeople;


    @BindView(R.id.view4)
    View view4;



    @BindView(R.id.end_time_day)
    TextView endTimeDay;

    @BindView(R.id.drummer_end_str_day)
    TextView endStrDay;



    @BindView(R.id.election_ok)
    TextView electionOk;

    @BindView(R.id.election_time)
    TextView electionTime;

    @BindView(R.id.review)
    TextView review;

    @BindView(R.id.drummer_time_day)
    TextView drummerTimeDay;

    @BindView(R.id.drummer_time_hour)
    TextView drummerTimeHour;

    @BindView(R.id.drummer_time_minute)
    TextView drummerTimeMinute;

    @BindView(R.id.drummer_time_second)
    TextView drummerTimeSecond;

    @BindView(R.id.drummer_tabs)
    QMUITabSegment drummerTabs;

    @BindView(R.id.quarter_stage)
    TextView quarterStage;

    @BindView(R.id.quarter_stage_time)
    TextView quarterStageTime;


    @BindView(R.id.audition_stage)
    TextView auditionStage;

    @BindView(R.id.audition_stage_time)
    TextView auditionStageTime;

    @BindView(R.id.two_guideline)
    Guideline twoGudeline;

    @BindView(R.id.view2)
    View view2;

    @BindView(R.id.finals_stage)
    TextView finalsStage;

    @BindView(R.id.finals_stage_time)
    TextView finalsStageTime;

    @BindView(R.id.four_guideline)
    Guideline fourGuideline;

    @BindView(R.id.sp_age)
    MySpinner spinnerAge;

    @BindView(R.id.sp_style)
    MySpinner spinnerStyle;


    @BindView(R.id.sp_scale)
    MySpinner spinnerScale;


    @BindView(R.id.popularity)
    ImageView popularity;

    @BindView(R.id.rl_drummer)
    RelativeLayout rlDrummer;


    @BindView(R.id.drummer_match_float)
    TextView drummerMatchFloat;


    @BindView(R.id.cost)
    TextView cost;


    @BindView(R.id.check_event)
    TextView checkEvent;

    @BindView(R.id.competition_rules)
    TextView competitionRules;


    /**
     * 0 while the audition stage (pager and sign-up button) is shown, 1 while the match web page
     * is shown. It decides what onRefresh reloads and which share link pullShare builds.
     */
    public int pageType=0;


    /**
     * Set to 1 by initFinal when the arguments hold a "finalshome" key.
     */
    public int finalHome=0;

    @Override
    protected View onCreateView() {
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.fragment_startgooddrummer,null);
        ButterKnife.bind(this,view);
        try{

            // The presenter must exist before checkDate, since isDrummerStart and getSignDrummer
            // both call into it.
            presenter=new StartDrummerPresenter(this,act,ctx);
            appliction=(ParentAppliction)act.getApplication();
            checkDate();
            presenter.initView();
            checkEventTime();
        }catch(Exception e){
            // Any setup failure is logged and the inflated view is still returned, so the screen
            // keeps whatever state was set before the exception.
            e.printStackTrace();
            Logger.e(e,"StartDrummerFragment"+ Res.getResString(ctx,R.string.initview_exception));
        }
        return view;
    }


    /**
     * Applies the stage the caller asked for. With "jumpToDrummer" present and an activity of type
     * 0, a "type" of "0" shows the audition stage and "1" loads the match page into the WebView;
     * any other type value changes nothing. It reads dataBean, so it expects isDrummerStart to
     * have filled it.
     */
    public void initFinal(){
        if(bundle.containsKey("finalshome")){
            finalHome=1;
        }
        if(bundle.containsKey("jumpToDrummer")&&dataBean.getActivityType()==0){
            if(bundle.getString("type").equals("0")){
                Logger.e("海选");
                pageType=0;
                constOk.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                stageWorksPage.setVisibility(View.VISIBLE);
                checkEvent.setVisibility(View.VISIBLE);
                // Argument 0 hides the floating match entry, if its tag allows a change.
                showFlotBottom(0);
            }else if(bundle.getString("type").equals("1")){
                Logger.e("复赛not");
                pageType =1;
                webView.loadUrl( HttpModel.getMapAssemble(HttpModel.getActiviDetail(String.valueOf(activityId)), HttpHost.DRUMMER_MATCH));
                webView.setVisibility(View.VISIBLE);
                constOk.setVisibility(View.GONE);
                stageWorksPage.setVisibility(View.GONE);
                checkEvent.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Public wrapper around the inherited startFragment; every navigation handler in this class
     * opens its page through it.
     */
    public void startBaseFragment(BaseFragment baseFragment){
        startFragment(baseFragment);
    }


    @Override
    public void onClick(View v) {
        // Only the back button id is handled; other ids do nothing.
        switch (v.getId()){
            case R.id.iv_back:
                popBackStack();
                break;
        }
    }



    /**
     * Forces the running-contest query for activity id 1 with the current activityType.
     */
    public void test(){

        checkDrummer=true;
        presenter.checkDrummer(checkDrummer,1,activityType);
    }


    /**
     * The activity check runs before the sign-up check; each one starts a presenter request.
     */
    private void checkDate(){
        isDrummerStart();
        getSignDrummer();
    }
    /**
     * 检测是否有好选手判断页面
     */
    private void isDrummerStart(){
        // If the bundle or its "goodDrummer" entry is missing, or the record is null, a data-error
        // toast is shown and no query is made.
        if(bundle!=null&&bundle.containsKey("goodDrummer")){
            dataBean=bundle.getParcelable("goodDrummer");
            if(dataBean!=null){
                // An isStart of "0" means not started. Any other value, including null, marks the
                // contest as running.
                if("0".equals(dataBean.getIsStart())){
                    checkDrummer=false;
                }else{
                    checkDrummer=true;
                }
                // Kept in fields because later refresh, share, rules and search calls reuse them.
                activityId=dataBean.getActivityId();
                activityType=dataBean.getActivityType();
                presenter.checkDrummer(checkDrummer,dataBean.getActivityId(),activityType);
                return;
            }
            ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.data_exception));
            return;
        }
        ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.data_exception));


    }

    /**
     * 是否报名
     */
    private void getSignDrummer(){
        // Sign-up status is fetched only for a logged-in user, using the application token.
        if(new LoginUtil(ctx).isLogin(new Bundle())){
            Logger.e("getSignDrummer");
            presenter.getDrummerSignUp(appliction.token);
        }
    }

    /**
     * Both start at 0 and are set from dataBean. activityType 0 selects the GoodDrummer page
     * counters, DRUMMER_RULES and the stage-based share links. Any other value selects the
     * TambourineDrummer counter, DRUMMER_RULES2 and DRUMMER_TAMBACIT.
     */
    public int activityId=0,activityType=0;

    @Override
    public void onResume() {
        super.onResume();
        try{
            // A non-null inherited baseTag triggers one reload of the running-contest list. It is
            // then cleared so later resumes skip the reload, while isSign still runs on every
            // resume.
            if(baseTag!=null){
                checkDrummer=true;
                presenter.checkDrummer(checkDrummer,activityId,activityType);
                baseTag=null;
            }
            presenter.isSign();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 判断拉取分享等级
     */

    @OnClick(R.id.iv_share)
    public void pullShare(){
        try{
            // The link is first picked from checkDrummer alone and then overwritten by the branch
            // below. For example, activityType 0, pageType 1 and a running contest give
            // DRUMMER_STARTFINAL, and any stopped contest gives DRUMMER_NOSTART. When activityType
            // is 0 and pageType is neither 0 nor 1, the first pick stays.
            String shareUrl="";
            if(checkDrummer){
                shareUrl= HttpModel.getMapAssemble(HttpModel.getDrummerShareInfo(activityId), HttpHost.DRUMMER_START);
            }else{
                shareUrl=HttpModel.getMapAssemble(HttpModel.getDrummerShareInfo(activityId), HttpHost.DRUMMER_NOSTART);
            }
            if(activityType==0){
                if(pageType==0){//海选
                    Logger.e("海选");
                    if(checkDrummer){//进行中
                        shareUrl= HttpModel.getMapAssemble(HttpModel.getDrummerShareInfo(activityId), HttpHost.DRUMMER_START);
                    }else{//未开始或者结束
                        shareUrl=HttpModel.getMapAssemble(HttpModel.getDrummerShareInfo(activityId), HttpHost.DRUMMER_NOSTART);
                    }
                }else if(pageType==1){
                    Logger.e("决赛");
                    if(checkDrummer){//进行中
                        shareUrl= HttpModel.getMapAssemble(HttpModel.getDrummerShareInfo(activityId), HttpHost.DRUMMER_STARTFINAL);
                    }else{//未开始或者结束
                        shareUrl=HttpModel.getMapAssemble(HttpModel.getDrummerShareInfo(activityId), HttpHost.DRUMMER_NOSTART);
                    }
                }
            }else{
                if(checkDrummer){//进行中
                    shareUrl= HttpModel.getMapAssemble(HttpModel.getDrummerShareInfo(activityId), HttpHost.DRUMMER_TAMBACIT);
                }else{//未开始或者结束
                    shareUrl=HttpModel.getMapAssemble(HttpModel.getDrummerShareInfo(activityId), HttpHost.DRUMMER_NOSTART);
                }
            }
            // The share payload carries the chosen link, a fixed title and description, and the
            // bigImg field as its image.
            ShareValue shareValue= ShareUtil.getShareValue(shareUrl,"2018中国好鼓手全国鼓手大赛","为梦而战，鼓动中国，参与人气投票，可以赢取决赛直通名额哦"
                    ,bigImg);
            ShareUtil.getInstance().set(ctx,act).share(shareValue);
        }catch(Exception e){
            // Share failures are only logged, with no message to the user.
            e.printStackTrace();
            Logger.e(e,Res.getResString(ctx,R.string.share_exception));
        }
    }

    /**
     * Image for the share payload; it starts empty.
     */
    public String bigImg="";


    @OnClick(R.id.check_event)
    public void checkEvent(){
        // Past the cutoff, only a toast is shown and nothing is opened.
        if(System.currentTimeMillis()>=signEndTime){
            ToastUtil.getInstance().showCenterMessage(ctx,"海选报名已截止");
            return;
        }

        Bundle bundle2=new Bundle();
        // The same bundle2 handed to isLogin is passed to the login page when the user is not
        // logged in.
        boolean isLogin=new LoginUtil(ctx).isLogin(bundle2);
        if(isLogin){
            Bundle bundle3=new Bundle();
            // When dataBean is null, the record is read from the arguments and cached in dataBean.
            // If it is still missing, the sign-up page opens without it.
            if(dataBean!=null){
                bundle3.putParcelable("goodDrummer", dataBean);
            }else{
                if(this.bundle!=null){
                    if(this.bundle.containsKey("goodDrummer")){
                        dataBean=this.bundle.getParcelable("goodDrummer");
                        bundle3.putParcelable("goodDrummer",dataBean);
                    }
                }
            }
            presenter.register(ActivityAction.DRUMMERSIGN);
            DrummerSignFragment drummerSignFragment=new DrummerSignFragment();
            drummerSignFragment.setBundle(bundle3);
            startBaseFragment(drummerSignFragment);
        }else{
            RegisterAndLoginFragment registerAndLoginFragment=new RegisterAndLoginFragment();
            registerAndLoginFragment.setBundle(bundle2);
            startBaseFragment(registerAndLoginFragment);
        }

    }





    /**
     * Restyles the sign-up button only when the cutoff has already passed; otherwise the layout's
     * style stays. It runs once from onCreateView, so a cutoff reached while the screen is open is
     * caught by the check in checkEvent.
     */
    public void checkEventTime(){
        if(System.currentTimeMillis()>=signEndTime){
            checkEvent.setBackgroundColor(Res.getResColor(ctx,R.color.bg_gray_8d8));
            checkEvent.setTextColor(Res.getResColor(ctx,R.color.str_color_000));
            checkEvent.setText("我要报名");
        }
    }
    @OnClick(R.id.competition_rules)
    public void startRules(){
        Bundle bundle=new Bundle();
        // The rules URL is built from activityType. Type 0 uses DRUMMER_RULES and any other type
        // uses DRUMMER_RULES2; WebViewFragment receives the URL under "drummerRules".
        if(activityType == 0){
            bundle.putString("drummerRules", HttpModel.getMapAssemble(HttpModel.getDrummerRuleInfo(activityType), HttpHost.DRUMMER_RULES));
        }else{
            bundle.putString("drummerRules", HttpModel.getMapAssemble(HttpModel.getDrummerRuleInfo(activityType), HttpHost.DRUMMER_RULES2));
        }

        WebViewFragment webViewFragment=new WebViewFragment();
        webViewFragment.setBundle(bundle);
        startBaseFragment(webViewFragment);
    }

    @OnClick(R.id.popularity)
    public void startPop(){
        Bundle bundle=new Bundle();

        // Same lazy fill of dataBean as in checkEvent, but the ranking page opens even when no
        // record is found.
        if(dataBean!=null){
            bundle.putParcelable("goodDrummer", dataBean);
        }else{
            if(this.bundle!=null){
                if(this.bundle.containsKey("goodDrummer")){
                    dataBean=this.bundle.getParcelable("goodDrummer");
                    bundle.putParcelable("goodDrummer",dataBean);

                }
            }
        }
        DrummerRankingFragment drummerRankingFragment=new DrummerRankingFragment();
        drummerRankingFragment.setBundle(bundle);
        startBaseFragment(drummerRankingFragment);
    }

    @OnClick(R.id.review)
    public void startReview(){
        Bundle bundle=new Bundle();
        // Passes the host constant itself under "drummerReview", with no activity parameters
        // added.
        bundle.putString("drummerReview", HttpHost.DRUMMER_ACTIVITEND);
        WebViewFragment webViewFragment=new WebViewFragment();
        webViewFragment.setBundle(bundle);
        startBaseFragment(webViewFragment);
    }

    @OnClick(R.id.rb_search)
    public void search(){
        Bundle bundle=new Bundle();
        // searchType 2 and activityType are always sent; the record is added only when one is
        // found.
        bundle.putInt("searchType", 2);
        bundle.putInt("activityType", activityType);
        if(dataBean!=null){
            bundle.putParcelable("goodDrummer", dataBean);
        }else{
            if(this.bundle!=null){
                if(this.bundle.containsKey("goodDrummer")){
                    dataBean=this.bundle.getParcelable("goodDrummer");
                    bundle.putParcelable("goodDrummer",dataBean);

                }
            }
        }
        SearchFragment fragment=new SearchFragment();
        fragment.setBundle(bundle);
        startBaseFragment(fragment);
    }
    @OnClick({R.id.quarter_stage,R.id.audition_stage,R.id.finals_stage})
    public void selectStage(View v){
        // quarter_stage switches to pageType 1 and the web page, and shows the floating entry only
        // when presenter.showPop is 1. audition_stage returns to pageType 0 with the pager and
        // sign-up button, and hides the entry. finals_stage does nothing.
        switch (v.getId()){
            case R.id.quarter_stage:
                pageType=1;
                setStageStyle(quarterStage,true);
                webView.loadUrl( HttpModel.getMapAssemble(HttpModel.getActiviDetail(String.valueOf(activityId)), HttpHost.DRUMMER_MATCH));
                webView.setVisibility(View.VISIBLE);
                constOk.setVisibility(View.GONE);
                stageWorksPage.setVisibility(View.GONE);
                setStageStyle(auditionStage,false);
                checkEvent.setVisibility(View.GONE);
                if(presenter.showPop==1){
                    showFlotBottom(1);
                }


                break;
            case R.id.audition_stage:
                pageType=0;
                setStageStyle(auditionStage,true);
                setStageStyle(quarterStage,false);
                constOk.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                stageWorksPage.setVisibility(View.VISIBLE);
                checkEvent.setVisibility(View.VISIBLE);
                showFlotBottom(0);

                break;
            case R.id.finals_stage:
                break;
        }

    }
    /**
     * Acts only when the tag of drummerMatchFloat holds a StartGoodDrummerVo.DataBean whose
     * playoffShow is non-zero. In that case, argument 0 hides the view and any other value shows
     * it. With no such tag, or with playoffShow 0, the visibility is left unchanged.
     */
    public void showFlotBottom(int playoffShow){
        if(drummerMatchFloat.getTag()!=null&&drummerMatchFloat.getTag() instanceof StartGoodDrummerVo.DataBean){
            StartGoodDrummerVo.DataBean db=(StartGoodDrummerVo.DataBean)drummerMatchFloat.getTag();
            if(db.getPlayoffShow()!=0){
                if(playoffShow==0)drummerMatchFloat.setVisibility(View.GONE);
                else drummerMatchFloat.setVisibility(View.VISIBLE);
            }

        }
    }
    /**
     * 0 hides the second and third end-time lines and both sign-up count views; any other value
     * shows all four.
     */
    public void showSignPeople(int showSign){
        if(showSign==0){
            drummmerEndTimeTwo.setVisibility(View.GONE);
            drummmerEndTimeThree.setVisibility(View.GONE);
            endSignPeople.setVisibility(View.GONE);
            endSignStrPeople.setVisibility(View.GONE);
        }else{
            drummmerEndTimeTwo.setVisibility(View.VISIBLE);
            drummmerEndTimeThree.setVisibility(View.VISIBLE);
            endSignPeople.setVisibility(View.VISIBLE);
            endSignStrPeople.setVisibility(View.VISIBLE);
        }

    }
    @OnClick(R.id.drummer_match_float)
    public void matchFloat(){
        sendBroadcast();
        act.finish();
    }
    public void sendBroadcast(){
        // Sent through LocalBroadcastManager, so only receivers registered with it in this process
        // can see it.
        Intent intent=new Intent(act,HomeActivityBroadcast.class);
        intent.setAction(ActivityAction.HOMEACTIVITY);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }
    /**
     * Selected stages get the str_color_900 text colour and the others get str_color_800.
     */
    public void setStageStyle(TextView textView,boolean isSelect){
        if(isSelect){
            textView.setTextColor(Res.getResColor(ctx,R.color.str_color_900));
        }else{
            textView.setTextColor(Res.getResColor(ctx,R.color.str_color_800));
        }
    }

    /**
     * For any activityType other than 0, the quarter stage is greyed out: view2 gets a grey
     * background, the label and its time text get grey text, and the label also gets a rounded
     * grey background. Type 0 leaves them unchanged.
     */
    public void setStage(int activityType){
        if(activityType!=0){
            initDrummerProcess(view2);
            initDrummerProcess(quarterStage);
            Res.setBackground(ctx,quarterStage,R.drawable.radius_gray_f2f_11);
            initDrummerProcess(quarterStageTime);
        }
    }
    /**
     * TextView is tested first because it is also a View. TextViews get grey text, other Views get
     * a grey background, and any other object is ignored.
     */
    public void initDrummerProcess(Object object){
        if(object instanceof TextView){
            TextView textView=(TextView)object;
            textView.setTextColor(Res.getResColor(ctx,R.color.bg_gray_8d8));
        }else if(object instanceof View){
            View view=(View)object;
            Res.setBackground(ctx,view,R.color.bg_gray_f2f);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Runs only while the contest is running. For type 0, the counter of the pager's current
        // tab is advanced; for example, tab 2 holding page 1 becomes 2. For other types, the
        // single counter is advanced. getDrummerGrouping is then called with the tab index,
        // pageSize and the PagerIndex mapping.
        if(checkDrummer){
            int index=stageWorksPage.getCurrentItem();
            if(activityType==0){
                StartDrummerPresenter.PageObject.GoodDrummer goodDrummer=presenter.pageObject.getGoodDrummer();
                goodDrummer.setPages(index,goodDrummer.getPages(index)+1);
            }else{
                StartDrummerPresenter.PageObject.TambourineDrummer tambourineDrummer=presenter.pageObject.getTambourineDrummer();
                tambourineDrummer.setPage(tambourineDrummer.getPage()+1);
            }
            presenter.getDrummerGrouping(index,pageSize,PagerIndex.getPagerFromPositon(index),activityType);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // pageType 0 resets the counters to 1 (every tab for type 0, the single counter otherwise)
        // and re-runs checkDrummer. pageType 1 reloads the web page and calls getDrummer. Other
        // values do nothing.
        if(pageType==0){
            if(activityType==0){
                StartDrummerPresenter.PageObject.GoodDrummer goodDrummer=presenter.pageObject.getGoodDrummer();
                for (int i = 0; i < goodDrummer.getPages().length; i++) {
                    goodDrummer.setPages(i,1);
                }
            }else{
                StartDrummerPresenter.PageObject.TambourineDrummer tambourineDrummer=presenter.pageObject.getTambourineDrummer();
                tambourineDrummer.setPage(1);
            }
            presenter.checkDrummer(checkDrummer,activityId,activityType);
        }else if(pageType==1){
            webView.reload();
            presenter.getDrummer(activityId);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the countdown subscription only if one was assigned, so it stops after the
        // fragment is destroyed.
        if(countDownDis!=null) {
            countDownDis.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Countdown subscription, kept so that onDestroy can dispose it; it is null when no countdown
     * was started.
     */
    Disposable countDownDis;


}
