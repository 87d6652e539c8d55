/*
 * Runs an Alipay payment for a signed order string and reports the result either to the server
 * through a callback request or to the user through a toast. pay calls the SDK on a new thread. On
 * the success status it parses the returned JSON into PayVo and sends the local and Alipay trade
 * numbers to the mall or recharge callback. Any other status is moved to the main thread and shown
 * as a toast. The companion methods each send one request through the given BaseHttpModel, whose
 * observer handles the reply.
 */
package com.example.mdmf.parent.second.pay

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import android.util.Log

import com.alibaba.fastjson.JSON
import com.alipay.sdk.app.PayTask
import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseHttpModel
import com.example.mdmf.parent.second.frgment.model.HttpModel
import com.example.mdmf.parent.http.HttpHost
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import mdmf.example.com.allutil.Res
import mdmf.example.com.allutil.ToastUtil
import mdmf.example.com.querytool.dto.BaseObjectRealize
import mdmf.example.com.querytool.dto.vo.MallCommodityVo
import mdmf.example.com.querytool.dto.vo.RechargeViewVo

class AliPayUtil {
    /**
     * The type of commodityVo picks the callback endpoint: MallCommodityVo goes to payCallback,
     * RechargeViewVo goes to rechargePayCallback, and any other Parcelable ends with neither a
     * callback nor a toast.
     */
    fun pay(orderInfo:String,activity:Activity,httpModel: BaseHttpModel,commodityVo: Parcelable){
        val payRunnable = Runnable {
            val alipay = PayTask(activity)
            // payV2 blocks until the Alipay flow returns, which is why this whole sequence runs on
            // the thread started below instead of the caller's thread.
            val result = alipay.payV2(orderInfo, true)
            val msp = result.toString()
            Log.i("msp", msp)
            val payResult = PayResult(result)
            val resultStatus = payResult.resultStatus
            // Only "9000" reaches parsing and the server callback; every other status falls to the
            // toast branch.
            if ("9000" == resultStatus) {
                val payVo = JSON.parseObject(payResult.result,PayVo::class.java)
                if(commodityVo is MallCommodityVo){
                    payCallback(httpModel,HttpModel.getOrderCallBack(commodityVo.tradeNo,payVo.alipay_trade_app_pay_response.trade_no))
                }else if(commodityVo is RechargeViewVo){
                    rechargePayCallback(httpModel,HttpModel.getOrderCallBack(commodityVo.tradeNo,payVo.alipay_trade_app_pay_response.trade_no))
                }
            } else {
                // Show the failure toast on the main thread
                Observable.just(resultStatus)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object :Observer<String>{
                        override fun onComplete() {
                        }

                        override fun onSubscribe(d: Disposable) {
                        }

                        // "6001" shows the cancel text and "6002" the network error text, "8000"
                        // and "6004" share the unknown-result text, and any other status gets the
                        // generic payment error.
                        override fun onNext(str: String) {
                            try{
                                if ("6001" == str){
                                    ToastUtil.getInstance().showCenterMessage(activity,Res.getResString(activity,R.string.pay_cancel))
                                }else if("6002" == str){
                                    ToastUtil.getInstance().showCenterMessage(activity,Res.getResString(activity,R.string.pay_network_error))
                                }else if("8000" == str || "6004" == str){
                                    ToastUtil.getInstance().showCenterMessage(activity,Res.getResString(activity,R.string.pay_unknown_error))
                                }else{
                                    ToastUtil.getInstance().showCenterMessage(activity,Res.getResString(activity,R.string.pay_error))
                                }
                            }catch (ex:Exception){
                                ex.printStackTrace()
                                Logger.e(ex,Res.getResString(activity,R.string.view_exception))
                            }
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                            Logger.e(e,Res.getResString(activity,R.string.http_exception))
                        }
                    })
            }
        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }
    companion object {
        /**
         * Both sign requests register the same observer key "10079", so one observer receives mall
         * and recharge sign replies alike; only the HttpHost endpoint differs.
         */
        fun signOrder(httpModel: BaseHttpModel, map: Map<String, Any>) {
            httpModel.setRequestUtil(map,HttpHost.ALIPAY_SIGN_INFO,httpModel.getObserver("10079"),BaseObjectRealize::class.java)
        }

        fun rechargeSignOrder(httpModel: BaseHttpModel, map: Map<String, Any>) {
            httpModel.setRequestUtil(map,HttpHost.RECHARGE_ALIPAY_SIGN_INFO,httpModel.getObserver("10079"),BaseObjectRealize::class.java)
        }

        /**
         * Called from the pay thread after the success status; both callbacks share key "10080"
         * and differ only in endpoint.
         */
        fun payCallback(httpModel: BaseHttpModel, map: Map<String, Any>){
            httpModel.setRequestUtil(map,HttpHost.ALIPAY_CALLBACK,httpModel.getObserver("10080"),BaseObjectRealize::class.java)
        }

        fun rechargePayCallback(httpModel: BaseHttpModel, map: Map<String, Any>){
            httpModel.setRequestUtil(map,HttpHost.RECHARGE_ALIPAY_CALLBACK,httpModel.getObserver("10080"),BaseObjectRealize::class.java)
        }

        fun payCallBack(ctx: Context) {
            ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.pay_ok))
        }
    }
}
