/*
 * Hosts the screen where a user picks a price package from a grid and pays for it in an embedded
 * web page. On creation it binds the views and reads the launch bundle into id, name, dataBean and
 * activityType. It then lets SendDrumstickPresenter build the views and fetch prices, so the
 * bundle must be read before initView runs. Tapping purchase turns the selected grid item into a
 * payment URL that the presenter loads in payWebView. The back button first walks the web view's
 * history before leaving the fragment.
 */
package com.example.mdmf.parent.second.frgment.drummer;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.second.adapter.DrumstickPirceItemAdapter;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tencent.smtt.sdk.WebView;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dto.vo.DrumstickPirce;
import mdmf.example.com.querytool.dto.vo.SpecialAcitivitiesVo;

import java.util.Map;

public class SendDrumstickFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.big_img)
    ImageView bigImg;
    @BindView(R.id.purchase)
    TextView purchase;
    @BindView(R.id.drumstick_list)
    RecyclerView drumstickList;
    @BindView(R.id.drumstick_pay)
    WebView payWebView;
    private SendDrumstickPresenter presenter;
    /**
     * Filled from the bundle's drummerGroupId and drummerUserName; both feed the payment request
     * built in checkEvent.
     */
    public String id = "";
    public String name = "";
    public SpecialAcitivitiesVo.DataBean dataBean = null;
    /**
     * 0 or 1 selects the title and banner image in the presenter's initTab, and it is sent with
     * both the price query and the payment request; it stays 0 when the bundle doesn't set it.
     */
    public int activityType = 0;
    private ParentAppliction appliction;

    @Override
    protected View onCreateView() {
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_send_drumstick, null);
        // Binding must come before the presenter is built, because initView immediately touches
        // these views.
        ButterKnife.bind(this, layout);
        presenter = new SendDrumstickPresenter(this, act, ctx);
        // Runs before initView because initTab and the price request both read activityType.
        getDrummerInfo();
        presenter.initView();
        // Only checkEvent uses this, for the login token, so assigning it after initView is
        // enough.
        appliction = (ParentAppliction) act.getApplication();
        return layout;
    }

    public void getDrummerInfo() {
        // Two bundle shapes are accepted. One is drummerGroupId plus goodDrummer, where
        // activityType comes from the parcelled bean and id and name must be non-empty. The other
        // is drummerGroupId plus an int activityType. Any other shape shows the data-error toast
        // and keeps the defaults; for example, a bundle with only activityType still ends at the
        // toast.
        if (bundle != null && bundle.containsKey("drummerGroupId")) {
            id = bundle.getString("drummerGroupId");
            name = bundle.getString("drummerUserName");
            if (bundle != null && bundle.containsKey("goodDrummer")) {
                dataBean = bundle.getParcelable("goodDrummer");
                if (dataBean != null && !id.isEmpty() && !name.isEmpty()) {
                    activityType = dataBean.getActivityType();
                    return;
                }
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
                return;
            } else if (bundle.containsKey("activityType")) {
                activityType = bundle.getInt("activityType");
                return;
            }
        }
        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
    }

    public void startBaseFragment(BaseFragment fragment) {
        startFragment(fragment);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Back first steps through the payment page's history; it leaves the fragment only
                // when the web view has nowhere to go back to.
                if (payWebView != null && payWebView.canGoBack()) {
                    payWebView.goBack();
                } else {
                    popBackStack();
                }
                break;
        }
    }

    public void popBack() {
        popBackStack();
    }

    @OnClick(R.id.pull_share)
    public void pullShare() {
    }

    @OnClick(R.id.purchase)
    public void checkEvent() {
        DrumstickPirceItemAdapter adapter = (DrumstickPirceItemAdapter) drumstickList.getAdapter();
        // Integer.MAX_VALUE is the adapter's value for no selected item, so a tap with nothing
        // selected does nothing.
        if (adapter.getPosition() != Integer.MAX_VALUE) {
            DrumstickPirce.DataBean drumstickPirce = (DrumstickPirce.DataBean) adapter.getmData().get(adapter.getPosition());
            if (drumstickPirce != null) {
                Map<String, Object> jsp = HttpModel.getDrumstickAliPay(id, name, drumstickPirce.getDrumsticks(), drumstickPirce.getMoney(), appliction.getToken(), activityType);
                String url = HttpModel.getMapJspAssembleInt(jsp, HttpHost.DRUMMER_DRUMSTICKPAY);
                // Missing keys default to 0; the presenter passes these values on to the web
                // page's JavaScript bridge.
                int vcType = bundle.containsKey("vcType") ? bundle.getInt("vcType") : 0;
                int tab = bundle.containsKey("tab") ? bundle.getInt("tab") : 0;
                int position = bundle.containsKey("position") ? bundle.getInt("position") : 0;
                presenter.webView(url, vcType, tab, position);
            } else {
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
            }
        }

    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refetches the price list; the model's observer calls stopRefresh to end the spinner on
        // success or failure.
        presenter.initDrumstickPirce();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
