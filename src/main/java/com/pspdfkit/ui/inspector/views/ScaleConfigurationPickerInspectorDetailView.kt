package com.pspdfkit.ui.inspector.views

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.pspdfkit.annotations.measurements.MeasurementPrecision
import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration
import com.pspdfkit.annotations.measurements.MeasurementValueConfigurationEditor
import com.pspdfkit.annotations.measurements.Scale
import com.pspdfkit.internal.PickerViewFactory
import com.pspdfkit.internal.ui.dialog.utils.DialogContentWrapper
import com.pspdfkit.internal.ui.dialog.utils.WrappedDialogContent
import com.pspdfkit.ui.inspector.InspectorViewStateHelper
import com.pspdfkit.ui.inspector.InspectorViewsContainer
import com.pspdfkit.ui.inspector.PropertyInspector
import com.pspdfkit.ui.inspector.PropertyInspectorController
import com.pspdfkit.ui.inspector.PropertyInspectorTitleButtonListener
import com.pspdfkit.ui.inspector.PropertyInspectorView
import com.pspdfkit.ui.inspector.PropertyInspectorViewTitleStyleProvider
import java.util.Objects

/**
 * Inspector detail view for picking a [MeasurementValueConfiguration], used both for adding a new
 * configuration and for modifying an existing one.
 */
internal class ScaleConfigurationPickerInspectorDetailView private constructor(
    context: Context,
    /**
     * The measurement value configuration that was passed in to initialize the view with (null if a new configuration is being added).
     */
    private val originalConfiguration: MeasurementValueConfiguration?,
    /**
     * Factory to get the picker views from.
     */
    private val pickerViewFactory: PickerViewFactory,
    /**
     * The anchor view to keep track of throughout the lifecycle of the inspector view.
     */
    private val anchorView: View?,
    /**
     * The title of the anchor view.
     */
    private val anchorTitle: String,
    /**
     * The result listener for the measurement value configuration picking.
     */
    private val pickerListener: MeasurementValueConfigurationPickerListener,
) : InspectorViewsContainer(context),
	PropertyInspectorView,
	PropertyInspectorTitleButtonListener,
	PropertyInspectorViewTitleStyleProvider {

	/**
	 * The parent property inspector controller.
	 */
	private var controller: PropertyInspectorController? = null

	/**
	 * Keeps track of the current measurement value configuration result to pass on.
	 */
	private var currentConfiguration: MeasurementValueConfiguration? =
		originalConfiguration ?: MeasurementValueConfiguration.defaultConfiguration()

	/**
	 * Flag that initially is false and switches to true when some result was already notified.
	 * This is so that we can prevent future clicks from sending further results.
	 */
	private var resultDelivered = false

	/**
	 * Registered measurement value configuration editor listener.
	 */
	private var editorListener: MeasurementValueConfigurationEditor.ChangeListener? = null

	/**
	 * Factory methods for creating the view for a new or for an existing measurement value configuration.
	 */
	companion object {
		fun createForNewConfiguration(
			context: Context,
			pickerViewFactory: PickerViewFactory,
			anchorView: View?,
			anchorTitle: String,
			pickerListener: MeasurementValueConfigurationPickerListener,
		): ScaleConfigurationPickerInspectorDetailView {
			// A null original configuration marks add mode. Editing starts from the default
			// configuration.
			return ScaleConfigurationPickerInspectorDetailView(context, null, pickerViewFactory, anchorView, anchorTitle, pickerListener)
		}

		fun createForConfiguration(
			context: Context,
			configuration: MeasurementValueConfiguration,
			pickerViewFactory: PickerViewFactory,
			anchorView: View,
			anchorTitle: String,
			pickerListener: MeasurementValueConfigurationPickerListener,
		): ScaleConfigurationPickerInspectorDetailView {
			return ScaleConfigurationPickerInspectorDetailView(context, configuration, pickerViewFactory, anchorView, anchorTitle, pickerListener)
		}
	}

	override fun applyTitleStyle(dialogContent: DialogContentWrapper.DialogContent): DialogContentWrapper.DialogContent {
		return WrappedDialogContent(dialogContent)
	}

	override fun bindController(controller: PropertyInspectorController) {
		this.controller = controller
		// Fails fast if the controller is not a PropertyInspector, because the container needs it
		// as parent inspector.
		setParentInspector(Objects.requireNonNull(controller as? PropertyInspector, "parentInspector"))

		// Init child views - but only once, when inspector sets the controller for the first
		// time.
		if (childCount == 0) {
			addChildViews()
		}
	}

	override fun unbindController() {
		controller = null
	}

	override fun getView(): View = this@ScaleConfigurationPickerInspectorDetailView

	override fun shouldShowLeftButton(): Boolean {
		// Passing false makes a deferred editor result call the controller's left button path.
		// Returning true keeps this view open until that result arrives.
		if (!resolveChange(false)) {
			return true
		}

		// Remove the listener as well, as we don't want any more notifications coming.
		removeEditorListener()

		// Runs only once a result exists. currentConfiguration may have been replaced by the
		// configuration the editor handed back.
		pickerListener.onMeasurementValueConfigurationPicked(currentConfiguration)
		return false
	}

	override fun shouldShowRightButton(): Boolean {
		// Delivers the result first; if the editor is still waiting on an asynchronous result, the
		// anchor view is shown anyway, and the later callback reaches the controller through
		// notifyResult.
		shouldShowLeftButton()

		if (anchorView != null && controller != null) {
			controller!!.showInspectorView(anchorView, anchorTitle, true)
			return true
		}
		return false
	}

	override fun getPropertyInspectorMaxHeight(): Int {
		// Max, min and suggested heights all equal the measured height, so the inspector sizes
		// exactly to the content.
		return measuredHeight
	}

	override fun getPropertyInspectorMinHeight(): Int {
		return measuredHeight
	}

	override fun getSuggestedHeight(): Int {
		return measuredHeight
	}

	//region View state

	override fun onHidden() {
		InspectorViewStateHelper.onHidden(this)
	}

	override fun onShown() {
		InspectorViewStateHelper.onShown(this)
	}

	override fun isViewStateRestorationEnabled(): Boolean {
		return InspectorViewStateHelper.isViewStateRestorationEnabled(this)
	}

	//endregion

	private fun resolveChange(positive: Boolean): Boolean {
		return applyChange(positive)
	}

	private fun setCurrentConfiguration(configuration: MeasurementValueConfiguration?) {
		currentConfiguration = configuration
	}

	/**
	 * Applies the appropriate change operation based on whether the original configuration is null or not.
	 *
	 * @param positive Flag indicating if the positive button was pressed.
	 * @return True if the configuration change was immediately applied or there was already
	 * a result delivered before. False if waiting for an external result.
	 */
	private fun applyChange(positive: Boolean): Boolean {
		// Once a result has been delivered, the editor is never asked again, so repeated button
		// clicks return true without adding or modifying a second time.
		if (!resultDelivered) {
			resultDelivered = if (isNewConfiguration()) {
				addConfiguration(positive, currentConfiguration)
			} else {
				modifyConfiguration(positive, originalConfiguration, currentConfiguration)
			}
		}
		return resultDelivered
	}

	private fun addChildViews() {
		for (inspectorView in createChildViews()) {
			addInspectorView(inspectorView)
		}
	}

	//region Picker view creation

	private fun createChildViews(): List<PropertyInspectorView> {
		// Non-null here because it starts from the original or the default configuration, and
		// child views are only built from bindController before any editor callback can replace
		// it.
		val localConfiguration = currentConfiguration!!
		// Each callback captures this snapshot only as a fallback. The edit itself builds on
		// currentConfiguration, so name, scale and precision changes accumulate instead of
		// overwriting each other.
		val nameView = pickerViewFactory.createScaleNameView(localConfiguration.scaleName) { newName: String ->
			onNameChanged(
				localConfiguration,
				newName,
			)
		}
		val precisionView = pickerViewFactory.createPrecisionPickerView(
			localConfiguration.precision,
			localConfiguration.scale.targetUnit,
		) { newPrecision: MeasurementPrecision ->
			onPrecisionChanged(
				localConfiguration,
				newPrecision,
			)
		}
		// Built after precisionView so that a scale change can retarget the precision picker's
		// unit.
		val scaleView = pickerViewFactory.createScalePickerView(localConfiguration.scale) { newScale: Scale ->
			onScaleChanged(localConfiguration, precisionView, newScale)
		}
		// Display order is name, then scale, then precision, independent of creation order.
		val childViews: MutableList<PropertyInspectorView> = ArrayList()
		childViews.add(nameView)
		childViews.add(scaleView)
		childViews.add(precisionView)
		return childViews
	}

	private fun isNewConfiguration(): Boolean {
		return originalConfiguration == null
	}

	//endregion

	//region Configuration changes

	/**
	 * Adds a configuration via the factory's editor object.
	 *
	 * @param positive      Flag indicating if the positive button was pressed.
	 * @param configuration The configuration to add.
	 * @return True if the configuration was immediately added. False if waiting for an external result.
	 */
	private fun addConfiguration(positive: Boolean, configuration: MeasurementValueConfiguration?): Boolean {
		// A null editor ends in true, so the picked configuration is reported as-is. An editor's
		// return value decides whether its callback is awaited (false) or the result is immediate
		// (true).
		return pickerViewFactory.getMeasurementValueConfigurationEditor()?.add(context, configuration) { onConfigurationAdded(positive, it) }
			?: // No editor supports adding presets, notify right away.
			true
	}

	/**
	 * Modifies a configuration via the factory's editor object if one is available.
	 *
	 * @param positive             Flag indicating if the positive button was pressed.
	 * @param initialConfiguration The initial configuration to modify.
	 * @param newConfiguration     The modified configuration.
	 * @return True if the configuration was modified immediately. False if waiting for an external result.
	 */
	private fun modifyConfiguration(
		positive: Boolean,
		initialConfiguration: MeasurementValueConfiguration?,
		newConfiguration: MeasurementValueConfiguration?,
	): Boolean {
		// Same contract as addConfiguration. The original configuration is passed so the editor
		// can tell which entry is being replaced.
		return pickerViewFactory.getMeasurementValueConfigurationEditor()?.modify(
			context,
			initialConfiguration,
			newConfiguration,
		) { onConfigurationModified(positive, it) } ?: // No editor available, notify right away
			true
	}

	private fun notifyResult(positive: Boolean) {
		// Set before calling back into the controller, so the re-entrant
		// shouldShowLeftButton/RightButton call passes the resultDelivered check and does not
		// start another add or modify.
		resultDelivered = true
		controller?.let {
			if (positive) {
				it.shouldShowRightButton()
			} else {
				it.shouldShowLeftButton()
			}
		}
	}

	private fun onConfigurationAdded(positive: Boolean, configuration: MeasurementValueConfiguration?) {
		setCurrentConfiguration(configuration)
		notifyResult(positive)
	}

	private fun onConfigurationModified(positive: Boolean, configuration: MeasurementValueConfiguration?) {
		setCurrentConfiguration(configuration)
		notifyResult(positive)
	}

	//endregion

	//region Value changes

	private fun onNameChanged(
		configuration: MeasurementValueConfiguration,
		newName: String,
	) {
		val localConfiguration = currentConfiguration ?: configuration
		setCurrentConfiguration(
			MeasurementValueConfiguration(newName, localConfiguration.scale, localConfiguration.precision),
		)
	}

	private fun onScaleChanged(
		configuration: MeasurementValueConfiguration,
		precisionPickerView: PrecisionPickerInspectorView,
		newScale: Scale?,
	) {
		val localConfiguration = currentConfiguration ?: configuration
		val newConfiguration = MeasurementValueConfiguration(
			localConfiguration.scaleName,
			newScale,
			localConfiguration.precision,
		)

		// Update the precision picker to the unit of the new scale.
		precisionPickerView.updateScaleUnit(newScale!!.targetUnit)
		setCurrentConfiguration(newConfiguration)
	}

	private fun onPrecisionChanged(configuration: MeasurementValueConfiguration, newPrecision: MeasurementPrecision?) {
		val localConfiguration = currentConfiguration ?: configuration
		setCurrentConfiguration(
			MeasurementValueConfiguration(localConfiguration.scaleName, localConfiguration.scale, newPrecision),
		)
	}

	//endregion

	/**
	 * Registers a listener to the picker factory's measurement value configuration that is managed by the factory's internal editor.
	 *
	 * @param editorListener The listener to register to the editor's change notifications. If non-null, must be a unique object.
	 */
	fun setChangeListener(editorListener: MeasurementValueConfigurationEditor.ChangeListener?) {
		// Detaches any earlier listener first, so at most one listener is registered with the
		// editor at a time.
		removeEditorListener()
		this.editorListener = editorListener
		// Null just clears the registration.
		if (editorListener == null) {
			return
		}

		val editor = pickerViewFactory.getMeasurementValueConfigurationEditor()
		editor?.addChangeListener(editorListener)
	}

	private fun removeEditorListener() {
		if (editorListener == null) {
			return
		}
		// Without an editor the field keeps its value, as nothing was ever registered with one.
		val editor = pickerViewFactory.getMeasurementValueConfigurationEditor() ?: return
		editor.removeChangeListener(editorListener!!)
		editorListener = null
	}

	fun addInspectorView(propertyInspectorView: PropertyInspectorView?) {
		if (propertyInspectorView == null) {
			return
		}

		// Existing layout params are kept. Otherwise children fill the width and wrap their
		// height.
		if (propertyInspectorView.view.layoutParams != null) {
			addView(propertyInspectorView.view)
		} else {
			addView(propertyInspectorView.view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
		}
		// Child views are bound to the same controller, so this only works after bindController
		// has set it.
		Objects.requireNonNull(controller, "parentInspector")
		propertyInspectorView.bindController(controller!!)
		propertyInspectorView.onShown()
	}
}
