package com.zalrivex.witouch.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.widget.TextView;

import bt.sdk.manager.DeviceManager;

import com.zalrivex.witouch.ui.WiTouchApplication;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.DeviceStandIn;

/**
 * Opens the real home screen (real graph, real RxAndroidBle) with the device stand-in paired and
 * connected through the app's own DeviceManager, for the tests of its pages.
 */
public abstract class ConnectedHomeScreen {

  private static final String MAC = "C4:00:00:00:00:07";

  protected WiTouchApplication app;
  protected DeviceStandIn device;
  protected ActivityController<HomeActivity> controller;
  protected HomeActivity activity;

  @Before public void connectAndOpen() {
    app = (WiTouchApplication) RuntimeEnvironment.getApplication();
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    device = new DeviceStandIn(MAC);
    device.bondedBefore();
    DeviceManager deviceManager = app.getApplicationComponent().deviceManager();
    deviceManager.enableListeningDeviceEvents();
    deviceManager.connect(MAC);
    DeviceStandIn.idleUntil(() -> deviceManager.getDevice().isPresent(), 10_000);
    controller = Robolectric.buildActivity(HomeActivity.class).setup();
    activity = controller.get();
  }

  @After public void close() {
    // ButterKnife's click debouncing is re-enabled by a posted runnable (a static flag)
    shadowOf(activity.getMainLooper()).idle();
    controller.pause().stop().destroy();
    device.close();
  }

  protected void click(int id) {
    activity.findViewById(id).performClick();
    shadowOf(activity.getMainLooper()).idle();
  }

  protected String text(int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }
}
