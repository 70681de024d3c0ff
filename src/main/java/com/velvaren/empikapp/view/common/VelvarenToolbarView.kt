/*
 * Toolbar layout that inflates its binding into itself and wires the back and options icons to
 * nullable callback properties. The title comes from the styled XML attribute or from the setters,
 * and showMenu opens a bottom-sheet menu built from option and action lists. setToolbarColor shows
 * the title, shows the icon only when a drawable is loaded and shows the options icon only when a
 * callback exists. resetContent hides these views again and makes the background transparent.
 * Kids-mode calls restyle the title, the icons and the background.
 */
package com.velvaren.empikapp.view.common

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.velvaren.empikapp.databinding.VVelvarenToolbarBinding
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.inflater
import com.velvaren.empikapp.extension.setBackgroundColorRes
import com.velvaren.empikapp.extension.setOnSafeClickListener
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.view.common.bottomsheet.menu.BottomSheetMenuOption
import com.velvaren.empikapp.view.common.bottomsheet.menu.MenuBottomSheetModal
import com.velvaren.norlenex.R
import com.velvaren.norlenex.design.utils.imagesloading.ImageLoader
import com.velvaren.norlenex.design.views.utils.applyKidsModeBackground
import com.velvaren.norlenex.design.views.utils.applyKidsModeStyle

class VelvarenToolbarView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * attachToRoot is true, so the inflated views become children of this layout.
     */
    private val viewBinding = VVelvarenToolbarBinding.inflate(context.inflater, this, true)

    init {
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        attrs?.let {
            context.obtainStyledAttributes(attrs, com.velvaren.empikapp.R.styleable.VelvarenToolbarView).run {
                // index 0 holds the toolbar title attribute
                getString(0)?.let { setTitle(it) }
                recycle()
            }
        }
        // The listeners read the properties at click time, so callbacks assigned after
        // construction still take effect, and a null callback makes the click do nothing.
        viewBinding.velvarenToolbarOptionsIcon.run {
            setOnSafeClickListener {
                onOptionsIconViewClicked?.invoke()
            }
        }
        viewBinding.velvarenToolbarBackIcon.run {
            setOnSafeClickListener {
                onBackIconViewClicked?.invoke()
            }
        }
    }

    fun showMenu(
        options: Pair<List<BottomSheetMenuOption>, Map<String, () -> Unit>>,
        fragmentManager: FragmentManager,
        fragmentTag: String
    ) {
        // first holds the options and second holds the string-keyed actions, both passed to the
        // modal.
        MenuBottomSheetModal.newInstance(options.first, options.second)
            .show(fragmentManager, fragmentTag)
    }

    fun loadIcon(iconUrl:String, imageLoader: ImageLoader){
        imageLoader.load(viewBinding.velvarenToolbarIcon, iconUrl)
        viewBinding.velvarenToolbarIcon.show()
    }

    /**
     * Creates a fresh ImageLoader on each call.
     */
    fun setCategoryIcon(iconUrl: String, isKidsMode: Boolean) {
        loadIcon(iconUrl, ImageLoader())
        applyKidsModeStyle(isKidsMode)
    }

    /** Kids-mode colours for the title, the icons and the background; false gives the usual look back. */
    fun applyKidsModeStyle(isKidsMode: Boolean) = viewBinding.run {
        listOf(velvarenToolbarTitle, velvarenToolbarBackIcon, velvarenToolbarOptionsIcon).forEach { it.applyKidsModeStyle(isKidsMode) }
        this@VelvarenToolbarView.applyKidsModeBackground(isKidsMode)
    }

    fun setKidsModeStyle() = applyKidsModeStyle(true)

    fun applyKidsModeColors() = applyKidsModeStyle(true)

    fun setToolbarColor(@ColorRes color: Int) {
        viewBinding.velvarenToolbarTitle.show()
        // Visibility follows whether a drawable is present, so a toolbar without a loaded icon
        // keeps it hidden.
        viewBinding.velvarenToolbarIcon.setVisible(viewBinding.velvarenToolbarIcon.drawable != null)
        viewBinding.velvarenToolbarOptionsIcon.setVisible(onOptionsIconViewClicked != null)
        setBackgroundColorRes(color)
    }

    /**
     * Undoes the showing done by setToolbarColor; the back icon is left as it is.
     */
    fun resetContent(){
        viewBinding.run {
            velvarenToolbarTitle.hide()
            velvarenToolbarIcon.hide()
            velvarenToolbarOptionsIcon.hide()
        }
        setBackgroundColorRes(R.color.transparent)
    }

    fun setTitle(title: String) {
        viewBinding.velvarenToolbarTitle.text = title
    }

    fun setTitle(@StringRes title: Int) {
        viewBinding.velvarenToolbarTitle.setText(title)
    }

    var title: String
        get() = viewBinding.velvarenToolbarTitle.text.toString()
        /**
         * The JvmName keeps this property setter's JVM signature from clashing with
         * setTitle(String).
         */
        @JvmName("setTitleText") set(value) = setTitle(value)

    /**
     * Renamed for the JVM because the onBackIconViewClicked property already generates a setter
     * with this signature.
     */
    @JvmName("setOnBackIconViewClickedAction")
    fun setOnBackIconViewClicked(action: () -> Unit) {
        onBackIconViewClicked = action
    }

    var onOptionsIconViewClicked: (() -> Unit)? = null
        set(value) {
            // Assigning any value, even null, shows the options icon.
            field = value
            viewBinding.velvarenToolbarOptionsIcon.show()
        }

    var onBackIconViewClicked: (() -> Unit)? = null

}

/**
 * Short aliases for the binding views used by the toolbar code above.
 */
private val VVelvarenToolbarBinding.velvarenToolbarTitle get() = titleTextView
private val VVelvarenToolbarBinding.velvarenToolbarIcon get() = iconView
private val VVelvarenToolbarBinding.velvarenToolbarOptionsIcon get() = optionsIconView
private val VVelvarenToolbarBinding.velvarenToolbarBackIcon get() = backIconView
