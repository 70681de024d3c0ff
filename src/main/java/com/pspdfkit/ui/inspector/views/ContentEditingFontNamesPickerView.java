/*
 * A font-name picker that reuses FontPickerInspectorDetailView and only changes which adapter
 * fills its list.
 */
package com.pspdfkit.ui.inspector.views;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.internal.FontNamesAdapter;
import com.pspdfkit.internal.FontPickerAdapter;
import com.pspdfkit.ui.fonts.Font;

import java.util.List;

public class ContentEditingFontNamesPickerView extends FontPickerInspectorDetailView {

    public ContentEditingFontNamesPickerView(Context context, List fontNames, Font selectedFont, FontPickerInspectorView.FontPickerListener fontPickerListener) {
        super(context, fontNames, selectedFont, fontPickerListener);
    }

    /**
     * Passes the recycler view, selected font, name list and listener straight to a
     * FontNamesAdapter, so that adapter renders the list and reports picks.
     */
    @Override
    protected FontPickerAdapter createAdapter(Context context, RecyclerView recyclerView, Font selectedFont, List fontNames, FontPickerInspectorView.FontPickerListener fontPickerListener) {
        return new FontNamesAdapter(getContext(), recyclerView, selectedFont, fontNames, fontPickerListener);
    }
}
