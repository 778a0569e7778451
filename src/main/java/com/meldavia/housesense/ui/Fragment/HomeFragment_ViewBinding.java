/*
 * Connects HomeFragment's readings panel, list, pull-to-refresh frame and error views to views
 * found under a given root. Taps on the bottom card and the search button go to the fragment's
 * handler, which receives the tapped view so one method can serve both. There is only the
 * two-argument constructor, so the caller supplies the fragment's inflated view. Every lookup is
 * required, so a layout missing any id, or holding the wrong widget type, fails at construction.
 * unbind reverses this once: it nulls each field, then removes both listeners.
 */
package com.meldavia.housesense.ui.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldavia.housesense.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the HomeFragment fields from fragment_home. bottom_cd and search_btn go to
 * onViewClicked(View).
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These hold the same objects as target.bottomCd and target.searchBtn, but they outlive the
   * field clearing in unbind, so the listeners can still be removed.
   */
  private View bottomCdView;

  private View searchBtnView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.temperatureValue = Utils.findRequiredViewAsType(source, R.id.temperature_value, "field 'temperatureValue'", TextView.class);
    target.outRoomName = Utils.findRequiredViewAsType(source, R.id.out_room_name, "field 'outRoomName'", TextView.class);
    target.outRoomTv = Utils.findRequiredViewAsType(source, R.id.out_room_tv, "field 'outRoomTv'", TextView.class);
    target.humidityValue = Utils.findRequiredViewAsType(source, R.id.humidity_value, "field 'humidityValue'", TextView.class);
    target.pressureValue = Utils.findRequiredViewAsType(source, R.id.pressure_value, "field 'pressureValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_cd, "field 'bottomCd' and method 'onViewClicked'");
    target.bottomCd = Utils.castView(view, R.id.bottom_cd, "field 'bottomCd'", CardView.class);
    bottomCdView = view;
    // DebouncingOnClickListener ignores taps that arrive before the main thread has finished with
    // an earlier one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.errorLl = Utils.findRequiredViewAsType(source, R.id.error_ll, "field 'errorLl'", LinearLayout.class);
    target.errorImg = Utils.findRequiredViewAsType(source, R.id.error_img, "field 'errorImg'", ImageView.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.valuell = Utils.findRequiredViewAsType(source, R.id.value_rl, "field 'valuell'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", Button.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.temperatureValue = null;
    target.outRoomName = null;
    target.outRoomTv = null;
    target.humidityValue = null;
    target.pressureValue = null;
    target.bottomCd = null;
    target.ptrFrameLayout = null;
    target.errorLl = null;
    target.errorImg = null;
    target.errorTv = null;
    target.valuell = null;
    target.searchBtn = null;

    // Listeners are removed last, through the saved references, because the fields are already
    // null; the anonymous listeners hold the fragment, so leaving them would keep it reachable
    // from the views.
    bottomCdView.setOnClickListener(null);
    bottomCdView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
