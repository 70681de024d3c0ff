/*
 * Binds the settings layout R.layout.f to typed references for its sixteen child views and its
 * ConstraintLayout root. Callers either use inflate, which inflates the layout and passes the
 * result to bind, or call bind directly on a view that is already inflated. bind looks up each
 * child by ID in a fixed order and builds the binding only when every lookup succeeds. Otherwise
 * it throws, naming the first ID it could not find.
 */
package com.velvaren.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.views.buttons.SelectableVelvarenButton;
import com.velvaren.pdfreader.R;

/**
 * Every public field is final and set once by the private constructor, so a binding always refers
 * to the views it was built with. Instances come only from bind, which inflate also calls.
 */
public final class VPdfReaderSettingsBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot. It is the same object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelectableVelvarenButton darkThemeButton;

  @NonNull
  public final SelectableVelvarenButton fontSizeButton;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final SelectableVelvarenButton largeFontButton;

  @NonNull
  public final SelectableVelvarenButton lightThemeButton;

  @NonNull
  public final SelectableVelvarenButton sepiaThemeButton;

  @NonNull
  public final SelectableVelvarenButton smallFontButton;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * Arguments are positional, and their order differs from the lookup order in bind. Adding or
   * reordering a view means updating the parameter list, the assignments and the call in bind
   * together. Swapping two parameters of the same type would still compile but would bind the
   * wrong views.
   */
  private VPdfReaderSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectableVelvarenButton darkThemeButton, @NonNull SelectableVelvarenButton fontSizeButton,
      @NonNull Guideline endGuideline, @NonNull View firstDivider, @NonNull View footerDivider,
      @NonNull TextView footerText, @NonNull TextView captionText,
      @NonNull SelectableVelvarenButton largeFontButton, @NonNull SelectableVelvarenButton lightThemeButton,
      @NonNull SelectableVelvarenButton sepiaThemeButton, @NonNull SelectableVelvarenButton smallFontButton,
      @NonNull View secondDivider, @NonNull Guideline startGuideline,
      @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.darkThemeButton = darkThemeButton;
    this.fontSizeButton = fontSizeButton;
    this.endGuideline = endGuideline;
    this.firstDivider = firstDivider;
    this.footerDivider = footerDivider;
    this.footerText = footerText;
    this.captionText = captionText;
    this.largeFontButton = largeFontButton;
    this.lightThemeButton = lightThemeButton;
    this.sepiaThemeButton = sepiaThemeButton;
    this.smallFontButton = smallFontButton;
    this.secondDivider = secondDivider;
    this.startGuideline = startGuideline;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  /**
   * Declares ConstraintLayout instead of View as a covariant return of the ViewBinding method, so
   * callers get the layout type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout parameters, then attaches the
   * view by hand when asked. When attachToParent is true, parent must be non-null because addView
   * is called on it directly. The result then goes through bind, so a layout lacking any required
   * ID fails here as well.
   */
  @NonNull
  public static VPdfReaderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which returns null when no view with that ID
   * is found under rootView. The labeled block missingId lets any failed lookup jump past the
   * constructor call to the error path.
   */
  @NonNull
  public static VPdfReaderSettingsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can still read the last ID
    // tried, which is the one that failed.
    int id;
    missingId: {
      id = R.id.N;
      // The lookup order decides which ID is reported when several are absent. For example, if
      // both R.id.N and R.id.c0 are missing, only R.id.N is named, because the first null breaks
      // out.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.O;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.P;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.Q;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.R;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.S;
      SelectableVelvarenButton lightThemeButton = ViewBindings.findChildViewById(rootView, id);
      if (lightThemeButton == null) {
        break missingId;
      }

      id = R.id.T;
      SelectableVelvarenButton sepiaThemeButton = ViewBindings.findChildViewById(rootView, id);
      if (sepiaThemeButton == null) {
        break missingId;
      }

      id = R.id.U;
      SelectableVelvarenButton darkThemeButton = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeButton == null) {
        break missingId;
      }

      id = R.id.V;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.W;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.X;
      SelectableVelvarenButton fontSizeButton = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeButton == null) {
        break missingId;
      }

      id = R.id.Y;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.Z;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.a0;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.b0;
      SelectableVelvarenButton smallFontButton = ViewBindings.findChildViewById(rootView, id);
      if (smallFontButton == null) {
        break missingId;
      }

      id = R.id.c0;
      SelectableVelvarenButton largeFontButton = ViewBindings.findChildViewById(rootView, id);
      if (largeFontButton == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all sixteen lookups succeed. A root of
      // another type therefore passes every null check and then fails here with a
      // ClassCastException, not with the missing-view message.
      return new VPdfReaderSettingsBinding((ConstraintLayout) rootView, darkThemeButton,
          fontSizeButton, endGuideline, firstDivider, footerDivider, footerText, captionText,
          largeFontButton, lightThemeButton, sepiaThemeButton, smallFontButton, secondDivider,
          startGuideline, subtitleText, titleText, valueText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it. It signals a layout whose
    // views do not match this binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
