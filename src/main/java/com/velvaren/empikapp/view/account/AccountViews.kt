package com.velvaren.empikapp.view.account

import android.widget.ImageView
import android.widget.TextView
import com.velvaren.empikapp.databinding.VAccountToolbarBinding
import com.velvaren.empikapp.databinding.VPasswordValidationViewBinding

/*
 * The names this package's views use for the views of their layouts. The layout has one rule row for
 * both letter cases and one for digits.
 */

internal val VAccountToolbarBinding.accountToolbarTitleView: TextView
    get() = title

internal val VAccountToolbarBinding.accountToolbarSettingsIconView: ImageView
    get() = icon

/**
 * lowercaseRule and uppercaseRule both return the same caseRule view. Whichever state is set last
 * is the one shown.
 */
internal val VPasswordValidationViewBinding.lowercaseRule: PasswordValidationItemView
    get() = caseRule

internal val VPasswordValidationViewBinding.uppercaseRule: PasswordValidationItemView
    get() = caseRule

/**
 * Maps to digitRule. No separate row exists for special characters.
 */
internal val VPasswordValidationViewBinding.digitOrSpecialRule: PasswordValidationItemView
    get() = digitRule
