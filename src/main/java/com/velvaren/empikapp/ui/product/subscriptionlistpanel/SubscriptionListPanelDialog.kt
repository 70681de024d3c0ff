/*
 * Bottom sheet built in code with a title, a header, an info line, the subscription list and a
 * default button. The header stays hidden until the presenter names current subscriptions.
 * Arguments come from newInstance. Once the view exists, the presenter is attached and given the
 * list, media format and availability, and it answers through the view methods. A list tap sends
 * the product id and the tapped definition id to the presenter; the default button sends only the
 * product id. A Koin scope tied to this fragment supplies the presenter and is closed in
 * onDestroy.
 */
package com.velvaren.empikapp.ui.product.subscriptionlistpanel

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velvaren.empikapp.R
import com.velvaren.empikapp.model.product.SubscriptionAvailabilityModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope

/**
 * Panel listing the subscriptions a product can be read or heard in; choosing one opens that
 * subscription's page.
 */
class SubscriptionListPanelDialog : BottomSheetDialogFragment(), KoinScopeComponent, SubscriptionListPanelDialogView {

    /**
     * Created lazily on first use, which the lazy presenter lookup triggers at attachView.
     */
    override val scope: Scope by lazy { createScope(this) }

    private val presenter: SubscriptionListPanelPresenter by inject()

    /**
     * Read from the arguments on every use; a missing id becomes an empty string.
     */
    private val productId: String get() = requireArguments().getString(ARG_PRODUCT_ID).orEmpty()

    private lateinit var titleText: TextView
    private lateinit var headerText: TextView
    private lateinit var infoText: TextView
    private lateinit var adapter: SubscriptionListPanelAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        adapter = SubscriptionListPanelAdapter(inflater).apply {
            // The listener reads the presenter and the id only when a row is tapped, not at
            // creation.
            itemClickListener = { definitionId -> presenter.onSubscriptionClicked(productId, definitionId) }
        }
        titleText = TextView(context).apply { setText(R.string.subscription_panel_title) }
        // Hidden until showHeader makes it visible.
        headerText = TextView(context).apply { visibility = View.GONE }
        infoText = TextView(context)
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // The qualified this is needed because a bare adapter inside apply would be the
            // RecyclerView's own property.
            adapter = this@SubscriptionListPanelDialog.adapter
        }
        val defaultButton = Button(context).apply {
            setText(R.string.subscription_panel_default)
            setOnClickListener { presenter.onSubscriptionDefaultSelected(productId) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // This order is the on-screen order, top to bottom.
            listOf(titleText, headerText, infoText, list, defaultButton).forEach(::addView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before the options are handed over, so the presenter's callbacks find a view.
        presenter.attachView(this)
        val args = requireArguments()
        // A missing list becomes empty; format and availability may be null.
        @Suppress("DEPRECATION")
        presenter.showSubscriptionOptions(
            args.getParcelableArrayList<SubscriptionAvailabilityModel>(ARG_SUBSCRIPTIONS).orEmpty(),
            args.getString(ARG_MEDIA_FORMAT),
            args.getString(ARG_AVAILABILITY)
        )
    }

    override fun onDestroyView() {
        // The presenter is released with the view, while the scope lasts until onDestroy.
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        scope.close()
        super.onDestroy()
    }

    /**
     * Allows dismissal even after the fragment's state has been saved.
     */
    override fun closeDialog() = dismissAllowingStateLoss()

    override fun openHomePage(url: String, authToken: String?) {
        // Opens the URL in whatever app handles ACTION_VIEW.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun showError() {
        infoText.setText(R.string.default_error_message)
    }

    override fun showSubscriptions(subscriptions: List<SubscriptionAvailabilityModel>) = adapter.setItems(subscriptions)

    /**
     * Names are joined with the default ", " separator into one header.
     */
    override fun showMultipleSubscriptionsHeader(names: List<String>) = showHeader(names.joinToString())

    override fun showSingleSubscriptionHeader(name: String) = showHeader(name)

    private fun showHeader(names: String) {
        // The names fill the string resource's format argument.
        headerText.text = getString(R.string.subscription_panel_current, names)
        headerText.visibility = View.VISIBLE
    }

    override fun applyTitleStyle() {
        // Hides the header again.
        headerText.visibility = View.GONE
    }

    override fun showAudiobookAvailabilityInfo(hasNoSubscription: Boolean) {
        infoText.setText(R.string.subscription_panel_audiobook_info)
    }

    override fun showEbookAvailabilityInfo(hasNoSubscription: Boolean) {
        infoText.setText(R.string.subscription_panel_ebook_info)
    }

    companion object {
        const val TAG = "SUBSCRIPTION_LIST_PANEL"
        private const val ARG_PRODUCT_ID = "ARG_PRODUCT_ID"
        private const val ARG_SUBSCRIPTIONS = "ARG_SUBSCRIPTIONS"
        private const val ARG_MEDIA_FORMAT = "ARG_MEDIA_FORMAT"
        private const val ARG_AVAILABILITY = "ARG_AVAILABILITY"

        fun newInstance(
            productId: String,
            subscriptions: List<SubscriptionAvailabilityModel>,
            mediaFormat: String?,
            availability: String?
        ) = SubscriptionListPanelDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_PRODUCT_ID, productId)
                // Copied into an ArrayList, the type putParcelableArrayList takes.
                putParcelableArrayList(ARG_SUBSCRIPTIONS, ArrayList(subscriptions))
                putString(ARG_MEDIA_FORMAT, mediaFormat)
                putString(ARG_AVAILABILITY, availability)
            }
        }
    }
}
