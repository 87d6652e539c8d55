/*
 * Hosts the institution identification form: it inflates the layout, binds views through
 * ButterKnife and hands the work to an IdentMechanismPresenter built from this fragment, the
 * activity and the context. User edits arrive through two callbacks, onClick(String, View) and
 * onAddressChange. Each stores the new value in the public str field, with onAddressChange also
 * setting postion, and then calls presenter.uploadStr. The next button submits the adapter's item
 * list. The fragment also offers navigation helpers and keyboard hiding, and it unregisters the
 * presenter in onDestroy.
 */
package com.example.mdmf.parent.second.frgment.identMechanism;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.interfaces.CommentOnclickListener;
import com.example.mdmf.parent.second.adapter.IdentItemAdapter;
import com.example.mdmf.parent.second.frgment.registerandlogin.RegisterAndLoginFragment;

import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dto.SearchBean;

import xzh.com.addresswheel_master.view.listener.OnAddressChangeListener;

public class IdentMechanismFragment extends BaseFragment implements View.OnClickListener, CommentOnclickListener, OnAddressChangeListener {
    private IdentMechanismPresenter presenter;
    @BindView(R.id.ident_mechanism_location)
    TextView identMechanismLocation;
    @BindView(R.id.re_ident)
    public RecyclerView reIdent;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.ident_scroll)
    ScrollView identScroll;
    @BindView(R.id.ido)
    TextView iDo;
    @BindView(R.id.temporary_black)
    TextView temporaryBlack;
    /**
     * Holds the last value received from an edit callback; it is overwritten before every
     * presenter.uploadStr call.
     */
    public String str = "";
    public ParentAppliction appliction;
    /**
     * Index of the item being edited; the value 3 triggers the value check in onClick, and
     * onAddressChange sets it to 5.
     */
    public int postion;
    /**
     * Chooses what the back button does: true finishes the whole activity, false pops this
     * fragment off the back stack. It is reset to false every time the view is created.
     */
    public boolean isOut = false;

    @Override
    protected View onCreateView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ident_mechanism, null);
        // Binding happens before the presenter is created, so the annotated view fields are
        // already set when presenter.initView runs.
        ButterKnife.bind(this, view);
        isOut = false;
        presenter = new IdentMechanismPresenter(this,act,ctx);
        appliction = (ParentAppliction) act.getApplication();
        presenter.initView();
        next.setClickable(true);
        return view;
    }

    /**
     * 获取机构信息
     */
    public void getMechainism() {
        // If the key is absent from a non-null bundle, bean is null and is still passed to the
        // presenter.
        if (bundle != null) {
            SearchBean bean = bundle.getParcelable("mechanism");
            presenter.visMechanism(bean);
        } else {
            showToast(R.string.data_exception);
        }
    }

    /**
     * 提交机构入驻申请
     */
    @OnClick(R.id.next)
    public void upLoad() {
        IdentItemAdapter itemAdapter = (IdentItemAdapter) reIdent.getAdapter();
        // Without an adapter nothing is submitted and the click has no effect.
        if (itemAdapter != null) {
            presenter.pullAppIdent(itemAdapter.getmData());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(String str, View itemView) {
        this.str = str;
        // Example: with postion 3, any string other than the two accepted literals shows a
        // centered error toast and nothing is uploaded; every other position uploads
        // unconditionally.
        if (postion == 3) {
            if (!"男".equals(str) && !"女".equals(str)) {
                ToastUtil.getInstance().showCenterMessage(ctx, "性别错误！");
            } else {
                presenter.uploadStr();
            }
        } else {
            presenter.uploadStr();
        }
    }

    /**
     * 返回按钮
     */
    @OnClick(R.id.ido)
    public void iDo() {
        act.finish();
    }

    @BindView(com.baidu.lbs.R.id.tv_title)
    TextView title;
    @BindView(R.id.ident_mechanism_preview)
    ImageView identMechanismPreview;
    @BindView(R.id.ident_mechanism_title)
    TextView identMechanismTitle;
    @BindView(R.id.ident_mechanism_wran)
    TextView identMechanismWran;
    @BindView(R.id.temporary_const)
    ConstraintLayout temporaryConst;
    @BindView(com.baidu.lbs.R.id.back)
    ImageButton back;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is only assigned in onCreateView, so it can be null if the view was never
        // created.
        if (presenter != null) {
            presenter.unregister();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (isOut) {
                    act.finish();
                } else {
                    popBackStack();
                }
                break;
        }
    }

    /**
     * 进入登录注册页面
     */
    public void startLogin(Bundle bundle) {
        RegisterAndLoginFragment fragment = new RegisterAndLoginFragment();
        fragment.setBundle(bundle);
        startFragment(fragment);
    }

    public void popBack() {
        popBackStack();
    }

    public void startBaseFragment(BaseFragment fragment) {
        startFragment(fragment);
    }

    public void fragmentHideKeyBoard(View v) {
        baseHideKeyBoard(v);
    }

    @Override
    public void onAddressChange(String province, String city, String area) {
        // Example: province A, city B and area C give "A-B-C".
        str = province + "-" + city + "-" + area;
        postion = 5;
        presenter.uploadStr();
    }

}
