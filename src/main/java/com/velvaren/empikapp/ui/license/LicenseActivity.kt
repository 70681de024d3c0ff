/*
 * Shows the content string of one custom license as plain text on a full-screen view. The text
 * travels only through the launching Intent's extras, so this screen must be started through
 * createIntent.
 */
package com.velvaren.empikapp.ui.license

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velvaren.empikapp.databinding.ALicenseBinding
import com.velvaren.empikapp.ui.license.model.License

class LicenseActivity : Activity() {
    val viewBinding by lazy { ALicenseBinding.inflate(layoutInflater) }

    companion object {
        private const val LICENSE_TEXT = "LICENSE_TEXT"

        fun createIntent(context: Context, license: License.Custom): Intent {
            return Intent(context, LicenseActivity::class.java).apply {
                putExtra(LICENSE_TEXT, license.content)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding.root)

        // If the extra is missing, text is null and the view is left empty instead of failing.
        val text = intent.extras?.getString(LICENSE_TEXT)
        viewBinding.textView.text = text
    }
}
