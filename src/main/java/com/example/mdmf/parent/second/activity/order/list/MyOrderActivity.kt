/*
 * Shows the user's mall orders in four tabs, each page a RecyclerView that starts empty and is
 * filled through MyOrderPresenter, with pull-to-refresh and load-more acting on the selected tab.
 * onCreate builds the presenter and the page map first, then initView wires the title bar, the
 * tabs and pager, and the refresh layout, and finally asks for the first tab's data. Tapping an
 * order opens OrderDetailActivity and posts a sticky CancelMessage carrying the order and its
 * adapter. A type-1 CancelMessage received back while the screen is started either updates that
 * order in place or removes it from the list.
 */
package com.example.mdmf.parent.second.activity.order.list

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View

import com.example.mdmf.parent.ParentAppliction
import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseFragment
import com.example.mdmf.parent.base.BaseRecyclerAdapter
import com.example.mdmf.parent.base.BaseTaskActivity
import com.example.mdmf.parent.home.adapter.PagerIndex
import com.example.mdmf.parent.second.activity.order.CancelMessage
import com.example.mdmf.parent.second.activity.order.detail.OrderDetailActivity
import com.example.mdmf.parent.second.adapter.MyOrderAdapter
import com.example.mdmf.parent.second.adapter.MyOrderPageAdapter
import com.example.mdmf.parent.util.RecycleViewDivider
import com.orhanobut.logger.Logger
import com.qmuiteam.qmui.widget.QMUITabSegment
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

import java.util.LinkedHashMap
import java.util.LinkedList

import kotlinx.android.synthetic.main.fragment_myorder.*

import mdmf.example.com.allutil.Res
import mdmf.example.com.allutil.ToastUtil
import mdmf.example.com.querytool.dto.ShareValue
import mdmf.example.com.querytool.dto.vo.MallOrderVo
import mdmf.example.com.querytool.dto.vo.MyOrderViewVo

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyOrderActivity:BaseTaskActivity(),View.OnClickListener, OnRefreshLoadmoreListener,ViewPager.OnPageChangeListener
        , BaseRecyclerAdapter.OnItemClickListener {





    override fun getContextViewId(): Int {
        return R.id.myorder_activity
    }



    override fun shareTaskValue(shareValue: ShareValue?) {
        TODO("not implemented")
    }


    lateinit var presenter: MyOrderPresenter
    lateinit var recyclerArray: LinkedHashMap<PagerIndex, Any>

    var isPlay = false
    var isPause = false
    lateinit var application: ParentAppliction
    // Reads the lateinit field, so it throws if used before onCreate has assigned it.
    val application_2: ParentAppliction get() = application


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_myorder)
        try {
            // The presenter and the map must exist before initView, because initQMUITab fills
            // recyclerArray and calls the presenter; touching either lateinit earlier throws.
            presenter = MyOrderPresenter(this, ctx)
            recyclerArray = LinkedHashMap<PagerIndex, Any>()
            presenter.initView()
            application = (getApplication() ?: throw TypeCastException("null cannot be cast to non-null type com.example.mdmf.parent.ParentAppliction")) as ParentAppliction
            initView()
        } catch (ex: Exception) {
            ex.printStackTrace()
            Logger.e(ex, Res.getResString(ctx, R.string.initview_exception))
        }
    }


    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // The tab index, not the pager index, picks which list gets more items; setupWithViewPager
        // keeps the two equal.
        presenter.checkShowTypeLoadmore(order_type_tabs!!.selectedIndex)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {

        presenter.checkShowTypeRefresh(order_type_tabs!!.selectedIndex, true)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Swiping or tapping a tab reloads that page with false, while pull-to-refresh passes
        // true.
        presenter.checkShowTypeRefresh(position, false)
    }

    override fun upTaskRecycle(recyclerView: RecyclerView?, linkedList: LinkedList<out Any>?) {

    }

    override fun onItemClick(itemView: View?, pos: Int) {
        try {



            // The map is keyed by PagerIndex, so the pager position is converted before lookup; a
            // missing key gives null and falls to the toast branch.
            val recyclerView = recyclerArray[PagerIndex.getPagerFromPositon(order_pager!!.currentItem)]
            if (recyclerView is RecyclerView) {



                val bundle = Bundle()
                // The tapped row's tag must hold a MallOrderVo.DataBean; a null or other tag
                // throws and is swallowed by the catch below, so nothing opens.
                bundle.putParcelable(MallOrderVo.DataBean::class.java.name, (itemView!!.tag
                        ?: throw TypeCastException("null cannot be cast to non-null type mdmf.example.com.querytool.dto.vo.MallOrderVo.DataBean")) as MallOrderVo.DataBean as Parcelable)
                // Type 2 carries the order together with this page's adapter, so the adapter
                // reaches code that handles the message later without a reference to this
                // activity.
                EventBus.getDefault()
                        .postSticky(CancelMessage(2, itemView.tag as MallOrderVo.DataBean, recyclerView.adapter))


                Res.startActivity(this, bundle, OrderDetailActivity::class.java)

            } else {
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }




    }


    override fun onClick(view: View) {
        when (view.id) {
            // The back button is the only view registered here, so other ids do nothing.
            tab_back!!.id -> {
                popBackStack()
            }
        }
    }


    /**
     * 初始化
     */
    fun initView() {
        try {
            initTab()


            setOnclick()

            initQMUITab()
            initRefreshLayout()

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * 初始化顶部
     */
    fun initTab() {
        tv_title!!.visibility = View.VISIBLE
        tv_title!!.setTextColor(Res.getResColor(ctx!!, R.color.view_color_item_title))
        tv_title!!.text = Res.getResString(ctx, R.string.default_order)
        tab_back!!.visibility = View.VISIBLE


    }



    fun setOnclick() {
        tab_back.setOnClickListener(this)

    }

    fun startBaseFragment(baseFragment: BaseFragment) {
        startFragment(baseFragment)
    }


    fun initQMUITab() {


        val allStatus = intArrayOf(R.string.myorder_all
                , R.string.myorder_pending_payment
                , R.string.myorder_pending_delivery
                , R.string.myorder_already_shipped)


        // Tab order follows allStatus, and each tab gets its own RecyclerView stored in
        // recyclerArray under the PagerIndex for that position.
        allStatus.forEachIndexed { index, currentStatus ->
            val tab = QMUITabSegment.Tab(
                    ContextCompat.getDrawable(ctx!!, R.drawable.whit),
                    ContextCompat.getDrawable(ctx!!, R.drawable.img_hengxian),
                    Res.getResString(ctx, currentStatus),
                    false
            )

            tab.setTextColor(Res.getResColor(ctx!!, R.color.str_color_39c)
                    , Res.getResColor(ctx!!, R.color.str_color_e45))
            tab.setTextSize(Res.getResDimen(ctx!!, R.dimen.str_size_14).toInt())
            order_type_tabs.addTab(tab)


            val index = PagerIndex.getPagerFromPositon(index)

            // LinkedHashMap keeps insertion order, so the pager adapter sees pages in the same
            // order as the tabs.
            recyclerArray.put(index, initRecycler(index))
        }

        val pageAdapter = MyOrderPageAdapter(ctx!!, recyclerArray)

        order_pager!!.adapter = pageAdapter
        order_pager.addOnPageChangeListener(this)

        order_type_tabs.setMode(1)
        // False keeps the tabs added above instead of taking titles from the pager adapter, so the
        // pager needs the same number of pages as there are tabs.
        order_type_tabs.setupWithViewPager(order_pager, false)

        order_pager.currentItem = 0
        order_type_tabs.selectTab(0)
        // Starts the first load by hand for page 0.
        presenter.checkShowTypeRefresh(0, false)

    }


    /**
     * 初始化Recycle
     */
    fun initRecycler(index: PagerIndex): RecyclerView {

        val recyclerView = LayoutInflater.from(ctx).inflate(R.layout.recyclerview, null) as RecyclerView


        val myorderVo = MyOrderViewVo()
        // The tag records which tab this list belongs to, so code holding only the view can tell
        // its tab.
        myorderVo.sortType = PagerIndex.getPositonFromIndex(index)
        myorderVo.position = PagerIndex.getPositonFromIndex(index)

        recyclerView.tag = myorderVo
        val margin = ctx!!.resources.getDimensionPixelSize(R.dimen.margin_size_10)

        val linearLayoutManager = LinearLayoutManager(ctx)

        // Draws a 10dp gray gap between order rows.
        recyclerView.addItemDecoration(RecycleViewDivider(ctx, LinearLayoutManager.HORIZONTAL, margin, Res.getResColor(ctx!!, R.color.bg_gray_f2f)))
        recyclerView.isNestedScrollingEnabled = true
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.setHasFixedSize(false)

        // Each page starts with an empty list that the adapter holds until the presenter fills it.
        val linkedList = LinkedList<MallOrderVo.DataBean>()
        val adapter = MyOrderAdapter(ctx, linkedList, this)
        adapter.setOnItemClickListener(this)
        recyclerView.adapter = adapter

        return recyclerView
    }


    fun stopRefresh() {
        // If the header is not refreshing, the call is taken to end a load-more, so only one of
        // the two indicators is finished per call.
        if (refresh.isRefreshing)
            refresh.finishRefresh()
        else
            refresh.finishLoadmore()
    }

    /**
     * 下拉刷新初始化
     */
    fun initRefreshLayout() {
        refresh.setOnRefreshLoadmoreListener(this)
        refresh.setRefreshHeader(ClassicsHeader(ctx))
        refresh.setRefreshFooter(ClassicsFooter(ctx))
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop means events come only while the
        // screen is visible. A sticky message posted meanwhile, such as from the detail screen, is
        // delivered on the next onStart.
        EventBus.getDefault().register(this)

    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun cancelOrderEvent(cancelMessage: CancelMessage) {

        // This also receives the type-2 message posted by onItemClick, which it ignores, so only
        // type 1 changes the lists.
        if (cancelMessage.type == 1) {
            if (cancelMessage.bean == null || cancelMessage.adapter == null) {
                ToastUtil.getInstance().showCenterMessage(ctx!!, Res.getResString(ctx, R.string.data_exception))
            }else{
             val position=   order_pager.currentItem
                // Page 0 lists every order, so a cancelled order stays there and is only redrawn;
                // the other tabs filter by status, so the order is removed from them.
                if(position==0){
                    upItem(cancelMessage.bean as MallOrderVo.DataBean,cancelMessage.adapter as MyOrderAdapter)
                }else{
                    removeItem(cancelMessage.bean as MallOrderVo.DataBean,cancelMessage.adapter as MyOrderAdapter)
                }
            }
        }
    }


    fun removeItem(bean: MallOrderVo.DataBean, adapter:MyOrderAdapter){

      // Removal is by equality on the bean, so it works only if the adapter's list holds an equal
      // object; otherwise nothing is removed.
      adapter.getmData().remove(bean)
        adapter.notifyDataSetChanged()
    }

    fun upItem(bean: MallOrderVo.DataBean, adapter: MyOrderAdapter){
        // Sets the order's status code to 5 before redrawing the row that the bean links to
        // through itemView.
        bean.orderType = 5
       val view =bean.itemView
        adapter.upView(view,bean)
        adapter.notifyDataSetChanged()
    }

}
