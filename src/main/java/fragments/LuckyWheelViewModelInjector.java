/*
 * Sets the view model's soundManager field, the dependency that LuckyWheelViewModelFactory's
 * constructor call leaves out.
 */
package fragments;

import com.pribevel.fragments.LuckyWheelViewModel;
import com.pribevel.managers.SoundManager;

public final class LuckyWheelViewModelInjector {
  private LuckyWheelViewModelInjector() {
  }

  public static void injectSoundManager(LuckyWheelViewModel instance, SoundManager value) {
    instance.soundManager = value;
  }
}
