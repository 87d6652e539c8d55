/*
 * Handles the server's reply to the change-password request and routes it either to the presenter
 * or to error handling. upStorage moves the result map from an io thread to the main thread and
 * picks out the entry keyed "10035". It passes that entry to upDatePasswordOk, which calls the
 * presenter on code 200 and LoginUtil.checkCode on any other code.
 */
package com.example.mdmf.parent.second.frgment.updatepassword

import android.app.Activity
import android.content.Context

import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseHttpModel
import com.example.mdmf.parent.util.LoginUtil
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import mdmf.example.com.allutil.Res
import mdmf.example.com.allutil.ToastUtil
import mdmf.example.com.querytool.dto.BaseObjectRealize

class UpDatePasswordHttpModel(act: Activity, ctx: Context, val presenter: UpDatePasswordPresenter) : BaseHttpModel(act, ctx) {
    init {
        setTAG("OrderDetailPresenter")
    }
    /**
     * obj must be a BaseObjectRealize; a wrong type or a null code throws, and the catch in onNext
     * logs it. A null obj shows the data-exception toast instead.
     */
    fun upDatePasswordOk(obj: Any?) {
        if (obj != null) {
            val objValue = obj as BaseObjectRealize
            if (objValue.code!! == 200){
                presenter.upDatePasswordOk()
            }else {
                val util = LoginUtil(ctx)
                util.checkCode(objValue.code, objValue.message, act.application)
            }
        } else {
            //数据获取失败！
            ToastUtil.getInstance().showCenterMessage(
                ctx,
                Res.getResString(ctx, R.string.data_exception)
            )
        }
    }

    override fun upStorage(map: Map<String, Any>) {
        // The flatMap only re-emits the same map, so the chain's effect is to deliver on the main
        // thread, where the presenter and toast calls touch views.
        val observable = Observable.just(map)
        observable

                .subscribeOn(Schedulers.io())

                .flatMap(object : Function<Map<String, Any>, Observable<Map<String, Any>>> {
                    override fun apply(map: Map<String, Any>): Observable<Map<String, Any>> {
                        return Observable.just(map)
                    }

                })

                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(object : Observer<Map<String, Any>> {
                    override fun onComplete() {

                    }
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(map: Map<String, Any>) {
                        try {
                            // "10035" is the tag the presenter passes to getObserver; maps without
                            // that key are ignored, with no toast or callback.
                            if (map.containsKey("10035")) {
                                val objectStorage = map["10035"]
                                upDatePasswordOk(objectStorage)
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            //视图异常！
                            Logger.e(
                                ex,
                                Res.getResString(ctx, R.string.view_exception)
                            )
                        }
                    }

                    // Stream errors are only logged, so the user sees no message for them.
                    override fun onError(e: Throwable) {

                        e.printStackTrace()
                        Logger.e(
                            e,
                            Res.getResString(ctx, R.string.http_exception)
                        )

                    }
                })
    }
}
