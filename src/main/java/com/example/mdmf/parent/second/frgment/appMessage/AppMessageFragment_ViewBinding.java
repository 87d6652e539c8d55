/*
 * Looks up each required view in the inflated layout by id and stores it in the matching
 * package-visible field of the fragment. findRequiredViewAsType throws when a view is missing or
 * has another type. unbind sets those fields and the target to null, so a second call throws
 * instead of clearing twice.
 */
package com.example.mdmf.parent.second.frgment.appMessage;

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

public class AppMessageFragment_ViewBinding<T extends AppMessageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AppMessageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The title id comes from the com.baidu.lbs R class imported above, while the other ids come
    // from the app's own R class.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.back, "field 'back'", ImageButton.class);
    target.collectionTabs = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.collection_tabs, "field 'collectionTabs'", QMUITabSegment.class);
    target.collectionPager = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.collection_pager, "field 'collectionPager'", MyPageView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.refresh, "field 'refresh'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so the bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.back = null;
    target.collectionTabs = null;
    target.collectionPager = null;
    target.refresh = null;

    this.target = null;
  }
}
