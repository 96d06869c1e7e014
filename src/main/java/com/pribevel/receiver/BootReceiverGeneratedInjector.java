/*
 * Implemented by the component; BootReceiverBase casts the component to it to fill BootReceiver's
 * fields.
 */
package com.pribevel.receiver;

public interface BootReceiverGeneratedInjector {
  void injectBootReceiver(BootReceiver bootReceiver);
}
