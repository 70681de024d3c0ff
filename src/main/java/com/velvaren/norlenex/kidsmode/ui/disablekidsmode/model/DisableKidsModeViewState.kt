/*
 * Holds the disable-kids-mode screen state, which has no fields, so nothing is rendered from it.
 */
package com.velvaren.norlenex.kidsmode.ui.disablekidsmode.model

internal class DisableKidsModeViewState
