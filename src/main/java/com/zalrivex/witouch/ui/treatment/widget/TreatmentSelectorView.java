/*
 * Lets the user pick one of four treatment programs in a radio group, star one as favorite, open a
 * description dialog for the checked one and make it the default. setup inflates the layout, binds
 * the child views, tags each program button with its Treatment and installs the listeners, so
 * every other method relies on it having run in the constructor. The Treatment tag maps buttons to
 * programs in every getter and setter, and favorite and default share the same star flag. The
 * set-as-default button's label and enabled state follow the checked button's star.
 */
package com.zalrivex.witouch.ui.treatment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import butterknife.Action;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.Setter;
import butterknife.ViewCollections;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalrivex.witouch.R;
import com.zalrivex.witouch.ui.dialog.DialogFactory;
import com.zalrivex.witouch.ui.treatment.TreatmentPresenter;
import com.zalrivex.witouch.ui.widget.GridRadioGroup;

import java.util.List;

/**
 * A View which allows to select treatments and set them as default, favorite, or last used
 */
public class TreatmentSelectorView extends RelativeLayout {

  /**
   * An unknown id falls into the default branch and is tagged PROGRAM_1. Tags are compared with ==
   * elsewhere, which works because enum constants are singletons.
   */
  static Action<TreatmentButton> TREATMENT_PRESENTER_TAG = (view, index) -> {
    switch (view.getId()) {
      case R.id.btn_treatment_program_1:
      default:
        view.setTag(TreatmentPresenter.Treatment.PROGRAM_1);
        break;
      case R.id.btn_treatment_program_2:
        view.setTag(TreatmentPresenter.Treatment.PROGRAM_2);
        break;
      case R.id.btn_treatment_program_3:
        view.setTag(TreatmentPresenter.Treatment.PROGRAM_3);
        break;
      case R.id.btn_treatment_program_4:
        view.setTag(TreatmentPresenter.Treatment.PROGRAM_4);
        break;
    }
  };

  /**
   * Every program button gets the same inner listener, so star taps are handled in one place.
   */
  static Setter<TreatmentButton, InnerTreatmentButtonClickListener> STAR_CLICK_LISTENER = (view, listener, index) -> view.setOnStarClickListener(listener);

  @BindView(R.id.treatment_selector_view_buttons_radio_group) GridRadioGroup treatmentButtonsRg;
  @BindView(R.id.treatment_selector_view_program_info_btn) Button programInfoBtn;
  @BindView(R.id.treatment_selector_set_as_default_btn) Button setAsDefaultBtn;
  /**
   * The list follows the id order, program 1 to 4, and the getters scan it in that order.
   */
  @BindViews({R.id.btn_treatment_program_1, R.id.btn_treatment_program_2, R.id.btn_treatment_program_3, R.id.btn_treatment_program_4})
  List<TreatmentButton> treatmentButtons;
  @BindViews({R.id.treatment_selector_view_program_info_btn, R.id.treatment_selector_set_as_default_btn}) List<Button> programAndDefaultButtons;

  /**
   * Holds the description dialog currently shown, so another tap on the info button can dismiss it
   * first.
   */
  private MaterialDialog treatmentDialog;
  /**
   * Outer listener told of star changes from both the star icons and the set-as-default button; it
   * may be null.
   */
  private OnStarClickListener starClickListener;
  private OnStarClickListener onStarClickListener;

  public TreatmentSelectorView(Context context) {
    this(context, null);
  }

  public TreatmentSelectorView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Both shorter constructors delegate here, so setup always runs and the bound fields are set
   * before any other method.
   */
  public TreatmentSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setup(context);
  }

  /**
   * Returns the Treatment tagged on the checked button; if no button's id matches the checked id,
   * it returns PROGRAM_1.
   */
  public TreatmentPresenter.Treatment getSelectedTreatment() {
    int selectedId = treatmentButtonsRg.getCheckedRadioButtonId();
    for (TreatmentButton treatmentButton : treatmentButtons) {
      int id = treatmentButton.getId();
      if (id == selectedId) {
        return (TreatmentPresenter.Treatment) treatmentButton.getTag();
      }
    }
    return TreatmentPresenter.Treatment.PROGRAM_1;
  }

  /**
   * Only the button tagged with the given treatment is marked last used and all others are
   * cleared; a null or unmatched treatment clears every button.
   */
  public void setLastUsed(TreatmentPresenter.Treatment treatment) {
    for (TreatmentButton treatmentButton : treatmentButtons) {
      treatmentButton.setLastUsed(treatmentButton.getTag() == treatment);
    }
  }

  /**
   * The first last-used button in list order wins; with none set, the result is PROGRAM_1.
   */
  public TreatmentPresenter.Treatment getLastUsedTreatment() {
    for (TreatmentButton treatmentButton : treatmentButtons) {
      if (treatmentButton.isLastUsed()) {
        return (TreatmentPresenter.Treatment) treatmentButton.getTag();
      }
    }
    return TreatmentPresenter.Treatment.PROGRAM_1;
  }

  /**
   * Stars only the matching button; it clears no other star and does not notify the outer
   * listener.
   */
  public void setFavoriteTreatment(TreatmentPresenter.Treatment treatment) {
    for (TreatmentButton treatmentButton : treatmentButtons) {
      if (treatmentButton.getTag() == treatment) {
        treatmentButton.setStarChecked(true);
      }
    }
  }

  /**
   * Returns the first starred button in list order, or PROGRAM_1 if none is starred.
   */
  public TreatmentPresenter.Treatment getFavoriteTreatment() {
    for (TreatmentButton treatmentButton : treatmentButtons) {
      if (treatmentButton.isStarChecked()) {
        return (TreatmentPresenter.Treatment) treatmentButton.getTag();
      }
    }
    return TreatmentPresenter.Treatment.PROGRAM_1;
  }

  /**
   * An unmatched treatment leaves the current selection as it is.
   */
  public void setFocused(TreatmentPresenter.Treatment treatment) {
    for (TreatmentButton treatmentButton : treatmentButtons) {
      if (treatmentButton.getTag() == treatment) {
        treatmentButtonsRg.check(treatmentButton.getId());
      }
    }
  }

  @Override public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    for (TreatmentButton treatmentButton : treatmentButtons) {
      treatmentButton.setEnabled(enabled);
    }
    programInfoBtn.setEnabled(enabled);
    // Must come after programInfoBtn.setEnabled, because an unstarred checked program makes the
    // default button copy that state.
    onUpdateSetAsDefaultButtonState();
  }

  public void setOnStarClickListener(OnStarClickListener starClickListener) {
    this.starClickListener = starClickListener;
  }

  private void setup(Context context) {
    LayoutInflater.from(context).inflate(R.layout.treatment_selector_view, this, true);
    ButterKnife.bind(this);

    ViewCollections.run(treatmentButtons, TREATMENT_PRESENTER_TAG);
    ViewCollections.set(treatmentButtons, STAR_CLICK_LISTENER, new InnerTreatmentButtonClickListener());

    // Each change of checked program recomputes the default button's label and state.
    treatmentButtonsRg.setOnCheckedChangeListener((group, checkedId) -> {
      onUpdateSetAsDefaultButtonState();
    });

    programInfoBtn.setOnClickListener(v -> {
      // Relies on some program button being checked.
      TreatmentButton checkedButton = treatmentButtonsRg.findViewById(treatmentButtonsRg.getCheckedRadioButtonId());
      // Keeps at most one description dialog by dismissing the previous one before building a new
      // one.
      if (treatmentDialog != null) {
        treatmentDialog.dismiss();
        treatmentDialog = null;
      }

      // This is the button's own Treatment type, which supplies the title and description
      // resources, not the presenter enum used in the tags.
      TreatmentButton.Treatment treatment = checkedButton.getTreatment();
      treatmentDialog
          = DialogFactory.createTreatmentDialog(context, treatment.getTreatmentTitleRes(), treatment.getTreatmentDescriptionRes(), (dialog, action) -> {
            // Only the OK action closes the dialog here.
            if (action == DialogFactory.Action.OK) {
              dialog.dismiss();
            }
          });

      treatmentDialog.show();
    });

    setAsDefaultBtn.setOnClickListener(v -> {
      TreatmentButton checkedButton = treatmentButtonsRg.findViewById(treatmentButtonsRg.getCheckedRadioButtonId());
      // Stars the checked button and clears all others, so afterwards exactly one program is
      // favorite.
      for (TreatmentButton button : treatmentButtons) {
        button.setStarChecked(button == checkedButton);
      }
      // Runs after the stars change, so the button switches to the disabled default label.
      onUpdateSetAsDefaultButtonState();
      if (starClickListener != null) {
        starClickListener.onStarClick(checkedButton);
      }
    });

    setupAccessibility();
  }

  /**
   * A starred checked program shows the default label disabled; otherwise the set-default label
   * follows the info button's enabled state, so a disabled selector keeps it disabled.
   */
  private void onUpdateSetAsDefaultButtonState() {
    TreatmentButton checkedButton = treatmentButtonsRg.findViewById(treatmentButtonsRg.getCheckedRadioButtonId());
    if (checkedButton.isStarChecked()) {
      setAsDefaultBtn.setText(R.string.ls_treatment_program_default);
      setAsDefaultBtn.setEnabled(false);
    } else {
      setAsDefaultBtn.setText(R.string.ls_treatment_program_set_default);
      setAsDefaultBtn.setEnabled(programInfoBtn.isEnabled());
    }
  }

  /**
   * Shared by all program buttons as the single place where star taps change the star flags.
   */
  private class InnerTreatmentButtonClickListener implements TreatmentButton.OnStarClickListener {

    /**
     * All stars are cleared, the clicked button's earlier star is toggled, and then the outer
     * listener is notified.
     */
    @Override public void onStarButtonClick(TreatmentButton button) {
      // The old value is read before the loop clears it; for example, tapping a starred button
      // leaves no star, and tapping an unstarred one makes it the only star.
      boolean starChecked = button.isStarChecked();
      for (TreatmentButton treatmentButton : treatmentButtons) {
        treatmentButton.setStarChecked(false);
      }
      button.setStarChecked(!starChecked);
      if (starClickListener != null) {
        starClickListener.onStarClick(button);
      }
    }
  }

  /**
   * Makes the whole selector focusable; the delegate only forwards to the default node setup.
   */
  private void setupAccessibility() {
    setFocusable(true);
    ViewCompat.setAccessibilityDelegate(this, new AccessibilityDelegateCompat() {
      @Override public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
      }
    });
  }

  /**
   * Receives the button whose star just changed, from either a star tap or the set-as-default
   * button.
   */
  public interface OnStarClickListener {
    void onStarClick(TreatmentButton selectedButton);
  }
}
