/*
 * Shows a labelled switch row in the property inspector and mirrors its checked state into the
 * enabled field and an optional SwitchListener. The constructor stores the label, default state
 * and listener before initViews, which needs the label for the title and the default for the
 * switch. Every state change, whether from the user toggling the switch or from the initial setup,
 * goes through setSwitchEnabled. That method updates the field and the switch and then notifies
 * the listener.
 */
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.internal.Preconditions;
import com.pspdfkit.internal.PropertyInspectorStyle;
import com.pspdfkit.ui.LocalizedSwitch;
import com.pspdfkit.ui.inspector.InspectorViewStateHelper;
import com.pspdfkit.ui.inspector.PropertyInspectorController;
import com.pspdfkit.ui.inspector.PropertyInspectorView;

/**
 * Switch row.
 */
public class SwitchInspectorView extends FrameLayout implements PropertyInspectorView  {

    /**
     * Listener implemented to get notified about changes in switch state.
     */
    public interface SwitchListener {

        /**
         * Called when the switch state changes.
         *
         * @param isChecked The new state of the switch.
         */
        void onSwitchChanged(boolean isChecked);
    }

    /**
     * May be null, and in that case every notification is skipped.
     */
    private final @Nullable SwitchListener listener;

    private LocalizedSwitch switchView;
    private final String labelText;
    /**
     * Holds the last state passed to setSwitchEnabled; before initViews runs it holds the
     * constructor's default.
     */
    private boolean enabled;

    public SwitchInspectorView(final Context context, String label, boolean defaultEnabled, @Nullable SwitchListener listener) {
        super(context);

        // The label must be non-null, because it becomes the title text.
        Preconditions.requireArgumentNotNull((Object) label, "label");
        Preconditions.requireArgumentNotNull(defaultEnabled, "defaultValue");
        this.labelText = label;
        this.listener = listener;
        this.enabled = defaultEnabled;

        initViews();
    }

    private void initViews() {
        final @NonNull PropertyInspectorStyle propertyViews = PropertyInspectorStyle.from(getContext());

        final View contentView = inflate(getContext(), R.layout.inspector_switch_item, null);
        contentView.setMinimumHeight(propertyViews.getItemMinHeight());

        TextView titleView = contentView.findViewById(R.id.inspector_label);
        titleView.setText(labelText);
        titleView.setTextColor(propertyViews.getTextColor());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, propertyViews.getTextSize());

        switchView = contentView.findViewById(R.id.inspector_switch);
        switchView.setOnCheckedChangeListener(this::onCheckedChanged);

        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Routing the default through setSwitchEnabled checks the switch and notifies the
        // SwitchListener of the default while the view is still being constructed.
        setSwitchEnabled(enabled);
    }

    /**
     * User toggles are routed through setSwitchEnabled so the enabled field stays in step with the
     * switch before the listener is told.
     */
    private void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
        setSwitchEnabled(checked);
    }

    private void setSwitchEnabled(boolean enabled) {
        this.enabled = enabled;
        switchView.setChecked(enabled);

        if (listener != null) {
            listener.onSwitchChanged(enabled);
        }
    }

    /**
     * All three height methods return the measured height, which fixes the row at its laid-out
     * size; before measurement they return 0.
     */
    @Override
    public int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMaxHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        return getMeasuredHeight();
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    /**
     * No controller is kept; state leaves the row only through the listener.
     */
    @Override
    public void bindController(@NonNull final PropertyInspectorController controller) {

    }

    @Override
    public void unbindController() {

    }

    @Override
    public void onShown() {
        InspectorViewStateHelper.onShown(this);
    }

    @Override
    public void onHidden() {
        InspectorViewStateHelper.onHidden(this);
    }

    @Override
    public boolean isViewStateRestorationEnabled() {
        return InspectorViewStateHelper.isViewStateRestorationEnabled(this);
    }

}
