/*
 * Parses a finished activity's result into quote data; the launch Intent passes through unchanged,
 * and unrecognised result codes yield null.
 */
package com.melsavia.empikebookreader.reader.contracts

import android.content.Context
import android.content.Intent
import com.velvaren.empikapp.ui.common.ActivityResult
import com.velvaren.empikapp.ui.common.EmbeddedActivityResultContract

class QuotesResultContract : EmbeddedActivityResultContract<Intent, QuotesResultData>() {
    override fun createIntent(
        context: Context,
        input: Intent
    ): Intent = input

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): ActivityResult<QuotesResultData>? {
        return when (resultCode) {
            // Code 258 means removals; a missing intent or extra gives an empty list, never null.
            258 -> {
                ActivityResult(
                    QuotesResultData.Removed(
                        intent?.getStringArrayListExtra("REMOVED_QUOTES_IDS") ?: arrayListOf()
                    )
                )
            }
            // Code 443 means navigation; the quote id is null when the intent or its extra is
            // absent.
            443 -> {
                ActivityResult(
                    QuotesResultData.NavigateTo(
                        intent?.getStringExtra("QUOTE_TO_NAVIGATE_ID")
                    )
                )
            }
            else -> null
        }
    }
}
