/*
 * Image button that shows a plus icon centred inside its bounds and gives screen readers a label
 * for raising the treatment level. Every constructor leads to the three-argument one. That
 * constructor applies the icon, scale type and accessibility after the superclass has read the XML
 * attributes, so these settings replace layout values. Unlike the decrease button it keeps the
 * default measuring and isn't forced square.
 */
package com.zalrivex.witouch.ui.treatment.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.zalrivex.witouch.R;

public class IncreaseButton extends AppCompatImageButton {

    public IncreaseButton(Context context) {
        this(context, null);
    }

    public IncreaseButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IncreaseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        setImageResource(R.drawable.ic_plus_button);
        setScaleType(ScaleType.CENTER_INSIDE);
        initAccessibility(context);
    }


    /**
     * ----------------------------------------------------------------------------------------------------------------
     * ACCESSIBILITY
     * ----------------------------------------------------------------------------------------------------------------
     */

    private void initAccessibility(Context context) {
        // Focusable so accessibility services can reach it. The content description is a localized
        // string resource.
        setFocusable(true);
        setContentDescription(context.getString(R.string.ls_accessibility_increase_treatment_level_button));
    }
}
