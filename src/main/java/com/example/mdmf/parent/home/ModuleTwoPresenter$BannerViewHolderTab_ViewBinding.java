/*
 * Binds each view field of a ModuleTwoPresenter.BannerViewHolderTab to a view found by id under a
 * source view, and clears those fields again. The constructor fills all nine fields through
 * Utils.findRequiredView or findRequiredViewAsType, which fail when an id is absent or a view has
 * the wrong class. unbind nulls the same nine fields and then the stored target, so a second
 * unbind throws IllegalStateException.
 */
package com.example.mdmf.parent.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mdmf.parent.R;

public class ModuleTwoPresenter$BannerViewHolderTab_ViewBinding<T extends ModuleTwoPresenter.BannerViewHolderTab> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  @UiThread
  public ModuleTwoPresenter$BannerViewHolderTab_ViewBinding(T target, View source) {
    this.target = target;

    target.hotBg = Utils.findRequiredViewAsType(source, R.id.hot_bg, "field 'hotBg'", ImageView.class);
    target.showPlay = Utils.findRequiredViewAsType(source, R.id.show_play, "field 'showPlay'", ImageButton.class);
    // shadeBg is declared as a plain View, so it is looked up without a type check.
    target.shadeBg = Utils.findRequiredView(source, R.id.shade_bg, "field 'shadeBg'");
    target.hotshowPortrait = Utils.findRequiredViewAsType(source, R.id.hotshow_portrait, "field 'hotshowPortrait'", ImageView.class);
    target.hotshowUsername = Utils.findRequiredViewAsType(source, R.id.hotshow_username, "field 'hotshowUsername'", TextView.class);
    target.hotshowName = Utils.findRequiredViewAsType(source, R.id.hotshow_name, "field 'hotshowName'", TextView.class);
    target.showCollection = Utils.findRequiredViewAsType(source, R.id.show_collection, "field 'showCollection'", TextView.class);
    target.showZan = Utils.findRequiredViewAsType(source, R.id.show_zan, "field 'showZan'", TextView.class);
    target.showPlaynumber = Utils.findRequiredViewAsType(source, R.id.show_playnumber, "field 'showPlaynumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Copies the field to a local first, so the null check and the clearing below act on the same
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hotBg = null;
    target.showPlay = null;
    target.shadeBg = null;
    target.hotshowPortrait = null;
    target.hotshowUsername = null;
    target.hotshowName = null;
    target.showCollection = null;
    target.showZan = null;
    target.showPlaynumber = null;

    this.target = null;
  }
}
