/*
 * One row of the stats bar chart: a title, a value label and a rounded progress bar. Every
 * constructor sets horizontal orientation, vertical centring, a minimum height and default layout
 * params, then inflates the row layout and binds the views. StatsChartsView calls setTitle once
 * per row and calls setValue and setPercent on each stats update.
 */
package com.zalrivex.witouch.ui.stats.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.internal.helper.fonts.Typography;
import com.zalrivex.witouch.ui.treatment.widget.RoundedProgressBar;
import com.zalrivex.witouch.ui.widget.PercentLinearLayout;

import io.github.inflationx.calligraphy3.TypefaceUtils;

public class StatsLinearView extends PercentLinearLayout {

    @BindView(R.id.stats_linear_view_title_tv)
    TextView titleTv;

    @BindView(R.id.stats_linear_view_value_tv)
    TextView valueTv;

    @BindView(R.id.stats_linear_view_linear_progress)
    RoundedProgressBar linearChartPb;

    public StatsLinearView(Context context) {
        super(context);
        initialize(context);
    }

    public StatsLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public StatsLinearView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    // region Public Methods

    public void setTitle(int title, int style, int fillColor) {
        // Resolves the string and colour resource ids, then delegates to the String overload.
        Context context = this.getContext();
        setTitle(context.getString(title), style, ContextCompat.getColor(context, fillColor));
    }

    public void setTitle(String title, int style, int fillColor) {
        titleTv.setText(title);
        // The style and fill colour are applied together with the title, so rows are styled only
        // when setTitle runs.
        applyStyle(style, fillColor);
    }

    public void setValue(String value) {
        valueTv.setText(value);
    }

    public void setPercent(float percent) {
        // The value goes straight to RoundedProgressBar, so the accepted range is that bar's
        // range.
        linearChartPb.setPercent(percent);
    }

    // endregion

    // region Private Methods


    private void initialize(Context context) {
        // getDimension returns pixels as a float, and the cast truncates it, so 48.7 becomes 48.
        int minHeight = (int) context.getResources().getDimension(R.dimen.statslinearview_min_height);

        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setMinimumHeight(minHeight);
        // The default width fills the parent and the default height wraps the content.
        this.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LayoutInflater.from(context).inflate(R.layout.stats_linear_view, this, true);

        ButterKnife.bind(this);
    }

    private void applyStyle(int style, int fillColor) {
        // The text appearance is applied first so that the bold typeface set after it takes
        // precedence over any font the style defines.
        TextViewCompat.setTextAppearance(titleTv, style);

        // isInEditMode is true in the layout editor preview. There the asset font is not loaded,
        // and the style's own typeface stays.
        if (!isInEditMode()) {
            Context context = getContext();
            AssetManager assetManager = context.getResources().getAssets();
            Typeface typeface = TypefaceUtils.load(assetManager, Typography.getFontPath(context, Typography.BOLD));
            titleTv.setTypeface(typeface);
        }


        linearChartPb.setFillColor(fillColor);
    }

    // endregion

}
