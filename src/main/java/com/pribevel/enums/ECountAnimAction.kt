/*
 * The direction of a count animation: the number goes up or down.
 */
package com.pribevel.enums

enum class ECountAnimAction {
    INCREASE,
    DECREASE
}
