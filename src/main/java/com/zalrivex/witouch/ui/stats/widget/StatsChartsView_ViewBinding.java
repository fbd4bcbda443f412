/*
 * Connects StatsChartsView's annotated fields to its inflated child views, then disconnects them.
 * The constructor looks up each id under the source view and casts the result to the field's type.
 * unbind nulls every field and can succeed only once per binding.
 */
package com.zalrivex.witouch.ui.stats.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivex.witouch.R;

import lecho.lib.hellocharts.view.PieChartView;

public class StatsChartsView_ViewBinding implements Unbinder {
    private StatsChartsView target;

    public StatsChartsView_ViewBinding(StatsChartsView target) {
        // The single-argument form searches the target view itself, matching
        // ButterKnife.bind(this) in StatsChartsView.
        this(target, target);
    }

    public StatsChartsView_ViewBinding(StatsChartsView target, View source) {
        this.target = target;

        // If an id is missing or has the wrong type, findRequiredViewAsType throws
        // IllegalStateException and the message names the field. Binding therefore fails at
        // construction, not later on first use.
        target.linearChartContainer = Utils.findRequiredViewAsType(source, R.id.stats_chart_view_linear_container_v, "field 'linearChartContainer'", LinearLayout.class);
        target.pieChartContainer = Utils.findRequiredViewAsType(source, R.id.stats_chart_view_pie_container_v, "field 'pieChartContainer'", LinearLayout.class);
        target.pieAleveNumberTv = Utils.findRequiredViewAsType(source, R.id.stats_chart_view_pie_witouch_number_tv, "field 'pieAleveNumberTv'", TextView.class);
        target.pieHighNumberTv = Utils.findRequiredViewAsType(source, R.id.stats_chart_view_pie_high_frequency_number_tv, "field 'pieHighNumberTv'", TextView.class);
        target.pieLowNumberTv = Utils.findRequiredViewAsType(source, R.id.stats_chart_view_pie_low_frequency_number_tv, "field 'pieLowNumberTv'", TextView.class);
        target.pieDenseNumberTv = Utils.findRequiredViewAsType(source, R.id.stats_chart_view_pie_dense_disperse_number_tv, "field 'pieDenseNumberTv'", TextView.class);
        target.linearChartAleveV = Utils.findRequiredViewAsType(source, R.id.stats_chart_view_linear_witouch_v, "field 'linearChartAleveV'", StatsLinearView.class);
        target.linearChartHighV = Utils.findRequiredViewAsType(source, R.id.stats_chart_view_linear_high_v, "field 'linearChartHighV'", StatsLinearView.class);
        target.linearChartLowV = Utils.findRequiredViewAsType(source, R.id.stats_chart_view_linear_low_v, "field 'linearChartLowV'", StatsLinearView.class);
        target.linearChartDenseV = Utils.findRequiredViewAsType(source, R.id.stats_chart_view_linear_dense_v, "field 'linearChartDenseV'", StatsLinearView.class);
        target.pieChartView = Utils.findRequiredViewAsType(source, R.id.stats_chart_view_pie_chart_pcv, "field 'pieChartView'", PieChartView.class);
    }

    @Override
    public void unbind() {
        StatsChartsView target = this.target;
        // A second call fails fast. Clearing target before nulling the fields is what makes repeat
        // calls detectable.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, any later update through StatsChartsView throws
        // NullPointerException.
        target.linearChartContainer = null;
        target.pieChartContainer = null;
        target.pieAleveNumberTv = null;
        target.pieHighNumberTv = null;
        target.pieLowNumberTv = null;
        target.pieDenseNumberTv = null;
        target.linearChartAleveV = null;
        target.linearChartHighV = null;
        target.linearChartLowV = null;
        target.linearChartDenseV = null;
        target.pieChartView = null;
    }
}
