/*
 * Realm-persisted preferences record with a String id and a first-run flag. PreferencesMapper
 * creates it through the nested Builder.
 */
package com.zalrivex.witouch.datasource.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PreferencesRealm extends RealmObject {

  /**
   * Unlike the other models' ID constants, this value is not the primary key field name, which is
   * id.
   */
  public static final String ID = "preferences";

  @PrimaryKey private String id;
  private boolean isFirstRun;

  public PreferencesRealm() { }

  /**
   * Because this constructor is protected, the Builder is how outside code sets the flag at
   * construction.
   */
  protected PreferencesRealm(boolean isFirstRun) {
    this.isFirstRun = isFirstRun;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public boolean isFirstRun() {
    return isFirstRun;
  }

  public void setFirstRun(boolean firstRun) {
    isFirstRun = firstRun;
  }

  public static final class Builder {

    private boolean isFirstRun;

    public Builder() {
    }

    public Builder setIsFirstRun(boolean isFirstRun) {
      this.isFirstRun = isFirstRun;
      return this;
    }

    /**
     * Only the flag is passed on, so id stays null.
     */
    public PreferencesRealm build() {
      return new PreferencesRealm(isFirstRun);
    }
  }
}
