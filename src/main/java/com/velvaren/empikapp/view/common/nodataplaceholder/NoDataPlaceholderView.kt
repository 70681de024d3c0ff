/*
 * Fills and shows a placeholder from string resources. setContent sets the texts, hides the detail
 * and button lines whose resources are null, and then shows the view. setOnPlaceholderClicked sets
 * or clears the button's action as a separate step.
 */
package com.velvaren.empikapp.view.common.nodataplaceholder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvaren.empikapp.databinding.VNoDataPlaceholderBinding
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.extension.show

/**
 * Stands in for a list that has nothing to show: a message, an optional detail and an optional
 * button.
 */
class NoDataPlaceholderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = VNoDataPlaceholderBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The layout's icon is hidden once here, and no method in this class shows it again.
        binding.iconImage.hide()
    }

    fun setContent(@StringRes messageRes: Int, @StringRes detailRes: Int? = null, @StringRes buttonRes: Int? = null) {
        binding.messageText.setText(messageRes)
        binding.detailText.setVisible(detailRes != null)
        // Visibility is set before the text, so a null detail only hides the line and leaves its
        // previous text in place.
        detailRes?.let(binding.detailText::setText)
        binding.retryButton.setVisible(buttonRes != null)
        buttonRes?.let { binding.retryButton.setText(context.getString(it)) }
        show()
    }

    /**
     * null takes the click action away from the button.
     */
    fun setOnPlaceholderClicked(onClick: (() -> Unit)?) {
        if (onClick == null) {
            binding.retryButton.setOnClickListener(null)
        } else {
            binding.retryButton.setOnClickAntiSpam { onClick() }
        }
    }
}
