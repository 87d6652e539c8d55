/*
 * Shows a list of masters with a side index bar, floating section titles and a search box. The
 * view fields are filled by the binding class, and the presenter created in onCreateView fills the
 * public list, adapter and decoration fields. initDatas dereferences mBodyDatas, mSourceDatas,
 * mAdapter, mHeaderAdapter and mDecoration, so it only works after the presenter has assigned
 * them. A tapped master is stored in masterDetaVo, and back() hands it to SecondActivity before
 * leaving.
 */
package com.example.mdmf.parent.second.frgment.masterList;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.adapter.HeaderRecyclerAndFooterWrapperAdapter;
import com.example.mdmf.parent.second.adapter.ShowMasterAdapter;
import com.example.mdmf.parent.second.model.MeituanHeaderBean;
import com.example.mdmf.parent.second.model.MeituanTopHeaderBean;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.List;

import mdmf.example.com.querytool.dto.vo.ShowMasterDetaVo;

public class MasterListFragment extends BaseFragment implements View.OnClickListener {
    @BindView(com.baidu.lbs.R.id.tv_title)
    TextView title;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;//HintTextView
    /**
     * Not bound from the layout; the presenter assigns it while adding it to rv, and initDatas
     * then gives it the combined data list.
     */
    public SuspensionDecoration mDecoration;//用于绘制悬浮栏
    @BindView(R.id.search_const)
    ConstraintLayout searchConst;
    @BindView(R.id.result)
    RecyclerView result;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.clear_ed)
    ImageView clearEd;
    @BindView(R.id.ed)
    EditText ed;
    public MeituanTopHeaderBean cityBean;
    public List<BaseIndexPinyinBean> mSourceDatas;
    public List<ShowMasterDetaVo> mBodyDatas;
    public List<MeituanHeaderBean> mHeaderDatas;
    public ShowMasterAdapter mAdapter;
    public HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    /**
     * Set by the presenter's click listeners on either list just before they call back(); it stays
     * null if the screen is left any other way.
     */
    ShowMasterDetaVo masterDetaVo;
    public ParentAppliction appliction;
    private MasterListPresenter locationCityPresenter;

    @Override
    protected View onCreateView() {
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_meituan, null);
        // Binding must come before the presenter is built, because initView reads title, back, rv,
        // ed and the other bound views at once.
        ButterKnife.bind(this, layout);
        appliction = (ParentAppliction) act.getApplication();
        locationCityPresenter = new MasterListPresenter(this, act, ctx);
        //初始化页面信息
        locationCityPresenter.initView();
        return layout;
    }

    //重新排序，并刷新数据
    public void initDatas() {
        //重新排序
        indexBar.getDataHelper().sortSourceDatas(mBodyDatas);
        //刷新数据
        mAdapter.setDatas(mBodyDatas);
        // The wrapper is notified rather than mAdapter so the header rows and the body rows are
        // laid out together.
        mHeaderAdapter.notifyDataSetChanged();
        // Each call appends mBodyDatas again, so mSourceDatas is expected to hold only header
        // entries beforehand.
        mSourceDatas.addAll(mBodyDatas);
        indexBar.setmSourceDatas(mSourceDatas)//设置数据
                .invalidate();
        mDecoration.setmDatas(mSourceDatas);
    }

    @OnClick(R.id.clear_ed)
    public void clearEd() {
        // The presenter's TextWatcher sees the empty text, hides the result list and this button,
        // and shows the full list again.
        ed.setText("");
    }

    @Override
    public void onClick(View view) {
        // Only the back button routes here, wired in the presenter's initTab; this path leaves
        // without handing any master to the activity.
        switch (view.getId()) {
            case R.id.back:
                popBackStack();
                break;
        }
    }

    /**
     * Both item-click paths end here; the chosen master is passed on only when the host is a
     * SecondActivity, and the fragment is popped either way.
     */
    public void back() {
        if (act instanceof SecondActivity) {
            SecondActivity secondActivity = (SecondActivity) act;
            secondActivity.setDrummerFragmentTag(masterDetaVo);
        }
        popBackStack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
