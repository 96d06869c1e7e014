/*
 * Creates a fresh AnalyticsEventsManager from the given context each time provide is called.
 */
package com.pribevel.di;

import android.content.Context;

import com.pribevel.managers.AnalyticsEventsManager;

public final class AnalyticsEventsManagerFactory {
  private AnalyticsEventsManagerFactory() {
  }

  public static AnalyticsEventsManager provide(Context context) {
    return new AnalyticsEventsManager(context);
  }
}
