/*
 * Gates app start-up: it secures the Bluetooth permissions on API 31+, turns Bluetooth on, gets
 * fine location permission on older versions and turns location services on, and then either
 * reconnects a remembered device or scans for a new one before leaving for the home or pairing
 * screen. After setup, a TinyMachine is built with a FsmSplashHandler that is given this activity
 * as listener. The FsmSplashListener callbacks each test one condition and fire the next string
 * event. The single dialog field is shared by all steps, and onDestroy unregisters the manager
 * listeners and dismisses that dialog.
 */
package com.zalrivex.witouch.ui.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import bt.sdk.exception.BluetoothException;
import bt.sdk.manager.DeviceDiscoveryManager;
import bt.sdk.manager.DeviceManager;
import bt.sdk.model.ALDevice;
import bt.sdk.rx.helper.RxBluetooth;
import bt.sdk.storage.DeviceProvider;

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
import com.zalrivex.witouch.domain.interactor.IsFirstRunInteractor;
import com.zalrivex.witouch.domain.interactor.SaveDeviceInformationInteractor;
import com.zalrivex.witouch.domain.interactor.SaveStatsInteractor;
import com.zalrivex.witouch.domain.interactor.SetFirstRunStatusInteractor;
import com.zalrivex.witouch.domain.model.DeviceInformation;
import com.zalrivex.witouch.domain.model.Stats;
import com.zalrivex.witouch.internal.di.splash.DaggerSplashComponent;
import com.zalrivex.witouch.internal.di.splash.SplashComponent;
import com.zalrivex.witouch.internal.helper.bluetooth.BluetoothEnablerHelper;
import com.zalrivex.witouch.internal.helper.intents.Intents;
import com.zalrivex.witouch.navigation.Navigator;
import com.zalrivex.witouch.ui.base.BaseActivity;
import com.zalrivex.witouch.ui.dialog.DialogFactory;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements three listener roles. The FSM callbacks walk through the start-up checks, and the
 * DeviceManager and DeviceDiscoveryManager callbacks end the screen by navigating somewhere and
 * calling finish().
 */
public class SplashActivity extends BaseActivity implements FsmSplashListener, DeviceManager.Listener, DeviceDiscoveryManager.Listener {

  /**
   * Builds an explicit intent for this activity through the Intents helper, for callers that need
   * to start the splash screen.
   */
  public static Intent getCallingIntent(Context context) {
    return Intents.with(context, SplashActivity.class).build();
  }

  private static final String TAG = SplashActivity.class.getSimpleName();
  /**
   * Request code for the location-settings resolution started in onEnableLocation.
   * onActivityResult reads it to continue the flow or close the screen.
   */
  private static final int REQUEST_ENABLE_GPS = 100;

  /**
   * Shared by both screens that open the app details settings page: the Bluetooth permission one
   * on API 31+ and the location permission one below it. onActivityResult tells them apart by SDK
   * version, not by this code.
   */
  private static final int REQUEST_ENABLE_LOCATION_PERMISSION_IN_SETTINGS = 200;

  @Inject IsFirstRunInteractor isFirstRunInteractor;
  @Inject SetFirstRunStatusInteractor setFirstRunStatusInteractor;
  @Inject DeviceProvider deviceProvider;
  @Inject Logger logger;
  @Inject LocationManager locationManager;
  @Inject Navigator navigator;
  @Inject RxBluetooth rxBluetooth;
  @Inject SaveDeviceInformationInteractor saveDeviceInformationInteractor;
  @Inject SaveStatsInteractor saveStatsInteractor;
  @Inject DeviceManager deviceManager;
  @Inject DeviceDiscoveryManager deviceDiscoveryManager;

  /**
   * bluetoothEnablerHelper and fsm stay null until the setup steps run. On API 31+ that happens
   * only after both Bluetooth permissions are granted, so FSM callbacks must not run before then.
   */
  private BluetoothEnablerHelper bluetoothEnablerHelper;
  /**
   * Holds the latest Dexter token whose rationale dialog is showing. It is cancelled before a
   * newer token replaces it.
   */
  private PermissionToken permissionToken;
  private TinyMachine fsm;
  /**
   * Holds at most one dialog. Each new dialog overwrites the reference, so only the latest one can
   * be dismissed by cleanupDialogIfNecessary.
   */
  private MaterialDialog dialog;

  /**
   * onDestroy calls removeCallbacksAndMessages(null) on it, which drops every pending post on this
   * handler.
   */
  private final Handler handler = new Handler();
  /**
   * Collects Rx subscriptions so that onDestroy can clear them and stop results from reaching a
   * destroyed activity.
   */
  private final CompositeSubscription subscriptions = new CompositeSubscription();

  private SplashComponent component;

  /**
   * Returns 0 because the layout is set directly with setContentView in onCreate.
   */
  @Override protected int getLayoutId() {
    return 0;
  }

  @Override protected void initializeInjectors() {
    if (component == null) {
      component = DaggerSplashComponent.builder().applicationComponent(getApplicationComponent()).build();
    }
    component.inject(this);
  }

  @Override protected void initializePresenter() {

  }

  /**
   * NewApi is suppressed because askBluetoothPermissions needs API 31, and its only call here sits
   * behind the SDK_INT check below.
   */
  @SuppressLint("NewApi")
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.splash_activity);


    // On API 31+ the first-run bond removal, the enabler helper and the FSM all wait for the
    // BLUETOOTH_SCAN and BLUETOOTH_CONNECT grant, because they are started from the permission
    // callback. Older versions start them at once.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      Bugfender.d(TAG, "12+ Version is " + Build.VERSION.SDK_INT + ". Requesting SCAN PERMISSIONS and CONNECT PERMISSIONS.");
      askBluetoothPermissions();
    } else {
      Bugfender.d(TAG, "12- Version is " + Build.VERSION.SDK_INT + ". Proceed with the old code.");
      onCheckIfIsFirstRun();
      onCreateBluetoothEnablerHelper();
      onInitializeFsm();
    }
  }

  @RequiresApi(api = Build.VERSION_CODES.S)
  private void askBluetoothPermissions() {
    // Requests both permissions together. If all are granted, setup runs. If any is permanently
    // denied, a dialog offers the settings page. Otherwise the request is simply made again.
    Dexter.checkPermissions(new MultiplePermissionsListener() {
      @Override public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
          Bugfender.d(TAG, "12+ Bluetooth SCAN - Permissions granted");

          onCheckIfIsFirstRun();
          onCreateBluetoothEnablerHelper();
          onInitializeFsm();
        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
          Bugfender.d(TAG, "12+ Bluetooth SCAN - Permissions rejected");
          showRejectionToast();
        } else {
          // A denial that is not permanent leads straight back into this method, so the user is
          // asked again until they grant the permissions or deny them permanently.
          askBluetoothPermissions();
        }
      }

      @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Cancels any earlier pending request before the new token is stored, so Dexter is not
        // left waiting on an old one.
        cleanupPermissionTokenIfNecessary();

        SplashActivity.this.permissionToken = permissionToken;
        // OK resumes the system permission prompt. Cancel abandons it and shows the settings
        // dialog.
        dialog = DialogFactory.createEnableBluetoothDialog(SplashActivity.this, (dialog, action) -> {
          switch (action) {
            case OK:
              permissionToken.continuePermissionRequest();
              break;
            case CANCEL:
              permissionToken.cancelPermissionRequest();
              showRejectionToast();
              break;
          }
        });
        dialog.show();
      }
    }, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
  }

  /**
   * Runs only while the first-run flag is set. It removes every existing bond and clears the flag
   * only when removal emits a result. If the subscription is cleared in onDestroy first, the flag
   * stays set and removal is attempted again on the next launch.
   */
  private void onCheckIfIsFirstRun() {
    if (isFirstRunInteractor.execute()) {
      Subscription subscription = rxBluetooth.removeAllBonds()
          .subscribe(result -> setFirstRunStatusInteractor.execute(false));
      subscriptions.add(subscription);
    }
  }

  /**
   * Despite its name, this shows a dialog. OK opens this app's details settings page, and the
   * result comes back under REQUEST_ENABLE_LOCATION_PERMISSION_IN_SETTINGS, which asks for the
   * permissions again on API 31+. Cancel only shows a toast and leaves the screen as it is.
   */
  private void showRejectionToast() {
    dialog = DialogFactory.createEnableBluetoothDialog(SplashActivity.this, (dialog, action) -> {
      switch (action) {
        case OK:
          Intent intent = new Intent();
          intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
          intent.addCategory(Intent.CATEGORY_DEFAULT);
          intent.setData(Uri.parse("package:" + getPackageName()));
          startActivityForResult(intent, REQUEST_ENABLE_LOCATION_PERMISSION_IN_SETTINGS);
          break;
        case CANCEL:
          Toast.makeText(SplashActivity.this, "Bluetooth OFF.", Toast.LENGTH_LONG).show();
          break;
      }
    });
    dialog.show();
  }

  private void onCreateBluetoothEnablerHelper() {
    bluetoothEnablerHelper = new BluetoothEnablerHelper(this);
  }

  private void onInitializeFsm() {
    // Starts in STATE_INITIAL and fires the first check at once. Every later step is driven
    // by the string events fired from the callbacks below.
    fsm = new TinyMachine(new FsmSplashHandler(this), FsmSplashHandler.STATE_INITIAL);
    fsm.fireEvent("transition.check.bluetooth");
  }

  @Override protected void initializeView() {

  }

  @Override protected void initializeActionBar() {

  }

  /**
   * Unregisters this activity from both managers so that late connection or scan callbacks cannot
   * navigate from a destroyed screen. It also dismisses the current dialog and clears the pending
   * subscriptions.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    onRemoveHandlerCallbacks();
    onRemoveDeviceManagerListener();
    onRemoveDeviceDiscoveryManagerListener();
    cleanupDialogIfNecessary();
    cleanupSubscriptions();
  }

  private void onRemoveDeviceManagerListener() {
    deviceManager.removeListener(this);
  }

  private void onRemoveHandlerCallbacks() {
    handler.removeCallbacksAndMessages(null);
  }

  private void onRemoveDeviceDiscoveryManagerListener() {
    deviceDiscoveryManager.removeListener(this);
  }

  private void cleanupSubscriptions() {
    subscriptions.clear();
  }

  /**
   * Handles the result of the GPS resolution dialog and of the application settings screen.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {
      case REQUEST_ENABLE_GPS:
        // RESULT_OK means the user accepted the system location prompt, so the flow jumps to the
        // finish event. Any other result closes the splash screen.
        if (resultCode == RESULT_OK) {
          fsm.fireEvent("transition.finish.event");
        } else {
          finish();
        }
        break;

      case REQUEST_ENABLE_LOCATION_PERMISSION_IN_SETTINGS:
        // The settings screen returns no useful result code, so the permission is read again on
        // return. On API 31+ it was opened for the Bluetooth permissions, before the FSM exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
          askBluetoothPermissions();
          break;
        }
        boolean permissionIsActivated = ContextCompat.checkSelfPermission(this,
            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Below API 31 the user may or may not have granted the permission on the settings page.
        // If they did, the flow resumes at the location-services check; otherwise the screen
        // closes.
        if (permissionIsActivated) {
          fsm.fireEvent("transition.check.location.on");
        } else {
          finish();
        }
        break;
    }
  }

  /**
   * Does nothing when the manager has no device. Otherwise it saves the serial number, firmware
   * and hardware versions, and the session and per-program statistics, all keyed by the device's
   * Bluetooth address. It is called only from onDeviceReadyEvent, before navigation.
   */
  private void onStoreValues() {
    Optional<ALDevice> deviceOptional = deviceManager.getDevice();

    if (deviceOptional.isPresent()) {
      ALDevice device = deviceOptional.get();

      DeviceInformation deviceInformation = new DeviceInformation.Builder().setUDI(device.getSerialNumber())
          .setFirmwareVersion(device.getFwVersion()).setHardwareVersion(device.getHwVersion()).create();
      // Save device information
      saveDeviceInformationInteractor.execute(device.getAddress(), deviceInformation);

      Stats stats = new Stats.Builder().setTotalTreatments(device.getTotalSessionStatistic())
          .setTimeUsed(device.getTotalSessionDurationStatistic())
          .setProgram1(device.getProgram1Statistic())
          .setProgram2(device.getProgram2Statistic())
          .setProgram3(device.getProgram3Statistic())
          .setProgram4(device.getProgram4Statistic())
          .create();
      // Store stats information
      saveStatsInteractor.execute(device.getAddress(), stats);
    }
  }

  /**
   * finish() removes the splash screen, so back navigation from the home screen does not return
   * here.
   */
  public void onNavigateToHomeScreen() {
    navigator.toHomeScreen(this, Navigator.From.SPLASH_SCREEN);
    finish();
  }

  /**
   * Same as onNavigateToHomeScreen, but it also tells the home screen to show the
   * treatment-device-not-found state.
   */
  public void onNavigateToHomeScreenDeviceNotFound() {
    navigator.toHomeScreen(this, Navigator.From.SPLASH_SCREEN, Navigator.Display.TREATMENT_DEVICE_NOT_FOUND);
    finish();
  }

  private void onHandleBluetoothException(BluetoothException exception) {
    logger.e(TAG, "BluetoothException: " + exception);
  }

  /**
   * Reads bluetoothEnablerHelper, so it depends on onCreateBluetoothEnablerHelper having run. If
   * Bluetooth is on, the flow moves to the permission check; if not, to the enable dialog.
   */
  @Override public void onCheckBluetoothState() {
    if (bluetoothEnablerHelper.isEnabled()) {
      fsm.fireEvent("transition.check.location.permission");
    } else {
      fsm.fireEvent("transition.display.enable.bluetooth.dialog");
    }
  }

  /**
   * OK moves on to enabling Bluetooth. Cancel closes the splash screen, because no later step can
   * run without Bluetooth.
   */
  @Override public void onDisplayEnableBluetoothDialog() {
    dialog = DialogFactory.createEnableBluetoothDialog(this, (dialog, action) -> {
      switch (action) {
        case OK:
          fsm.fireEvent("transition.enabling.bluetooth");
          break;
        case CANCEL:
          finish();
          break;
      }
    });
    dialog.show();
  }

  @Override public void onHideEnableBluetoothDialog() {
    cleanupDialogIfNecessary();
  }

  @Override public void onDisplayEnableBluetoothProgressDialog() {
    dialog = DialogFactory.createEnablingBluetoothDialog(this);
    dialog.show();
  }

  /**
   * The listener is registered before enable() so it is already in place when the helper reports
   * the change. Only onBluetoothEnabled moves the flow on, to the location permission check.
   */
  @Override public void onEnableBluetooth() {
    bluetoothEnablerHelper.registerListener(new BluetoothEnablerHelper.Listener() {
      @Override public void onBluetoothEnabled() {
        fsm.fireEvent("transition.check.location.permission");
      }

      @Override public void onEnablingBluetooth() {
        // Nothing to do here
      }
    });
    bluetoothEnablerHelper.enable();
  }

  @Override public void onHideEnableBluetoothProgressDialog() {
    cleanupDialogIfNecessary();
  }

  /**
   * Below API 23 permissions are granted at install time, so the flag keeps its default of true
   * and only the M+ path queries it.
   */
  @Override public void onCheckLocationPermission() {
    boolean permissionIsActivated = true;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      permissionIsActivated = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
    if (permissionIsActivated) {
      fsm.fireEvent("transition.check.location.on");
    } else {
      fsm.fireEvent("transition.enabling.location.permission");
    }
  }

  /**
   * On API 31+ no location permission is requested here, and the flow goes straight to the
   * location-services check. Below that, Dexter asks for ACCESS_FINE_LOCATION.
   */
  @Override public void onEnableLocationPermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      fsm.fireEvent("transition.check.location.on");
    } else {
      Bugfender.d(TAG, "12- Asking Location permissions");
      Dexter.checkPermission(new PermissionListener() {
        @Override public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
          Bugfender.d(TAG, "12- Location permissions granted");
          fsm.fireEvent("transition.check.location.on");
        }

        @Override public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
          Bugfender.d(TAG, "12- Location permissions denied");

          // A permanent denial can only be undone on the settings page, so OK opens it and
          // onActivityResult re-reads the permission. A denial that is not permanent closes the
          // screen.
          if (permissionDeniedResponse.isPermanentlyDenied()) {
            cleanupDialogIfNecessary();

            dialog = DialogFactory.createLocationPermissionDeniedRationaleFixDialog(SplashActivity.this, (dialog, action) -> {
              switch (action) {
                case OK:
                  Intent intent = new Intent();
                  intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                  intent.addCategory(Intent.CATEGORY_DEFAULT);
                  intent.setData(Uri.parse("package:" + getPackageName()));
                  startActivityForResult(intent, REQUEST_ENABLE_LOCATION_PERMISSION_IN_SETTINGS);
                  break;
                case CANCEL:
                  finish();
                  break;
              }
            });

            dialog.show();
          } else {
            finish();
          }
        }

        @Override
        public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken token) {
          Bugfender.d(TAG, "12- Location permissions reasking");

          // The old token is cancelled and the old dialog dismissed before this rationale replaces
          // both. OK resumes the prompt; Cancel abandons it and closes the screen.
          cleanupPermissionTokenIfNecessary();
          permissionToken = token;
          cleanupDialogIfNecessary();
          dialog = DialogFactory.createLocationPermissionRationaleDialog(SplashActivity.this, (dialog, action) -> {
            switch (action) {
              case OK:
                token.continuePermissionRequest();
                break;
              case CANCEL:
                token.cancelPermissionRequest();
                finish();
                break;
            }
          });
          dialog.show();
        }
      }, Manifest.permission.ACCESS_FINE_LOCATION);
    }
  }

  /**
   * Either provider counts. For example, GPS off with network on still fires the finish event and
   * skips the location dialog.
   */
  @Override public void onCheckLocationTurnedOn() {
    boolean locationTurnedOn = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
        LocationManager.NETWORK_PROVIDER);
    if (locationTurnedOn) {
      fsm.fireEvent("transition.finish.event");
    } else {
      fsm.fireEvent("transition.display.enable.location.dialog");
    }
  }

  /**
   * Dismisses any leftover dialog first. OK tries to turn location on through Play services;
   * Cancel closes the screen.
   */
  @Override public void onDisplayLocationDialog() {
    cleanupDialogIfNecessary();
    dialog = DialogFactory.createEnableLocationRationaleDialog(this, (dialog, action) -> {
      switch (action) {
        case OK:
          fsm.fireEvent("transition.enabling.location.on");
          break;
        case CANCEL:
          finish();
          break;
      }
    });
    dialog.show();
  }

  /**
   * Checks the settings for a default LocationRequest, and setAlwaysShow(true) asks for the system
   * prompt to be shown. The result callback is attached before connect(), and each branch
   * disconnects the client. Success finishes the flow. RESOLUTION_REQUIRED launches the system
   * prompt, whose answer arrives under REQUEST_ENABLE_GPS. Any other failure shows the app's
   * location dialog again.
   */
  @Override public void onEnableLocation() {
    // Enable location auto magically, without going to setting screen
    GoogleApiClient googleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).build();
    final LocationRequest locationRequest = LocationRequest.create();
    final LocationSettingsRequest locationSettingsRequest =
        new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).setAlwaysShow(true).build();

    PendingResult<LocationSettingsResult> locationSettingsResultPendingResult =
        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, locationSettingsRequest);
    locationSettingsResultPendingResult.setResultCallback(new ResultCallbacks<LocationSettingsResult>() {
      @Override
      public void onSuccess(@NonNull LocationSettingsResult locationSettingsResult) {
        googleApiClient.disconnect();
        fsm.fireEvent("transition.finish.event");
      }

      @Override
      public void onFailure(@NonNull Status status) {
        googleApiClient.disconnect();
        if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
          try {
            status.startResolutionForResult(SplashActivity.this, REQUEST_ENABLE_GPS);
          } catch (IntentSender.SendIntentException ignore) {
          }
        } else {
          fsm.fireEvent("transition.display.enable.location.dialog");
        }
      }
    });
    googleApiClient.connect();
  }

  /**
   * With a stored address, it connects to that device and waits for the DeviceManager callbacks.
   * Without one, it scans with the splash timeout, and DeviceDiscoveryManager callbacks decide
   * between the pairing screen with or without an address.
   */
  @Override public void onEndState() {
    Optional<String> address = deviceProvider.getDeviceAddress();
    // I have an optional address, meaning I have a device that was paired in the past.
    if (address.isPresent()) {
      String notNullDeviceAddress = address.get();
      deviceManager.addListener(this);
      deviceManager.connect(notNullDeviceAddress);
    } else {
      // I don't have a device that was paired before, so I have to start DeviceDiscovery to pair one in case I find one.
      deviceDiscoveryManager.addListener(this);
      deviceDiscoveryManager.startDiscovery(DeviceDiscoveryManager.SPLASH_SCAN_TIMEOUT, DeviceDiscoveryManager.DEFAULT_SCAN_TIMEUNIT);
    }
  }

  @Override public void onDeviceConnected(BluetoothDevice device) {

  }

  @Override public void onDeviceDisconnected(BluetoothDevice device) {

  }

  @Override public void onDeviceCommandFailure() {
    // TODO: Check if this failure should not be displayed to the user.
  }

  /**
   * Goes home without calling onStoreValues, so nothing is saved for an already-connected device.
   */
  @Override public void onDeviceAlreadyConnected(BluetoothDevice device) {
    Bugfender.d(TAG, "Device connected");

    onNavigateToHomeScreen();
  }

  /**
   * Saves the device's information and statistics before navigating, while the manager still
   * reports the device.
   */
  @Override public void onDeviceReadyEvent(BluetoothDevice device) {
    Bugfender.d(TAG, "Device ready");

    onStoreValues();
    onNavigateToHomeScreen();
  }

  /**
   * The remembered device did not answer in time, so home opens in its not-found state instead of
   * pairing.
   */
  @Override public void onDeviceNotFoundTimeout(BluetoothDevice device) {
    Bugfender.d(TAG, "Device NotFound timeout");

    onNavigateToHomeScreenDeviceNotFound();
  }

  /**
   * Only logs the exception, both to Bugfender and through the injected logger. No navigation
   * follows, so the screen stays until another callback arrives.
   */
  @Override public void onBluetoothException(BluetoothException exception) {
    Bugfender.d(TAG, "Bluetooth exception" + exception);

    onHandleBluetoothException(exception);
  }

  /**
   * FSM callbacks.
   */
  @Override public void onCanceledState() {

  }

  /**
   * DeviceDiscoveryManager.Listener callbacks.
   */
  @Override public void onDeviceFound(BluetoothDevice device) {
    // Sends the found device's address to the pairing screen, which pairs that specific device.
    Bugfender.d(TAG, "Device found. Navigate to HomeScreen");
    navigator.toPairingScreen(this, Navigator.From.SPLASH_SCREEN, device.getAddress());
    finish();
  }

  @Override public void onScanningException(BluetoothException exception) {

  }

  @Override public void onScanningTimeout() {
    Bugfender.d(TAG, "Device not found. Navigate to PairingScreen");
    // No device was seen before the scan timeout, so the pairing screen opens without an address.
    navigator.toPairingScreen(this, Navigator.From.SPLASH_SCREEN);
    finish();
  }

  /**
   * Dismissing and then nulling the field makes repeated calls harmless, because later calls find
   * no dialog to dismiss.
   */
  private void cleanupDialogIfNecessary() {
    if (dialog != null) {
      dialog.dismiss();
      dialog = null;
    }
  }

  /**
   * Cancels the stored token's request. The field keeps the reference until a newer token
   * overwrites it.
   */
  private void cleanupPermissionTokenIfNecessary() {
    if (permissionToken != null) {
      permissionToken.cancelPermissionRequest();
    }
  }
}
