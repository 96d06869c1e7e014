package com.pribevel.dataClasses.callbacks

import com.pribevel.enums.EAlertDialogType
import java.io.Serializable

/**
 * An alert dialog's result, set on the previous back stack entry under the result key.
 */
data class AlertDialogCallback(val id: EAlertDialogType) : Serializable
