/*
 * Returns a new ContentCache on every call; it takes no dependencies.
 */
package com.pribevel.di;

import content.ContentCache;

public final class ContentCacheFactory {
  private ContentCacheFactory() {
  }

  public static ContentCache provide() {
    return new ContentCache();
  }
}
