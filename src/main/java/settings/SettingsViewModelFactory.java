/*
 * One static method builds a SettingsViewModel from its two constructor dependencies; the private
 * constructor keeps the class uninstantiated.
 */
package settings;

import com.pribevel.db.PribevelDatabase;
import com.pribevel.fragments.settings.SettingsViewModel;
import com.pribevel.managers.DataSyncManager;

public final class SettingsViewModelFactory {
  private SettingsViewModelFactory() {
  }

  public static SettingsViewModel create(DataSyncManager dataSyncManager, PribevelDatabase pribevelDb) {
    return new SettingsViewModel(dataSyncManager, pribevelDb);
  }
}
