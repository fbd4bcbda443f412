/*
 * Realm-persisted record of total treatments, time used and four program counters under a String
 * primary key. StatsMapper copies it to and from Stats.
 */
package com.zalrivex.witouch.datasource.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class StatsRealm extends RealmObject {

  /**
   * Matches the name of the id primary key field.
   */
  public static final String ID = "id";

  /**
   * StatsMapper never assigns this field.
   */
  @PrimaryKey private String id;
  /**
   * All six counters start at Java's default of 0.
   */
  private int totalTreatments;
  private int timeUsed;
  private int program1;
  private int program2;
  private int program3;
  private int program4;

  /**
   * Realm requires this public no-argument constructor.
   */
  public StatsRealm() {
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public int getTotalTreatments() {
    return totalTreatments;
  }

  public void setTotalTreatments(int totalTreatments) {
    this.totalTreatments = totalTreatments;
  }

  public int getTimeUsed() {
    return timeUsed;
  }

  public void setTimeUsed(int timeUsed) {
    this.timeUsed = timeUsed;
  }

  public int getProgram1() {
    return program1;
  }

  public void setProgram1(int program1) {
    this.program1 = program1;
  }

  public int getProgram2() {
    return program2;
  }

  public void setProgram2(int program2) {
    this.program2 = program2;
  }

  public int getProgram3() {
    return program3;
  }

  public void setProgram3(int program3) {
    this.program3 = program3;
  }

  public int getProgram4() {
    return program4;
  }

  public void setProgram4(int program4) {
    this.program4 = program4;
  }


}
