/*
 * Contract for reading and toggling an enabled flag per adapter position, or for every item at
 * once.
 */
package com.zalrivex.witouch.ui.general.adapter;

public interface RecyclerViewItemEnabler {

  boolean areAllItemsEnabled();

  void setAllItemsEnabled(boolean enabled);

  void setItemEnabled(int position, boolean enabled);

  boolean isItemEnabled(int position);
}
