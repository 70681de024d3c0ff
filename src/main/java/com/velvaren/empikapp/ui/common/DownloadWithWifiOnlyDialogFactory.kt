/*
 * Builds a ConfirmDialog from three string resources, attaches the confirm and cancel callbacks,
 * and shows it under a fixed tag. show and showDialog are aliases that forward their arguments
 * unchanged to show2, which does the building and showing.
 */
package com.velvaren.empikapp.ui.common

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.velvaren.empikapp.R
import com.velvaren.norlenex.design.views.ConfirmDialog

class DownloadWithWifiOnlyDialogFactory {

  companion object {

    /**
     * Private, so callers reach it only through show2.
     */
    private fun createDialog(
      context: Context,
      onConfirmButtonClickedListener: () -> Unit,
      onCancelListener: () -> Unit
    ): ConfirmDialog = ConfirmDialog.createIconDialog(
      "",
      context.getString(R.string.l2),
      context.getString(R.string.r2),
      context.getString(R.string.Y0)
    )
      .withConfirmCallback(onConfirmButtonClickedListener)
      .withDialogCancelCallback(onCancelListener)

    /**
     * The fixed tag lets the fragment manager find the dialog, but each call still adds a new one.
     */
    fun show2(
      context: Context,
      onConfirmButtonClickedListener: () -> Unit,
      onCancelListener: () -> Unit,
      fragmentManager: FragmentManager
    ) = createDialog(
      context,
      onConfirmButtonClickedListener,
      onCancelListener
    ).show(fragmentManager, "DOWNLOAD_WIFI_DIALOG_TAG")

    fun show(context: Context, confirmAction: () -> Unit, cancelAction: () -> Unit, supportFragmentManager: FragmentManager) =
      show2(context, confirmAction, cancelAction, supportFragmentManager)

    fun showDialog(context: Context, confirmAction: () -> Unit, cancelAction: () -> Unit, fragmentManager: FragmentManager) =
      show2(context, confirmAction, cancelAction, fragmentManager)
  }
}
