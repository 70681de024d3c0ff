/*
 * A multi-line variant of FormEditText that inflates its own layout and supplies the base class's
 * views through lazy overrides that point into that binding, with no TextInputLayout. The base
 * class calls setupListeners and applyViewAttributes while it is being constructed, before this
 * class's fields are set. viewsReady stays false until this class's init runs, so those early
 * calls return at once and init repeats them. applyViewAttributes then turns the base's settings
 * (height, line count, character limit, display mode and max length) into view properties.
 */
package com.velvaren.norlenex.design.views

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.setViewHeight
import com.velvaren.empikapp.extension.show
import com.velvaren.norlenex.design.databinding.VLongFormEditTextBinding
import com.google.android.material.textfield.TextInputLayout

open class LongFormEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FormEditText(context, attrs) {

    /**
     * Null because this layout contains no TextInputLayout.
     */
    override val textInputLayout: TextInputLayout? = null
    private val binding =
        VLongFormEditTextBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Lazy, so each view is taken from binding on first use.
     */
    override val passwordIconView: ImageView by lazy { binding.imageView2 }
    override val clearIconView: ImageView by lazy { binding.formEditTextClearTextIconView }
    /**
     * passwordTextView and changePasswordTextView resolve to the same view.
     */
    override val passwordTextView: TextView by lazy { binding.textView1 }
    override val formEditText: AppCompatEditText by lazy { binding.formEditTextEditText }
    override val errorTextView: TextView by lazy { binding.formEditTextErrorTextView }
    override val containerView: RelativeLayout by lazy { binding.formEditTextContainer }
    override val charCounterTextView: TextView by lazy { binding.formEditTextCharCounterTextView }
    override val changePasswordTextView: TextView by lazy { binding.textView1 }

    /** FormEditText's init calls the two setups before this class's views exist; they run here instead. */
    private var viewsReady = false

    /**
     * Must stay below the binding and viewsReady declarations. Initializers run in source order,
     * so moving this block above them would run the setups before binding exists.
     */
    init {
        viewsReady = true
        setupListeners()
        applyViewAttributes()
    }

    override fun setupListeners() {
        if (!viewsReady) return
        super.setupListeners()
        // Adds the touch listener after the base listeners have been set up.
        setupTouchListener()
    }

    // Holds back the parent's touch interception while the field is being dragged
    private fun setupTouchListener() {
        // Every event asks the parent not to intercept, and DOWN and UP then cancel that request,
        // so only the events between them, such as moves, stay blocked. Returning false leaves the
        // EditText's normal event handling in place.
        binding.formEditTextEditText.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
    }

    override fun applyViewAttributes() {
        if (!viewsReady) return
        binding.formEditTextErrorTextView.hide()
        // A null or non-positive height leaves both views at their layout height; otherwise the
        // container and the field get the same pixel height.
        getEditTextHeight()?.let {
            if (it > 0f) {
                binding.formEditTextContainer.setViewHeight(it.toInt())
                binding.formEditTextEditText.setViewHeight(it.toInt())
            }
        }
        binding.formEditTextEditText.maxLines = editTextMaxLines
        // With more than one line, the field is fixed at exactly that many lines. For example, 3
        // gives minLines 3, 3 visible lines and multi-line input.
        if (editTextMaxLines > 1) {
            binding.formEditTextEditText.apply {
                setLines(editTextMaxLines)
                minLines = editTextMaxLines
                isSingleLine = true.not()
            }
        }
        // The new layout params drop any positioning rules from the layout. The counter is shown
        // only when a character limit is set.
        if (editTextMaxCharacters > 0) {
            binding.formEditTextErrorTextView.layoutParams =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
            binding.formEditTextCharCounterTextView.show()
        }
        binding.formEditTextEditText.hint = hint
        // A line count of 1 gets the no-suggestions flag on its own; any other count gets
        // multi-line text input.
        binding.formEditTextEditText.inputType =
            if (editTextMaxLines == 1) {
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            } else {
                InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_CLASS_TEXT
            }
        // Read-only fields cannot be focused, and their clear icon is hidden.
        if (getDisplayMode() == FormEditText.DisplayMode.READ_ONLY) {
            binding.formEditTextContainer.isEnabled = false
            binding.formEditTextEditText.isFocusable = false
            binding.formEditTextClearTextIconView.hide()
        }
        // -1 means no limit. Any other value installs a length filter that replaces all filters
        // set before.
        if (getMaxLength() != -1) {
            binding.formEditTextEditText.filters = arrayOf(InputFilter.LengthFilter(getMaxLength()))
        }
        updatePadding()
    }
}
