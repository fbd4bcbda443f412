/*
 * Defines the contract between the treatment screen and its presenter. The outer interface
 * receives user and device events, and the nested View receives the matching notifications. Two
 * enums carry the selected program and the play/pause intent.
 */
package com.zalrivex.witouch.ui.treatment;

import com.zalrivex.witouch.presenter.BaseView;
import com.zalrivex.witouch.presenter.Presenter;

public interface TreatmentPresenter extends Presenter<TreatmentPresenter.View> {

  void onEventStartTreatmentClicked(Treatment treatment);

  void onEventStopTreatmentClicked();

  void onEventIncreaseIntensityClicked();

  void onEventDecreaseIntensityClicked();

  void onEventDeviceConnected();

  void onEventDeviceDisconnected();

  void onEventPlayPauseButtonClicked(TreatmentAction treatmentAction);

  void onEventTreatmentCancelled();

  void onEventConfirmedCancelCurrentProgram();

  interface View extends BaseView {

    void onNotifyStartTreatment(Treatment treatment);

    void onNotifyStopTreatment();

    void onNotifyDisplayCancelTreatmentDialog();

    void onNotifyIncreaseIntensity();

    void onNotifyDecreaseIntensity();

    void onNotifySubViewsDeviceConnectedEvent();

    void onNotifySubViewsDeviceDisconnectedEvent();

    void onNotifyPauseTreatment();

    void onNotifyResumeTreatment();

    void onNotifyCancelTreatment();

    void onNotifyPrepareScreenFromDevice();
  }

  public enum Treatment {
    PROGRAM_1, PROGRAM_2, PROGRAM_3, PROGRAM_4
  }

  /**
   * The screen picks this from the play button's current state, and the presenter maps it to a
   * pause or resume notification.
   */
  public enum TreatmentAction {
    TO_PAUSE, TO_RESUME
  }

}
