package com.pribevel.enums

/**
 * Tells which alert dialog a result belongs to (AlertDialogArgs.id, AlertDialogCallback.id).
 */
enum class EAlertDialogType {
    UNLOCK_LEVEL,
    QUIT_LEVEL_MC,
    RESET_GAME,
    /** A message with nothing to answer: what MainActivity shows for MainSharedViewModel. */
    MESSAGE,
    /** The "become premium" offer after an interstitial that ends an ad cycle; yes opens the market. */
    BECOME_PREMIUM
}
