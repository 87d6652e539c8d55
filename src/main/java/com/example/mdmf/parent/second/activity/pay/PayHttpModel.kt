/*
 * Handles the server replies for the pay screen and passes each result to PayPresenter. upStorage
 * receives a map keyed by response code, moves it through the io scheduler onto the main thread,
 * and sends key "10080" to payCallback and key "10079" to alipay. In both handlers, checkCode must
 * return a BaseObjectRealize before the presenter is called. Exceptions raised while handling a
 * reply are logged, and none are rethrown.
 */
package com.example.mdmf.parent.second.activity.pay

import android.app.Activity
import android.content.Context

import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseHttpModel
import com.example.mdmf.parent.second.pay.AliPayUtil
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import mdmf.example.com.allutil.Res
import mdmf.example.com.querytool.dto.BaseObjectRealize

class PayHttpModel(act: Activity, ctx: Context, val presenter : PayPresenter) : BaseHttpModel(act, ctx) {

    init {
        TAG = "OrderDetailPresenter"
    }
    fun alipay(obj: Any) {
        // A value that is not a BaseObjectRealize throws ClassCastException, which the catch in
        // onNext then logs.
        val baseObject = obj as BaseObjectRealize
        (checkCode(obj) as? BaseObjectRealize)?.let {
            // Only the data part of the response reaches the presenter.
            presenter.alipay(baseObject.data)
        }
    }

    fun payCallback(obj: Any) {
        val baseObject = obj as BaseObjectRealize
        (checkCode(obj) as? BaseObjectRealize)?.let {
            // Runs the Alipay callback before the presenter opens the order detail.
            AliPayUtil.payCallBack(ctx)
            presenter.startOrderDetail()
        }
    }
    override fun upStorage(map: Map<String, Any>) {
        Observable.just(map)
                .subscribeOn(Schedulers.io())
                .flatMap(object : Function<Map<String, Any>, Observable<Map<String, Any>>> {
                    override fun apply(t: Map<String, Any>): Observable<Map<String, Any>> {

                        // The flatMap re-emits the same map unchanged, so its only effect is on
                        // threading.
                        return Observable.just(t)
                    }

                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Map<String, Any>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: Map<String, Any>) {
                        try {
                            // The first matching key wins, so a map holding both codes is handled
                            // as "10080" only.
                            when {
                                t.containsKey("10080") -> {
                                    val data = checkNull(t, "10080")
                                    // checkNull signals a missing value with Unit, and in that
                                    // case the handler is skipped.
                                    if (data != Unit) {
                                        payCallback(data)
                                    }
                                }

                                t.containsKey("10079") -> {
                                    val data = checkNull(t, "10079")
                                    if (data != Unit) {
                                        alipay(data)
                                    }
                                }
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            Logger.e(ex, Res.getResString(ctx, R.string.view_exception))
                        }
                    }

                    // Stream errors are logged only, and no message is shown to the user.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        Logger.e(e, Res.getResString(ctx, R.string.http_exception))
                    }

                })
    }
}
