/*
 * Lists the report kinds the report-error screen offers, each tied to a string resource.
 * prepareDisplayValue builds the label and stores it on the constant, and toString returns that
 * label, or the enum name until it has been prepared.
 */
package com.velvaren.empikapp.ui.reporterror.model

import android.content.Context
import androidx.annotation.StringRes
import com.velvaren.empikapp.R

enum class ReportErrorOption(@StringRes val text: Int, var displayValue: String? = null) {
    INFO(R.string.R7),
    ERROR(R.string.Q7),
    VIOLATION(R.string.T7);

    fun prepareDisplayValue(context: Context): String {
        // INFO shows its own text as is. ERROR and VIOLATION place their text into the S7 format
        // string.
        val prepared = if (this == INFO) context.getString(text)
        else {
            val report = context.getString(text)
            context.getString(R.string.S7, report)
        }
        // The value is stored on the enum constant itself, so every user of that constant sees the
        // latest prepared label.
        displayValue = prepared
        return prepared
    }

    fun prepareReportTypeName(context: Context): String {
        return context.getString(text)
    }

    override fun toString(): String {
        return displayValue ?: super.toString()
    }
}
