/*
 * Drives the treatment screen by turning device events into presenter calls, and presenter
 * callbacks into device commands or screen changes. Two sub-controllers share the layout: one for
 * choosing a treatment and one for a treatment in progress. The fragment switches between them
 * based on the connection state and on whether the device reports a selected treatment. Device
 * events reach the subscriber methods once the fragment registers with the device manager in
 * onStart, and most of them also report the device as connected to the presenter. The component
 * must exist before the sub-controllers start, because the selection controller injects itself
 * from it.
 */
package com.zalrivex.witouch.ui.treatment;

import android.view.View;

import bt.sdk.events.BatteryUpdatedEvent;
import bt.sdk.events.CommandSentFailureEvent;
import bt.sdk.events.ConnectivityStatusEvent;
import bt.sdk.events.IntensityUpdatedEvent;
import bt.sdk.events.TimerTickEvent;
import bt.sdk.events.TreatmentSelectedEvent;
import bt.sdk.events.TreatmentStatusEvent;
import bt.sdk.manager.DeviceManager;
import bt.sdk.model.ALDevice;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.common.base.Optional;
import com.zalrivex.logger.library.Logger;
import com.zalrivex.witouch.R;
import com.zalrivex.witouch.internal.di.treatment.DaggerTreatmentComponent;
import com.zalrivex.witouch.internal.di.treatment.TreatmentComponent;
import com.zalrivex.witouch.internal.helper.ui.Views;
import com.zalrivex.witouch.ui.base.BaseFragment;
import com.zalrivex.witouch.ui.dialog.DialogFactory;
import com.zalrivex.witouch.ui.home.HomeActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TreatmentFragment extends BaseFragment implements TreatmentPresenter.View {

    private static final String TAG = "TreatmentFragment";

    public static TreatmentFragment newInstance() {
        return new TreatmentFragment();
    }

    @Inject Logger logger;
    @Inject DeviceManager deviceManager;
    @Inject TreatmentPresenter presenter;

    /**
     * Both controllers are built in initializeView, and the lifecycle methods and event handlers
     * below assume that has already happened.
     */
    private SelectTreatmentViewController selectTreatmentViewController;
    private TreatmentInProgressViewController treatmentInProgressViewController;
    private MaterialDialog batteryLowDialog;
    /**
     * Set once the low-battery alert has been shown. Nothing here clears it, so the alert appears
     * at most once per fragment instance.
     */
    private boolean displayedBatteryDialog;

    private TreatmentComponent component;

    @Override
    protected void initializePresenter() {
        // The view is set before initialize, so any callback made during initialization already
        // has a view.
        presenter.setView(this);
        presenter.initialize();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keeps this instance across configuration changes, which lets the null check in
        // initializeInjectors reuse the existing component.
        setRetainInstance(true);
        // The subscriber methods below receive device events only after this registration;
        // onDestroy undoes it.
        onRegisterForDeviceEvents();
    }

    private void onRegisterForDeviceEvents() {
        deviceManager.registerForDeviceEvents(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        selectTreatmentViewController.onResume();
        treatmentInProgressViewController.onResume();
    }

    @Override
    public void onPause() {
        selectTreatmentViewController.onPause();
        treatmentInProgressViewController.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The controllers are destroyed first, releasing their view bindings before the fragment
        // itself is torn down.
        selectTreatmentViewController.onDestroy();
        treatmentInProgressViewController.onDestroy();
        onUnregisterDeviceEvents();
        // A low-battery alert still showing would leak its window.
        if (batteryLowDialog != null) {
            batteryLowDialog.dismiss();
            batteryLowDialog = null;
        }
        super.onDestroy();
    }

    private void onUnregisterDeviceEvents() {
        deviceManager.unregisterForDeviceEvents(this);
    }

    @Override
    protected void initializeInjectors() {
        // Only the first call builds the component, from the hosting HomeActivity's application
        // component; the cast fails under any other activity.
        if (component == null) {
            component = DaggerTreatmentComponent.builder()
                    .applicationComponent(((HomeActivity) getActivity()).getApplicationComponent())
                    .build();
        }
        component.inject(this);
    }

    @Override
    protected void initializeView(View view) {
        // Each controller gets its own container from the layout. onStart then binds the selection
        // controller's views and injects it from component, so component must already be built.
        selectTreatmentViewController = SelectTreatmentViewController.of(presenter, view.findViewById(R.id.start_treatment_container), component);
        treatmentInProgressViewController = TreatmentInProgressViewController.of(presenter, view.findViewById(R.id.treatment_in_progress_container), component);
        selectTreatmentViewController.onStart();
        treatmentInProgressViewController.onStart();
    }

    @Override
    public void onNotifyPrepareScreenFromDevice() {
        // Only a connected manager with a present, non-null device fills the screen from that
        // device; every other case shows the device-not-found layout.
        final boolean isDeviceConnected = deviceManager.isConnected();
        final Optional<ALDevice> device = deviceManager.getDevice();
        if (isDeviceConnected && device.isPresent()) {
            ALDevice nonNullDevice = device.get();
            if (nonNullDevice != null) {
                onPrepareTreatmentScreenFromDevice(nonNullDevice);
            } else {
                onPrepareTreatmentSelectionDeviceNotFound();
            }
        } else {
            onPrepareTreatmentSelectionDeviceNotFound();
        }
    }

    @Override
    public void onNotifyStartTreatment(TreatmentPresenter.Treatment startedTreatment) {
        // The in-progress view is prepared before it is animated in. The treatment is then stored
        // as last used, which also saves it to preferences.
        treatmentInProgressViewController.onPrepareTreatment(startedTreatment);
        Views.Animations.hideShow(selectTreatmentViewController.getView(), treatmentInProgressViewController.getView());
        selectTreatmentViewController.setAsLastUsed(startedTreatment);
    }

    @Override
    public void onNotifyStopTreatment() {
        deviceManager.sendCommand(DeviceManager.DeviceCommand.STOP_TREATMENT);
    }

    @Override
    public void onNotifyPauseTreatment() {
        deviceManager.sendCommand(DeviceManager.DeviceCommand.PAUSE_TREATMENT);
    }

    @Override
    public void onNotifyResumeTreatment() {
        deviceManager.sendCommand(DeviceManager.DeviceCommand.RESUME_TREATMENT);
    }

    @Override
    public void onNotifyIncreaseIntensity() {
        deviceManager.sendCommand(DeviceManager.DeviceCommand.INCREASE_INTENSITY_TREATMENT);
    }

    @Override
    public void onNotifyDecreaseIntensity() {
        deviceManager.sendCommand(DeviceManager.DeviceCommand.DECREASE_INTENSITY_TREATMENT);
    }

    @Override
    public void onNotifyDisplayCancelTreatmentDialog() {

        // Only the OK action is forwarded to the presenter as a confirmed cancel.
        DialogFactory.createCancelTreatmentDialog(getContext(), (dialog, action) -> {
            if (action == DialogFactory.Action.OK) {
                presenter.onEventConfirmedCancelCurrentProgram();
            }
        }).show();
    }

    @Override
    public void onNotifySubViewsDeviceConnectedEvent() {
        selectTreatmentViewController.onPrepareDeviceConnected();
        // After the selection controls are enabled, the device's current treatment decides which
        // controller is shown.
        determineViewControllerVisibility();
    }

    @Override
    public void onNotifySubViewsDeviceDisconnectedEvent() {
        selectTreatmentViewController.onPrepareDeviceDisconnected();
        // A disconnect always returns to the selection view, even during a treatment.
        displaySelectTreatmentView();
    }

    @Override
    public void onNotifyCancelTreatment() {
        // The selection view is animated back first, and then the in-progress controller is told
        // the treatment stopped.
        Views.Animations.hideShow(treatmentInProgressViewController.getView(), selectTreatmentViewController.getView());
        treatmentInProgressViewController.onNotifyStopTreatment();
    }

    /**
     * Called when a device connected. So we should inform to all subviews.
     */
    private void onPrepareTreatmentScreenFromDevice(ALDevice nonNullDevice) {
        ALDevice.BatteryLevel level = nonNullDevice.getBatteryLevel();
        selectTreatmentViewController.onNotifyBatteryUpdateEvent(level);
        treatmentInProgressViewController.onNotifyBatteryUpdateEvent(level);
        // The in-progress view is filled from the device only when the device reports a selected
        // treatment.
        if (nonNullDevice.hasTreatmentSelected()) {
            treatmentInProgressViewController.onPrepareViewFromDevice(nonNullDevice);
        }
        determineViewControllerVisibility();
    }

    private void determineViewControllerVisibility() {
        final Optional<ALDevice> device = deviceManager.getDevice();
        // For example, a present device with a selected treatment shows the in-progress view; an
        // absent device, or one with no treatment, shows the selection view.
        if (device.isPresent() && device.get().hasTreatmentSelected()) {
            displayTreatmentInProgressView();
        } else {
            displaySelectTreatmentView();
        }
    }

    private void displayTreatmentInProgressView() {
        treatmentInProgressViewController.setViewVisibility(View.VISIBLE);
        selectTreatmentViewController.setViewVisibility(View.GONE);
    }

    private void displaySelectTreatmentView() {
        treatmentInProgressViewController.setViewVisibility(View.GONE);
        selectTreatmentViewController.setViewVisibility(View.VISIBLE);
    }

    private void onPrepareTreatmentSelectionDeviceNotFound() {
        selectTreatmentViewController.onPrepareDeviceDisconnected();
        displaySelectTreatmentView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.treatment_fragment;
    }

    /**
     * MAIN delivery runs these handlers on the UI thread, so they may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceConnectivityEvent(ConnectivityStatusEvent event) {
        int connectionStatus = event.getConnectionStatus();
        // 0: connected, 1: disconnected.
        switch (connectionStatus) {
            // Any status other than 0 or 1 falls through the switch and changes nothing.
            case 0:
                presenter.onEventDeviceConnected();
                break;
            case 1:
                presenter.onEventDeviceDisconnected();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgramStatusDeviceEvent(TreatmentSelectedEvent event) {
        // Maps the device's program to the presenter's treatment; NONE is handled as a
        // cancellation.
        switch (event.getTreatment()) {
            case PROGRAM_1:
                presenter.onEventStartTreatmentClicked(TreatmentPresenter.Treatment.PROGRAM_1);
                break;
            case PROGRAM_2:
                presenter.onEventStartTreatmentClicked(TreatmentPresenter.Treatment.PROGRAM_2);
                break;
            case PROGRAM_3:
                presenter.onEventStartTreatmentClicked(TreatmentPresenter.Treatment.PROGRAM_3);
                break;
            case PROGRAM_4:
                presenter.onEventStartTreatmentClicked(TreatmentPresenter.Treatment.PROGRAM_4);
                break;
            case NONE:
                presenter.onEventTreatmentCancelled();
                break;
        }
        // Runs after every treatment event, NONE included, so each one also reports the device as
        // connected.
        presenter.onEventDeviceConnected();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRunningProgramDeviceEvent(TreatmentStatusEvent event) {
        // Running and paused states update the in-progress controls before reporting the device as
        // connected; statuses not listed change nothing.
        switch (event.getStatus()) {
            case PROGRAM_RUNNING:
                treatmentInProgressViewController.onNotifyResumeTreatmentEvent();
                presenter.onEventDeviceConnected();
                break;
            case PROGRAM_PAUSED:
                treatmentInProgressViewController.onNotifyPauseTreatmentEvent();
                presenter.onEventDeviceConnected();
                break;
            // A button malfunction is reported to the presenter the same way as a disconnect.
            case BUTTON_MALFUNCTION:
                presenter.onEventDeviceDisconnected();
                break;
            case IDLE:
                presenter.onEventDeviceConnected();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntensityProgramChangedEvent(IntensityUpdatedEvent event) {
        // Each intensity change, like each timer tick below, goes to the in-progress controller
        // and is followed by a connected report.
        treatmentInProgressViewController.onNotifyIntensityLevelEvent(event.getIntensity());
        presenter.onEventDeviceConnected();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimerDeviceUpdateEvent(TimerTickEvent event) {
        // Timer on going.
        treatmentInProgressViewController.onNotifyTimerTickEvent(event.getRemainingTime());
        presenter.onEventDeviceConnected();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryDeviceEvent(BatteryUpdatedEvent event) {
        // Shows a one-time alert when the battery gets low.
        ALDevice.BatteryLevel batteryLevel = event.getBatteryLevel();
        selectTreatmentViewController.onNotifyBatteryUpdateEvent(batteryLevel);
        treatmentInProgressViewController.onNotifyBatteryUpdateEvent(batteryLevel);

        // The alert needs three things: the flag unset, the fragment resumed, and the level
        // exactly QUARTER_LOW. For example, a QUARTER_LOW event that arrives while paused shows
        // nothing and leaves the flag false, so a later QUARTER_LOW event while resumed can still
        // show the alert.
        if (!displayedBatteryDialog && isResumed() && ALDevice.BatteryLevel.QUARTER_LOW.equals(batteryLevel)) {
            displayedBatteryDialog = true;
            // The action callback dismisses the dialog and clears the field, so onDestroy does not
            // dismiss it again.
            batteryLowDialog = DialogFactory.createBatteryLowDialog(getContext(),  ((dialog, action) -> {
                batteryLowDialog.dismiss();
                batteryLowDialog = null;
            }));
            batteryLowDialog.show();
        }
        presenter.onEventDeviceConnected();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommandSentFailureEvent(CommandSentFailureEvent event) {
        // A failed command is handled like a disconnect.
        presenter.onEventDeviceDisconnected();
    }

}
