/*
 * A search screen whose hint text and extra state depend on what the fragment's bundle carries.
 * onCreateView binds the views, runs checkType to read the search type, drummer-pack object and
 * activity type, and then builds a SearchPresenter. Each onResume re-shows the clear icon if text
 * remains and asks the presenter to refresh the history. The clear and back buttons are wired
 * through @OnClick. Back hands agentOb to SecondActivity, hides the keyboard and pops the stack.
 * getTambourine and checkIdentMechanism let other code forward the drummer pack and test for a
 * "selectionMechanism" entry.
 */
package com.example.mdmf.parent.second.frgment.search;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.second.SecondActivity;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dto.SearchBean;
import mdmf.example.com.querytool.dto.vo.SpecialAcitivitiesVo;

/**
 * 搜索界面
 */

public class SearchFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set at the end of onCreateView from the hosting activity's application.
     */
    ParentAppliction appliction;
    SearchPresenter searchPresenter;
    /**
     * 返回上一层
     */
    @BindView(R.id.back)
    ImageButton back;
    /**
     * 搜索的条件
     */
    @BindView(R.id.ed)
    EditText ed;
    /**
     * 清空编辑
     */
    @BindView(R.id.clear_ed)
    ImageView clearEd;
    /**
     * 搜索
     */
    @BindView(R.id.search)
    ImageView search;
    /**
     * 历史纪录
     */
    @BindView(R.id.history)
    RecyclerView history;
    /**
     * 结果
     */
    @BindView(R.id.result)
    RecyclerView result;
    @BindView(R.id.search_const)
    ConstraintLayout searchConst;
    //用于接收搜索类型的标识
    public int type = 0;
    /**
     * Passed to SecondActivity.setDrummerFragmentTag when back is pressed.
     */
    SearchBean agentOb;//代理人bean对象
    //传入的活动类型
    public int activityType = 0;
    //传入的鼓手包对象
    public SpecialAcitivitiesVo.DataBean dataBean = null;

    @Override
    protected View onCreateView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_search, null);
        ButterKnife.bind(this, view);
        // checkType runs before the presenter is built, so type, activityType and dataBean already
        // hold bundle values when the presenter exists.
        checkType();
        searchPresenter = new SearchPresenter(this, act, ctx);
        searchPresenter.initView();
        appliction = (ParentAppliction) act.getApplication();
        return view;
    }

    /**
     * 判断搜索类型
     */
    public void checkType() {
        // Types 0, 1, 2, 3 and 5 each get their own hint; 4 or any other value keeps the layout's
        // hint while still being stored in type.
        if (bundle.containsKey("searchType")) {
            type = bundle.getInt("searchType");
            if (type == 0) {//联盟
                ed.setHint(Res.getResString(ctx, R.string.default_two_rbhint));
            } else if (type == 1) {//联赛
                ed.setHint(Res.getResString(ctx, R.string.flexble_search_rbhint));
            } else if (type == 2) {//玩家鼓
                ed.setHint(Res.getResString(ctx, R.string.drummer_search_player_rbhint));
            } else if (type == 3) {//机构
                ed.setHint(Res.getResString(ctx, R.string.drummer_search_mechan_rbhint));
            } else if (type == 5) {//商城
                //商品的搜索
                ed.setHint(Res.getResString(ctx, R.string.mall_search_hint));
            }
        }
        //传入的鼓手包优先决定活动类型
        if ((bundle != null) && bundle.containsKey("goodDrummer")) {
            dataBean = (SpecialAcitivitiesVo.DataBean) bundle.getParcelable("goodDrummer");
            if (dataBean != null) {
                activityType = dataBean.getActivityType();
                return;
            } else {
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
            }
        }
        /**读取传入的活动类型**/
        if (bundle.containsKey("activityType")) {
            activityType = bundle.getInt("activityType");
        }
    }

    /**
     * 将所选的鼓手对象放入要传递的bundle
     *
     * @param rankingBundle
     * @return
     */
    public Bundle getTambourine(Bundle rankingBundle) {
        // Puts the drummer pack into the caller's bundle and returns that same bundle. If dataBean
        // is unset, it is re-read from this fragment's bundle first; if neither is present,
        // rankingBundle comes back unchanged.
        if (dataBean != null) {
            rankingBundle.putParcelable("goodDrummer", dataBean);
        } else {
            if (bundle != null && bundle.containsKey("goodDrummer")) {
                dataBean = (SpecialAcitivitiesVo.DataBean) bundle.getParcelable("goodDrummer");
                rankingBundle.putParcelable("goodDrummer", dataBean);
            }
        }
        return rankingBundle;
    }

    public boolean checkIdentMechanism() {
        // Only the presence of the key counts; its value is never read.
        return bundle.containsKey("selectionMechanism") ? true : false;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Restores the clear icon when text is still present on return to this screen; clear() is
        // what hides it again.
        if (ed.getText().toString().length() > 0) {
            clearEd.setVisibility(View.VISIBLE);
        }
        //更新历史纪录
        searchPresenter.upHistory();
    }


    public void startBaseFragment(BaseFragment to) {
        startFragment(to);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Empties the query and hides the icon together, so the icon never shows next to an empty
     * field after clearing.
     */
    @OnClick(R.id.clear_ed)
    public void clear() {
        ed.setText("");
        clearEd.setVisibility(View.GONE);

    }

    @OnClick(R.id.back)
    public void back() {

        // Only a SecondActivity host receives agentOb; with any other activity the fragment just
        // hides the keyboard and pops.
        if(act instanceof SecondActivity){
            SecondActivity second = (SecondActivity) act;
            second.setDrummerFragmentTag(agentOb);
        }
        baseHideKeyBoard(ed);
        popBackStack();
    }


}
