/*
 * Defines how the settings presenter and its view talk to each other. The presenter takes user
 * clicks and device state changes as onEvent calls. It answers through the view's onNotify
 * methods, which show the option list, show dialogs, navigate, or enable and disable single
 * options.
 */
package com.zalrivex.witouch.ui.settings;

import com.zalrivex.witouch.presenter.BaseView;
import com.zalrivex.witouch.presenter.Presenter;
import com.zalrivex.witouch.ui.general.model.Entry;

import java.util.List;

public interface SettingsPresenter extends Presenter<SettingsPresenter.View>{

    void onEventPairNewDeviceClicked();
    void onEventNotifyResetStatsClicked();
    void onEventActionOkResetStatsClicked();

    /**
     * Connectivity events affect only the reset option, while treatment events affect both
     * options.
     */
    void onEventDeviceConnected();
    void onEventDeviceDisconnected();
    void onEventDeviceTreatmentRunning();
    void onEventDeviceIdle();

    interface View extends BaseView {
        void onNotifyDisplayOptions(List<Entry> options);
        void onNotifyDisplayResetStatsConfirmationDialog();
        void onNotifyDisplaySuccessfullyStatsResetDialog();
        void onNotifyNavigateToPairingScreen();
        void onNotifyEnableResetStatisticsOption();
        void onNotifyDisableResetStatisticsOption();
        void onNotifyDisablePairNewDeviceOption();
        void onNotifyEnablePairNewDeviceOption();
    }
}
