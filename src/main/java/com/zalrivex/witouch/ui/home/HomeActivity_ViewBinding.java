/*
 * Binds HomeActivity's three view fields after the base class binds its own, and sends clicks on
 * the running-treatment bar to onBottomSheetTreatmentClick. unbind reverses this in order: it
 * clears the fields, detaches the click listener, then unbinds the base class. Calling unbind
 * twice throws.
 */
package com.zalrivex.witouch.ui.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.ui.base.BaseActivity_ViewBinding;
import com.zalrivex.witouch.ui.widget.BottomBarView;
import com.zalrivex.witouch.ui.widget.FragmentHolderView;
import com.zalrivex.witouch.ui.widget.TreatmentRunningBarView;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeActivity target;

  /**
   * Holds the clicked view so unbind can still remove its listener after the target field has been
   * cleared.
   */
  private View view2131296422;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the root, so each id is looked up across the whole activity
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.bottomBarView = Utils.findRequiredViewAsType(source, R.id.home_activity_bottom_bar_view, "field 'bottomBarView'", BottomBarView.class);
    target.fragmentHolderView = Utils.findRequiredViewAsType(source, R.id.home_activity_content_container, "field 'fragmentHolderView'", FragmentHolderView.class);
    view = Utils.findRequiredView(source, R.id.home_activity_treatment_running_bar_view, "field 'treatmentRunningBarView' and method 'onBottomSheetTreatmentClick'");
    target.treatmentRunningBarView = Utils.castView(view, R.id.home_activity_treatment_running_bar_view, "field 'treatmentRunningBarView'", TreatmentRunningBarView.class);
    this.view2131296422 = view;
    // The debouncing listener filters out rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBottomSheetTreatmentClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomBarView = null;
    target.fragmentHolderView = null;
    target.treatmentRunningBarView = null;

    this.view2131296422.setOnClickListener(null);
    this.view2131296422 = null;

    super.unbind();
  }
}
