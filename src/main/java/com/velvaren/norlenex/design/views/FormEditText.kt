/*
 * A form input built on FrameLayout that inflates a binding holding the input field, two icons, a
 * label, an error text and a counter text. Construction runs three steps in order: readAttributes
 * fills the fields from XML and checks them, setupListeners wires clicks, text and focus, and
 * applyViewAttributes pushes the fields into the child views. Every edit goes through
 * handleAfterTextChanged, which refreshes the background, padding, error, clear icon and counter,
 * then forwards the change. Password modes build the input type from baseInputType plus either a
 * no-suggestions flag or passwordInputFlags, and the trailing icon switches between them.
 */
package com.velvaren.norlenex.design.views

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.addTextChangedListener

import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.isViewVisible
import com.velvaren.empikapp.extension.setHeight
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.extension.show
import com.velvaren.norlenex.design.R
import com.velvaren.norlenex.design.databinding.VFormEditTextBinding
import com.velvaren.norlenex.design.utils.AnimationUtil
import com.velvaren.norlenex.design.utils.keyboardutils.showKeyboard
import com.velvaren.norlenex.design.views.utils.applyKidsModeEditTextStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeIconStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeInputStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeLayoutStyle
import com.google.android.material.textfield.TextInputLayout

import timber.log.Timber

@SuppressLint("ClickableViewAccessibility")
public open class FormEditText(context: Context, attributeSrt: AttributeSet?) : FrameLayout(context, attributeSrt) {

    /**
     * Bottom padding used only while the field is both empty and unfocused; see
     * computeBottomPadding.
     */
    private val paddingBottomEmptyEditText by lazy { resources.getDimensionPixelSize(R.dimen.form_edit_text_empty_padding_bottom) }

    /**
     * Kept here rather than passed to super because the override below stores it, and only the
     * inner field's focus listener calls it.
     */
    private var focusChangeListener: OnFocusChangeListener? = null

    /**
     * Lazy accessors over the binding, open so subclasses can point them at other views;
     * passwordTextView and changePasswordTextView both resolve to the same label view.
     */
    open val passwordIconView: ImageView by lazy { viewBinding.trailingIcon }
    open val clearIconView: ImageView by lazy { viewBinding.leadingIcon }
    open val passwordTextView: TextView by lazy { viewBinding.labelText }
    open val changePasswordTextView: TextView by lazy { viewBinding.labelText }
    open val formEditText: AppCompatEditText by lazy { viewBinding.inputField }
    open val errorTextView: TextView by lazy { viewBinding.errorText }
    open val charCounterTextView: TextView by lazy { viewBinding.hintText }
    open val containerView: RelativeLayout by lazy { viewBinding.inputContainer }
    open val textInputLayout: TextInputLayout? by lazy { viewBinding.textInputLayout }
    /**
     * Inflated and attached during construction; it is declared above the init block so the lazy
     * view accessors have a binding when init runs.
     */
    val viewBinding: VFormEditTextBinding =
        VFormEditTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Chooses between the kids and regular drawable sets in updateContainerBackground; set only by
     * applyKidsModeStyle.
     */
    var kidsModeEnabled = false

    @Suppress("detekt.MagicNumber")
    var editTextMaxLines: Int = 1

    @Suppress("detekt.MagicNumber")
    var editTextMaxCharacters = -1

    private var displayMode: DisplayMode? = null
    private var inputMode: InputMode? = null
    private var editTextHeight: Float? = null
    private var hideClearIcon = false
    private var passwordVisible = false
    private var characterLimitExceeded = false
    /**
     * Replaced by the XML value, or -1 when absent, which means no LengthFilter; any other value,
     * including 0, installs a hard filter in applyViewAttributes.
     */
    private var maxLength: Int = 0
    var hint: String = ""
    /**
     * Combined with passwordInputFlags in setPasswordVisibility; NUMERIC_PASSWORD switches both to
     * their number variants.
     */
    private var baseInputType: Int = InputType.TYPE_CLASS_TEXT
    private var passwordInputFlags: Int = InputType.TYPE_TEXT_VARIATION_PASSWORD

    var clearErrorOnTextChange: Boolean = true
    var clearTextIconListener: (() -> Unit)? = null
    var changePasswordClickListener: (() -> Unit)? = null
    /**
     * Receives this view's id and the edited text after all internal updates have run.
     */
    var textChangeListener: ((Int, Editable?) -> Unit)? = null

    /**
     * Order matters: applyViewAttributes reads the fields that readAttributes sets.
     */
    init {
        readAttributes(attributeSrt)
        setupListeners()
        applyViewAttributes()
    }

    fun isCharacterLimitExceeded(): Boolean = characterLimitExceeded

    /**
     * Shows the clear icon whenever enabled, regardless of text or hideClearIcon, until the next
     * text change recalculates it.
     */
    override fun setEnabled(enabled: Boolean) {
        formEditText.isEnabled = enabled
        clearIconView.setVisible(enabled)
        super.setEnabled(enabled)
    }

    override fun setOnFocusChangeListener(l: OnFocusChangeListener) {
        this.focusChangeListener = l
    }

    /**
     * Clearing when no error is shown returns early, so the fade-out is not replayed. The
     * animation starts before the text and visibility change, and the background is recomputed
     * last because updateContainerBackground checks whether the error is visible.
     */
    fun setError(error: String?) {
        if (error == null && errorTextView.text.isNullOrEmpty()) return
        if (error == null) {
            AnimationUtil.fadeOut(errorTextView, R.anim.error_fade_out)
        } else {
            AnimationUtil.fadeIn(errorTextView, R.anim.error_fade_in)
        }
        errorTextView.text = error
        errorTextView.setVisible(error != null)
        updateContainerBackground()
    }

    /**
     * Posted so it runs after a text set queued by postText, which would otherwise move the cursor
     * again.
     */
    fun setSelection(index: Int) {
        post {
            formEditText.setSelection(index)
        }
    }

    /**
     * Returns the result of post, true when the update was queued.
     */
    fun postText(text: String?): Boolean {
        return post {
            formEditText.setText(text.orEmpty())
        }
    }

    /**
     * The setters below only store values; their effect reaches the views when this runs again.
     */
    open fun applyViewAttributes() {

        errorTextView.hide()

        // Only a positive height is applied; DEFAULT_HEIGHT of 0 keeps the layout's own height.
        editTextHeight
            ?.takeIf { it > 0 }
            ?.run {
                containerView.setHeight(toInt())
                formEditText.setHeight(toInt())
            }

        formEditText.maxLines = editTextMaxLines

        if (editTextMaxLines > 1) {
            formEditText.apply {
                setLines(editTextMaxLines)
                minLines = editTextMaxLines
                isSingleLine = false
            }
        }
        // The error text's layout params are replaced with plain wrap-content params, which carry
        // no positioning rules.
        if (editTextMaxCharacters > 0) {
            errorTextView.layoutParams = RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
            )
            charCounterTextView.show()
        }

        when (inputMode) {
            InputMode.STRING -> {
                // STRING sets the hint on the field itself; the other modes set it on the optional
                // TextInputLayout, so nothing shows there when that layout is absent.
                formEditText.hint = hint
                formEditText.inputType =
                    if (editTextMaxLines == 1) {
                        InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                    } else {
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    }
            }
            InputMode.NUMBER -> {
                textInputLayout?.hint = hint
                formEditText.inputType = InputType.TYPE_CLASS_NUMBER
            }
            InputMode.POSTAL_CODE -> {
                textInputLayout?.hint = hint
                formEditText.inputType =
                    InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
            }
            InputMode.PHONE_NUMBER -> {
                textInputLayout?.hint = hint
                formEditText.inputType = InputType.TYPE_CLASS_PHONE
            }
            InputMode.EMAIL -> {
                textInputLayout?.hint = resources.getString(R.string.form_edit_text_email_hint)
                formEditText.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
            // Starts from passwordVisible, which is false unless the icon was toggled before this
            // call.
            InputMode.PASSWORD -> {
                textInputLayout?.hint = hint.takeIf { it.isNotEmpty() } ?: resources.getString(R.string.form_edit_text_password_hint)
                setPasswordVisibility(passwordVisible)
                passwordIconView.show()
            }
            // Always starts hidden and shows the label as the change button instead of the eye
            // icon.
            InputMode.PASSWORD_WITH_CHANGE_BUTTON -> {
                textInputLayout?.hint = hint.takeIf { it.isNotEmpty() } ?: resources.getString(R.string.form_edit_text_password_hint)
                setPasswordVisibility(false)
                changePasswordTextView.show()
            }
            InputMode.NUMERIC_PASSWORD -> {
                textInputLayout?.hint = hint.takeIf { it.isNotEmpty() } ?: resources.getString(R.string.form_edit_text_password_hint)
                // Both values must be set before setPasswordVisibility, which reads them to build
                // the input type.
                baseInputType = InputType.TYPE_CLASS_NUMBER
                passwordInputFlags = InputType.TYPE_NUMBER_VARIATION_PASSWORD
                setPasswordVisibility(false)
                passwordIconView.show()
                clearIconView.hide()
            }
            else -> Timber.e("Unexpected inputMode: $inputMode")
        }

        // Read-only disables the container, stops focus and hides the clear icon; the text can
        // still be set in code.
        if (displayMode == DisplayMode.READ_ONLY) {
            containerView.isEnabled = false
            formEditText.isFocusable = false
            clearIconView.hide()
        }

        if (maxLength != -1) {
            formEditText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
        updatePadding()
    }

    /**
     * Example: empty and unfocused gives paddingBottomEmptyEditText; typing one character or
     * focusing gives 0.
     */
    fun updatePadding() {
        val text = formEditText.text.toString()
        val hasText = text.isNotEmpty()
        formEditText.setPadding(
            formEditText.paddingLeft,
            formEditText.paddingTop,
            formEditText.paddingRight,
            computeBottomPadding(formEditText.isFocused, hasText),
        )
    }

    fun getDisplayMode(): DisplayMode? = displayMode

    fun setDisplayMode(displayMode: DisplayMode?) {
        this.displayMode = displayMode
    }

    fun getEditTextHeight(): Float? = editTextHeight

    fun setEditTextHeight(editTextHeight: Float?) {
        this.editTextHeight = editTextHeight
    }

    fun setCharacterLimitExceeded(characterLimitExceeded: Boolean) {
        this.characterLimitExceeded = characterLimitExceeded
    }

    fun getMaxLength(): Int = maxLength

    fun setMaxLength(maxLength: Int) {
        this.maxLength = maxLength
    }

    public fun getText(): String = formEditText.text?.toString().orEmpty()

    /**
     * Reads XML values into fields, then rejects invalid combinations by throwing
     * IllegalStateException.
     */
    @Suppress("detekt.CyclomaticComplexMethod", "detekt.LongMethod")
    private fun readAttributes(attributeSrt: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attributeSrt, R.styleable.FormEditText)
        // The XML integer is used as an index into the enum's declaration order, so the attribute
        // values must match it; an out-of-range value throws. The default is PASSWORD.
        inputMode = InputMode.values()[typedArray.getInt(R.styleable.FormEditText_inputMode, InputMode.PASSWORD.ordinal)]
        displayMode = DisplayMode.values()[typedArray.getInt(R.styleable.FormEditText_displayMode, DisplayMode.EDIT.ordinal)]
        hint = typedArray.getString(R.styleable.FormEditText_hint).orEmpty()
        editTextHeight = typedArray.getDimension(R.styleable.FormEditText_editTextHeight, DEFAULT_HEIGHT)
        editTextMaxLines = typedArray.getInt(R.styleable.FormEditText_editTextMaxLines, editTextMaxLines)
        editTextMaxCharacters = typedArray.getInt(R.styleable.FormEditText_editTextMaxCharacters, 0)
        hideClearIcon = typedArray.getBoolean(R.styleable.FormEditText_hideClearIcon, false)
        // Posted, so the initial text lands after construction and goes through
        // handleAfterTextChanged like any other edit.
        postText(typedArray.getString(R.styleable.FormEditText_text).orEmpty())
        maxLength = typedArray.getInteger(R.styleable.FormEditText_maxLength, -1)

        // validate
        if (inputMode == InputMode.NOT_SET) {
            throw IllegalStateException("Input mode is missing, set in up in FormEditText xml")
        }
        if (hint.isEmpty() &&
            (
                inputMode == InputMode.STRING ||
                    inputMode == InputMode.NUMBER ||
                    inputMode == InputMode.PHONE_NUMBER
                )
        ) {
            throw IllegalStateException("Hint should  be set in STRING, NUMBER or PHONE_NUMBER inputMode")
        }
        if (hint.isNotEmpty() && inputMode == InputMode.EMAIL) {
            throw IllegalStateException("Hint should not be set in EMAIL inputMode")
        }
        typedArray.recycle()
    }

    /**
     * The error is cleared before the limit check, so an over-limit error is set again on every
     * edit while the text is too long. Example: with a limit of 10 and 12 characters, the counter
     * reads "12/10", the flag becomes true and the limit error is shown; deleting down to 10
     * clears both.
     */
    private fun handleAfterTextChanged(editable: Editable?) {
        updateContainerBackground()
        updatePadding()
        if (clearErrorOnTextChange) {
            setError(null)
        }
        if (displayMode == DisplayMode.EDIT) {
            updateClearIconVisibility(editable)
        }
        if (editTextMaxCharacters > 0) {
            val contentLength = formEditText.text?.length ?: 0
            charCounterTextView.text = "$contentLength/$editTextMaxCharacters"
            if (contentLength > editTextMaxCharacters) {
                characterLimitExceeded = true
                setError(resources.getString(R.string.form_edit_text_characters_limit_exceeded))
            } else {
                characterLimitExceeded = false
            }
        }
        textChangeListener?.invoke(id, editable)
    }

    open fun setupListeners() {
        // Returning false lets the default long-click handling, such as text selection, continue
        // after focus is taken.
        formEditText.setOnLongClickListener {
            it.requestFocus()
            false
        }

        passwordIconView.setOnClickAction {
            onPasswordIconClick()
        }
        clearIconView.setOnClickAction {
            onClearIconClick()
        }
        passwordTextView.setOnClickAction {
            onChangePasswordClick()
        }
        formEditText.addTextChangedListener(
            afterTextChanged = {
                handleAfterTextChanged(it)
            },
        )
        // Updates padding and the container's selected state, opens the keyboard on gaining focus,
        // then forwards to the listener stored by setOnFocusChangeListener.
        formEditText.setOnFocusChangeListener { view, hasFocus ->
            updatePadding()
            containerView.isSelected = hasFocus

            if (hasFocus) {
                formEditText.showKeyboard()
            }

            focusChangeListener?.onFocusChange(view, hasFocus)
        }
    }

    private fun onPasswordIconClick() {
        passwordVisible = !passwordVisible
        setPasswordVisibility(passwordVisible)
    }

    /**
     * Visible mode keeps the base class with no suggestions; hidden mode adds the password
     * variation. The cursor is then placed after the last character.
     */
    private fun setPasswordVisibility(isPasswordVisible: Boolean) {
        if (isPasswordVisible) {
            formEditText.inputType = baseInputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            passwordIconView.setImageResource(R.drawable.ic_password_visible)
        } else {
            formEditText.inputType = baseInputType or passwordInputFlags
            passwordIconView.setImageResource(R.drawable.ic_password_hidden)
        }
        val editTextLength: Int = formEditText.text?.length ?: 0
        formEditText.setSelection(editTextLength)
    }

    /**
     * Returns paddingBottomEmptyEditText only when there is no text and no focus; any text or
     * focus gives 0.
     */
    private fun computeBottomPadding(hasFocus: Boolean, hasText: Boolean): Int {
        return if (!hasText && !hasFocus) {
            paddingBottomEmptyEditText
        } else {
            0
        }
    }

    /**
     * Does nothing when disabled. The error is cleared explicitly so it also goes when
     * clearErrorOnTextChange is false; setText then triggers handleAfterTextChanged before the
     * listener runs.
     */
    private fun onClearIconClick() {
        if (isEnabled) {
            formEditText.requestFocus()
            setError(null)
            formEditText.setText("")
            clearTextIconListener?.invoke()
        }
    }

    /**
     * Visible only when enabled, non-empty and not suppressed by hideClearIcon.
     */
    private fun updateClearIconVisibility(editable: Editable?) {
        val shouldBeVisible = isEnabled && editable?.toString().isNullOrEmpty().not() && !hideClearIcon
        clearIconView.setVisible(shouldBeVisible)
    }

    private fun onChangePasswordClick() {
        changePasswordClickListener?.invoke()
    }

    /**
     * A visible error takes precedence, then empty text, then filled, each in the regular or kids
     * variant.
     */
    private fun updateContainerBackground() {
        val backgroundDrawable =
            when {
                errorTextView.isViewVisible() ->
                    if (!kidsModeEnabled) R.drawable.bg_form_edit_text_error else R.drawable.bg_form_edit_text_error_kids
                getText().isEmpty() ->
                    if (!kidsModeEnabled) R.drawable.bg_form_edit_text_empty else R.drawable.bg_form_edit_text_empty_kids
                else ->
                    if (!kidsModeEnabled) R.drawable.bg_form_edit_text_filled else R.drawable.bg_form_edit_text_filled_kids
            }
        containerView.setBackgroundResource(backgroundDrawable)
    }

    enum class DisplayMode {
        EDIT,
        READ_ONLY
    }

    /**
     * Declaration order is what XML ordinals map to, so reordering entries changes the meaning of
     * existing layouts; NOT_SET is rejected in readAttributes.
     */
    enum class InputMode {
        STRING, NUMBER, POSTAL_CODE, PHONE_NUMBER, EMAIL, PASSWORD, PASSWORD_WITH_CHANGE_BUTTON, NOT_SET, NUMERIC_PASSWORD
    }

    /**
     * Sets the empty kids background directly whatever the current text; the next
     * updateContainerBackground call picks the matching kids drawable. Autofill is turned off on
     * API 26 and above.
     */
    fun applyKidsModeStyle() {
        kidsModeEnabled = true

        applyKidsModeIconStyle(passwordIconView)
        applyKidsModeIconStyle(clearIconView)

        containerView.setBackgroundResource(R.drawable.bg_form_edit_text_empty_kids)

        textInputLayout?.let {
            applyKidsModeLayoutStyle(it)
        }

        formEditText.applyKidsModeEditTextStyle()
        formEditText.applyKidsModeInputStyle()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            formEditText.importantForAutofill =
                View.IMPORTANT_FOR_AUTOFILL_NO
        }
    }

    companion object {
        /**
         * A height of 0 is what applyViewAttributes treats as no explicit height.
         */
        private const val DEFAULT_HEIGHT = 0F
    }
}
