package com.pspdfkit.ui.inspector;

import com.pspdfkit.internal.ui.dialog.utils.DialogContentWrapper;

/**
 * This interface can be implemented to apply a custom title style to a
 * {@link PropertyInspectorView}.
 */
public interface PropertyInspectorViewTitleStyleProvider {

    /**
     * This will be called when the title needs to be styled.
     *
     * @param titleContent The current title that will be displayed.
     * @return A new {@link DialogContentWrapper.DialogContent} with the desired customization.
     */
    DialogContentWrapper.DialogContent applyTitleStyle(DialogContentWrapper.DialogContent titleContent);
}
