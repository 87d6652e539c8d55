/*
 * Drives a user-profile settings screen. It sets up the title bar, loads the signed-in user's
 * profile over the network, saves it to the local database and lists eight profile rows in a
 * RecyclerView. Rows 0 to 4 can be edited through a photo picker, a sex bottom sheet, a date
 * picker or a text dialog. Every network reply goes through getObserver, which tags it with an
 * action key ("userinfo", "modify" or "10015"). upStorage then writes profile data on an IO thread
 * and reacts to the key on the main thread. fragment.postion is set before each edit and read back
 * after a successful modify to pick the row to refresh.
 */
package com.example.mdmf.parent.second.frgment.userinfo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.DateUtils;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseRecyclerAdapter;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.base.RecyclerViewHolder;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.util.LoginUtil;
import com.example.mdmf.parent.view.BottonChoiceDialog;
import com.example.mdmf.parent.view.CommentDialog;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dao.UserBeanDao;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.BaseObjectRealize;
import mdmf.example.com.querytool.dto.User;
import mdmf.example.com.querytool.dto.UserBean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class UserInfoPresenter implements BaseViewPresenter {

   private  final String TAG="UserInfoPresenter";
    Context ctx;
    Activity act;
    UserInfoFragment fragment;
    /**
     * Text-entry dialog for the current edit; a new one is built by each initNormalPopupIfNeed
     * call, and stopDialog closes it after a successful modify.
     */
    CommentDialog dialog;

    public UserInfoPresenter(UserInfoFragment fragment, Activity act, Context ctx) {
        this.fragment = fragment;
        this.act = act;
        this.ctx = ctx;
    }


    /**
     * Wraps initTab so a failure while setting up the title bar is logged instead of thrown to the
     * caller.
     */
    @Override
    public void initView() {
        try {
            initTab();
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
     * Shows the settings title in its colour and shows the back button; the fragment itself is the
     * back button's click listener, so it must implement View.OnClickListener.
     */
    public void initTab() {
        fragment.title.setVisibility(View.VISIBLE);
        fragment.title.setText(fragment.getResString(R.string.setting));
        fragment.title.setTextColor(fragment.getResColor(R.color.str_color_f38));
        fragment.back.setVisibility(View.VISIBLE);
        fragment.back.setOnClickListener(fragment);
    }

    /**
     * Records the edited row in fragment.postion so upStorageModifyUserInfo later updates the
     * right row. The input mode makes the keyboard visible and resizes the window, so the dialog
     * is not hidden, and the keyboard is toggled only after the dialog has been shown.
     */
    public void commentPulish(int postion) {
        fragment.postion = postion;
        act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initNormalPopupIfNeed(postion);
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Builds a fresh dialog on every call and ties its done button to the row. The hint depends on
     * the row: 1 name, 2 sex, 3 birth date with a sample format, 4 phone. Any other value gets no
     * hint.
     */
    public void initNormalPopupIfNeed(int postion) {
        dialog = new CommentDialog(act);
        Display display = act.getWindowManager().getDefaultDisplay();
        dialog.builder(display, fragment);
        dialog.btText("完成", postion);
        if (postion == 1) {
            dialog.hint("请输入您的姓名");
        } else if (postion == 2) {
            dialog.hint("请输入,男&女");
        } else if (postion == 3) {
            dialog.hint("请输入正确的出生日期,例1990-01-01");
        } else if (postion == 4) {
            dialog.hint("请输入正确的手机号");
        }
        dialog.show();
    }


    /**
     * Looks up the stored UserBean for the token. If one exists, the profile is requested with
     * that bean's own token and code; otherwise LoginUtil fills a bundle and the fragment opens
     * login. Any exception is only logged.
     */
    public void initPage(String token) {
        try {
            LoginUtil loginUtil=new LoginUtil(ctx);
            UserBean userBean = loginUtil.getDaoCode(token);
            if (userBean != null) {
                initUserInfo(userBean.getToken(),userBean.getCode());
            } else {
                Bundle bundle=new Bundle();
                loginUtil.isLogin(bundle);
                fragment.startLogin(bundle);
            }
        } catch (Exception ex) {
            Logger.e(ex, Res.getResString(ctx, R.string.initview_exception));
            ex.printStackTrace();
        }
    }


    /**
     * The numeric code is sent as text by concatenation, so 42 becomes "42". The reply is parsed
     * as User and tagged "userinfo".
     */
    public void initUserInfo(String token,long code) {
        setRequestUtil(HttpModel.getTokenAndCode(token,code+""),HttpHost.USERINFO,getObserver("userinfo"),User.class);
    }


    /**
     * Sends the edit to the modify endpoint; the reply is parsed as BaseObjectRealize and tagged
     * "modify", which routes it to the row update in upStorage.
     */
    public void modifyUserInfo(String token,long code,int postion,String value,int type){
        setRequestUtil(HttpModel.getModify(token,code+"",postion,value,type),HttpHost.MODIFY,getObserver("modify"),BaseObjectRealize.class);
    }

    /**
     * Sizes the progress dialog to the display and shows it before the upload starts. Progress
     * arrives through getProObserver and the final reply through the "10015" observer. The
     * callback's failure path shows a toast and closes the dialog.
     */
    public void upLoadPot(String token,String loginSource,String tabId,String path){
        Display display = act.getWindowManager().getDefaultDisplay();
        fragment.dialog.sethw(display);
        fragment.dialog.show();
        File file=new File(path);
        upLoad(HttpModel.getUpLoadPortrait(token,loginSource+"",tabId),HttpHost.PORTRAIT,"file",file,getObserver("10015"),BaseObjectRealize.class,getProObserver(),new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.getInstance().showCenterMessage(ctx,"上传失败");
                fragment.dialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

            }
        });
    }


    /**
     * 隐藏键盘
     */
    public static boolean hideKeyboard(View view) {
        // A null view returns false without touching the input manager; otherwise the result of
        // hideSoftInputFromWindow is returned, read through the application context.
        if (view == null)
            return false;
        InputMethodManager im = (InputMethodManager) view.getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return im.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * Offers the two sex choices. A tap sets postion to 2 and hands the chosen tag to
     * fragment.onClick(String, View), the same entry point the other edits use, then closes the
     * sheet.
     */
    private  void showSexBottomSheetList() {
        new BottonChoiceDialog.BottomSexSheetBuilder(ctx,act)
                .addItem("男")
                .addItem("女")
                .setOnSheetItemClickListener(new BottonChoiceDialog.BottomSexSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        fragment.postion=2;
                        fragment.onClick(tag,itemView);
                        dialog.dismiss();
                        }
                    })
                .build().show();
        }


     /**
      * Year-month-day picker that allows a range of 100 years. On confirm, postion is set to 3 and
      * the date, formatted by DateUtils, is passed to fragment.onClick.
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
         dialog.setOnSureLisener(new OnSureLisener() {
             @Override
             public void onSure(Date date) {
                 fragment.postion=3;
                 // A throwaway View is created only because fragment.onClick needs a view argument
                 // here.
                 fragment.onClick(DateUtils.getStringTime(date),new View(act));
             }
         });
         dialog.show();
     }


    /**
     * Acts only when the text dialog exists and is still showing. The keyboard is toggled rather
     * than hidden, reversing the toggle made in commentPulish.
     */
    private void stopDialog(){
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
            InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Takes the first non-null of user, student and teacher, in that order, and the caller has
     * already checked getData for null. If none is present, login starts with an empty bundle.
     * Otherwise the eight values are listed in the same order as bindData positions 0 to 7.
     */
    private void objectToString(User user){
        UserBean bean;
        bean=null;
        if(user.getData().getUser()!=null){
            bean=user.getData().getUser();
        }else if(user.getData().getStudent()!=null){
            bean=user.getData().getStudent();
        }else if(user.getData().getTeacher()!=null){
            bean=user.getData().getTeacher();
        }
        if(bean==null){
            fragment.startLogin(new Bundle());
        }else{
            LinkedList<String> userList=new LinkedList<>();
            userList.add(bean.getPortrait());
            userList.add(bean.getName());
            // Sex code 1 shows as 女 and every other value as 男, so both 0 and 2 display 男.
            userList.add(bean.getSex()==1?"女":"男");
            userList.add(bean.getBirthDay());
            userList.add(bean.getPhone());
            userList.add(bean.getAgentName());
            userList.add(bean.getExpireDay());
            userList.add(bean.getCity());
            setRecycle(fragment.rcUserinfo, userList);
        }
    }



    /**
     * Builds a new layout manager and adapter on each call, so a reload replaces every row.
     * Clicks: 0 opens photo selection, which needs act to be a SecondActivity or the cast fails; 2
     * opens the sex sheet; 3 opens the date picker; 1 and 4 open the text dialog. Rows 5 to 7 are
     * ignored, matching their hidden arrows.
     */
    private void setRecycle(RecyclerView view, LinkedList<String> beens) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(ctx);
        view.setLayoutManager(layoutManager);
        view.setHasFixedSize(true);
        view.setNestedScrollingEnabled(false);
        ItemAdapter adapter = new ItemAdapter(ctx, act, beens,this);
        view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                if(pos==0){
                       //修改头像
                        ((SecondActivity)act).select_photo();
                }else if(pos<=4){
                        if(pos==2){
                            showSexBottomSheetList();
                        }else if(pos==3){
                            showPickTime();
                        }else{
                            commentPulish(pos);
                        }

                }
            }
        });
    }




    /**
     * A null reply shows the server-error toast. Code 200 with data fills the rows, and code 200
     * without data shows the no-info toast. Any other code goes to LoginUtil.checkCode together
     * with the server message.
     */
    private void upStorageUserInfo(Object object){
        if(object==null){
            ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.server_exception));
        }else{
            User bean = (User) object;
            if (bean.getCode() == 200) {
                ItemAdapter adapter = (ItemAdapter) fragment.rcUserinfo.getAdapter();
                    if(bean.getData()==null){
                        ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.userinfo_no));
                    }else{
                        objectToString(bean);
                    }
                } else {
                LoginUtil loginUtil=new LoginUtil(ctx);
                loginUtil.checkCode(bean.getCode(),bean.getMessage(),act.getApplication());
            }
        }
    }

    /**
     * Replaces the value at fragment.postion with fragment.str; for example postion 3 with
     * "1990-01-01" rewrites the birth-date row. Values outside 1 to 4 leave the data as it is, but
     * notifyItemChanged still runs. setRecycle must already have set the adapter, or the cast
     * yields null.
     */
    private void upStorageModifyUserInfo(){
        ItemAdapter adapter = (ItemAdapter) fragment.rcUserinfo.getAdapter();
        switch (fragment.postion){
            case 1:
                adapter.getmData().set(1,fragment.str);
                break;
            case 2:
                adapter.getmData().set(2,fragment.str);
                break;
            case 3:
                adapter.getmData().set(3,fragment.str);
                break;
            case 4:
                adapter.getmData().set(4,fragment.str);
                break;
        }
        adapter.notifyItemChanged(fragment.postion);
        stopDialog();
        hideKeyboard(fragment.rcUserinfo);
    }


    /**
     * Each progress value's toString is split on "/". A value whose part after the slash is 0 is
     * skipped; otherwise the part before it is shown, so "35/100" shows "35". A value with no
     * slash or a non-numeric second part throws, and that is caught and logged.
     */
    private Observer getProObserver(){
        return new Observer<Object>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull Object object) {
                try {
                    String value[]=object.toString().split("/");
                    if(Integer.valueOf(value[1])==0)return;
                    fragment.dialog.setProgress(value[0]);
                }catch (Exception ex){
                    ex.printStackTrace();
                    Logger.e(ex, Res.getResString(ctx, R.string.model_exception));
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));
            }

            @Override
            public void onComplete() {

            }
        };
    }



    /**
     * Wraps each reply in a one-entry map keyed by action, so upStorage can tell which request it
     * answers. Errors are only logged here.
     */
    private Observer getObserver(String action){
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseObject object){
                try {
                    ArrayMap<String, Object> map=new ArrayMap<String, Object>();
                    map.put(action, object);
                    upStorage(map);
                }catch (Exception ex){
                    ex.printStackTrace();
                    Logger.e(ex, Res.getResString(ctx, R.string.model_exception));
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * The flatMap runs on the IO scheduler. For "userinfo" it saves the first non-null of student,
     * teacher and user, in that order, which differs from objectToString, into the UserBean table
     * keyed by token. The map then moves to the main thread for UI work.
     */
    private void upStorage(@io.reactivex.annotations.NonNull Map<String, Object> map) throws Exception{
        Observable
                .just(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
                    @Override
                    public ObservableSource<Map<String, Object>> apply(@io.reactivex.annotations.NonNull Map<String, Object> strings) throws Exception {
                        try {
                            DaoManager manager = DaoManager.getInstance();
                            if (strings.containsKey("userinfo")) {
                                 if (strings.get("userinfo") != null) {
                                     User user = (User) strings.get("userinfo");
                                     if (user.getData() !=null) {
                                         if(user.getData().getStudent()!=null){
                                             UserBean bean=user.getData().getStudent();
                                             manager.saveIn(manager.getDaoSession().getUserBeanDao(), bean, UserBeanDao.Properties.Token, "getToken", "保存用户信息");
                                         }else if(user.getData().getTeacher()!=null){
                                             UserBean bean=user.getData().getTeacher();
                                             manager.saveIn(manager.getDaoSession().getUserBeanDao(), bean, UserBeanDao.Properties.Token, "getToken", "保存用户信息");
                                         }else if(user.getData().getUser()!=null){
                                             UserBean bean=user.getData().getUser();
                                             manager.saveIn(manager.getDaoSession().getUserBeanDao(), bean, UserBeanDao.Properties.Token, "getToken", "保存用户信息");
                                         }
                                     }
                                }
                            }
                        } catch (Exception ex) {
                            // A database failure is logged but not rethrown, so the map below is
                            // still emitted and the screen still updates.
                            ex.printStackTrace();
                            Logger.e(ex, Res.getResString(ctx, R.string.dao_exception)+" : UserInfoPresenter");
                        }
                        // Passes the same map on unchanged, so the main-thread step sees the
                        // original key and reply.
                        return Observable.just(strings);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Map<String, Object> strings) {
                        try {
                            // Each map holds a single key from getObserver, so exactly one branch
                            // runs.
                            if (strings.containsKey("userinfo")) {
                                    Object object = strings.get("userinfo");
                                    upStorageUserInfo(object);
                                }else if(strings.containsKey("modify")){
                                  Object object=strings.get("modify");
                                  // A null modify reply shows the server-error toast. A non-200
                                  // code shows the failure toast. Code 200 updates the edited row
                                  // first and then shows the success toast.
                                  if(object!=null){
                                      BaseObjectRealize bean= (BaseObjectRealize) object;
                                         if(bean.getCode()!=200){
                                             ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.modify_no));
                                         }else{
                                             upStorageModifyUserInfo();
                                             ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.modify_ok));
                                         }
                                  }else{
                                      ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.server_exception));

                                  }
                             }else if(strings.containsKey("10015")){
                                    Object object=strings.get("10015");
                                    if(object!=null){
                                        BaseObjectRealize base=(BaseObjectRealize)object;
                                        // After a successful upload the whole page is reloaded
                                        // with the application token, so the portrait row picks up
                                        // the new image.
                                        if(base.getCode()==200){
                                            ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.upload_ok));
                                            initPage(fragment.appliction.token);
                                         }else{
                                            LoginUtil loginUtil=new LoginUtil(ctx);
                                            loginUtil.checkCode(base.getCode(),base.getMessage(),act.getApplication());
                                         }
                                    }else{
                                        ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.server_exception));
                                    }
                                 // Closes the upload progress dialog whatever the outcome of the
                                 // "10015" reply, unless an exception was thrown earlier.
                                 fragment.dialog.dismiss();
                           }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Logger.e(ex, Res.getResString(ctx, R.string.view_exception));
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        e.printStackTrace();
                        Logger.e(e, Res.getResString(ctx, R.string.http_exception));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }




    /**
     * Calls fragment.isNetWork before every request. RequestUtil is then given the context and
     * activity and posts the map; the reply is parsed into cs and delivered to the observer.
     */
    private void setRequestUtil(Map<String,Object> map,String url,Observer observer,Class cs){
        fragment.isNetWork();
        RequestUtil.getInstance().setData(ctx,act).postRequest(map,url,observer,cs);
    }

    /**
     * The file is sent under the form field named by filaName, which upLoadPot passes as "file".
     */
    private void upLoad(Map<String,Object> map,String url,String filaName,File file,Observer observer,Class cs,Observer proObserver,Callback callback){
        RequestUtil.getInstance().setData(ctx,act).upload(map,url,filaName,file,observer,cs,proObserver,callback);

    }

    /**
     * Binds the eight profile strings built by objectToString to one row layout; position alone
     * decides each row's label and look.
     */
    static class ItemAdapter extends BaseRecyclerAdapter<String> {
        Context ctx;
        Activity act;
        UserInfoPresenter presenter;

        public ItemAdapter(Context context, Activity ac, List<String> list,UserInfoPresenter presenter) {
            super(context, list);
            act = ac;
            ctx = context;
            this.presenter=presenter;

        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.recycler_userinfo_item;
        }

        /**
         * The portrait is hidden and the value shown on every bind because row views are recycled;
         * only position 0 swaps these.
         */
        @Override
        public void bindData(RecyclerViewHolder holder, int position, String item) {
            ImageView next=holder.getImageView(R.id.userinfo_next);
            TextView typeName=holder.getTextView(R.id.typeName);
            TextView value=holder.getTextView(R.id.value);
            value.setText(item);
            ImageView portrait=holder.getImageView(R.id.portrait);
            portrait.setVisibility(View.GONE);
            value.setVisibility(View.VISIBLE);
            switch (position){
                 case 0:
                     try {
                         typeName.setText("我的头像");
                         value.setVisibility(View.GONE);
                         // Loads the portrait URL as a bitmap, keeps the source on disk,
                         // centre-crops it and shows it through a circular drawable. Load setup
                         // errors are only printed.
                         Glide
                                  .with(ctx)
                                  .load(item)
                                  .asBitmap()
                                  .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                  .centerCrop()
                                  .into(new BitmapImageViewTarget(portrait) {
                                      @Override
                                      protected void setResource(Bitmap resource) {
                                          RoundedBitmapDrawable circularBitmapDrawable =
                                                  RoundedBitmapDrawableFactory.create(ctx.getResources(), resource);
                                          circularBitmapDrawable.setCircular(true);
                                          portrait.setImageDrawable(circularBitmapDrawable);
                                      }
                                  });
                          portrait.setVisibility(View.VISIBLE);
                     }catch (Exception ex){
                         ex.printStackTrace();
                     }
                     break;
                 case 1:
                     typeName.setText("我的姓名");
                     break;
                 case 2:
                     typeName.setText("性别");
                     break;
                 case 3:
                     typeName.setText("出生日期");
                     break;
                 case 4:
                     typeName.setText("联系手机");
                     break;
                 // Rows 5 to 7 are read-only, so their arrow is hidden, and the click listener in
                 // setRecycle ignores them.
                 case 5:
                     typeName.setText("所在机构");
                     next.setVisibility(View.GONE);
                     break;
                 case 6:
                     typeName.setText("到期日期");
                     next.setVisibility(View.GONE);
                     break;
                 case 7:
                     typeName.setText("所在城市");
                     next.setVisibility(View.GONE);
                     break;
             }
        }
    }

}
