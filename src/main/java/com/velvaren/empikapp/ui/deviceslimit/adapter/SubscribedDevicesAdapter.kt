/*
 * Shows a list of devices, each row with a checkbox, and keeps each row's checked flag in a list
 * parallel to the devices. replaceDevices loads the data with every flag false. onBindViewHolder
 * restores a row's flag and wires the checkbox and row taps into updateItemState. updateItemState
 * records the flag, restyles the row's text and keeps a running count, calling the listener only
 * when the selection gains its first item or loses its last. removeDevices deletes matching
 * devices and their flags at the same index, and getSelectedDevices reads the flags back into a
 * list of devices.
 */
package com.velvaren.empikapp.ui.deviceslimit.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.ItSubscribedDeviceBinding
import com.velvaren.empikapp.net.dto.deviceslimit.Device
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.norlenex.design.views.utils.applyKidsVelvarenAccent
import com.velvaren.norlenex.design.views.utils.applyKidsText
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SubscribedDevicesAdapter(
    private val context: Context,
    private val listener: SubscribedDevicesListListener,
    private val inflater: LayoutInflater = LayoutInflater.from(context)
) : RecyclerView.Adapter<SubscribedDevicesAdapter.ViewHolder>(), KoinComponent {

    class ViewHolder(
        val binding: ItSubscribedDeviceBinding
    ) : RecyclerView.ViewHolder(binding.root)

    interface SubscribedDevicesListListener {
        fun onFirstItemChecked()
        fun onSelectionCleared()
    }

    /**
     * Number of rows currently checked; it moves by one on each checkbox change, and only its
     * transitions through zero and one reach the listener.
     */
    private var checkedCount = 0
    private val devices = ArrayList<Device>()
    /**
     * The flag at each index belongs to the device at the same index in devices, so both lists
     * must gain and lose entries at the same positions.
     */
    private val checkedStates = ArrayList<Boolean>()
    /**
     * Resolved through Koin on first use instead of being passed to the constructor.
     */
    private val appStatusProvider: IAppStatusProvider by inject()

    /**
     * Picks the unchecked text colour, which differs in kids mode; checked rows use a fixed colour
     * instead.
     */
    private fun getItemTextColorRes(): Int =
        if (appStatusProvider.isAppInKidsMode()) R.color.o else R.color.n

    private fun onDeviceCheckedChanged(holder: ViewHolder, device: Device, view: CompoundButton, newState: Boolean) {
        updateItemState(holder.binding, device)
    }

    /**
     * Flipping the checkbox fires the checked-change listener set in onBindViewHolder, so a row
     * tap and a direct checkbox click take the same path.
     */
    private fun toggleCheckBox(binding: ItSubscribedDeviceBinding, view: View) {
        binding.checkBox.run { isChecked = !isChecked }
    }

    /**
     * Reads the new state from the checkbox rather than from a parameter, stores it at the
     * device's index, then restyles both text views and updates the count.
     */
    private fun updateItemState(binding: ItSubscribedDeviceBinding, device: Device) {
        val isChecked = binding.checkBox.isChecked
        val newItemTextColor = ContextCompat.getColor(
            context,
            when{
                isChecked -> R.color.v
                else -> getItemTextColorRes()
            }
        )
        val newTextAppearanceStyle =
            if (isChecked) R.style.h
            else R.style.d
        checkedStates[devices.indexOf(device)] = isChecked
        // The setTextAppearance overload without a Context exists only from API 23; older releases
        // need the deprecated form that takes one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.subscribedDevicesItemNameTextView.setTextAppearance(newTextAppearanceStyle)
            binding.subscribedDevicesItemTime.setTextAppearance(newTextAppearanceStyle)
        } else {
            @Suppress("deprecation")
            binding.subscribedDevicesItemNameTextView.setTextAppearance(context, newTextAppearanceStyle)
            @Suppress("deprecation")
            binding.subscribedDevicesItemTime.setTextAppearance(context, newTextAppearanceStyle)
        }

        binding.subscribedDevicesItemNameTextView.setTextColor(newItemTextColor)
        binding.subscribedDevicesItemTime.setTextColor(newItemTextColor)

        val previousCheckedCount = checkedCount
        // Checking two rows goes 0→1 (first-item callback), then 1→2 (no callback); unchecking
        // both goes 2→1 (no callback), then 1→0 (cleared callback).
        if (isChecked) ++checkedCount else --checkedCount

        // Notify only when the selection becomes empty or receives its first item
        if (previousCheckedCount == 1 && checkedCount == 0) {
            listener.onSelectionCleared()
        } else if (previousCheckedCount == 0 && checkedCount == 1) {
            listener.onFirstItemChecked()
        }
    }

    override fun getItemCount(): Int = devices.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val device = devices[position]
        holder.binding.run {
            // The old listener is removed before the saved state is restored, so setting isChecked
            // on a recycled view does not run updateItemState and shift checkedCount.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = checkedStates[position]
            subscribedDevicesItemNameTextView.text = device.deviceName
            subscribedDevicesItemTime.text = context.getString(R.string.q9, device.relativeRegistrationDateSuffix(context))

            // The lambda captures this row's device, so updateItemState finds the flag to change
            // by the device's index in the list.
            checkBox.setOnCheckedChangeListener { view, newState ->
                onDeviceCheckedChanged(holder, device, view, newState)
            }

            if(appStatusProvider.isAppInKidsMode()) {
                checkBox.buttonDrawable = ContextCompat.getDrawable(context, R.drawable.l)
                subscribedDevicesItemNameTextView.applyKidsText()
                subscribedDevicesItemTime.applyKidsText()
                subscribedDevicesItemDividerView.applyKidsVelvarenAccent()
            }

            contentLayout.setOnClickListener { view ->
                toggleCheckBox(this, view)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItSubscribedDeviceBinding.inflate(inflater, parent, false))

    @SuppressLint("NotifyDataSetChanged")
    fun replaceDevices(devices: List<Device>) {
        this.devices.clear()
        checkedStates.clear()
        this.devices.addAll(devices)
        // One false flag is added per device, so every loaded row starts unchecked.
        checkedStates.addAll(
            BooleanArray(this.devices.size) { false }.toList()
        )
        notifyDataSetChanged()
    }

    fun removeDevices(devicesToBeRemoved: List<Device>) {
        for (device in devicesToBeRemoved)
            // indexOf gives -1 for a device that is not in the list; takeIf turns that into null,
            // so such a device removes nothing.
            devices.indexOf(device).takeIf { position -> position > -1 }
                ?.let { position ->
                    devices.removeAt(position)
                    checkedStates.removeAt(position)
                    notifyItemRemoved(position)
                }
        checkedCount = 0
    }

    /**
     * Walks the flags in list order and collects the devices whose flag is true, building a new
     * list on each call.
     */
    fun getSelectedDevices() = ArrayList<Device>().apply {
            checkedStates.forEachIndexed { index, isChecked ->
                if (isChecked) add(devices[index])
            }
        }
}

/**
 * These private aliases give the binding's generated fields the names the adapter uses.
 */
private val ItSubscribedDeviceBinding.subscribedDevicesItemNameTextView get() = titleTextView
private val ItSubscribedDeviceBinding.subscribedDevicesItemTime get() = descriptionTextView
private val ItSubscribedDeviceBinding.subscribedDevicesItemDividerView get() = separatorView
private val ItSubscribedDeviceBinding.contentLayout get() = subscribedDeviceLayout
