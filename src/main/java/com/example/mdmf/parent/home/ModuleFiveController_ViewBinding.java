/*
 * Connects a ModuleFiveController's view fields and click handlers to views found under a source
 * view, and undoes that on unbind. The constructor looks up each required view by id and casts it
 * to the field's type. For three clickable views it keeps the view in a private field and attaches
 * a debouncing listener that calls back into the target. Unbind nulls the target's fields,
 * detaches those listeners and drops the target. Unbind can run only once, because a second call
 * finds target null and throws.
 */
package com.example.mdmf.parent.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mdmf.parent.R;

public class ModuleFiveController_ViewBinding<T extends ModuleFiveController> implements Unbinder {
  /**
   * Held from construction until unbind and null afterwards, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener attached to the bt_hot_sign view (notSign).
   */
  private View view2131755617;

  /**
   * The game_currency view, which has no field on the target and is stored here only for
   * unbinding.
   */
  private View view2131755623;

  /**
   * The game_currency_number view (gameCurrencyNumber), stored so its listener can be detached.
   */
  private View view2131755625;

  @UiThread
  public ModuleFiveController_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", TextView.class);
    target.study = Utils.findRequiredViewAsType(source, R.id.study, "field 'study'", TextView.class);
    target.ranking = Utils.findRequiredViewAsType(source, R.id.ranking, "field 'ranking'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.shai = Utils.findRequiredViewAsType(source, R.id.shai, "field 'shai'", TextView.class);
    target.myPoster = Utils.findRequiredViewAsType(source, R.id.my_poster, "field 'myPoster'", ImageView.class);
    target.myName = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'myName'", TextView.class);
    // Looked up as a plain View first so the same reference can be cast into the field and also
    // receive the listener; the description names both uses for the error raised if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.bt_hot_sign, "field 'notSign' and method 'goAuthentication'");
    target.notSign = Utils.castView(view, R.id.bt_hot_sign, "field 'notSign'", TextView.class);
    view2131755617 = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so a burst of taps
    // calls goAuthentication once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAuthentication();
      }
    });
    target.goldNumber = Utils.findRequiredViewAsType(source, R.id.gold_number, "field 'goldNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.game_currency_number, "field 'gameCurrencyNumber' and method 'gameCurrency'");
    target.gameCurrencyNumber = Utils.castView(view, R.id.game_currency_number, "field 'gameCurrencyNumber'", TextView.class);
    view2131755625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gameCurrency();
      }
    });
    target.news = Utils.findRequiredViewAsType(source, R.id.news, "field 'news'", ImageView.class);
    target.newsNumber = Utils.findRequiredViewAsType(source, R.id.news_number, "field 'newsNumber'", TextView.class);
    target.agentName = Utils.findRequiredViewAsType(source, R.id.agent_name, "field 'agentName'", TextView.class);
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
    target.flRecharge = Utils.findRequiredViewAsType(source, R.id.fl_recharge, "field 'flRecharge'", RelativeLayout.class);
    // A second, separate view routes to the same gameCurrency handler, so tapping either
    // game_currency or game_currency_number runs it.
    view = Utils.findRequiredView(source, R.id.game_currency, "method 'gameCurrency'");
    view2131755623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gameCurrency();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setting = null;
    target.study = null;
    target.ranking = null;
    target.level = null;
    target.shai = null;
    target.myPoster = null;
    target.myName = null;
    target.notSign = null;
    target.goldNumber = null;
    target.gameCurrencyNumber = null;
    target.news = null;
    target.newsNumber = null;
    target.agentName = null;
    target.fragment = null;
    target.flRecharge = null;

    // Each stored view has its listener cleared, so it stops holding the anonymous class that
    // references target.
    view2131755617.setOnClickListener(null);
    view2131755617 = null;
    view2131755625.setOnClickListener(null);
    view2131755625 = null;
    view2131755623.setOnClickListener(null);
    view2131755623 = null;

    this.target = null;
  }
}
