/*
 * Turns server responses for the order-confirmation screen into presenter calls. upStorage
 * receives a map keyed by request code and hands it from an IO thread to the main thread. The key
 * picks the handler: "10071" fills the delivery address, and "10076" passes the created order's
 * data on for payment. Each handler acts only when checkCode returns an object of the expected
 * type. The presenter's loading dialog is closed after a handler runs, on a caught exception, or
 * on a stream error.
 */
package com.example.mdmf.parent.second.activity.order.check.entity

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
import mdmf.example.com.querytool.dto.vo.ReceivAddressVo

class CheckOrderHttpModel (act:Activity , ctx:Context,val presenter: CheckOrderPresenter): BaseHttpModel(act,ctx) {
    init {
        TAG = "CheckOrderPresenter"
    }
    /**
     * 填充收获地址
     */
    fun getAddressList(obj:Any){
        val receiv = obj as ReceivAddressVo
        // checkCode decides whether the response counts as successful; only then is the address
        // list passed to the presenter, which picks the entry to show.
        if(checkCode(receiv) is ReceivAddressVo){
            presenter.setAddressInfo(receiv.data)
        }
    }

    /**
     * 支付宝通知服务端支付成功
     */
    fun payCallback(obj:Any){
        val vo = obj as BaseObjectRealize
        if(checkCode(vo) is BaseObjectRealize){
            // Reports a successful payment through AliPayUtil with this context, once the response
            // passes checkCode.
            AliPayUtil.payCallBack(ctx)
        }
    }

    /**
     * 创建订单成功后拿到商品订单号和交易号
     */
    fun getEstablishOrder(obj:Any){
        val orderInfo = obj as BaseObjectRealize
        if(checkCode(orderInfo) is BaseObjectRealize){
            // data is expected as a comma-separated trade number and order id, which orderHandle
            // splits.
            presenter.orderHandle(orderInfo.data)
            ToastUtil.getInstance().showCenterMessage(ctx,"订单提交成功")
        }
    }

    override fun upStorage(map : Map<String, Any>) {
        Observable.just(map)
                .subscribeOn(Schedulers.io())
                .flatMap { value -> Observable.just(value) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Map<String, Any> > {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(  map : Map<String, Any> ) {
                        try {
                            when {
                                // If checkNull yields Unit for the key, onNext returns at once, so
                                // no handler runs and hideDialog below is not reached.
                                map.containsKey("10071") ->   checkNull(map, "10071").let { if (it == Unit) return; getAddressList(it) }
                                map.containsKey("10076") ->   checkNull(map, "10076").let { if (it == Unit) return; getEstablishOrder(it) }
                            }

                            presenter!!.hideDialog()
                        }catch ( exp : Exception){
                            exp.printStackTrace()
                            presenter!!.hideDialog()
                            Logger.e(exp, Res.getResString(ctx,R.string.view_exception))
                        }
                    }
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        presenter!!.hideDialog()
                        Logger.e(e, Res.getResString(ctx,R.string.http_exception))
                    }
                    override fun onComplete() {
                    }
                })
    }
}
