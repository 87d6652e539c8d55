/*
 * Handles the result map given to upStorage on the main thread. When the map holds key "10076",
 * its value is checked and, if valid, its order data goes to RechargePresenter.orderHandle. Every
 * path through onNext and onError hides the presenter's loading dialog. So the dialog opened by
 * the submit tap closes on success, on a rejected code, on an exception and on a stream error
 * alike.
 */
package com.example.mdmf.parent.second.activity.order.check.recharge

import android.app.Activity
import android.content.Context

import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseHttpModel
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import mdmf.example.com.allutil.Res
import mdmf.example.com.allutil.ToastUtil
import mdmf.example.com.querytool.base.BaseObject
import mdmf.example.com.querytool.dto.BaseObjectRealize

class RechargeHttpModel(act: Activity, ctx: Context,val presenter: RechargePresenter) :BaseHttpModel(act,ctx){
    init {
       setTAG( "CheckOrderPresenter" )
    }


    override fun upStorage(map: Map<String, Any>) {
        // The map is wrapped as it is and passed unchanged through flatMap on the io scheduler.
        // observeOn then delivers onNext on the main thread, where the presenter and its calls may
        // touch views.
        Observable.just(map).subscribeOn(Schedulers.io())
                .flatMap {
                    Observable.just(it)
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :Observer<Map<String,Any?>>{
                    override fun onComplete() {

                    }
                    override fun onSubscribe(d: Disposable) {

                    }
                    override fun onNext(t: Map<String, Any?>) {
                        try {
                            // A map without this key goes straight to hiding the dialog.
                            if(t.containsKey("10076")){
                                var value=checkNull(t,"10076")
                                // checkNull yields Unit when there is no usable value, and the
                                // order step is then skipped.
                                if(value != Unit) getEstablishOrder(value)
                            }
                            // This runs after getEstablishOrder, which may already have opened
                            // PayActivity and finished the activity.
                            presenter.hideDialog()
                        }catch (ex:Exception){
                            ex.printStackTrace()
                            presenter.hideDialog()
                            Logger.e(ex, Res.getResString(ctx, R.string.view_exception))
                        }
                    }
                    // A stream error also closes the dialog and logs with the http_exception text.
                    // No toast is shown on this path.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        presenter.hideDialog()
                        Logger.e(e, Res.getResString(ctx, R.string.http_exception))
                    }

                })
    }


    /**
     * A value that is not a BaseObjectRealize throws ClassCastException here. onNext catches it,
     * hides the dialog and logs view_exception. The order goes on only when checkCode returns a
     * BaseObjectRealize, and then orderHandle runs before the success toast is shown.
     */
    fun getEstablishOrder(obj:Any){
        val objValue=obj as BaseObjectRealize
        if(checkCode( obj as BaseObject ) is BaseObjectRealize){
            presenter.orderHandle(objValue.data)
            ToastUtil.getInstance().showCenterMessage(ctx,"订单提交成功")
        }
    }





}
