/*
 * Groups four password rule rows and updates one row at a time from validation results.
 * updateValidation maps each enum value to its row and marks the row activated while its rule is
 * not yet satisfied.
 */
package com.velvaren.empikapp.view.account

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.velvaren.empikapp.databinding.VPasswordValidationViewBinding
import com.velvaren.empikapp.extension.getLayoutInflater

class PasswordValidationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: VPasswordValidationViewBinding =
        VPasswordValidationViewBinding.inflate(context.getLayoutInflater(), this, true)

    fun updateValidation(validationType: PasswordValidationType, isValidated: Boolean) {
        // Each call touches exactly one row and leaves the other rows as they were.
        when (validationType) {
            PasswordValidationType.LENGTH -> {
                // Example: LENGTH with isValidated true sets lengthRule.isActivated to false, so
                // its icon gets the v tint.
                binding.lengthRule.isActivated = !isValidated
            }

            PasswordValidationType.LOWERCASE_CHAR_REQUIRED -> {
                binding.lowercaseRule.isActivated = !isValidated
            }

            PasswordValidationType.UPPERCASE_CHAR_REQUIRED -> {
                binding.uppercaseRule.isActivated = !isValidated
            }

            PasswordValidationType.DIGIT_OR_SPECIAL_CHAR_REQUIRED -> {
                binding.digitOrSpecialRule.isActivated = !isValidated
            }
        }
    }

    enum class PasswordValidationType {
        LOWERCASE_CHAR_REQUIRED,
        UPPERCASE_CHAR_REQUIRED,
        DIGIT_OR_SPECIAL_CHAR_REQUIRED,
        LENGTH
    }
}
