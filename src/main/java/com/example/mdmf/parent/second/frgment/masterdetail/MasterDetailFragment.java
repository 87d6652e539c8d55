/*
 * Shows one master's profile and a paged course list, and leaves all loading and view filling to
 * MasterDetailPresenter. onCreateView builds the presenter first and, when arguments exist,
 * requests page 1 of courses. It then initialises the view and requests the master data, and the
 * two up methods pass beans back to the same presenter. Pull-to-refresh and load-more share the
 * page counter: refresh resets it to 1 and reloads master and courses, while load-more advances
 * it. Taps on follow, the expandable description and the personal show either call the presenter
 * or open another screen, keyed by the masterId argument.
 */
package com.example.mdmf.parent.second.frgment.masterdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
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
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.frgment.showmore.ShowMoreFragment;
import com.example.mdmf.parent.util.LoginUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import mdmf.example.com.allutil.DPrefUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.querytool.dto.Course;
import mdmf.example.com.querytool.dto.MastersDetailBean;

public class MasterDetailFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener {
    private MasterDetailPresenter masterDetailPresenter;
    @BindView(R.id.title)
    TextView masterTitle;
    @BindView(R.id.rb_follow_number)
    TextView rbFollowNumber;
    @BindView(R.id.rb_follow)
    TextView rbFollow;
    @BindView(R.id.deatil)
    TextView deatil;
    @BindView(R.id.master_deatil)
    TextView masterDeatil;
    @BindView(R.id.course)
    TextView course;
    @BindView(R.id.master_detail_more)
    TextView more;
    @BindView(R.id.rc_course)
    RecyclerView rcCourse;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.master_personal_show)
    ConstraintLayout masterPersonalShow;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.master_head_portrait)
    ImageView masterHeadPortrait;
    /**
     * Application instance whose token follow() reads; it is assigned in onCreateView, so follow()
     * depends on that having run.
     */
    public ParentAppliction appliction;
    /**
     * Stays empty when the fragment has no arguments, and initMaster then receives the empty
     * string.
     */
    public String masterId = "";
    /**
     * True while the description is in its collapsed state; more() flips it on every tap.
     */
    public boolean maxLines = true;
    /**
     * Course page last requested; onCreateView fetches page 1, so the first load-more asks for
     * page 2.
     */
    public int page = 1;
    private int pageSize = 10;
    @BindView(R.id.back)
    ImageButton back;


    @Override
    protected View onCreateView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_masterdetail, null);
        // Any failure during binding or presenter setup is logged and swallowed; the remaining
        // steps are skipped but the inflated view is still returned.
        try {
            // Binding must come first, because masterDeatil and deatil are used further down.
            ButterKnife.bind(this, view);
            masterDetailPresenter = new MasterDetailPresenter(this, act, ctx);
            appliction = (ParentAppliction) act.getApplication();
            if (bundle != null) {
                // Page and size go to the presenter as strings, here "1" and "10"; the token comes
                // from preferences and defaults to an empty string when none is stored.
                masterDetailPresenter.initCourse(bundle.getString("masterId"), DPrefUtil.getString(ctx, "token", ""), "" + page, "" + pageSize);
                masterId = bundle.getString("masterId");
            }
            masterDetailPresenter.initView();
            // Runs even without arguments, in which case masterId is still the empty string.
            masterDetailPresenter.initMaster(masterId);
            // Both description views are made non-clickable here and again after each toggle in
            // more().
            masterDeatil.setClickable(false);
            deatil.setClickable(false);
            deatil.setFocusable(false);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e, Res.getResString(ctx, R.string.initview_exception));
        }
        return view;
    }

    /**
     * Forwards to the presenter, so the fragment itself does no view work with the bean.
     */
    public void upMasterDetailValue(MastersDetailBean mastersDetailBean) {
        masterDetailPresenter.upMasterDetailValue(mastersDetailBean);
    }

    public void upCourseValue(Course course) {
        masterDetailPresenter.upCourseValue(course);
    }

    @Override
    public void onClick(View view) {
        // Title and portrait both open the resume, with the id read from the arguments rather than
        // from the masterId field.
        switch (view.getId()) {
            case R.id.title:
            case R.id.master_head_portrait:
                startMasterResume(bundle.getString("masterId"));
                break;
            case R.id.back:
                popBackStack();
                break;
        }
    }

    /**
     * 更多
     */
    @OnClick(R.id.master_detail_more)
    public void more() {
        // From collapsed to expanded, Integer.MAX_VALUE lifts the line limit; the other branch
        // restores the 4-line limit and the first label.
        if (maxLines) {
            masterDeatil.setMaxLines(Integer.MAX_VALUE);
            maxLines = false;
            more.setText("收起");
        } else {
            masterDeatil.setMaxLines(4);
            maxLines = true;
            more.setText("更多");
        }
        // Re-applied after each toggle, matching the settings made in onCreateView.
        deatil.setClickable(false);
        deatil.setFocusable(false);
        // Asks the refresh layout to redraw after the text height has changed.
        refresh.invalidate();
    }

    //Master个人秀
    @OnClick(R.id.master_personal_show)
    public void personalShow() {
        // Without a masterId argument the tap does nothing.
        if (bundle != null && bundle.containsKey("masterId")) {
            Bundle b = new Bundle();
            b.putString("key", "showMore");
            b.putString("showType", "MasterShow");
            b.putString("masterId", bundle.getString("masterId"));
            ShowMoreFragment showMoreFragment = new ShowMoreFragment();
            showMoreFragment.setBundle(b);
            startFragment(showMoreFragment);
        }
    }


    /**
     * 关注
     */
    @OnClick(R.id.rb_follow)
    public void follow() {
        LoginUtil loginUtil = new LoginUtil(ctx);
        // This local bundle shadows the field, hence this.bundle below. It goes to isLogin and is
        // then reused as the extras for SecondActivity, so anything isLogin writes into it reaches
        // that screen.
        Bundle bundle = new Bundle();
        if (loginUtil.isLogin(bundle)) {
            // The follow request needs the master id, the application token and a code looked up
            // from that same token.
            masterDetailPresenter.initFollow(this.bundle.getString("masterId"), appliction.token, String.valueOf(loginUtil.getDaoCode(appliction.token).getCode()));
        } else {
            Intent intent = new Intent();
            intent.setClass(act, SecondActivity.class);
            intent.putExtras(bundle);
            act.startActivity(intent);
        }
    }


    /**
     * MASTER个人简历
     */
    public void startMasterResume(String masterId) {
        // The key, the host constant and the master id travel to SecondActivity through
        // Res.startActivity.
        Bundle bundle = new Bundle();
        bundle.putString("key", "masterResume");
        bundle.putString("masterResume", HttpHost.MASTERDETIL);
        bundle.putString("masterId", masterId);
        Res.startActivity(act, bundle, SecondActivity.class);
    }


    /**
     * Public path to startFragment for code that holds a reference to this fragment.
     */
    public void startMastDetail(BaseFragment baseFragment) {
        startFragment(baseFragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Incremented before the request, so after the initial load successive load-mores fetch
        // pages 2, 3 and so on.
        page++;
        masterDetailPresenter.initCourse(bundle.getString("masterId"), DPrefUtil.getString(ctx, "token", ""), "" + page, "" + pageSize);

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets paging, then reloads course page 1 together with the master data.
        page = 1;
        masterDetailPresenter.initCourse(bundle.getString("masterId"), DPrefUtil.getString(ctx, "token", ""), "" + page, "" + pageSize);
        masterDetailPresenter.initMaster(masterId);

    }
}
