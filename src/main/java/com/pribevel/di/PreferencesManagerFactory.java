/*
 * Creates a new PreferencesManager over the given context on every call.
 */
package com.pribevel.di;

import android.content.Context;

import com.pribevel.managers.PreferencesManager;

public final class PreferencesManagerFactory {
  private PreferencesManagerFactory() {
  }

  public static PreferencesManager provide(Context context) {
    return new PreferencesManager(context);
  }
}
