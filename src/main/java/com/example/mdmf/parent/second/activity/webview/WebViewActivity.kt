/*
 * Hosts a Tencent X5 WebView page with a title bar, a pull-to-refresh wrapper and a two-column
 * grid of mall items, and routes taps from them to other screens. onCreate builds the
 * WebViewPresenter and passes it the intent extras. Methods such as initWebView, setTitle,
 * setConstVisible, initRecycle, upMallList and startCheckOrder are not called inside this class;
 * they are entry points for outside callers. The share icon's tag carries the current ShareValue:
 * shareTaskValue writes it and onClick reads it. Views are looked up by id on every use, so the
 * layout must be set before any of these methods run.
 */
package com.example.mdmf.parent.second.activity.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.example.mdmf.parent.AllType
import com.example.mdmf.parent.ParentAppliction
import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseRecyclerAdapter
import com.example.mdmf.parent.base.BaseTaskActivity
import com.example.mdmf.parent.home.adapter.MallAdapter
import com.example.mdmf.parent.http.HttpHost
import com.example.mdmf.parent.second.SecondActivity
import com.example.mdmf.parent.second.activity.order.check.entity.CheckOrderActivity
import com.example.mdmf.parent.second.activity.order.check.fictitious.FicitiousOrderActivity
import com.example.mdmf.parent.util.LoginUtil
import com.example.mdmf.parent.util.MallGridSpacesItemMiddleDecoration
import com.example.mdmf.parent.util.ShareUtil
import com.orhanobut.logger.Logger
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import java.util.LinkedList

import mdmf.example.com.allutil.Res
import mdmf.example.com.allutil.TextUtil
import mdmf.example.com.querytool.dto.ShareValue
import mdmf.example.com.querytool.dto.vo.MallCommodityVo
import mdmf.example.com.querytool.dto.vo.MallListVo

class WebViewActivity : BaseTaskActivity(), View.OnClickListener, OnRefreshLoadmoreListener {
    override fun getContextViewId(): Int {
        return R.id.mall_detail_activity
    }

    /**
     * Created first in onCreate; initWebView and initRecycle pass it on, so they must not run
     * before onCreate.
     */
    lateinit var presneter: WebViewPresenter
    lateinit var application: ParentAppliction

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        // Any setup failure is logged instead of crashing; a null intent or extras throws at the
        // !!, and initDate is then skipped.
        try {
            presneter = WebViewPresenter(this, ctx)
            application = getApplication() as ParentAppliction
            application.addActivity(this)
            initView()
            presneter.initDate(intent!!.extras)
        } catch (ex: Exception) {
            ex.printStackTrace()
            Logger.e(ex, Res.getResString(ctx, R.string.initview_exception))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked, not requestCode, so any returning activity that sets
        // this code reloads presenter.webUrl.
        if (resultCode == AllType.RECHARGE_IDENTMECHANISM) {
            findViewById<WebView>(R.id.webview).loadUrl(presneter.webUrl)
        }
    }

    override fun onClick(v: View?) {
        try {
            // The branches compare against the ids of freshly found views, which equal
            // R.id.tab_back and R.id.share. If no ShareValue has been stored yet, the share branch
            // throws at the !! and the click is only logged.
            when (v!!.id) {
                findViewById<ImageButton>(R.id.tab_back).id -> popBackStack()
                findViewById<ImageView>(R.id.share).id -> ShareUtil.getInstance().set(ctx, this).share(findViewById<ImageView>(R.id.share).tag!! as ShareValue)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Logger.e(ex, Res.getResString(ctx, R.string.onclick_exception))
        }
    }

    /**
     * Stores the payload on the share icon so onClick can read it later; a newer call replaces the
     * older value.
     */
    override fun shareTaskValue(shareValue: ShareValue) {
        findViewById<ImageView>(R.id.share).tag = shareValue
    }

    fun initView() {
        try {
            initTab()
            setOnclick()
            initRefreshLayout(findViewById<SmartRefreshLayout>(R.id.refresh), this, false, false)
        } catch (ex: Exception) {
            ex.printStackTrace()
            Logger.e(ex, Res.getResString(ctx, R.string.view_exception))
        }
    }

    /**
     * This also hides the share icon, so a caller that wants sharing must call setshareVisibility
     * afterwards.
     */
    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<ImageView>(R.id.share).visibility = View.GONE
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE.
     */
    fun setshareVisibility(viewType: Int) {
        findViewById<ImageView>(R.id.share).visibility = viewType
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
    }

    /**
     * Reloads the page the WebView currently shows, not the start URL, and ends the spinner at
     * once rather than when the page finishes.
     */
    override fun onRefresh(refreshlayout: RefreshLayout?) {
        findViewById<WebView>(R.id.webview).loadUrl(findViewById<WebView>(R.id.webview).url)
        stopRefresh()
    }

    fun setOnclick() {
        findViewById<ImageButton>(R.id.tab_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.share).setOnClickListener(this)
    }

    /**
     * Restores the normal state: title, back and share are shown, the web panel is visible and the
     * not-found panel hidden; setConstVisible does the reverse.
     */
    fun initTab() {
        findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_title).setTextColor(Res.getResColor(ctx, R.color.view_color_item_title))
        findViewById<ImageButton>(R.id.tab_back).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.share).visibility = View.VISIBLE
        findViewById<View>(R.id.const_no_nexistent).visibility = View.GONE
        findViewById<View>(R.id.const_webview).visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // The X5 WebView is told about resume and pause together with the activity.
        findViewById<WebView>(R.id.webview).onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<WebView>(R.id.webview).onPause()
    }

    fun initWebView(url: String) {
        WebView.getCrashExtraMessage(application.applicationContext)
        val webSettings = findViewById<WebView>(R.id.webview).settings
        //设置支持JavaScript
        webSettings.javaScriptEnabled = true
        //允许加载网络图片
        webSettings.blockNetworkImage = false
        //设置字符编码
        webSettings.defaultTextEncodingName = "utf-8"
        //不使用缓存
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Page scripts can call JsInterFace methods as window.AndroidWebView.
        findViewById<WebView>(R.id.webview).addJavascriptInterface(JsInterFace(ctx, this, presneter, presneter.getProObserver()), "AndroidWebView")

        // The scheme, host and port of the first URL decide which later links stay inside this
        // WebView.
        val startUri = Uri.parse(url)
        findViewById<WebView>(R.id.webview).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                val target = Uri.parse(url ?: "")
                // Example: the start URL is https on host A with no port, so its port reads -1. An
                // https link on host A stays here. A link on host B, a tel: link, or a link
                // written with an explicit :443 (443 is not -1) goes to an outside app.
                if (target.scheme.equals(startUri.scheme, ignoreCase = true)
                        && target.host.equals(startUri.host, ignoreCase = true)
                        && target.port == startUri.port) {
                    view!!.loadUrl(url)
                } else {
                    try {
                        // If no installed app can open the link, the exception is only printed and
                        // the tap does nothing.
                        startActivity(Intent(Intent.ACTION_VIEW, target))
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                // Returning true for every URL means the WebView never navigates by itself; every
                // link goes through the branches above.
                return true
            }

            // Load errors are only logged; this does not show the not-found panel.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                val out = "网页加载失败"
                Log.i("打印日志", out)
            }
        }
        findViewById<WebView>(R.id.webview).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                try {
                    findViewById<ProgressBar>(R.id.progressBar).progress = newProgress
                    // At 100 the bar is hidden, and nothing in this class makes it visible again,
                    // so later loads show no progress.
                    if (newProgress == 100) {
                        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                        val out = "加载完成"
                        Log.i("打印日志", out)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }
        }
        findViewById<WebView>(R.id.webview).loadUrl(url)
    }

    /**
     * When logged in, vo is stored as "commdityVo". A sub of 1 opens CheckOrderActivity, a sub of
     * 0 opens FicitiousOrderActivity, and any other value opens nothing. When not logged in,
     * SecondActivity opens with the bundle that was given to isLogin.
     */
    fun startCheckOrder(vo: MallCommodityVo) {
        var isLoginUtil = LoginUtil(this)
        var bundle = Bundle()
        when (isLoginUtil.isLogin(bundle)) {
            true -> {
                bundle.putParcelable("commdityVo", vo)
                when {
                    vo.sub == 1 -> Res.startActivity(this, bundle, CheckOrderActivity::class.java)
                    vo.sub == 0 -> Res.startActivity(this, bundle, FicitiousOrderActivity::class.java)
                }
            }
            false -> {
                Res.startActivity(this, bundle, SecondActivity::class.java)
            }
        }
    }


    /**
     * Ends whichever state is active; when no refresh is running it calls finishLoadmore, even if
     * no load-more was started.
     */
    fun stopRefresh() {
        when {
            findViewById<SmartRefreshLayout>(R.id.refresh).isRefreshing -> findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            else -> findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadmore()
        }
    }

    fun initRecycle(recyclerView: RecyclerView) {
        // Two columns, with the same spacing used horizontally and vertically.
        var layoutManager = GridLayoutManager(ctx, 2)
        recyclerView.layoutManager = layoutManager
        // Nested scrolling is off, so the grid does not scroll separately inside its parent.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.setHasFixedSize(false)
        var horizontalSpacing = ctx.resources.getDimensionPixelSize(R.dimen.margin_size_1_5)
        recyclerView.addItemDecoration(MallGridSpacesItemMiddleDecoration(horizontalSpacing, horizontalSpacing))
        // The adapter starts with an empty list; items arrive later through upMallList.
        var mAdapter: MallAdapter<MallListVo.DataBean>? = MallAdapter<MallListVo.DataBean>(ctx, this, LinkedList(), presneter, "10054")
        recyclerView.adapter = mAdapter
        mAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(itemView: View, pos: Int) {
                try {
                    if (itemView.tag != null && itemView.tag is MallListVo.DataBean) {
                        var bundle = Bundle()
                        var goodsBean = (itemView.tag as MallListVo.DataBean)
                        // An item missing courseId or masterId opens another WebViewActivity for
                        // the commodity detail. An item with both opens SecondActivity on the
                        // course page with the two ids. Clicks whose tag is not a
                        // MallListVo.DataBean are ignored.
                        if (("" == TextUtil.getNullStr(goodsBean.courseId)) || ("" == TextUtil.getNullStr(goodsBean.masterId))) {
                            bundle.putParcelable(MallListVo::class.java.name, goodsBean)
                            bundle.putString("commdityDetail", HttpHost.MALL_COMMODITYDETAIL)
                            Res.startActivity(this@WebViewActivity, bundle, WebViewActivity::class.java)
                        } else {
                            bundle.putString("key", "courseDeta")
                            bundle.putString("courseDeta", HttpHost.CURCONE)
                            bundle.putString("courseId", goodsBean.courseId)
                            bundle.putString("masterId", goodsBean.masterId)
                            Res.startActivity(this@WebViewActivity, bundle, SecondActivity::class.java)
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        })
    }

    fun setConstVisible() {
        findViewById<View>(R.id.const_webview).visibility = View.GONE
        findViewById<View>(R.id.const_no_nexistent).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.share).visibility = View.GONE
    }

    /**
     * initRecycle must have run on rv_mall_list first; otherwise the !! in upTaskRecycle throws.
     */
    fun upMallList(listDate: LinkedList<MallListVo.DataBean>) {
        upTaskRecycle(findViewById<RecyclerView>(R.id.rv_mall_list), listDate)
    }

    /**
     * Replaces the adapter's whole data set and redraws every row; an adapter that is not a
     * MallAdapter leaves the list unchanged.
     */
    override fun upTaskRecycle(recyclerView: RecyclerView?, linkedList: LinkedList<out Any>?) {
        var adapter = recyclerView!!.adapter!!
        if (adapter is MallAdapter<*>) {
            @Suppress("UNCHECKED_CAST")
            (adapter as MallAdapter<Any>).setmData(linkedList as List<Any>?)
            adapter.notifyDataSetChanged()
        }
    }

}
