/*
 * A single-method callback that is handed a picked MeasurementValueConfiguration.
 */
package com.pspdfkit.ui.inspector.views;

import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration;

public interface MeasurementValueConfigurationPickerListener {
    void onMeasurementValueConfigurationPicked(MeasurementValueConfiguration value);
}
