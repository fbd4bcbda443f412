/*
 * Pie chart view from the hellocharts library. After construction it uses reflection to set the
 * pie renderer's private touchAdditional field to 0. The nested renderer subclass reports itself
 * as touched at all times, but this class does not install it.
 */
package com.zalrivex.witouch.ui.treatment.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.lang.reflect.Field;

import lecho.lib.hellocharts.provider.PieChartDataProvider;
import lecho.lib.hellocharts.renderer.PieChartRenderer;
import lecho.lib.hellocharts.view.Chart;
import lecho.lib.hellocharts.view.PieChartView;

public class ReflectedPieChart extends PieChartView {

    /**
     * Must match the private field name in PieChartRenderer exactly. If that name is not found,
     * getDeclaredField throws, and the catch leaves the renderer's own value in place.
     */
    private static final String PRIVATE_TOUCH_ADDITIONAL_FIELD = "touchAdditional";

    public static class FixedSizePieChartRenderer extends PieChartRenderer {
        public FixedSizePieChartRenderer(Context context, Chart chart, PieChartDataProvider dataProvider) {
            super(context, chart, dataProvider);
        }

        @Override
        public boolean isTouched() {
            // Returns true regardless of touch input.
            return true;
        }
    }


    public ReflectedPieChart(Context context) {
        this(context, null);
    }

    public ReflectedPieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReflectedPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super, so the renderer that the chart view creates already exists when its
        // field is set.
        tryToeliminateExcesivePadding();
    }


    private void tryToeliminateExcesivePadding() {
        try {
            // The field belongs to the pie renderer that the chart view creates.
            Field touchAdditional = PieChartRenderer.class.getDeclaredField(PRIVATE_TOUCH_ADDITIONAL_FIELD);
            touchAdditional.setAccessible(true);
            // Passes a boxed Integer 0. If the field's type can't accept it, set throws and the
            // exception is swallowed, leaving the chart as the library built it.
            touchAdditional.set(pieChartRenderer, 0);
        } catch (Exception e) {
            // do nothing
        }
    }
}
