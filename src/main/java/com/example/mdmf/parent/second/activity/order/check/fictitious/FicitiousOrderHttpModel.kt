/*
 * Turns server replies for the virtual-goods order into presenter actions. upStorage receives a
 * map keyed by request code and moves the work to the main thread. It routes a "10076" reply to
 * getEstablishOrder, which hands the order data to FicitiousOrderPresenter.orderHandle, and a
 * "10080" reply to payCallback, which calls AliPayUtil. The loading dialog opened by the activity
 * is closed here after a reply is handled, on any exception and on a stream error.
 */
package com.example.mdmf.parent.second.activity.order.check.fictitious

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
import io.reactivex.schedulers.Schedulers
import mdmf.example.com.allutil.Res
import mdmf.example.com.allutil.ToastUtil
import mdmf.example.com.querytool.dto.BaseObjectRealize

class FicitiousOrderHttpModel(act: Activity, ctx: Context, val presenter: FicitiousOrderPresenter) : BaseHttpModel(act, ctx) {

    init {
        setTAG("FicitiousOrderPresenter")
    }

    /**
     * 订单创建
     */
    fun getEstablishOrder(obj: Any) {
        // The cast throws ClassCastException for any other type; in upStorage that is caught, the
        // dialog is hidden and the error logged.
        val objValue = obj as BaseObjectRealize
        if (checkCode(obj) is BaseObjectRealize) {
            presenter.orderHandle(objValue.data)
            // This toast comes after orderHandle, which on a well-formed reply has already started
            // the pay screen and finished the activity.
            ToastUtil.getInstance().showCenterMessage(ctx, "订单提交成功")
        }

    }

    /**
     * 支付回调
     */
    fun payCallback(obj: Any) {
        obj as BaseObjectRealize
        (checkCode(obj) as? BaseObjectRealize)?.apply {
            AliPayUtil.payCallBack(ctx)
        }

    }

    override fun upStorage(map: Map<String, Any>) {
        // The map is observed on the main thread, so the toast, dialog and activity calls made
        // from onNext run on the UI thread.
        Observable.just(map).subscribeOn(Schedulers.io()).flatMap { i -> Observable.just(i) }
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Map<String, Any>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: Map<String, Any>) {
                        try {
                            // Keys are tested in order, so a map holding both codes is handled
                            // only as "10076".
                            when {
                                t.containsKey("10076") -> {
                                    val value = checkNull(t, "10076")
                                    // an empty result skips order handling and goes on to hide the dialog
                                    if (value != Unit) getEstablishOrder(value)
                                }
                                t.containsKey("10080") -> {
                                    val value = checkNull(t, "10080")
                                    // Returning here leaves onNext before hideDialog below, so for
                                    // an empty "10080" result the dialog stays open.
                                    if (value == Unit) return
                                    payCallback(value)
                                }
                            }
                            presenter.hideDialog()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            presenter.hideDialog()
                            Logger.e(ex, Res.getResString(ctx, R.string.view_exception))
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        presenter.hideDialog()
                        Logger.e(e, Res.getResString(ctx, R.string.http_exception))
                    }

                })
    }
}
