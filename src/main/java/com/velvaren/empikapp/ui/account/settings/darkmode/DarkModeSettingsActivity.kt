/*
 * Settings screen where the user picks a light, dark or system theme with three radio buttons. The
 * presenter comes from a Koin scope tied to this activity, so each screen instance gets its own
 * presenter and drops it in onDestroy. Choices flow from the radio listener through the presenter
 * to the provider. Stored modes flow back the other way to select a button.
 */
package com.velvaren.empikapp.ui.account.settings.darkmode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RadioGroup
import com.velvaren.empikapp.databinding.ADarkModeBinding
import com.velvaren.empikapp.ui.common.BaseActivity
import com.velvaren.empikapp.util.darkmode.DarkMode
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class DarkModeSettingsActivity() : BaseActivity(), DarkModePresenterView, KoinScopeComponent {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, DarkModeSettingsActivity::class.java)
        }
    }

    /**
     * The scope is created lazily on first use, and the presenter injection below triggers that
     * use.
     */
    override val scope: Scope by lazy { createScope(this) }
    private val presenter: DarkModePresenter by scope.inject()
    private val binding: ADarkModeBinding by lazy { ADarkModeBinding.inflate(layoutInflater) }

    private fun handleOptionChecked(group: RadioGroup, checkedId: Int) {
        // This mapping must mirror the one in selectDarkMode: first is Dark, second is Light,
        // third is System. Any other id throws, including the -1 that RadioGroup reports when its
        // selection is cleared.
        val darkMode = when (checkedId) {
            binding.secondRadio.id -> DarkMode.Light
            binding.firstRadio.id -> DarkMode.Dark
            binding.thirdRadio.id -> DarkMode.System
            else -> throw IllegalStateException("illegal option provided")
        }
        presenter.setDarkMode(darkMode)
    }

    private fun setupViews() {
        binding.toolbar.setOnBackIconViewClicked {
            onBackPressed()
        }
    }

    private fun setupRadioListener() {
        binding.radioGroup.setOnCheckedChangeListener(::handleOptionChecked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        attachPresenter(presenter, this)
        setupViews()
        // The listener is attached before showCurrentMode, so the check() in selectDarkMode can
        // fire it. That can write the current mode straight back through setDarkMode.
        setupRadioListener()
        presenter.showCurrentMode()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing the scope releases the scoped presenter, and the next activity instance gets a
        // new one.
        closeScope()
    }

    override fun selectDarkMode(darkMode: DarkMode) {
        // The when has to list every DarkMode value, so adding a value fails to compile until a
        // button is mapped here and in handleOptionChecked.
        binding.radioGroup.check(when (darkMode) {
            DarkMode.Light -> binding.secondRadio.id
            DarkMode.Dark -> binding.firstRadio.id
            DarkMode.System -> binding.thirdRadio.id
        })
    }
}
