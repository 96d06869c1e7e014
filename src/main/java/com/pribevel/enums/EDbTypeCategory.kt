/*
 * The two groups a db type can fall under: language or country.
 */
package com.pribevel.enums

enum class EDbTypeCategory {
    LANGUAGE,
    COUNTRY
}
