/*
 * A bottom sheet that shows checkbox, switch and radio options read from its fragment arguments,
 * plus an optional duration filter. `create` packs every input into a Bundle. `onViewCreated`
 * reads the Bundle back, inflates one `CompoundButton` per option, wires the action button, title,
 * colours and duration row, and then fires the ready callback. The chosen options are always read
 * from the live button states in `optionButtons`, so the options-changed listener, the action
 * listener and the dismiss callback all see the same list. The callbacks and listeners are plain
 * fields, not arguments, so they must be set again on any new instance.
 */
package com.velvaren.norlenex.design.views.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.velvaren.empikapp.enums.TimeSpan
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.util.autoCleared
import com.velvaren.norlenex.design.R
import com.velvaren.norlenex.design.databinding.FSelectOptionModalBinding
import com.velvaren.norlenex.design.views.utils.applyKidsModeDividerStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeTextStyle

class SelectOptionBottomSheetModal : BottomSheetModal() {

    companion object {
        private const val OPTIONS_KEY = "OPTIONS"
        private const val EXCLUSIVE_OPTIONS_KEY = "EXCLUSIVE_OPTIONS"
        private const val ACTION_BUTTON_TITLE_KEY = "ACTION_BUTTON_TITLE"
        private const val ACTION_BUTTON_TYPE_KEY = "ACTION_BUTTON_TYPE"
        private const val TITLE_KEY = "TITLE"
        private const val KIDS_MODE_ENABLED_KEY = "KIDS_MODE_ENABLED_KEY"
        private const val DURATION_FILTER_ENABLED_KEY = "DURATION_FILTER_ENABLED_KEY"

        /**
         * Stores all inputs in `arguments` so the sheet can be rebuilt from them when the fragment
         * is recreated. The button type is stored by enum name and parsed back with `valueOf` in
         * `setupButton`.
         */
        fun create(
            options: List<BottomSheetModalOption>,
            exclusiveOptions: List<BottomSheetModalOption>,
            @StringRes actionButtonTitleResId: Int,
            actionButtonType: BottomSheetModalActionButtonType,
            @StringRes titleResId: Int,
            isKidsModeEnabled: Boolean,
            isDurationFilterEnabled: Boolean = false,
        ) = SelectOptionBottomSheetModal().apply {
            arguments = Bundle().apply {
                // The lists are wrapped in `ArrayList` because `putParcelableArrayList` only
                // accepts that type.
                putParcelableArrayList(OPTIONS_KEY, ArrayList<BottomSheetModalOption>(options))
                putParcelableArrayList(EXCLUSIVE_OPTIONS_KEY, ArrayList<BottomSheetModalOption>(exclusiveOptions))
                putInt(ACTION_BUTTON_TITLE_KEY, actionButtonTitleResId)
                putString(ACTION_BUTTON_TYPE_KEY, actionButtonType.name)
                putInt(TITLE_KEY, titleResId)
                putBoolean(KIDS_MODE_ENABLED_KEY, isKidsModeEnabled)
                putBoolean(DURATION_FILTER_ENABLED_KEY, isDurationFilterEnabled)
            }
        }

    }

    private var viewBinding by autoCleared<FSelectOptionModalBinding>()

    /**
     * Callbacks that take a list of options receive it as the lambda receiver, so callers read it
     * as `this`.
     */
    private var onDismissCallback: (List<BottomSheetModalOption>.() -> Unit)? = null
    private var onReadyCallback: (() -> Unit)? = null
    var onOptionsChangedListener: (List<BottomSheetModalOption>.() -> Unit)? = null
    var onDurationChangedListener: ((TimeSpan, Boolean) -> Unit)? = null
    private var onActionClickListener: (List<BottomSheetModalOption>.() -> Unit)? = null
    /**
     * Keyed by option equality, so two equal options share one entry and the later button replaces
     * the earlier one. Insertion order decides the order of `getCheckedOptions`.
     */
    private val optionButtons = mutableMapOf<BottomSheetModalOption, CompoundButton>()
    /**
     * Seeded from each option's initial `isChecked` in `setupOptions` and cleared there first so a
     * second setup does not duplicate entries.
     */
    private val checkedOptions = mutableListOf<BottomSheetModalOption>()
    private val switchOptions = mutableListOf<BottomSheetModalOption>()
    /**
     * Touches `viewBinding`, so it may only be called while the view exists.
     */
    val onDurationFilterEnabled: (Boolean) -> Unit = { isEnabled ->
        with(viewBinding) {
            durationOptions.isEnabled = isEnabled
            premiumText.isEnabled = isEnabled
        }
    }
    /**
     * Set this before the view is created so `setupDuration` preselects it.
     */
    var selectedDuration: TimeSpan = TimeSpan.DURATION_ALL

    /**
     * Without arguments the flag reads as false, so the default theme is used.
     */
    override fun getTheme() = if (arguments?.getBoolean(KIDS_MODE_ENABLED_KEY) == true) {
        R.style.KidsModeBottomSheetModalTheme
    } else {
        R.style.BottomSheetModalTheme
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Reports the buttons' states at dismissal, so it also runs after an action click, because
        // that handler calls `dismiss()`.
        onDismissCallback?.invoke(getCheckedOptions())
    }

    fun setOnDismissCallback(callback: (List<BottomSheetModalOption>.() -> Unit)?) {
        onDismissCallback = callback
    }

    fun setOnReadyCallback(callback: (() -> Unit)?) {
        onReadyCallback = callback
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With null arguments nothing is built, but the ready callback below still fires.
        arguments?.let { bundle ->
            val kidsModeEnabled = bundle.getBoolean(KIDS_MODE_ENABLED_KEY, false)
            setupOptions(
                bundle.getParcelableArrayList(OPTIONS_KEY),
                bundle.getParcelableArrayList(EXCLUSIVE_OPTIONS_KEY) ?: emptyList(),
                kidsModeEnabled,
            )
            setupButton(
                bundle.getInt(ACTION_BUTTON_TITLE_KEY),
                bundle.getString(ACTION_BUTTON_TYPE_KEY),
            )
            setHeaderTitle(bundle.getInt(TITLE_KEY))
            applyColorScheme(kidsModeEnabled)

            // `setupOptions` already called this, so the duration listener is set and the
            // selection applied twice when the filter is enabled.
            setupDuration()
        }
        // Runs last so the caller can touch a fully populated view.
        onReadyCallback?.invoke()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): LinearLayout {
        val binding = FSelectOptionModalBinding.inflate(inflater, container, false)
        // Must be assigned here, because `onViewCreated` and every setup method read
        // `viewBinding`.
        viewBinding = binding
        return binding.root
    }

    override fun applyColorScheme(isKidsModeEnabled: Boolean) = with(viewBinding) {
        super.applyColorScheme(isKidsModeEnabled)
        textView.applyKidsModeTextStyle(isKidsModeEnabled)
        view.applyKidsModeDividerStyle(isKidsModeEnabled)

        premiumText.setTextColor(
            ContextCompat.getColorStateList(
                requireContext(),
                if (isKidsModeEnabled) R.color.kids_mode_duration_text else R.color.duration_text,
            )
        )
        durationOptions.applyKidsModeStyle(isKidsModeEnabled)
    }

    private fun setupOptions(
        options: ArrayList<BottomSheetModalOption>?,
        exclusiveOptions: List<BottomSheetModalOption>,
        kidsModeEnabled: Boolean,
    ) {
        checkedOptions.clear()
        switchOptions.clear()
        options?.let {
            // Grouping fixes the display order: all checkboxes, then switches, then radios. For
            // example, input [RADIO a, CHECKBOX b, SWITCH c] is shown as b, c, a. Options of any
            // other type get no button.
            val checkboxes = it.filter { option -> option.type == BottomSheetModalOptionType.CHECKBOX }
            val switches = it.filter { option -> option.type == BottomSheetModalOptionType.SWITCH }
            val radios = it.filter { option -> option.type == BottomSheetModalOptionType.RADIO }

            checkedOptions.addAll(checkboxes.filter { option -> option.isChecked })
            switchOptions.addAll(switches.filter { option -> option.isChecked })

            addCheckboxOptions(checkboxes, exclusiveOptions, kidsModeEnabled)
            addSwitchOptions(switches, exclusiveOptions, kidsModeEnabled)
            addRadioOptions(radios, exclusiveOptions, kidsModeEnabled)
        }

        setupDuration()
    }

    private fun addCheckboxOptions(
        options: List<BottomSheetModalOption>,
        exclusiveOptions: List<BottomSheetModalOption>,
        isKidsModeEnabled: Boolean,
    ) {
        val buttonContainer = viewBinding.linearLayout
        setupOptionsContainer(options, exclusiveOptions, buttonContainer, R.layout.view_select_option_checkbox, isKidsModeEnabled)
    }

    private fun addSwitchOptions(
        options: List<BottomSheetModalOption>,
        exclusiveOptions: List<BottomSheetModalOption>,
        isKidsModeEnabled: Boolean,
    ) {
        val buttonContainer = viewBinding.linearLayout
        setupOptionsContainer(options, exclusiveOptions, buttonContainer, R.layout.view_select_option_switch, isKidsModeEnabled)
    }

    private fun addRadioOptions(
        options: List<BottomSheetModalOption>,
        exclusiveOptions: List<BottomSheetModalOption>,
        isKidsModeEnabled: Boolean,
    ) {
        val buttonContainer = viewBinding.linearLayout
        setupOptionsContainer(options, exclusiveOptions, buttonContainer, R.layout.view_select_option_radio, isKidsModeEnabled)
    }

    private fun setupOptionsContainer(
        options: List<BottomSheetModalOption>,
        exclusiveOptions: List<BottomSheetModalOption>,
        buttonContainer: LinearLayout,
        @LayoutRes buttonViewResId: Int,
        isKidsModeEnabled: Boolean,
    ) {
        // Inflated with `attachToRoot` false so the view can be configured before `addView` below.
        options.forEach { option ->
            (layoutInflater.inflate(buttonViewResId, buttonContainer, false) as CompoundButton).apply {
                // Registered before the click handler is set so `getCheckedOptions` and the
                // exclusive logic can find this button.
                optionButtons[option] = this
                text = getString(option.titleResId)
                applyKidsModeTextStyle(isKidsModeEnabled)
                if (isKidsModeEnabled) {
                    buttonTintList = ContextCompat.getColorStateList(context, R.color.kids_mode_option_tint)
                }
                isChecked = option.isChecked
                isEnabled = !option.isDisabled
                // Mutual exclusion comes only from `exclusiveOptions`. Example: with exclusive [A,
                // B] and B checked, checking A sets B to false and the listener gets a list
                // without B. Unchecking A leaves the others as they are. Setting `isChecked` in
                // code does not fire click handlers, so the listener runs once per click.
                setOnClickAction {
                    // Checking an exclusive option unchecks all other exclusive options
                    if (isChecked && exclusiveOptions.contains(option)) {
                        exclusiveOptions
                            .filter { exclusiveOption -> exclusiveOption != option }
                            .forEach { exclusiveOption -> optionButtons[exclusiveOption]?.isChecked = false }
                    }

                    onOptionsChangedListener?.invoke(getCheckedOptions())
                }
                buttonContainer.addView(this)
            }
        }
    }

    /**
     * Reads the live button states, not the `isChecked` values passed in, so the list reflects the
     * user's current choices.
     */
    private fun getCheckedOptions() = optionButtons
        .filter { (_, checkBox) -> checkBox.isChecked }
        .map { (option, _) -> option }

    private fun setupButton(@StringRes actionButtonTitleResId: Int, actionButtonType: String?) {
        val title = requireContext().getString(actionButtonTitleResId)
        (actionButtonType?.let { BottomSheetModalActionButtonType.valueOf(it) } ?: BottomSheetModalActionButtonType.NORMAL).let {
            // Only the chosen view gets the title, the click action and `show()`. The other two
            // keep whatever visibility the layout gives them.
            val actionButton = when (it) {
                BottomSheetModalActionButtonType.PRIMARY -> viewBinding.buttonOption.apply { setText(title) }
                BottomSheetModalActionButtonType.SECONDARY -> viewBinding.secondarySelectFormat.apply { setText(title) }
                BottomSheetModalActionButtonType.NORMAL -> viewBinding.premiumDisclaimer.apply { text = title }
            }
            actionButton.setOnClickAction {
                // The listener runs before `dismiss()`, so callers get the action callback first
                // and then the dismiss callback with the same options.
                onActionClickListener?.invoke(getCheckedOptions())
                dismiss()
            }
            actionButton.show()
        }
    }

    private fun setHeaderTitle(@StringRes titleResId: Int) {
        viewBinding.textView.text = getString(titleResId)
    }

    private fun setupDuration() {
        arguments?.let { bundle ->
            val durationEnabled = bundle.getBoolean(DURATION_FILTER_ENABLED_KEY)
            // Only ever makes the duration row visible and never hides it, so a disabled filter
            // relies on the layout's default visibility.
            if (durationEnabled) {
                viewBinding.premiumText.isVisible = true
                viewBinding.durationOptions.isVisible = true
                viewBinding.view.isVisible = true
                viewBinding.durationOptions.setOnDurationChanged { duration, isCheck ->
                    onDurationChangedListener?.invoke(duration, isCheck)
                }
                viewBinding.durationOptions.selectDuration(selectedDuration)
            }
        }
    }
}
