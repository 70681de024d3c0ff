/*
 * Shows one onboarding page. newInstance stores the title and content in the fragment's arguments,
 * and onViewCreated reads them back into the two text views of the inflated binding. Because the
 * texts are kept in arguments and not in fields, they are still there when the system recreates
 * the fragment.
 */
package com.velvaren.onboarding.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.velvaren.empikapp.util.autoCleared
import com.velvaren.onboarding.databinding.FOnboardingPageBinding

class OnboardingPageFragment : Fragment() {

    /**
     * Assigned in onCreateView and only read after that, from onViewCreated.
     */
    private var viewBinding: FOnboardingPageBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        viewBinding = FOnboardingPageBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTexts()
    }

    private fun bindTexts() {
        with(viewBinding) {
            // A missing argument gives null, which leaves the text view empty.
            tvTitle.text = arguments?.getString(EXTRA_TITLE)
            tvContent.text = arguments?.getString(EXTRA_CONTENT)
        }
    }

    companion object {

        fun newInstance(title: String, content: String) =
            OnboardingPageFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_TITLE, title)
                    putString(EXTRA_CONTENT, content)
                }
            }

        /**
         * These keys must match between the puts in newInstance and the reads in bindTexts.
         */
        private const val EXTRA_TITLE: String = "EXTRA_TITLE"
        private const val EXTRA_CONTENT: String = "EXTRA_CONTENT"
    }
}
