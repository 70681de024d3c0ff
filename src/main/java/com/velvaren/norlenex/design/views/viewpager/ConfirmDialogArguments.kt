/*
 * Carries the texts, top icon resource, style flag and edit-text values for a confirm dialog;
 * every field has a default, so callers set any subset.
 */
package com.velvaren.norlenex.design.views.viewpager

data class ConfirmDialogArguments(
    var upperText: String? = null,
    var lowerText: String? = null,
    var thirdText: String? = null,
    var confirmText: String? = null,
    var cancelText: String? = null,
    var topIconRes: Int = 0,
    var darkStyle: Boolean? = false,
    var editTextHint: String? = null,
    var editTextText: String? = null,
)
