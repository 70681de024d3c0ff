/*
 * A settings row made of an icon, main and secondary text, a trailing arrow or add icon, a
 * progress bar and a divider, all reached through one inflated binding. When the row is built from
 * XML, readAttributes passes the attribute values through the same public setters that callers
 * use. It applies the loading state last, so that state can override the icon's visibility. Later,
 * callers can swap the icon and the progress bar, animate the arrow, restyle the row for kids
 * mode, or take the binding directly.
 */
package com.velvaren.norlenex.design.views.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import com.velvaren.empikapp.extension.applyDividerVisibility
import com.velvaren.empikapp.extension.applyVisibility
import com.velvaren.empikapp.extension.applyVisibilityDelayed
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.hideKeepSpace
import com.velvaren.empikapp.extension.show
import com.velvaren.norlenex.design.R
import com.velvaren.norlenex.design.databinding.VSettingsButtonBinding
import com.velvaren.norlenex.design.views.utils.kidsModeColor
import com.velvaren.norlenex.design.views.utils.kidsModeDivider
import com.velvaren.norlenex.design.views.utils.kidsModeIcon
import com.velvaren.norlenex.design.views.utils.kidsModeIconTint
import com.velvaren.norlenex.design.views.utils.kidsModeText

class SettingOptionButton : FrameLayout {

    /**
     * Property initializers run before the secondary constructor body, so readAttributes can
     * already use the binding.
     */
    private val binding = VSettingsButtonBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * This starts as true and serves as the default when the XML sets no value. Only
     * readAttributes writes it, and applyLoadingState reads it.
     */
    private var dividerVisible: Boolean = true

    /**
     * This constructor skips readAttributes, so every child keeps its layout defaults until a
     * setter is called.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
    }

    /**
     * When isLoading is false, nothing changes. When it is true and an icon is present, the icon
     * becomes INVISIBLE instead of GONE. Without an icon, the text is made visible. The arrow and
     * add icon are passed back their own current visibility.
     */
    private fun applyLoadingState(isLoading: Boolean, iconVisible: Boolean) {
        if (isLoading) {
            if (iconVisible) {
                binding.settingsButtonIconView.applyVisibility(View.INVISIBLE)
            } else {
                binding.settingsButtonTextView.applyVisibility(View.VISIBLE)
            }
            binding.settingsButtonProgressBar.applyVisibility(View.VISIBLE)
            binding.settingsButtonArrowIcon.applyVisibilityDelayed(binding.settingsButtonArrowIcon.visibility)
            binding.settingsButtonAddIcon.applyVisibilityDelayed(binding.settingsButtonAddIcon.visibility)
            binding.settingsButtonDividerView.applyDividerVisibility(if (dividerVisible) View.VISIBLE else View.INVISIBLE)
        }
    }

    private fun readAttributes(attrs: AttributeSet?) {
        val attrsArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.M2
        )

        dividerVisible =
            attrsArray.getBoolean(R.styleable.S2, dividerVisible)

        val isEndArrowVisible = attrsArray.getBoolean(
            R.styleable.R2,
            true
        )
        val isAddIconVisible = attrsArray.getBoolean(
            R.styleable.Q2,
            false
        )

        val showProgressBar = attrsArray.getBoolean(R.styleable.N2, false)

        val buttonText =
            attrsArray.getString(R.styleable.T2)
        val buttonSecondaryText =
            attrsArray.getString(R.styleable.P2)

        val iconResId =
            attrsArray.getResourceId(R.styleable.O2, -1)

        attrsArray.recycle()

        setDividerVisible(dividerVisible)
        setButtonText(buttonText)
        setButtonSecondaryText(buttonSecondaryText)
        setIcon(iconResId)
        // The add icon wins over the arrow. For example, if both flags are true, the arrow becomes
        // INVISIBLE and the add icon becomes VISIBLE.
        setArrowVisible(isEndArrowVisible && !isAddIconVisible)
        setAddIconVisible(isAddIconVisible)

        // Here -1 is both the default when no icon attribute is given and the value setIcon treats
        // as "no icon".
        applyLoadingState(showProgressBar, iconResId != -1)
    }

    private fun setAddIconVisible(isAddIconVisible: Boolean) {
        binding.settingsButtonAddIcon.visibility = if (isAddIconVisible) View.VISIBLE else View.INVISIBLE
    }

    fun showIconHideProgress() {
        binding.settingsButtonProgressBar.hide()
        binding.settingsButtonIconView.show()
    }

    fun hideSecondaryIcon() {
        binding.settingsSecondaryButtonIconView.hide()
    }

    /**
     * This one and applyKidsModeColors are both aliases for applyKidsModeStyle.
     */
    fun applyKidsStyle() = applyKidsModeStyle()

    fun applyKidsModeColors() = applyKidsModeStyle()

    fun applyKidsModeStyle() {
        binding.settingsButtonIconView.kidsModeIcon()
        binding.settingsButtonTextView.kidsModeText()
        binding.settingsButtonSecondaryTextView.kidsModeText()
        binding.settingsButtonAddIcon.kidsModeIconTint()
        binding.settingsButtonArrowIcon.kidsModeIconTint()
        binding.settingsButtonDividerView.kidsModeDivider()
    }

    fun getViewBinding(): VSettingsButtonBinding {
        return binding
    }

    fun setArrowVisible(isEndArrowVisible: Boolean) {
        binding.settingsButtonArrowIcon.visibility = if (isEndArrowVisible) View.VISIBLE else View.INVISIBLE
    }

    fun animateArrowShow() {
        // If the arrow is not VISIBLE, no animation is started.
        if (binding.settingsButtonArrowIcon.visibility == View.VISIBLE) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.g)
            binding.settingsButtonArrowIcon.startAnimation(animation)
        }
    }

    fun setDividerVisible(dividerVisible: Boolean) {
        binding.settingsButtonDividerView.visibility = if (dividerVisible) View.VISIBLE else View.INVISIBLE
    }

    fun animateArrowHide() {
        if (binding.settingsButtonArrowIcon.visibility == View.VISIBLE) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.h)
            binding.settingsButtonArrowIcon.startAnimation(animation)
        }
    }

    /**
     * This is the counterpart of showIconHideProgress. Here the icon is hidden with hideKeepSpace
     * rather than hide.
     */
    fun showProgressHideIcon() {
        binding.settingsButtonIconView.hideKeepSpace()
        binding.settingsButtonProgressBar.show()
    }

    /**
     * A null id leaves the secondary icon as it is. Use hideSecondaryIcon to hide it.
     */
    fun setSecondaryIcon(iconResId: Int?) {
        iconResId?.let { iconRes ->
            binding.settingsSecondaryButtonIconView.setImageResource(iconRes)
            binding.settingsSecondaryButtonIconView.show()
        }
    }

    fun setButtonSecondaryText(text: String?) {
        // Both null and "" hide the view, so no empty secondary line is shown.
        if (text.isNullOrEmpty()) {
            binding.settingsButtonSecondaryTextView.hide()
            return
        }
        binding.settingsButtonSecondaryTextView.apply {
            this.text = text
            show()
        }
    }

    fun setButtonText(text: String?) {
        // A null value leaves the current text unchanged, whereas setButtonSecondaryText hides its
        // view on null.
        text?.let { binding.settingsButtonTextView.text = text }
    }

    fun setIcon(iconResId: Int) {
        // -1 means "no icon" and hides the view. Any other id is shown.
        if (iconResId != -1) {
            binding.settingsButtonIconView.setImageResource(iconResId)
            binding.settingsButtonIconView.show()
        } else {
            binding.settingsButtonIconView.hide()
        }
    }

    /**
     * The argument is a colour int, not a resource id.
     */
    fun setTextColor(i: Int) {
        binding.settingsButtonTextView.setTextColor(i)
    }

    fun setItemChecked(checked: Boolean) {
        // Checked shows the K drawable. Unchecked clears the icon through the -1 sentinel. In both
        // cases the background colour is resolved through rootView.kidsModeColor.
        if (checked) {
            setIcon(R.drawable.K)
            setBackgroundColor(rootView.kidsModeColor(R.color.x))
        } else {
            setIcon(-1)
            setBackgroundColor(rootView.kidsModeColor(R.color.b))
        }
    }

    companion object
}
