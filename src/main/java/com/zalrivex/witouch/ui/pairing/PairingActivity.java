/*
 * Drives a screen that walks the user through pairing a Bluetooth device. A TinyMachine built with
 * FsmPairingHandler calls this activity's FsmPairingListener methods on entering states, and each
 * method either updates the visible container or checks a precondition and fires the next
 * transition event. The chain goes from the initial state through Bluetooth on, location
 * permission and location turned on to searching, where RxDevicePairingHelper's pair observable
 * ends in the found or not-found state. Dialog buttons, activity results and permission callbacks
 * feed back by firing events, and cancelling a dialog fires the initial-state transition. On
 * success the device's information and statistics are saved, a statistics event is posted and the
 * home screen opens after one second.
 */
package com.zalrivex.witouch.ui.pairing;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import bt.sdk.events.StatisticUpdatedEvent;
import bt.sdk.manager.DeviceDiscoveryManager;
import bt.sdk.manager.DeviceManager;
import bt.sdk.model.ALDevice;
import bt.sdk.rx.helper.RxBluetooth;
import bt.sdk.storage.DeviceProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bugfender.sdk.Bugfender;
import com.soltevan.TinyMachine;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallbacks;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.common.base.Optional;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.zalrivex.logger.library.Logger;
import com.zalrivex.witouch.R;
import com.zalrivex.witouch.domain.interactor.SaveDeviceInformationInteractor;
import com.zalrivex.witouch.domain.interactor.SaveStatsInteractor;
import com.zalrivex.witouch.domain.model.DeviceInformation;
import com.zalrivex.witouch.domain.model.Stats;
import com.zalrivex.witouch.internal.di.pairing.DaggerPairingComponent;
import com.zalrivex.witouch.internal.di.pairing.PairingComponent;
import com.zalrivex.witouch.internal.helper.bluetooth.BluetoothEnablerHelper;
import com.zalrivex.witouch.internal.helper.intents.Intents;
import com.zalrivex.witouch.internal.helper.ui.Views;
import com.zalrivex.witouch.navigation.Navigator;
import com.zalrivex.witouch.ui.base.BaseActivity;
import com.zalrivex.witouch.ui.dialog.DialogFactory;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

/**
 * Implements FsmPairingListener so the handler given to the state machine in onCreateFsm can call
 * back into this activity; each callback is responsible for firing the event that moves the
 * machine on.
 */
public class PairingActivity extends BaseActivity implements FsmPairingListener {

  /**
   * Tag passed to every Bugfender log call in this class.
   */
  private static final String TAG = "PairingActivity";

  /**
   * Extra that should be added if {@link Navigator.From#SPLASH_SCREEN} !!!
   */
  public static final String NEW_DEVICE_ADDRESS_EXTRA = "new.device.address.extra";

  /**
   * Request codes told apart in onActivityResult: one for the Play Services location-settings
   * resolution, one for the app details settings screen opened after a permanent permission
   * denial.
   */
  private static final int REQUEST_ENABLE_GPS = 100;
  private static final int REQUEST_ENABLE_LOCATION_PERMISSION_IN_SETTINGS = 200;

  // State
  private PairingComponent component;
  /**
   * Its current state is read by onBackPressed and shouldDisplayToolbarBack, so those two must
   * handle the same states.
   */
  private TinyMachine fsm;
  private RxDevicePairingHelper rxDevicePairingHelper;
  /**
   * The one dialog this activity tracks; onCleanupDialogIfNecessary dismisses it and clears the
   * field, and onDestroy calls that.
   */
  private MaterialDialog dialog;

  // Views
  @BindView(R.id.toolbar_back) View toolbarBack;
  @BindView(R.id.pairing_activity_check_device_turned_container) ViewGroup checkDeviceContainer;
  @BindView(R.id.pairing_activity_searching_device_container) ViewGroup searchingDeviceContainer;
  @BindView(R.id.pairing_activity_device_successfully_paired_container)
  ViewGroup deviceFoundContainer;
  @BindView(R.id.pairing_activity_device_not_found_container)
  ViewGroup deviceNotFoundContainer;

  // Data
  private Navigator.From from;
  private BluetoothEnablerHelper bluetoothEnablerHelper;
  /**
   * Token from the latest rationale callback, kept so that a newer rationale cancels the earlier
   * pending request first.
   */
  private PermissionToken permissionToken;
  /**
   * Latest pairing subscription; onDestroy unsubscribes it so pairing results stop firing events
   * once the activity is gone.
   */
  private Subscription pairingSubscription;
  /**
   * Last pairing error; onBackPressed reads it to decide whether to reconnect the stored device
   * when leaving.
   */
  private Throwable throwable;

  // Helpers
  @Inject Navigator navigator;
  @Inject LocationManager locationManager;
  @Inject RxBluetooth rxBluetooth;
  @Inject DeviceDiscoveryManager deviceDiscoveryManager;
  @Inject DeviceManager deviceManager;
  @Inject Logger logger;
  @Inject DeviceProvider deviceProvider;
  @Inject SaveDeviceInformationInteractor saveDeviceInformationInteractor;
  @Inject SaveStatsInteractor saveStatsInteractor;
  @Inject EventBus eventBus;

  /**
   * Stores the origin under "from.key", which onExtractIntentData reads back. From the splash
   * screen the intent gets FLAG_ACTIVITY_NO_HISTORY, so the activity is not kept in the back stack
   * once the user leaves it.
   */
  public static Intent getCallingIntent(Context context, Navigator.From from) {
    Intent intent =
        Intents.with(context, PairingActivity.class).putExtra("from.key", from).build();
    if (Navigator.From.SPLASH_SCREEN.equals(from)) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
    }
    return intent;
  }

  /**
   * Adds the address extra; when it is present and the origin is the splash screen, onInitialState
   * skips the check screen and goes straight to searching.
   */
  public static Intent getCallingIntent(Context context, Navigator.From from,
      String newDeviceAddress) {
    Intent intent = getCallingIntent(context, from);
    intent.putExtra(NEW_DEVICE_ADDRESS_EXTRA, newDeviceAddress);
    return intent;
  }

  /**
   * Order matters: the origin must be read before the initial transition, because onInitialState
   * and shouldDisplayToolbarBack use it, and the machine must exist before toolbar visibility is
   * computed, since that reads its current state. The pairing helper is built from injected
   * fields, so they must already be set here.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    onCreateBluetoothHelper();
    onExtractIntentData();
    onCreateFsm();
    onCreateRxPairingHelper();
    // Runs while still in the pre-initial state, so the default branch applies: the back button
    // shows unless the origin is the splash screen.
    onAdjustToolbarVisibility();

    // Only now does the machine leave the pre-initial state and call onInitialState.
    onKickstartInitialFsmState();
  }

  private void onCreateBluetoothHelper() {
    bluetoothEnablerHelper = new BluetoothEnablerHelper(this);
  }

  private void onExtractIntentData() {
    from = (Navigator.From) getIntent().getSerializableExtra("from.key");
  }

  private void onCreateFsm() {
    // The machine starts in the pre-initial state and does nothing until onKickstartInitialFsmState
    // fires the initial transition.
    fsm = new TinyMachine(new FsmPairingHandler(this), FsmPairingHandler.STATE_PRE_INITIAL);
  }

  private void onCreateRxPairingHelper() {
    rxDevicePairingHelper =
        new RxDevicePairingHelper(rxBluetooth, deviceDiscoveryManager, deviceManager, deviceProvider,
            logger);
  }

  private void onDisableEventNotificationsForDeviceManager() {
    deviceManager.disableListeningDeviceEvents();
  }

  private void onKickstartInitialFsmState() {
    fsm.fireEvent("transition.initial.state");
  }

  /**
   * Stops the Bluetooth helper, dismisses any dialog and drops the pairing subscription before the
   * base teardown.
   */
  @Override protected void onDestroy() {
    onStopBluetoothEnablerHelper();
    onCleanupDialogIfNecessary();
    onUnsubscribePairingConnection();

    super.onDestroy();
  }

  private void onEnableEventsNotificationsForDeviceManager() {
    deviceManager.enableListeningDeviceEvents();
  }

  private void onStopBluetoothEnablerHelper() {
    bluetoothEnablerHelper.stop();
  }

  @Override protected void initializePresenter() {

  }

  @Override protected void initializeView() {

  }

  @Override protected void initializeActionBar() {
    toolbarBack.setOnClickListener(view -> onBackPressed());
  }

  @Override protected void initializeInjectors() {
    if (component == null) {
      component = DaggerPairingComponent.builder().applicationComponent(getApplicationComponent())
          .build();
    }
    component.inject(this);
  }

  @Override protected int getLayoutId() {
    return R.layout.pairing_activity;
  }

  /**
   * Both request codes re-enter the state machine. The location resolution either resumes at
   * searching or falls back to the initial state. After the settings screen, fine location is
   * checked again because the user may or may not have granted it there; if granted, flow goes on
   * to the location-on check.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {
      case REQUEST_ENABLE_GPS:
        if (resultCode != Activity.RESULT_OK) {
          fsm.fireEvent("transition.initial.state");
        } else {
          fsm.fireEvent("transition.searching.device");
        }
        break;
      case REQUEST_ENABLE_LOCATION_PERMISSION_IN_SETTINGS:
        boolean hasBeenGranted = PackageManager.PERMISSION_GRANTED ==
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (!hasBeenGranted) {
          fsm.fireEvent("transition.initial.state");
          break;
        }

        fsm.fireEvent("transition.check.location.on");
        break;
    }
  }

  /**
   * These states must stay in step with shouldDisplayToolbarBack. Not found goes back to the
   * initial state instead of leaving. Searching, found, configuring and configured ignore the back
   * press.
   */
  @Override public void onBackPressed() {
    // The default branch covers the pre-initial, initial and precondition states. It leaves the
    // screen, but first, when opened from the home screen after a pairing error, it reconnects to
    // the stored device address if one exists, so the previously used device is restored.
    switch (fsm.getCurrentState()) {
      case FsmPairingHandler.STATE_NEW_DEVICE_NOT_FOUND:
        fsm.fireEvent("transition.initial.state");
        break;
      case FsmPairingHandler.STATE_SEARCHING_NEW_DEVICE:
      case FsmPairingHandler.STATE_NEW_DEVICE_FOUND:
      case FsmPairingHandler.STATE_NEW_DEVICE_CONFIGURING:
      case FsmPairingHandler.STATE_NEW_DEVICE_CONFIGURED:
        break;
      default:
        if (from.equals(Navigator.From.HOME_SCREEN) && throwable != null) {
          // Restore lastDevice
          Optional<String> address = deviceProvider.getDeviceAddress();
          if (address.isPresent()) {
            String deviceAddress = address.get();
            deviceManager.connect(deviceAddress);
          }
        }

        super.onBackPressed();
    }
  }

  /**
   * Starts the precondition chain with the Bluetooth check.
   */
  @OnClick(R.id.activity_pairing_continue_button) void onClickContinueButton() {
    fsm.fireEvent("transition.check.bluetooth");
  }

  /**
   * Goes through onBackPressed, which in the not-found state returns to the initial state instead
   * of closing.
   */
  @OnClick(R.id.pairing_activity_None_device_found_ok_button) void onClickDeviceNotFoundOkButton() {
    onBackPressed();
  }

  // region FsmPairingListener Methods

  @Override public void onInitialState() {
    // Only a splash-screen start with an address extra goes straight to searching, showing the
    // searching container first; every other case shows the check-device container and waits for
    // the continue button.
    if (from.equals(Navigator.From.SPLASH_SCREEN)) {
      String newDeviceAddress = getIntent().getStringExtra(NEW_DEVICE_ADDRESS_EXTRA);
      if (newDeviceAddress != null) {
        checkDeviceContainer.setVisibility(View.GONE);
        searchingDeviceContainer.setVisibility(View.VISIBLE);
        deviceFoundContainer.setVisibility(View.GONE);
        deviceNotFoundContainer.setVisibility(View.GONE);
        fsm.fireEvent("transition.searching.device");
      } else {
        checkDeviceContainer.setVisibility(View.VISIBLE);
        searchingDeviceContainer.setVisibility(View.GONE);
        deviceFoundContainer.setVisibility(View.GONE);
        deviceNotFoundContainer.setVisibility(View.GONE);
      }
    } else {
      checkDeviceContainer.setVisibility(View.VISIBLE);
      searchingDeviceContainer.setVisibility(View.GONE);
      deviceFoundContainer.setVisibility(View.GONE);
      deviceNotFoundContainer.setVisibility(View.GONE);
    }
  }

  @Override public void onCanceledState() {

  }

  /**
   * If Bluetooth is already on, the enable dialog and progress states are skipped.
   */
  @Override public void onCheckBluetoothState() {
    if (bluetoothEnablerHelper.isEnabled()) {
      fsm.fireEvent("transition.check.location.permission");
    } else {
      fsm.fireEvent("transition.display.enable.bluetooth.dialog");
    }
  }

  @Override public void onDisplayEnableBluetoothDialog() {
    // OK moves to the enabling state; cancel returns to the initial state.
    dialog = DialogFactory.createEnableBluetoothDialog(this, (dialog, action) -> {
      switch (action) {
        case OK:
          fsm.fireEvent("transition.enabling.bluetooth");
          break;
        case CANCEL:
          fsm.fireEvent("transition.initial.state");
          break;
      }
    });

    dialog.show();
  }

  @Override public void onHideEnableBluetoothDialog() {
    onCleanupDialogIfNecessary();
  }

  @Override public void onDisplayEnableBluetoothProgressDialog() {
    dialog = DialogFactory.createEnablingBluetoothDialog(this);
    dialog.show();
  }

  /**
   * The listener is registered before enable() so the enabled callback can advance the machine to
   * the permission check; the enabling callback does nothing.
   */
  @Override public void onEnableBluetooth() {
    bluetoothEnablerHelper.registerListener(new BluetoothEnablerHelper.Listener() {
      @Override public void onEnablingBluetooth() {
      }

      @Override public void onBluetoothEnabled() {
        fsm.fireEvent("transition.check.location.permission");
      }
    });

    bluetoothEnablerHelper.enable();
  }

  @Override public void onHideEnableBluetoothProgressDialog() {
    onCleanupDialogIfNecessary();
  }

  /**
   * The permission needed depends on API level: from Android 12 the check is on BLUETOOTH_SCAN,
   * below Android 6 runtime permissions do not exist so it counts as granted, and in between
   * ACCESS_FINE_LOCATION is checked.
   */
  @Override public void onCheckLocationPermission() {
    boolean hasPermission;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      hasPermission =
          (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN));
    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      hasPermission = true;
    } else {
      hasPermission =
          (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION));
    }

    if (hasPermission) {
      fsm.fireEvent("transition.check.location.on");
    } else {
      fsm.fireEvent("transition.enabling.location.permission");
    }
  }

  @Override public void onEnableLocationPermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      // From Android 12, three permissions are requested together, and onPermissionsChecked
      // advances to the location-on check whatever the report contains.
      Dexter.checkPermissions(new MultiplePermissionsListener() {
        @Override
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        }

        @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
          Bugfender.d(TAG, "Permission " + " granted");
          fsm.fireEvent("transition.check.location.on");
        }

      }, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION);
    } else {
      // Before Android 12 only fine location is requested, with a rationale dialog, a
      // permanent-denial path and a plain denial path.
      Dexter.checkPermission(new PermissionListener() {
        @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
          // A previous pending request is cancelled before the new token replaces it.
          cleanupPermissionTokenIfNecessary();
          permissionToken = token;

          onCleanupDialogIfNecessary();
          Bugfender.d(TAG, "Permission " + permission + " always denied. Showing again permissions");
          // OK continues the request, so the system prompt appears and the flow ends in the
          // granted or denied callback; cancel drops the request and returns to the initial state.
          dialog = DialogFactory.createLocationPermissionRationaleDialog(PairingActivity.this, (dialog, action) -> {
            switch (action) {
              case OK:
                token.continuePermissionRequest();
                break;
              case CANCEL:
                token.cancelPermissionRequest();
                fsm.fireEvent("transition.initial.state");
                break;
            }
          });

          dialog.show();
        }

        @Override public void onPermissionGranted(PermissionGrantedResponse response) {
          Bugfender.d(TAG, "Permission " + " granted");
          fsm.fireEvent("transition.check.location.on");
        }

        @Override public void onPermissionDenied(PermissionDeniedResponse response) {
          // A permanent denial means the system prompt will not appear again, so the dialog offers
          // the app details settings screen, whose return is handled in onActivityResult under
          // REQUEST_ENABLE_LOCATION_PERMISSION_IN_SETTINGS.
          if (response.isPermanentlyDenied()) {
            Bugfender.d(TAG, "Permission " + " always denied. Displaying message to go settings");

            onCleanupDialogIfNecessary();
            dialog = DialogFactory.createLocationPermissionDeniedRationaleFixDialog(PairingActivity.this, (dialog, action) -> {
              switch (action) {
                case OK:
                  // Go to Settings
                  Intent intent = new Intent();
                  intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                  intent.addCategory(Intent.CATEGORY_DEFAULT);
                  intent.setData(Uri.parse("package:" + PairingActivity.this.getPackageName()));
                  startActivityForResult(intent, REQUEST_ENABLE_LOCATION_PERMISSION_IN_SETTINGS);
                  break;
                case CANCEL:
                  fsm.fireEvent("transition.initial.state");
                  break;
              }
            });

            dialog.show();
          } else {
            // A one-off denial simply resets to the initial state, where the continue button can
            // retry.
            fsm.fireEvent("transition.initial.state");
          }
        }
      }, Manifest.permission.ACCESS_FINE_LOCATION);
    }
  }

  /**
   * Either provider is enough: with GPS off and network on, flow goes to searching; only with both
   * off is the enable-location dialog shown.
   */
  @Override public void onCheckLocationTurnedOn() {
    boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

    if (!isGPSEnabled && !isNetworkEnabled) {
      fsm.fireEvent("transition.display.enable.location.dialog");
    } else {
      fsm.fireEvent("transition.searching.device");
    }
  }

  @Override public void onDisplayLocationDialog() {
    onCleanupDialogIfNecessary();
    // OK asks Play Services to turn location on; cancel returns to the initial state.
    dialog = DialogFactory.createEnableLocationRationaleDialog(this, (dialog, action) -> {
      switch (action) {
        case OK:
          fsm.fireEvent("transition.enabling.location.on");
          break;
        case CANCEL:
          fsm.fireEvent("transition.initial.state");
          break;
      }
    });

    dialog.show();
  }

  /**
   * Asks Play Services whether the settings satisfy a default location request;
   * setAlwaysShow(true) makes the resolution dialog omit its never option. Success goes to
   * searching. RESOLUTION_REQUIRED opens the system dialog, whose result arrives in
   * onActivityResult as REQUEST_ENABLE_GPS, and any other failure shows the rationale dialog
   * again. The client is disconnected in both callbacks.
   */
  @Override public void onEnableLocation() {
    // FIXME This gives for granted that Google Play Services are correctly installed in the device

    GoogleApiClient googleApiClient =
        new GoogleApiClient.Builder(this).addApi(LocationServices.API).build();

    LocationSettingsRequest locationSettingsRequest =
        new LocationSettingsRequest.Builder().addLocationRequest(LocationRequest.create())
            .setAlwaysShow(true)
            .build();

    PendingResult<LocationSettingsResult> pendingResult =
        LocationServices.SettingsApi.checkLocationSettings(googleApiClient,
            locationSettingsRequest);
    pendingResult.setResultCallback(new ResultCallbacks<LocationSettingsResult>() {
      @Override public void onSuccess(LocationSettingsResult locationSettingsResult) {
        googleApiClient.disconnect();
        fsm.fireEvent("transition.searching.device");
      }

      @Override public void onFailure(Status status) {
        googleApiClient.disconnect();
        if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
          try {
            status.startResolutionForResult(PairingActivity.this, REQUEST_ENABLE_GPS);
          } catch (IntentSender.SendIntentException e) {
            // Cannot display dialog!
          }
        } else {
          fsm.fireEvent("transition.display.enable.location.dialog");
        }
      }
    });

    // The callback is set before connecting, and the pending result is delivered once the client
    // has connected.
    googleApiClient.connect();
  }

  /**
   * The address extra is used only once: it is cleared from the intent before pairing, so a retry
   * after not-found calls the general pair() instead of reusing the address.
   */
  @Override public void onStartSearchingForNewDevice() {
    Bugfender.d(TAG, "Starting to search for new device");
    // Animates from the check-device container to the searching container, then hides the back
    // button because searching is a busy state.
    Views.Animations.hideShow(checkDeviceContainer, searchingDeviceContainer);
    onAdjustToolbarVisibility();

    String newDeviceAddress = getIntent().getStringExtra(NEW_DEVICE_ADDRESS_EXTRA);
    if (newDeviceAddress != null) {
      Intent intent = getIntent();
      newDeviceAddress = intent.getStringExtra(NEW_DEVICE_ADDRESS_EXTRA);
      intent.putExtra(NEW_DEVICE_ADDRESS_EXTRA, (String) null);
      setIntent(intent);
      onInitiatePairingProcess(newDeviceAddress);
    } else {
      onInitiatePairingProcess();
    }
  }

  /**
   * Shows the not-found container and brings back the back button, which in this state returns to
   * the initial state.
   */
  @Override public void onNewDeviceNotFound() {
    Bugfender.d(TAG, "Device not found");
    Views.Animations.hideShow(searchingDeviceContainer, deviceNotFoundContainer);
    onAdjustToolbarVisibility();
  }

  /**
   * The device values are handed to the interactors before the statistics event is posted, and
   * navigation comes last.
   */
  @Override public void onNewDeviceFound() {
    Bugfender.d(TAG, "New device found");
    Views.Animations.hideShow(searchingDeviceContainer, deviceFoundContainer);

    onStoreValues();

    onStatsUpdated();

    navigateToHomeScreen();
  }

  private void onStatsUpdated() {
    eventBus.post(new StatisticUpdatedEvent());
  }

  /**
   * The one-second delay keeps the found container on screen briefly; finish() then removes this
   * screen so back from home does not return to it.
   */
  private void navigateToHomeScreen() {
    new Handler().postDelayed(() -> {
      navigator.toHomeScreen(PairingActivity.this, Navigator.From.PAIRING_SCREEN);
      finish();
    }, 1000);
  }

  // endregion

  private void onInitiatePairingProcess(String newDeviceAddress) {
    Bugfender.d(TAG, "Initiate pairing process");
    // Pairing with a known address; the new subscription replaces the field, so only the latest
    // one is unsubscribed on destroy.
    pairingSubscription = rxDevicePairingHelper.pair(newDeviceAddress).subscribe(this::onObservePairingProcess,
        this::onObservePairingErrors);
  }

  private void onInitiatePairingProcess() {
    Bugfender.d(TAG, "Initiate pairing process");
    // Pairing without an address; results go to the same two handlers as the address variant.
    pairingSubscription = rxDevicePairingHelper.pair().subscribe(this::onObservePairingProcess, this::onObservePairingErrors);
  }

  /**
   * Only ON_PROCESS_FINISHED moves the machine, to the found state; every other event is ignored.
   */
  private void onObservePairingProcess(RxDevicePairingHelper.DevicePairingEvents event) {
    switch (event) {
      case ON_PROCESS_FINISHED:
        Bugfender.d(TAG, "Finished pairing process");
        fsm.fireEvent("transition.device.found");
        break;
    }
  }

  /**
   * The error is logged with its stack trace and kept for onBackPressed before the machine moves
   * to not-found.
   */
  private void onObservePairingErrors(Throwable throwable) {
    Bugfender.d(TAG, "Observe Pairing errors");
    Bugfender.d(TAG, Log.getStackTraceString(throwable));
    this.throwable = throwable;

    fsm.fireEvent("transition.device.not.found");
  }

  /**
   * With no connected device in the Optional, nothing is saved. Otherwise device information and
   * the session and per-program statistics are saved separately, both keyed by the device address.
   */
  private void onStoreValues() {
    Optional<ALDevice> device = deviceManager.getDevice();
    if (device.isPresent()) {
      ALDevice aldevice = device.get();

      // Device Information
      DeviceInformation deviceInformation = new DeviceInformation.Builder().setUDI(aldevice.getSerialNumber())
          .setFirmwareVersion(aldevice.getFwVersion())
          .setHardwareVersion(aldevice.getHwVersion())
          .create();
      saveDeviceInformationInteractor.execute(aldevice.getAddress(), deviceInformation);

      // Stats
      Stats stats = new Stats.Builder().setTotalTreatments(aldevice.getTotalSessionStatistic())
          .setTimeUsed(aldevice.getTotalSessionDurationStatistic())
          .setProgram1(aldevice.getProgram1Statistic())
          .setProgram2(aldevice.getProgram2Statistic())
          .setProgram3(aldevice.getProgram3Statistic())
          .setProgram4(aldevice.getProgram4Statistic())
          .create();
      saveStatsInteractor.execute(aldevice.getAddress(), stats);
    }
  }

  /**
   * Called again on each container change, since the answer depends on the current state.
   */
  private void onAdjustToolbarVisibility() {
    toolbarBack.setVisibility(shouldDisplayToolbarBack() ? View.VISIBLE : View.GONE);
  }

  /**
   * Must stay in step with onBackPressed: not-found always shows the back button, the four busy
   * states never do, and every other state shows it unless the origin is the splash screen.
   * Example: from the home screen in the initial state it is shown; from the splash screen it is
   * hidden.
   */
  public boolean shouldDisplayToolbarBack() {
    switch (fsm.getCurrentState()) {
      case FsmPairingHandler.STATE_NEW_DEVICE_NOT_FOUND:
        return true;
      case FsmPairingHandler.STATE_SEARCHING_NEW_DEVICE:
      case FsmPairingHandler.STATE_NEW_DEVICE_FOUND:
      case FsmPairingHandler.STATE_NEW_DEVICE_CONFIGURING:
      case FsmPairingHandler.STATE_NEW_DEVICE_CONFIGURED:
        return false;
      default:
        return !Navigator.From.SPLASH_SCREEN.equals(from);
    }
  }

  /**
   * Clearing the field makes a second call a no-op, so it is safe to call before every new dialog
   * and again in onDestroy.
   */
  private void onCleanupDialogIfNecessary() {
    if (dialog != null) {
      dialog.dismiss();
      dialog = null;
    }
  }

  /**
   * Cancels the request behind the previously stored token; the field itself is overwritten by the
   * caller.
   */
  private void cleanupPermissionTokenIfNecessary() {
    if (permissionToken != null) {
      permissionToken.cancelPermissionRequest();
    }
  }

  /**
   * Clearing the field makes repeated calls harmless.
   */
  private void onUnsubscribePairingConnection() {
    if (pairingSubscription != null) {
      pairingSubscription.unsubscribe();
      pairingSubscription = null;
    }
  }
}
