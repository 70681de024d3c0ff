/*
 * Converts between DarkMode and AppCompatDelegate night-mode integers in both directions.
 */
package com.velvaren.empikapp.util.darkmode

import androidx.appcompat.app.AppCompatDelegate

/**
 * Any other int, such as an unknown value, falls back to System.
 */
fun darkModeFromInt(value: Int) = when (value) {
    AppCompatDelegate.MODE_NIGHT_YES -> DarkMode.Dark
    AppCompatDelegate.MODE_NIGHT_NO -> DarkMode.Light
    else -> DarkMode.System
}

/**
 * Exhaustive over the sealed class, so a new mode must be mapped here.
 */
fun DarkMode.darkModeToInt() = when (this) {
    DarkMode.System -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    DarkMode.Dark -> AppCompatDelegate.MODE_NIGHT_YES
    DarkMode.Light -> AppCompatDelegate.MODE_NIGHT_NO
}
