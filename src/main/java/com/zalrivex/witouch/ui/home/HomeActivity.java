/*
 * Hosts the home screen: a bottom tab bar, a four-page fragment holder, and a bar that shows a
 * running treatment with its countdown. Tab clicks and bar clicks go to the presenter, which
 * answers through the View callbacks that switch pages or open a browser. Device state is read
 * when the activity starts and then arrives through @Subscribe methods that run on the main
 * thread. After each page change, the running-treatment bar is shown only while a treatment is
 * active and the treatment page is not current.
 */
package com.zalrivex.witouch.ui.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import bt.sdk.events.TimerTickEvent;
import bt.sdk.events.TreatmentSelectedEvent;
import bt.sdk.manager.DeviceManager;
import bt.sdk.model.ALDevice;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.base.Optional;
import com.zalrivex.logger.library.Logger;
import com.zalrivex.witouch.R;
import com.zalrivex.witouch.internal.di.home.DaggerHomeComponent;
import com.zalrivex.witouch.internal.di.home.HomeComponent;
import com.zalrivex.witouch.internal.helper.date.DateUtils;
import com.zalrivex.witouch.internal.helper.intents.Intents;
import com.zalrivex.witouch.navigation.Navigator;
import com.zalrivex.witouch.ui.base.BaseActivity;
import com.zalrivex.witouch.ui.widget.BottomBarView;
import com.zalrivex.witouch.ui.widget.FragmentHolderView;
import com.zalrivex.witouch.ui.widget.TreatmentRunningBarView;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity implements HomePresenter.View {

  private static final String TAG = "HomeActivity";

  /**
   * Stores the origin and display mode under "from.key" and "display.key"; this class never reads
   * those extras back.
   */
  public static Intent getCallingIntent(Context context, Navigator.From from, Navigator.Display display) {
    return Intents.with(context, HomeActivity.class).putExtra("from.key", from).putExtra("display.key", display).build();
  }

  @Inject HomePresenter presenter;
  @Inject Navigator navigator;
  @Inject Logger logger;
  @Inject DateUtils dateUtils;
  @Inject DeviceManager deviceManager;

  @BindView(R.id.home_activity_bottom_bar_view) BottomBarView bottomBarView;
  @BindView(R.id.home_activity_content_container) FragmentHolderView fragmentHolderView;
  @BindView(R.id.home_activity_treatment_running_bar_view) TreatmentRunningBarView treatmentRunningBarView;

  private HomeComponent component;

  @Override protected int getLayoutId() {
    return R.layout.home_activity;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected void onStart() {
    super.onStart();

    // Fills the bar from the device's current state first, then starts listening for device
    // events.
    onPrepareScreen();
    onRegisterForDeviceEvents();
  }

  private void onRegisterForDeviceEvents() {
    deviceManager.enableListeningDeviceEvents();
    deviceManager.registerForDeviceEvents(this);
  }

  private void onPrepareScreen() {
    // Only a connected device with a treatment other than NONE fills the bar. Otherwise this
    // method leaves the bar's content and visibility untouched.
    if (deviceManager.isConnected()) {
      Optional<ALDevice> optALDevice = deviceManager.getDevice();

      if (optALDevice.isPresent()) {
        ALDevice alDevice = optALDevice.get();

        if (alDevice.getTreatment() != null && alDevice.getTreatment() != ALDevice.Treatment.NONE) {
          treatmentRunningBarView.onTreatmentRunning(alDevice.getTreatment());
          String value = dateUtils.toCountdownTimerString(alDevice.getRemainingTime());
          treatmentRunningBarView.onTimeTick(value);
        }
      }
    }
  }

  @Override protected void onDestroy() {
    // Stops this activity receiving device events before the base class tears it down.
    onUnregisterForDeviceEvents();
    super.onDestroy();
  }

  private void onUnregisterForDeviceEvents() {
    deviceManager.unregisterForDeviceEvents(this);
  }

  @Override protected void initializePresenter() {
    // setView must come before initialize, because initialize calls straight back into this view.
    this.presenter.setView(this);
    this.presenter.initialize();
  }

  @Override protected void initializeActionBar() {
    setSupportActionBar(getToolbar());
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
  }

  @Override protected void initializeInjectors() {
    // The component is built once per activity instance and reused if injection runs again.
    if (component == null) {
      component = DaggerHomeComponent.builder()
          .applicationComponent(getApplicationComponent())
          .build();
    }

    component.inject(this);
  }

  @Override protected void initializeView() {
    fragmentHolderView.setAdapter(new HomeFragmentAdapter(this));

    // Each tab maps to exactly one presenter call. SHOP leads to a browser intent rather than a
    // page switch.
    bottomBarView.setOnTabClickListener(tab -> {
      logger.d(TAG, "onTabClick: " + tab.toString());

      switch (tab) {
        case TREATMENT:
          presenter.onEventClickedTreatment();
          break;
        case STATS:
          presenter.onEventClickedStats();
          break;
        case INFORMATION:
          presenter.onEventClickedInformation();
          break;
        case SETTINGS:
          presenter.onEventClickedSettings();
          break;
        case SHOP:
          presenter.onEventClickedShop();
          break;
      }
    });
  }

  /*
  Presenter interface
   */
  @Override public void onNotifyDisplayTreatment() {
    // Each display callback switches the page before the bar check, because the check reads the
    // current page.
    openScreen(HomeFragmentAdapter.TREATMENT);

    checkVisibilityRunningTreatmentBottomSheet();
  }

  @Override public void onNotifyDisplayStats() {
    openScreen(HomeFragmentAdapter.STATS);

    checkVisibilityRunningTreatmentBottomSheet();
  }

  @Override public void onNotifyDisplayInformation() {
    openScreen(HomeFragmentAdapter.INFORMATION);

    checkVisibilityRunningTreatmentBottomSheet();
  }

  @Override public void onNotifyDisplaySettings() {
    openScreen(HomeFragmentAdapter.SETTINGS);

    checkVisibilityRunningTreatmentBottomSheet();
  }

  @Override public void onNotifyCheckForLocationPermission() {
    // This only refreshes the bar; no permission request is made here.
    checkVisibilityRunningTreatmentBottomSheet();
  }

  @Override public void onNotifyUpdateBottomBarPositionToTreatment() {
    bottomBarView.setSelectedTab(BottomBarView.Tab.TREATMENT);
  }

  @Override public void onNotifyOpenShopURL(String url) {
    // Hands the URL to whatever activity can view it. startActivity throws
    // ActivityNotFoundException if none can.
    Intent myIntent = new Intent(Intent.ACTION_VIEW);
    myIntent.setData(Uri.parse(url));
    startActivity(myIntent);
  }

  /*
  Device Manager
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onProgramStatusDeviceEvent(TreatmentSelectedEvent event) {
    // The bar's label is updated even when the check below then hides the bar.
    treatmentRunningBarView.onTreatmentRunning(event.getTreatment());
    checkVisibilityRunningTreatmentBottomSheet();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onTimerDeviceUpdateEvent(TimerTickEvent event) {
    // Converts the remaining time into a countdown string. The bar text updates whether the bar is
    // visible or not.
    String value = dateUtils.toCountdownTimerString(event.getRemainingTime());
    treatmentRunningBarView.onTimeTick(value);
  }

  /*
  Button
   */
  @OnClick(R.id.home_activity_treatment_running_bar_view)
  void onBottomSheetTreatmentClick() {
    presenter.onEventTreatmentRunningBottomSheetClick();
  }

  /*
  Methods
   */
  private void openScreen(int screen) {
    fragmentHolderView.setCurrentItem(screen);
  }

  private void checkVisibilityRunningTreatmentBottomSheet() {
    // When no device is present, the bar keeps whatever visibility it already had.
    Optional<ALDevice> optALDevice = deviceManager.getDevice();

    if (optALDevice.isPresent()) {
      ALDevice device = optALDevice.get();

      // Example: with a treatment running, the bar is visible on STATS, INFORMATION or SETTINGS
      // and GONE on TREATMENT, which is page 0.
      if (device.getTreatment() != null &&
          device.getTreatment() != ALDevice.Treatment.NONE &&
          fragmentHolderView.getCurrentItem() != HomeFragmentAdapter.TREATMENT) {
        treatmentRunningBarView.setVisibility(android.view.View.VISIBLE);
      } else {
        treatmentRunningBarView.setVisibility(android.view.View.GONE);
      }
    }
  }
}
