/*
 * Holds typed references to the views of the v_ebook_reader_bottom_bar layout, so callers reach
 * them as fields instead of looking them up by id. Both inflate methods build the view tree and
 * pass its root to bind. bind finds each required child by id and then calls the private
 * constructor with all of them. bind can also be called on its own for a tree inflated elsewhere.
 * A missing view makes bind throw a NullPointerException that names the id, so once an instance
 * exists every field is set. getRoot returns the outer FrameLayout, which is the view to place in
 * a parent.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melsavia.empikebookreader.reader.view.bottombar.EbookReaderProgressBarView;
import com.velvaren.empikapp.R;
import com.velvaren.norlenex.design.views.seekbar.ProgressSeekBar;

/**
 * Views of the v_ebook_reader_bottom_bar layout: chapter title, page line, seek bar, pagination progress and the row of reader buttons.
 */
public final class VEbookReaderBottomBarBinding implements ViewBinding {
  /**
   * The outer view of the layout. It is private and reached through getRoot, and bind casts the
   * view it receives to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout ebookBottomBarContainer;

  /**
   * A LinearLayout inside the tree whose id is rootLayout; it is not the view that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View readerBottomBarShadowView;

  @NonNull
  public final TextView readerBottomBarChapterTitle;

  @NonNull
  public final EbookReaderProgressBarView readerBottomBarProgressBar;

  @NonNull
  public final ProgressSeekBar readerBottomBarSeekBar;

  @NonNull
  public final ProgressBar readerBottomBarComputationProgressBar;

  @NonNull
  public final TextView readerBottomBarComputationInfoTextView;

  @NonNull
  public final ProgressBar readerBottomBarSmallComputationProgressBar;

  @NonNull
  public final TextView readerBottomBarSmallComputationInfoTextView;

  @NonNull
  public final HorizontalScrollView readerBottomBarSettingsContainer;

  @NonNull
  public final ImageView readerBottomBarChaptersButton;

  @NonNull
  public final ImageView readerBottomBarBookmarksButton;

  @NonNull
  public final ImageView readerBottomBarMarksButton;

  @NonNull
  public final ImageView readerBottomBarStylesButton;

  @NonNull
  public final ImageView readerBottomBarAboutButton;

  @NonNull
  public final TextView bottomText;

  /**
   * Private, so instances come only from bind after every view has been found. The argument order
   * must match the constructor call at the end of bind.
   */
  private VEbookReaderBottomBarBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout ebookBottomBarContainer, @NonNull LinearLayout rootLayout, @NonNull View readerBottomBarShadowView, @NonNull TextView readerBottomBarChapterTitle, @NonNull EbookReaderProgressBarView readerBottomBarProgressBar, @NonNull ProgressSeekBar readerBottomBarSeekBar, @NonNull ProgressBar readerBottomBarComputationProgressBar, @NonNull TextView readerBottomBarComputationInfoTextView, @NonNull ProgressBar readerBottomBarSmallComputationProgressBar, @NonNull TextView readerBottomBarSmallComputationInfoTextView, @NonNull HorizontalScrollView readerBottomBarSettingsContainer, @NonNull ImageView readerBottomBarChaptersButton, @NonNull ImageView readerBottomBarBookmarksButton, @NonNull ImageView readerBottomBarMarksButton, @NonNull ImageView readerBottomBarStylesButton, @NonNull ImageView readerBottomBarAboutButton, @NonNull TextView bottomText) {
    this.rootView = rootView;
    this.ebookBottomBarContainer = ebookBottomBarContainer;
    this.rootLayout = rootLayout;
    this.readerBottomBarShadowView = readerBottomBarShadowView;
    this.readerBottomBarChapterTitle = readerBottomBarChapterTitle;
    this.readerBottomBarProgressBar = readerBottomBarProgressBar;
    this.readerBottomBarSeekBar = readerBottomBarSeekBar;
    this.readerBottomBarComputationProgressBar = readerBottomBarComputationProgressBar;
    this.readerBottomBarComputationInfoTextView = readerBottomBarComputationInfoTextView;
    this.readerBottomBarSmallComputationProgressBar = readerBottomBarSmallComputationProgressBar;
    this.readerBottomBarSmallComputationInfoTextView = readerBottomBarSmallComputationInfoTextView;
    this.readerBottomBarSettingsContainer = readerBottomBarSettingsContainer;
    this.readerBottomBarChaptersButton = readerBottomBarChaptersButton;
    this.readerBottomBarBookmarksButton = readerBottomBarBookmarksButton;
    this.readerBottomBarMarksButton = readerBottomBarMarksButton;
    this.readerBottomBarStylesButton = readerBottomBarStylesButton;
    this.readerBottomBarAboutButton = readerBottomBarAboutButton;
    this.bottomText = bottomText;
  }

  /**
   * Implements ViewBinding. This FrameLayout, not any inner container, is the view to hand to
   * setContentView or addView.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach the result. Without a parent, the layout_
   * attributes on the layout's root element are not turned into layout params, and the caller adds
   * getRoot to a container itself.
   */
  @NonNull
  public static VEbookReaderBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VEbookReaderBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true. parent is still used to build
    // the root's layout params. Attaching is done by hand just below, so bind always receives the
    // inflated root rather than the parent, which the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.v_ebook_reader_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root in both inflate paths, so a layout without a required
    // id fails at inflation time.
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order and fails on the first one that is absent. Views are searched
   * for among rootView's descendants, not on rootView itself.
   */
  @NonNull
  public static VEbookReaderBottomBarBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. It is set before each search, so after a break it names the
    // view that was missing.
    int id;
    // A labelled block. Any failed lookup breaks out to the error path after it, and only the path
    // where every view is found returns from inside it.
    missingId: {
      id = R.id.ebookBottomBarContainer;
      // The result is assigned to the declared type without a check. A view of another class under
      // this id ends in a ClassCastException, not the missing-id error.
      LinearLayout ebookBottomBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (ebookBottomBarContainer == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.readerBottomBarShadowView;
      View readerBottomBarShadowView = ViewBindings.findChildViewById(rootView, id);
      if (readerBottomBarShadowView == null) {
        break missingId;
      }

      id = R.id.readerBottomBarChapterTitle;
      TextView readerBottomBarChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (readerBottomBarChapterTitle == null) {
        break missingId;
      }

      id = R.id.readerBottomBarProgressBar;
      EbookReaderProgressBarView readerBottomBarProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (readerBottomBarProgressBar == null) {
        break missingId;
      }

      id = R.id.readerBottomBarSeekBar;
      ProgressSeekBar readerBottomBarSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (readerBottomBarSeekBar == null) {
        break missingId;
      }

      id = R.id.readerBottomBarComputationProgressBar;
      ProgressBar readerBottomBarComputationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (readerBottomBarComputationProgressBar == null) {
        break missingId;
      }

      id = R.id.readerBottomBarComputationInfoTextView;
      TextView readerBottomBarComputationInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (readerBottomBarComputationInfoTextView == null) {
        break missingId;
      }

      id = R.id.readerBottomBarSmallComputationProgressBar;
      ProgressBar readerBottomBarSmallComputationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (readerBottomBarSmallComputationProgressBar == null) {
        break missingId;
      }

      id = R.id.readerBottomBarSmallComputationInfoTextView;
      TextView readerBottomBarSmallComputationInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (readerBottomBarSmallComputationInfoTextView == null) {
        break missingId;
      }

      id = R.id.readerBottomBarSettingsContainer;
      HorizontalScrollView readerBottomBarSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (readerBottomBarSettingsContainer == null) {
        break missingId;
      }

      id = R.id.readerBottomBarChaptersButton;
      ImageView readerBottomBarChaptersButton = ViewBindings.findChildViewById(rootView, id);
      if (readerBottomBarChaptersButton == null) {
        break missingId;
      }

      id = R.id.readerBottomBarBookmarksButton;
      ImageView readerBottomBarBookmarksButton = ViewBindings.findChildViewById(rootView, id);
      if (readerBottomBarBookmarksButton == null) {
        break missingId;
      }

      id = R.id.readerBottomBarMarksButton;
      ImageView readerBottomBarMarksButton = ViewBindings.findChildViewById(rootView, id);
      if (readerBottomBarMarksButton == null) {
        break missingId;
      }

      id = R.id.readerBottomBarStylesButton;
      ImageView readerBottomBarStylesButton = ViewBindings.findChildViewById(rootView, id);
      if (readerBottomBarStylesButton == null) {
        break missingId;
      }

      id = R.id.readerBottomBarAboutButton;
      ImageView readerBottomBarAboutButton = ViewBindings.findChildViewById(rootView, id);
      if (readerBottomBarAboutButton == null) {
        break missingId;
      }

      id = R.id.bottomText;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only here, so a tree with a different root type fails with
      // a ClassCastException after all its children were found.
      return new VEbookReaderBottomBarBinding((FrameLayout) rootView, ebookBottomBarContainer, rootLayout, readerBottomBarShadowView, readerBottomBarChapterTitle, readerBottomBarProgressBar, readerBottomBarSeekBar, readerBottomBarComputationProgressBar, readerBottomBarComputationInfoTextView, readerBottomBarSmallComputationProgressBar, readerBottomBarSmallComputationInfoTextView, readerBottomBarSettingsContainer, readerBottomBarChaptersButton, readerBottomBarBookmarksButton, readerBottomBarMarksButton, readerBottomBarStylesButton, readerBottomBarAboutButton, bottomText);
    }
    // getResourceName gives the full package:id/entry name of the id. It throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, is what keeps the return value of bind non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
