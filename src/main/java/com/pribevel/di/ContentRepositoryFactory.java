/*
 * Builds a ContentRepository over the given Content and data-sync manager; each call yields a
 * separate repository.
 */
package com.pribevel.di;

import com.pribevel.managers.DataSyncManager;
import content.Content;
import content.ContentRepository;

public final class ContentRepositoryFactory {
  private ContentRepositoryFactory() {
  }

  public static ContentRepository provide(Content content, DataSyncManager dataSyncManager) {
    return new ContentRepository(content, dataSyncManager);
  }
}
