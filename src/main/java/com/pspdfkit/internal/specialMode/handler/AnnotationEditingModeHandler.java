/*
 * Backs the annotation editing controller for a PDF fragment: it keeps one selected annotation and
 * sends editor, inspector, z-order, audio, save and delete requests to the fragment, document
 * view, host and audio manager it was built with. setSelectedAnnotation sets the shared state and
 * calls the annotation manager on each change. The audio, save, delete and picker methods read
 * selectedAnnotation and do nothing, or return false, while it is null. The inspector controller
 * is bound and unbound on its own, and needsInspectorRefresh carries a pending refresh across a
 * time with no controller bound.
 */
package com.pspdfkit.internal.specialMode.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.SoundAnnotation;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.k1;
import com.pspdfkit.internal.lm;
import com.pspdfkit.internal.m2;
import com.pspdfkit.internal.nl;
import com.pspdfkit.internal.oj;
import com.pspdfkit.internal.q1_2;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.document.a_2;
import com.pspdfkit.internal.w0;
import com.pspdfkit.internal.y0;
import com.pspdfkit.internal.z;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.audio.AudioModeManager;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import com.pspdfkit.ui.special_mode.controller.AnnotationInspectorController;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;

/**
 * Handles the annotation editing mode by implementing the
 * {@link com.pspdfkit.ui.special_mode.controller.AnnotationEditingController} interface.
 */
public final class AnnotationEditingModeHandler extends SpecialModeHandler implements AnnotationEditingController {
    @NonNull
    private final y0 annotationManager;
    @NonNull
    private final w0 editorHost;
    @NonNull
    private final PdfFragment fragment;
    /**
     * Rebuilt from q1_2.a on each non-null selection and set to null when the selection is
     * cleared, so it is null whenever nothing is selected.
     */
    @Nullable
    private q1_2 audioRecorder;
    @NonNull
    private final DocumentView documentView;
    @Nullable
    private AnnotationInspectorController inspectorController;
    /**
     * Whether an Annotation Inspector refresh needs to be done.
     */
    private boolean needsInspectorRefresh;
    @NonNull
    private final AudioModeManager audioModeManager;
    /**
     * Captured once in the constructor; getConfiguration returns this stored reference and does
     * not ask the fragment again.
     */
    private final PdfConfiguration configuration;
    @Nullable
    private Annotation selectedAnnotation;

    public AnnotationEditingModeHandler(@NonNull k1 annotationManager, @NonNull a_2 editorHost,
                                        @NonNull AudioModeManager audioModeManager, @NonNull PdfFragment fragment, @NonNull DocumentView documentView,
                                        @NonNull nl modeManager) {
        // The fragment goes in as the superclass modeManager, which exitActiveMode uses, and this
        // constructor's modeManager argument becomes the superclass host field. requireContext
        // throws if the fragment is not attached.
        super(fragment.requireContext(), fragment, modeManager);
        this.fragment = fragment;
        this.documentView = documentView;
        this.annotationManager = annotationManager;
        this.editorHost = editorHost;
        this.audioModeManager = audioModeManager;
        this.configuration = fragment.getConfiguration();
    }

    /**
     * Sets the currently selected annotation.
     *
     * @param selectedAnnotation the new currently selected annotation.
     */
    public void setSelectedAnnotation(@Nullable Annotation selectedAnnotation) {
        // Clearing an already empty selection returns here, so the manager gets no callback.
        if (this.selectedAnnotation == null && selectedAnnotation == null) {
            return;
        }
        if (selectedAnnotation == null) {
            ((k1) annotationManager).c(AnnotationEditingModeHandler.this);
            this.selectedAnnotation = null;
            audioRecorder = null;
        } else {
            // Runs for every non-null selection, including reselecting the same annotation, so the
            // recorder always matches the current one.
            audioRecorder = q1_2.a(selectedAnnotation, host);
            if (this.selectedAnnotation == null) {
                // The field is stored before b is called, so callbacks see the new selection. b
                // runs only on a change from nothing selected to a selection.
                this.selectedAnnotation = selectedAnnotation;
                ((k1) annotationManager).b(AnnotationEditingModeHandler.this);
            } else {
                // Swapping one selection for another calls a, the same call
                // bindAnnotationInspectorController makes for a refresh.
                this.selectedAnnotation = selectedAnnotation;
                ((k1) annotationManager).a(AnnotationEditingModeHandler.this);
            }
        }
    }

    @NonNull
    @Override
    public AnnotationManager getAnnotationManager() {
        return annotationManager;
    }

    @NonNull
    @Override
    public PdfConfiguration getConfiguration() {
        return configuration;
    }

    @NonNull
    @Override
    public PdfFragment getFragment() {
        return fragment;
    }

    @Override
    public void showAnnotationEditor(@NonNull Annotation annotation) {
        ((a_2) editorHost).a(annotation, false);
    }

    @Override
    public void showEditedAnnotationPositionOnThePage(final int pageIndex) {
        // May return null, for example when no view exists for that page, and then nothing
        // happens.
        final lm pageView = documentView.b(pageIndex);
        if (pageView != null && pageView.getPageEditor().h()) {
            // Only the first element of the list from d() is used.
            final Annotation annotation = (Annotation) pageView.getPageEditor().d().get(0);
            if (pageView.getAnnotationRenderingCoordinator().f(annotation)) {
                pageView.getPageEditor().k();
            }
        }
    }

    @Override
    public void recordAnnotationZIndexEdit(@NonNull Annotation annotation, int oldIndex, int newIndex) {
        // Both indices go through unchanged, old first, then new.
        host.a(new m2(annotation.X(), annotation.W(), oldIndex, newIndex));
    }

    @Override
    public void bindAnnotationInspectorController(@NonNull AnnotationInspectorController annotationInspectorController) {
        // Replacing a bound controller marks a refresh as needed.
        if (inspectorController != null) {
            needsInspectorRefresh = true;
        }
        inspectorController = annotationInspectorController;
        // The flag may also have been set earlier by shouldDisplayPicker while no controller was
        // bound.
        if (needsInspectorRefresh) {
            ((k1) annotationManager).a(AnnotationEditingModeHandler.this);
        }
    }

    @Override
    public void unbindAnnotationInspectorController() {
        // needsInspectorRefresh is left as it is, so a refresh marked before unbinding still runs
        // on the next bind.
        inspectorController = null;
    }

    @Override
    public void toggleAnnotationInspector() {
        if (inspectorController == null) {
            return;
        }
        inspectorController.k(true);
    }

    @Override
    public boolean shouldDisplayPlayAudioButton() {
        // instanceof is false for null, so with no selection this returns false.
        if (selectedAnnotation instanceof SoundAnnotation) {
            return audioModeManager.canPlay((SoundAnnotation) selectedAnnotation);
        }
        return false;
    }

    @Override
    public boolean shouldDisplayRecordAudioButton() {
        if (selectedAnnotation instanceof SoundAnnotation) {
            return audioModeManager.canRecord((SoundAnnotation) selectedAnnotation);
        }
        return false;
    }

    @Override
    public void startRecording() {
        // Without a selection there is no recorder, and the call does nothing.
        if (audioRecorder != null) {
            audioRecorder.a();
        }
    }

    @Override
    public void stopRecording() {
        if (audioRecorder != null) {
            audioRecorder.b();
        }
    }

    @Override
    public void enterAudioRecordingMode() {
        if (selectedAnnotation instanceof SoundAnnotation) {
            audioModeManager.enterAudioRecordingMode((SoundAnnotation) selectedAnnotation);
        }
    }

    @Override
    public void enterAudioPlaybackMode() {
        if (selectedAnnotation instanceof SoundAnnotation) {
            audioModeManager.enterAudioPlaybackMode((SoundAnnotation) selectedAnnotation);
        }
    }

    @Override
    public void saveCurrentlySelectedAnnotation() {
        if (selectedAnnotation == null) {
            return;
        }
        // getActivity returns null while the fragment is detached, and then nothing is saved or
        // notified.
        if (fragment.getActivity() == null) {
            return;
        }

        selectedAnnotation.R().synchronizeToNativeObjectIfAttached();
        // The annotation has been updated, let's notify.
        fragment.notifyAnnotationHasChanged(selectedAnnotation);
    }

    @Override
    public boolean shouldDisplayPicker() {
        if (selectedAnnotation == null) {
            return false;
        }
        if (inspectorController == null) {
            // Marks a refresh so that the next bindAnnotationInspectorController calls the
            // annotation manager.
            needsInspectorRefresh = true;
            return false;
        }

        return inspectorController.l();
    }

    @Nullable
    @Override
    public Annotation getCurrentlySelectedAnnotation() {
        return selectedAnnotation;
    }

    @Override
    public void deleteCurrentlySelectedAnnotation() {
        if (selectedAnnotation == null) {
            return;
        }
        if (fragment.getActivity() == null) {
            return;
        }

        PdfDocument document = fragment.getDocument();
        if (document == null) {
            return;
        }

        AnnotationProvider annotationProvider = document.getAnnotationProvider();
        // Kept in a local so that the later steps work on one fixed reference.
        Annotation annotationToDelete = selectedAnnotation;
        // host receives the value from z.b before removeAnnotationFromPage runs, so z.b gets the
        // annotation while it is still on its page.
        host.a(z.b(annotationToDelete));
        annotationProvider.removeAnnotationFromPage(annotationToDelete);
        // selectedAnnotation is not cleared here and still points to the removed annotation after
        // this method.
        fragment.notifyAnnotationHasChanged(annotationToDelete);

        // The chain from oj.c() gets the key "delete_annotation" and the removed annotation, and
        // a() ends it.
        oj.c().a("delete_annotation").a(annotationToDelete).a();
    }

}
