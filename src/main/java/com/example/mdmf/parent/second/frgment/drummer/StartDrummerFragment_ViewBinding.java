/*
 * Binds the views of a drummer-event fragment layout to that fragment's fields and connects ten
 * clickable views to fragment methods, then undoes all of it on request. The constructor looks up
 * each view by id under a root view and casts it to the field's type. For each clickable view it
 * also keeps the view in a private field of this class and installs a click listener that calls
 * back into the fragment. unbind must run after construction and only once: it nulls the
 * fragment's fields, detaches the ten listeners through the kept views and finally drops the
 * fragment reference.
 */
package com.example.mdmf.parent.second.frgment.drummer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Guideline;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.lbs.R;
import com.example.mdmf.parent.view.Spinner.MySpinner;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

/**
 * Implements ButterKnife's Unbinder, so the fragment can keep this object and call unbind when its
 * view goes away. The type parameter lets the binding serve any subclass of StartDrummerFragment,
 * whose fields are assigned directly from here.
 */
public class StartDrummerFragment_ViewBinding<T extends StartDrummerFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads a null value here as a sign that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Each of the ten private View fields from here down holds one clickable view so unbind can
   * remove the listener on it. The fragment's own field may hold the same view cast to a narrower
   * type, but unbind nulls that field first, so these fields are the handles left for detaching.
   */
  private View shareView;

  private View checkEventView;

  private View competitionRulesView;

  private View popularityView;

  private View quarterStageView;

  private View auditionStageView;

  private View finalsStageView;

  private View searchView;

  private View reviewView;

  private View drummerMatchFloatView;

  /**
   * Must run on the UI thread because it reads views and sets listeners. source is the root whose
   * subtree holds every id below, and a missing id makes the whole binding fail instead of leaving
   * a field null.
   */
  @UiThread
  public StartDrummerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts the view to the given class.
    // The quoted description is used only in the exception message when the view is missing or has
    // another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.back, "field 'back'", ImageButton.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // Clickable views take two steps instead of one. The raw view is found first, so the same
    // object can be cast into the fragment field, remembered in shareView for unbind, and given a
    // listener.
    View view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.share, "field 'share' and method 'pullShare'");
    target.share = Utils.castView(view, com.example.mdmf.parent.R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap calls pullShare once. The anonymous listener captures target, which is
    // why unbind has to clear it later.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pullShare();
      }
    });
    target.notBigImg = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.not_big_img, "field 'notBigImg'", ImageView.class);
    target.drummerTimeDay = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.drummer_time_day, "field 'drummerTimeDay'", TextView.class);
    target.drummerTimeHour = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.drummer_time_hour, "field 'drummerTimeHour'", TextView.class);
    target.drummerTimeMinute = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.drummer_time_minute, "field 'drummerTimeMinute'", TextView.class);
    target.drummerTimeSecond = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.drummer_time_second, "field 'drummerTimeSecond'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.time, "field 'time'", TextView.class);
    target.cost = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.cost, "field 'cost'", TextView.class);
    target.startDrummer = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.start_drummer, "field 'startDrummer'", ViewGroup.class);
    target.notStartDrummer = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.notstart_drummer, "field 'notStartDrummer'", ViewGroup.class);
    target.include = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.title_include, "field 'include'", ViewGroup.class);
    // The local view variable is reused for each clickable binding. Its value is copied into its
    // own field straight away, so overwriting it here loses nothing.
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.check_event, "field 'checkEvent' and method 'checkEvent'");
    target.checkEvent = Utils.castView(view, com.example.mdmf.parent.R.id.check_event, "field 'checkEvent'", TextView.class);
    checkEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkEvent();
      }
    });
    target.electionOk = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.election_ok, "field 'electionOk'", TextView.class);
    target.goodDrummer = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.good_drummer, "field 'goodDrummer'", ImageView.class);
    target.electionTime = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.election_time, "field 'electionTime'", TextView.class);
    target.endTimeDay = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.end_time_day, "field 'endTimeDay'", TextView.class);
    target.drumerEndTimeOne = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.drummer_end_time_one, "field 'drumerEndTimeOne'", TextView.class);
    target.endStrDay = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.drummer_end_str_day, "field 'endStrDay'", TextView.class);
    target.endSignPeople = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.end_sign_people, "field 'endSignPeople'", TextView.class);
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.competition_rules, "field 'competitionRules' and method 'startRules'");
    target.competitionRules = Utils.castView(view, com.example.mdmf.parent.R.id.competition_rules, "field 'competitionRules'", TextView.class);
    competitionRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startRules();
      }
    });
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.popularity, "field 'popularity' and method 'startPop'");
    target.popularity = Utils.castView(view, com.example.mdmf.parent.R.id.popularity, "field 'popularity'", ImageView.class);
    popularityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPop();
      }
    });
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.quarter_stage, "field 'quarterStage' and method 'selectStage'");
    target.quarterStage = Utils.castView(view, com.example.mdmf.parent.R.id.quarter_stage, "field 'quarterStage'", TextView.class);
    quarterStageView = view;
    // The three stage views share selectStage, so the clicked view p0 is the only thing that tells
    // the fragment which stage was chosen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStage(p0);
      }
    });
    // Same listener shape as the quarter stage; p0 here is the audition view.
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.audition_stage, "field 'auditionStage' and method 'selectStage'");
    target.auditionStage = Utils.castView(view, com.example.mdmf.parent.R.id.audition_stage, "field 'auditionStage'", TextView.class);
    auditionStageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStage(p0);
      }
    });
    // Same listener shape again; p0 here is the finals view.
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.finals_stage, "field 'finalsStage' and method 'selectStage'");
    target.finalsStage = Utils.castView(view, com.example.mdmf.parent.R.id.finals_stage, "field 'finalsStage'", TextView.class);
    finalsStageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStage(p0);
      }
    });
    target.quarterStageTime = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.quarter_stage_time, "field 'quarterStageTime'", TextView.class);
    target.auditionStageTime = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.audition_stage_time, "field 'auditionStageTime'", TextView.class);
    target.finalsStageTime = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.finals_stage_time, "field 'finalsStageTime'", TextView.class);
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.rb_search, "field 'search' and method 'search'");
    // The search field is a plain View, so no cast is applied and any view type with this id is
    // accepted.
    target.search = view;
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.drummerTabs = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.drummer_tabs, "field 'drummerTabs'", QMUITabSegment.class);
    target.stageWorksPage = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.stage_works, "field 'stageWorksPage'", ViewPager.class);
    target.appbar = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.nest_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.review, "field 'review' and method 'startReview'");
    target.review = Utils.castView(view, com.example.mdmf.parent.R.id.review, "field 'review'", TextView.class);
    reviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startReview();
      }
    });
    target.twoGudeline = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.two_guideline, "field 'twoGudeline'", Guideline.class);
    target.fourGuideline = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.four_guideline, "field 'fourGuideline'", Guideline.class);
    target.spinnerAge = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.sp_age, "field 'spinnerAge'", MySpinner.class);
    target.spinnerScale = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.sp_scale, "field 'spinnerScale'", MySpinner.class);
    target.spinnerStyle = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.sp_style, "field 'spinnerStyle'", MySpinner.class);
    target.webView = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.webView, "field 'webView'", WebView.class);
    target.constOk = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.const_ok, "field 'constOk'", ViewGroup.class);
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.drummer_match_float, "field 'drummerMatchFloat' and method 'matchFloat'");
    target.drummerMatchFloat = Utils.castView(view, com.example.mdmf.parent.R.id.drummer_match_float, "field 'drummerMatchFloat'", TextView.class);
    drummerMatchFloatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.matchFloat();
      }
    });
    target.rlDrummer = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.rl_drummer, "field 'rlDrummer'", RelativeLayout.class);
    // view2 and view4 are also kept as plain View, with no type check.
    target.view2 = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.view2, "field 'view2'");
    target.view4 = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.view4, "field 'view4'");
    target.drummmerEndTimeTwo = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.drummer_end_time_two, "field 'drummmerEndTimeTwo'", TextView.class);
    target.drummmerEndTimeThree = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.drummer_end_time_three, "field 'drummmerEndTimeThree'", TextView.class);
    target.endSignStrPeople = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.end_sign_str_people, "field 'endSignStrPeople'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws IllegalStateException rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling these fields stops the fragment from holding the old views. Any fragment code that
    // reads these fields after unbind gets null.
    target.title = null;
    target.back = null;
    target.refresh = null;
    target.share = null;
    target.notBigImg = null;
    target.drummerTimeDay = null;
    target.drummerTimeHour = null;
    target.drummerTimeMinute = null;
    target.drummerTimeSecond = null;
    target.time = null;
    target.cost = null;
    target.startDrummer = null;
    target.notStartDrummer = null;
    target.include = null;
    target.checkEvent = null;
    target.electionOk = null;
    target.goodDrummer = null;
    target.electionTime = null;
    target.endTimeDay = null;
    target.drumerEndTimeOne = null;
    target.endStrDay = null;
    target.endSignPeople = null;
    target.competitionRules = null;
    target.popularity = null;
    target.quarterStage = null;
    target.auditionStage = null;
    target.finalsStage = null;
    target.quarterStageTime = null;
    target.auditionStageTime = null;
    target.finalsStageTime = null;
    target.search = null;
    target.drummerTabs = null;
    target.stageWorksPage = null;
    target.appbar = null;
    target.nestedScrollView = null;
    target.review = null;
    target.twoGudeline = null;
    target.fourGuideline = null;
    target.spinnerAge = null;
    target.spinnerScale = null;
    target.spinnerStyle = null;
    target.webView = null;
    target.constOk = null;
    target.drummerMatchFloat = null;
    target.rlDrummer = null;
    target.view2 = null;
    target.view4 = null;
    target.drummmerEndTimeTwo = null;
    target.drummmerEndTimeThree = null;
    target.endSignStrPeople = null;

    // Removing each listener breaks the link from the view back to the fragment that the anonymous
    // listener holds. The private copies are used because the matching fragment fields were nulled
    // above. Each copy is then nulled as well.
    shareView.setOnClickListener(null);
    shareView = null;
    checkEventView.setOnClickListener(null);
    checkEventView = null;
    competitionRulesView.setOnClickListener(null);
    competitionRulesView = null;
    popularityView.setOnClickListener(null);
    popularityView = null;
    quarterStageView.setOnClickListener(null);
    quarterStageView = null;
    auditionStageView.setOnClickListener(null);
    auditionStageView = null;
    finalsStageView.setOnClickListener(null);
    finalsStageView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    reviewView.setOnClickListener(null);
    reviewView = null;
    drummerMatchFloatView.setOnClickListener(null);
    drummerMatchFloatView = null;

    // Clearing target last makes the null check at the top of unbind the marker of a finished
    // unbind.
    this.target = null;
  }
}
