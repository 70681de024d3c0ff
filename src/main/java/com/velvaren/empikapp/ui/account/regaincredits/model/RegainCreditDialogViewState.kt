/*
 * Holds what the regain-credit dialog renders for one step: description title, text and icon, and
 * button labels. The warning text, warning icon and next and confirm labels default to null,
 * loading defaults to false, and kids mode must always be given.
 */
package com.velvaren.empikapp.ui.account.regaincredits.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class RegainCreditDialogViewState(
    val step: RegainCreditDialogStep,
    val descriptionTitle: String,
    val descriptionText: String,
    @DrawableRes val descriptionIconId: Int,
    val cancelButtonText: String,
    val warningText: String? = null,
    @DrawableRes val warningIconId: Int? = null,
    val nextButtonText: String? = null,
    val confirmButtonText: String? = null,
    val isButtonLoading: Boolean = false,
    val isKidsModeEnabled: Boolean
)
