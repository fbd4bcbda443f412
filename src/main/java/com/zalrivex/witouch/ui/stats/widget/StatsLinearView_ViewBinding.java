/*
 * Looks up StatsLinearView's title, value and progress bar by id under the source view, assigns
 * them to its fields, and clears them on unbind. A missing or wrongly typed view makes
 * construction throw, with the field name in the message.
 */
package com.zalrivex.witouch.ui.stats.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.ui.treatment.widget.RoundedProgressBar;

public class StatsLinearView_ViewBinding implements Unbinder {
    private StatsLinearView target;

    public StatsLinearView_ViewBinding(StatsLinearView target) {
        // Uses the row view itself as the search root.
        this(target, target);
    }

    public StatsLinearView_ViewBinding(StatsLinearView target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.stats_linear_view_title_tv, "field 'titleTv'", TextView.class);
        target.valueTv = Utils.findRequiredViewAsType(source, R.id.stats_linear_view_value_tv, "field 'valueTv'", TextView.class);
        target.linearChartPb = Utils.findRequiredViewAsType(source, R.id.stats_linear_view_linear_progress, "field 'linearChartPb'", RoundedProgressBar.class);
    }

    @Override
    public void unbind() {
        StatsLinearView target = this.target;
        // Unbinding twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.valueTv = null;
        target.linearChartPb = null;
    }
}
