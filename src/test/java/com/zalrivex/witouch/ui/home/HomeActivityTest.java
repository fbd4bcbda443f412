/*
 * Drives HomeActivity, opened by ConnectedHomeScreen with the device connected, through its bottom
 * tabs and the running-treatment bar. Each tab click goes through click, which idles the main
 * looper so fragment changes and started intents are done before the asserts. shownFragment checks
 * that at most one fragment in the support fragment manager is attached and returns it.
 */
package com.zalrivex.witouch.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;


import com.zalrivex.witouch.R;
import com.zalrivex.witouch.ui.stats.StatsFragment;
import com.zalrivex.witouch.ui.treatment.TreatmentFragment;
import com.zalrivex.witouch.ui.widget.BottomBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.DeviceStandIn;

/**
 * The home screen as the app builds it (real graph, real RxAndroidBle) with the device stand-in
 * connected: bottom tabs, the shop link and the running-treatment bar.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends ConnectedHomeScreen {

  @Test public void tabsSwitchPagesAndShopOpensTheShopInABrowser() {
    // The home screen opens on the treatment page.
    Fragment treatment = shownFragment();
    assertTrue(treatment instanceof TreatmentFragment);

    tab(BottomBarView.Tab.STATS);
    assertNotNull(activity.findViewById(R.id.stats_fragment_chart_view_v));
    // The treatment page's views are gone from the hierarchy, so the previous page was detached
    // and not just hidden.
    assertNull(activity.findViewById(R.id.start_treatment_container));
    tab(BottomBarView.Tab.INFORMATION);
    assertNotNull(activity.findViewById(R.id.information_fragment_rv));
    tab(BottomBarView.Tab.SETTINGS);
    assertNotNull(activity.findViewById(R.id.settings_fragment_rv));
    assertNull(activity.findViewById(R.id.information_fragment_rv));
    tab(BottomBarView.Tab.TREATMENT);
    // the treatment page is the same fragment again, reattached
    assertSame(treatment, shownFragment());
    assertNotNull(activity.findViewById(R.id.start_treatment_container));

    tab(BottomBarView.Tab.SHOP);
    // The shop tab starts a view intent instead of switching pages.
    Intent browser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, browser.getAction());
    assertEquals("https://store.example/pages/mobileshop", browser.getDataString());
    // the shop has no page: treatment stays shown
    assertSame(treatment, shownFragment());
  }

  @Test public void runningBarShowsProgramAndTimeLeftOnOtherTabsAndLeadsBackToTreatment() {
    click(R.id.start_treatment_fragment_start_treatment_btn);
    DeviceStandIn.idleUntil(() -> device.status() == DeviceStandIn.RUNNING, 5_000);
    View bar = activity.findViewById(R.id.home_activity_treatment_running_bar_view);
    // While the treatment page is shown, the bar stays hidden.
    assertEquals(View.GONE, bar.getVisibility());

    tab(BottomBarView.Tab.STATS);
    assertEquals(View.VISIBLE, bar.getVisibility());
    device.passSeconds(65);
    // 65 seconds into a 20-minute treatment, 1200 - 65 = 1135 seconds remain, shown as 18:55.
    DeviceStandIn.idleUntil(() -> "18:55 left".equals(text(R.id.treatment_running_bar_view_timer_view_tv)), 5_000);
    assertEquals("Running: Exclusive", text(R.id.treatment_running_bar_view_treatment_running_tv));

    // Clicking the bar returns to the treatment page, which hides the bar and shows the
    // in-progress container.
    bar.performClick();
    shadowOf(activity.getMainLooper()).idle();
    assertTrue(shownFragment() instanceof TreatmentFragment);
    assertEquals(View.GONE, bar.getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.treatment_in_progress_container).getVisibility());
  }

  @Test public void recreatedActivityShowsOnlyThePageThatWasOpen() {
    tab(BottomBarView.Tab.STATS);
    // FragmentHolderView saves its current item in its instance state and restores it, so stats
    // must come back as the page.
    controller.recreate();
    activity = controller.get();
    shadowOf(activity.getMainLooper()).idle();
    assertEquals(HomeFragmentAdapter.STATS, activity.fragmentHolderView.getCurrentItem());
    assertNotNull(activity.findViewById(R.id.stats_fragment_chart_view_v));
    assertNull(activity.findViewById(R.id.start_treatment_container));
    // shownFragment would fail if the restored stats fragment and a new treatment fragment were
    // both attached.
    assertTrue(shownFragment() instanceof StatsFragment);
  }

  private void tab(BottomBarView.Tab tab) {
    click(tab.getId());
  }

  private Fragment shownFragment() {
    Fragment shown = null;
    for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
      if (!fragment.isDetached()) {
        // Fails as soon as a second attached fragment is found.
        assertFalse("one page at a time", shown != null);
        shown = fragment;
      }
    }
    // Null when no fragment is attached.
    return shown;
  }
}
