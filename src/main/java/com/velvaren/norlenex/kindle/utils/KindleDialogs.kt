/*
 * Extension functions that build ConfirmDialog instances from string and drawable resources, plus
 * a helper that dismisses a dialog fragment by its tag. Each factory picks createIconDialog or
 * createDialog, fills in title, text, button labels and icon, then registers the caller's lambdas.
 * Three hooks are used: withConfirmCallback, withCancelButtonCallback and
 * withDialogCancelCallback. Factories that look alike can differ in which hook receives the close
 * or cancel lambda, so check the hook before swapping one dialog for another.
 */
package com.velvaren.norlenex.kindle.utils

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.velvaren.empikapp.util.emptyString
import com.velvaren.norlenex.design.views.ConfirmDialog
import com.velvaren.norlenex.design.views.ConfirmDialog.Companion.createDialog
import com.velvaren.norlenex.design.views.ConfirmDialog.Companion.createIconDialog
import com.velvaren.norlenex.kindle.R

/**
 * Returns null when no fragment has the tag or it is not a DialogFragment.
 * dismissAllowingStateLoss lets this run even after the activity has saved its state.
 */
internal fun AppCompatActivity.dismissDialogByTag(tag: String): Unit? =
    (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismissAllowingStateLoss()

internal fun Context.createDeviceErrorDialog(): ConfirmDialog =
    createIconDialog(
        title = getString(R.string.h),
        text = getString(R.string.o),
        positiveButtonText = null,
        iconRes = R.drawable.b
    ).apply {
        // No positive button text is passed and cancelling is turned off, so the user cannot close
        // this progress-style dialog; code must dismiss it. createPathErrorDialog is built the
        // same way.
        hideTopIcon()
        showProgressIndicator()
        isCancelable = false
    }

internal fun Context.createConfirmCloseDialog(confirm: () -> Unit, close: () -> Unit) =
    createIconDialog(
        title = getString(R.string.l),
        text = getString(R.string.j),
        positiveButtonText = getString(R.string.U),
        negativeButtonText = getString(R.string.a),
        iconRes = R.drawable.b
    ).apply {
        // close is attached as the dialog-cancel hook, whereas createRetryDialog attaches its
        // close lambda to the cancel button instead.
        withDialogCancelCallback(close)
        withConfirmCallback(confirm)
    }

/**
 * A null selectedSubPath is formatted into the message as emptyString(). This dialog uses
 * createDialog with topIconHidden rather than the icon variant.
 */
internal fun Context.createNamedConfirmDialog(selectedSubPath: String?, onTryAgain: () -> Unit, onReconnect: () -> Unit) =
    createDialog(
        title = getString(R.string.l),
        text = getString(R.string.k, selectedSubPath ?: emptyString()),
        positiveButtonText = getString(R.string.S),
        negativeButtonText = getString(R.string.i),
        iconRes = R.drawable.b,
        topIconHidden = true
    ).apply {
        withConfirmCallback(onTryAgain)
        withCancelButtonCallback(onReconnect)
    }

internal fun Context.createRetryDialog(confirm: () -> Unit, close: () -> Unit): ConfirmDialog =
    createIconDialog(
        title = getString(R.string.s),
        text = null,
        positiveButtonText = getString(R.string.U),
        negativeButtonText = getString(R.string.a),
        iconRes = R.drawable.b
    ).apply {
        withCancelButtonCallback(close)
        withConfirmCallback(confirm)
    }

internal fun Context.createInfoDialog(text: String, close: () -> Unit) =
    createIconDialog(
        title = getString(R.string.x),
        text = text,
        positiveButtonText = null,
        negativeButtonText = getString(R.string.b),
        iconRes = R.drawable.c
    ).apply {
        // Only the negative button is labelled, so close is the only action wired.
        withCancelButtonCallback(close)
    }

internal fun Context.createConfirmCancelDialog(onConfirm: () -> Unit, onCancel: () -> Unit) =
    createIconDialog(
        title = getString(R.string.n),
        text = getString(R.string.m),
        positiveButtonText = getString(R.string.S),
        negativeButtonText = getString(R.string.b),
        iconRes = R.drawable.b
    ).apply {
        withDialogCancelCallback(onCancel)
        withConfirmCallback(onConfirm)
    }

internal fun Context.createAcknowledgeDialog(onConfirm: () -> Unit): ConfirmDialog =
    createIconDialog(
        title = getString(R.string.O),
        text = getString(R.string.N),
        positiveButtonText = getString(R.string.U),
        negativeButtonText = getString(R.string.a),
        iconRes = R.drawable.c
    ).apply {
        // The negative button gets a label, but no callback for it is registered here.
        withConfirmCallback(onConfirm)
    }

internal fun Context.createNoticeDialog(): ConfirmDialog =
    createIconDialog(
        title = getString(R.string.P),
        text = null,
        positiveButtonText = getString(R.string.R),
        iconRes = R.drawable.a
    )

internal fun Context.createPathErrorDialog(): ConfirmDialog =
    createIconDialog(
        title = getString(R.string.t),
        text = getString(R.string.o),
        positiveButtonText = null,
        iconRes = R.drawable.b
    ).apply {
        hideTopIcon()
        showProgressIndicator()
        isCancelable = false
    }
