/*
 * Binds the a_download_chapters layout: a ConstraintLayout root holding seven required
 * descendants, among them a connection banner, three buttons, a progress bar, a RecyclerView and a
 * toolbar. The inflate overloads build the view tree and delegate to bind. bind resolves each
 * child by id and constructs the binding only after all seven are found. The root is exposed
 * twice, through getRoot and as downloadChaptersRootView, and both refer to one instance.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.VelvarenToolbarView;
import com.velvaren.norlenex.design.views.ConnectionQualityBanner;

/**
 * View binding for layout R.layout.a_download_chapters; downloadChaptersRootView is the root view itself.
 */
public final class ADownloadChaptersBinding implements ViewBinding {
  /**
   * Holds the same object as downloadChaptersRootView; this is the value getRoot returns.
   */
  private final ConstraintLayout rootView;

  public final ConnectionQualityBanner connectionQualityBanner;

  public final Button downloadChaptersCancelDownloadButton;

  public final Button downloadChaptersDownloadAllChaptersButton;

  public final Button downloadChaptersDownloadSelectedChaptersButton;

  public final ProgressBar downloadChaptersProgressBar;

  public final RecyclerView downloadChaptersRecyclerView;

  /**
   * Never searched for. bind casts the root view into this field, so it cannot be reported
   * missing.
   */
  public final ConstraintLayout downloadChaptersRootView;

  public final VelvarenToolbarView downloadChaptersToolbar;

  /**
   * Called only from bind, which passes a non-null view for every parameter.
   */
  private ADownloadChaptersBinding(ConstraintLayout rootView,
      ConnectionQualityBanner connectionQualityBanner,
      Button downloadChaptersCancelDownloadButton,
      Button downloadChaptersDownloadAllChaptersButton,
      Button downloadChaptersDownloadSelectedChaptersButton,
      ProgressBar downloadChaptersProgressBar, RecyclerView downloadChaptersRecyclerView,
      ConstraintLayout downloadChaptersRootView, VelvarenToolbarView downloadChaptersToolbar) {
    this.rootView = rootView;
    this.connectionQualityBanner = connectionQualityBanner;
    this.downloadChaptersCancelDownloadButton = downloadChaptersCancelDownloadButton;
    this.downloadChaptersDownloadAllChaptersButton = downloadChaptersDownloadAllChaptersButton;
    this.downloadChaptersDownloadSelectedChaptersButton = downloadChaptersDownloadSelectedChaptersButton;
    this.downloadChaptersProgressBar = downloadChaptersProgressBar;
    this.downloadChaptersRecyclerView = downloadChaptersRecyclerView;
    this.downloadChaptersRootView = downloadChaptersRootView;
    this.downloadChaptersToolbar = downloadChaptersToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ADownloadChaptersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ADownloadChaptersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. parent only supplies layout params here,
    // and attaching happens in the next step.
    View root = inflater.inflate(R.layout.a_download_chapters, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is cast to ConstraintLayout twice below, once for downloadChaptersRootView and once
   * for the root field, and both casts yield the same instance.
   */
  @NonNull
  public static ADownloadChaptersBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves id at the view that was
    // not found. The earliest missing view in this order is the one named.
    missingId: {
      id = R.id.connection_quality_banner;
      ConnectionQualityBanner connectionQualityBanner = ViewBindings.findChildViewById(rootView, id);
      if (connectionQualityBanner == null) {
        break missingId;
      }

      id = R.id.download_chapters_cancel_download_button;
      Button downloadChaptersCancelDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadChaptersCancelDownloadButton == null) {
        break missingId;
      }

      id = R.id.download_chapters_download_all_chapters_button;
      Button downloadChaptersDownloadAllChaptersButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadChaptersDownloadAllChaptersButton == null) {
        break missingId;
      }

      id = R.id.download_chapters_download_selected_chapters_button;
      Button downloadChaptersDownloadSelectedChaptersButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadChaptersDownloadSelectedChaptersButton == null) {
        break missingId;
      }

      id = R.id.download_chapters_progress_bar;
      ProgressBar downloadChaptersProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadChaptersProgressBar == null) {
        break missingId;
      }

      id = R.id.download_chapters_recycler_view;
      RecyclerView downloadChaptersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (downloadChaptersRecyclerView == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup, because findChildViewById searches only the root's
      // descendants and would not match the root's own id.
      ConstraintLayout downloadChaptersRootView = (ConstraintLayout) rootView;

      // Looked up after the root cast. A root that is not a ConstraintLayout therefore fails at
      // the cast before this toolbar is ever checked.
      id = R.id.download_chapters_toolbar;
      VelvarenToolbarView downloadChaptersToolbar = ViewBindings.findChildViewById(rootView, id);
      if (downloadChaptersToolbar == null) {
        break missingId;
      }

      return new ADownloadChaptersBinding((ConstraintLayout) rootView, connectionQualityBanner,
          downloadChaptersCancelDownloadButton, downloadChaptersDownloadAllChaptersButton,
          downloadChaptersDownloadSelectedChaptersButton, downloadChaptersProgressBar,
          downloadChaptersRecyclerView, downloadChaptersRootView, downloadChaptersToolbar);
    }
    // getResourceName gives the full name. When the toolbar is absent, for example, the message
    // ends in id/download_chapters_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
