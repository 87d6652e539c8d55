/*
 * Base class for HTTP models: it sends a POST through RequestUtil and builds RxJava observers that
 * wrap each response in a map keyed by an action string. That map is handed to the subclass's
 * upStorage. The subclass reads the map with checkNull and accepts only responses with code 200
 * through checkCode, with Unit standing for "no usable value". Errors in the stream or in
 * upStorage are logged and never rethrown, so no caller sees a failed request.
 */
package com.example.mdmf.parent.base

import android.app.Activity
import android.content.Context
import android.support.v4.util.ArrayMap

import com.example.mdmf.parent.R
import com.example.mdmf.parent.http.request.RequestUtil
import com.example.mdmf.parent.util.LoginUtil
import com.orhanobut.logger.Logger

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import mdmf.example.com.allutil.Res
import mdmf.example.com.allutil.ToastUtil
import mdmf.example.com.querytool.base.BaseObject

abstract class BaseHttpModel(protected var act: Activity, protected var ctx: Context) {
    @JvmField var TAG = ""
    fun getTAG() = TAG
    fun setTAG(tag: String) { TAG = tag }

    /**
     * Returns the value under key, or Unit after showing a centred data-exception toast when the
     * key is missing or maps to null. Callers compare the result with Unit, not with null.
     */
    fun checkNull(map: Map<String, Any?>, key: String): Any {
        var objectStorage: Any? = map[key]
        if (objectStorage == null) {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception))
            objectStorage = Unit
        }
        return objectStorage
    }

    /**
     * Returns objValue itself when code is 200, so callers can test the result's type. Any other
     * code is passed with the message to LoginUtil, and Unit is returned.
     */
    fun checkCode(objValue: BaseObject): Any {
        var objectStorage: Any = objValue
        if (objValue.code != 200) {
            LoginUtil(ctx).checkCode(objValue.code, objValue.message, act.application)
            objectStorage = Unit
        }
        return objectStorage
    }

    /**
     * Each response reaches upStorage as a one-entry map {action: response}. An exception thrown
     * by upStorage is logged here, and the stream goes on.
     */
    fun getObserver(action: String): Observer<*> {
        return object : Observer<BaseObject> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(baseObject: BaseObject) {
                try {
                    val map = ArrayMap<String, Any>()
                    map.put(action, baseObject)
                    upStorage(map)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Logger.e(ex, Res.getResString(ctx, R.string.model_exception))
                }

            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                Logger.e(e, Res.getResString(ctx, R.string.http_exception))
            }

            override fun onComplete() {

            }
        }
    }

    fun getObserverTag(action: String, itemTag: Map<String, Any>): Observer<*> {
        return object : Observer<BaseObject> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(baseObject: BaseObject) {
                try {
                    val map = ArrayMap<String, Any>()
                    map.put(action, baseObject)
                    // These entries are added after the action entry, so an itemTag entry whose
                    // key equals action replaces the response.
                    map.putAll(itemTag)
                    upStorage(map)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Logger.e(ex, Res.getResString(ctx, R.string.model_exception))
                }

            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                Logger.e(e, Res.getResString(ctx, R.string.http_exception))
            }

            override fun onComplete() {

            }
        }
    }


    fun setRequestUtil(map: Map<String, Any?>?, url: String, observer: Observer<*>, obj: Class<*>) {
        RequestUtil.getInstance().setData(ctx, act).postRequest(map, url, observer, obj)
    }

    @Throws(Exception::class)
    protected abstract fun upStorage(map: Map<String, @JvmSuppressWildcards Any>)
}
