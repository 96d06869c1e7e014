/*
 * A hint list row wrapping the EHint it offers.
 */
package com.pribevel.dataClasses

import com.pribevel.enums.EHint

data class HintRowItem(val eHint: EHint)
