/*
 * Builds LuckyWheelViewModel from its two constructor dependencies; its SoundManager isn't among
 * them and is set on the instance through LuckyWheelViewModelInjector.
 */
package fragments;

import com.pribevel.fragments.LuckyWheelViewModel;
import com.pribevel.managers.AnalyticsEventsManager;
import com.pribevel.managers.DataSyncManager;

public final class LuckyWheelViewModelFactory {
  private LuckyWheelViewModelFactory() {
  }

  public static LuckyWheelViewModel create(DataSyncManager dataSyncManager, AnalyticsEventsManager analyticsEventsManager) {
    return new LuckyWheelViewModel(dataSyncManager, analyticsEventsManager);
  }
}
