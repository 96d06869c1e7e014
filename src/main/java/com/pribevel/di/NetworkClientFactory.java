package com.pribevel.di;

import okhttp3.OkHttpClient;

public final class NetworkClientFactory {
  private NetworkClientFactory() {
  }

  /**
   * The one HTTP client of the app; it follows the system proxy settings.
   */
  public static OkHttpClient provide() {
    return new OkHttpClient();
  }
}
