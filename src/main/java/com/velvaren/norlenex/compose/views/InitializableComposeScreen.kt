/*
 * Contract for a screen that exposes its view model and composable content.
 */
package com.velvaren.norlenex.compose.views

import androidx.compose.runtime.Composable

interface InitializableComposeScreen<VIEWMODEL> {
    fun getViewModel(): VIEWMODEL

    @Composable
    fun Content(onInit: () -> Unit)
}
