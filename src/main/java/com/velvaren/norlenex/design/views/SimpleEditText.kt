/*
 * Wraps an EditText with an error label beneath it and exposes the inner field plus setters and
 * getters for text, hint, error and a change callback. Each setter updates the view and also
 * caches its argument. The matching getter returns that cached value rather than anything the user
 * has typed since. email, by contrast, reads the live field.
 */
package com.velvaren.norlenex.design.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvaren.empikapp.extension.addTextChangeListener
import com.velvaren.norlenex.design.R
import com.velvaren.norlenex.design.databinding.VSimpleEditTextBinding
import com.velvaren.norlenex.design.views.utils.applyKidsModeBackground
import com.velvaren.norlenex.design.views.utils.applyKidsModeStyle

class SimpleEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        VSimpleEditTextBinding.inflate(LayoutInflater.from(context), this, true)

    private var onTextChangeCallback: (() -> Unit)? = null
    private var text: String? = null
    private var error: String? = null
    private var hint: String? = null

    val editText: EditText
        get() = binding.simpleEditText

    /**
     * Read live on each access and never null; an empty field gives an empty string.
     */
    val email: String
        get() = binding.simpleEditText.text.toString()

    fun styleEditText(): AppCompatEditText {
        return binding.simpleEditText.apply {
            applyKidsModeStyle()
            setBackgroundResource(R.drawable.bg_simple_edit_text_kids)
            applyKidsModeBackground()
        }
    }

    fun setError(message: String?) {
        binding.simpleEditTextError.setTextOrGone(message)

        error = message
    }

    fun setHint(hint: String?) {
        // A null hint leaves the field's current hint in place but still clears the cached value,
        // so getHint then returns null.
        hint?.run {
            binding.simpleEditText.hint = hint
        }
        this.hint = hint
    }

    fun setOnTextChangeCallback(callback: (() -> Unit)?) {
        // The listener looks up onTextChangeCallback at each change, so it calls whichever
        // callback was set last, and a null callback makes changes do nothing.
        binding.simpleEditText.addTextChangeListener {
            onTextChangeCallback?.invoke()
        }
        onTextChangeCallback = callback
    }

    fun setText(text: String?) {
        // As with setHint, null keeps the displayed text while getText afterwards returns null.
        text?.run {
            binding.simpleEditText.setText(text)
        }
        this.text = text
    }

    fun getError(): String? {
        return error
    }

    fun getHint(): String? {
        return hint
    }

    fun getOnTextChangeCallback(): (() -> Unit)? {
        return onTextChangeCallback
    }

    fun getText(): String? {
        return text
    }
}
