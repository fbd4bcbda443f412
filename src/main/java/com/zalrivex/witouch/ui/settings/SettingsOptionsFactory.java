/*
 * Builds the fixed list of settings rows, each pairing a view id with a label; list order is
 * display order.
 */
package com.zalrivex.witouch.ui.settings;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.ui.general.model.Entry;

import java.util.ArrayList;
import java.util.List;

public class SettingsOptionsFactory {

    public static List<Entry> createOptions() {
        List<Entry> options = new ArrayList<>(2);

        // These ids are what the fragment switches on for clicks and what the adapter searches for
        // when toggling.
        options.add(new Entry(R.id.option_pair_device, R.string.ls_settings_pair_device));
        options.add(new Entry(R.id.option_reset_stats, R.string.ls_settings_reset_stats));

        return options;
    }
}
