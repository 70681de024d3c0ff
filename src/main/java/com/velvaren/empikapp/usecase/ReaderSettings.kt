package com.velvaren.empikapp.usecase

/**
 * The reader's settings from the account settings screen.
 */
data class ReaderSettings(
    val navigateByVolumeKeys: Boolean,
)
