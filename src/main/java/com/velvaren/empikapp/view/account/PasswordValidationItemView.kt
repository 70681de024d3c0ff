/*
 * Shows a single password rule row: a status icon whose tint follows the activation state, and a
 * rule text. Both can be preset from XML attributes. The binding is created first, then init reads
 * is_rule_activated (default true) and rule_text from the styleable and recycles the TypedArray.
 */
package com.velvaren.empikapp.view.account

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.VPasswordValidationItemBinding
import com.velvaren.empikapp.extension.getLayoutInflater

class PasswordValidationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Must stay declared above init, because applyAttributes calls setActivated and setText, which
     * both read the binding.
     */
    private val binding: VPasswordValidationItemBinding =
        VPasswordValidationItemBinding.inflate(context.getLayoutInflater(), this, true)

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val typedArray: TypedArray? = context?.obtainStyledAttributes(
            attrs,
            R.styleable.PasswordValidationItemView
        )

        // Attributes are read and recycled only when a TypedArray was obtained.
        typedArray?.let {
            isActivated = it.getBoolean(
                R.styleable.PasswordValidationItemView_is_rule_activated,
                true
            )
            setText(it.getString(R.styleable.PasswordValidationItemView_rule_text))
            it.recycle()
        }
    }

    /**
     * Only the icon tint is changed here. Activated uses color p, otherwise v, and it is applied
     * with SRC_IN so it recolors the icon's own pixels.
     */
    override fun setActivated(activated: Boolean) {
        val colorRes = if (activated) R.color.p else R.color.v
        binding.statusIcon.setColorFilter(
            ContextCompat.getColor(context, colorRes),
            PorterDuff.Mode.SRC_IN
        )
    }

    fun setText(text: String?) {
        binding.ruleText.text = text
    }
}
