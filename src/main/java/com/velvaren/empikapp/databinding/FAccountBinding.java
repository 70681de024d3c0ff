/*
 * Binds the account screen layout to typed fields, so callers reach each child view without doing
 * their own id lookups. Callers either start at inflate, which builds the view tree from the
 * layout resource and hands its root to bind, or call bind on a tree they already hold. bind looks
 * up each required child under the root in a fixed order and stops at the first absent one,
 * turning that id into a resource name for the exception. Only when every lookup succeeds does it
 * call the private constructor, so a returned binding has no null field. The root is a
 * SwipeRefreshLayout, held both privately and as refreshLayout.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.ui.account.membergetmember.views.VelvarenInviteFriendsButton;
import com.velvaren.empikapp.view.account.MainAccountToolbarView;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;

/**
 * All fields are final and set once by the constructor, so a binding stays tied to the one view
 * tree it was built from.
 */
public final class FAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to this type, so a layout whose root is
   * anything else fails with ClassCastException.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * A ConstraintLayout Group: setting its visibility changes the visibility of every view the
   * layout lists as its members.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView imageFifth;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final ImageView imageSeventh;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ConstraintLayout layoutConstraint;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final View viewSeparatorOne;

  @NonNull
  public final View viewSeparatorTwo;

  @NonNull
  public final TextView textEighth;

  /**
   * Guidelines take no space and draw nothing; they only serve as anchors that other views
   * constrain against.
   */
  @NonNull
  public final Guideline guidelineMain;

  @NonNull
  public final TextView textSeventh;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final ImageView imageSixth;

  @NonNull
  public final VelvarenPrimaryButton buttonPrimary;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final VelvarenInviteFriendsButton buttonInviteFriends;

  @NonNull
  public final LinearLayout layoutFooterContainer;

  @NonNull
  public final ProgressBar progressSpinner;

  /**
   * The same object as rootView, not a child of it. bind takes it from the cast root because
   * findChildViewById searches only beneath the root, never the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final View viewFooter;

  @NonNull
  public final TextView textFooterApp;

  @NonNull
  public final MainAccountToolbarView toolbar;

  /**
   * Private, so bind is the only way to get an instance, and bind never passes null. The
   * parameters follow the field order and bind's return call, so a reorder must be kept in step in
   * both places.
   */
  private FAccountBinding(@NonNull SwipeRefreshLayout rootView, @NonNull Group group,
      @NonNull ImageView imageFifth, @NonNull ImageView imageFirst, @NonNull TextView textSixth,
      @NonNull ImageView imageSeventh, @NonNull ProgressBar progressBar,
      @NonNull TextView textFirst, @NonNull View viewDivider,
      @NonNull ConstraintLayout layoutConstraint, @NonNull ImageView imageSecond,
      @NonNull View viewSeparatorOne, @NonNull View viewSeparatorTwo,
      @NonNull TextView textEighth, @NonNull Guideline guidelineMain,
      @NonNull TextView textSeventh, @NonNull ImageView imageThird, @NonNull TextView textFifth,
      @NonNull ImageView imageFourth, @NonNull TextView textFourth,
      @NonNull ImageView imageSixth, @NonNull VelvarenPrimaryButton buttonPrimary,
      @NonNull TextView textSecond, @NonNull VelvarenInviteFriendsButton buttonInviteFriends,
      @NonNull LinearLayout layoutFooterContainer, @NonNull ProgressBar progressSpinner,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView,
      @NonNull Guideline guidelineEnd, @NonNull LinearLayout linearLayout,
      @NonNull View viewFooter, @NonNull TextView textFooterApp,
      @NonNull MainAccountToolbarView toolbar) {
    // References are stored as given, not copied or wrapped, so anything done through a field acts
    // on the live view tree.
    this.rootView = rootView;
    this.group = group;
    this.imageFifth = imageFifth;
    this.imageFirst = imageFirst;
    this.textSixth = textSixth;
    this.imageSeventh = imageSeventh;
    this.progressBar = progressBar;
    this.textFirst = textFirst;
    this.viewDivider = viewDivider;
    this.layoutConstraint = layoutConstraint;
    this.imageSecond = imageSecond;
    this.viewSeparatorOne = viewSeparatorOne;
    this.viewSeparatorTwo = viewSeparatorTwo;
    this.textEighth = textEighth;
    this.guidelineMain = guidelineMain;
    this.textSeventh = textSeventh;
    this.imageThird = imageThird;
    this.textFifth = textFifth;
    this.imageFourth = imageFourth;
    this.textFourth = textFourth;
    this.imageSixth = imageSixth;
    this.buttonPrimary = buttonPrimary;
    this.textSecond = textSecond;
    this.buttonInviteFriends = buttonInviteFriends;
    this.layoutFooterContainer = layoutFooterContainer;
    this.progressSpinner = progressSpinner;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.guidelineEnd = guidelineEnd;
    this.linearLayout = linearLayout;
    this.viewFooter = viewFooter;
    this.textFooterApp = textFooterApp;
    this.toolbar = toolbar;
  }

  /**
   * Narrows ViewBinding's View return type to SwipeRefreshLayout, so callers can use the refresh
   * API without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToRoot false, so parent only supplies layout parameters and
   * the returned view is the layout's own root, which bind needs. With attachToRoot true, inflate
   * would return the parent instead. The view is then added to parent by hand when attachToParent
   * is true, which needs a non-null parent.
   */
  @NonNull
  public static FAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FAccountBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which names it in the exception.
    int id;
    // Labeled block: each break jumps past the return to the throw below. The block cannot end
    // normally because its last statement returns.
    missingId: {
      id = R.id.account_group;
      // findChildViewById has a generic return type, so a child with this id but a different class
      // passes the null check and instead fails with ClassCastException at this assignment.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.account_image_fifth;
      ImageView imageFifth = ViewBindings.findChildViewById(rootView, id);
      if (imageFifth == null) {
        break missingId;
      }

      id = R.id.account_image_first;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.account_text_sixth;
      TextView textSixth = ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = R.id.account_image_seventh;
      ImageView imageSeventh = ViewBindings.findChildViewById(rootView, id);
      if (imageSeventh == null) {
        break missingId;
      }

      id = R.id.account_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.account_text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.account_view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.account_layout_constraint;
      ConstraintLayout layoutConstraint = ViewBindings.findChildViewById(rootView, id);
      if (layoutConstraint == null) {
        break missingId;
      }

      id = R.id.account_image_second;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.account_view_separator_one;
      View viewSeparatorOne = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorOne == null) {
        break missingId;
      }

      id = R.id.account_view_separator_two;
      View viewSeparatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorTwo == null) {
        break missingId;
      }

      id = R.id.account_text_eighth;
      TextView textEighth = ViewBindings.findChildViewById(rootView, id);
      if (textEighth == null) {
        break missingId;
      }

      id = R.id.account_guideline_main;
      Guideline guidelineMain = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMain == null) {
        break missingId;
      }

      id = R.id.account_text_seventh;
      TextView textSeventh = ViewBindings.findChildViewById(rootView, id);
      if (textSeventh == null) {
        break missingId;
      }

      id = R.id.account_image_third;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.account_text_fifth;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = R.id.account_image_fourth;
      ImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }

      id = R.id.account_text_fourth;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.account_image_sixth;
      ImageView imageSixth = ViewBindings.findChildViewById(rootView, id);
      if (imageSixth == null) {
        break missingId;
      }

      id = R.id.account_button_primary;
      VelvarenPrimaryButton buttonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimary == null) {
        break missingId;
      }

      id = R.id.account_text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.account_button_invite_friends;
      VelvarenInviteFriendsButton buttonInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (buttonInviteFriends == null) {
        break missingId;
      }

      id = R.id.account_layout_footer_container;
      LinearLayout layoutFooterContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooterContainer == null) {
        break missingId;
      }

      id = R.id.account_progress_spinner;
      ProgressBar progressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (progressSpinner == null) {
        break missingId;
      }

      // The cast happens here, before the remaining lookups, so a root of the wrong type throws
      // ClassCastException even when a later required view is also missing.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;
      id = R.id.account_scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.account_guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.account_linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.account_view_footer;
      View viewFooter = ViewBindings.findChildViewById(rootView, id);
      if (viewFooter == null) {
        break missingId;
      }

      id = R.id.account_text_footer_app;
      TextView textFooterApp = ViewBindings.findChildViewById(rootView, id);
      if (textFooterApp == null) {
        break missingId;
      }

      id = R.id.account_toolbar;
      MainAccountToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after every check has passed. The root is cast again and passed alongside
      // refreshLayout, so both fields end up holding the same object.
      return new FAccountBinding((SwipeRefreshLayout) rootView, group, imageFifth, imageFirst,
          textSixth, imageSeventh, progressBar, textFirst, viewDivider, layoutConstraint,
          imageSecond, viewSeparatorOne, viewSeparatorTwo, textEighth, guidelineMain,
          textSeventh, imageThird, textFifth, imageFourth, textFourth, imageSixth, buttonPrimary,
          textSecond, buttonInviteFriends, layoutFooterContainer, progressSpinner, refreshLayout,
          scrollView, guidelineEnd, linearLayout, viewFooter, textFooterApp, toolbar);
    }
    // getResourceName yields the package:type/entry form of the id. If the id is not present in
    // these resources at all, it throws Resources.NotFoundException instead of the exception
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported; views after it are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
