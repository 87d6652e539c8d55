/*
 * Shows a detail screen for one master: a header with portrait, name, follow count and intro, plus
 * a list of that master's courses. The fragment only inflates and binds the views, then hands the
 * work to CourseDetailPresenter, which sets up the title bar and starts two requests keyed by the
 * "masterId" string in the fragment's bundle. When results arrive, the presenter calls
 * upMasterDetailValue and upCourseValue here, which forward straight back into the presenter on
 * the main thread.
 */
package com.example.mdmf.parent.second.frgment.coursedetail;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;

import java.util.LinkedList;

import mdmf.example.com.querytool.dto.CoursesBean;
import mdmf.example.com.querytool.dto.MastersDetailBean;

public class CourseDetailFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.master_head_portrait)
    ImageView masterHeadPortrait;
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
    @BindView(R.id.rc_course)
    RecyclerView rcCourse;
    /**
     * Created in onCreateView and null until then, so the two up... methods must not run before
     * the view is created.
     */
    private CourseDetailPresenter masterDetailPresenter;

    @Override
    protected View onCreateView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_masterdetail, null);
        // Binding must come before the presenter is built, because initView writes to the title
        // and back fields directly and they are null until bound.
        ButterKnife.bind(this, view);
        masterDetailPresenter = new CourseDetailPresenter(this, act, ctx);
        masterDetailPresenter.initView();
        // The bundle must hold "masterId"; its value becomes the request parameter for both the
        // detail call and the course call.
        masterDetailPresenter.initHttpPage(bundle.getString("masterId"));
        return view;
    }


    @Override
    protected boolean translucentFull() {
        return false;
    }

    public void upMasterDetailValue(MastersDetailBean detailBean) {
        masterDetailPresenter.upMasterDetailValue(detailBean);
    }

    public void upCourseValue(LinkedList<CoursesBean> coursesBean){
        masterDetailPresenter.upCourseValue(coursesBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The presenter's initTab registers this listener on the back button alone, so other
            // ids reach no case and nothing happens.
            case R.id.back://返回按钮
                popBackStack();
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
