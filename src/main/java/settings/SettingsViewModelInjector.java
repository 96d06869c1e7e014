/*
 * Writes an AnalyticsEventsManager into an already built SettingsViewModel, whose shown
 * constructor does not take one.
 */
package settings;

import com.pribevel.fragments.settings.SettingsViewModel;
import com.pribevel.managers.AnalyticsEventsManager;

public final class SettingsViewModelInjector {
  private SettingsViewModelInjector() {
  }

  public static void injectAnalyticsEventsManager(SettingsViewModel instance, AnalyticsEventsManager value) {
    instance.analyticsEventsManager = value;
  }
}
