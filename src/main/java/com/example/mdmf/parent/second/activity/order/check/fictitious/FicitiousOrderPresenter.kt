/*
 * Drives the virtual-goods checkout for FicitiousOrderActivity. initDate takes the MallCommodityVo
 * from the launch bundle, sets its practiceCoin from the logged-in user's record and has the
 * activity draw the item, price, discount and delivery views. On submit, getestablishOrder copies
 * the paid amount and the switch state into that object and sends the order through
 * FicitiousOrderHttpModel. That model's "10076" reply comes back to orderHandle, which opens
 * PayActivity with the filled object. mallCommodityVo is the shared state and is assigned only in
 * initDate.
 */
package com.example.mdmf.parent.second.activity.order.check.fictitious

import android.content.Context
import android.os.Bundle
import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseViewPresenter
import com.example.mdmf.parent.second.activity.pay.PayActivity
import com.example.mdmf.parent.util.LoginUtil
import kotlinx.android.synthetic.main.activity_check_ficitious_order.*
import mdmf.example.com.allutil.Res
import mdmf.example.com.allutil.ToastUtil
import mdmf.example.com.querytool.dto.vo.MallCommodityVo

/**
 * 虚拟币购买
 */
class FicitiousOrderPresenter(val currentActivity: FicitiousOrderActivity, val ctx: Context) : BaseViewPresenter {


    val httpModel = FicitiousOrderHttpModel(currentActivity, ctx, this)
    /**
     * Stays unset when the bundle lacks "commdityVo"; any later access then throws, which
     * getestablishOrder catches.
     */
    lateinit var mallCommodityVo: MallCommodityVo


    override fun getString(): String {
        return ""
    }

    override fun initView() {

    }

    override fun initWebView(url: String?) {
    }

    fun hideDialog() {
        currentActivity.hideDialog(currentActivity.loadDialog)
    }

    fun initDate(bundle: Bundle) {
        if (bundle.containsKey("commdityVo")) {
            mallCommodityVo = bundle.getParcelable<MallCommodityVo>("commdityVo")
            val dto = LoginUtil(ctx).getDaoCode(currentActivity.application.token)
            if (dto == null) {
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception))
            } else {
                // Set before the view calls below so they see the user's gameCoin.
                mallCommodityVo.practiceCoin = dto.gameCoin
                //初始化商品数据
                currentActivity.setMealViewInfo(currentActivity, mallCommodityVo)
                //初始化商品数量和金额
                currentActivity.setNumberPirce(null, currentActivity, mallCommodityVo)
                //初始化优惠信息
                currentActivity.discountInfoView(currentActivity, mallCommodityVo)
                //初始化价格
                currentActivity.setExpressConst(currentActivity.const_express_pirce, false)
            }
        }

    }


    fun upMallCommodityVo() {
        // Drops the first character of the shown amount before parsing, so "¥12.50" gives 12.5; an
        // empty or non-numeric text throws and is handled in getestablishOrder.
        mallCommodityVo.orderPrice = currentActivity.tv_place_orde_real_paymentr_rmb.text.toString().substring(1).toDouble()
        mallCommodityVo.paySate = 0
        // With the switch off the smart money is the string "0"; with it on, it is worear as text.
        val hitSmart = if (currentActivity.switch_smart_money.isChecked) mallCommodityVo.worear.toString() else "0"
        mallCommodityVo.smartMoney = hitSmart
    }

    /**
     * 提交订单
     */
    fun getestablishOrder() {
        try {
            upMallCommodityVo()
            val userObj = LoginUtil(ctx).getCode(currentActivity.application.token)
            if (mallCommodityVo.cosType == 3) {
                currentActivity.establishOrder(httpModel, currentActivity.saveEstablishOrder(mallCommodityVo, currentActivity.application.token, userObj))
            } else {

                currentActivity.establishOrder(httpModel, currentActivity.saveEstablishOrder(mallCommodityVo, currentActivity.application.token, userObj))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Hides the dialog the activity opened on submit before reporting the error.
            hideDialog()
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception))
        }
    }

    /**
     * 订单参数接收
     */
    fun orderHandle(orderId: String) {
        // For example "T100,58" sets tradeNo to "T100" and orderId to "58"; any parts after the
        // second are ignored.
        val spilValue = orderId.split(",")
        if (spilValue.size >= 2) {
            mallCommodityVo.tradeNo = spilValue[0]
            mallCommodityVo.orderId = spilValue[1]
            startPayActivity()
            currentActivity.finish()
        } else {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception))
        }
    }

    /**
     * 启动支付界面
     */
    fun startPayActivity() {
        val bundleValue = Bundle()
        // The object is stored under MallCommodityVo's class name as the key.
        bundleValue.putParcelable(MallCommodityVo::class.java.name, mallCommodityVo)
        Res.startActivity(currentActivity, bundleValue, PayActivity::class.java)
    }
}
