/*
 * Sets SettingsFragment's optionsRv to the settings RecyclerView found in the given view, and sets
 * it back to null on unbind.
 */
package com.zalrivex.witouch.ui.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivex.witouch.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    // Fails at bind time if that view is missing or is not a RecyclerView.
    target.optionsRv = Utils.findRequiredViewAsType(source, R.id.settings_fragment_rv, "field 'optionsRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // Because target is nulled on the first unbind, a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionsRv = null;
  }
}
