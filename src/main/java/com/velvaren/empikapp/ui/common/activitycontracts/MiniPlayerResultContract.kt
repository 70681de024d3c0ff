/*
 * Launches a ready-made Intent and reads back a LandingPageProductModel only when the screen
 * finishes with result code 101.
 */
package com.velvaren.empikapp.ui.common.activitycontracts

import android.content.Context
import android.content.Intent
import com.velvaren.empikapp.ui.common.ActivityResult
import com.velvaren.empikapp.ui.common.EmbeddedActivityResultContract
import com.velvaren.empikapp.ui.landingpage.model.LandingPageProductModel

class MiniPlayerResultContract : EmbeddedActivityResultContract<Intent, LandingPageProductModel>() {

    /**
     * The caller builds the whole intent, so it is launched unchanged.
     */
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult<LandingPageProductModel>? {
        var activityResult: ActivityResult<LandingPageProductModel>? = null
        // Any other result code yields no result
        if (resultCode == 101) {
            // A missing intent or extra leaves null inside the wrapper rather than a null result.
            activityResult = ActivityResult(intent?.getParcelableExtra<LandingPageProductModel>("EXTRA_LANDING_PAGE_PRODUCT_MODEL")) as ActivityResult<LandingPageProductModel>
        }
        return activityResult
    }

    companion object
}
