/*
 * Connects the year summary feature to the host app by opening product details and reporting
 * whether a user is logged in.
 */
package com.velvaren.empikapp.ui.yearsummary

import android.content.Context
import android.content.Intent
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import com.velvaren.norlenex.yearsummary.util.IYearSummaryConnector
import com.velvaren.storyly.IStorylyInteractor

class YearSummaryConnector(
    private val context: Context,
    private val userSession: UserSession,
    private val storylyInteractor: IStorylyInteractor,
) :
    IYearSummaryConnector {

    override fun openProductDetails(productId: String) {
        val intent = ProductDetailsActivity.getIntent(context, productId, "HOME")
        // Starting an activity from a non-Activity context needs NEW_TASK; assigning flags also
        // replaces any flags getIntent had set.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    override fun isLoggedIn(): Boolean {
        // Reads the global LoginState, not the injected userSession.
        return LoginState.isLoggedIn()
    }
}
