/*
 * A compound form field that inflates a layout with an edit text, clear and show-password icons, a
 * change-password link and an error label, and configures them from XML attributes. Construction
 * reads and validates the attributes, wires the child listeners, then applies the input and
 * display modes. Every text edit goes through handleTextChanged, which refreshes the background
 * and padding, clears any error, updates the clear icon and notifies onTextChangeListener. Focus
 * changes of the inner edit text are handled internally, then forwarded to the listener stored by
 * the overridden setOnFocusChangeListener. Error visibility decides which background drawable is
 * used.
 */
package com.velvaren.empikapp.view.common

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.velvaren.empikapp.databinding.VFormEditTextBinding
import com.velvaren.empikapp.extension.afterTextChanged
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.isVisibleView
import com.velvaren.empikapp.extension.onClick
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.util.KeyboardUtils
import com.velvaren.norlenex.R
import com.velvaren.norlenex.design.utils.AnimationUtil
import timber.log.Timber

class FormEditText
constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    // Inflated and attached to this view at construction; it is public, so callers can reach the
    // child views directly.
    val viewBinding = VFormEditTextBinding.inflate(LayoutInflater.from(context), this, true)

    private var inputMode: InputMode? = null
    private var displayMode: DisplayMode? = null
    // -1 means no length filter, and it is the default when the attribute is absent.
    private var maxLength: Int = 0
    private var passwordVisible: Boolean = false
    private var hint: String = ""

    private var onFocusChangeListener: OnFocusChangeListener? = null

    // Resolved on first use, which is the first padding update in setupInputMode.
    private val paddingBottomEmptyEditText by lazy {
        resources.getDimensionPixelSize(R.dimen.paddingBottomEmptyEditText)
    }

    var changePasswordClickListener: (() -> Unit)? = null
    @JvmField
    var onTextChangeListener: ((textViewId: Int, text: Editable?) -> Unit)? = null
    var clearTextIconListener: (() -> Unit)? = null

    // Order matters: setupInputMode reads inputMode, hint, displayMode and maxLength, which only
    // readAttributes sets.
    init {
        readAttributes(attrs)
        initListeners()
        setupInputMode()
    }

    private fun initListeners() {
        // Returns false so the long press is not consumed and the edit text's default long-press
        // handling still runs after it takes focus.
        viewBinding.formEditTextEditText.setOnLongClickListener {
            it.requestFocus()
            false
        }
        viewBinding.formEditTextShowPasswordIconView.onClick {
            togglePasswordVisibility()
        }
        viewBinding.formEditTextClearTextIconView.onClick {
            clearText()
        }
        viewBinding.formEditTextChangePasswordTextView.onClick {
            changePasswordClickListener?.invoke()
        }
        viewBinding.formEditTextEditText.afterTextChanged {
            handleTextChanged(viewBinding.formEditTextEditText.text)
        }
        viewBinding.formEditTextEditText.setOnFocusChangeListener { v, hasFocus ->
            handleFocusChange(v, hasFocus)
        }
    }

    // Focus is requested first so the padding recomputed by the text change sees a focused field.
    // setText("") then triggers handleTextChanged as well.
    private fun clearText() {
        if (isEnabled) {
            viewBinding.formEditTextEditText.requestFocus()
            setError(null)
            viewBinding.formEditTextEditText.setText("")
            clearTextIconListener?.invoke()
        }
    }

    private fun togglePasswordVisibility() {
        passwordVisible = !passwordVisible
        setPasswordVisibility(passwordVisible)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        // Indices within the FormEditText styleable: 0 display mode, 1 hint, 2 input mode, 3 max length, 4 text
        context
            .obtainStyledAttributes(attrs, com.velvaren.empikapp.R.styleable.FormEditText)
            .apply {
                // Styleable enum integers are used as ordinals, so with no attribute the default 5
                // gives values()[5] = PASSWORD. An out-of-range value throws
                // ArrayIndexOutOfBoundsException.
                inputMode = InputMode.values()[getInt(2, 5)]
                displayMode = DisplayMode.values()[getInt(0, 0)]
                hint = getString(1) ?: ""
                // Posted, so the initial text is applied after the constructor finishes and the
                // text-change listener is already wired.
                setTextDeferred(getString(4) ?: "")
                maxLength = getInteger(3, -1)
                validateAttributes()
                recycle()
            }
    }

    // Returns post's Boolean result. A null text becomes an empty string.
    fun setTextDeferred(text: String?) = post {
        viewBinding.formEditTextEditText.setText(text ?: "")
    }

    // The visible state uses plain text without suggestions, and the hidden state uses the
    // password variation. Each state sets its own icon drawable.
    private fun setPasswordVisibility(isVisible: Boolean) {
        if (isVisible) {
            viewBinding.formEditTextEditText.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            viewBinding.formEditTextShowPasswordIconView.setImageResource(R.drawable.ic_password_hidden)
        } else {
            viewBinding.formEditTextEditText.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            viewBinding.formEditTextShowPasswordIconView.setImageResource(R.drawable.ic_password_visible)
        }
        // Moves the cursor to the end after the input type change. Null text gives position 0.
        viewBinding.formEditTextEditText.setSelection(viewBinding.formEditTextEditText.text?.length ?: 0)
    }

    // The error label starts hidden. Each mode sets the floating hint and the keyboard input type.
    private fun setupInputMode() {
        viewBinding.formEditTextErrorTextView.hide()
        when (inputMode) {
            InputMode.STRING -> {
                viewBinding.inputLayout.hint = hint
                // Plain text class with suggestions turned off.
                viewBinding.formEditTextEditText.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            }
            InputMode.NUMBER -> {
                viewBinding.inputLayout.hint = hint
                viewBinding.formEditTextEditText.inputType = InputType.TYPE_CLASS_NUMBER
            }
            InputMode.POSTAL_CODE -> {
                viewBinding.inputLayout.hint = hint
                viewBinding.formEditTextEditText.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
            }
            InputMode.PHONE_NUMBER -> {
                viewBinding.inputLayout.hint = hint
                viewBinding.formEditTextEditText.inputType = InputType.TYPE_CLASS_PHONE
            }
            InputMode.EMAIL -> {
                // EMAIL always uses the resource hint, because validateAttributes rejects a custom
                // hint in this mode.
                viewBinding.inputLayout.hint = resources.getString(R.string.form_hint_email)
                viewBinding.formEditTextEditText.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
            InputMode.PASSWORD -> {
                viewBinding.inputLayout.hint =
                    if (hint.isNotEmpty()) hint else resources.getString(R.string.form_hint_password)
                // At construction passwordVisible is false, so the text starts masked, and the
                // toggle icon is shown.
                setPasswordVisibility(passwordVisible)
                viewBinding.formEditTextShowPasswordIconView.show()
            }
            InputMode.PASSWORD_WITH_CHANGE_BUTTON -> {
                viewBinding.inputLayout.hint =
                    if (hint.isNotEmpty()) hint else resources.getString(R.string.form_hint_password)
                // This mode always starts masked and shows the change-password link instead of the
                // visibility toggle.
                setPasswordVisibility(false)
                viewBinding.formEditTextChangePasswordTextView.show()
            }
            else -> Timber.e("Unexpected inputMode: $inputMode")
        }
        // Read-only disables the container, makes the text unfocusable and hides the clear icon.
        if (displayMode == DisplayMode.READ_ONLY) {
            viewBinding.containerLayout.isEnabled = false
            viewBinding.formEditTextEditText.isFocusable = false
            viewBinding.formEditTextClearTextIconView.hide()
        }
        // For example, maxLength 10 installs a LengthFilter(10) that truncates typed or pasted
        // text to 10 characters.
        if (maxLength != -1) {
            viewBinding.formEditTextEditText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
        updatePadding()
    }

    // updateBackground runs before setError(null). When an error was shown, setError refreshes the
    // background again once the label is hidden.
    private fun handleTextChanged(text: Editable?) {
        updateBackground()
        updatePadding()
        setError(null)

        // In READ_ONLY the clear icon stays hidden as setupInputMode left it.
        if (displayMode == DisplayMode.EDIT) {
            updateClearIconVisibility(text)
        }

        // Passes this view's id, not the inner edit text's id, so one listener can serve several
        // fields.
        onTextChangeListener?.invoke(id, text)
    }

    private fun updateClearIconVisibility(text: Editable?) {
        viewBinding.formEditTextClearTextIconView.setVisible(
            isEnabled && !text?.toString().isNullOrEmpty()
        )
    }

    // Only the bottom padding changes. For example, an empty unfocused field gets
    // paddingBottomEmptyEditText, and typing one character or focusing it sets 0.
    private fun updatePadding() {
        val hasText = viewBinding.formEditTextEditText.text.toString().isNotEmpty()
        val hasFocus = viewBinding.formEditTextEditText.isFocused
        viewBinding.formEditTextEditText.setPadding(
            viewBinding.formEditTextEditText.paddingLeft,
            viewBinding.formEditTextEditText.paddingTop,
            viewBinding.formEditTextEditText.paddingRight,
            computePaddingBottom(hasFocus, hasText)
        )
    }

    // The container's selected state mirrors focus, and the keyboard is shown only on gaining
    // focus. The forwarded view v is the inner edit text.
    private fun handleFocusChange(v: View, hasFocus: Boolean) {
        updatePadding()
        viewBinding.containerLayout.isSelected = hasFocus
        if (hasFocus) {
            KeyboardUtils.showKeyboard(viewBinding.formEditTextEditText)
        }

        onFocusChangeListener?.onFocusChange(v, hasFocus)
    }

    // Posted so it runs after any pending setTextDeferred. start must lie within the text length,
    // or EditText throws IndexOutOfBoundsException.
    fun setSelection(start: Int) {
        post {
            viewBinding.formEditTextEditText.setSelection(start)
        }
    }

    // Extra bottom padding only while the field is empty and unfocused
    private fun computePaddingBottom(
        hasFocus: Boolean,
        hasText: Boolean,
    ): Int = if (!hasFocus && !hasText) paddingBottomEmptyEditText else 0

    // Priority order: a visible error wins, then empty text, then the normal drawable. For
    // example, "abc" with an error shows the error background.
    private fun updateBackground() {
        viewBinding.containerLayout.setBackgroundResource(
            when {
                viewBinding.formEditTextErrorTextView.isVisibleView() -> R.drawable.bg_form_edit_text_error
                getText().isEmpty() -> R.drawable.bg_form_edit_text_empty
                else -> R.drawable.bg_form_edit_text
            }
        )
    }

    // Returns an empty string when the edit text has no text.
    fun getText(): String = viewBinding.formEditTextEditText?.text?.toString() ?: ""

    // Throws during inflation. NOT_SET is rejected. STRING, NUMBER and PHONE_NUMBER require a
    // hint, and EMAIL forbids one. POSTAL_CODE and both password modes accept either.
    private fun validateAttributes() {
        if (inputMode == InputMode.NOT_SET) {
            throw IllegalStateException("Input mode is missing, set in up in FormEditText xml")
        }
        if ((hint.isEmpty()) && (inputMode == InputMode.STRING || inputMode == InputMode.NUMBER || inputMode == InputMode.PHONE_NUMBER)) {
            throw IllegalStateException("Hint should  be set in STRING, NUMBER or PHONE_NUMBER inputMode")
        }
        if (hint.isNotEmpty() && inputMode == InputMode.EMAIL) {
            throw IllegalStateException("Hint should not be set in EMAIL inputMode")
        }
    }

    // The clear icon follows the enabled flag here, regardless of the text. The next text change
    // recomputes it from the text content.
    override fun setEnabled(enabled: Boolean) {
        viewBinding.formEditTextEditText.isEnabled = enabled
        viewBinding.formEditTextClearTextIconView.setVisible(enabled)
        super.setEnabled(enabled)
    }

    // Clearing when no error text is shown returns early, so no fade-out plays on every keystroke.
    fun setError(error: String?) {
        if (error == null && viewBinding.formEditTextErrorTextView.text.isNullOrEmpty()) return

        if (error == null) {
            AnimationUtil.fadeOut(viewBinding.formEditTextErrorTextView, R.anim.fade_out)
        } else {
            AnimationUtil.fadeIn(viewBinding.formEditTextErrorTextView, R.anim.fade_in)
        }

        // The text is set after the animation starts. A null error leaves the label empty and
        // gone, and that makes later clears return early.
        viewBinding.formEditTextErrorTextView.text = error
        viewBinding.formEditTextErrorTextView.setVisible(error != null)
        updateBackground()
    }

    // Stored and forwarded from the inner edit text's focus changes
    override fun setOnFocusChangeListener(listener: OnFocusChangeListener) {
        this.onFocusChangeListener = listener
    }

    companion object {}

    // Ordinals must match the XML attribute integers, so reordering changes how existing layouts
    // are read.
    enum class DisplayMode {
        EDIT, READ_ONLY
    }

    // As with DisplayMode, the order defines the XML integer mapping: 5 is PASSWORD and 7 is
    // NOT_SET.
    enum class InputMode {
        STRING, NUMBER, POSTAL_CODE, PHONE_NUMBER, EMAIL, PASSWORD, PASSWORD_WITH_CHANGE_BUTTON, NOT_SET
    }
}

/**
 * These private aliases expose the binding's children under the names used in this class.
 */
private val VFormEditTextBinding.formEditTextEditText get() = editText
private val VFormEditTextBinding.formEditTextShowPasswordIconView get() = showPasswordIconView
private val VFormEditTextBinding.formEditTextClearTextIconView get() = clearTextIconView
private val VFormEditTextBinding.formEditTextChangePasswordTextView get() = changePasswordTextView
private val VFormEditTextBinding.formEditTextErrorTextView get() = errorTextView
