/*
 * Connects TestActivity's layout to its click handler. The constructor looks up each of the
 * fifteen buttons in the activity's @OnClick list, stores it in its own field and installs a
 * debouncing listener that forwards the clicked view to target.onClick, where the id picks the
 * action. unbind reverses this: it clears target, removes each listener and view reference, then
 * hands over to the base class. A binding can be unbound only once.
 */
package com.zalrivex.witouch.ui.test;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.ui.base.BaseActivity_ViewBinding;

public class TestActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; a null value is what marks the binding as
   * already released.
   */
  private TestActivity target;

  /**
   * Each view field holds one bound button so unbind can detach exactly the listeners installed
   * here.
   */
  private View view2131296572;

  private View view2131296602;

  private View view2131296360;

  private View view2131296359;

  private View view2131296388;

  private View view2131296552;

  private View view2131296553;

  private View view2131296336;

  private View view2131296667;

  private View view2131296335;

  private View view2131296333;

  private View view2131296666;

  private View view2131296334;

  private View view2131296408;

  private View view2131296503;

  public TestActivity_ViewBinding(TestActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    // The base class binds its own views first, before this class adds the button listeners.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the description text names the method
    // that needed the view in that error.
    view = Utils.findRequiredView(source, R.id.start_scanning_btn, "method 'onClick'");
    view2131296572 = view;
    // The debouncing listener swallows repeated clicks that arrive in quick succession, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on unchanged; onClick relies on its id, not on which listener
        // fired.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_scanning_btn, "method 'onClick'");
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining buttons repeat the same lookup, store and forward pattern; their order need
    // not match the @OnClick list because every listener forwards to the same method.
    view = Utils.findRequiredView(source, R.id.connect_to_usb_dongle_btn, "method 'onClick'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.connect_to_real_device_btn, "method 'onClick'");
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.disconnect_device_btn, "method 'onClick'");
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_start_treatment_command_btn, "method 'onClick'");
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_stop_treatment_command_btn, "method 'onClick'");
    view2131296553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bond_usb_dongle_btn, "method 'onClick'");
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unbond_usb_dongle_btn, "method 'onClick'");
    view2131296667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bond_status_usb_dongle_btn, "method 'onClick'");
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bond_real_device_btn, "method 'onClick'");
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unbond_real_device_btn, "method 'onClick'");
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bond_status_real_device_btn, "method 'onClick'");
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_device_state_btn, "method 'onClick'");
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last of the fifteen lookups; a button added to @OnClick needs its own block like this and a
    // matching release in unbind.
    view = Utils.findRequiredView(source, R.id.pair_to_new_device_btn, "method 'onClick'");
    view2131296503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind, which would otherwise call setOnClickListener on view fields
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step fails the next call is treated as already unbound.
    target = null;

    // Removing the listener drops the reference the anonymous listener holds to target, so the
    // view no longer keeps the activity reachable through it.
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296667.setOnClickListener(null);
    view2131296667 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;

    // The base class releases its own bindings last, mirroring the constructor where it bound
    // first.
    super.unbind();
  }
}
