/*
 * Contract for library tab screens that receive intents and reload.
 */
package com.velvaren.empikapp.ui.library.tabs

import android.content.Intent

interface ILibraryTabFragment {

    fun handleIntent(intent: Intent?, clear: Boolean)

    fun reloadTab()

}
