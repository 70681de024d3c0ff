/*
 * Maps each DarkMode value to the AppCompatDelegate night-mode constant, with System following the
 * device setting.
 */
package com.velvaren.empikapp.util.darkmode

import androidx.appcompat.app.AppCompatDelegate

fun DarkMode.toInt(): Int = when (this) {
    DarkMode.System -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    DarkMode.Light -> AppCompatDelegate.MODE_NIGHT_NO
    DarkMode.Dark -> AppCompatDelegate.MODE_NIGHT_YES
}
