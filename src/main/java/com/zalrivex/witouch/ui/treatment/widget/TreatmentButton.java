/*
 * A checkable, radio-style tile for one treatment program: XML attributes pick a Treatment and a
 * last-used flag, initView inflates the layout and fills background, waveform and name from that
 * Treatment, and accessibility delegates present it as one checkable item. Checking goes through
 * setChecked, which refreshes the drawable state so a background selector can show state_checked,
 * copies the state to checkable children except the star, and then tells the registered listener.
 * performClick only checks an unchecked button, so unchecking is left to callers of setChecked or
 * toggle.
 */
package com.zalrivex.witouch.ui.treatment.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.internal.helper.ui.Views;
import com.zalrivex.witouch.ui.widget.GridRadioGroup.ToggleableButton;
import com.zalrivex.witouch.ui.widget.GridRadioGroup.ToggleableButton.OnToggleableCheckedChangeListener;

public class TreatmentButton extends RelativeLayout implements ToggleableButton {

  /**
   * Extra drawable state merged in while checked; onCreateDrawableState reserves one slot for it.
   */
  private static final int[] checkedStateSet = {
      android.R.attr.state_checked
  };

  @BindView(R.id.partial_treatment_button_last_used_tv)
  TextView lastUsedTv;

  @BindView(R.id.partial_treatment_button_treatment_tv)
  TextView treatmentTv;

  @BindView(R.id.partial_treatment_button_star_iv)
  ImageView treatmentStarView;

  @BindView(R.id.partial_treatment_button_wave_iv)
  ImageView treatmentWaveformIv;

  private OnToggleableCheckedChangeListener<ToggleableButton> listener;
  private OnStarClickListener starButtonListener;
  private Treatment treatment;
  private boolean checked;
  private boolean lastUsed;
  private boolean isFavorite;

  public TreatmentButton(Context context) {
    this(context, null);
  }

  public TreatmentButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TreatmentButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  @Override public void setChecked(boolean checked) {
    // The guard makes repeated calls with the same value do nothing, so the listener fires only on
    // an actual change.
    if (this.checked != checked) {
      this.checked = checked;
      refreshDrawableState();

      final int count = getChildCount();
      for (int i = 0; i < count; ++i) {
        View child = getChildAt(i);
        // TreatmentStarView children keep their own state; every other direct child implementing
        // Checkable mirrors this button.
        if (child instanceof Checkable && !(child instanceof TreatmentStarView)) {
          ((Checkable) child).setChecked(checked);
        }
      }

      // The listener is called last, after the drawable state and the children already reflect the
      // new value.
      if (listener != null) {
        listener.onCheckedChanged(this, this.checked);
      }
    }
  }

  /**
   * The star is shown or hidden through visibility alone, and isStarChecked reads it back from
   * that visibility rather than from a field.
   */
  public void setStarChecked(boolean starChecked) {
    treatmentStarView.setVisibility(starChecked ? VISIBLE : GONE);
  }

  public boolean isStarChecked() {
    return treatmentStarView.getVisibility() == VISIBLE;
  }

  @Override public boolean isChecked() {
    return checked;
  }

  @Override public void toggle() {
    setChecked(!checked);
  }

  @Override public int[] onCreateDrawableState(int extraSpace) {
    // extraSpace + 1 leaves room in the array for state_checked; mergeDrawableStates writes it
    // into that slot only when the button is checked.
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
    if (isChecked()) {
      mergeDrawableStates(drawableState, checkedStateSet);
    }
    return drawableState;
  }

  @Override protected void drawableStateChanged() {
    super.drawableStateChanged();
    // Redraws so a state-dependent background shows the new state at once.
    invalidate();
  }

  @Override public boolean performClick() {
    // Only an unchecked button reacts: it checks itself, then runs the normal click handling. A
    // click on an already checked button does nothing and returns false, so it stays checked.
    if (!isChecked()) {
      toggle();
      boolean handled = super.performClick();
      if (!handled) {
        // View only makes a sound effect if the onClickListener was
        // called, so we'll need to make one here instead.
        playSoundEffect(SoundEffectConstants.CLICK);
      }

      return handled;
    }

    return false;
  }

  public Treatment getTreatment() {
    return treatment;
  }

  public boolean isLastUsed() {
    return lastUsed;
  }

  /**
   * INVISIBLE rather than GONE keeps the label's space, so the layout does not shift when it
   * appears; the accessibility description also keys off this visibility.
   */
  public void setLastUsed(boolean lastUsed) {
    this.lastUsed = lastUsed;
    lastUsedTv.setVisibility(lastUsed ? VISIBLE : INVISIBLE);
  }

  @Override
  public void setOnCheckedChangeWidgetListener(
      OnToggleableCheckedChangeListener<ToggleableButton> listener) {
    this.listener = listener;
  }

  public void setOnStarClickListener(OnStarClickListener starButtonListener) {
    this.starButtonListener = starButtonListener;
  }

  @Override
  public int getViewId() {
    return getId();
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
  }

  private void init(Context context, AttributeSet attrs) {
    // Order matters: initAttrs must set treatment and lastUsed before initView reads them, and the
    // bound views must exist before initAccessibility installs delegates on them.
    initAttrs(context, attrs);
    initView(context);
    initAccessibility();
  }

  private void initAttrs(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TreatmentButton);

    // A missing treatment attribute yields -1, which matches no Treatment id, so Treatment.of
    // throws and the view cannot be inflated without it; for example treatment=2 gives PROGRAM_3.
    this.treatment = Treatment.of(a.getInt(R.styleable.TreatmentButton_treatment, -1));
    this.lastUsed = a.getBoolean(R.styleable.TreatmentButton_lastUsed, false);
    a.recycle();
  }

  private void initView(Context context) {
    setBackgroundResource(treatment.backgroundRes);
    setClickable(true);
    ViewCompat.setElevation(this, Views.dpRes(context, R.dimen.default_elevation));

    LayoutInflater.from(context).inflate(R.layout.partial_treatment_button, this, true);
    // Binding runs after inflation because the @BindView fields are looked up among the inflated
    // children.
    ButterKnife.bind(this);

    treatmentWaveformIv.setImageResource(treatment.waveformRes);

    lastUsedTv.setVisibility(lastUsed ? VISIBLE : INVISIBLE);

    treatmentTv.setText(treatment.getTreatmentRes());
  }

  private void initAccessibility() {
    setFocusable(true);

    // The two text children report themselves as not checkable, so only the button itself is
    // announced as a checkable item.
    ViewCompat.setAccessibilityDelegate(lastUsedTv, new AccessibilityDelegateCompat() {
      @Override
      public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setCheckable(false);
      }
    });

    ViewCompat.setAccessibilityDelegate(treatmentTv, new AccessibilityDelegateCompat() {
      @Override
      public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setCheckable(false);
      }
    });

    // Built each time node info is requested, so the checked state and the last-used label reflect
    // current values. Example: the name text, then the treatment postfix, then the last-used
    // string only while lastUsedTv is VISIBLE.
    ViewCompat.setAccessibilityDelegate(this, new AccessibilityDelegateCompat() {
      @Override
      public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);

        Context context = host.getContext();

        info.setCheckable(true);
        info.setChecked(isChecked());

        StringBuilder contentDescription = new StringBuilder();
        contentDescription.append(treatmentTv.getText());
        contentDescription.append(context.getString(R.string.ls_accessibility_treatment_button_treatment_postfix));
        if (lastUsedTv.getVisibility() == View.VISIBLE) {
          contentDescription.append(context.getString(R.string.ls_accessibility_treatment_button_last_used));
        }
        info.setContentDescription(contentDescription.toString());
      }
    });
  }

  /**
   * Callback type for star clicks, stored by setOnStarClickListener.
   */
  public interface OnStarClickListener {

    void onStarButtonClick(TreatmentButton treatmentButton);

  }

  /**
   * Static data for each program: the id matches the treatment XML attribute, plus background,
   * waveform, name, title and description resources.
   */
  public enum Treatment {

    PROGRAM_1(0, R.drawable.btn_treatment, R.drawable.as_wave_witouch, R.string.ls_program1_name,
        R.string.ls_programname_1,
        R.string.ls_program1_description),
    PROGRAM_2(1, R.drawable.btn_treatment, R.drawable.as_wave_high, R.string.ls_program2_name,
        R.string.ls_programname_2,
        R.string.ls_program2_description),
    PROGRAM_3(2, R.drawable.btn_treatment, R.drawable.as_wave_low, R.string.ls_program3_name,
        R.string.ls_programname_3,
        R.string.ls_program3_description),
    PROGRAM_4(3, R.drawable.btn_treatment, R.drawable.as_wave_highlow, R.string.ls_program4_name,
        R.string.ls_programname_4, R.string.ls_program4_description);

    /**
     * Cached copy of values(), since values() returns a new array on each call and of() would
     * otherwise allocate on every lookup.
     */
    private static final Treatment[] VALUES = Treatment.values();

    private final int id;
    private final int backgroundRes;
    private final int waveformRes;
    private final int treatmentRes;
    private final int treatmentTitleRes;
    private final int treatmentDescriptionRes;

    Treatment(int id, int bg, int wf, int tr, int tt, int td) {
      this.id = id;
      this.backgroundRes = bg;
      this.waveformRes = wf;
      this.treatmentRes = tr;
      this.treatmentTitleRes = tt;
      this.treatmentDescriptionRes = td;
    }

    /**
     * Linear search over the four entries; any id outside 0 to 3 throws IllegalArgumentException.
     */
    public static Treatment of(int id) {
      for (Treatment treatment : VALUES) {
        if (treatment.id == id) {
          return treatment;
        }
      }
      throw new IllegalArgumentException("No id found while inflating this view!");
    }

    public int getTreatmentRes() {
      return treatmentRes;
    }

    public int getTreatmentTitleRes() {
      return treatmentTitleRes;
    }

    public int getTreatmentDescriptionRes() {
      return treatmentDescriptionRes;
    }
  }

}
