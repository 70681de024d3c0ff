package com.pspdfkit.ui.inspector;

/**
 * Listener interface that decides which title buttons of a {@link PropertyInspectorView} are shown.
 */
public interface PropertyInspectorTitleButtonListener {

    /**
     * Called to check whether the right title button should be shown.
     *
     * @return True if the right button should be shown, false otherwise.
     */
    boolean shouldShowRightButton();

    /**
     * Called to check whether the left title button should be shown.
     *
     * @return True if the left button should be shown, false otherwise.
     */
    boolean shouldShowLeftButton();
}
