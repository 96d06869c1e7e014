package com.pribevel.enums

/**
 * Tells which alert dialog a result belongs to (AlertDialogArgs.id, AlertDialogCallback.id).
 */
enum class EAlertDialogType {
    UNLOCK_LEVEL,
    QUIT_LEVEL_MC,
    RESET_GAME
}
