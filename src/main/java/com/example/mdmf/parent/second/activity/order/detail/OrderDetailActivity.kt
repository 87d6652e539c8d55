/*
 * Shows the details of one shop order and sets which of its sections and buttons are visible from
 * the order status and goods type. onCreate builds OrderDetailPresenter from the launch extras.
 * The public fill methods each take a MyOrderDetailVo.DataBean and write one section: header,
 * goods, prices, address, times or bottom buttons. Views that open other screens or cancel the
 * order carry that bean as their tag, and onClick reads it back. Unpaid orders run a one-second
 * countdown: formatTime stores the time parts in the day/hours/millis/seconds fields, and setDate
 * displays them or ends the countdown.
 */
package com.example.mdmf.parent.second.activity.order.detail

import android.os.Bundle
import android.view.View

import com.bumptech.glide.Glide
import com.example.mdmf.parent.ParentAppliction
import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseFragment
import com.example.mdmf.parent.base.BaseFragmentActivity
import com.example.mdmf.parent.http.HttpHost
import com.example.mdmf.parent.second.SecondActivity
import com.example.mdmf.parent.second.activity.order.CancelMessage
import com.example.mdmf.parent.second.activity.pay.PayActivity
import com.example.mdmf.parent.second.activity.webview.WebViewActivity
import com.example.mdmf.parent.util.DateUtils
import com.example.mdmf.parent.util.DialogUtil
import com.example.mdmf.parent.util.LoginUtil
import com.example.mdmf.parent.util.OsUtil
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_order_detail.*

import mdmf.example.com.allutil.Res
import mdmf.example.com.allutil.TextUtil
import mdmf.example.com.allutil.ToastUtil
import mdmf.example.com.querytool.dto.UserBean
import mdmf.example.com.querytool.dto.vo.MyOrderDetailVo

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the click listener for every view wired in setOnclick and tells them apart by id.
 */
class OrderDetailActivity : BaseFragmentActivity(), View.OnClickListener {
    /**
     * 取消订单消息
     */
    lateinit var message: CancelMessage

    /**
     * Assigned in onCreate from getApplication; setCardType reads its token, so it must be set
     * before that runs.
     */
    lateinit var application: ParentAppliction
    /**
     * Handle of the running countdown, stored in onSubscribe and disposed by stopTime and
     * onDestroy; it stays null until countDown subscribes, and the safe calls then do nothing.
     */
    var countDownDis: Disposable? = null

    /**
     * 日
     */
    var day = ""
    /**
     * 时
     */
    var hours = ""
    /**
     * 分
     */
    var millis = ""
    /**
     * 秒
     */
    var seconds = ""
    /**
     * Created in onCreate with this activity and ctx; the cancel confirmation and an expired
     * countdown both call getHttpKey on it.
     */
    lateinit var presenter: OrderDetailPresenter

    override fun getContextViewId(): Int {
        return R.id.order_detail_activity
    }

    override fun onStart() {
        super.onStart()
        // receiveUser is sticky, so a CancelMessage posted before registration is delivered as
        // soon as this runs.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Paired with onStart; receiveUser may already have unregistered this activity after a
        // type 2 message.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_order_detail)
        try {
            application = getApplication() as ParentAppliction
            presenter = OrderDetailPresenter(this, ctx)
            // Both the intent and its extras are forced non-null; if either is missing the
            // exception is caught below and logged, and the rest of the setup is skipped.
            val bundle = intent!!.extras!!
            // The presenter reads the bundle before the views are set up by initView.
            presenter.initDate(bundle)
            initView()
        } catch (ex: Exception) {
            ex.printStackTrace()
            Logger.e(ex, Res.getResString(ctx, R.string.initview_exception))
        }

    }

    /**
     * 接收取消订单消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public fun receiveUser(message: CancelMessage) {
        // A type 2 message is kept and ends further delivery by unregistering; any other type
        // shows the data-exception toast and stays registered.
        if (message.type == 2) {
            this.message = message
            EventBus.getDefault().unregister(this)
        } else {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception))
        }
    }

    /**
     * 初始一些View属性
     */
    fun initView() {
        // If initTab throws, setOnclick is skipped and the exception is only printed.
        try {
            initTab()
            setOnclick()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 初始化标题
     */
    fun initTab() {
        this.tv_title.visibility = View.VISIBLE
        this.tv_title.setTextColor(Res.getResColor(ctx, R.color.view_color_item_title))
        this.tv_title.text = Res.getResString(ctx, R.string.order_detail)
        this.tab_back.visibility = View.VISIBLE
    }

    /**
     * 初始化点击事件
     */
    fun setOnclick() {
        // All seven views share this activity as listener, and onClick dispatches on view.id.
        this.tab_back.setOnClickListener(this)
        this.manage.setOnClickListener(this)
        this.tv_payment.setOnClickListener(this)
        this.tv_see_logistics.setOnClickListener(this)
        this.tv_contact_me.setOnClickListener(this)
        this.const_mall_detail.setOnClickListener(this)
        this.tv_cancel_order.setOnClickListener(this)
    }

    /**
     * 跳转到下一级Fragment
     * @param baseFragment
     */
    fun startBaseFragment(baseFragment: BaseFragment) {
        // Forwards to the base class's startFragment.
        startFragment(baseFragment)
    }

    override fun onClick(view: View) {
        // Each branch below casts view.tag to DataBean, so the tag must be set first: setTag for
        // payment and logistics, setGoodsInfo for the goods row, and the presenter's
        // getOrderDetail for cancel. A missing tag makes the cast throw.
        val id = view.id
        if (id == this.tab_back.id) {
            popBackStack()
        } else if (id == this.tv_payment.id) {
            val bundle = Bundle()
            val goodsBean = view.tag as MyOrderDetailVo.DataBean
            bundle.putParcelable(MyOrderDetailVo.DataBean::class.java.name, goodsBean)
            Res.startActivity(this, bundle, PayActivity::class.java)
        } else if (id == this.tv_see_logistics.id) {
            val bundle = Bundle()
            val goodsBean = view.tag as MyOrderDetailVo.DataBean
            bundle.putParcelable(MyOrderDetailVo.DataBean::class.java.name, goodsBean)
            bundle.putString("logisticsDetail", HttpHost.MALL_LOGISTICS)
            Res.startActivity(this, bundle, WebViewActivity::class.java)
        } else if (id == this.tv_contact_me.id) {
            // Starts a call to a fixed number through OsUtil.rxPermissionsCall; this branch needs
            // no tag.
            OsUtil.rxPermissionsCall(this, "4001234567")
        } else if (id == this.const_mall_detail.id) {
            val goodsBean = view.tag as MyOrderDetailVo.DataBean
            val bundle = Bundle()
            // If either courseId or masterId is null or empty after getNullStr, the goods open as
            // a commodity web page.
            if ("".equals(TextUtil.getNullStr(goodsBean.courseId)) || "".equals(TextUtil.getNullStr(goodsBean.masterId))) {
                bundle.putParcelable(MyOrderDetailVo.DataBean::class.java.name, goodsBean)
                bundle.putString("commdityDetail", HttpHost.MALL_COMMODITYDETAIL)
                Res.startActivity(this, bundle, WebViewActivity::class.java)
            } else {
                // With both ids present, a non-zero isExistence opens the course page in
                // SecondActivity, where "key" names the "courseDeta" extra; zero falls back to the
                // same web page as missing ids.
                if (goodsBean.isExistence != 0) {
                    bundle.putString("key", "courseDeta")
                    bundle.putString("courseDeta", HttpHost.CURCONE)
                    bundle.putString("courseId", goodsBean.courseId)
                    bundle.putString("masterId", goodsBean.masterId)
                    Res.startActivity(this, bundle, SecondActivity::class.java)
                } else {
                    bundle.putParcelable(MyOrderDetailVo.DataBean::class.java.name, goodsBean)
                    bundle.putString("commdityDetail", HttpHost.MALL_COMMODITYDETAIL)
                    Res.startActivity(this, bundle, WebViewActivity::class.java)
                }
            }
        } else if (id == this.tv_cancel_order.id) {
            // Nothing is cancelled until the confirm button in the dialog is clicked; the tag is
            // cast only at that moment.
            DialogUtil().toastDialog(this, ctx, R.string.order_confirm_cancel, R.string.confirm, View.OnClickListener {
                presenter.getHttpKey(view.tag as MyOrderDetailVo.DataBean)
            })
        }
    }

    /**
     * 订单状态 1未支付 2待发货 3已发货 4交易成功 5交易关闭
     */
    fun upViewTop(orderType: Int, lastTime: String, myOrderDetailData: MyOrderDetailVo.DataBean) {
        // For a status outside 1 to 5 no branch runs, so the label is set to empty and all other
        // views stay as they were.
        var tips = ""
        when (orderType) {
            1 -> {
                Glide.with(ctx).load(R.drawable.daifukuan).error(R.drawable.default_error).into(this.iv_order_type_tag)
                // Flags are in the order payment, logistics, contact, cancel, so an unpaid order
                // shows pay, contact and cancel.
                upBottomView(true, false, true, true)
                setOrderTime(true, true, false, false, myOrderDetailData)
                // If lastTime plus 24 hours has already passed, countDownOperation hands the order
                // to the presenter at once instead of starting the timer.
                countDownOperation(lastTime, myOrderDetailData)
                tv_countdown.visibility = View.VISIBLE
                // Formatted with no arguments, so the resource text may contain no conversion
                // other than %% or %n.
                tips = String.format(Res.getResString(ctx, R.string.order_topay))
            }
            2 -> {
                tv_countdown.visibility = View.GONE
                Glide.with(ctx).load(R.drawable.daifahuo).error(R.drawable.default_error).into(this.iv_order_type_tag)
                // Only status 2 makes the bottom bar visible and status 5 hides it; statuses 1, 3
                // and 4 leave its visibility unchanged.
                include_order_bottom.visibility = View.VISIBLE
                upBottomView(false, false, true, false)
                setOrderTime(true, true, true, false, myOrderDetailData)
                tips = Res.getResString(ctx, R.string.order_pending_delivery)
            }
            3 -> {
                tv_countdown.visibility = View.GONE
                Glide.with(ctx).load(R.drawable.yifahuo).error(R.drawable.default_error).into(this.iv_order_type_tag)
                upBottomView(false, true, true, false)
                setOrderTime(true, true, true, true, myOrderDetailData)
                tips = Res.getResString(ctx, R.string.order_delivered)
            }
            4 -> {
                tv_countdown.visibility = View.GONE
                Glide.with(ctx).load(R.drawable.jiaoyichenggong).error(R.drawable.default_error).into(this.iv_order_type_tag)
                // Fixed-price goods (goodsType 1) keep the logistics button and the delivery time;
                // other goods types show neither.
                if (myOrderDetailData.goodsType != 1) {
                    upBottomView(false, false, true, false)
                    setOrderTime(true, true, true, false, myOrderDetailData)
                } else {
                    upBottomView(false, true, true, false)
                    setOrderTime(true, true, true, true, myOrderDetailData)
                }
                tips = Res.getResString(ctx, R.string.order_transaction_ok)
            }
            5 -> {
                // Disposes any countdown still running from an earlier unpaid state before the bar
                // is hidden.
                stopTime()
                tv_countdown.visibility = View.GONE
                Glide.with(ctx).load(R.drawable.jiaoyiguanbi).error(R.drawable.default_error).into(this.iv_order_type_tag)
                include_order_bottom.visibility = View.GONE
                setOrderTime(true, true, false, false, myOrderDetailData)
                tips = Res.getResString(ctx, R.string.order_transaction_cancel)
            }
        }
        this.logistics_or_transaction.text = tips
    }

    /**
     * 开始倒计时
     */
    fun countDown(countDownTime: Long, myOrderDetailData: MyOrderDetailVo.DataBean) {
        // interval emits 0, 1, 2, and so on, the first after one second; the values only grow, so
        // distinct passes each. Results are observed on the main thread because onNext updates
        // views.
        val ob = Observable.interval(1L, TimeUnit.SECONDS).distinct()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        ob.subscribe(object : Observer<Long> {
            override fun onSubscribe(d: Disposable) {
                // Kept so stopTime and onDestroy can end the interval.
                countDownDis = d
            }

            override fun onNext(aLong: Long) {
                // Elapsed time comes from the tick count, not the clock. With countDownTime 3,000:
                // tick 0 shows 3,000 again, tick 3 shows 0秒, and tick 4 gives -1,000, which makes
                // setDate stop.
                val time = countDownTime - (1000 * aLong)
                formatTime(time)
                setDate(myOrderDetailData)
            }

            override fun onError(e: Throwable) {
                // After an error the interval has ended and is not restarted; the user is told to
                // refresh.
                ToastUtil.getInstance().showCenterMessage(ctx, "计时异常，请刷新")
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * 倒计时的操作
     */
    fun countDownOperation(lastTime: String, myOrderDetailData: MyOrderDetailVo.DataBean) {
        // Parses lastTime with the TIME_TYPE pattern into epoch milliseconds.
        val toLong = DateUtils.stringToLong(lastTime, DateUtils.TIME_TYPE)
        // 截止时间为 lastTime 之后 24 小时
        val countDownTime = toLong + 86400000L - System.currentTimeMillis()
        // Example: now is parsed time plus 3,600,000, giving 82,800,000 ms, formatted as 23 hours,
        // 0 minutes, 0 seconds.
        formatTime(countDownTime)
        // setDate returns false when the time is already up, after it has called getHttpKey, so no
        // interval starts.
        val setDate = setDate(myOrderDetailData)
        if (setDate) {
            countDown(countDownTime, myOrderDetailData)
        }
    }

    /**
     * 时间转换
     */
    fun formatTime(ms: Long) {
        // Unit sizes in milliseconds; dd is 86,400,000 and fits in Int, and the arithmetic below
        // is Long because ms is Long.
        val ss = 1000
        val mi = ss * 60
        val hh = mi * 60
        val dd = hh * 24

        // Example: 90,061,000 gives 1 day, 1 hour, 1 minute, 1 second. Division truncates toward
        // zero, so -5,000 gives second -5 while -500 gives 0.
        val day = ms / dd
        val hour = (ms - day * dd) / hh
        val minute = (ms - day * dd - hour * hh) / mi
        val second = (ms - day * dd - hour * hh - minute * mi) / ss
        val milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss

        // The minute count goes into millis; setDate shows hours, millis and seconds, and day is
        // not part of its text.
        this.day = "" + day
        this.hours = "" + hour
        this.millis = "" + minute
        this.seconds = "" + second
    }

    /**
     * 停止计时
     */
    fun stopTime(): Boolean {
        // Does nothing when no countdown has subscribed; the result is true in every case.
        countDownDis?.dispose()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the interval so its onNext no longer touches views after destruction.
        countDownDis?.dispose()
    }

    /**
     * 设置倒计时
     */
    fun setDate(myOrderDetailData: MyOrderDetailVo.DataBean): Boolean {
        var isCountDown = true
        // formatTime must have run first, since the fields start empty and parseInt of an empty
        // string throws. Only the seconds part is checked: -1,000 ms gives -1 and ends the
        // countdown, while -500 still gives 0.
        if (Integer.parseInt(seconds) < 0) {
            stopTime()
            tv_countdown.visibility = View.GONE
            // An expired order goes to the same presenter call that the cancel confirmation uses.
            presenter.getHttpKey(myOrderDetailData)
            isCountDown = false
        } else {
            // For example, "23小时0分5秒" is placed into the order_pending_payment format.
            val countDown = "$hours" + "小时" + millis + "分" + seconds + "秒"
            val countDownStr = String.format(Res.getResString(ctx, R.string.order_pending_payment), countDown)
            this.tv_countdown.text = countDownStr
        }
        return isCountDown
    }

    /**
     * 订单类型 0分销，1一口价,2虚拟产品
     */
    fun upGoodType(myOrderDetailData: MyOrderDetailVo.DataBean) {
        // Only goodsType 2 changes anything here; for other types the views stay as upViewTop left
        // them, and whichever of the two runs last decides the buttons and times.
        when (myOrderDetailData.goodsType) {
            2 -> {
                when (myOrderDetailData.orderType) {
                    1 -> {
                        // A virtual unpaid order gets the same buttons and times as upViewTop's
                        // status 1.
                        this.tv_cancel_order.visibility = View.VISIBLE
                        // The presenter's getOrderDetail also sets this tag for every goods type;
                        // onClick needs it.
                        this.tv_cancel_order.tag = myOrderDetailData
                        upBottomView(true, false, true, true)
                        setOrderTime(true, true, false, false, myOrderDetailData)
                    }
                    4 -> {
                        upBottomView(false, false, true, false)
                        setOrderTime(true, true, true, false, myOrderDetailData)
                    }
                    5 -> {
                        // All four buttons are hidden, but the bar's own visibility is not changed
                        // here.
                        upBottomView(false, false, false, false)
                        setOrderTime(true, true, false, false, myOrderDetailData)
                    }
                }
            }
        }
    }

    /**
     * 设置底部功能按钮功能
     */
    fun upBottomView(payment: Boolean, logistics: Boolean, contactMe: Boolean, cancel: Boolean) {
        // Each flag maps to one button, shown as VISIBLE or removed from layout with GONE.
        this.tv_payment.visibility = if (payment) View.VISIBLE else View.GONE
        this.tv_see_logistics.visibility = if (logistics) View.VISIBLE else View.GONE
        this.tv_contact_me.visibility = if (contactMe) View.VISIBLE else View.GONE
        this.tv_cancel_order.visibility = if (cancel) View.VISIBLE else View.GONE
    }

    /**
     * 设置配送方式 0分销，1一口价,2虚拟商品
     */
    fun upReceiveAddress(goodsType: Int) {
        // 2 shows buyer info only; 1 shows address, goods row and express price; any other value,
        // 0 included, shows buyer info and the goods row without express price.
        if (2 == goodsType) { //虚拟商品
            setFictitiousViewVis()
        } else if (1 == goodsType) { //一口价
            this.include_receiv_address.visibility = View.VISIBLE
            this.include_shopp_people.visibility = View.GONE
            this.const_mall_detail.visibility = View.VISIBLE
            this.const_express_pirce.visibility = View.VISIBLE
        } else {
            this.include_receiv_address.visibility = View.GONE
            this.include_shopp_people.visibility = View.VISIBLE
            this.const_mall_detail.visibility = View.VISIBLE
            this.const_express_pirce.visibility = View.GONE
        }
    }

    /**
     * 设置虚拟商品充值中心数据
     */
    fun setCardType(cardStr: String) {
        this.tv_rechargeable_card_type.visibility = View.VISIBLE
        // Fills the card-type format with the store name resource.
        this.tv_rechargeable_card_type.text = String.format(Res.getResString(ctx, R.string.ficitious_card_type), Res.getResString(ctx, R.string.tv_single_store_name))

        val loginUtil = LoginUtil(ctx)
        // The user record is looked up with application.token, and its agentName fills the agent
        // line.
        val userBean: UserBean = loginUtil.getDaoCode(application.token)
        this.tv_agent_value.text = String.format(Res.getResString(ctx, R.string.ficitious_agent_type), userBean.agentName)
        this.tv_agent_value.visibility = View.VISIBLE
    }

    /**
     * 设置虚拟商品的布局展示
     */
    fun setFictitiousViewVis() {
        this.include_receiv_address.visibility = View.GONE
        this.include_shopp_people.visibility = View.VISIBLE
        this.const_mall_detail.visibility = View.GONE
        this.const_express_pirce.visibility = View.GONE
    }

    /**
     * 购买人信息
     */
    fun setFictitiousView(myOrderDetailData: MyOrderDetailVo.DataBean) {
        this.tv_purchase_account.text = String.format(Res.getResString(ctx, R.string.ficitious_account), myOrderDetailData.userPhone)
        this.tv_purchase_name.text = String.format(Res.getResString(ctx, R.string.ficitious_name), myOrderDetailData.userName)
    }

    /**
     * 设置商品信息
     */
    fun setGoodsInfo(myOrderDetailData: MyOrderDetailVo.DataBean) {
        // The tag is set before the branch, so virtual goods carry it even though their row is
        // hidden.
        this.const_mall_detail.tag = myOrderDetailData
        if (2 == myOrderDetailData.goodsType) { //虚拟商品
            this.const_mall_detail.visibility = View.GONE
        } else {
            this.const_mall_detail.visibility = View.VISIBLE
            Glide.with(ctx).load(myOrderDetailData.goodsPicture).error(R.drawable.default_error).into(this.mall_iv_goods)
            this.tv_mall_name.text = myOrderDetailData.goodsName
            val goosCombo = TextUtil.getNullStr(myOrderDetailData.goodsCombo)
            // A combo that is null, empty or "0" hides the set-name row.
            if (!"".equals(goosCombo) && !"0".equals(goosCombo)) {
                this.tv_mall_setname.visibility = View.VISIBLE
                this.tv_mall_setname.text = String.format(Res.getResString(ctx, R.string.mall_set_meal), goosCombo)
            } else {
                this.tv_mall_setname.visibility = View.GONE
            }
            // Shows the unit price from orderPrice; the quantity follows on its own line.
            this.mall_tv_goods_price.text = TextUtil.getSpannableTextSize(String.format(Res.getResString(ctx, R.string.mall_rmb_symbol), TextUtil.getDecimal(myOrderDetailData.orderPrice.toDouble())), 0.75f, 0, 1)
            this.mall_tv_goods_price.setTextColor(Res.getResColor(ctx, R.color.str_color_f38))
            this.mall_tv_goods_number.text = "×" + myOrderDetailData.amount
        }
        // Compared with the empty string after getNullStr.
        if (!"".equals(TextUtil.getNullStr(myOrderDetailData.courseId))) {
            // course_Play depends only on courseId, whatever the goods type.
            this.course_Play.visibility = View.VISIBLE
        } else {
            this.course_Play.visibility = View.GONE
        }
    }

    /**
     * 设置 费用明细
     */
    fun setPircesInfo(myOrderDetailData: MyOrderDetailVo.DataBean) {
        // The discount row is always hidden here.
        this.const_discount_detail.visibility = View.GONE
        this.tv_total_pirce.setTextColor(Res.getResColor(ctx, R.color.str_color_f38))
        // The total is unit price times quantity, for example 12.5 × 2 = 25.0 before getDecimal
        // formats it.
        this.tv_total_pirce.text = TextUtil.getSpannableTextSize(String.format(Res.getResString(ctx, R.string.mall_rmb_symbol), TextUtil.getDecimal(myOrderDetailData.orderPrice * myOrderDetailData.amount)), 0.75f, 0, 1)

        this.tv_express_pirce.setTextColor(Res.getResColor(ctx, R.color.str_color_f38))
        // Express cost is always shown as zero.
        this.tv_express_pirce.text = TextUtil.getSpannableTextSize(String.format(Res.getResString(ctx, R.string.mall_rmb_symbol), TextUtil.getDecimal(0.00)), 0.75f, 0, 1)

        this.tv_smart_money.setTextColor(Res.getResColor(ctx, R.color.str_color_f38))
        // The deductible row is hidden only when deductionPrice is exactly 0.00; the text is set
        // the same way in both branches.
        if (myOrderDetailData.deductionPrice.toDouble() == 0.00) {
            this.const_deductible.visibility = View.GONE
            this.tv_smart_money.text = TextUtil.getSpannableTextSize(String.format(Res.getResString(ctx, R.string.mall_reduce_rmb_symbol), TextUtil.getDecimal(myOrderDetailData.deductionPrice.toDouble())), 0.75f, 0, 2)
        } else {
            this.const_deductible.visibility = View.VISIBLE
            this.tv_smart_money.text = TextUtil.getSpannableTextSize(String.format(Res.getResString(ctx, R.string.mall_reduce_rmb_symbol), TextUtil.getDecimal(myOrderDetailData.deductionPrice.toDouble())), 0.75f, 0, 2)
        }

        // The paid amount comes from actualPrice and is not computed from the total and the
        // deduction.
        this.tv_real_payment.text = TextUtil.getSpannableTextSize(String.format(Res.getResString(ctx, R.string.mall_rmb_symbol), TextUtil.getDecimal(myOrderDetailData.actualPrice.toDouble())), 0.75f, 0, 1)
    }

    /**
     * 设置 收货地址
     */
    fun setAddressInfo(dataBean: MyOrderDetailVo.DataBean) {
        this.tv_order_consignee.text = String.format(Res.getResString(ctx, R.string.mall_consignee), dataBean.userName)
        this.tv_order_address.text = String.format(Res.getResString(ctx, R.string.mall_address), dataBean.receivingAddress)
        this.tv_order_phone.text = dataBean.userPhone
        // INVISIBLE hides the arrow but keeps its space in the layout.
        this.address_next.visibility = View.INVISIBLE
        this.include_receiv_address.tag = dataBean
    }

    /**
     * 设置 订单时间
     */
    fun setOrderTime(numberBoo: Boolean, creatTime: Boolean, payTime: Boolean, delivery: Boolean, dataBean: MyOrderDetailVo.DataBean) {
        // Each row's text is written only when its flag is true, so a hidden row keeps any earlier
        // text. Every row joins a label resource with one bean field.
        this.tv_order_number.visibility = if (numberBoo) View.VISIBLE else View.GONE
        if (numberBoo)
            this.tv_order_number.text = Res.getResString(ctx, R.string.order_number) + dataBean.orderNumber

        this.tv_order_creat_time.visibility = if (creatTime) View.VISIBLE else View.GONE
        if (creatTime)
            this.tv_order_creat_time.text = Res.getResString(ctx, R.string.order_creat_time) + dataBean.orderTimes

        this.tv_order_pay_time.visibility = if (payTime) View.VISIBLE else View.GONE
        if (payTime)
            this.tv_order_pay_time.text = Res.getResString(ctx, R.string.order_pay_time) + dataBean.payTimes

        this.tv_order_delivery.visibility = if (delivery) View.VISIBLE else View.GONE
        if (delivery)
            this.tv_order_delivery.text = Res.getResString(ctx, R.string.order_delivery_time) + dataBean.sippingTimes
    }

    /**
     * Must run before the payment or logistics button is clicked, since onClick casts their tags;
     * both get the same bean.
     */
    fun setTag(mallOrderVo: MyOrderDetailVo.DataBean) {
        this.tv_see_logistics.tag = mallOrderVo
        this.tv_payment.tag = mallOrderVo
    }
}
