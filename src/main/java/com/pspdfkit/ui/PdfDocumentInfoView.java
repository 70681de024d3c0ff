package com.pspdfkit.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A view used to display the document information of a document.
 */
public class PdfDocumentInfoView extends PdfOutlineView {

    public PdfDocumentInfoView(@NonNull Context context) {
        super(context);
    }

    public PdfDocumentInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    @Override
    public PSPDFKitViews.Type getPSPDFViewType() {
        return PSPDFKitViews.Type.VIEW_DOCUMENT_INFO;
    }

    /**
     * Returns true unconditionally, so the document info page is always offered here whatever the
     * parent outline view would decide.
     */
    @Override
    public boolean getMayContainDocumentInfoView() {
        // Always allow displaying the document info here in this class.
        return true;
    }

    /**
     * Search, bookmarks and the thumbnail bar are all turned off, so this view shows only the
     * document information from its parent outline view.
     */
    @Override
    protected boolean isSearchEnabled() {
        return false;
    }

    @Override
    protected boolean isBookmarkEnabled() {
        return false;
    }

    @Override
    protected boolean isThumbnailBarEnabled() {
        return false;
    }
}
