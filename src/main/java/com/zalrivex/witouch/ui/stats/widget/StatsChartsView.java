/*
 * Shows four program statistics either as a pie chart with four number labels or as four
 * horizontal bar rows, and as either percentages or raw counts. Construction inflates the layout,
 * binds the child views, titles each bar row and sets up accessibility. The caller must then call
 * initialize(Config, Stats) before either toggle method, because the toggles read currentConfig
 * and stats. Each initialize call stores both values, shows one container and hides the other,
 * then fills only the visible chart's views. The toggles build a new Config that flips one setting
 * and rerun the whole initialize path with the stored stats.
 */
package com.zalrivex.witouch.ui.stats.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Setter;
import butterknife.ViewCollections;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.domain.model.Stats;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

public class StatsChartsView extends LinearLayout {

    /**
     * The doubled percent sign is a literal percent, so formatting 42 gives "42 %".
     */
    private static final String PERCENTACE_FORMAT = "%d %%";

    @BindView(R.id.stats_chart_view_linear_container_v)
    LinearLayout linearChartContainer;

    @BindView(R.id.stats_chart_view_pie_container_v)
    LinearLayout pieChartContainer;

    @BindView(R.id.stats_chart_view_pie_witouch_number_tv)
    TextView pieAleveNumberTv;

    @BindView(R.id.stats_chart_view_pie_high_frequency_number_tv)
    TextView pieHighNumberTv;

    @BindView(R.id.stats_chart_view_pie_low_frequency_number_tv)
    TextView pieLowNumberTv;

    @BindView(R.id.stats_chart_view_pie_dense_disperse_number_tv)
    TextView pieDenseNumberTv;

    @BindView(R.id.stats_chart_view_linear_witouch_v)
    StatsLinearView linearChartAleveV;

    @BindView(R.id.stats_chart_view_linear_high_v)
    StatsLinearView linearChartHighV;

    @BindView(R.id.stats_chart_view_linear_low_v)
    StatsLinearView linearChartLowV;

    @BindView(R.id.stats_chart_view_linear_dense_v)
    StatsLinearView linearChartDenseV;

    @BindView(R.id.stats_chart_view_pie_chart_pcv)
    PieChartView pieChartView;

    /**
     * Null until initialize(Config, Stats) runs. setOppositeChart and setOppositeChartNumber
     * dereference it, so calling either one earlier throws NullPointerException.
     */
    private Config currentConfig;
    private Stats stats;

    /**
     * Setter for ViewCollections.set that writes a string into a single TextView. The index
     * argument is ignored.
     */
    final Setter<TextView, String> SET_TEXT_TO_TEXTVIEW = new Setter<TextView, String>() {
        @Override
        public void set(TextView view, String value, int index) {
            view.setText(value);
        }
    };

    /**
     * The pair's first value is the label text and its second is the bar fill. The Float is
     * unboxed for setPercent, so a null second throws NullPointerException.
     */
    final Setter<StatsLinearView, Pair<String, Float>> SET_VALUE = new Setter<StatsLinearView, Pair<String, Float>>() {
        @Override
        public void set(StatsLinearView view, Pair<String, Float> value, int index) {
            view.setValue(value.first);
            view.setPercent(value.second);
        }
    };

    /**
     * Every constructor ends in the no-argument initialize, so the layout is inflated whichever
     * constructor XML inflation or code uses.
     */
    public StatsChartsView(Context context) {
        super(context);
        initialize();
    }

    public StatsChartsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public StatsChartsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public StatsChartsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    /**
     * The order matters: currentConfig is assigned before applyChangesWithStats, which reads the
     * field rather than its argument to pick the chart. For example, Config(PIE, NUMBER) shows the
     * pie container and writes raw counts into the pie labels.
     */
    public void initialize(Config config, Stats stats) {
        this.currentConfig = config;
        this.stats = stats;

        this.applyChangesWithConfig(config);
        this.applyChangesWithStats(stats);
    }

    public void setOppositeChart() {
        // Flips only the chart type and keeps the number mode, so LINEAR with PERCENTAGE becomes
        // PIE with PERCENTAGE.
        Chart chart = currentConfig.getChart() == Chart.PIE ? Chart.LINEAR : Chart.PIE;
        initialize(new Config(chart, currentConfig.getNumber()), stats);
    }

    public void setOppositeChartNumber() {
        // Flips only the number mode and keeps the chart type, so PIE with NUMBER becomes PIE with
        // PERCENTAGE.
        Number number = currentConfig.getNumber() == Number.PERCENTAGE ? Number.NUMBER : Number.PERCENTAGE;
        initialize(new Config(currentConfig.getChart(), number), stats);
    }

    // region Private Methods

    private void initialize() {
        Context context = this.getContext();

        // attachToRoot is true, so the inflated views become children of this LinearLayout.
        // ButterKnife.bind below can only find them after this step.
        LayoutInflater.from(context).inflate(R.layout.stats_chart_view, this, true);

        // Fills the @BindView fields. The setTitle calls and setupAccessibility below dereference
        // them, so they must come after this line.
        ButterKnife.bind(this);

        // Each row gets its title, text style and bar colour. The colour resources match the slice
        // colours in applyPieChartValues, so a program keeps its colour in both chart modes.
        linearChartAleveV
                .setTitle(R.string.ls_program1_name, R.style.Widget_WiTouch_TextView_Charts_Exclusive, R.color.exclusive_program);
        linearChartHighV
                .setTitle(R.string.ls_program2_name, R.style.Widget_WiTouch_TextView_Charts_HighFrequency, R.color.high_frequency);
        linearChartLowV
                .setTitle(R.string.ls_program3_name, R.style.Widget_WiTouch_TextView_Charts_LowFrequency, R.color.low_frequency);
        linearChartDenseV
                .setTitle(R.string.ls_program4_name, R.style.Widget_WiTouch_TextView_Charts_DenseDisperse, R.color.dense_disperse);

        setupAccessibility(context);
    }

    private void setupAccessibility(final Context context) {
        this.setFocusable(true);
        this.pieChartView.setFocusable(true);

        // Gives the pie chart a fixed descriptive text for accessibility services. The text stays
        // the same whatever stats are shown.
        ViewCompat.setAccessibilityDelegate(pieChartView, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setText(context.getString(R.string.ls_accessibility_display_pie_chart_view));
            }
        });
    }

    private void applyChangesWithConfig(Config config) {

        // Exactly one container is visible at a time. GONE also removes the hidden container from
        // layout, so it takes no space.
        if (config.getChart() == Chart.PIE) {
            pieChartContainer.setVisibility(VISIBLE);
            linearChartContainer.setVisibility(GONE);
        } else {
            linearChartContainer.setVisibility(VISIBLE);
            pieChartContainer.setVisibility(GONE);
        }
    }

    /**
     * Fills only the visible chart. When a toggle switches charts, the rerun of initialize fills
     * the newly shown chart from the stored stats.
     */
    private void applyChangesWithStats(Stats stats) {
        if (currentConfig.getChart() == Chart.PIE) {
            applyPieChartValues(stats);
        } else {
            applyLinearChartValues(stats);
        }
    }


    private void applyLinearChartValues(Stats stats) {
        if (currentConfig.getNumber() == Number.PERCENTAGE) {
            Locale locale = Locale.getDefault();

            // The label takes the percent truncated by the int cast, so 42.9 shows "42 %". The bar
            // length comes from the separate normalized value.
            setPercentValue(linearChartAleveV, String.format(locale, PERCENTACE_FORMAT, (int) stats.getProgram1Percent()),
                    stats.getProgram1PercentNormalized());
            setPercentValue(linearChartHighV, String.format(locale, PERCENTACE_FORMAT, (int) stats.getProgram2Percent()),
                    stats.getProgram2PercentNormalized());
            setPercentValue(linearChartLowV, String.format(locale, PERCENTACE_FORMAT, (int) stats.getProgram3Percent()),
                    stats.getProgram3PercentNormalized());
            setPercentValue(linearChartDenseV, String.format(locale, PERCENTACE_FORMAT, (int) stats.getProgram4Percent()),
                    stats.getProgram4PercentNormalized());
        } else {

            // Number mode shows raw counts, but the bar length still comes from the normalized
            // percent, so the bars look the same in both modes.
            setPercentValue(linearChartAleveV, String.valueOf(stats.getProgram1()),
                    stats.getProgram1PercentNormalized());
            setPercentValue(linearChartHighV, String.valueOf(stats.getProgram2()),
                    stats.getProgram2PercentNormalized());
            setPercentValue(linearChartLowV, String.valueOf(stats.getProgram3()),
                    stats.getProgram3PercentNormalized());
            setPercentValue(linearChartDenseV, String.valueOf(stats.getProgram4()),
                    stats.getProgram4PercentNormalized());
        }
    }

    private void applyPieChartValues(Stats stats) {
        if (currentConfig.getNumber() == Number.PERCENTAGE) {
            Locale locale = Locale.getDefault();

            setPercentValue(pieAleveNumberTv, String.format(locale, PERCENTACE_FORMAT, (int) stats.getProgram1Percent()));
            setPercentValue(pieHighNumberTv, String.format(locale, PERCENTACE_FORMAT, (int) stats.getProgram2Percent()));
            setPercentValue(pieLowNumberTv, String.format(locale, PERCENTACE_FORMAT, (int) stats.getProgram3Percent()));
            setPercentValue(pieDenseNumberTv, String.format(locale, PERCENTACE_FORMAT, (int) stats.getProgram4Percent()));
        } else {
            setPercentValue(pieAleveNumberTv, String.valueOf(stats.getProgram1()));
            setPercentValue(pieHighNumberTv, String.valueOf(stats.getProgram2()));
            setPercentValue(pieLowNumberTv, String.valueOf(stats.getProgram3()));
            setPercentValue(pieDenseNumberTv, String.valueOf(stats.getProgram4()));
        }

        // Slices take the raw counts, not percentages, and a pie draws each value by its share of
        // the total. Counts 2, 1, 1 and 0 give a half, two quarters and an empty slice.
        List<SliceValue> values = new ArrayList<>(4);
        values.add(new SliceValue(stats.getProgram1(),
                ContextCompat.getColor(getContext(), R.color.exclusive_program)));
        values.add(new SliceValue(stats.getProgram2(),
                ContextCompat.getColor(getContext(), R.color.high_frequency)));
        values.add(new SliceValue(stats.getProgram3(),
                ContextCompat.getColor(getContext(), R.color.low_frequency)));
        values.add(new SliceValue(stats.getProgram4(),
                ContextCompat.getColor(getContext(), R.color.dense_disperse)));

        PieChartData chartData = new PieChartData(values);
        // A gap between slices and a hollow centre give a ring shape. These settings are applied
        // to a fresh PieChartData on every call.
        chartData.setSlicesSpacing(3);
        chartData.setHasCenterCircle(true);
        pieChartView.setPieChartData(chartData);
        // Rotation and touch are turned off, so the chart only displays data and does not react to
        // gestures.
        pieChartView.setChartRotationEnabled(false);
        pieChartView.setInteractive(false);
    }

    /**
     * Both overloads go through ViewCollections.set with the Setter fields. Despite the name, they
     * also write raw counts in number mode.
     */
    private void setPercentValue(TextView textView, String percentText) {
        ViewCollections.set(textView, SET_TEXT_TO_TEXTVIEW, percentText);
    }

    private void setPercentValue(StatsLinearView view, String percentText, Float percent) {
        ViewCollections.set(view, SET_VALUE, new Pair<>(percentText, percent));
    }

    // endregion

    public static class Config {

        /**
         * A ready Config for a pie chart showing percentages.
         */
        public static final Config DEFAULT = new Config(Chart.PIE, Number.PERCENTAGE);

        private final Chart chart;
        private final Number number;

        public Config(Chart chart, Number number) {
            this.chart = chart;
            this.number = number;
        }

        public Chart getChart() {
            return chart;
        }

        public Number getNumber() {
            return number;
        }
    }

    /**
     * Selects which container applyChangesWithConfig shows.
     */
    public enum Chart {
        LINEAR, PIE
    }

    /**
     * Selects whether the labels show raw counts or formatted percentages.
     */
    public enum Number {
        NUMBER, PERCENTAGE
    }

}
