package com.example.mdmf.parent.second.frgment.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.lbs.R;
import com.example.mdmf.parent.view.MyPageView;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Fills the five view fields of CollectionFragment from source and clears them in unbind, so a
 * second unbind throws IllegalStateException. Each lookup fails with a message naming the field
 * when the view is absent or of another type.
 */
public class CollectionFragment_ViewBinding<T extends CollectionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CollectionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.back, "field 'back'", ImageButton.class);
    target.collectionTabs = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.collection_tabs, "field 'collectionTabs'", QMUITabSegment.class);
    target.collectionPager = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.collection_pager, "field 'collectionPager'", MyPageView.class);
    // The field is typed by the RefreshLayout interface, so the view found under this id must
    // implement it.
    target.refresh = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.refresh, "field 'refresh'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.back = null;
    target.collectionTabs = null;
    target.collectionPager = null;
    target.refresh = null;

    this.target = null;
  }
}
