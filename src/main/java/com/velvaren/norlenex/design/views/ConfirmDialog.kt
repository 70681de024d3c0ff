/*
 * Shows a configurable confirmation dialog as a DialogFragment. The companion factories pack
 * texts, the icon, the GIF URI and layout flags into the arguments Bundle, while chained with…
 * calls keep callbacks, colors and display flags in fields on the instance. When the fragment is
 * added, onCreateView inflates one of two layouts and bindViews finds the views, picks the cancel
 * button, wires the listeners and copies the Bundle values into the views; kids mode styling runs
 * last, so it overrides brand colors. onCreateDialog sizes the window and decides cancelability,
 * and confirm, cancel, close and back all end in dismiss or cancel. Builder calls must come before
 * the view is created, because those fields are read only during view and dialog setup.
 */
package com.velvaren.norlenex.design.views

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import com.velvaren.empikapp.extension.hideView
import com.velvaren.empikapp.extension.setOnCheckedChanged
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.setViewVisible
import com.velvaren.empikapp.extension.showView
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import com.velvaren.empikapp.util.emptyString
import com.velvaren.norlenex.design.R
import com.velvaren.norlenex.design.views.buttons.VelvarenButton
import com.velvaren.norlenex.design.views.buttons.VelvarenButtonColor
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton
import com.velvaren.norlenex.design.views.buttons.VelvarenTertiaryButton
import com.velvaren.norlenex.design.views.utils.applyKidsModeToImage
import com.velvaren.norlenex.design.views.utils.applyKidsModeToSwitch
import com.velvaren.norlenex.design.views.utils.applyKidsModeToText
import com.google.android.material.progressindicator.CircularProgressIndicator
import org.koin.android.ext.android.inject

/**
 * Argument keys shared by createArguments, which writes every one of them, and by the setup
 * methods that read them back.
 */
private const val UPPER_TEXT = "UPPER_TEXT"
private const val LOWER_TEXT = "LOWER_TEXT"
private const val THIRD_TEXT = "THIRD_TEXT"
private const val THIRD_TEXT_IN_INFO_BOX = "THIRD_TEXT_IN_INFO_BOX"
private const val CONFIRM_BUTTON_TEXT = "CONFIRM_BUTTON_TEXT"
private const val CANCEL_BUTTON_TEXT = "CANCEL_BUTTON_TEXT"
private const val TOP_ICON_RES = "TOP_ICON_RES"
private const val EDIT_TEXT_HINT = "EDIT_TEXT_HINT"
private const val EDIT_TEXT_TEXT = "EDIT_TEXT_TEXT"
private const val BRAND_BUTTON_STYLE = "BRAND_BUTTON_STYLE"
private const val TOP_GIF_URI = "TOP_GIF_URI"
private const val TERTIARY_BUTTON_FLAG = "TERTIARY_BUTTON_FLAG"
private const val SIDE_BY_SIDE_BUTTONS_FLAG = "SIDE_BY_SIDE_BUTTONS_FLAG"
/**
 * Fragment tag that showWithStyle uses for every dialog it shows.
 */
private const val CONFIRMATION_DIALOG = "CONFIRMATION_DIALOG"

/**
 * Open so subclasses can override bindViews, applyKidsMode and the confirm and cancel-button
 * builders, and can reach confirmButton and the protected click handlers.
 */
open class ConfirmDialog : DialogFragment() {

    /**
     * Assigned in bindViews from the inflated layout; because it is lateinit, reading it before
     * that throws.
     */
    protected open lateinit var confirmButton: VelvarenPrimaryButton
    /**
     * Holds either the secondary or the tertiary button, chosen in bindViews from
     * TERTIARY_BUTTON_FLAG.
     */
    private var cancelButton: VelvarenButton? = null
    private var confirmCallback: (() -> Unit)? = null
    /**
     * When non-null, confirm passes the field's email to it and leaves the dialog open instead of
     * running confirmCallback.
     */
    private var emailConfirmCallback: ((String) -> Unit)? = null
    private var dialogCancelCallback: (() -> Unit)? = null
    private var cancelButtonCallback: (() -> Unit)? = null
    private val buttonColor = VelvarenButtonColor.BRAND
    private var container: View? = null
    private var closeButton: View? = null
    private var topIcon: ImageView? = null
    private var topAnimation: LottieAnimationView? = null
    private var upperText: TextView? = null
    private var lowerText: TextView? = null
    private var thirdText: TextView? = null
    private var infoBoxThirdText: TextView? = null
    private var progressIndicator: CircularProgressIndicator? = null
    private var editText: SimpleEditText? = null
    private var doNotShowAgainSwitch: SwitchCompat? = null
    /**
     * Also decides whether the switch is visible in bindViews, so it must be set before the view
     * is created.
     */
    private var doNotShowAgainCallback: ((Boolean) -> Unit)? = null
    /**
     * Window animation style stored by showWithStyle; 0 keeps the dialog's default animations.
     */
    private var animationRes: Int = 0
    private var progressColor: Int? = null
    private var brandColors: Boolean = false
    /**
     * This flag and progressShown are read only in bindArguments, so hideTopIcon and
     * showProgressIndicator take effect only when called before the view exists.
     */
    private var topIconHidden: Boolean = false
    private var progressShown: Boolean = false
    private var textChangeCallback: (() -> Unit)? = null
    /**
     * Read in onActivityCreated, where it clears the cancel button's background.
     */
    private var confirmButtonLoading = false
    /**
     * When set and non-empty, it is used instead of the LOWER_TEXT argument.
     */
    private var spannableText: Spannable? = null
    /**
     * Applies only to the lower text, on both the spannable path and the plain string path.
     */
    private var textGravity: Int? = null
    /**
     * Both providers are resolved lazily through Koin on first access.
     */
    private val appStatusProvider: IAppStatusProvider by inject()
    private val darkModeProvider: IDarkModeProvider by inject()

    companion object {
        // The only factory that exposes tertiaryButtonFlag; iconRes has no default here, and
        // passing 0 leaves the icon as the layout defines it.
        fun createDialog(
            upperText: String?,
            lowerText: String?,
            confirmButtonText: String?,
            cancelButtonText: String? = null,
            @DrawableRes iconRes: Int,
            brandButtonStyle: Boolean = false,
            tertiaryButtonFlag: Boolean = false,
        ): ConfirmDialog {
            val dialogArgs = createArguments(
                upperText = upperText,
                lowerText = lowerText,
                confirmButtonText = confirmButtonText,
                cancelButtonText = cancelButtonText,
                iconRes = iconRes,
                brandButtonStyle = brandButtonStyle,
                tertiaryButtonFlag = tertiaryButtonFlag
            )
            return ConfirmDialog().apply {
                arguments = dialogArgs
            }
        }

        // Adds a third text, shown either as plain text or, when thirdTextInInfoBox is true,
        // inside the info box.
        fun createSecondaryDialog(
            upperText: String?,
            lowerText: String?,
            thirdText: String? = null,
            confirmButtonText: String?,
            cancelButtonText: String? = null,
            @DrawableRes iconRes: Int = 0,
            brandButtonStyle: Boolean = false,
            thirdTextInInfoBox: Boolean = false,
        ): ConfirmDialog {
            val dialogArgs = createArguments(
                upperText = upperText,
                lowerText = lowerText,
                thirdText = thirdText,
                confirmButtonText = confirmButtonText,
                cancelButtonText = cancelButtonText,
                iconRes = iconRes,
                brandButtonStyle = brandButtonStyle,
                thirdTextInInfoBox = thirdTextInInfoBox
            )
            return ConfirmDialog().apply {
                arguments = dialogArgs
            }
        }

        // The only factory that sets SIDE_BY_SIDE_BUTTONS_FLAG, which makes onCreateView inflate
        // the other layout.
        fun createIconDialog(
            upperText: String?,
            lowerText: String?,
            confirmButtonText: String?,
            cancelButtonText: String? = null,
            sideBySideButtons: Boolean = false,
            @DrawableRes iconRes: Int = 0,
        ) = ConfirmDialog().apply {
            this.arguments = createArguments(
                upperText = upperText,
                lowerText = lowerText,
                confirmButtonText = confirmButtonText,
                cancelButtonText = cancelButtonText,
                sideBySideButtonsFlag = sideBySideButtons,
                iconRes = iconRes
            )
        }

        // Passes iconRes 0; whenever the URI is present, bindArguments plays the animation and
        // never sets the icon.
        fun createGifDialog(
            topGifUri: String,
            upperText: String?,
            lowerText: String?,
            thirdText: String?,
            confirmButtonText: String?,
            cancelButtonText: String? = null,
            brandButtonStyle: Boolean = false
        ) = ConfirmDialog().apply {
            this.arguments = createArguments(
                upperText = upperText,
                lowerText = lowerText,
                thirdText = thirdText,
                confirmButtonText = confirmButtonText,
                cancelButtonText = cancelButtonText,
                iconRes = 0,
                topGifUri = topGifUri,
                brandButtonStyle = brandButtonStyle
            )
        }

        // iconRes is passed by name because the fifth positional parameter of createIconDialog is
        // sideBySideButtons.
        fun createWithIconDefaults(
            title: String?,
            message: String?,
            agreeBtnText: String?,
            cancelBtnText: String? = null,
            @DrawableRes iconRes: Int = 0,
        ) = createIconDialog(title, message, agreeBtnText, cancelBtnText, iconRes = iconRes)

        /** Confirming always dismisses the dialog, so autoDismiss changes nothing. */
        fun createWithDefaults(
            title: String?,
            message: String?,
            confirmBtnText: String?,
            @DrawableRes iconRes: Int = 0,
            autoDismiss: Boolean = true,
        ) = createIconDialog(title, message, confirmBtnText, iconRes = iconRes)

        // cancellable sets the fragment's isCancelable before show. onCreateDialog sets it back to
        // true when a cancel text or cancel callback exists, so createWithDefaults("T", "M", "OK",
        // "No", cancellable = false) still ends up cancelable.
        fun createWithDefaults(
            title: String?,
            message: String?,
            confirmText: String?,
            cancelText: String? = null,
            cancellable: Boolean = true,
            @DrawableRes iconRes: Int = 0,
        ) = createIconDialog(title, message, confirmText, cancelText, iconRes = iconRes).apply { isCancelable = cancellable }

        fun createWithGifDefaults(
            topGifUri: String,
            upperText: String?,
            lowerText: String?,
            thirdText: String?,
            confirmButtonText: String?,
            cancelButtonText: String? = null,
            brandButtonStyle: Boolean = false
        ) = createGifDialog(topGifUri, upperText, lowerText, thirdText, confirmButtonText, cancelButtonText, brandButtonStyle)

        // additional becomes the cancel button text; no third text is passed.
        fun createWithThirdTextDefaults(title: String?, description: String?, primary: String?, additional: String? = null) =
            createSecondaryDialog(upperText = title, lowerText = description, confirmButtonText = primary, cancelButtonText = additional)

        // Writes every key, including null strings and false flags. Readers therefore get null for
        // an absent string, false for an absent flag and 0 for no icon.
        private fun createArguments(
            upperText: String?,
            lowerText: String?,
            thirdText: String? = null,
            confirmButtonText: String?,
            cancelButtonText: String?,
            @DrawableRes iconRes: Int,
            editHint: String? = null,
            editText: String? = null,
            brandButtonStyle: Boolean = false,
            thirdTextInInfoBox: Boolean = false,
            topGifUri: String? = null,
            tertiaryButtonFlag: Boolean = false,
            sideBySideButtonsFlag: Boolean = false
        ) = Bundle().apply {
            putString(UPPER_TEXT, upperText)
            putString(LOWER_TEXT, lowerText)
            putString(THIRD_TEXT, thirdText)
            putString(CONFIRM_BUTTON_TEXT, confirmButtonText)
            putString(CANCEL_BUTTON_TEXT, cancelButtonText)
            putInt(TOP_ICON_RES, iconRes)
            putString(EDIT_TEXT_HINT, editHint)
            putString(EDIT_TEXT_TEXT, editText)
            putBoolean(BRAND_BUTTON_STYLE, brandButtonStyle)
            putBoolean(THIRD_TEXT_IN_INFO_BOX, thirdTextInInfoBox)
            putString(TOP_GIF_URI, topGifUri)
            putBoolean(TERTIARY_BUTTON_FLAG, tertiaryButtonFlag)
            putBoolean(SIDE_BY_SIDE_BUTTONS_FLAG, sideBySideButtonsFlag)
        }

        // Creates the dialog, sets both callbacks and shows it in one call, then returns it. The
        // confirm callback set here takes the place of the default dismiss that show would
        // otherwise install.
        fun showConfirmDialog(
            upperText: String?,
            lowerText: String?,
            confirmButtonText: String?,
            cancelButtonText: String?,
            @DrawableRes iconRes: Int,
            manager: FragmentManager?,
            onDialogConfirm: () -> Unit,
            onDialogCancel: () -> Unit,
            dialogTag: String
        ) = createDialog(
            upperText = upperText,
            lowerText = lowerText,
            confirmButtonText = confirmButtonText,
            cancelButtonText = cancelButtonText,
            iconRes = iconRes
        )
            .withConfirmCallback(onDialogConfirm)
            .withDialogCancelCallback(onDialogCancel)
            .also { dialog ->
                dialog.showWithStyle(manager, R.style.d, dialogTag)
            }
    }

    /**
     * Called from onCreateView after bindViews when isAppDarkMode is true, so its container
     * background replaces the brand background set earlier.
     */
    open fun applyKidsMode() {
        topIcon?.applyKidsModeToImage()
        lowerText?.applyKidsModeToText()
        upperText?.applyKidsModeToText()
        thirdText?.applyKidsModeToText()
        editText?.styleEditText()
        container?.setBackgroundResource(R.drawable.c)
        infoBoxThirdText?.apply {
            applyKidsModeToText()
            // Puts the drawable at the left (start) of the info box text.
            setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, R.drawable.H),
                null,
                null,
                null
            )
        }
        doNotShowAgainSwitch?.applyKidsModeToSwitch()
    }

    private fun onBackgroundClick() {}

    /**
     * Must be called before the view is created, because bindViews reads the flag only once.
     */
    fun withBrandColors() = apply {
        this.brandColors = true
    }

    private fun applyBrandColors() {
        container?.setBackgroundResource(R.drawable.b)
        val textColor = ContextCompat.getColor(requireContext(), R.color.a)
        upperText?.setTextColor(textColor)
        lowerText?.setTextColor(textColor)
        thirdText?.setTextColor(textColor)
    }

    /**
     * A null progressColor leaves the confirm button's progress color unchanged.
     */
    private fun applyProgressColor() {
        progressColor?.let {
            confirmButton.setProgressColor(it)
        }
    }

    /**
     * A null or empty spannable leaves the view untouched, and gravity is applied only when text
     * is actually shown.
     */
    private fun setSpannableText(textView: TextView?, spannableText: Spannable?, gravity: Int?) {
        if (spannableText?.isNotEmpty() == true) {
            textView?.apply {
                text = spannableText
                showView()

                gravity?.let { gravity ->
                    setGravity(gravity)
                }
            }
        }
    }

    /**
     * Exactly one of the two third-text views receives the text; the info box also gets a
     * background from getBackgroundRes.
     */
    private fun setupThirdText() {
        if (arguments?.getBoolean(THIRD_TEXT_IN_INFO_BOX) == true) {
            setTextFromArguments(THIRD_TEXT, infoBoxThirdText)
            infoBoxThirdText?.setBackgroundResource(getBackgroundRes())
        } else {
            setTextFromArguments(THIRD_TEXT, thirdText)
        }
    }

    /**
     * Either the dark mode provider or kids mode selects drawable q; otherwise r is used.
     */
    private fun getBackgroundRes() = if (isDarkMode() || isAppDarkMode()) {
        R.drawable.q
    } else {
        R.drawable.r
    }

    /**
     * Text and hint are applied only when present, and the field is hidden when both are null.
     * Every factory here writes null for both keys, so dialogs built by them show no field.
     */
    private fun setupEditText(textKey: String, hintKey: String, editText: SimpleEditText?) {
        val text = arguments?.getString(textKey)
        val hint = arguments?.getString(hintKey)

        editText?.apply {
            text?.let { setText(it) }
            hint?.let { setHint(it) }
            visibility = if (text == null && hint == null) View.GONE else View.VISIBLE
            setOnTextChangeCallback(textChangeCallback)
        }
    }

    /**
     * Order matters here. cancelButton must be chosen before setupOnClickListeners and
     * bindArguments use it, and confirmButton must be assigned before applyProgressColor touches
     * it.
     */
    protected open fun bindViews(view: View) {
        container = view.findViewById(R.id.t)
        closeButton = view.findViewById(R.id.u)
        topIcon = view.findViewById(R.id.q)
        topAnimation = view.findViewById(R.id.l)
        upperText = view.findViewById(R.id.s)
        lowerText = view.findViewById(R.id.n)
        confirmButton = view.findViewById(R.id.j)
        thirdText = view.findViewById(R.id.p)
        infoBoxThirdText = view.findViewById(R.id.m)
        progressIndicator = view.findViewById(R.id.r)
        editText = view.findViewById(R.id.k)
        doNotShowAgainSwitch = view.findViewById(R.id.o)
        // The switch is shown only when a do-not-show-again callback was set beforehand.
        doNotShowAgainSwitch?.setViewVisible(doNotShowAgainCallback != null)

        val tertiaryButton = view.findViewById<VelvarenTertiaryButton>(R.id.i)
        val secondaryButton = view.findViewById<VelvarenSecondaryButton>(R.id.h)
        // With the flag set, the tertiary button is shown and the secondary hidden. Without it,
        // the secondary button is used and the tertiary keeps its layout visibility.
        cancelButton = if (arguments?.getBoolean(TERTIARY_BUTTON_FLAG) == true) {
            tertiaryButton.showView()
            secondaryButton.hideView()
            tertiaryButton
        } else {
            secondaryButton
        }

        setupOnClickListeners()
        bindArguments()
        applyProgressColor()
        // Runs after bindArguments, so the brand text color lands on texts that are already filled
        // in.
        if (brandColors) applyBrandColors()

        onLayoutSetup()
    }

    private fun onLayoutSetup() {}

    private fun bindArguments() {
        setTextFromArguments(UPPER_TEXT, upperText)
        // setSpannableText returns Unit, so the string fallback runs only when no spannable was
        // set at all. An empty spannable therefore leaves the lower text unset.
        spannableText?.let { spannable ->
            setSpannableText(lowerText, spannableText, textGravity)
        } ?: setTextFromArguments(LOWER_TEXT, lowerText, textGravity)
        setupThirdText()
        setupButtonText(CANCEL_BUTTON_TEXT, cancelButton)
        setupButtonText(CONFIRM_BUTTON_TEXT, confirmButton)
        // Same pattern: a GIF URI in the arguments means the icon is never set, even when
        // TOP_ICON_RES is non-zero.
        arguments?.getString(TOP_GIF_URI)?.let {
            setAnimationFromArguments(TOP_GIF_URI)
        } ?: setIconFromArguments(TOP_ICON_RES, topIcon)
        setupEditText(EDIT_TEXT_TEXT, EDIT_TEXT_HINT, editText)
        // hideTopIcon overrides both the icon and the animation chosen above.
        if (topIconHidden) {
            topIcon?.visibility = View.GONE
            topAnimation?.visibility = View.GONE
        }
        if (progressShown) {
            progressIndicator?.visibility = View.VISIBLE
        }
        closeButton?.invalidate()
    }

    /**
     * All taps go through setOnClickAntiSpam. The close button takes the cancel path without
     * running the cancel-button callback.
     */
    private fun setupOnClickListeners() {
        confirmButton.setOnClickAntiSpam {
            onConfirmClicked()
        }
        cancelButton?.setOnClickAntiSpam {
            onCancelClicked()
        }
        container?.setOnClickAntiSpam {
            onBackgroundClick()
        }
        closeButton?.setOnClickAntiSpam {
            dismissWithCancel()
        }
        // Reports each checked change; after dismiss the callback is null, so later changes are
        // dropped.
        doNotShowAgainSwitch?.setOnCheckedChanged { _, isChecked ->
            doNotShowAgainCallback?.invoke(isChecked)
        }
    }

    /**
     * With BRAND_BUTTON_STYLE set, both buttons get the BRAND color. A missing text hides the
     * button, so createDialog with cancelButtonText null hides the cancel button.
     */
    private fun setupButtonText(key: String, button: VelvarenButton?) {
        arguments?.let { bundle ->
            if (bundle.getBoolean(BRAND_BUTTON_STYLE)) {
                button?.setColor(VelvarenButtonColor.BRAND)
            }
            bundle.getString(key)?.let {
                button?.setText(it)
            } ?: button?.hideView()
        }
    }

    /**
     * Does nothing when there are no arguments; otherwise it hands off to setTextIfNotEmpty.
     */
    private fun setTextFromArguments(key: String, textView: TextView?, gravity: Int? = null) {
        arguments?.apply {
            textView?.setTextIfNotEmpty(getString(key), gravity)
        }
    }

    /**
     * Null or empty text leaves the view's text, gravity and visibility as they were.
     */
    private fun TextView.setTextIfNotEmpty(text: String?, gravity: Int?) {
        if (text?.isNotEmpty() == true) {
            gravity?.let { gravity ->
                setGravity(gravity)
            }
            this.text = text
            showView()
        }
    }

    /**
     * Passes the stored string to setAnimation and starts playback at once; the view is shown only
     * when the key holds a string.
     */
    private fun setAnimationFromArguments(key: String) {
        arguments?.getString(key)?.let { uri ->
            topAnimation?.apply {
                showView()
                setAnimation(uri)
                playAnimation()
            }
        }
    }

    private fun setIconFromArguments(key: String, icon: ImageView?) {
        arguments?.apply {
            setIconResource(getInt(key), icon)
        }
    }

    /**
     * 0 means no icon, and the view is then left as the layout defines it.
     */
    private fun setIconResource(@DrawableRes iconRes: Int, icon: ImageView?) {
        if (iconRes != 0) {
            icon?.setImageResource(iconRes)
            icon?.showView()
        }
    }

    /**
     * Used by the close button: it notifies the cancel callback, then dismiss clears all
     * callbacks.
     */
    private fun dismissWithCancel() {
        dialogCancelCallback?.invoke()
        dismiss()
    }

    /**
     * The email branch evaluates to Unit, so confirmCallback runs only when there is no email
     * callback; with neither, the tap does nothing. This path calls dismissAllowingStateLoss
     * directly rather than the overridden dismiss, so the callback fields are not cleared here.
     */
    protected fun onConfirmClicked() {
        emailConfirmCallback?.let {
            // Falls back to emptyString() when the field is absent.
            val email = editText?.email ?: emptyString()
            it.invoke(email)
        } ?: confirmCallback?.let {
            it.invoke()
            dismissAllowingStateLoss()
        }
    }

    /**
     * Runs the cancel-button callback first, then the general cancel callback, then dismiss.
     */
    protected fun onCancelClicked() {
        cancelButtonCallback?.invoke()
        dialogCancelCallback?.invoke()
        dismiss()
    }

    /**
     * Clears the callbacks before dismissing, so a later onCancel or switch change finds nothing
     * to invoke. It dismisses allowing state loss, so it can run even after state has been saved.
     */
    override fun dismiss() {
        confirmCallback = null
        dialogCancelCallback = null
        cancelButtonCallback = null
        doNotShowAgainCallback = null
        super.dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets a no-title style with theme R.style.c before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.c)
    }

    /**
     * Inflates layout r when SIDE_BY_SIDE_BUTTONS_FLAG is set and p otherwise, binds the views,
     * then applies kids mode last.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        if (arguments?.getBoolean(SIDE_BY_SIDE_BUTTONS_FLAG) == true)
            R.layout.r else R.layout.p,
        container
    )?.apply {
        bindViews(this)
    }.also {
        if (isAppDarkMode()) applyKidsMode()
    }

    /**
     * Stretches the window to match its parent in both directions and applies any stored window
     * animation.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        with(dialog) {
            window?.let {
                it.attributes?.apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.MATCH_PARENT

                    if (animationRes != 0) {
                        windowAnimations = animationRes
                    }
                }
            }
            // Stays non-cancelable only when there is no cancel action and it was not cancelable already
            if ((dialogCancelCallback == null && arguments?.getString(CANCEL_BUTTON_TEXT) == null && !isCancelable).not()) {
                isCancelable = true
                // Back goes to onBackKeyPressed; every other key returns false and passes through.
                setOnKeyListener { dialog, keyCode, _ ->
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        onBackKeyPressed(dialog)
                    } else false
                }
                setOnDismissListener {
                    onDialogDismissed(dialog)
                }
            }
        }

        return dialog
    }

    /**
     * Runs after the view exists, so the chosen cancel button is available here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (confirmButtonLoading) {
            cancelButton?.clearBackground()
        }
    }

    /**
     * Reached when the dialog is cancelled; after dismiss the callback is already null, so nothing
     * is invoked.
     */
    override fun onCancel(dialog: DialogInterface) {
        dialogCancelCallback?.invoke()
    }

    /**
     * Returns false, so the back key is not consumed and the dialog's own back handling also runs.
     */
    private fun onBackKeyPressed(dialog: DialogInterface): Boolean {
        dialog.cancel()
        return false
    }

    private fun onDialogDismissed(dialog: DialogInterface) {
        dialog.cancel()
    }

    /**
     * Reports kids mode from appStatusProvider; both onCreateView and getBackgroundRes rely on it.
     */
    fun isAppDarkMode() = appStatusProvider.isKidsMode()

    private fun isDarkMode(): Boolean {
        return darkModeProvider.isDarkModeEnabled()
    }

    fun withTextGravity(gravity: Int) = apply {
        textGravity = gravity
    }

    /**
     * Takes the place of the LOWER_TEXT argument when non-empty; it must be set before the view is
     * created.
     */
    fun withSpannableText(text: Spannable) = apply {
        spannableText = text
    }

    /**
     * Accepts null, which turns off cancel notifications.
     */
    protected fun setDialogCancelCallback(callback: (() -> Unit)?) {
        this.dialogCancelCallback = callback
    }

    /**
     * Runs only on the cancel button, before the general cancel callback.
     */
    open fun withCancelButtonCallback(onCancelButtonClicked: () -> Unit) = apply {
        this.cancelButtonCallback = onCancelButtonClicked
    }

    /**
     * Does nothing while a fragment with this tag is already attached. Otherwise it installs a
     * dismissing confirm callback if none was set, so a dialog shown without one still closes on
     * confirm, then commits the add.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (tag == null || manager.findFragmentByTag(tag) == null) {
            if (this.confirmCallback == null) {
                this.confirmCallback = { this.dismiss() }
            }
            manager.beginTransaction()
                .add(this, tag)
                .commit()
        }
    }

    fun withDialogCancelCallback(onDialogCancel: () -> Unit) = apply {
        dialogCancelCallback = onDialogCancel
    }

    /**
     * Alias of withDialogCancelCallback.
     */
    fun withCancelCallback(onCancel: () -> Unit) = withDialogCancelCallback(onCancel)

    /**
     * Setting null after show leaves confirm with no action unless an email callback exists.
     */
    protected fun setConfirmCallback(callback: (() -> Unit)?) {
        confirmCallback = callback
    }

    open fun withConfirmCallback(onDialogConfirm: () -> Unit) = apply {
        confirmCallback = onDialogConfirm
    }

    fun withDoNotShowAgainCallback(onDoNotShowAgain: (Boolean) -> Unit) = apply {
        this.doNotShowAgainCallback = onDoNotShowAgain
    }

    /**
     * Stores the animation for onCreateDialog and shows under CONFIRMATION_DIALOG. A second call
     * while a dialog with that tag is attached does nothing, and a null manager does nothing.
     */
    fun showWithStyle(manager: FragmentManager?, @StyleRes animStyleRes: Int, dialogTag: String) {
        animationRes = animStyleRes
        manager?.apply {
            show(this, CONFIRMATION_DIALOG)
        }
    }

    /**
     * Takes effect only when called before the view is created.
     */
    fun showProgressIndicator() {
        progressShown = true
    }

    /**
     * Read in onActivityCreated, so it must be called before that point.
     */
    fun setConfirmButtonLoading() {
        confirmButtonLoading = true
    }

    /**
     * Takes effect only when called before the view is created.
     */
    fun hideTopIcon() {
        topIconHidden = true
    }
}
