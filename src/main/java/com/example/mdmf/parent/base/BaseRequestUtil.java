/*
 * Abstract base for HTTP helpers: subclasses implement GET and POST taking a parameter map, URL,
 * RxJava observer and result class, while the public ctx field backs failure handling and string
 * lookup.
 */
package com.example.mdmf.parent.base;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.StringRes;

import com.orhanobut.logger.Logger;

import io.reactivex.Observer;

import java.util.Map;

import mdmf.example.com.allutil.AppExceptionHandler;

import okhttp3.Call;
import okhttp3.Response;

public abstract class BaseRequestUtil {
    String TAG = BaseRequestUtil.class.getSimpleName();

    public abstract void getRequest(Map<String, Object> apiGet, String url, Observer observer, Class obj);

    public abstract void postRequest(Map<String, Object> apiGet, String url, Observer observer, Class obj);

    public Activity act;
    public Context ctx;

    public void httpFail(Call request, Exception e, Response response) {
        // Only failures without any response reach the app-wide exception handler; failures that
        // still carry a response are dropped silently here.
        if (response == null) {
            Logger.i("write Exception");
            AppExceptionHandler.getInstance(ctx).uncaughtException(null, e);
        }
    }


    public String getResString(@StringRes final int id) {
        return ctx.getResources().getString(id);
    }


}
