/*
 * Tests the storage side of the app's Dagger graph: the first-run flag, the saved device address,
 * per-address stats with their delta baseline, and device information. Interactors are built
 * directly over the component's repositories, and getUserStats joins the stored stats with the
 * baseline of the same address. Each test writes and reads back its own data. One test builds a
 * second component to show that a new graph sees what the first one stored.
 */
package com.zalrivex.witouch.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import bt.sdk.storage.DeviceProvider;

import com.zalrivex.witouch.domain.interactor.GetDeltaStatsInteractorImpl;
import com.zalrivex.witouch.domain.interactor.GetDeviceInformationInteractor;
import com.zalrivex.witouch.domain.interactor.GetDeviceInformationInteractorImpl;
import com.zalrivex.witouch.domain.interactor.GetStatsInteractorImpl;
import com.zalrivex.witouch.domain.interactor.GetUserStatsInteractor;
import com.zalrivex.witouch.domain.interactor.GetUserStatsInteractorImpl;
import com.zalrivex.witouch.domain.interactor.SaveDeltaStatsInteractor;
import com.zalrivex.witouch.domain.interactor.SaveDeltaStatsInteractorImpl;
import com.zalrivex.witouch.domain.interactor.SaveDeviceInformationInteractorImpl;
import com.zalrivex.witouch.domain.interactor.SaveStatsInteractor;
import com.zalrivex.witouch.domain.interactor.SaveStatsInteractorImpl;
import com.zalrivex.witouch.domain.model.DeltaStats;
import com.zalrivex.witouch.domain.model.DeviceInformation;
import com.zalrivex.witouch.domain.model.Stats;
import com.zalrivex.witouch.internal.di.general.ApplicationComponent;
import com.zalrivex.witouch.internal.di.general.ApplicationModule;
import com.zalrivex.witouch.internal.di.general.DaggerApplicationComponent;
import com.zalrivex.witouch.ui.WiTouchApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The repositories as the app's graph builds them, over the in-memory realm stand-in. The stats
 * interactors are joined here as StatsModule joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class DataSourcesTest {

  /**
   * Two addresses, so tests can show that data saved under one is not returned for the other.
   */
  private static final String A = "00:11:22:33:44:55";
  private static final String B = "66:77:88:99:AA:BB";

  /**
   * Taken from the test's application, so every repository below belongs to the app's own graph.
   */
  private final ApplicationComponent component =
      ((WiTouchApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();

  private final SaveStatsInteractor saveStats = new SaveStatsInteractorImpl(component.statsRepository());
  private final SaveDeltaStatsInteractor saveDeltaStats = new SaveDeltaStatsInteractorImpl(component.deltaStatsRepository());
  /**
   * Needs both readers: it returns an address's stats less that address's baseline.
   */
  private final GetUserStatsInteractor getUserStats = new GetUserStatsInteractorImpl(
      new GetStatsInteractorImpl(component.statsRepository()), new GetDeltaStatsInteractorImpl(component.deltaStatsRepository()));

  @Test public void firstRunLastsUntilStoredFalse() {
    // With nothing stored yet, the app counts this as a first run.
    assertTrue(component.isFirstRunInteractor().execute());
    component.setFirstRunStatusInteractor().execute(false);
    assertFalse(component.isFirstRunInteractor().execute());
  }

  @Test public void deviceProviderSavesReplacesAndRemovesTheAddress() {
    DeviceProvider deviceProvider = component.deviceProvider();
    assertFalse(deviceProvider.isDeviceAddressSaved());
    deviceProvider.saveDeviceAddress(A);
    // The second save replaces the first.
    deviceProvider.saveDeviceAddress(B);
    assertEquals(B, deviceProvider.getDeviceAddress().get());
    deviceProvider.removeDeviceAddress();
    // After removal the address is absent, not the old value.
    assertFalse(deviceProvider.getDeviceAddress().isPresent());
  }

  @Test public void userStatsAreStatsLessTheBaselineOfTheSameAddress() {
    saveStats.execute(A, stats(10, 600, 4, 3, 2, 1));
    saveStats.execute(B, stats(5, 300, 2, 1, 1, 1));
    saveDeltaStats.execute(A, DeltaStats.of(stats(10, 600, 4, 3, 2, 1)));
    // Saved after the baseline; the expected result shows that these later values are the ones
    // read.
    saveStats.execute(A, stats(13, 700, 5, 4, 3, 1));

    // Worked example: A's baseline is 10, 600, 4, 3, 2, 1 and its latest stats are 13, 700, 5, 4,
    // 3, 1, so A gives 3, 100, 1, 1, 1, 0. B has no baseline and comes back unchanged.
    assertStats(getUserStats.execute(A), 3, 100, 1, 1, 1, 0);
    assertStats(getUserStats.execute(B), 5, 300, 2, 1, 1, 1);
  }

  @Test public void deviceInformationIsKeptPerAddress() {
    new SaveDeviceInformationInteractorImpl(component.deviceInformationRepository())
        .execute(A, new DeviceInformation.Builder().setUDI("udi").setFirmwareVersion("1.2").setHardwareVersion("3").create());

    GetDeviceInformationInteractor get = new GetDeviceInformationInteractorImpl(component.deviceInformationRepository());
    DeviceInformation information = get.execute(A);
    assertEquals("udi", information.getUDI());
    assertEquals("1.2", information.getFirmwareVersion());
    assertEquals("3", information.getHardwareVersion());
    // An address with no saved information yields the shared EMPTY instance, compared by
    // reference.
    assertSame(DeviceInformation.EMPTY, get.execute(B));
  }

  /** A baseline above the device's counters (the device was reset) gives 0, not a negative count. */
  @Test public void baselineAboveTheStatsGivesZero() {
    saveDeltaStats.execute(A, DeltaStats.of(stats(10, 600, 4, 3, 2, 1)));
    saveStats.execute(A, stats(2, 60, 1, 1, 0, 0));

    // Every counter is below its baseline (2 < 10, 60 < 600, and so on), and every difference
    // comes out as 0.
    assertStats(getUserStats.execute(A), 0, 0, 0, 0, 0, 0);
  }

  /** A graph built again (as on the next start) gets the same realm key, so it reads what was saved. */
  @Test public void savedDataOutlivesTheGraph() {
    component.deviceProvider().saveDeviceAddress(A);

    // A second component built over the same application must read the address saved through the
    // first.
    ApplicationComponent restarted = DaggerApplicationComponent.builder()
        .applicationModule(new ApplicationModule(RuntimeEnvironment.getApplication()))
        .build();
    assertEquals(A, restarted.deviceProvider().getDeviceAddress().get());
  }

  /**
   * Argument order: total treatments, time used, then the counts for programs 1 to 4.
   */
  private static Stats stats(int treatments, int time, int p1, int p2, int p3, int p4) {
    return new Stats.Builder().setTotalTreatments(treatments).setTimeUsed(time)
        .setProgram1(p1).setProgram2(p2).setProgram3(p3).setProgram4(p4).create();
  }

  private static void assertStats(Stats stats, int treatments, int time, int p1, int p2, int p3, int p4) {
    assertEquals(treatments, stats.getTotalTreatments());
    assertEquals(time, stats.getTimeUsed());
    assertEquals(p1, stats.getProgram1());
    assertEquals(p2, stats.getProgram2());
    assertEquals(p3, stats.getProgram3());
    assertEquals(p4, stats.getProgram4());
  }
}
