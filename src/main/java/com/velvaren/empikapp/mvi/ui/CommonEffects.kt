/*
 * Turns shared effect data into snackbar messages, so each of the MVI bases shows these errors and
 * messages the same way.
 */
package com.velvaren.empikapp.mvi.ui

import android.content.Context
import android.view.View
import com.velvaren.empikapp.mvi.CommonEffectData
import com.velvaren.norlenex.design.R
import com.velvaren.norlenex.design.utils.SnackbarHelper

fun showCommonEffect(commonEffect: CommonEffectData, view: View?, context: Context) {
    // A null view shows nothing for any effect.
    view?.apply {
        when (commonEffect) {
            CommonEffectData.NoInternetError -> SnackbarHelper.showNoInternetError(this)
            CommonEffectData.NoServerConnectionError -> SnackbarHelper.showNoServerConnectionError(this)
            is CommonEffectData.ServerError -> SnackbarHelper.showError(this, commonEffect.message)
            is CommonEffectData.LocalError -> SnackbarHelper.showError(this, commonEffect.message)
            // Only this case uses context, to load the generic error text.
            CommonEffectData.GenericError -> SnackbarHelper.showError(this, context.getString(R.string.generic_error))
            is CommonEffectData.Message -> SnackbarHelper.showMessage(this, commonEffect.message)
        }
    }
}
