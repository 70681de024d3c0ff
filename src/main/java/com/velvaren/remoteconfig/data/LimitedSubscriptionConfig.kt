/*
 * Holds limited-subscription texts in an immutable data class; Gson maps each JSON key onto its
 * property through @SerializedName, so renaming a property is safe but changing a key is not.
 */
package com.velvaren.remoteconfig.data

import com.google.gson.annotations.SerializedName

/**
 * All six properties are non-null String, yet Gson fills them reflectively, so a missing key can
 * still leave one null at runtime.
 */
data class LimitedSubscriptionConfig(
    @SerializedName("limit_add_to_library_credit_info")
    val limitAddToLibraryCreditsInfo: String,
    @SerializedName("limit_add_to_library_rules")
    val limitAddToLibraryRules: String,
    @SerializedName("limit_library_bottom_sheet_rules")
    val limitLibraryBottomSheetRules: String,
    @SerializedName("limit_regain_dialog_rules")
    val limitLibraryDialogRules: String,
    @SerializedName("limit_details_rules")
    val limitDetailsRules: String,
    @SerializedName("consumption_exceeded_error_message")
    val consumptionExceededErrorMessage: String,
)
