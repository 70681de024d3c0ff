/*
 * Lists the report types offered in the dropdown, each with a text resource and a cached label
 * that toString returns once prepareDisplayValue has set it. Enum constants are single instances,
 * so that label stays set for the whole process.
 */
package com.velvaren.empikapp.ui.reportproduct.model

import android.content.Context
import androidx.annotation.StringRes
import com.velvaren.empikapp.R

enum class ReportErrorOption(
    @StringRes val text: Int,
    var displayValue: String? = null
) {
    INFO(text = R.string.i8), ERROR(text = R.string.h8), VIOLATION(R.string.k8);

    override fun toString(): String {
        return displayValue ?: super.toString()
    }

    /**
     * INFO shows its own text; every other type is wrapped in a shared format string.
     */
    fun prepareDisplayValue(context: Context): String {
        return if (this == INFO) {
            context.getString(text)
        } else {
            context.getString(R.string.j8, context.getString(text))
        }.also {
            displayValue = it
        }
    }

    fun prepareReportTypeName(context: Context): String {
        return context.getString(text)
    }
}
