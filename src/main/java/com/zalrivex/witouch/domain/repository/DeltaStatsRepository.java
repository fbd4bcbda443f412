/*
 * Contract to read, save and delete a DeltaStats for each device address string, and to clear all
 * stored entries.
 */
package com.zalrivex.witouch.domain.repository;

import com.zalrivex.witouch.domain.model.DeltaStats;

public interface DeltaStatsRepository {

    DeltaStats get(final String deviceAddress);

    void save(final String deviceAddress, final DeltaStats deltaStats);

    void delete(final String deviceAddress);

    void deleteAll();

}
