/*
 * Sets the dateUtils field of a TreatmentInProgressViewController from a DateUtils provider. The
 * provider is stored at construction and queried once per injectMembers or injectDateUtils call.
 */
package com.zalrivex.witouch.ui.treatment;

import com.zalrivex.witouch.internal.helper.date.DateUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TreatmentInProgressViewController_MembersInjector
    implements MembersInjector<TreatmentInProgressViewController> {
  private final Provider<DateUtils> dateUtilsProvider;

  public TreatmentInProgressViewController_MembersInjector(Provider<DateUtils> dateUtilsProvider) {
    this.dateUtilsProvider = dateUtilsProvider;
  }

  public static MembersInjector<TreatmentInProgressViewController> create(
      Provider<DateUtils> dateUtilsProvider) {
    return new TreatmentInProgressViewController_MembersInjector(dateUtilsProvider);
  }

  @Override
  public void injectMembers(TreatmentInProgressViewController instance) {
    // Rejects a null instance with an explicit message before touching the field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dateUtils = dateUtilsProvider.get();
  }

  /**
   * Static variant that takes the provider directly and has no null check, so a null instance
   * fails on the assignment.
   */
  public static void injectDateUtils(TreatmentInProgressViewController instance,
      Provider<DateUtils> dateUtilsProvider) {
    instance.dateUtils = dateUtilsProvider.get();
  }
}
