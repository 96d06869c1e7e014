/*
 * Implemented by the service component; BaseLifecycleService calls it for MigrationDbService.
 */
package com.pribevel.service;

public interface MigrationDbServiceGeneratedInjector {
  void injectMigrationDbService(MigrationDbService migrationDbService);
}
