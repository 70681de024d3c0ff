/*
 * Defines exactly three dark-mode choices as singletons, each holding the string resource id that
 * labels it.
 */
package com.velvaren.empikapp.util.darkmode

import com.melsavia.norlenex.core.R

sealed class DarkMode(val stringRes: Int) {
  object System : DarkMode(R.string.dark_mode_system)

  object Light : DarkMode(R.string.dark_mode_light)

  object Dark : DarkMode(R.string.dark_mode_dark)
}
