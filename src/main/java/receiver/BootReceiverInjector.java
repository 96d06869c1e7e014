/*
 * Writes the given UtilsManager into the receiver's field; the private constructor blocks
 * instantiation.
 */
package receiver;

import com.pribevel.managers.UtilsManager;
import com.pribevel.receiver.BootReceiver;

public final class BootReceiverInjector {
  private BootReceiverInjector() {
  }

  public static void injectUtilsManager(BootReceiver instance, UtilsManager value) {
    instance.utilsManager = value;
  }
}
