/*
 * Session helpers built around the "token" preference and the local UserBean table. isLogin looks
 * up the UserBean for the stored token and returns true when that row has a nonzero code;
 * otherwise it may set "poster" in the caller's bundle. checkCode reacts to server result codes.
 * On 501 it sets the user's stored code to 0, blanks the token and, if that write succeeds, resets
 * the login fields on the ParentAppliction through clearLoginInfo. Small date helpers are also
 * included.
 */
package com.example.mdmf.parent.util;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import mdmf.example.com.allutil.DPrefUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dao.UserBeanDao;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.UserBean;

public class LoginUtil {

    private Context ctx;

    public LoginUtil(Context ctx){
        this.ctx = ctx;
    }

    /**
     * Returns true only when a token is stored and exactly one UserBean matches it with a nonzero
     * code. An empty token, or a row with code 0, gives false with "poster" put in the bundle. No
     * row or a failed lookup gives false and leaves the bundle unchanged.
     */
    public boolean isLogin(Bundle bd) {

        boolean islog = false;

        String token = DPrefUtil.getString(ctx, "token", "");

        if ("".equals(token)) {

            bd.putString("key", "poster");

        } else {

            UserBean userBean = getDaoCode(token);
            if ((userBean != null) && userBean.getCode() == 0) {
                bd.putString("key", "poster");

            } else if(userBean != null) {
                islog = true;
            }
        }

        return islog;

    }

    public boolean checkStr(String txt){
        if(txt!=null && !txt.isEmpty()){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Returns null when zero rows or more than one row match, or when the query throws. The
     * exception is logged, not rethrown.
     */
    public UserBean getDaoCode(String token){
        UserBean userBean = null;
        try {
            String token_ = token;
            DaoManager daoManager = DaoManager.getInstance();
            List<UserBean> employList = (List<UserBean>) daoManager.queryList(daoManager.getDaoSession().getUserBeanDao(), UserBeanDao.Properties.Token.eq(token_));
            if(employList.size()==1){
                userBean = employList.get(0);
            }
        } catch (Exception e) {
            Logger.e(e,
                    Res.getResString(ctx, R.string.dao_exception) + " : ContentValues");
            e.printStackTrace();
        }
        return userBean;
    };

    /**
     * A missing user yields 0, the same value as a stored code of 0, so callers cannot tell the
     * two apart.
     */
    public long getCode(String token){
        UserBean ub = getDaoCode(token);
        if(ub!=null){
            return ub.getCode();
        }else{
            return 0l;
        }

    }

    public void checkCode(int code, String msg, Application app) {
        try {
            // 500 shows the server-error toast, 501 handles an expired login, and any other code
            // shows msg as given, with null turned into an empty string.
            if (code == 500) {

                Logger.e("这个code是-" + code);
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.server_exception));
            } else if (code == 501) {
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.login_exception));
                DaoManager daoManager = DaoManager.getInstance();
                // This update reads the token still held in preferences, so it has to run before
                // the token is blanked on the next step.
                daoManager.updateUserCode(daoManager.getDaoSession().getUserBeanDao(), DPrefUtil.getString(ctx, "token",
                        ""), 0l);
                // clearLoginInfo runs only if the preference write reports success.
                if(DPrefUtil.putString(ctx, "token", "")){
                    clearLoginInfo(app);
                }

            } else {
                if(msg == null){ msg = ""; }
                ToastUtil.getInstance().showCenterMessage(ctx, msg);
            }
        }catch (Exception e){
            e.printStackTrace();
            Logger.e(Res.getResString(ctx, R.string.outlogin_exception));
            DPrefUtil.putString(ctx, "token", "");
        }

    }

    public void clearLoginInfo(Application application){
        // The cast requires the app's Application to be a ParentAppliction; anything else throws
        // ClassCastException.
        ParentAppliction parentAppliction = (ParentAppliction)application;
        parentAppliction.setToken("0");
        parentAppliction.setAgentId("0");
        parentAppliction.setUserType(0);
        DPrefUtil.putInt(ctx, "activityGoodDrummer", 0);
        DPrefUtil.putInt(ctx, "activityTambourineDrummer", 0);
        DPrefUtil.putInt(ctx, "activityFinalGoodDrummer", 0);
    }

    public static String getTime() {
        long currentTime = System.currentTimeMillis();
        // A new formatter is made on each call, giving the current local date as zero-padded
        // year-month-day. SimpleDateFormat is not thread-safe, so it is not shared between calls.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(currentTime);
        String time = formatter.format(date);
        return time;
    }

    /**
     * ct is read as milliseconds since the epoch.
     */
    public Date getDate(long ct) {
        long currentTime = ct;
        Date date = new Date(currentTime);
        return date;
    }


}
