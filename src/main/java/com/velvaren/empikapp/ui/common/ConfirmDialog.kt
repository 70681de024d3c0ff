/*
 * Shows a full-screen confirmation dialog whose texts, button labels, icon and style flag travel
 * in the fragment arguments: a companion factory builds the Bundle, and bindViews reads it back
 * once the layout is inflated. Callbacks are attached through chained setters before the dialog is
 * shown. onCreateView inflates the layout, then initViews finds the views, wires the clicks and
 * binds the arguments. The confirm button, the cancel button, the back key and taps outside the
 * content box all lead to the stored callbacks. dismiss clears all three callbacks, which are kept
 * only in fields and never in the arguments.
 */
package com.velvaren.empikapp.ui.common

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.velvaren.empikapp.extension.makeGone
import com.velvaren.empikapp.extension.makeVisible
import com.velvaren.empikapp.extension.openUrlInWebViewOrBrowser
import com.velvaren.empikapp.extension.setMarginFromDimen
import com.velvaren.empikapp.extension.setOnCheckedChange
import com.velvaren.empikapp.extension.setOnClick
import com.velvaren.empikapp.extension.setTextSizeFromDimen
import com.velvaren.empikapp.extension.setVisibleIf
import com.velvaren.empikapp.util.StringUtils
import com.velvaren.norlenex.R
import com.velvaren.norlenex.design.views.buttons.VelvarenButton
import com.velvaren.norlenex.design.views.buttons.VelvarenButtonColor
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton

/**
 * Open for subclasses that override initViews to find extra views; an override must still leave
 * confirmButton assigned before setupClickListeners runs.
 */
open class ConfirmDialog : DialogFragment() {

    /**
     * The confirm button calls this before dismissing; show fills a null value with a callback
     * that only dismisses.
     */
    private var onDialogConfirm: (() -> Unit)? = null
    private var onDialogCancel: (() -> Unit)? = null
    /**
     * Besides being called on toggle, its presence decides whether the switch is shown, so it must
     * be set before the view is created.
     */
    private var onDoNotShowAgain: ((Boolean) -> Unit)? = null
    /**
     * Zero keeps the theme's window animation; showDialog sets it and onCreateDialog reads it. It
     * is not in the arguments, so a recreated fragment starts from zero.
     */
    private var windowAnimationRes: Int = 0
    private var dialogView: View? = null
    private var dialogViewContainer: View? = null
    private var topIconView: ImageView? = null
    private var upperTextView: TextView? = null
    private var lowerTextView: TextView? = null
    private var thirdTextView: TextView? = null
    /**
     * setupClickListeners uses this without a null check, so initViews assigns it first; reading
     * it before onCreateView throws.
     */
    protected lateinit var confirmButton: VelvarenPrimaryButton
    private var cancelButton: VelvarenSecondaryButton? = null
    private var doNotShowAgainSwitch: SwitchCompat? = null

    /**
     * Each setter returns the dialog itself so calls chain onto a factory result, as showInstance
     * does.
     */
    fun setOnDialogCancel(onDialogCancel: () -> Unit) = apply {
        this.onDialogCancel = onDialogCancel
    }

    fun setOnDialogConfirm(onDialogConfirm: () -> Unit) = apply {
        this.onDialogConfirm = onDialogConfirm
    }

    fun setOnDoNotShowAgain(onDoNotShowAgain: (Boolean) -> Unit) = apply {
        this.onDoNotShowAgain = onDoNotShowAgain
    }

    protected open fun initViews(view: View) {
        dialogView = view.findViewById(R.id.confirmationDialogView)
        dialogViewContainer = view.findViewById(R.id.confirmationDialogViewContainer)
        topIconView = view.findViewById(R.id.confirmationDialogTopIconView)
        upperTextView = view.findViewById(R.id.confirmationDialogUpperTextView)
        lowerTextView = view.findViewById(R.id.confirmationDialogLowerTextView)
        confirmButton = view.findViewById(R.id.confirmationDialogConfirmButton)
        cancelButton = view.findViewById(R.id.confirmationDialogCancelButton)
        thirdTextView = view.findViewById(R.id.confirmationDialogThirdTextView)
        doNotShowAgainSwitch = view.findViewById(R.id.confirmationDialogShouldShowAgainSwitch)
        doNotShowAgainSwitch?.setVisibleIf(onDoNotShowAgain != null)
        // Listeners are attached before bindViews; a button that bindViews later hides keeps its
        // listener.
        setupClickListeners()
        bindViews()
    }

    /**
     * The animation is stored before show so onCreateDialog can read it; the fragment is added
     * under DIALOG_TAG, and a null manager shows nothing.
     */
    fun showDialog(fragmentManager: FragmentManager?, windowAnimationRes: Int, dialogTag: String) {
        this.windowAnimationRes = windowAnimationRes
        fragmentManager?.let {
            show(
                it,
                DIALOG_TAG
            )
        }
    }

    /**
     * Callbacks are cleared first so a cancel raised while closing finds nothing to run;
     * dismissAllowingStateLoss also works after the host has saved its state.
     */
    override fun dismiss() {
        onDialogConfirm = null
        onDialogCancel = null
        onDoNotShowAgain = null
        super.dismissAllowingStateLoss()
    }

    /**
     * Runs whenever the Dialog is cancelled, for example from the back-key handler below; once
     * dismiss has run, it invokes nothing.
     */
    override fun onCancel(dialog: DialogInterface) {
        onDialogCancel?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CustomDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Both window dimensions are set to match parent, so the container view covers the screen
        // and taps outside the content reach its click handler.
        with(dialog.window?.attributes) {
            this?.width = ViewGroup.LayoutParams.MATCH_PARENT
            this?.height = ViewGroup.LayoutParams.MATCH_PARENT
            if (windowAnimationRes != 0) {
                this?.windowAnimations = windowAnimationRes
            }
        }
        // createArguments writes CANCEL_BUTTON_TEXT even when the text is null, so every dialog
        // built by the factories takes this branch.
        if (onDialogCancel != null || arguments?.containsKey(CANCEL_BUTTON_TEXT) == true) {
            isCancelable = true
            // Returning false leaves the back event unconsumed; cancel() leads to onCancel and so
            // to onDialogCancel.
            dialog.setOnKeyListener { safeDialog, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    safeDialog.cancel()
                }
                false
            }
            // Any dismissal of the Dialog is followed by cancel(), which reaches onCancel.
            dialog.setOnDismissListener { safeDialog -> safeDialog.cancel() }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutView = inflater.inflate(R.layout.v_confirmation_dialog, container)
        layoutView?.let { initViews(it) }
        return layoutView
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A fragment already present under this tag stops the add, so repeated showDialog calls
        // leave only one dialog in place.
        if (tag == null || manager.findFragmentByTag(tag) == null) {
            if (onDialogConfirm == null) {
                // Gives the confirm button something to run even when the caller set no confirm
                // callback.
                onDialogConfirm = { dismiss() }
            }
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        }
    }

    private fun confirmAndDismiss() {
        // The callback must run before dismiss, because dismiss sets it to null.
        onDialogConfirm?.invoke()
        dismiss()
    }

    private fun cancelAndDismiss() {
        onDialogCancel?.invoke()
        dismiss()
    }

    /**
     * Reached by a tap on the container outside the content; it takes the same steps as the cancel
     * button.
     */
    private fun cancelAndDismissOnTap() {
        onDialogCancel?.invoke()
        dismiss()
    }

    private fun bindTextFromArguments(resourceId: String, textView: TextView?) {
        arguments?.let {
            bindText(
                textView,
                it.getString(resourceId)
            )
        }
    }

    private fun bindText(textView: TextView?, text: String?) {
        // Null or empty text leaves the view's visibility as the layout defines it; for example, a
        // LOWER_TEXT stored as null leaves lowerTextView untouched.
        if (StringUtils.isNotNullOrEmpty(text)) {
            textView?.text = text
            textView?.makeVisible()
        }
    }

    private fun bindViews() {
        bindTextFromArguments(UPPER_TEXT, upperTextView)
        bindTextFromArguments(LOWER_TEXT, lowerTextView)
        bindTextFromArguments(THIRD_TEXT, thirdTextView)
        bindButton(CANCEL_BUTTON_TEXT, cancelButton)
        bindButton(CONFIRM_BUTTON_TEXT, confirmButton)
        bindIcon(TOP_ICON_RES, topIconView)
        // Redraws the container after the visibility changes made above.
        dialogViewContainer?.invalidate()
    }

    private fun bindButton(stringArgumentKey: String, velvarenButton: VelvarenButton?) {
        arguments?.let {
            // This key holds the showTallButtons value, true by default in newInstance; when true,
            // the button gets black text and the upper text gets the h2 size and base margin.
            // bindButton runs for both buttons, so this restyling is applied twice with the same
            // values.
            if (it.getBoolean(DARK_BUTTON_STYLE, false)) {
                velvarenButton?.setColor(VelvarenButtonColor.BRAND_BLACK_TEXT)
                val resources = context?.resources
                resources?.let { res ->
                    upperTextView?.setTextSizeFromDimen(res, R.dimen.h2)
                    upperTextView?.setMarginFromDimen(res, R.dimen.margin_base)
                }
            }
            it.getString(stringArgumentKey)?.let { buttonTextValue ->
                velvarenButton?.setText(buttonTextValue)
            }
            // A missing label hides the button; for example, newInstance with cancelText null
            // hides the cancel button.
            if (velvarenButton != null && it.getString(stringArgumentKey) == null) {
                velvarenButton.makeGone()
            }
        }
    }

    private fun bindIcon(iconResourceId: String, iconView: ImageView?) {
        // getInt returns 0 for a missing key, and setIconResource treats 0 as no icon.
        arguments?.let { args ->
            setIconResource(args.getInt(iconResourceId), iconView)
        }
    }

    private fun setIconResource(iconResource: Int, imageView: ImageView?) {
        if (iconResource != 0) {
            imageView?.setImageResource(iconResource)
            imageView?.makeVisible()
        }
    }

    private fun setupClickListeners() {
        confirmButton.setOnClick { confirmAndDismiss() }
        cancelButton?.let { button -> button.setOnClick { cancelAndDismiss() } }
        // Consumes taps on the content so they never reach the container, whose tap cancels the
        // dialog.
        dialogView?.setOnClick { /*Block click*/ }
        // Any tap on the full-screen container outside the content box cancels the dialog.
        dialogViewContainer?.setOnClick { cancelAndDismissOnTap() }
        doNotShowAgainSwitch?.setOnCheckedChange { _, isChecked ->
            onDoNotShowAgain?.invoke(isChecked)
        }
    }

    companion object {

        private const val UPPER_TEXT = "UPPER_TEXT"
        private const val LOWER_TEXT = "LOWER_TEXT"
        private const val THIRD_TEXT = "THIRD_TEXT"
        private const val CONFIRM_BUTTON_TEXT = "CONFIRM_BUTTON_TEXT"
        private const val CANCEL_BUTTON_TEXT = "CANCEL_BUTTON_TEXT"
        private const val TOP_ICON_RES = "TOP_ICON_RES"
        private const val DARK_BUTTON_STYLE = "DARK_BUTTON_STYLE"
        /**
         * showDialog uses this tag for every dialog it shows, so the duplicate check in show
         * covers all of them.
         */
        private const val DIALOG_TAG = "CONFIRMATION_DIALOG"

        /**
         * Sets no cancel callback, but the cancel label makes the dialog cancelable.
         */
        fun newConfirmBrowserOpeningInstance(
            activity: Activity,
            url: String,
            copyright: String?
        ): ConfirmDialog {
            val dialog = newInstance(
                activity.getString(R.string.dialog_open_browser_title),
                activity.getString(R.string.dialog_open_browser_text),
                activity.getString(R.string.dialog_open_browser_confirm),
                activity.getString(R.string.cancel)
            )
            // Replaces the default confirm callback; confirmAndDismiss still closes the dialog
            // after opening the url.
            return dialog.setOnDialogConfirm {
                activity.openUrlInWebViewOrBrowser(
                    url,
                    false,
                    null,
                    copyright
                )
            }
        }

        @JvmStatic
        @JvmOverloads
        fun newInstanceWithIcon(
            upperText: String?,
            lowerText: String?,
            confirmText: String?,
            cancelText: String?,
            @DrawableRes topIconResource: Int,
            showTallButtons: Boolean
        ) = ConfirmDialog().apply {
            arguments = createArguments(
                upperText,
                lowerText,
                null,
                confirmText,
                cancelText,
                topIconResource,
                showTallButtons
            )
        }

        fun newInstanceWithThirdText(
            upperText: String?,
            lowerText: String?,
            thirdText: String? = null,
            confirmText: String?,
            cancelText: String? = null,
            showTallButtons: Boolean = true
        ) = ConfirmDialog().apply {
            // Icon resource 0 leaves the top icon untouched.
            arguments = createArguments(
                upperText,
                lowerText,
                thirdText,
                confirmText,
                cancelText,
                0,
                showTallButtons
            )
        }

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            upperText: String?,
            lowerText: String?,
            confirmText: String?,
            cancelText: String? = null,
            showTallButtons: Boolean = true
        ) = ConfirmDialog().apply {
            arguments = createArguments(
                upperText,
                lowerText,
                null,
                confirmText,
                cancelText,
                0,
                showTallButtons
            )
        }

        /**
         * All seven keys are always written, nulls included.
         */
        private fun createArguments(
            upperText: String?,
            lowerText: String?,
            thirdText: String?,
            confirmText: String?,
            cancelText: String?,
            @DrawableRes topIconResource: Int,
            showTallButtons: Boolean
        ) = Bundle().apply {
            putString(UPPER_TEXT, upperText)
            putString(LOWER_TEXT, lowerText)
            putString(THIRD_TEXT, thirdText)
            putString(CONFIRM_BUTTON_TEXT, confirmText)
            putString(CANCEL_BUTTON_TEXT, cancelText)
            putInt(TOP_ICON_RES, topIconResource)
            putBoolean(DARK_BUTTON_STYLE, showTallButtons)
        }

        /**
         * Builds the dialog, wires both callbacks and shows it with HorizontalDialogAnimation in
         * one call, then returns the dialog so the caller can keep a reference to it.
         */
        @JvmStatic
        fun showInstance(
            upperText: String?,
            lowerText: String?,
            confirmText: String?,
            cancelText: String?,
            @DrawableRes topIconResource: Int,
            fragmentManager: FragmentManager?,
            onDialogConfirm: () -> Unit,
            onDialogCancel: () -> Unit,
            showTallButtons: Boolean,
            dialogTag: String
        ): ConfirmDialog {
            val dialog = newInstanceWithIcon(
                upperText,
                lowerText,
                confirmText,
                cancelText,
                topIconResource,
                showTallButtons
            ).setOnDialogConfirm(onDialogConfirm)
                .setOnDialogCancel(onDialogCancel)
            dialog.showDialog(
                fragmentManager,
                R.style.HorizontalDialogAnimation,
                dialogTag
            )
            return dialog
        }
    }
}
