/*
 * A bottom sheet that lists menu options as buttons under an optional title. newInstance puts the
 * options and title into the fragment arguments and can turn a map of option ID to action into the
 * onOptionSelected callback. onViewCreated reads the arguments back, adds one button per option to
 * the container and sets the title. Tapping a button reports that option's uniqueID and then
 * dismisses the sheet, and onDismiss drops the callback.
 */
package com.velvaren.empikapp.view.common.bottomsheet.menu

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.velvaren.empikapp.databinding.VMenuBottomSheetBinding
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.util.autoCleared
import com.velvaren.norlenex.design.views.bindText
import com.velvaren.norlenex.design.views.buttons.SettingOptionButton
import com.velvaren.norlenex.design.views.utils.setKidsModeTextStyle
import com.velvaren.norlenex.kidsmode.ui.utils.BottomSheetModalKidsMode

private const val OPTIONS = "OPTIONS"
private const val TITLE = "TITLE"

class MenuBottomSheetModal : BottomSheetModalKidsMode() {
    private var viewBinding: VMenuBottomSheetBinding by autoCleared()
    var onOptionSelected: ((String) -> Unit)? = null
        /**
         * Renamed on the JVM because the default setter name would clash with
         * setOnOptionSelected(listener).
         */
        @JvmName("assignOnOptionSelected") set

    fun setOnOptionSelected(listener: (String) -> Unit) {
        onOptionSelected = listener
    }

    companion object {
        fun newInstance(
            options: List<BottomSheetMenuOption>,
            onOptionSelected: Map<String, () -> Unit>? = null,
            title: String? = null
        ) = MenuBottomSheetModal()
            .apply {
                val bundle = Bundle().also {
                    it.putParcelableArray(OPTIONS, options.toTypedArray())
                    it.putString(TITLE, title)
                }
                arguments = bundle
                onOptionSelected?.let {
                    // IDs not in the map do nothing. With {"share" to f}, tapping "share" runs f,
                    // while tapping "delete" only dismisses the sheet.
                    this.onOptionSelected = { optionID ->
                        it[optionID]?.invoke()
                    }
                }
            }
    }

    private fun setupMenuOptions(array: Array<out Parcelable>?) {
        array?.let { options ->
            options.forEachIndexed { index, parcelable ->
                val bottomSheetOption = parcelable as BottomSheetMenuOption
                SettingOptionButton(requireContext()).apply {
                    setButtonText(bottomSheetOption.title)
                    setIcon(bottomSheetOption.iconResId)
                    setArrowVisible(bottomSheetOption.shouldShowArrow)
                    // Every option except the last gets a divider. With 3 options, indices 0 and 1
                    // show one.
                    setDividerVisible(options.lastIndex != index)
                    if (isKidsModeEnabled()) applyKidsModeStyle()
                    setOnClickAction {
                        // The callback runs before dismiss() because onDismiss sets it to null.
                        onOptionSelected?.invoke(bottomSheetOption.uniqueID)
                        dismiss()
                    }
                }.let {
                    viewBinding.menuContainer.addView(it)
                }
            }
        }
    }

    private fun setTitle(title: String?) {
        viewBinding.menuBottomSheetTitle.bindText(title)
    }

    override fun setupKidsModeContent() {
        viewBinding.menuBottomSheetTitle.setKidsModeTextStyle()
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LinearLayout {
        val binding = VMenuBottomSheetBinding.inflate(inflater, container, false)
        viewBinding = binding
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Releases the listener so the sheet no longer holds the caller's actions after it closes.
        onOptionSelected = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, no buttons are added and the title is bound with null.
        setupMenuOptions(arguments?.getParcelableArray(OPTIONS))
        setTitle(arguments?.getString(TITLE))
    }
}

/**
 * Lets the code above refer to the binding's menuTitle view as menuBottomSheetTitle.
 */
private val VMenuBottomSheetBinding.menuBottomSheetTitle get() = menuTitle
