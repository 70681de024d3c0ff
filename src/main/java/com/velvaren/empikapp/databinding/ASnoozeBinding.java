/*
 * Binds the start-snooze screen layout to typed references, so callers reach each widget through a
 * final field instead of repeated lookups. The inflate overloads build the view tree from
 * R.layout.a_snooze and hand its root to bind. bind resolves every required child by resource ID,
 * stops at the first absent one and throws with that ID's resource name. A successful bind passes
 * all views to the private constructor, so each field is set once and is non-null afterward. The
 * root must be a ConstraintLayout, because bind casts it.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvaren.empikapp.view.audiobook.snooze.SnoozeTimeCarousel;
import com.velvaren.empikapp.view.audiobook.snooze.SnoozeTimeCirclePicker;
import com.velvaren.empikapp.view.common.VelvarenToolbarView;
import com.velvaren.empikapp.R;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class ASnoozeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names drop the startSnoozeScreen prefix of their resource IDs; this one is found under
   * startSnoozeScreenChapterEndButton. Each field below maps the same way, and text fields also
   * lose the TextView suffix of their IDs.
   */
  @NonNull
  public final View chapterEndButton;

  @NonNull
  public final View chapterEndDivider;

  @NonNull
  public final TextView chapterEndHeaderText;

  @NonNull
  public final TextView chapterEndValueText;

  @NonNull
  public final SnoozeTimeCirclePicker circleTimePicker;

  @NonNull
  public final View customPickerBottomDivider;

  @NonNull
  public final View customPickerTopDivider;

  @NonNull
  public final VelvarenPrimaryButton customSnoozeButton;

  @NonNull
  public final SnoozeTimeCarousel hoursNumberPicker;

  @NonNull
  public final TextView hoursNumberPickerHeaderText;

  @NonNull
  public final SnoozeTimeCarousel minutesNumberPicker;

  @NonNull
  public final TextView minutesNumberPickerHeaderText;

  @NonNull
  public final View nextChapterEndButton;

  @NonNull
  public final TextView nextChapterEndHeaderText;

  @NonNull
  public final TextView nextChapterEndValueText;

  @NonNull
  public final TextView setCustomSnoozeHeaderText;

  @NonNull
  public final VelvarenToolbarView toolbar;

  /**
   * Stores the views exactly as bind resolved them and checks nothing itself, so the non-null
   * guarantee rests on bind having tested each reference first.
   */
  private ASnoozeBinding(@NonNull ConstraintLayout rootView, @NonNull View chapterEndButton,
      @NonNull View chapterEndDivider, @NonNull TextView chapterEndHeaderText,
      @NonNull TextView chapterEndValueText, @NonNull SnoozeTimeCirclePicker circleTimePicker,
      @NonNull View customPickerBottomDivider, @NonNull View customPickerTopDivider,
      @NonNull VelvarenPrimaryButton customSnoozeButton, @NonNull SnoozeTimeCarousel hoursNumberPicker,
      @NonNull TextView hoursNumberPickerHeaderText,
      @NonNull SnoozeTimeCarousel minutesNumberPicker,
      @NonNull TextView minutesNumberPickerHeaderText, @NonNull View nextChapterEndButton,
      @NonNull TextView nextChapterEndHeaderText, @NonNull TextView nextChapterEndValueText,
      @NonNull TextView setCustomSnoozeHeaderText, @NonNull VelvarenToolbarView toolbar) {
    this.rootView = rootView;
    this.chapterEndButton = chapterEndButton;
    this.chapterEndDivider = chapterEndDivider;
    this.chapterEndHeaderText = chapterEndHeaderText;
    this.chapterEndValueText = chapterEndValueText;
    this.circleTimePicker = circleTimePicker;
    this.customPickerBottomDivider = customPickerBottomDivider;
    this.customPickerTopDivider = customPickerTopDivider;
    this.customSnoozeButton = customSnoozeButton;
    this.hoursNumberPicker = hoursNumberPicker;
    this.hoursNumberPickerHeaderText = hoursNumberPickerHeaderText;
    this.minutesNumberPicker = minutesNumberPicker;
    this.minutesNumberPickerHeaderText = minutesNumberPickerHeaderText;
    this.nextChapterEndButton = nextChapterEndButton;
    this.nextChapterEndHeaderText = nextChapterEndHeaderText;
    this.nextChapterEndValueText = nextChapterEndValueText;
    this.setCustomSnoozeHeaderText = setCustomSnoozeHeaderText;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same root instance that bind received, on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root's layout attributes are not
   * resolved against any container.
   */
  @NonNull
  public static ASnoozeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's layout attributes are resolved against it,
   * and always inflates detached. Attachment is done separately below so that bind runs on the new
   * root; inflate would instead return the parent when attaching.
   */
  @NonNull
  public static ASnoozeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_snooze, parent, false);
    // When attachToParent is true the caller must supply a parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and all its descendants, and assigning the result to a typed
   * local casts it, so a view of the wrong type throws ClassCastException. On success all
   * references go to the constructor.
   */
  @NonNull
  public static ASnoozeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared failure path: each null check breaks out, and id is
    // reassigned before every lookup, so it names the view that was just attempted.
    missingId: {
      // Lookup order matters for error reporting: if several views are missing, the exception
      // names the first in this sequence. For example, a layout lacking both the chapter-end
      // button and the toolbar reports the button's ID.
      id = R.id.startSnoozeScreenChapterEndButton;
      View chapterEndButton = rootView.findViewById(id);
      if (chapterEndButton == null) {
        break missingId;
      }

      id = R.id.startSnoozeScreenChapterEndDivider;
      View chapterEndDivider = rootView.findViewById(id);
      if (chapterEndDivider == null) {
        break missingId;
      }

      id = R.id.startSnoozeScreenChapterEndHeaderTextView;
      TextView chapterEndHeaderText = rootView.findViewById(id);
      if (chapterEndHeaderText == null) {
        break missingId;
      }

      id = R.id.startSnoozeScreenChapterEndValueTextView;
      TextView chapterEndValueText = rootView.findViewById(id);
      if (chapterEndValueText == null) {
        break missingId;
      }

      id = R.id.startSnoozeScreenCircleTimePicker;
      SnoozeTimeCirclePicker circleTimePicker = rootView.findViewById(id);
      if (circleTimePicker == null) {
        break missingId;
      }

      id = R.id.startSnoozeScreenCustomPickerBottomDivider;
      View customPickerBottomDivider = rootView.findViewById(id);
      if (customPickerBottomDivider == null) {
        break missingId;
      }

      id = R.id.startSnoozeScreenCustomPickerTopDivider;
      View customPickerTopDivider = rootView.findViewById(id);
      if (customPickerTopDivider == null) {
        break missingId;
      }

      id = R.id.startSnoozeScreenCustomSnoozeButton;
      VelvarenPrimaryButton customSnoozeButton = rootView.findViewById(id);
      if (customSnoozeButton == null) {
        break missingId;
      }

      id = R.id.startSnoozeScreenHoursNumberPicker;
      SnoozeTimeCarousel hoursNumberPicker = rootView.findViewById(id);
      if (hoursNumberPicker == null) {
        break missingId;
      }

      id = R.id.startSnoozeScreenHoursNumberPickerHeaderTextView;
      TextView hoursNumberPickerHeaderText = rootView.findViewById(id);
      if (hoursNumberPickerHeaderText == null) {
        break missingId;
      }

      id = R.id.startSnoozeScreenMinutesNumberPicker;
      SnoozeTimeCarousel minutesNumberPicker = rootView.findViewById(id);
      if (minutesNumberPicker == null) {
        break missingId;
      }

      id = R.id.startSnoozeScreenMinutesNumberPickerHeaderTextView;
      TextView minutesNumberPickerHeaderText = rootView.findViewById(id);
      if (minutesNumberPickerHeaderText == null) {
        break missingId;
      }

      id = R.id.startSnoozeScreenNextChapterEndButton;
      View nextChapterEndButton = rootView.findViewById(id);
      if (nextChapterEndButton == null) {
        break missingId;
      }

      id = R.id.startSnoozeScreenNextChapterEndHeaderTextView;
      TextView nextChapterEndHeaderText = rootView.findViewById(id);
      if (nextChapterEndHeaderText == null) {
        break missingId;
      }

      id = R.id.startSnoozeScreenNextChapterEndValueTextView;
      TextView nextChapterEndValueText = rootView.findViewById(id);
      if (nextChapterEndValueText == null) {
        break missingId;
      }

      id = R.id.startSnoozeScreenSetCustomSnoozeHeaderTextView;
      TextView setCustomSnoozeHeaderText = rootView.findViewById(id);
      if (setCustomSnoozeHeaderText == null) {
        break missingId;
      }

      id = R.id.startSnoozeScreenToolbar;
      VelvarenToolbarView toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with a missing-view error.
      return new ASnoozeBinding((ConstraintLayout) rootView, chapterEndButton, chapterEndDivider,
          chapterEndHeaderText, chapterEndValueText, circleTimePicker, customPickerBottomDivider,
          customPickerTopDivider, customSnoozeButton, hoursNumberPicker,
          hoursNumberPickerHeaderText, minutesNumberPicker, minutesNumberPickerHeaderText,
          nextChapterEndButton, nextChapterEndHeaderText, nextChapterEndValueText,
          setCustomSnoozeHeaderText, toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name for the message, and throws Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
