/*
 * The order screen for physical goods. On create it builds the presenter, reads the intent extras
 * into it and wires the header, quantity, address and submit controls to one onClick. The chosen
 * address lives in const_order_address's tag, and submitting checks that tag before the presenter
 * places the order. Quantity changes go through upNumber against the product's stock. Address
 * screens are opened for a result, and their return either fills the address or has the presenter
 * reload the list.
 */
package com.example.mdmf.parent.second.activity.order.check.entity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.example.mdmf.parent.AllType
import com.example.mdmf.parent.ParentAppliction
import com.example.mdmf.parent.R
import com.example.mdmf.parent.second.activity.order.check.BaseOrderActivity
import com.example.mdmf.parent.second.activity.receiv.address.detail.AddressDetailActivity
import com.example.mdmf.parent.second.activity.receiv.address.list.AddressListActivity
import com.example.mdmf.parent.view.LoadingDialog
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_check_order.*
import mdmf.example.com.allutil.Res
import mdmf.example.com.allutil.ToastUtil
import mdmf.example.com.querytool.dto.vo.ReceivAddressVo

/**
 * 实物商品下单
 */
class CheckOrderActivity : BaseOrderActivity(), View.OnClickListener {
    /**
     * lateinit: using the presenter before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: CheckOrderPresenter
    lateinit var application: ParentAppliction

    /**
     * Returns the field already cast to ParentAppliction, so the presenter needs no cast of its
     * own.
     */
    fun getApplication_2(): ParentAppliction = application

    override fun getContextViewId(): Int {
        return R.id.check_order_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because the synthetic view properties used by initView and
        // onClick look views up in it.
        setContentView(R.layout.activity_check_order)
        try {
            presenter = CheckOrderPresenter(this, ctx)
            // Must be set before initDate, which reads the token through getApplication_2().
            application = getApplication() as ParentAppliction
            // intent!! throws only if there is no intent. extras may still be null and are passed
            // on as they are.
            presenter.initDate(intent!!.extras)
            initView()
        } catch (ex: Exception) {
            ex.printStackTrace()
            Logger.e(ex, Res.getResString(ctx, R.string.initview_exception))
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            tab_back.id -> popBackStack()
            tv_submit_order.id -> {
                // Until setAddressInfo has run, the tag is not an address bean, so submitting only
                // shows a toast.
                if (const_order_address.tag !is ReceivAddressVo.DataBean) {
                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_add_receiv_address))
                    return
                }
                // A new LoadingDialog is made for each submit. showDialog shows it only if it is
                // not already showing.
                loadDialog = LoadingDialog(this)
                showDialog(loadDialog)
                presenter.getestablishOrder()
            }
            // store holds the chosen quantity, so each button asks for one less or one more.
            // upNumber applies it only when checkStock accepts it against stock.
            mall_number_reduce.id -> upNumber(presenter.mallCommodityVo.store - 1)
            mall_number_pluse.id -> upNumber(presenter.mallCommodityVo.store + 1)
            // 选择收货地址
            const_order_address.id -> {
                val bundle = Bundle()
                // The same constant serves as the list mode, the request code and the result code
                // of a picked address.
                bundle.putInt("addressListType", AllType.ACTIVITY_ADDRESS_LIST)
                Res.startActivityForResult(this, bundle, AddressListActivity::class.java, AllType.ACTIVITY_ADDRESS_LIST)
            }
            // 新增收货地址
            const_order_noaddress.id -> {
                val bean = ReceivAddressVo.DataBean()
                // A fresh bean marked for adding, with recycleSize 0, opens the detail screen as
                // an empty form.
                bean.addressType = AllType.ADDRESS_ADD
                bean.recycleSize = 0
                val bundle = Bundle()
                bundle.putInt("addressType", AllType.ADDRESS_ADD)
                // The key here is AddressDetailActivity's simple name. A returned address is read
                // in onActivityResult under DataBean's full class name.
                bundle.putParcelable(AddressDetailActivity::class.java.simpleName, bean)
                Res.startActivityForResult(this, bundle, AddressDetailActivity::class.java, AllType.ACTIVITY_ADDRESS_DETAIL)
            }
        }
    }

    /**
     * 修改购买数量
     */
    fun upNumber(number: Int) {
        val vo = presenter.mallCommodityVo
        if (checkStock(this, number, vo.stock)) {
            vo.store = number
            // Price, button images and stored quantity are all refreshed from the same vo after
            // store changes.
            setNumberPirce(mall_number, this, vo)
            setNumberImg(this, vo.stock)
            setStoreNumber(this, number)
        }
    }

    /**
     * A picked address comes back with the result code ACTIVITY_ADDRESS_LIST; any other return
     * reloads the addresses, which may have been added, edited or deleted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val bean = data?.extras?.getParcelable<ReceivAddressVo.DataBean>(ReceivAddressVo.DataBean::class.java.name)
        if (resultCode == AllType.ACTIVITY_ADDRESS_LIST && bean != null) {
            setAddressInfo(bean)
        } else {
            presenter.getAddressList()
        }
    }

    /**
     * 填充收货地址
     */
    fun setAddressInfo(dataBean: ReceivAddressVo.DataBean) {
        tv_order_consignee.text = String.format(Res.getResString(ctx, R.string.mall_consignee), dataBean.consigneeName)
        tv_order_address.text = String.format(Res.getResString(ctx, R.string.mall_address), dataBean.area + dataBean.address)
        tv_order_phone.text = dataBean.consigneePhone
        // The presenter reads the chosen address back from this tag when the order is submitted.
        const_order_address.tag = dataBean
        // Showing the filled address row and hiding the empty-state row keeps exactly one of the
        // two visible.
        const_order_address.visibility = View.VISIBLE
        const_order_noaddress.visibility = View.GONE
    }

    fun initView() {
        // A failure in any step skips the steps after it. If setOnclick fails, for example, no
        // control responds.
        try {
            initTab()
            setOnclick()
            setSwitch()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    //初始化tab
    fun initTab() {
        tv_title.visibility = View.VISIBLE
        tv_title.setTextColor(Res.getResColor(ctx, R.color.view_color_item_title))
        tv_title.text = Res.getResString(ctx, R.string.mall_check_order)
        tab_back.visibility = View.VISIBLE
    }

    fun setOnclick() {
        // All six controls share this activity's onClick, which tells them apart by view id.
        tab_back.setOnClickListener(this)
        tv_submit_order.setOnClickListener(this)
        mall_number_reduce.setOnClickListener(this)
        mall_number_pluse.setOnClickListener(this)
        const_order_address.setOnClickListener(this)
        const_order_noaddress.setOnClickListener(this)
    }
}
