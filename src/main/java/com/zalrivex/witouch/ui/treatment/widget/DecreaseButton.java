/*
 * Square image button that shows a minus icon centred inside its bounds and gives screen readers a
 * label for lowering the treatment level. Every constructor leads to the three-argument one. That
 * constructor calls init after the superclass has read the XML attributes, so the icon and scale
 * type set here replace any set in layout XML.
 */
package com.zalrivex.witouch.ui.treatment.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.zalrivex.witouch.R;

public class DecreaseButton extends AppCompatImageButton {

    public DecreaseButton(Context context) {
        this(context, null);
    }

    public DecreaseButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecreaseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        // Uses the smaller of the two spec sizes for both sides, so a 120 by 80 spec gives an 80
        // by 80 button.
        final int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(size, size);
    }


    private void init(Context context) {
        setImageResource(R.drawable.ic_minus_button);
        setScaleType(ScaleType.CENTER_INSIDE);
        initAccessibility(context);
    }


    /**
     * ----------------------------------------------------------------------------------------------------------------
     * ACCESSIBILITY
     * ----------------------------------------------------------------------------------------------------------------
     */

    private void initAccessibility(Context context) {
        // Focusable so accessibility services can reach it. The content description comes from a
        // localized string resource.
        setFocusable(true);
        setContentDescription(context.getString(R.string.ls_accessibility_decrease_treatment_level_button));
    }


}
