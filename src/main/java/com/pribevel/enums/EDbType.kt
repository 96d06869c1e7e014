package com.pribevel.enums

import com.pribevel.celebquiz.R

/**
 * A question database. code keys the db rows, the server folders and prefs; image is the flag
 * file under the flags base url.
 */
enum class EDbType(val code: String, val titleRes: Int, val image: String) {
    WORLDWIDE("ww", R.string.db_type_worldwide, "ww.png"),
    USA("us", R.string.db_type_usa, "us.png"),
    ISRAEL("il", R.string.db_type_israel, "il.png"),
    FRANCE("fr", R.string.db_type_france, "fr.png")
}

/**
 * The flag file of the db type with this code, or "" for an unknown code.
 */
fun getImageForDbTypeCode(code: String): String {
    return EDbType.values().firstOrNull { it.code == code }?.image ?: ""
}
