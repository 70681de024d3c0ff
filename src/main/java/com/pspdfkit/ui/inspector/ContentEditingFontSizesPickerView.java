/*
 * A vertical RecyclerView that lists font sizes and can serve as a property inspector view. The
 * constructor stores the size list and listener, then setUp hands them to a FontSizesAdapter
 * together with the current size and font name, so row rendering and selection are handled by that
 * adapter and the listener. Height queries report the view's own measured or minimum height, and
 * the shown, hidden and restoration checks go through InspectorViewStateHelper.
 */
package com.pspdfkit.ui.inspector;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.internal.FontSizesAdapter;
import com.pspdfkit.internal.ListDividerItemDecoration;
import com.pspdfkit.ui.inspector.views.FontPickerInspectorView;

import java.util.List;

public class ContentEditingFontSizesPickerView extends RecyclerView implements PropertyInspectorView {

    private final List fontSizes;
    private final FontPickerInspectorView.FontSizePickerListener fontSizePickerListener;
    String fontName = null;

    public ContentEditingFontSizesPickerView(Context context, List fontSizes, Integer fontSize, String fontName, FontPickerInspectorView.FontSizePickerListener fontSizePickerListener) {
        super(context);
        this.fontSizes = fontSizes;
        this.fontSizePickerListener = fontSizePickerListener;
        // Must run after both fields are assigned, because setUp reads fontSizes and
        // fontSizePickerListener.
        setUp(fontSize, fontName);
    }

    private void setUp(Integer fontSize, String fontName) {
        // The adapter is given this view as well as the data, and gets the size and name from the
        // constructor arguments.
        FontSizesAdapter adapter = new FontSizesAdapter(getContext(), this, fontSizes, fontSize, fontName, fontSizePickerListener);
        setAdapter(adapter);
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        addItemDecoration(new ListDividerItemDecoration(getContext()));
    }

    @Override
    public int getPropertyInspectorMaxHeight() {
        // The measured height stays 0 until a layout pass has measured this view. The suggested
        // height reports the same value.
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        return getMinimumHeight();
    }

    @Override
    public int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    @Override
    public boolean isViewStateRestorationEnabled() {
        return InspectorViewStateHelper.isViewStateRestorationEnabled(this);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void bindController(@NonNull PropertyInspectorController controller) {

    }

    @Override
    public void unbindController() {

    }

    @Override
    public void onHidden() {
        InspectorViewStateHelper.onHidden(this);
    }

    @Override
    public void onShown() {
        InspectorViewStateHelper.onShown(this);
    }
}
