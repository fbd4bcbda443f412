/*
 * Play/pause button built on a checkable image button, where the checked flag holds the treatment
 * state: checked means paused and unchecked means running. Callers set and read the state through
 * setState and getState. The accessibility node reads the same flag. toggle does nothing, so the
 * state changes only through setState or setChecked.
 */
package com.zalrivex.witouch.ui.treatment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.ui.widget.CheckableImageButton;

public class PlayButton extends CheckableImageButton {
    /**
     * Two states mapped onto the checked flag, with no separate field storing them.
     */
    public enum State { RUNNING, PAUSED }


    public PlayButton(Context context) {
        this(context, null);
    }

    public PlayButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }


    /**
     * Left empty, so any call to toggle leaves the state as it is.
     */
    @Override
    public void toggle() {
        // prevent this from happening
    }

    public void setState(State state) {
        setChecked(state == State.PAUSED);
    }

    public State getState() {
        return isChecked() ? State.PAUSED : State.RUNNING;
    }


    private void init(Context context, AttributeSet attrs, int defStyle) {
        // The image is a selector resource, so the icon shown depends on the view's drawable
        // state.
        setImageResource(R.drawable.play_button_selector);
        setScaleType(ScaleType.CENTER_INSIDE);
        initAccessibility(context);
    }


    /**
     * ----------------------------------------------------------------------------------------------------------------
     * ACCESSIBILITY
     * ----------------------------------------------------------------------------------------------------------------
     */

    private void initAccessibility(final Context context) {
        setFocusable(true);
        ViewCompat.setAccessibilityDelegate(this, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // Reported as checkable. The spoken text names the action a tap would request:
                // resume while paused (checked), pause while running.
                info.setCheckable(true);
                info.setChecked(isChecked());
                info.setText(isChecked() ?
                                context.getString(R.string.ls_accessibility_resume_treatment_button)
                                : context.getString(R.string.ls_accessibility_pause_treatment_button));
            }
        });
    }
}
