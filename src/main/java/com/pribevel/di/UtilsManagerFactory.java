/*
 * Creates a UtilsManager from the context and the analytics events manager, so analytics must be
 * built before it.
 */
package com.pribevel.di;

import android.content.Context;

import com.pribevel.managers.AnalyticsEventsManager;
import com.pribevel.managers.UtilsManager;

public final class UtilsManagerFactory {
  private UtilsManagerFactory() {
  }

  public static UtilsManager provide(Context context, AnalyticsEventsManager analyticsEventsManager) {
    return new UtilsManager(context, analyticsEventsManager);
  }
}
