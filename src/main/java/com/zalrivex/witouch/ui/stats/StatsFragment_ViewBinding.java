/*
 * Binds StatsFragment's chart view, two text views and two toggle buttons from an inflated layout,
 * and wires three click targets to the fragment's handler methods. The constructor looks each view
 * up by id and casts it to the field type. unbind clears those fields and click listeners and can
 * succeed only once.
 */
package com.zalrivex.witouch.ui.stats;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.ui.stats.widget.StatsChartsView;
import com.zalrivex.witouch.ui.widget.CheckableImageView;

public class StatsFragment_ViewBinding implements Unbinder {
  private StatsFragment target;

  /**
   * Keeps the view found for stats_fragment_change_charts_ib so unbind can remove its click
   * listener. The next two fields do the same for the percentage toggle and the device usage text.
   */
  private View view2131296591;

  private View view2131296592;

  private View view2131296594;

  public StatsFragment_ViewBinding(final StatsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field, if the id is missing or
    // the view has the wrong type. A layout change therefore fails at bind time rather than later.
    target.statsChartsView = Utils.findRequiredViewAsType(source, R.id.stats_fragment_chart_view_v, "field 'statsChartsView'", StatsChartsView.class);
    target.numberTreatmentsTv = Utils.findRequiredViewAsType(source, R.id.stats_fragment_number_treatments_tv, "field 'numberTreatmentsTv'", TextView.class);
    target.timeUsedTv = Utils.findRequiredViewAsType(source, R.id.stats_fragment_time_used_tv, "field 'timeUsedTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stats_fragment_change_charts_ib, "field 'changeChartsIb' and method 'onClickChangeCharts'");
    target.changeChartsIb = Utils.castView(view, R.id.stats_fragment_change_charts_ib, "field 'changeChartsIb'", CheckableImageView.class);
    view2131296591 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChangeCharts(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stats_fragment_change_percentage_ib, "field 'changePercentageTypeIb' and method 'onClickChangeNumber'");
    target.changePercentageTypeIb = Utils.castView(view, R.id.stats_fragment_change_percentage_ib, "field 'changePercentageTypeIb'", CheckableImageView.class);
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChangeNumber(v);
      }
    });
    // The device usage view is bound only for its click handler; the fragment keeps no field for
    // it.
    view = Utils.findRequiredView(source, R.id.stats_fragment_device_usage_tv, "method 'onClickDeviceUsage'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDeviceUsage();
      }
    });
  }

  /**
   * A second call fails because target is already null. Clearing the fields and listeners lets the
   * fragment and its old views be released separately.
   */
  @Override
  public void unbind() {
    StatsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statsChartsView = null;
    target.numberTreatmentsTv = null;
    target.timeUsedTv = null;
    target.changeChartsIb = null;
    target.changePercentageTypeIb = null;

    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
  }
}
