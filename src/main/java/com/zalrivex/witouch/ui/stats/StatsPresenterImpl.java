/*
 * Loads the user's stored statistics for the saved device address and pushes them to the view. On
 * each statistic update it first saves the current device's counters and then reloads. Each click
 * from the view comes back as a single view callback. The view is supplied by setView and must be
 * set before initialize or any event method, because each of them dereferences it. The lifecycle
 * hooks do nothing.
 */
package com.zalrivex.witouch.ui.stats;

import bt.sdk.manager.DeviceManager;
import bt.sdk.model.ALDevice;
import bt.sdk.storage.DeviceProvider;

import com.google.common.base.Optional;
import com.zalrivex.witouch.domain.interactor.GetUserStatsInteractor;
import com.zalrivex.witouch.domain.interactor.SaveStatsInteractor;
import com.zalrivex.witouch.domain.model.Stats;

import javax.inject.Inject;

public class StatsPresenterImpl implements StatsPresenter {

  // //////////////////////////////////////////////////////////////////////////
  // region Constructor
  // //////////////////////////////////////////////////////////////////////////

  private View view;


  // //////////////////////////////////////////////////////////////////////////
  // region Presenter
  // //////////////////////////////////////////////////////////////////////////

  private final DeviceManager deviceManager;
  /**
   * deviceProvider gives the stored address used to read stats, while deviceManager gives the live
   * device whose counters are saved. The two come from different sources.
   */
  private final DeviceProvider deviceProvider;
  private final GetUserStatsInteractor getUserStatsInteractor;
  private final SaveStatsInteractor saveStatsInteractor;

  @Inject
  public StatsPresenterImpl(DeviceManager deviceManager, DeviceProvider deviceProvider,
      GetUserStatsInteractor getUserStatsInteractor, SaveStatsInteractor saveStatsInteractor) {
    this.deviceManager = deviceManager;
    this.deviceProvider = deviceProvider;
    this.getUserStatsInteractor = getUserStatsInteractor;
    this.saveStatsInteractor = saveStatsInteractor;
  }

  /**
   * Sets up accessibility before the first display, then reads stats synchronously on the calling
   * thread.
   */
  @Override
  public void initialize() {
    view.initializeAccessibility();
    view.onNotifyDisplayStats(gatherStatistics());
  }

  @Override
  public void onResume() {
    // No need to do anything. Implemented just for compatibility
  }

  @Override
  public void onPause() {
    // No need to do anything. Implemented just for compatibility
  }

  @Override
  public void onDestroy() {
    // No need to do anything. Implemented just for compatibility
  }

  @Override
  public void setView(View view) {this.view = view;}

  //endregion

  // //////////////////////////////////////////////////////////////////////////
  // region Interactions
  // //////////////////////////////////////////////////////////////////////////

  @Override
  public void onEventChangeChartConfiguration() {
    view.onNotifyChangeChartConfiguration();
  }

  @Override
  public void onEventChangeNumberChartConfiguration() {
    view.onNotifyChangeChartNumberConfiguration();
  }

  @Override
  public void onEventDeviceUsageClicked() {
    view.onNotifyDisplayStatsInformationDialog();
  }

  //endregion

  // //////////////////////////////////////////////////////////////////////////
  // region Events
  // //////////////////////////////////////////////////////////////////////////

  @Override
  public void onStatisticUpdated() {
    // The save is issued before the stats are read back, so the read comes after this update's
    // write request.
    saveNewStats();
    view.onNotifyDisplayStats(gatherStatistics());
  }

  //endregion

  // //////////////////////////////////////////////////////////////////////////
  // region Helper methods
  // //////////////////////////////////////////////////////////////////////////

  private void saveNewStats() {
    // With no device present, nothing is saved and no error is raised; the caller still refreshes
    // the view.
    Optional<ALDevice> alDeviceOptional = deviceManager.getDevice();
    if (alDeviceOptional.isPresent()) {
      ALDevice alDevice = alDeviceOptional.get();
      // Builds Stats field by field from the device's running totals: session count, session
      // duration and the four per-program counters.
      Stats stats = new Stats.Builder().setTotalTreatments(alDevice.getTotalSessionStatistic())
          .setTimeUsed(alDevice.getTotalSessionDurationStatistic())
          .setProgram1(alDevice.getProgram1Statistic())
          .setProgram2(alDevice.getProgram2Statistic())
          .setProgram3(alDevice.getProgram3Statistic())
          .setProgram4(alDevice.getProgram4Statistic())
          .create();
      // Saves under the device's own address, which comes from deviceManager, not from the
      // deviceProvider address that gatherStatistics reads.
      saveStatsInteractor.execute(alDevice.getAddress(), stats);
    }
  }

  /**
   * Returns Stats.EMPTY when no address is stored, so the view gets a placeholder instead of no
   * value.
   */
  private Stats gatherStatistics() {
    Optional<String> deviceId = deviceProvider.getDeviceAddress();
    if (deviceId.isPresent()) {
      String address = deviceId.get();
      return getUserStatsInteractor.execute(address);
    } else {
      return Stats.EMPTY;
    }
  }

  //endregion
}
