/*
 * Creates a Content from the HTTP client and the content cache, a new instance on each call.
 */
package com.pribevel.di;

import content.Content;
import content.ContentCache;
import okhttp3.OkHttpClient;

public final class ContentFactory {
  private ContentFactory() {
  }

  public static Content provide(OkHttpClient networkClient, ContentCache contentCache) {
    return new Content(networkClient, contentCache);
  }
}
