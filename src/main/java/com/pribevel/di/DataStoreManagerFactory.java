/*
 * Creates a new DataStoreManager bound to the given context each time it is called.
 */
package com.pribevel.di;

import android.content.Context;

import com.pribevel.managers.DataStoreManager;

public final class DataStoreManagerFactory {
  private DataStoreManagerFactory() {
  }

  public static DataStoreManager provide(Context context) {
    return new DataStoreManager(context);
  }
}
