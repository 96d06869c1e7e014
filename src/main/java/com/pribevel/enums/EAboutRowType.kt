/*
 * The kinds of row the about list can show.
 */
package com.pribevel.enums

enum class EAboutRowType {
    VERSION,
    WEBSITE,
    PRIVACY_POLICY,
    FIREBASE_TOKEN
}
