package com.velvaren.empikapp.util.token

import com.velvaren.empikapp.util.emptyString

interface IIdResolver {
    fun resolveId(key: String): String

    // Shifts every digit down by one, wrapping 0 to 9; other characters are kept.
    fun decrementDigits(hash: String): String {
        return hash.fold(emptyString()) { acc, char ->
            acc + if (char.isDigit()) {
                val digit = char.digitToInt()
                if (digit > 0) digit - 1 else 9
            } else {
                char
            }
        }
    }
}
