/*
 * Connects MechanismFragment's fields to views in an inflated layout. Only the search layout
 * const_search gets a click listener here: a debouncing one that calls getMechanism(). The phone
 * and route views are bound as fields only, and the fragment's initOnclick() sets their listeners.
 * unbind() clears every field, detaches the search listener and drops the target, so a second call
 * throws.
 */
package com.example.mdmf.parent.second.frgment.mechanism;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.lbs.R;

public class MechanismFragment_ViewBinding<T extends MechanismFragment> implements Unbinder {
  /**
   * Fragment being bound; it is null once unbind has run.
   */
  protected T target;

  /**
   * Held only so unbind can remove the listener that calls getMechanism().
   */
  private View viewGetMechanism;

  @UiThread
  public MechanismFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The title id comes from the imported com.baidu.lbs.R class, while the rest name
    // com.example.mdmf.parent.R explicitly.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.back, "field 'back'", ImageButton.class);
    target.rcMechanism = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.rc_mchanism, "field 'rcMechanism'", RecyclerView.class);
    // Looked up once and then cast, so the same view is both the constSearch field and the click
    // source.
    View view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.const_search, "field 'constSearch' and method 'getMechanism'");
    target.constSearch = Utils.castView(view, com.example.mdmf.parent.R.id.const_search, "field 'constSearch'", ConstraintLayout.class);
    viewGetMechanism = view;
    // Rapid repeat taps on the search bar produce a single getMechanism() call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getMechanism();
      }
    });
    // Each remaining lookup throws if its id is missing, so the layout must contain every one of
    // these views.
    target.tvHint = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.identScroll = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.ident_scroll, "field 'identScroll'", ScrollView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.phone, "field 'tvPhone'", TextView.class);
    target.tvRoute = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.route, "field 'tvRoute'", TextView.class);
    target.identMechanismPreview = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.ident_mechanism_preview, "field 'identMechanismPreview'", ImageView.class);
    target.identMechanismTitle = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.ident_mechanism_title, "field 'identMechanismTitle'", TextView.class);
    target.identMechanismLocation = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.ident_mechanism_location, "field 'identMechanismLocation'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.distance, "field 'distance'", TextView.class);
    target.bespeak = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.bespeak, "field 'bespeak'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.title = null;
    target.back = null;
    target.rcMechanism = null;
    target.constSearch = null;
    target.tvHint = null;
    target.identScroll = null;
    target.tvPhone = null;
    target.tvRoute = null;
    target.identMechanismPreview = null;
    target.identMechanismTitle = null;
    target.identMechanismLocation = null;
    target.distance = null;
    target.bespeak = null;

    // Removing the listener stops the search view from calling into the released fragment.
    viewGetMechanism.setOnClickListener(null);
    viewGetMechanism = null;

    this.target = null;
  }
}
