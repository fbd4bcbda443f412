/*
 * Turns settings events into view callbacks and carries out the statistics reset. Option state is
 * held only in the view's adapter. Connectivity toggles the reset option and treatment state
 * toggles both, so whichever event comes last decides the reset option. A confirmed reset
 * snapshots the connected device's current totals under its address. It then posts a
 * StatisticUpdatedEvent on the shared bus and asks the view for the success dialog.
 */
package com.zalrivex.witouch.ui.settings;

import bt.sdk.events.StatisticUpdatedEvent;
import bt.sdk.manager.DeviceManager;
import bt.sdk.model.ALDevice;

import com.google.common.base.Optional;
import com.zalrivex.witouch.domain.interactor.SaveDeltaStatsInteractor;
import com.zalrivex.witouch.domain.model.DeltaStats;
import com.zalrivex.witouch.ui.general.model.Entry;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SettingsPresenterImpl implements SettingsPresenter {

    private final DeviceManager deviceManager;
    private final EventBus eventBus;
    private final SaveDeltaStatsInteractor saveDeltaStatsInteractor;

    /**
     * Set through setView; every other method except the lifecycle stubs calls it, so setView must
     * come first.
     */
    private View view;

    @Inject public SettingsPresenterImpl(DeviceManager deviceManager, EventBus eventBus, SaveDeltaStatsInteractor saveDeltaStatsInteractor) {
        this.deviceManager = deviceManager;
        this.eventBus = eventBus;
        this.saveDeltaStatsInteractor = saveDeltaStatsInteractor;
    }

    // region Overridden Methods

    @Override public void initialize() {
        List<Entry> options = SettingsOptionsFactory.createOptions();
        view.onNotifyDisplayOptions(options);
    }

    @Override public void onResume() {
        // Nothing to do
    }

    @Override public void onPause() {
        // Nothing to do

    }

    @Override public void onDestroy() {
        // Nothing to do
    }

    @Override public void setView(SettingsPresenter.View view) {
        this.view = view;
    }

    @Override public void onEventPairNewDeviceClicked() {
        view.onNotifyNavigateToPairingScreen();
    }

    @Override public void onEventNotifyResetStatsClicked() {
        view.onNotifyDisplayResetStatsConfirmationDialog();
    }

    @Override public void onEventActionOkResetStatsClicked() {
        // With no device, nothing is saved, but the event is still posted and the success dialog
        // still shown.
        Optional<ALDevice> optALDevice = deviceManager.getDevice();
        if (optALDevice.isPresent()) {
            ALDevice alDevice = optALDevice.get();
            // Copies the device's totals at the moment of reset: session duration, session count
            // and the four per-program counts.
            DeltaStats deltaStats = new DeltaStats.Builder()
                    .setTimeUsed(alDevice.getTotalSessionDurationStatistic())
                    .setTotalTreatments(alDevice.getTotalSessionStatistic())
                    .setProgram1(alDevice.getProgram1Statistic())
                    .setProgram2(alDevice.getProgram2Statistic())
                    .setProgram3(alDevice.getProgram3Statistic())
                    .setProgram4(alDevice.getProgram4Statistic())
                    .create();

            String t2UAddress = alDevice.getAddress();
            // The snapshot is stored against the device address, so each address keeps its own
            // saved values.
            saveDeltaStatsInteractor.execute(t2UAddress, deltaStats);
        }
        
        eventBus.post(new StatisticUpdatedEvent());
        view.onNotifyDisplaySuccessfullyStatsResetDialog();
    }

    @Override public void onEventDeviceConnected() {
        view.onNotifyEnableResetStatisticsOption();
    }

    @Override public void onEventDeviceDisconnected() {
        view.onNotifyDisableResetStatisticsOption();
    }

    /**
     * A running treatment disables both options, whatever the connection state.
     */
    @Override public void onEventDeviceTreatmentRunning() {
        view.onNotifyDisableResetStatisticsOption();
        view.onNotifyDisablePairNewDeviceOption();
    }

    /**
     * Idle enables reset without checking connectivity, so an idle event after a disconnect leaves
     * reset enabled until the next connectivity event.
     */
    @Override public void onEventDeviceIdle() {
        view.onNotifyEnableResetStatisticsOption();
        view.onNotifyEnablePairNewDeviceOption();
    }

    // endregion
}
