package com.velvaren.empikapp.ui.account.regaincredits.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * Only title, description, icon, close text and kids mode are required; the other fields default
 * to null or false.
 */
data class RegainCreditDialogViewState(
    val step: RegainCreditDialogStep,
    val title: String,
    val description: String,
    @DrawableRes val iconRes: Int,
    val closeButtonText: String,
    val warning: String? = null,
    @ColorRes val warningBackground: Int? = null,
    val nextButtonText: String? = null,
    val retryButtonText: String? = null,
    val isButtonLoading: Boolean = false,
    val isKidsModeEnabled: Boolean
)
