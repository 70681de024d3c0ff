/*
 * Shows the progress layout in a full-screen DialogFragment with no title bar, themed by
 * ProgressDialogTheme. onCreate sets the style, onCreateDialog stretches the window to both screen
 * dimensions, and onCreateView inflates the layout and stores its binding in a lifecycle-bound
 * property.
 */
package com.velvaren.norlenex.design.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.DialogFragment
import com.velvaren.empikapp.util.lifecycleViewBinding
import com.velvaren.norlenex.design.R
import com.velvaren.norlenex.design.databinding.VProgressDialogBinding

class ProgressDialog : DialogFragment() {

    private var viewBinding: VProgressDialogBinding by lifecycleViewBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle only takes effect before the dialog is built, so it must run here rather than
        // after onCreateDialog.
        setStyle(STYLE_NO_TITLE, R.style.ProgressDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            it.window?.attributes?.apply { width = MATCH_PARENT }?.apply { height = MATCH_PARENT }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment attaches the returned root itself.
        val binding = VProgressDialogBinding.inflate(layoutInflater, container, false)
        viewBinding = binding

        return binding.root
    }
}
