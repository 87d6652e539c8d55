/*
 * Fills UpLoadFragment's annotated view fields from the layout passed in and attaches click
 * handlers for four of those views: preview to startVideo, submit to upLoad, the program-type
 * region to setshowType and the teacher region to setMasterType. The constructor runs when the
 * fragment calls ButterKnife.bind in onCreateView. unbind undoes all of it and may run only once
 * per binding.
 */
package com.example.mdmf.parent.second.frgment.upload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.lbs.R;

public class UpLoadFragment_ViewBinding<T extends UpLoadFragment> implements Unbinder {
	/**
	 * Held so unbind can clear the fragment's fields; null after unbinding.
	 */
	protected T target;

	/**
	 * Each clickable view is kept so unbind can remove its listener.
	 */
	private View previewView;

	private View submitView;

	private View showTypeRegionView;

	private View ascriptionMasterRegionView;

	@UiThread
	public UpLoadFragment_ViewBinding(final T target, View source) {
		this.target = target;

		target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
		target.back = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.back, "field 'back'", ImageButton.class);
		View view;
		// findRequiredView throws when the id is absent from the layout, and this description
		// string appears in the error to name the field and handler involved.
		view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.preview, "field 'preview' and method 'startVideo'");
		target.preview = Utils.castView(view, com.example.mdmf.parent.R.id.preview, "field 'preview'", ImageView.class);
		previewView = view;
		// The debouncing listener filters rapid repeat taps, so one quick double tap does not
		// start two picker requests.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.startVideo();
			}
		});
		// Clicks reach upLoad even while submit is greyed out by isVideo unless the view's
		// clickable flag blocks them.
		view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.upload_submit, "field 'submit' and method 'upLoad'");
		target.submit = Utils.castView(view, com.example.mdmf.parent.R.id.upload_submit, "field 'submit'", TextView.class);
		submitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.upLoad();
			}
		});
		target.portrait = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.portrait, "field 'portrait'", ImageView.class);
		target.edShowName = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.ed_show_name, "field 'edShowName'", EditText.class);
		target.edShowDetail = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.ed_show_detail, "field 'edShowDetail'", EditText.class);
		target.uploadSelection = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.upload_selection, "field 'uploadSelection'", TextView.class);
		target.showType = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.show_type, "field 'showType'", TextView.class);
		view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.show_type_region, "field 'showTypeRegion' and method 'setshowType'");
		target.showTypeRegion = Utils.castView(view, com.example.mdmf.parent.R.id.show_type_region, "field 'showTypeRegion'", TextView.class);
		showTypeRegionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.setshowType();
			}
		});
		target.showTypeNext = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.show_type_next, "field 'showTypeNext'", ImageView.class);
		target.ascriptionMaster = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.ascription_master, "field 'ascriptionMaster'", TextView.class);
		view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.ascription_master_region, "field 'ascriptionMasterRegion' and method 'setMasterType'");
		target.ascriptionMasterRegion = Utils.castView(view, com.example.mdmf.parent.R.id.ascription_master_region, "field 'ascriptionMasterRegion'", TextView.class);
		ascriptionMasterRegionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.setMasterType();
			}
		});
		target.masterType = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.master_type_next, "field 'masterType'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind fails here instead of dereferencing the listener views, which are
		// already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Nulling each field drops the fragment's references to views of a destroyed hierarchy.
		target.title = null;
		target.back = null;
		target.preview = null;
		target.submit = null;
		target.portrait = null;
		target.edShowName = null;
		target.edShowDetail = null;
		target.uploadSelection = null;
		target.showType = null;
		target.showTypeRegion = null;
		target.showTypeNext = null;
		target.ascriptionMaster = null;
		target.ascriptionMasterRegion = null;
		target.masterType = null;

		// The anonymous listeners capture target, so they are detached to stop the views keeping
		// the fragment reachable.
		previewView.setOnClickListener(null);
		previewView = null;
		submitView.setOnClickListener(null);
		submitView = null;
		showTypeRegionView.setOnClickListener(null);
		showTypeRegionView = null;
		ascriptionMasterRegionView.setOnClickListener(null);
		ascriptionMasterRegionView = null;

		this.target = null;
	}
}
