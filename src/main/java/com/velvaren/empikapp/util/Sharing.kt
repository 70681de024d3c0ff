/*
 * Builds an e-mail intent and starts the intent that buildShareIntent makes from it, the share
 * text and the destination. Every other function here forwards its arguments to the top-level
 * shareText.
 */
package com.velvaren.empikapp.util

import android.content.Context
import android.content.Intent
import com.velvaren.empikapp.util.sharing.ShareDestination
import com.velvaren.empikapp.util.sharing.buildShareIntent

/**
 * message/rfc822 narrows the targets to mail apps, and EXTRA_EMAIL takes an array of recipients.
 */
private fun emailIntent(recipient: String, subject: String, text: String): Intent =
    Intent(Intent.ACTION_SEND).setType("message/rfc822")
        .putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
        .putExtra(Intent.EXTRA_SUBJECT, subject)
        .putExtra(Intent.EXTRA_TEXT, text)

/**
 * Opens a chooser of e-mail apps with the message filled in.
 */
fun shareText(
    context: Context,
    shareText: String,
    recipient: String,
    emailSubject: String,
    emailTemplate: String,
    shareDestination: ShareDestination,
) = context.startActivity(buildShareIntent(emailIntent(recipient, emailSubject, emailTemplate), shareDestination, shareText, context))

/**
 * The receiver compiles to a first Context parameter, which gives the same JVM signature as the
 * top-level shareText; the JvmName avoids that clash.
 */
@JvmName("shareTextFrom")
fun Context.shareText(shareText: String, recipient: String, emailSubject: String, emailTemplate: String, shareDestination: ShareDestination) =
    shareText(this, shareText, recipient, emailSubject, emailTemplate, shareDestination)

fun Context.shareWithDestination(shareText: String, recipient: String, emailSubject: String, emailText: String, shareDestination: ShareDestination) =
    shareText(this, shareText, recipient, emailSubject, emailText, shareDestination)

fun shareMail(context: Context, chooserTitle: String, recipient: String, subject: String, text: String, shareDestination: ShareDestination) =
    shareText(context, chooserTitle, recipient, subject, text, shareDestination)

/**
 * Forwards by position: subject becomes the share text, emailAddress the recipient, message the
 * e-mail subject and word the e-mail body.
 */
fun shareContent(
    activity: Context,
    subject: String,
    emailAddress: String,
    message: String,
    word: String,
    shareDestination: ShareDestination,
) = shareText(activity, subject, emailAddress, message, word, shareDestination)

fun sendEmail(
    context: Context?,
    subject: String,
    address: String,
    bodyText: String,
    bodyHtmlText: String,
    shareDestination: ShareDestination,
) {
    // A null context does nothing. subject serves as both the share text and the e-mail subject,
    // and the two bodies are joined by a blank line.
    context?.let { shareText(it, subject, address, subject, "$bodyText\n\n$bodyHtmlText", shareDestination) }
}
