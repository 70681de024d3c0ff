package com.velvaren.empikapp.ui.info.model

sealed class InfoIntent {
    /**
     * The sheet's arguments; each may be missing.
     */
    data class ViewCreated(val infoText: String?, val centerText: Boolean?, val closeText: String?) : InfoIntent()
    data object CloseClicked : InfoIntent()
    /**
     * Replaces the sheet's texts, each of which may be null; secondaryText can be set only through
     * this intent.
     */
    data class RefreshTexts(
        val title: String?,
        val infoText: String?,
        val closeText: String?,
        val centerText: Boolean?,
        val secondaryText: String?,
    ) : InfoIntent()
}
