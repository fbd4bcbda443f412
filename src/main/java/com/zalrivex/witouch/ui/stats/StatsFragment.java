/*
 * Shows the user's treatment statistics as charts plus two text totals, and passes clicks and
 * device statistic events to a StatsPresenter. During setup it builds a Dagger component from the
 * host HomeActivity to fill its injected fields. It then hands itself to the presenter as the view
 * and starts it, and the presenter answers through the onNotify methods. Two toggle buttons switch
 * the chart layout and the number format, and their accessibility text follows their checked
 * state. Device events are registered in onStart and unregistered in onDestroy.
 */
package com.zalrivex.witouch.ui.stats;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import bt.sdk.events.StatisticUpdatedEvent;
import bt.sdk.manager.DeviceManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.domain.model.Stats;
import com.zalrivex.witouch.internal.di.stats.DaggerStatsComponent;
import com.zalrivex.witouch.internal.di.stats.StatsComponent;
import com.zalrivex.witouch.internal.helper.date.DateUtils;
import com.zalrivex.witouch.ui.base.BaseFragment;
import com.zalrivex.witouch.ui.dialog.DialogFactory;
import com.zalrivex.witouch.ui.home.HomeActivity;
import com.zalrivex.witouch.ui.stats.widget.StatsChartsView;
import com.zalrivex.witouch.ui.widget.CheckableImageView;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StatsFragment extends BaseFragment implements StatsPresenter.View {
  @Inject
  StatsPresenter presenter;
  @Inject
  DeviceManager deviceManager;
  @Inject
  DateUtils dateUtils;

  @BindView(R.id.stats_fragment_chart_view_v)
  StatsChartsView statsChartsView;
  @BindView(R.id.stats_fragment_number_treatments_tv)
  TextView numberTreatmentsTv;
  @BindView(R.id.stats_fragment_time_used_tv)
  TextView timeUsedTv;
  @BindView(R.id.stats_fragment_change_charts_ib)
  CheckableImageView changeChartsIb;
  @BindView(R.id.stats_fragment_change_percentage_ib)
  CheckableImageView changePercentageTypeIb;

  /**
   * Built once and kept, so later injection passes reuse the same component instead of rebuilding
   * it from the activity.
   */
  private StatsComponent component;

  public static StatsFragment newInstance() {
    return new StatsFragment();
  }

  /**
   * Keeps the fragment instance across configuration changes and hands it to the device manager
   * for device events, which reach onStatisticUpdatedEvent.
   */
  @Override
  public void onStart() {
    super.onStart();
    setRetainInstance(true);
    onRegisterForDeviceEvents();
  }

  private void onRegisterForDeviceEvents() {
    deviceManager.registerForDeviceEvents(this);
  }

  /**
   * Unregisters before super.onDestroy, so the device manager drops this fragment before it is
   * torn down.
   */
  @Override
  public void onDestroy() {
    onUnregisterForDeviceEvents();
    super.onDestroy();
  }

  private void onUnregisterForDeviceEvents() {
    deviceManager.unregisterForDeviceEvents(this);
  }

  // //////////////////////////////////////////////////////////////////////////
  // region Initialization
  // //////////////////////////////////////////////////////////////////////////

  @Override
  protected int getLayoutId() {
    return R.layout.stats_fragment;
  }

  /**
   * The cast requires the host activity to be a HomeActivity; any other host throws
   * ClassCastException. component.inject fills presenter, deviceManager and dateUtils, which
   * initializePresenter and the lifecycle methods rely on.
   */
  @Override
  protected void initializeInjectors() {
    if (component == null) {
      component = DaggerStatsComponent.builder().applicationComponent(((HomeActivity) getActivity())
          .getApplicationComponent()).build();
    }
    component.inject(this);
  }

  @Override
  protected void initializeView(View view) {

  }

  /**
   * setView must come before initialize, because initialize immediately calls back into the view
   * to set up accessibility and display stats.
   */
  @Override
  protected void initializePresenter() {
    presenter.setView(this);
    presenter.initialize();
  }

  //endregion

  // //////////////////////////////////////////////////////////////////////////
  // region View OnClick/OnTouch methods
  // //////////////////////////////////////////////////////////////////////////

  @OnClick(R.id.stats_fragment_change_charts_ib)
  public void onClickChangeCharts(View view) {
    presenter.onEventChangeChartConfiguration();
  }

  @OnClick(R.id.stats_fragment_change_percentage_ib)
  public void onClickChangeNumber(View view) {
    presenter.onEventChangeNumberChartConfiguration();
  }

  //endregion

  // //////////////////////////////////////////////////////////////////////////
  // region Presenter methods
  // //////////////////////////////////////////////////////////////////////////

  @Override
  public void onNotifyChangeChartConfiguration() {
    statsChartsView.setOppositeChart();
  }

  @Override
  public void onNotifyChangeChartNumberConfiguration() {
    statsChartsView.setOppositeChartNumber();
  }

  /**
   * Rebuilds the chart with the default configuration on every call, both at first display and
   * after each statistic update. Time used is formatted by DateUtils as hours and minutes.
   */
  @Override
  public void onNotifyDisplayStats(Stats stats) {
    statsChartsView.initialize(StatsChartsView.Config.DEFAULT, stats);
    numberTreatmentsTv.setText(String.valueOf(stats.getTotalTreatments()));
    timeUsedTv.setText(dateUtils.toHoursMinutesUsageString(stats.getTimeUsed()));
  }

  /**
   * The dialog's button only dismisses it; nothing else follows.
   */
  @Override
  public void onNotifyDisplayStatsInformationDialog() {
    DialogFactory.createStatsInformationDialog(getActivity(), (dialog, which) -> dialog.dismiss()).show();
  }

  //endregion

  // //////////////////////////////////////////////////////////////////////////
  // region Accessibility methods
  // //////////////////////////////////////////////////////////////////////////

  @Override
  public void initializeAccessibility() {
    // The delegate recomputes the node info each time accessibility asks for it, so the reported
    // checked state and label match the button's current state. Checked announces the pie chart
    // label; unchecked announces the line chart label.
    ViewCompat.setAccessibilityDelegate(changeChartsIb, new AccessibilityDelegateCompat() {
      @Override
      public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        Context context = getContext();
        info.setCheckable(true);
        info.setChecked(changeChartsIb.isChecked());
        info.setText(changeChartsIb.isChecked() ? context.getString(R.string.ls_accessibility_display_pie_chart_button) :
            context.getString(R.string.ls_accessibility_display_line_chart_button));
      }
    });
    // The number format toggle works the same way: checked gives the absolute label, unchecked the
    // percentage label.
    ViewCompat.setAccessibilityDelegate(changePercentageTypeIb, new AccessibilityDelegateCompat() {
      @Override
      public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        Context context = getContext();
        info.setCheckable(true);
        info.setChecked(changePercentageTypeIb.isChecked());
        info.setText(changePercentageTypeIb.isChecked() ? context.getString(R.string.ls_accessibility_display_absolute_button) :
            context.getString(R.string.ls_accessibility_display_percentage_button));
      }
    });
  }

  //endregion

  @OnClick(R.id.stats_fragment_device_usage_tv)
  void onClickDeviceUsage() {
    presenter.onEventDeviceUsageClicked();
  }

  /**
   * EventBus delivers this on the Android main thread, so the presenter's save and view refresh
   * run where view updates are allowed.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onStatisticUpdatedEvent(StatisticUpdatedEvent event) {
    presenter.onStatisticUpdated();
  }
}
