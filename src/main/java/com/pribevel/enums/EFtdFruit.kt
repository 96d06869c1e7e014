/*
 * Four fruit kinds; getRandomFruit picks any one of them at random.
 */
package com.pribevel.enums

enum class EFtdFruit {
    APPLE,
    BANANA,
    CHERRY,
    ORANGE;

    companion object {
        fun getRandomFruit(): EFtdFruit = values().random()
    }
}
