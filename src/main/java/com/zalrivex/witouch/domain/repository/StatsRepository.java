/*
 * Contract to read, save and delete a Stats for each device address string, and to remove all
 * stored entries.
 */
package com.zalrivex.witouch.domain.repository;

import com.zalrivex.witouch.domain.model.Stats;

public interface StatsRepository {

    Stats get(final String deviceAddress);

    void save(final String deviceAddress, final Stats stats);

    void delete(final String deviceAddress);

    void deleteAll();

}
