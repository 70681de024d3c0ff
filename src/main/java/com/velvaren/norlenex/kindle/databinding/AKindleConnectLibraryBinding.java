/*
 * Binds the views of the Kindle library-connect layout to typed final fields, so callers can reach
 * each child without looking it up again. Callers get an instance from one of the two inflate
 * methods, which inflate the layout and pass its root to bind, or they call bind directly on a
 * view they have already inflated. bind resolves every required child by id in a fixed order. It
 * then either builds the binding from all of them or throws an exception that names the first id
 * it could not find. After construction, every field holds a non-null view and is never
 * reassigned.
 */
package com.velvaren.norlenex.kindle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.views.VerticalOnlySwipeRefreshLayout;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton;
import com.velvaren.norlenex.kindle.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Only bind calls the private constructor, so a binding never exists with some of its views
 * unresolved.
 */
public final class AKindleConnectLibraryBinding implements ViewBinding {
  /**
   * Holds the same object as container and is the value returned by getRoot to meet the
   * ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final View separatorBottom;

  /**
   * ConstraintLayout Group helper: setting its visibility applies to all the views it references,
   * so one call shows or hides several of them.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final RecyclerView booksList;

  @NonNull
  public final RecyclerView shelfList;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final VelvarenPrimaryButton primaryButton;

  @NonNull
  public final VerticalOnlySwipeRefreshLayout refreshLayout;

  @NonNull
  public final VelvarenSecondaryButton secondaryButton;

  /**
   * ConstraintLayout Barrier helper: its position comes from the views it references, and it draws
   * nothing of its own.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Group footerGroup;

  /**
   * Holds the same root view as rootLayout, because bind passes the one cast root for both.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Only stores references and does no lookups, so every argument must already be resolved and
   * non-null, which bind makes sure of before calling it.
   */
  private AKindleConnectLibraryBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageButton closeButton, @NonNull TextView titleText, @NonNull ImageView iconImage,
      @NonNull View separatorTop, @NonNull View separatorBottom, @NonNull Group contentGroup,
      @NonNull RecyclerView booksList, @NonNull RecyclerView shelfList,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull VelvarenPrimaryButton primaryButton,
      @NonNull VerticalOnlySwipeRefreshLayout refreshLayout,
      @NonNull VelvarenSecondaryButton secondaryButton, @NonNull Barrier barrier,
      @NonNull TextView descriptionText, @NonNull TextView messageText,
      @NonNull FrameLayout contentFrame, @NonNull TextView footerText,
      @NonNull Group footerGroup, @NonNull ConstraintLayout container) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.separatorTop = separatorTop;
    this.separatorBottom = separatorBottom;
    this.contentGroup = contentGroup;
    this.booksList = booksList;
    this.shelfList = shelfList;
    this.progressIndicator = progressIndicator;
    this.primaryButton = primaryButton;
    this.refreshLayout = refreshLayout;
    this.secondaryButton = secondaryButton;
    this.barrier = barrier;
    this.descriptionText = descriptionText;
    this.messageText = messageText;
    this.contentFrame = contentFrame;
    this.footerText = footerText;
    this.footerGroup = footerGroup;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AKindleConnectLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the root's XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AKindleConnectLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the returned view is always the layout root and never the parent.
    // The parent is still passed so LayoutInflater can build matching layout params from it.
    View root = inflater.inflate(R.layout.a_kindle_connect_library, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing required child comes out of either inflate method as the exception thrown by bind.
    return bind(root);
  }

  @NonNull
  public static AKindleConnectLibraryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step assigns id before searching, so after a break, id still holds the id that failed.
    // The lookups run in field order: if both the title and the footer group are absent, the
    // title's id is the one reported.
    missingId: {
      id = R.id.kindle_library_close_button;
      // findChildViewById searches below rootView and returns null when no view has the id. The
      // result is assigned to the declared local type, so a view of another class fails with
      // ClassCastException, not the missing-view message.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.kindle_library_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.kindle_library_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.kindle_library_separator_top;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = R.id.kindle_library_separator_bottom;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = R.id.kindle_library_content_group;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.kindle_library_books_list;
      RecyclerView booksList = ViewBindings.findChildViewById(rootView, id);
      if (booksList == null) {
        break missingId;
      }

      id = R.id.kindle_library_shelf_list;
      RecyclerView shelfList = ViewBindings.findChildViewById(rootView, id);
      if (shelfList == null) {
        break missingId;
      }

      id = R.id.kindle_library_progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.kindle_library_primary_button;
      VelvarenPrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.kindle_library_refresh_layout;
      VerticalOnlySwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.kindle_library_secondary_button;
      VelvarenSecondaryButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.kindle_library_barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.kindle_library_description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.kindle_library_message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.kindle_library_content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.kindle_library_footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.kindle_library_footer_group;
      Group footerGroup = ViewBindings.findChildViewById(rootView, id);
      if (footerGroup == null) {
        break missingId;
      }

      // The root gets no id lookup and is cast directly, so a root that is not a ConstraintLayout
      // fails with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new AKindleConnectLibraryBinding((ConstraintLayout) rootView, closeButton, titleText,
          iconImage, separatorTop, separatorBottom, contentGroup, booksList, shelfList,
          progressIndicator, primaryButton, refreshLayout, secondaryButton, barrier, descriptionText,
          messageText, contentFrame, footerText, footerGroup, container);
    }
    // This line is reached only through a break. It turns the numeric id into its resource name,
    // such as one ending in :id/kindle_library_footer_group, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as a NullPointerException, so a handler that catches only inflation
    // exceptions will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
