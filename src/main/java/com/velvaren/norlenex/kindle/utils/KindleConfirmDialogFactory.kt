/*
 * Wraps ConfirmDialog's own factories in three builders. Besides renaming arguments, createDialog
 * can hide the top icon after it is built, and the companion extension can leave out the cancel
 * text on request.
 */
package com.velvaren.norlenex.kindle.utils

import androidx.annotation.DrawableRes
import com.velvaren.norlenex.design.views.ConfirmDialog

/**
 * The ConfirmDialog factory calls of this module use the names title/text/positive/negative; these
 * map them onto ConfirmDialog's upper/lower text and confirm/cancel button factory.
 */
internal fun createIconDialog(
    title: String?,
    text: String?,
    positiveButtonText: String?,
    negativeButtonText: String? = null,
    @DrawableRes iconRes: Int
): ConfirmDialog = ConfirmDialog.createIconDialog(
    upperText = title,
    lowerText = text,
    confirmButtonText = positiveButtonText,
    cancelButtonText = negativeButtonText,
    iconRes = iconRes
)

/**
 * When topIconHidden is true, hideTopIcon is called on the new dialog. When it is false,
 * ConfirmDialog's default is kept.
 */
internal fun createDialog(
    title: String?,
    text: String?,
    positiveButtonText: String?,
    negativeButtonText: String?,
    @DrawableRes iconRes: Int,
    topIconHidden: Boolean
): ConfirmDialog = ConfirmDialog.createDialog(
    upperText = title,
    lowerText = text,
    confirmButtonText = positiveButtonText,
    cancelButtonText = negativeButtonText,
    iconRes = iconRes
).apply { if (topIconHidden) hideTopIcon() }

/**
 * As a companion extension this is called as ConfirmDialog.createDialog. When showCancelButton is
 * false, the cancel text is replaced by null: for example, cancelText "No" with showCancelButton
 * false passes cancelButtonText null.
 */
internal fun ConfirmDialog.Companion.createDialog(
    title: String?,
    description: String?,
    confirmText: String?,
    cancelText: String?,
    @DrawableRes drawableResId: Int,
    showCancelButton: Boolean
): ConfirmDialog = createDialog(
    upperText = title,
    lowerText = description,
    confirmButtonText = confirmText,
    cancelButtonText = cancelText.takeIf { showCancelButton },
    iconRes = drawableResId
)
