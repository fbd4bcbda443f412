/*
 * Sets the contract between StatsFragment and its presenter: the fragment reports clicks and
 * statistic updates, and the presenter answers through the nested View callbacks.
 */
package com.zalrivex.witouch.ui.stats;

import com.zalrivex.witouch.domain.model.Stats;
import com.zalrivex.witouch.presenter.BaseView;
import com.zalrivex.witouch.presenter.Presenter;

public interface StatsPresenter extends Presenter<StatsPresenter.View> {
  void onEventChangeChartConfiguration();

  void onEventChangeNumberChartConfiguration();

  void onEventDeviceUsageClicked();

  // //////////////////////////////////////////////////////////////////////////
  // region Event methods
  // //////////////////////////////////////////////////////////////////////////

  void onStatisticUpdated();


  // //////////////////////////////////////////////////////////////////////////
  // region View interface
  // //////////////////////////////////////////////////////////////////////////

  interface View extends BaseView {
    void onNotifyChangeChartConfiguration();

    void onNotifyChangeChartNumberConfiguration();

    /**
     * Receives the stats to render, which may be Stats.EMPTY when no device address is stored.
     */
    void onNotifyDisplayStats(Stats stats);

    void onNotifyDisplayStatsInformationDialog();

    /**
     * StatsPresenterImpl.initialize calls this first, before any stats are displayed.
     */
    void initializeAccessibility();
  }
}
