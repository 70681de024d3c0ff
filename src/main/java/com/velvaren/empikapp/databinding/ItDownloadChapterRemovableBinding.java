/*
 * Binds one removable chapter row from it_download_chapter_removable, whose root is a
 * SwipeRevealLayout. bind looks up ten descendants, among them a checkbox with its clickable area,
 * title, size, progress and status texts, an abort image and a remove text. The root is exposed
 * both through getRoot and as downloadChapterSwipeRevealLayout. The inflate overload with a parent
 * and attachToParent false gives the row LayoutParams from that parent without adding it, leaving
 * the caller to add the view.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.norlenex.design.views.swipereveal.SwipeRevealLayout;

/**
 * View binding for layout R.layout.it_download_chapter_removable; downloadChapterSwipeRevealLayout is the root view itself.
 */
public final class ItDownloadChapterRemovableBinding implements ViewBinding {
  /**
   * The same instance as downloadChapterSwipeRevealLayout, since both come from casting the view
   * passed to bind.
   */
  private final SwipeRevealLayout rootView;
  public final ImageView downloadChapterAbortDownloadButton;
  public final CheckBox downloadChapterCheckBox;
  /**
   * A FrameLayout separate from downloadChapterCheckBox. Both are required, so a layout without
   * either one fails in bind.
   */
  public final FrameLayout downloadChapterCheckBoxClickableArea;
  public final ProgressBar downloadChapterDownloadProgressBar;
  public final TextView downloadChapterDownloadProgressTextView;
  public final TextView downloadChapterDownloadedLabel;
  public final TextView downloadChapterFileSizeTextView;
  /**
   * Declared as a TextView despite its name. The layout must put a TextView or subclass under this
   * id, or the inferred cast in bind fails.
   */
  public final TextView downloadChapterRemoveChapterButton;
  public final TextView downloadChapterTitleTextView;
  public final TextView downloadChapterWaitingToDownloadTextView;
  /**
   * Not looked up. It is filled from rootView, because findChildViewById searches only the root's
   * descendants.
   */
  public final SwipeRevealLayout downloadChapterSwipeRevealLayout;

  /**
   * Every argument comes from bind and is non-null.
   */
  private ItDownloadChapterRemovableBinding(SwipeRevealLayout rootView,
      ImageView downloadChapterAbortDownloadButton,
      CheckBox downloadChapterCheckBox,
      FrameLayout downloadChapterCheckBoxClickableArea,
      ProgressBar downloadChapterDownloadProgressBar,
      TextView downloadChapterDownloadProgressTextView,
      TextView downloadChapterDownloadedLabel,
      TextView downloadChapterFileSizeTextView,
      TextView downloadChapterRemoveChapterButton,
      TextView downloadChapterTitleTextView,
      TextView downloadChapterWaitingToDownloadTextView,
      SwipeRevealLayout downloadChapterSwipeRevealLayout) {
    this.rootView = rootView;
    this.downloadChapterAbortDownloadButton = downloadChapterAbortDownloadButton;
    this.downloadChapterCheckBox = downloadChapterCheckBox;
    this.downloadChapterCheckBoxClickableArea = downloadChapterCheckBoxClickableArea;
    this.downloadChapterDownloadProgressBar = downloadChapterDownloadProgressBar;
    this.downloadChapterDownloadProgressTextView = downloadChapterDownloadProgressTextView;
    this.downloadChapterDownloadedLabel = downloadChapterDownloadedLabel;
    this.downloadChapterFileSizeTextView = downloadChapterFileSizeTextView;
    this.downloadChapterRemoveChapterButton = downloadChapterRemoveChapterButton;
    this.downloadChapterTitleTextView = downloadChapterTitleTextView;
    this.downloadChapterWaitingToDownloadTextView = downloadChapterWaitingToDownloadTextView;
    this.downloadChapterSwipeRevealLayout = downloadChapterSwipeRevealLayout;
  }

  /**
   * Typed as SwipeRevealLayout instead of View, so callers get the concrete root type without a
   * cast.
   */
  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItDownloadChapterRemovableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItDownloadChapterRemovableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the root is added by hand and
    // parent must be non-null.
    View root = inflater.inflate(R.layout.it_download_chapter_removable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItDownloadChapterRemovableBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned right before each of the ten lookups, so the first one in this order to
    // return null decides the reported id.
    missingId: {
      id = R.id.download_chapter_abort_download_button;
      ImageView downloadChapterAbortDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadChapterAbortDownloadButton == null) {
        break missingId;
      }

      id = R.id.download_chapter_check_box;
      // The declared type is checked through the inferred cast. A different view class under this
      // id throws ClassCastException, not the missing-view error.
      CheckBox downloadChapterCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (downloadChapterCheckBox == null) {
        break missingId;
      }

      id = R.id.download_chapter_check_box_clickable_area;
      FrameLayout downloadChapterCheckBoxClickableArea = ViewBindings.findChildViewById(rootView, id);
      if (downloadChapterCheckBoxClickableArea == null) {
        break missingId;
      }

      id = R.id.download_chapter_download_progress_bar;
      ProgressBar downloadChapterDownloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadChapterDownloadProgressBar == null) {
        break missingId;
      }

      id = R.id.download_chapter_download_progress_text_view;
      TextView downloadChapterDownloadProgressTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadChapterDownloadProgressTextView == null) {
        break missingId;
      }

      id = R.id.download_chapter_downloaded_label;
      TextView downloadChapterDownloadedLabel = ViewBindings.findChildViewById(rootView, id);
      if (downloadChapterDownloadedLabel == null) {
        break missingId;
      }

      id = R.id.download_chapter_file_size_text_view;
      TextView downloadChapterFileSizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadChapterFileSizeTextView == null) {
        break missingId;
      }

      id = R.id.download_chapter_remove_chapter_button;
      TextView downloadChapterRemoveChapterButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadChapterRemoveChapterButton == null) {
        break missingId;
      }

      id = R.id.download_chapter_title_text_view;
      TextView downloadChapterTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadChapterTitleTextView == null) {
        break missingId;
      }

      id = R.id.download_chapter_waiting_to_download_text_view;
      TextView downloadChapterWaitingToDownloadTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadChapterWaitingToDownloadTextView == null) {
        break missingId;
      }

      // Cast only after all lookups have succeeded. A root that is not a SwipeRevealLayout throws
      // ClassCastException at this point.
      SwipeRevealLayout downloadChapterSwipeRevealLayout = (SwipeRevealLayout) rootView;

      // rootView is cast again for the root field, so both root-typed fields refer to the same
      // SwipeRevealLayout.
      return new ItDownloadChapterRemovableBinding((SwipeRevealLayout) rootView, downloadChapterAbortDownloadButton, downloadChapterCheckBox, downloadChapterCheckBoxClickableArea, downloadChapterDownloadProgressBar, downloadChapterDownloadProgressTextView, downloadChapterDownloadedLabel, downloadChapterFileSizeTextView, downloadChapterRemoveChapterButton, downloadChapterTitleTextView, downloadChapterWaitingToDownloadTextView, downloadChapterSwipeRevealLayout);
    }
    // Reached only through a break. For example, a missing waiting text leaves id at
    // R.id.download_chapter_waiting_to_download_text_view, and the message ends in
    // id/download_chapter_waiting_to_download_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
