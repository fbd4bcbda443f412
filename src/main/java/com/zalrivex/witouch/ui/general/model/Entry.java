/*
 * Immutable value holding an id and two int resource references, one for the title and one for the
 * icon. The two-argument constructor stores -1 as the icon.
 */
package com.zalrivex.witouch.ui.general.model;

public class Entry {

  private final int id;
  private final int title;
  private final int drawable;

  public Entry(int id, int title, int drawable) {
    this.id = id;
    this.title = title;
    this.drawable = drawable;
  }

  public Entry(int id, int title) {
    this.id = id;
    this.title = title;
    this.drawable = -1;
  }

  public int getId() {
    return id;
  }

  public int getTitle() {
    return title;
  }

  public int getDrawable() {
    return drawable;
  }
}
