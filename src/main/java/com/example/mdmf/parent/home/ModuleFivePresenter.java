/*
 * Drives the "my" page of the home screen: it builds the page's header and list rows on the
 * controller view, then fills them with either guest defaults or the signed-in user's data.
 * initView runs four setup steps in order. If a token is saved, isLogin checks it against the
 * local user database on the main thread, then asks the server for user info and the unread push
 * count. Each server response goes through getObserver into upStorage, which saves user data on an
 * io thread and then updates the page on the main thread. Login state is shared through
 * SharedPreferences keys ("token", "userType", "agentId") and the ParentAppliction instance.
 */
package com.example.mdmf.parent.home;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.example.mdmf.parent.ActivityAction;
import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseTaskPresenter;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.http.request.MapUtil;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.example.mdmf.parent.second.broadcast.UpdatePhoneBroadcast;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.second.frgment.registerandlogin.RegisterAndLoginFragment;
import com.example.mdmf.parent.util.LoginUtil;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import mdmf.example.com.allutil.DPrefUtil;
import mdmf.example.com.allutil.DensityUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.TextUtil;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dao.UserBeanDao;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.BaseObjectRealize;
import mdmf.example.com.querytool.dto.BaseObjectWwh;
import mdmf.example.com.querytool.dto.User;
import mdmf.example.com.querytool.dto.UserBean;

/**
 * Presenter for the page held by ModuleFiveController; every view it touches is a field of that
 * controller, so the controller must be passed in before any init method runs.
 */
public class ModuleFivePresenter extends BaseTaskPresenter {
    /**
     * The controller is both the parent the layout is inflated into and the click listener for
     * every list row.
     */
    ModuleFiveController fourController;
    private final String TAG="ModuleFivePresenter";
    Activity act;
    Context ctx;
    DaoManager daoManager;

    /**
     * Keeps the activity for the Application cast and the list sections, and keeps the context for
     * resources, preferences and toasts.
     */
    public ModuleFivePresenter(ModuleFiveController controller, Activity act, Context ctx){
        this.fourController=controller;
        this.act=act;
        this.ctx=ctx;
        daoManager=DaoManager.getInstance();
    }

    @Override
    public void initView() {
        // The steps run in order, and initTab must come first because it inflates and binds the
        // views the later steps use; an exception in any step skips the steps after it and is only
        // logged.
        try {
            initTab();
            initGroupListview();
            isLogin();
            initRecharge();
        } catch (Exception e) {
            Logger.e(e,Res.getResString(ctx,R.string.initview_exception));
            e.printStackTrace();
        }
    }

    @Override
    public String getString() {
        return null;
    }

    @Override
    public void initWebView(final String alipay) {

    }

    /**
     * 初始化appbar
     */
    public void initTab(){

        // Inflating with the controller as root attaches the layout to it, so the ButterKnife bind
        // on the next line can find the annotated views.
        LayoutInflater.from(ctx).inflate(R.layout.fragment_module_five,fourController);
        ButterKnife.bind(fourController);
        fourController.setting.setVisibility(View.VISIBLE);
        fourController.setting.setTextColor(fourController.getResources().getColor(R.color.str_color_f38));
        // A stored type shows the badge before any network data arrives; with no stored value the
        // default 0 shows the type-0 badge.
        int date=DPrefUtil.getInt(ctx, "userType",0);
        checkBiaoQian(date);
    }

    /**
     * 初始化我的卡券
     */
    public void initRecharge(){
        // The empty title plus setTitleGone hides the section header, so the rows sit directly
        // under the page header.
        QMUIGroupListView.Section section = QMUIGroupListView.newSection(act);
        section.setTitle("").setTitleGone();
        //图标+标题
        QMUICommonListItemView collecyion= fourController.groupListViewOne.createItemView(null,Res.getResString(ctx,R.string.default_voucher_center),null,QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON,
                DensityUtil.dip2px(ctx,Res.getResDimen(ctx,R.dimen.margin_size_24)));

        // The view ids let the controller's single onClick tell the rows apart; the last
        // createItemView argument is the row height, converted from dp to px.
        collecyion.setId(R.id.my_voucher);
        collecyion.setOnClickListener(fourController);
        collecyion.setGravity(Gravity.CENTER_VERTICAL);
        collecyion.setImageDrawable(Res.getResDrawable(ctx,R.drawable.chongzhi_icon));
        section.addItemView(collecyion,fourController);
        //充值记录
        QMUICommonListItemView record= fourController.groupListViewOne.createItemView(null,Res.getResString(ctx,R.string.default_recharge_record),null,QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON,
                DensityUtil.dip2px(ctx,Res.getResDimen(ctx,R.dimen.margin_size_24)));
        record.setId(R.id.my_record);
        record.setGravity(Gravity.CENTER_VERTICAL);
        record.setOnClickListener(fourController);
        record.setImageDrawable(Res.getResDrawable(ctx,R.drawable.icon_recharge));
        section.addItemView(record,fourController);
        // The section must be added to groupListViewOne before that list is placed into
        // flRecharge, at the top of that container.
        section.addTo(fourController.groupListViewOne);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                        , RelativeLayout.LayoutParams.WRAP_CONTENT);
        //靠父布局顶部
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        fourController.flRecharge.addView(fourController.groupListViewOne,layoutParams);
    }
    /**
     * 初始化订单、收藏、关注、报名、课程、上传列表
     */
    private void initGroupListview() {

        // Builds the second list with six rows in a fixed order: orders, collection, follow,
        // sign-up, courses and uploads. Each row uses the same chevron accessory and height as the
        // recharge rows.
        QMUIGroupListView.Section section = QMUIGroupListView.newSection(act);
        section.setTitle("").setTitleGone();
        //新建一个Item 图标+标题
        QMUICommonListItemView order= fourController.groupListViewTwo.createItemView(null,Res.getResString(ctx,R.string.default_order),null,QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON,
                DensityUtil.dip2px(ctx,Res.getResDimen(ctx,R.dimen.margin_size_24)));

        order.setId(R.id.my_order);
        order.setOnClickListener(fourController);
        order.setGravity(Gravity.CENTER_VERTICAL);
        order.setImageDrawable(Res.getResDrawable(ctx,R.drawable.wodedingdan_icon));
        section.addItemView(order,fourController);

        //收藏
        QMUICommonListItemView collecyion= fourController.groupListViewTwo.createItemView(null,Res.getResString(ctx,R.string.default_collection),null,QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON,
                DensityUtil.dip2px(ctx,Res.getResDimen(ctx,R.dimen.margin_size_24)));

        collecyion.setId(R.id.my_collection);
        collecyion.setOnClickListener(fourController);
        collecyion.setGravity(Gravity.CENTER_VERTICAL);
        collecyion.setImageDrawable(Res.getResDrawable(ctx,R.drawable.icon_collection));
        section.addItemView(collecyion,fourController);
        QMUICommonListItemView follow= fourController.groupListViewTwo.createItemView(null,Res.getResString(ctx,R.string.default_follow),null,QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON,
                DensityUtil.dip2px(ctx,Res.getResDimen(ctx,R.dimen.margin_size_24)));

        follow.setId(R.id.my_follow);
        follow.setGravity(Gravity.CENTER_VERTICAL);
        follow.setOnClickListener(fourController);
        follow.setImageDrawable(Res.getResDrawable(ctx,R.drawable.icon_follow));

        section.addItemView(follow,fourController);
        QMUICommonListItemView signup= fourController.groupListViewTwo.createItemView(null,Res.getResString(ctx,R.string.default_signup),null,QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON,
                DensityUtil.dip2px(ctx,Res.getResDimen(ctx,R.dimen.margin_size_24)));

        signup.setId(R.id.my_signup);
        signup.setGravity(Gravity.CENTER_VERTICAL);
        signup.setOnClickListener(fourController);
        signup.setImageDrawable(Res.getResDrawable(ctx,R.drawable.icon_signup));

        section.addItemView(signup,fourController);
        QMUICommonListItemView curriculum= fourController.groupListViewTwo.createItemView(null,Res.getResString(ctx,R.string.default_curriculum),null,QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON,
                DensityUtil.dip2px(ctx,Res.getResDimen(ctx,R.dimen.margin_size_24)));

        curriculum.setId(R.id.my_curriculum);
        curriculum.setOnClickListener(fourController);
        curriculum.setGravity(Gravity.CENTER_VERTICAL);
        curriculum.setImageDrawable(Res.getResDrawable(ctx,R.drawable.icon_video));
        section.addItemView(curriculum,fourController);

        QMUICommonListItemView upload= fourController.groupListViewTwo.createItemView(null,Res.getResString(ctx,R.string.default_myupload),null,QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON,
                DensityUtil.dip2px(ctx,Res.getResDimen(ctx,R.dimen.margin_size_24)));

        upload.setId(R.id.my_upload);
        upload.setGravity(Gravity.CENTER_VERTICAL);
        upload.setOnClickListener(fourController);
        upload.setImageDrawable(Res.getResDrawable(ctx,R.drawable.icon_up));
        section.addItemView(upload,fourController);

        section.addTo(fourController.groupListViewTwo);
        // groupListViewTwo fills the whole fragment container, unlike the recharge list, which
        // wraps its content.
        fourController.fragment.addView(fourController.groupListViewTwo, new ViewGroup.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 有用户 正确地初始化用户数据
     */
    private void initLoginPicWait(UserBean data){
        // Practice coins are formatted from a double and game coins from a long. getNullStr is
        // used on both values, so null coin fields go through the same formatting path.
        String goldValue=String.format(Res.getResString(ctx,R.string.default_gold_name_number),TextUtil.getNumber(ctx,TextUtil.getNullStr(data.getPracticeCoin()).doubleValue()));
        String gameValue=String.format(Res.getResString(ctx,R.string.default_gamecurrency_name_number),TextUtil.getNumber(ctx,TextUtil.getNullStr(data.getGameCoin()).longValue()));
        fourController.goldNumber.setText(goldValue);
        fourController.gameCurrencyNumber.setText(gameValue);
        fourController.myName.setText(data.getName());
        // The badge and agent name both follow the server's user type, so they replace whatever
        // initTab drew from the stored type.
        checkBiaoQian(data.getUserType());
        setAgentName(data.getUserType(),data.getAgentName());
        // The portrait loads as a bitmap so setResource can wrap it in a circular drawable. A
        // failed load shows the potrait mipmap, and the source image is cached on disk.
        Glide.with(ctx).load(data.getPortrait()).asBitmap()
                .error(R.mipmap.potrait)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop()
                .into(new BitmapImageViewTarget(fourController.myPoster) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(ctx.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        fourController.myPoster.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * 未用户 正确地初始化用户数据
     */
    public void initNoLoginPicWait(){
        // Guest state shows zero coins, the default name and no unread badge. Type 99 hides the
        // identity badge.
        String goldValue="0";
        String gameValue="0";
        fourController.goldNumber.setText(goldValue);
        fourController.gameCurrencyNumber.setText(gameValue);
        fourController.myName.setText(Res.getResString(ctx,R.string.default_my_name));
        fourController.newsNumber.setVisibility(View.GONE);
        checkBiaoQian(99);
        // Because 99 is non-zero, setAgentName takes its first branch, which with the empty name
        // passed here still blanks the field.
        setAgentName(99,"");
        Glide.with(ctx).load(R.drawable.user).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop()
                .into(new BitmapImageViewTarget(fourController.myPoster) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The same circular crop as the signed-in portrait, applied to the bundled
                        // user drawable.
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(ctx.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        fourController.myPoster.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * 设置代理名称
     * @param userType 用户类型
     * @param agentName 代理姓名
     */
    public void setAgentName(int userType,String agentName){
        // Only type 0 forces an empty agent name; every other type, including 99, shows the name
        // it is given.
        if(userType!=0) {
            fourController.agentName.setText(agentName);
        }else{
            fourController.agentName.setText("");
        }
    }
    /**
     * 初始化 用户身份标签
     */
    public void checkBiaoQian(int userType){
        // Visibility and the default text colour are reset first, so types 1 to 4 keep
        // str_color_300 and only type 0 overrides it. A type outside 0 to 4 and 99 leaves the
        // previous text and background in place.
        fourController.notSign.setVisibility(View.VISIBLE);
        fourController.notSign.setTextColor(Res.getResColor(ctx,R.color.str_color_300));
        if(userType==0){
            fourController.notSign.setText(Res.getResString(ctx,R.string.default_reliable));
            // The background colour is set before the rounded drawable, which is applied
            // afterwards as the background.
            fourController.notSign.setBackgroundColor(Res.getResColor(ctx,R.color.bg_gray_436));
            fourController.notSign.setTextColor(Res.getResColor(ctx,R.color.str_color_ff7));
            Res.setBackground(ctx,fourController.notSign,R.drawable.radius_gray397_12);

        }else if(userType==1){
            fourController.notSign.setText(Res.getResString(ctx,R.string.default_yes_reliable));
            Res.setBackground(ctx,fourController.notSign,R.drawable.radius_graye45_12);

        }else if(userType==2){
            fourController.notSign.setText(Res.getResString(ctx,R.string.default_teacher));
            Res.setBackground(ctx,fourController.notSign,R.drawable.radius_graye45_12);

        }
        else if(userType==3){
            fourController.notSign.setText(Res.getResString(ctx,R.string.default_authentication));
            Res.setBackground(ctx,fourController.notSign,R.drawable.radius_graye45_12);

        }
        else if(userType==4){
            fourController.notSign.setText(Res.getResString(ctx,R.string.default_official));
            Res.setBackground(ctx,fourController.notSign,R.drawable.radius_graye45_12);

        }else if(userType==99){
            // 99 is the guest value passed by initNoLoginPicWait, and it hides the badge
            // completely.
            fourController.notSign.setVisibility(View.GONE);
        }
    }
    /**
     * 更新用户身份
     */
    public void appIdent(final int type){
        // Writes the new type to preferences and to the Application, then redraws the badge, so a
        // restart and the current session both see the same type.
        ParentAppliction appliction=(ParentAppliction) act.getApplication();
        DPrefUtil.putInt(ctx,"userType",type);
        appliction.setUserType(type);
        checkBiaoQian(type);
    }
    public void isLogin(){
        // An empty string, which is also the default, means nobody is logged in. Any other value
        // is checked locally before any request is sent.
        String token=DPrefUtil.getString(ctx,"token","");
        if(!"".equals(token)){
            // The token is passed under key "10001", which is the key RxObservable's onNext looks
            // for.
            RxObservable(MapUtil.get().getMapOb(null).add("10001",token).to());
        }else{
            initNoLoginPicWait();
        }
    }
    public void noLoginUp(){
        String token=DPrefUtil.getString(ctx,"token","");
        // Unlike isLogin, this only resets the page to guest when the token is already empty, and
        // it does nothing when a token is still saved.
        if("".equals(token)){
            initNoLoginPicWait();
        }
    }
    /**
     * 登陆成功后 更新数据
     * @param data
     */
    public void upValue(UserBean data){
        // Saves token, agent id and user type both to preferences and to the Application, so later
        // calls such as getPushCounr, which reads the Application token, use the new login.
        DPrefUtil.putString(ctx,"token",data.getToken());
        DPrefUtil.putString(ctx,"agentId",data.getAgentId());
        DPrefUtil.putInt(ctx,"userType",data.getUserType());
        ParentAppliction appliction=(ParentAppliction) act.getApplication();
        appliction.setUserType(data.getUserType());
        appliction.setToken(data.getToken());
        appliction.setAgentId(data.getAgentId());
    }
    public void login(String token, String code ){
        // Quick login uses the "userinfo" action, so its reply takes the same save-and-display
        // path as initUserInfo.
        setRequestUtil( HttpModel.getTokenAndCode(token,code),HttpHost.QUICKLOGIN,getObserver("userinfo"),User.class);
    }
    /**
     * 获取推送消息数量
     */
    public void getPushCounr(){
        // The token comes from the controller's Application, not from preferences, so it relies on
        // upValue or an earlier login having set it.
        setRequestUtil(HttpModel.getToken(fourController.appliction.getToken()),HttpHost.PUSHCOUNT,getObserver("10061"),BaseObjectWwh.class);
    }
    /**
     * 获取个人信息
     */
    public void initUserInfo(String token,long code){
        // The numeric code is sent as a string, so 123456L becomes "123456".
        setRequestUtil( HttpModel.getTokenAndCode(token,""+code),HttpHost.USERINFO,getObserver("userinfo"),User.class);
    }
    /**
     * 网络观察
     */
    private Observer getObserver(final String action){
        // Each reply is wrapped in a one-entry map keyed by the action name, and upStorage uses
        // that key to decide how to save the reply and what to update on screen. Request failures
        // are only logged.
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d){

            }
            @Override
            public void onNext(@NonNull BaseObject baseObject) {
                try {
                    // Exceptions thrown while building the map or starting upStorage are caught
                    // here, so a bad reply cannot end the observer.
                    ArrayMap<String,Object> map=new ArrayMap<>();
                    map.put(action,baseObject);
                    upStorage(map);
                }catch (Exception e){
                    e.printStackTrace();
                    Logger.e(e, Res.getResString(ctx,R.string.model_exception));
                }
            }
            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e,Res.getResString(ctx,R.string.http_exception));
            }
            @Override
            public void onComplete() {

            }
        };
    }
    /**
     * RxJava执行本地查询
     * @param map
     */
    private void RxObservable(final Map<String, Object> map){
        // The source is subscribed on io, but the identity flatMap does no work, so the map
        // reaches onNext on the main thread unchanged and the database lookup below runs on the
        // main thread.
        Observable.just(map).subscribeOn(Schedulers.io())
                .flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
                    @Override
                    public ObservableSource<Map<String, Object>> apply(@NonNull Map<String, Object> map) throws Exception {

                        return Observable.just(map);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }
                    @Override
                    public void onNext(@NonNull Map<String, Object> map) {
                        try{
                            // Only maps carrying key "10001" are handled; any other map passes
                            // through with no effect.
                            if(map.containsKey("10001")) {
                                Object token= map.get("10001");
                                // A null token means the session cannot be used, so the user sees
                                // a toast and is sent to the register and login page.
                                if(token==null){
                                    ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.login_invalid));
                                    fourController.startFragment(new RegisterAndLoginFragment());
                                }else {
                                    //token不空 获取存盘的个人信息数据
                                    LoginUtil loginUtil=new LoginUtil(ctx);
                                    String tokenValue= token.toString();
                                    //从本地数据库获取数据
                                    UserBean bean = loginUtil.getDaoCode(tokenValue);
                                    if (bean != null) {
                                        initUserInfo(bean.getToken(), bean.getCode());
                                        getPushCounr();

                                    }else{
                                        //本地数据库无该用户数据 清除登录信息
                                        DaoManager daoManager = DaoManager.getInstance();
                                        // With no matching row, the user code stored under the
                                        // saved token is set to 0, and only then is the token
                                        // cleared.
                                        daoManager.updateUserCode(daoManager.getDaoSession().getUserBeanDao(), DPrefUtil.getString(ctx, "token", ""), 0L);
                                        // Login info in the Application is cleared only when the
                                        // preference write reports success.
                                        if (DPrefUtil.putString(ctx, "token", "")) {
                                            //sp 清除数据
                                            ParentAppliction appliction=fourController.appliction;
                                            new LoginUtil(ctx).clearLoginInfo(appliction);
                                        }
                                    }
                                }
                            }
                        }catch (Exception e){
                            // Any failure while checking the token also clears the login info, so
                            // an error leaves the app logged out.
                            e.printStackTrace();
                            ParentAppliction appliction=fourController.appliction;
                            new LoginUtil(ctx).clearLoginInfo(appliction);
                            Logger.e(e,Res.getResString(ctx,R.string.view_exception));
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {

                        e.printStackTrace();
                        ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.forgethttp_exception));
                        Logger.e(e,Res.getResString(ctx,R.string.http_exception));

                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 存入用户信息 处理用户界面
     * @param data
     */
    private void upStorageUserInfo(Object data){
        // A null reply means the response could not be used, so a server error toast is shown and
        // the page stays as it is.
        if(data==null){
            ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.server_exception));
        }else{
            User usered=(User)data;
            if(usered.getCode()==200){
                if(((User) data).getData()==null){
                    ToastUtil.getInstance().showCenterMessage(ctx,"个人信息刷新失败");
                }else {
                    // Student data wins over teacher data, and teacher data wins over the plain
                    // user, the same order upStorage used to save the record.
                    UserBean data1 = null;
                    if (usered.getData().getStudent() != null) {
                        data1 = usered.getData().getStudent();
                    } else if (usered.getData().getTeacher() != null) {
                        data1 = usered.getData().getTeacher();
                    } else if (usered.getData().getUser() != null) {
                        data1 = usered.getData().getUser();
                    }
                    //传值  +  填充
                    upValue(data1);
                    initLoginPicWait(data1);
                }
            }else{
                // For any code other than 200, LoginUtil handles the code and message first; 501
                // marks an expired login and then falls back to the guest view.
                new LoginUtil(ctx).checkCode( usered.getCode(),usered.getMessage(),act.getApplication());
                //登陆身份失效 游客
                if(usered.getCode()==501){
                    // noLoginUp only switches to guest if the stored token is empty at this point.
                    noLoginUp();
                }
            }
        }
    }
    /**
     * 网络返回数据存入数据库 再更新界面
     */
    private void upStorage( @NonNull Map<String,Object> map)throws Exception {
        // subscribeOn is placed after flatMap but still applies upstream, so the database writes
        // in flatMap run on an io thread and onNext runs on the main thread.
        Observable.just(map)
                .flatMap(new Function<Map<String, Object>, ObservableSource<Map<String,Object>>>() {
                    @Override
                    public ObservableSource<Map<String,Object>> apply(@NonNull Map<String,Object> map) throws Exception {
                        try {
                            DaoManager daoManager=DaoManager.getInstance();
                            Logger.i(""+map.containsKey("10009"));
                            // The keys are checked as an else-if chain, so a map holding several
                            // known keys has only its first match processed, in the order "10009",
                            // "10011", "10001", "userinfo".
                            if (map.containsKey("10009") && map.get("10009") != null) {
                                //个人信息
                                Object data =  map.get("10009");
                                User usered=(User) data;
                                if (((User) data).getData() != null) {
                                    if (usered.getData().getStudent() != null) {
                                        //个人信息存入数据库
                                        UserBean data1 = usered.getData().getStudent();
                                        daoManager.saveIn(daoManager.getDaoSession().getUserBeanDao(), data1, UserBeanDao.Properties.Token, "getToken", "保存用户信息");
                                    } else if (usered.getData().getTeacher() != null) {
                                        UserBean data1 = usered.getData().getTeacher();
                                        daoManager.saveIn(daoManager.getDaoSession().getUserBeanDao(), data1, UserBeanDao.Properties.Token, "getToken", "保存用户信息");
                                    } else if (usered.getData().getUser() != null) {
                                        UserBean data1 = usered.getData().getUser();
                                        daoManager.saveIn(daoManager.getDaoSession().getUserBeanDao(), data1, UserBeanDao.Properties.Token, "getToken", "保存用户信息");

                                    }
                                }
                            } else if (map.containsKey("10011") && map.get("10011") != null) {
                                BaseObjectRealize baseObject = (BaseObjectRealize) map.get("10011");
                                if (baseObject == null) {
                                    //bean为null
                                    map.put("10011", null);
                                }
                                if (baseObject.getCode() != 200) {
                                    //失败
                                    map.put("10011", null);
                                }
                            } else if (map.containsKey("10001") && map.get("10001") != null) {
                                // The token string is replaced by the matching UserBean from the
                                // local database, so later readers of key "10001" get a user
                                // object or null.
                                String token = (String) map.get("10001");
                                //得到匹配token的用户数据
                                map.put("10001", new LoginUtil(ctx).getDaoCode(token));
                            } else if (map.containsKey("userinfo") && map.get("userinfo") != null) {

                                // Saves the first non-null profile, in the order student, teacher,
                                // user, with Token as the match property; a reply with no data is
                                // not written.
                                User usered = (User) map.get("userinfo");
                                if (usered.getData() != null) {
                                    if (usered.getData().getStudent() != null) {
                                        //个人信息存入数据库
                                        UserBean data = usered.getData().getStudent();
                                        daoManager.saveIn(daoManager.getDaoSession().getUserBeanDao(), data, UserBeanDao.Properties.Token, "getToken", "保存用户信息");
                                    } else if (usered.getData().getTeacher() != null) {
                                        UserBean data = usered.getData().getTeacher();
                                        daoManager.saveIn(daoManager.getDaoSession().getUserBeanDao(), data, UserBeanDao.Properties.Token, "getToken", "保存用户信息");
                                    } else if (usered.getData().getUser() != null) {
                                        UserBean data = usered.getData().getUser();
                                        daoManager.saveIn(daoManager.getDaoSession().getUserBeanDao(), data, UserBeanDao.Properties.Token, "getToken", "保存用户信息");
                                    }
                                }
                            }
                        }catch (Exception e){Logger.e(e,Res.getResString(ctx,R.string.dao_exception)+" : "+TAG);e.printStackTrace();}
                        // The map is always passed on, even after a database error that was only
                        // logged, so the screen still updates from the server reply.
                        return Observable.just(map);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {




                    }

                    @Override
                    public void onNext(@NonNull Map<String, Object> map) {
                        try {
                            // "userinfo" is sent on to upStorageUserInfo even when its value is
                            // null, which that method turns into a server error toast.
                            if (map.containsKey("userinfo")) {
                                Object data = map.get("userinfo");
                                upStorageUserInfo(data);
                            } else if (map.containsKey("10061") && map.get("10061") != null) {

                                BaseObjectWwh baseObjectRealize = (BaseObjectWwh) map.get("10061");
                                // The unread count controls the badge: 0 hides it, 7 shows "7",
                                // and 150 shows "99+" because anything above 99 is capped.
                                int b = (int) baseObjectRealize.getData();
                                if (b == 0) {
                                    fourController.newsNumber.setVisibility(View.GONE);
                                } else {
                                    fourController.newsNumber.setVisibility(View.VISIBLE);
                                    fourController.newsNumber.setText((b > 99) ? "99+" : (b + ""));
                                }
                            }
                        }catch(Exception e){
                            Logger.e(e,Res.getResString(ctx,R.string.view_exception));
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        Logger.e(e,Res.getResString(ctx,R.string.http_exception));
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
    /***
     * 设置请求的工具类
     */
    private void setRequestUtil(Map<String , Object> map, String url, Observer observer, Class object) {
        // Posts the request through the shared RequestUtil, which gives the observer a response
        // parsed into the given class.
        RequestUtil.getInstance().setData(ctx,act).postRequest(map,url,observer,object);
    }
    /**
     * Holds the one receiver currently registered, so register can remove it before adding a new
     * one.
     */
    UpdatePhoneBroadcast updatePhone;
    /**
     * 注册广播
     */
    public void register(){
        //广播
        if(updatePhone!=null){
            // Unregistering the previous receiver first means repeated calls to register never
            // leave two receivers handling the same broadcast.
            LocalBroadcastManager.getInstance(ctx).unregisterReceiver(updatePhone);
        }
        // The new receiver is linked to this page's controller so it can act on it when the
        // broadcast arrives.
        updatePhone=new UpdatePhoneBroadcast(null);
        updatePhone.setFragmentLayiout(fourController);
        IntentFilter intentFilter=new IntentFilter(ActivityAction.APPIDENT);
        // Uses the app-local broadcast manager, so only intents with action
        // ActivityAction.APPIDENT sent through it inside this app reach the receiver.
        LocalBroadcastManager.getInstance(ctx).registerReceiver(updatePhone,intentFilter);
    }
}
