/*
 * Builds a WeChat PayReq from the commodity's trade number and the current time and sends it
 * through the application's shared iwxapi. It does this only when the installed WeChat reports an
 * API level at or above the threshold checked below; otherwise it shows the wx_pay_toast message
 * and sends nothing.
 */
package com.example.mdmf.parent.second.pay

import android.app.Activity

import com.example.mdmf.parent.ParentAppliction
import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseHttpModel
import com.tencent.mm.opensdk.modelpay.PayReq

import mdmf.example.com.allutil.Res
import mdmf.example.com.allutil.ToastUtil
import mdmf.example.com.querytool.dto.vo.MallCommodityVo

class WXPayUtil{
    fun pay(parentAppliction: ParentAppliction,orderInfo:String,activity: Activity,httpModel: BaseHttpModel,mallCommodityVo: MallCommodityVo){
        // Minimum WeChat API level required before sending the pay request
        if(parentAppliction.iwxapi.wxAppSupportAPI >= 570425345){
            val request = PayReq()
            request.appId = "YOUR_WECHAT_APP_ID"// 应用APPID
            request.partnerId = "YOUR_WECHAT_PARTNER_ID"// 商户号
            request.prepayId = mallCommodityVo.tradeNo// 预支付订单号
            request.nonceStr = "随机数"// 随机字符串
            // Keeps the first ten digits of the millisecond clock, which for a 13-digit value is
            // whole seconds: 1234567890123 gives "1234567890".
            request.timeStamp = (System.currentTimeMillis().toString()).substring(0,10)// 时间戳
            request.packageValue = "Sign=WXPay"// 暂填写固定值Sign=WXPay
            request.sign = ""// 签名
            parentAppliction.iwxapi.sendReq(request)
        }else{
            ToastUtil.getInstance().showCenterMessage(parentAppliction.applicationContext,Res.getResString(parentAppliction.applicationContext,R.string.wx_pay_toast))
        }
    }
}
