/*
 * Hosts the license list screen in the app's MVI pattern. Row taps become
 * LicenseIntent.OnItemClick intents sent to LicenseListViewModel. States from the view model are
 * drawn by renderState, and its one-off effects are turned into navigation by handleViewEffect.
 * The view model is resolved through Koin, with a scope created lazily for this activity. The
 * adapter that renderState fills is created in initViews during onCreate.
 */
package com.velvaren.empikapp.ui.license

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.velvaren.empikapp.databinding.ALicenseListBinding
import com.velvaren.empikapp.mvi.ui.BaseMVIActivity
import com.velvaren.empikapp.ui.license.model.LicenseIntent
import com.velvaren.empikapp.ui.license.model.LicenseViewEffect
import com.velvaren.empikapp.ui.license.model.LicenseViewState
import com.velvaren.empikapp.view.common.DividerDecorationItem
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class LicenseListActivity : BaseMVIActivity<LicenseViewState, LicenseViewEffect, LicenseIntent, LicenseListViewModel>(),
    KoinScopeComponent {
    override val scope: Scope by lazy { createScope(this) }
    override val viewModel: LicenseListViewModel by viewModel()
    private val viewBinding by lazy { ALicenseListBinding.inflate(layoutInflater) }
    override val licenseListView: View get() = viewBinding.licenseList

    private lateinit var licenseAdapter: LicenseAdapter

    companion object {
        fun createIntent(context: Context) = Intent(context, LicenseListActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding.root)
        observeViewModel()
        initViews()
    }

    private fun initViews() {
        licenseAdapter = LicenseAdapter(onClick = { dispatchIntent(LicenseIntent.OnItemClick(it)) })
        viewBinding.licenseList.adapter = licenseAdapter
        viewBinding.licenseList.addItemDecoration(DividerDecorationItem(context = this))
    }

    override fun handleViewEffect(viewEffect: LicenseViewEffect) {
        when (viewEffect) {
            is LicenseViewEffect.GoToCustomLicense -> startActivity(LicenseActivity.createIntent(this, viewEffect.license))
            // Generated licenses are listed by the Play Services OSS licenses screen, not by this
            // app's own LicenseActivity.
            LicenseViewEffect.GoToGeneratedLicenses -> startActivity(Intent(this, OssLicensesMenuActivity::class.java))
        }
    }

    override fun renderState(viewState: LicenseViewState) {
        // submitList gives the list to ListAdapter, which updates rows from a diff computed with
        // DiffItem instead of rebinding every row.
        licenseAdapter.submitList(viewState.licences)
    }
}
