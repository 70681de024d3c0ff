/*
 * Holds the single loading flag that a reset-PIN view renders.
 */
package com.velvaren.norlenex.kidsmode.ui.resetpin.model

data class ResetPinViewState(
    val isLoading: Boolean
)
