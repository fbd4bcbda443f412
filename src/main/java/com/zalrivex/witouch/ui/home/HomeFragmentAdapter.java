/*
 * Supplies the four home pages to a FragmentHolderAdapter, creating a new fragment for each index
 * it is asked for. HomeActivity passes the index constants to the holder as page numbers, so they
 * must stay 0 to 3 and agree with getCount.
 */
package com.zalrivex.witouch.ui.home;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zalrivex.witouch.ui.information.InformationFragment;
import com.zalrivex.witouch.ui.settings.SettingsFragment;
import com.zalrivex.witouch.ui.stats.StatsFragment;
import com.zalrivex.witouch.ui.treatment.TreatmentFragment;
import com.zalrivex.witouch.ui.widget.FragmentHolderAdapter;

public class HomeFragmentAdapter extends FragmentHolderAdapter {

  public static final int TREATMENT = 0;
  public static final int STATS = 1;
  public static final int INFORMATION = 2;
  public static final int SETTINGS = 3;

  public HomeFragmentAdapter(AppCompatActivity activity) {
    super(activity.getSupportFragmentManager());
  }

  @Override public Fragment getItem(int position) {
    switch (position) {
      case TREATMENT:
        return TreatmentFragment.newInstance();
      case STATS:
        return StatsFragment.newInstance();
      case INFORMATION:
        return InformationFragment.newInstance();
      case SETTINGS:
        return SettingsFragment.newInstance();
    }

    // Any index outside 0 to 3 ends up here and throws.
    throw new IllegalArgumentException("Invalid position");
  }

  @Override public int getCount() {
    // Must equal the number of cases handled in getItem.
    return 4;
  }
}
