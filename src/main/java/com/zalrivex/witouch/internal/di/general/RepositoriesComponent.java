/*
 * Exposes three repositories from the graph: delta stats, device information and stats.
 * DeviceRepository and PreferencesRepository are bound in RepositoriesModule but are not exposed
 * here.
 */
package com.zalrivex.witouch.internal.di.general;

import com.zalrivex.witouch.domain.repository.DeltaStatsRepository;
import com.zalrivex.witouch.domain.repository.DeviceInformationRepository;
import com.zalrivex.witouch.domain.repository.StatsRepository;

public interface RepositoriesComponent {

  DeltaStatsRepository deltaStatsRepository();

  DeviceInformationRepository deviceInformationRepository();

  StatsRepository statsRepository();

}
