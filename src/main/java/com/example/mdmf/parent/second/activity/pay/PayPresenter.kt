/*
 * Drives the payment screen. initDate stores the order string and whichever of four commodity
 * parcelables the bundle carries in commodityVo, then hands that parcelable to the activity to
 * show the price. postAliOrder picks an Alipay signing request from the runtime type of
 * commodityVo and, for the two order types, from goodsType. alipay passes a signed order string to
 * AliPayUtil with httpModel and commodityVo. startOrderDetail replaces the pay layout with a
 * success message and broadcasts a refresh; because commodityVo is lateinit, initDate must run
 * before any of these.
 */
package com.example.mdmf.parent.second.activity.pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.content.LocalBroadcastManager
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.mdmf.parent.ActivityAction
import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseTaskPresenter
import com.example.mdmf.parent.second.broadcast.ModuleFourFragmentBroadcast
import com.example.mdmf.parent.second.frgment.model.HttpModel
import com.example.mdmf.parent.second.pay.AliPayUtil
import com.orhanobut.logger.Logger

import mdmf.example.com.allutil.Res
import mdmf.example.com.querytool.dto.vo.MallCommodityVo
import mdmf.example.com.querytool.dto.vo.MallOrderVo
import mdmf.example.com.querytool.dto.vo.MyOrderDetailVo
import mdmf.example.com.querytool.dto.vo.RechargeViewVo

class PayPresenter(val activity: PayActivity,
                   val ctx: Context) : BaseTaskPresenter() {

    /**
     * Built with this presenter; the same instance is passed to every AliPayUtil call below.
     */
    val httpModel = PayHttpModel(activity, ctx, this)
    /**
     * The bundle must hold one of the four keys checked in initDate, otherwise reading this at
     * setPrice throws UninitializedPropertyAccessException.
     */
    lateinit var commodityVo: Parcelable
    /**
     * id, tradeNo and goodsType are only read in postAliOrder and keep 0, null and 0 until
     * assigned.
     */
    var id: Int = 0
    var tradeNo: String? = null
    var goodsType: Int = 0
    var orderInfo: String? = null
    var orderId: String? = null
    lateinit var myOrderDetailData: MyOrderDetailVo.DataBean

    override fun initView() {
    }

    fun initDate(bundle: Bundle) {
        orderInfo = bundle.getString("orderInfo")
        // Keys are tested in this order and the first match wins, so a bundle holding both
        // MallCommodityVo and RechargeViewVo entries is treated as a mall commodity.
        if (bundle.containsKey(MallCommodityVo::class.java.name)) {
            commodityVo = bundle.getParcelable(MallCommodityVo::class.java.name)
        } else if (bundle.containsKey(RechargeViewVo::class.java.name)) {
            commodityVo = bundle.getParcelable(RechargeViewVo::class.java.name)
        } else if (bundle.containsKey(MyOrderDetailVo.DataBean::class.java.name)) {
            commodityVo = bundle.getParcelable(MyOrderDetailVo.DataBean::class.java.name)
        } else if (bundle.containsKey(MallOrderVo.DataBean::class.java.name)) {
            commodityVo = bundle.getParcelable(MallOrderVo.DataBean::class.java.name)
        }
        activity.setPrice(commodityVo)
    }

    override fun getString(): String {
        return ""
    }

    /**
     * 显示支付成功界面，并发送广播刷新我的界面
     */
    fun startOrderDetail() {
        // The pay layout is hidden and the blank view shown, so the success text replaces the
        // payment controls on the same activity.
        val rlPay = activity.findViewById<RelativeLayout>(R.id.rl_pay)
        rlPay.visibility = View.GONE

        val view = activity.findViewById<View>(R.id.blank)
        view.visibility = View.VISIBLE

        val tvMsg = activity.findViewById<TextView>(R.id.black_toast)
        tvMsg.text = Res.getResString(ctx, R.string.congratulations_pay_ok)

        activity.setTitle(Res.getResString(ctx, R.string.pay_ok))

        /**
         * 主动刷新我的界面
         */
        sendBroadcast()
    }


    fun postAliOrder() {

        /**
         * 根据订单类型请求对应的支付宝签名接口
         */
        if (this.commodityVo is MallCommodityVo) {
            // A mall commodity is signed with tradeNo and id, while a recharge is signed with
            // tradeNo and the application token.
            AliPayUtil.signOrder(httpModel, HttpModel.getOrderSign(tradeNo, id))
        } else if (this.commodityVo is RechargeViewVo) {
            AliPayUtil.rechargeSignOrder(httpModel, HttpModel.getOrderSign(tradeNo, activity.application.token))
        } else if (this.commodityVo is MyOrderDetailVo.DataBean) {
            //  分别处理 未完成的订单
            if (goodsType == 2) {
                // For an existing order, goodsType 2 is signed like a recharge; any other value,
                // including the default 0, is signed like a mall commodity with id.
                AliPayUtil.rechargeSignOrder(httpModel, HttpModel.getOrderSign(tradeNo, activity.application.token))
            } else {
                AliPayUtil.signOrder(httpModel, HttpModel.getOrderSign(tradeNo, id))
            }
        } else if (this.commodityVo is MallOrderVo.DataBean) {
            //  分别处理 未完成的订单
            if (goodsType == 2) {
                AliPayUtil.rechargeSignOrder(httpModel, HttpModel.getOrderSign(tradeNo, activity.application.token))
            } else {
                AliPayUtil.signOrder(httpModel, HttpModel.getOrderSign(tradeNo, id))
            }
        }
    }

    fun alipay(orderInfo: String) {
        // Any exception from creating AliPayUtil or from pay is printed and logged under the
        // data_exception text, and is not rethrown to the caller.
        try {
            val aliPayUtil = AliPayUtil()
            aliPayUtil.pay(orderInfo, activity, httpModel, commodityVo)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e(e, Res.getResString(ctx,R.string.data_exception))
        }
    }

    /**
     * 发送广播
     */
    fun sendBroadcast() {
        val intent = Intent(activity, ModuleFourFragmentBroadcast::class.java)
        intent.action = ActivityAction.MODULEFOUR_CONTROLLER
        // Delivered only inside this app's process, to receivers registered with
        // LocalBroadcastManager for the MODULEFOUR_CONTROLLER action.
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent)
    }


    override fun initWebView(url: String?) {
    }

}
