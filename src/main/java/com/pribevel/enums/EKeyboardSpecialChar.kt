package com.pribevel.enums

/**
 * Chars of an answer that are shown on the board as they are and never typed.
 */
enum class EKeyboardSpecialChar(val char: Char) {
    SPACE(' '),
    HYPHEN('-'),
    APOSTROPHE('\'');

    companion object {
        fun isCharWordsSeparator(char: Char): Boolean = values().any { it.char == char }
    }
}
