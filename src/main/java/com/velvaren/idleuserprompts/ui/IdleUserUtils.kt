/*
 * Builds and shows the two idle-user confirmation dialogs, one for audiobooks and one for the
 * ebook reader. Each dialog uses a bundled animation file, text from string resources and a fixed
 * fragment tag. Button and cancel events are routed to Action callbacks that the caller supplies.
 * The reader dialog shows part of its message in bold through a spannable helper.
 * showIdleUserDialog adapts a Kotlin lambda to the reader prompt.
 */
package com.velvaren.idleuserprompts.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.fragment.app.FragmentManager
import com.velvaren.empikapp.mvp.Action
import com.velvaren.norlenex.design.views.ConfirmDialog
import com.velvaren.idleuserprompts.R

/**
 * Bolds only the suffix, because the span runs from prefix.length to the end: prefix "Abc " (4
 * characters) plus suffix "de" gives bold over indices 4 to 6. The exclusive-exclusive flag leaves
 * text inserted at either edge unbolded.
 */
private fun boldSuffix(prefix: String, suffix: String): SpannableStringBuilder {
    val boldableString = SpannableStringBuilder(prefix + suffix)
    boldableString.setSpan(
        StyleSpan(Typeface.BOLD),
        prefix.length,
        boldableString.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return boldableString
}

/**
 * isKids is checked first, so a kids session gets the kids animation even when isInverted is true.
 */
private fun getAudiobookAnimationName(isKids: Boolean, isInverted: Boolean): String = when {
    isKids -> "idleUserAudiobookGifKids.json"
    isInverted -> "idleUserAudiobookGifDark.json"
    else -> "idleUserAudiobookGifLight.json"
}

fun showIdleUserAudiobookPrompt(
    fragmentManager: FragmentManager,
    context: Context,
    isKids: Boolean,
    isInverted: Boolean,
    actionOnConfirmationClicked: Action,
    actionOnCancel: Action
): ConfirmDialog {
    val resources: Resources = context.resources
    val continueText: String = resources.getString(R.string.c)
    val congratulationsText: String = resources.getString(R.string.b)
    val howText: String = resources.getString(R.string.a)
    return ConfirmDialog.createWithGifDefaults(
        getAudiobookAnimationName(isKids, isInverted),
        continueText,
        congratulationsText,
        null,
        howText,
        null,
        true
    )
        .withConfirmCallback {
            actionOnConfirmationClicked.run()
        }
        .withDialogCancelCallback {
            actionOnCancel.run()
        }.also {
            it.show(fragmentManager, "IDLE_USER_AUDIOBOOK_DIALOG_TAG")
        }

}

fun showIdleUserReaderPrompt(fragmentManager: FragmentManager, context: Context, actionOnFinish: Action) {
    val resources: Resources = context.resources
    val ill: String = resources.getString(R.string.f)
    val findOutText: String = resources.getString(R.string.e)
    val closeText: String = resources.getString(R.string.d)
    val letMeText: String = resources.getString(R.string.g)
    ConfirmDialog.createWithGifDefaults(
        "idleUserEbookGif.json",
        letMeText,
        null,
        null,
        closeText,
        null,
        true
    )
        .withConfirmCallback {
            actionOnFinish.run()
        }
        .withDialogCancelCallback {
            actionOnFinish.run()
        }
        .withBrandColors()
        .withSpannableText(boldSuffix(findOutText, ill))
        .show(fragmentManager, "IDLE_USER_READER_DIALOG_TAG")
}

/**
 * The ebook reader's prompt; closing it either way resumes the idle countdown.
 */
fun showIdleUserDialog(fragmentManager: FragmentManager, context: Context, onResume: () -> Unit) =
    showIdleUserReaderPrompt(fragmentManager, context) { onResume() }
