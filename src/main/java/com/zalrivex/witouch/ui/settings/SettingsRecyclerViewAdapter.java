/*
 * Extends the shared list adapter with four toggles, each setting the enabled flag of one row
 * found by its view id. A toggle does nothing when no row has that id; otherwise it redraws the
 * whole list.
 */
package com.zalrivex.witouch.ui.settings;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.ui.general.adapter.SimpleRecyclerViewAdapter;
import com.zalrivex.witouch.ui.general.model.Entry;

import java.util.List;

class SettingsRecyclerViewAdapter extends SimpleRecyclerViewAdapter {

    SettingsRecyclerViewAdapter(List<Entry> data) {
        super(data);
    }

    void enableResetStatisticOption() {
        ViewItem viewItem = findById(R.id.option_reset_stats);
        if (viewItem != null) {
            viewItem.enabled = true;
            // Rebinds every row so the new flag shows on screen; without it the row keeps its old
            // look until it is next bound.
            notifyDataSetChanged();
        }
    }

    void disableResetStatisticOption() {
        ViewItem viewItem = findById(R.id.option_reset_stats);
        if (viewItem != null) {
            viewItem.enabled = false;
            notifyDataSetChanged();
        }
    }

    void disablePairNewDeviceOption() {
        ViewItem viewItem = findById(R.id.option_pair_device);
        if (viewItem != null) {
            viewItem.enabled = false;
            notifyDataSetChanged();
        }
    }

    void enablePairNewDeviceOption() {
        ViewItem viewItem = findById(R.id.option_pair_device);
        if (viewItem != null) {
            viewItem.enabled = true;
            notifyDataSetChanged();
        }
    }
}
