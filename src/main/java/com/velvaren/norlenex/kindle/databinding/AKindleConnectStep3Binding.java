/*
 * Binds the third Kindle connect step layout, which holds a code input, a submit button and a
 * progress indicator, to typed final fields. The inflate methods inflate the layout and pass its
 * root to bind, and bind can also be applied to a view that is already inflated. bind resolves
 * eleven required children by id in a fixed order. It either builds the binding with all of them
 * or throws an exception naming the first id it did not find. All fields are final and non-null
 * once an instance exists.
 */
package com.velvaren.norlenex.kindle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.view.common.VelvarenEditText;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenTertiaryButton;
import com.velvaren.norlenex.kindle.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Only bind calls the private constructor, so an instance never has some of its views unresolved.
 */
public final class AKindleConnectStep3Binding implements ViewBinding {
  /**
   * The same object as container, returned through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final VelvarenTertiaryButton skipButton;

  @NonNull
  public final TextView titleText;

  /**
   * A text input type from another package; bind assigns the found view to this type, so a view of
   * another class there fails with ClassCastException.
   */
  @NonNull
  public final VelvarenEditText codeInput;

  /**
   * ConstraintLayout Group helper: setting its visibility applies to every view it references, so
   * several can be shown or hidden in one call.
   */
  @NonNull
  public final Group inputGroup;

  @NonNull
  public final VelvarenPrimaryButton submitButton;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView footerText;

  /**
   * Holds the same root view as rootLayout, because both get the one cast root in bind.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Stores the given references without checking them; bind ensures that none is null.
   */
  private AKindleConnectStep3Binding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageButton closeButton, @NonNull VelvarenTertiaryButton skipButton,
      @NonNull TextView titleText, @NonNull VelvarenEditText codeInput, @NonNull Group inputGroup,
      @NonNull VelvarenPrimaryButton submitButton, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull TextView errorText, @NonNull TextView subtitleText,
      @NonNull FrameLayout contentFrame, @NonNull TextView footerText,
      @NonNull ConstraintLayout container) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.skipButton = skipButton;
    this.titleText = titleText;
    this.codeInput = codeInput;
    this.inputGroup = inputGroup;
    this.submitButton = submitButton;
    this.progressIndicator = progressIndicator;
    this.errorText = errorText;
    this.subtitleText = subtitleText;
    this.contentFrame = contentFrame;
    this.footerText = footerText;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AKindleConnectStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so adding the root to a container is left
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AKindleConnectStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root. A non-null parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.a_kindle_connect_step3, parent, false);
    // When attaching, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AKindleConnectStep3Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is updated before each search, so a break reports the earliest missing child. With both
    // the code input and the error text absent, the code input's id is reported, because it is
    // looked up first.
    missingId: {
      id = R.id.kindle_step3_close_button;
      // Null means no view below rootView carries this id, which takes the break path.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.kindle_step3_skip_button;
      VelvarenTertiaryButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.kindle_step3_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.kindle_step3_code_input;
      VelvarenEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.kindle_step3_input_group;
      Group inputGroup = ViewBindings.findChildViewById(rootView, id);
      if (inputGroup == null) {
        break missingId;
      }

      id = R.id.kindle_step3_submit_button;
      VelvarenPrimaryButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.kindle_step3_progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.kindle_step3_error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.kindle_step3_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.kindle_step3_content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.kindle_step3_footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root itself is cast without any lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new AKindleConnectStep3Binding((ConstraintLayout) rootView, closeButton, skipButton,
          titleText, codeInput, inputGroup, submitButton, progressIndicator, errorText, subtitleText,
          contentFrame, footerText, container);
    }
    // Reached only after a break: the stored id is turned into its resource name so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so a handler that catches only inflation exceptions will
    // not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
