/*
 * Shows an editable name row in the property inspector and reports the typed name to a
 * NameChangeListener. The constructor inflates the row and loads the starting name into the edit
 * text. The edit text's editor-action and focus handlers both lead to notifyNameChanged. A name is
 * reported when the keyboard's Done action is pressed or when the field loses focus, so one edit
 * can be reported twice.
 */
package com.pspdfkit.ui.inspector.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pspdfkit.R;
import com.pspdfkit.internal.KeyboardUtils;
import com.pspdfkit.internal.PropertyInspectorStyle;
import com.pspdfkit.ui.editor.ScreenAdjustingEditText;
import com.pspdfkit.ui.inspector.InspectorViewStateHelper;
import com.pspdfkit.ui.inspector.PropertyInspectorController;
import com.pspdfkit.ui.inspector.PropertyInspectorView;

@SuppressLint({})
public class ScaleNameInspectorView extends FrameLayout implements PropertyInspectorView {

    /**
     * Interface that can get implemented to listen for name changes.
     */
    public interface NameChangeListener {
        void onNameChanged(final String newName);
    }

    // Called without a null check from notifyNameChanged, so it must be non-null once a name can
    // be reported. It is assigned only after initViews has attached the handlers.
    private NameChangeListener nameChangeListener;

    @NonNull private ScreenAdjustingEditText nameEditText;

    public ScaleNameInspectorView(@NonNull final Context context, final String name, NameChangeListener nameChangeListener) {
        super(context);

        initViews(name);

        this.nameChangeListener = nameChangeListener;
    }

    // Reads the current text and passes null in place of empty or whitespace-only text, so "" and
    // "  " both arrive as null while " a " is passed unchanged.
    private void notifyNameChanged() {
        final CharSequence editTextText = nameEditText.getText();
        final String inputText = editTextText == null ? null : editTextText.toString();
        // Empty or blank input is reported as no name.
        nameChangeListener.onNameChanged(inputText == null || inputText.isEmpty() || inputText.isBlank() ? null : inputText);
    }

    private void initViews(final String name) {
        final @NonNull PropertyInspectorStyle propertyViews = PropertyInspectorStyle.from(getContext());

        // The layout is inflated without a parent and then added below with full width and wrapped
        // height, so the layout params of its own root are not used.
        final View contentView = inflate(getContext(), R.layout.inspector_scale_name_item, null);
        contentView.setMinimumHeight(propertyViews.getItemMinHeight());

        TextView titleView = contentView.findViewById(R.id.inspector_label);
        titleView.setTextColor(propertyViews.getTextColor());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, propertyViews.getTextSize());

        nameEditText = contentView.findViewById(R.id.inspector_name_edit_text);
        nameEditText.setHint(R.string.scale_name_hint);
        nameEditText.setText(name);
        nameEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, propertyViews.getTextSize());
        nameEditText.setOnEditorActionListener(this::onEditorAction);
        nameEditText.setOnFocusChangeListener(this::onFocusChanged);

        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    // Only IME_ACTION_DONE is consumed: the keyboard is hidden and the name is reported. Other
    // actions return false, so their default handling still runs.
    private boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtils.hideKeyboard(textView);

            notifyNameChanged();

            return true;
        }
        return false;
    }

    // Losing focus commits the name, so edits left without pressing Done are still reported.
    private void onFocusChanged(@NonNull final View view, final boolean hasFocus) {
        if (!hasFocus) {
            notifyNameChanged();
        }
    }

    @Override
    public boolean isViewStateRestorationEnabled() {
        return InspectorViewStateHelper.isViewStateRestorationEnabled(this);
    }

    // The suggested, minimum and maximum heights all return the measured height, so the inspector
    // sizes this row to exactly its laid-out height, which is 0 before the first measure.
    @Override
    public int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMaxHeight() {
        return getMeasuredHeight();
    }

    @Override
    public void onShown() {
        InspectorViewStateHelper.onShown(this);
    }

    @Override
    public void onHidden() {
        InspectorViewStateHelper.onHidden(this);
    }

    // No controller state is kept; the row communicates only through its listener.
    @Override
    public void bindController(@NonNull final PropertyInspectorController controller) {

    }

    @Override
    public void unbindController() {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

}
