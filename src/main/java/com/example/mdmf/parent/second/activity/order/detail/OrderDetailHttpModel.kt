/*
 * Takes response maps from the HTTP layer, re-emits them on the Android main thread, and passes
 * each recognised payload to the presenter. upStorage picks a handler by key: "10078" goes to
 * getOrderDetail and "10082" goes to getCancelOrder. These are the same strings the presenter
 * passes to getObserver when it sends the detail and cancel requests. Each handler casts the
 * payload to its expected type and checks it with checkCode before calling the presenter. Errors
 * while handling are logged rather than rethrown.
 */
package com.example.mdmf.parent.second.activity.order.detail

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
import mdmf.example.com.querytool.dto.BaseObjectRealize
import mdmf.example.com.querytool.dto.vo.MyOrderDetailVo

class OrderDetailHttpModel(act: Activity, ctx: Context, val presenter: OrderDetailPresenter) : BaseHttpModel(act, ctx) {

    init {
        setTAG("OrderDetailPresenter")
    }

    fun getOrderDetail (obj: Any) {
        // The cast throws ClassCastException on any other type, which the catch in onNext logs; it
        // also smart-casts obj so obj.data compiles below.
        obj as MyOrderDetailVo
        val objValue = checkCode(obj)
        if(objValue is MyOrderDetailVo) {
            presenter.getOrderDetail(obj.data)
        }
    }

    fun getCancelOrder (obj: Any) {
        obj as BaseObjectRealize
        val objValue = checkCode(obj)
        if(objValue is BaseObjectRealize) {
            presenter.handleCancelOrder()
        }
    }

    override fun upStorage(map: Map<String, Any>) {
        // The work is subscribed on the io scheduler, but delivery is observed on the main thread,
        // so the presenter can update views directly; the flatMap passes the same map through
        // unchanged.
        Observable.just(map as MutableMap<String, Any>).subscribeOn(Schedulers.io()).flatMap{ observable: MutableMap<String, Any> ->
            Observable.just(observable)
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(object: Observer<MutableMap<String, Any>>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(map: MutableMap<String, Any>) {
                try {
                    // Keys are tested in order with else-if, so a map holding both keys only
                    // reaches getOrderDetail.
                    if (map.containsKey("10078")) {
                        val value = checkNull(map, "10078")
                        // The handler runs only when checkNull returns something other than the
                        // Unit object.
                        if (value !== Unit) {
                            getOrderDetail(value!!)
                        }
                    } else if(map.containsKey("10082")) {
                        val value = checkNull(map, "10082")
                        if (value !== Unit) {
                            getCancelOrder(value!!)
                        }
                    }
                }catch (ex: Exception) {
                    // Catches cast failures from the handlers and failures of the non-null
                    // assertion, logging them with the view_exception string.
                    ex.printStackTrace()
                    Logger.e(ex, Res.getResString(ctx, R.string.view_exception))
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                Logger.e(e, Res.getResString(ctx, R.string.http_exception))
            }

        })
    }
}
