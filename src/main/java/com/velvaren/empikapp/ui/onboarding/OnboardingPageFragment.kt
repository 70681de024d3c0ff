/*
 * Shows one onboarding page with a title and a body text. The texts are passed in through the
 * fragment arguments set by newInstance and are bound once the view exists.
 */
package com.velvaren.empikapp.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.velvaren.empikapp.databinding.FOnboardingPageBinding
import com.velvaren.empikapp.util.viewBindingOf

class OnboardingPageFragment : Fragment() {

    /**
     * Assigned in onCreateView, so it must not be read before that point.
     */
    private var viewBinding by viewBindingOf<FOnboardingPageBinding>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = with(FOnboardingPageBinding.inflate(inflater, container, false)) {
        viewBinding = this
        return@with root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindText()
    }

    /**
     * A missing argument leaves the text view set to null.
     */
    private fun bindText() = with(viewBinding) {
        headerTextView.text = arguments?.getString(EXTRA_TITLE)
        contentTextView.text = arguments?.getString(EXTRA_CONTENT)
    }

    companion object {
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_CONTENT = "EXTRA_CONTENT"

        /**
         * Passes the texts through the arguments Bundle rather than constructor parameters, so the
         * framework can restore them when it recreates the fragment.
         */
        fun newInstance(title: String, content: String): OnboardingPageFragment {
            val fragment = OnboardingPageFragment()
            val args = Bundle().apply {
                putString(EXTRA_TITLE, title)
                putString(EXTRA_CONTENT, content)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
