/*
 * Shows a paged list in one of three modes chosen by the "showType" fragment argument, with all
 * loading delegated to ShowMorePresenter. onCreateView binds the views, builds the presenter,
 * calls its initView, keeps the application reference and then calls checkGetPageInfo. The refresh
 * and load-more callbacks work out the mode again on each call and move that mode's own page
 * counter before asking the presenter for a page. Pop and new requests send the application token,
 * while master requests send the masterId read from the arguments.
 */
package com.example.mdmf.parent.second.frgment.showmore;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;

public class ShowMoreFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener {

    @BindView(com.baidu.lbs.R.id.tv_title)
    TextView title;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rc_auditing)
    RecyclerView rcAuditing;
    @BindView(R.id.temporary_const)
    ConstraintLayout temporaryConst;
    @BindView(R.id.toupload)
    TextView toupload;

    private ShowMorePresenter presenter;
    public ParentAppliction appliction;
    /**
     * Each mode keeps its own page counter, and all three share a page size of 10. For example,
     * after a refresh sets popPage to 1, two load-mores request pages 2 and 3.
     */
    public int popPage = 1, newPage = 1, masterPage = 1, pageSize = 10;
    /**
     * Stays empty until getMasterId finds a "masterId" argument, and master requests send whatever
     * value it holds.
     */
    public String masterId = "";
    /**
     * These are the codes isNewShow returns and that onRefresh and onLoadmore switch on.
     */
    public static final int POPSHOW = 0, NEWSHOW = 1, MASTERSHOW = 2;

    @Override
    protected View onCreateView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_auditing, null);
        ButterKnife.bind(this, view);
        // The presenter is built after ButterKnife.bind, so the bound view fields are already set
        // when initView runs.
        presenter = new ShowMorePresenter(this, act, ctx);
        presenter.initView();
        // The application is kept so that refresh and load-more can pass its token to the pop and
        // new requests.
        appliction = (ParentAppliction) act.getApplication();
        presenter.checkGetPageInfo();
        return view;

    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled, and clicks from any other id do nothing.
        switch (v.getId()) {
            case R.id.back:
                popBackStack();
                break;
        }
    }

    /**
     * If the arguments or the key are missing, masterId keeps its previous value and a
     * data-exception toast is shown.
     */
    public void getMasterId() {
        if (bundle != null && bundle.containsKey("masterId")) {
            masterId = bundle.getString("masterId");
        } else {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
        }
    }


    // Maps the "showType" argument to POPSHOW, NEWSHOW or MASTERSHOW; unknown or missing types fall back to POPSHOW.
    public int isNewShow() {
        if (bundle.containsKey("showType")) {
            if ("PopShow".equals(bundle.getString("showType"))) {
                return POPSHOW;
            } else if ("newShow".equals(bundle.getString("showType"))) {
                return NEWSHOW;
            } else if ("MasterShow".equals(bundle.getString("showType"))) {
                // getMasterId runs every time the MasterShow mode is evaluated, so masterId is
                // read again, and a missing id shows the toast again, on every refresh and
                // load-more.
                getMasterId();
                return MASTERSHOW;
            } else {
                return POPSHOW;
            }
        }
        return POPSHOW;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        switch (isNewShow()) {
            case POPSHOW:
                // The counter goes up before the request, so the first load-more after a refresh
                // asks for page 2.
                popPage++;
                presenter.getPopShow(appliction.token, popPage, pageSize);
                break;
            case NEWSHOW:
                newPage++;
                presenter.getNewShow(appliction.token, newPage, pageSize);
                break;
            case MASTERSHOW:
                masterPage++;
                presenter.getMasterShow(masterId, masterPage, pageSize);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        switch (isNewShow()) {
            case POPSHOW:
                // A refresh resets only the current mode's counter and requests page 1 again.
                popPage = 1;
                presenter.getPopShow(appliction.token, popPage, pageSize);
                break;
            case NEWSHOW:
                newPage = 1;
                presenter.getNewShow(appliction.token, newPage, pageSize);
                break;
            case MASTERSHOW:
                masterPage = 1;
                presenter.getMasterShow(masterId, masterPage, pageSize);
                break;
        }
    }
}
