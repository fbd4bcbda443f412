package com.zalrivex.witouch.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import androidx.gridlayout.widget.GridLayout;

import com.zalrivex.witouch.R;

/** A grid layout that supports checkable widgets that handles the correct states. */
public class GridRadioGroup extends GridLayout {

  private ToggleableButton.OnToggleableCheckedChangeListener<ToggleableButton>
      childOnCheckedChangeListener;

  /**
   * While true, CheckedStateTracker ignores callbacks. This lets the group uncheck the previous
   * button without re-entering its own selection logic.
   */
  private boolean protectFromCheckedChange = false;
  private OnCheckedChangeListener onCheckedChangeListener;
  private PassThroughHierarchyChangeListener passTroughListener;

  /**
   * NO_ID means nothing is checked. Before the children exist, this can hold the id requested in
   * XML.
   */
  private int checkedId = View.NO_ID;

  public GridRadioGroup(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs, defStyle);
  }

  public GridRadioGroup(Context context) {
    this(context, null);
  }

  public GridRadioGroup(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Keeping the user listener inside the pass-through listener means id generation and tracker
   * wiring still run for every child.
   */
  @Override
  public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
    // the user listener is delegated to our pass-through listener
    passTroughListener.onHierarchyChangeListener = listener;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    // checks the appropriate radio button as requested in the XML file
    if (checkedId != View.NO_ID) {
      // Runs after inflation because setCheckedStateForView needs the children in place. The flag
      // keeps the tracker quiet, then setCheckedId notifies the listener.
      protectFromCheckedChange = true;

      // check the child with the given id
      setCheckedStateForView(checkedId, true);

      protectFromCheckedChange = false;
      setCheckedId(checkedId);
    }
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    // A child added already checked takes over the selection and unchecks the previous one. This
    // runs before super.addView, so the tracker is not yet attached to the new child.
    if (child instanceof ToggleableButton) {
      final ToggleableButton button = (ToggleableButton) child;
      if (button.isChecked()) {
        protectFromCheckedChange = true;
        if (checkedId != View.NO_ID) {
          setCheckedStateForView(checkedId, false);
        }
        protectFromCheckedChange = false;
        setCheckedId(button.getViewId());
      }
    }

    super.addView(child, index, params);
  }

  public void check(int id) {
    // don't even bother
    if (id != View.NO_ID && (id == checkedId)) {
      return;
    }

    if (checkedId != View.NO_ID) {
      setCheckedStateForView(checkedId, false);
    }

    if (id != View.NO_ID) {
      setCheckedStateForView(id, true);
    }

    setCheckedId(id);
  }

  public int getCheckedRadioButtonId() {
    return checkedId;
  }

  public void clearCheck() {
    check(View.NO_ID);
  }

  public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
    this.onCheckedChangeListener = onCheckedChangeListener;
  }

  @Override
  public LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new GridRadioGroup.LayoutParams(getContext(), attrs);
  }

  @Override
  protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
    return p instanceof GridRadioGroup.LayoutParams;
  }

  @Override
  protected GridLayout.LayoutParams generateDefaultLayoutParams() {
    return new GridRadioGroup.LayoutParams();
  }

  @Override
  public CharSequence getAccessibilityClassName() {
    return GridRadioGroup.class.getName();
  }

  private void init(Context context, AttributeSet attrs, int defStyle) {
    // retrieve selected radio button as requested by the user in the
    // XML layout file
    TypedArray attributes =
        context.obtainStyledAttributes(attrs, R.styleable.GridRadioGroup, 0, 0);

    // defStyle is not passed on; 0 is used for both style arguments.
    int value = attributes.getResourceId(R.styleable.GridRadioGroup_android_checkedButton, View.NO_ID);
    if (value != View.NO_ID) {
      checkedId = value;
    }

    attributes.recycle();

    childOnCheckedChangeListener = new CheckedStateTracker();
    passTroughListener = new PassThroughHierarchyChangeListener();
    super.setOnHierarchyChangeListener(passTroughListener);
  }

  /**
   * Notifies the listener on every call, even when the id is unchanged.
   */
  private void setCheckedId(int id) {
    checkedId = id;
    if (onCheckedChangeListener != null) {
      onCheckedChangeListener.onCheckedChanged(this, checkedId);
    }
  }

  private void setCheckedStateForView(int id, boolean value) {
    // Ids that match no view, or match a view that is not a ToggleableButton, are ignored.
    View v = findViewById(id);
    if (v != null && v instanceof ToggleableButton) {
      ((ToggleableButton) v).setChecked(value);
    }
  }

  /** This set of layout parameters defaults the width and the height of the children to WRAP_CONTENT */
  public static class LayoutParams extends GridLayout.LayoutParams {
    public LayoutParams(Context c, AttributeSet attrs) {
      super(c, attrs);
    }

    public LayoutParams(GridLayout.Spec rowSpec, GridLayout.Spec columnSpec) {
      super(rowSpec, columnSpec);
    }

    public LayoutParams() {
    }

    public LayoutParams(ViewGroup.LayoutParams p) {
      super(p);
    }

    public LayoutParams(MarginLayoutParams source) {
      super(source);
    }

    public LayoutParams(GridLayout.LayoutParams source) {
      super(source);
    }

    @Override
    protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
      // A missing layout_width or layout_height defaults to WRAP_CONTENT.
      if (a.hasValue(widthAttr)) {
        width = a.getLayoutDimension(widthAttr, "layout_width");
      } else {
        width = GridLayout.LayoutParams.WRAP_CONTENT;
      }

      if (a.hasValue(heightAttr)) {
        height = a.getLayoutDimension(heightAttr, "layout_height");
      } else {
        height = GridLayout.LayoutParams.WRAP_CONTENT;
      }
    }
  }

  /**
   * Interface definition for a callback to be invoked when the checked radio button changed in this
   * group.
   */
  public interface OnCheckedChangeListener {
    /**
     * Called when the checked radio button has changed. When the selection is cleared, checkedId is
     * {@link View#NO_ID}.
     *
     * @param group the group in which the checked radio button has changed
     * @param checkedId the unique identifier of the newly checked radio button
     */
    void onCheckedChanged(GridRadioGroup group, int checkedId);
  }

  private class CheckedStateTracker
      implements ToggleableButton.OnToggleableCheckedChangeListener<ToggleableButton> {
    @Override public void onCheckedChanged(ToggleableButton widget, boolean checked) {
      // prevents from infinite recursion
      if (protectFromCheckedChange) {
        return;
      }

      protectFromCheckedChange = true;
      if (checkedId != View.NO_ID) {
        setCheckedStateForView(checkedId, false);
      }
      protectFromCheckedChange = false;

      // The selection becomes the getViewId of the widget that reported a change.
      int id = widget.getViewId();
      setCheckedId(id);
    }
  }

  /**
   * <p>This sets up a pass-through listener because we need to set our extra listeners to all added
   * children.</p>
   *
   * Also it correctly handles generation of its ids
   */
  private class PassThroughHierarchyChangeListener implements OnHierarchyChangeListener {
    private ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener;

    @Override
    public void onChildViewAdded(View parent, View child) {
      // Only direct ToggleableButton children are tracked. A missing id is generated so that
      // findViewById can reach the button later.
      if (parent == GridRadioGroup.this && child instanceof ToggleableButton) {
        int id = child.getId();
        // generate an id if it's missing
        if (id == View.NO_ID) {
          id = View.generateViewId();
          child.setId(id);
        }

        final ToggleableButton toggleableButton = (ToggleableButton) child;
        toggleableButton.setOnCheckedChangeWidgetListener(childOnCheckedChangeListener);
      }

      if (onHierarchyChangeListener != null) {
        onHierarchyChangeListener.onChildViewAdded(parent, child);
      }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
      // Detaching the tracker stops a removed button from changing the group's selection.
      if (parent == GridRadioGroup.this && child instanceof ToggleableButton) {
        ((ToggleableButton) child).setOnCheckedChangeWidgetListener(null);
      }

      if (onHierarchyChangeListener != null) {
        onHierarchyChangeListener.onChildViewRemoved(parent, child);
      }
    }
  }

  public interface ToggleableButton extends Checkable {

    void setOnCheckedChangeWidgetListener(OnToggleableCheckedChangeListener<ToggleableButton> listener);

    /**
     * Must equal getId. checkedId is taken from here but looked up through findViewById.
     */
    int getViewId();

    interface OnToggleableCheckedChangeListener<T extends ToggleableButton> {
      void onCheckedChanged(T widget, boolean isChecked);
    }
  }
}
