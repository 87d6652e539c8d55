/*
 * Lists the user's receiving addresses in a RecyclerView and loads them through
 * AddressListPresenter.getData on start, on pull-to-refresh and after returning from
 * AddressDetailActivity. The adapter starts empty, and upRecycle later fills it from a list of
 * DataBean. addressListType comes from the intent and is read before initView, because initView
 * uses it to set the adapter's showManage. The add button opens the detail screen for a new
 * address. In order mode, a row tap sends the tapped address back and closes the screen.
 */
package com.example.mdmf.parent.second.activity.receiv.address.list

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.example.mdmf.parent.AllType
import com.example.mdmf.parent.ParentAppliction
import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseRecyclerAdapter
import com.example.mdmf.parent.base.BaseTaskActivity
import com.example.mdmf.parent.second.activity.order.check.entity.CheckOrderActivity
import com.example.mdmf.parent.second.activity.receiv.address.detail.AddressDetailActivity
import com.example.mdmf.parent.second.adapter.AddressListAdapter
import com.orhanobut.logger.Logger
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.activity_address_list.*
import mdmf.example.com.allutil.Res
import mdmf.example.com.querytool.dto.ShareValue
import mdmf.example.com.querytool.dto.vo.ReceivAddressVo
import java.util.LinkedList

/**
 * 收货地址列表: addressListType ACTIVITY_ADDRESS_MANAGE (from the settings) shows edit and delete on
 * each address; ACTIVITY_ADDRESS_LIST (from the order) hands the tapped address back.
 */
class AddressListActivity : BaseTaskActivity(), View.OnClickListener, OnRefreshLoadmoreListener, BaseRecyclerAdapter.OnItemClickListener {
    /**
     * Set in onCreate before initView, because initView hands it to the adapter; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: AddressListPresenter
    lateinit var application: ParentAppliction
    var addressListType = AllType.ACTIVITY_ADDRESS_MANAGE

    /**
     * Returns the lateinit field, so it throws if called before onCreate has set it.
     */
    fun getApplication_2(): ParentAppliction = application

    override fun getContextViewId(): Int {
        return R.id.address_list_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address_list)
        // Any failure during setup is printed and logged, and the activity stays open; steps after
        // the failing one do not run.
        try {
            application = getApplication() as ParentAppliction
            presenter = AddressListPresenter(this, this, ctx)
            // Without the extra, the screen opens in manage mode.
            addressListType = intent!!.getIntExtra("addressListType", AllType.ACTIVITY_ADDRESS_MANAGE)
            initView()
            // Runs after initView so the adapter already exists when data arrives.
            presenter.getData()
        } catch (ex: Exception) {
            ex.printStackTrace()
            Logger.e(ex, Res.getResString(ctx, R.string.initview_exception))
        }
    }

    fun initView() {
        tv_title.visibility = View.VISIBLE
        tv_title.setTextColor(Res.getResColor(ctx, R.color.view_color_item_title))
        tv_title.text = Res.getResString(ctx, R.string.receiv_address_list)
        tab_back.visibility = View.VISIBLE
        tab_back.setOnClickListener(this)
        tv_add_address.setOnClickListener(this)
        initRefreshLayout(refresh, this, false, true)
        rv_address.layoutManager = LinearLayoutManager(ctx)
        // The list starts empty and the presenter is passed to the adapter, so the rows appear
        // only after upRecycle runs.
        val adapter = AddressListAdapter(ctx, this, LinkedList<ReceivAddressVo.DataBean>(), presenter)
        // Any type other than ACTIVITY_ADDRESS_MANAGE hides the edit and delete controls.
        adapter.showManage = addressListType == AllType.ACTIVITY_ADDRESS_MANAGE
        adapter.setOnItemClickListener(this)
        rv_address.adapter = adapter
    }

    override fun onClick(view: View) {
        when (view.id) {
            tab_back.id -> popBackStack()
            tv_add_address.id -> {
                val bean = ReceivAddressVo.DataBean()
                bean.addressType = AllType.ADDRESS_ADD
                // recycleSize is the current row count, e.g. 3 when three addresses are shown;
                // addressType is set both on the bean and in the bundle.
                bean.recycleSize = (rv_address.adapter as AddressListAdapter).getmData().size
                val bundle = Bundle()
                bundle.putInt("addressType", AllType.ADDRESS_ADD)
                bundle.putParcelable(AddressDetailActivity::class.java.simpleName, bean)
                // The request code ACTIVITY_ADDRESS_DETAIL is the one onActivityResult checks
                // before reloading.
                Res.startActivityForResult(this, bundle, AddressDetailActivity::class.java, AllType.ACTIVITY_ADDRESS_DETAIL)
            }
        }
    }

    /**
     * Only when choosing an address for an order does a tap return the address.
     */
    override fun onItemClick(itemView: View, pos: Int) {
        // The row's tag must be a DataBean; if it is null or another type, the tap does nothing.
        val item = itemView.tag
        if (addressListType == AllType.ACTIVITY_ADDRESS_LIST && item is ReceivAddressVo.DataBean) {
            val bundle = Bundle()
            // The key is the bean class's full name, unlike the simple class name used as the key
            // for the detail screen.
            bundle.putParcelable(ReceivAddressVo.DataBean::class.java.name, item)
            Res.setResult(this, bundle, CheckOrderActivity::class.java, AllType.ACTIVITY_ADDRESS_LIST)
            finish()
        }
    }

    /**
     * Back from adding or editing an address: the list is loaded again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so the list also reloads when the detail screen is cancelled.
        if (requestCode == AllType.ACTIVITY_ADDRESS_DETAIL) {
            presenter.getData()
        }
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        presenter.getData()
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
    }

    /**
     * If no refresh is running, the call is treated as the end of a load-more.
     */
    fun stopRefresh() {
        if (refresh.isRefreshing)
            refresh.finishRefresh()
        else
            refresh.finishLoadmore()
    }

    fun upRecycle(recyclerView: RecyclerView, list: List<ReceivAddressVo.DataBean>) {
        // Copies the list into a new LinkedList, so later changes to the caller's list are not
        // seen.
        upTaskRecycle(recyclerView, LinkedList(list))
    }

    override fun upTaskRecycle(recyclerView: RecyclerView?, linkedList: LinkedList<out Any>?) {
        // Passes the rows on to the base class's three-argument upRecycle with 1 as the last
        // argument.
        upRecycle(recyclerView, linkedList, 1)
    }

    /**
     * 设置成默认地址后，移动默认标记
     */
    fun upCheckBox(dataBean: ReceivAddressVo.DataBean) {
        (rv_address.adapter as AddressListAdapter).setCheckBox(dataBean.itemView)
    }

    override fun shareTaskValue(shareValue: ShareValue?) {
    }
}
