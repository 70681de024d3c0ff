/*
 * Shows the devices registered to a subscription that has reached its device limit, and lets the
 * user pick devices to unregister. The caller builds the intent with createIntent, and onCreate
 * reads that parcel back and passes it to the presenter. The presenter then calls the view methods
 * below to fill the lists, counters, progress bar and snackbars. After a successful removal the
 * screen finishes with RESULT_OK and an optional message. The lazily created Koin scope supplies
 * the presenter and is closed in onDestroy.
 */
package com.velvaren.empikapp.ui.deviceslimit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.ADevicesBinding
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.setResultWithDataAndFinish
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.model.deviceslimit.SubscriptionLimitedDevices
import com.velvaren.empikapp.net.dto.deviceslimit.Device
import com.velvaren.empikapp.ui.deviceslimit.adapter.SubscribedDevicesAdapter
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.design.views.utils.setKidsModeBackground
import com.velvaren.norlenex.design.views.utils.setKidsModeProgressStyle
import com.velvaren.norlenex.design.views.utils.setKidsModeTextStyle
import com.velvaren.norlenex.kidsmode.ui.utils.BaseKidsModeActivity
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class SubscribedDevicesActivity : BaseKidsModeActivity(), SubscribedDevicesPresenterView, KoinScopeComponent {

    companion object {

        /**
         * The extra key must match the one read in onCreate. A null devices value comes back as
         * null there, and that makes the presenter go back at once.
         */
        fun createIntent(context: Context, devices: SubscriptionLimitedDevices?) =
            Intent(context, SubscribedDevicesActivity::class.java)
                .putExtra("SUBSCRIPTION_LIMITED_DEVICES_EXTRA", devices)
    }

    /**
     * Created on first access, which happens in the presenterLazy initialiser during construction,
     * and closed in onDestroy.
     */
    override val scope: Scope by lazy { createScope(this) }

    /**
     * inject returns a Lazy, so the presenter is resolved from the scope only when attachPresenter
     * first reads it in onCreate.
     */
    private val presenterLazy: Lazy<SubscribedDevicesPresenter> = scope.inject()
    private val presenter get() = presenterLazy.value

    /**
     * Inflation waits until onCreate reads binding.root, when layoutInflater can be used.
     */
    private val bindingLazy = lazy { ADevicesBinding.inflate(layoutInflater) }
    private val binding get() = bindingLazy.value

    /**
     * adapter backs the main list and readersAdapter backs the reader list. Both are created in
     * setupRecyclerViews and receive the presenter as their selection listener.
     */
    private lateinit var adapter: SubscribedDevicesAdapter
    private lateinit var readersAdapter: SubscribedDevicesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        attachPresenter(presenter, this)

        // This must run before loadDevices, because the presenter calls showDevices synchronously
        // and that touches both lateinit adapters.
        setupRecyclerViews()

        // Only the main list's selection is sent, and its item count becomes the count the
        // presenter uses for the counter after removal.
        binding.devicesRemoveButton.setOnClickAntiSpam {
            presenter.removeSelectedDevices(adapter.getSelectedDevices(), adapter.itemCount)
        }

        binding.devicesLimitToolbar.setOnBackIconViewClicked { onBackPressed() }

        // A missing extra reaches the presenter as null, which finishes the screen through goBack.
        presenter.loadDevices(
            intent.getParcelableExtra("SUBSCRIPTION_LIMITED_DEVICES_EXTRA")
        )
    }

    private fun setupRecyclerViews() {
        adapter = SubscribedDevicesAdapter(this, presenter)
        with(binding.devicesRecyclerView) {
            layoutManager = LinearLayoutManager(this@SubscribedDevicesActivity)
            // Inside with, a bare adapter would mean RecyclerView.adapter, so the activity field
            // needs the qualified this.
            adapter = this@SubscribedDevicesActivity.adapter
        }

        readersAdapter = SubscribedDevicesAdapter(this, presenter)
        with(binding.readerDevicesRecyclerView) {
            layoutManager = LinearLayoutManager(this@SubscribedDevicesActivity)
            adapter = this@SubscribedDevicesActivity.readersAdapter
        }
    }

    override fun removeDevices(devicesToBeRemoved: List<Device>) {
        adapter.removeDevices(devicesToBeRemoved)
    }

    override fun setRemoveButtonEnabled(enabled: Boolean) {
        binding.devicesRemoveButton.isEnabled = enabled
    }

    /**
     * Styles are only applied. Passing false leaves the current styling unchanged.
     */
    fun setKidsModeEnabled(enabled: Boolean) {
        with(binding) {
            if (enabled) {
                devicesLimitToolbar.setKidsModeStyle()
                devicesLimitNumberTextView.setKidsModeTextStyle()
                devicesLimitTextView.setKidsModeTextStyle()
                progressBar.setKidsModeProgressStyle()
                root.setKidsModeBackground()
            }
        }
    }

    /**
     * readers is null in simple mode, which leaves the title and reader views as they are. A
     * non-null list switches the title to the phones wording and reveals the reader list, its
     * counter and its title.
     */
    override fun showDevices(devices: List<Device>, readers: List<Device>?) {
        adapter.replaceDevices(devices)
        readers?.let {
            with(binding) {
                devicesLimitTextView.text = getString(R.string.devices_limit_phones)
                readerDevicesLimitNumberTextView.isVisible = true
                readerDevicesRecyclerView.isVisible = true
                readerDevicesLimitTextView.isVisible = true
            }
            readersAdapter.replaceDevices(it)
        }
    }

    /**
     * The string resource is formatted with count first and limit second, e.g. count 2 and limit
     * 3.
     */
    override fun showDeviceCount(count: Int, limit: Int) {
        binding.devicesLimitNumberTextView.text = getString(R.string.devices_limit_count).format(count, limit)
    }

    override fun showReaderDeviceCount(count: Int, limit: Int) {
        binding.readerDevicesLimitNumberTextView.text = getString(R.string.devices_limit_count).format(count, limit)
    }

    override fun showNoInternet() {
        SnackbarHelper.showNoInternetSnackbar(binding.devicesRecyclerView)
    }

    override fun showNoServerConnection() {
        super.showNoServerConnectionSnackbar(binding.devicesRecyclerView)
    }

    override fun showErrorSnackbar(message: String) {
        showSnackbarMessage(binding.devicesRecyclerView, message)
    }

    override fun showProgress() {
        binding.progressBar.show()
    }

    override fun hideProgress() {
        binding.progressBar.hide()
    }

    override fun goBack() = finish()

    /**
     * The message extra is added only when it is non-null, and the result is RESULT_OK either way.
     */
    override fun finishWithMessage(message: String?) {
        val result = Intent().apply {
            message?.let { putExtra("EXTRA_DEVICE_REMOVED_MESSAGE", it) }
        }
        setResultWithDataAndFinish(Activity.RESULT_OK, result)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing after super.onDestroy releases the scope, including the presenter it created.
        closeScope()
    }

}

/**
 * These give the layout's generic view ids the names used above, and they are visible only in this
 * file.
 */
private val ADevicesBinding.devicesLimitToolbar get() = toolbar
private val ADevicesBinding.devicesRemoveButton get() = button
private val ADevicesBinding.progressBar get() = progress
private val ADevicesBinding.devicesLimitTextView get() = titleText
private val ADevicesBinding.devicesLimitNumberTextView get() = firstText
private val ADevicesBinding.devicesRecyclerView get() = firstList
private val ADevicesBinding.readerDevicesLimitTextView get() = emptyText
private val ADevicesBinding.readerDevicesLimitNumberTextView get() = secondText
private val ADevicesBinding.readerDevicesRecyclerView get() = list
