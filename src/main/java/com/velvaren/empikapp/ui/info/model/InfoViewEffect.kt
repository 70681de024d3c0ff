package com.velvaren.empikapp.ui.info.model

sealed class InfoViewEffect {
    /**
     * A one-off request for the view to dismiss the bottom sheet.
     */
    data object CloseBottomSheet : InfoViewEffect()
}
