/*
 * Binds a product details screen layout to typed view references, so callers can reach each view
 * without doing their own lookups. inflate builds the view tree from R.layout.B and hands the root
 * to bind. bind looks up every required child by id, stops at the first one that is absent and
 * throws, and otherwise passes all the found views to the private constructor. The resulting
 * object only holds final references and never changes the views itself. The root is a
 * SwipeRefreshLayout, reachable both through getRoot and through the refreshLayout field.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.ui.product.ProductDetailsOptionBuyItem;
import com.velvaren.empikapp.ui.product.ProductDetailsOptionItem;
import com.velvaren.empikapp.ui.product.TextOverlayLoaderView;
import com.velvaren.empikapp.view.common.BookCoverView;
import com.velvaren.empikapp.view.common.VelvarenScrollView;
import com.velvaren.empikapp.view.common.VelvarenToolbarView;
import com.velvaren.norlenex.design.views.ExpandableText;
import com.velvaren.norlenex.design.views.bottomsheet.BottomActionView;
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton;

/**
 * Holds one public final reference for each required child view, plus the root. Instances come
 * only from bind, because the constructor is private, so every field is set to a view that was
 * actually found in the tree.
 */
public final class AProductDetailsBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object as refreshLayout, because
   * bind casts the root once and passes it for both parameters.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * First field and first lookup in bind. Fields are declared in the same order as the constructor
   * parameters and the lookups, which keeps the three lists easy to compare when a view is added
   * or removed.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final RelativeLayout loadingContainer;

  @NonNull
  public final TextOverlayLoaderView loaderView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout actionsLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  /**
   * A ConstraintLayout Group, whose visibility is applied to each view it references, so one call
   * can show or hide a set of views together. Which views it covers is not set in this class.
   */
  @NonNull
  public final Group extrasGroup;

  @NonNull
  public final ProductDetailsOptionItem formatOption;

  @NonNull
  public final TextView formatLabel;

  @NonNull
  public final BookCoverView coverView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout categoriesLayout;

  @NonNull
  public final ProductDetailsOptionBuyItem buyOption;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final ExpandableText descriptionText;

  @NonNull
  public final TextView pagesText;

  @NonNull
  public final RelativeLayout bottomContainer;

  /**
   * One of three TextOverlayLoaderView fields, along with loaderView and footerLoader. Each is
   * bound to its own id, so each is a separate instance.
   */
  @NonNull
  public final TextOverlayLoaderView overlayLoader;

  @NonNull
  public final TextView publisherText;

  @NonNull
  public final TextView releaseDateText;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView seriesText;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final ProductDetailsOptionItem extraOption;

  @NonNull
  public final TextView categoriesTitle;

  @NonNull
  public final TextView ageRatingText;

  /**
   * A ConstraintLayout Barrier, a helper that does not draw and places itself at the outer edge of
   * the views it references. Views constrained to it move when those views change size.
   */
  @NonNull
  public final Barrier detailsBarrier;

  @NonNull
  public final ConstraintLayout sellerCard;

  @NonNull
  public final ImageView sellerIcon;

  @NonNull
  public final TextView sellerText;

  @NonNull
  public final ImageView sellerActionIcon;

  @NonNull
  public final TextView sellerInfoText;

  @NonNull
  public final TextView copyrightText;

  @NonNull
  public final TextView isbnText;

  @NonNull
  public final TextView editionText;

  @NonNull
  public final TextView dimensionsText;

  @NonNull
  public final TextView weightText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView formatText;

  @NonNull
  public final TextView availabilityText;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final TextView ratingCountText;

  /**
   * Another Group. Setting its visibility sets it on every view it references, so hiding this one
   * can hide several review views with one call.
   */
  @NonNull
  public final Group reviewGroup;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final TextView reviewCount;

  @NonNull
  public final TextView reviewRatingCount;

  @NonNull
  public final TextView reviewTitle;

  /**
   * The same instance as the root, not a child found by id. It therefore cannot cause a
   * missing-view failure. Only a root of another type fails, and that happens at the cast in bind.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout walletLayout;

  @NonNull
  public final ImageView walletIcon;

  /**
   * Only the reference is held here. This class never sets an adapter or a layout manager, so the
   * caller must do that before the list shows anything.
   */
  @NonNull
  public final RecyclerView itemsRecyclerView;

  @NonNull
  public final VelvarenSecondaryButton secondaryButton;

  /**
   * A Group like extrasGroup and reviewGroup. It only has an effect on views inside a
   * ConstraintLayout that it references.
   */
  @NonNull
  public final Group secondaryGroup;

  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final ProductDetailsOptionItem digitalOption;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final VelvarenScrollView contentScrollView;

  @NonNull
  public final TextView walletPriceText;

  @NonNull
  public final RelativeLayout footerContainer;

  @NonNull
  public final TextOverlayLoaderView footerLoader;

  @NonNull
  public final TextView footerText;

  /**
   * Typed as plain View, so bind accepts any view class under R.id.Wd. Only the absence of a view
   * with that id fails.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final BottomActionView bottomActionView;

  @NonNull
  public final TextView bottomLabel;

  @NonNull
  public final VelvarenToolbarView toolbarView;

  @NonNull
  public final AppCompatRatingBar reviewRatingBar;

  @NonNull
  public final TextView reviewGroupTitle;

  @NonNull
  public final TextView dividerText;

  @NonNull
  public final AppCompatRatingBar averageRatingBar;

  @NonNull
  public final TextView averageRatingText;

  /**
   * Stores each argument in the field of the same name and does nothing else. Arguments are not
   * checked here because bind, the only caller, has already rejected null for each one. The
   * parameter order must match both the field order and the argument list in bind's return
   * statement, since every parameter has a view type and a swapped pair of same-typed arguments
   * would still compile.
   */
  private AProductDetailsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView authorText,
      @NonNull RelativeLayout loadingContainer, @NonNull TextOverlayLoaderView loaderView,
      @NonNull TextView priceText, @NonNull TextView titleText,
      @NonNull ConstraintLayout actionsLayout, @NonNull ConstraintLayout infoLayout,
      @NonNull Group extrasGroup, @NonNull ProductDetailsOptionItem formatOption,
      @NonNull TextView formatLabel, @NonNull BookCoverView coverView,
      @NonNull ConstraintLayout headerLayout, @NonNull LinearLayout categoriesLayout,
      @NonNull ProductDetailsOptionBuyItem buyOption, @NonNull ImageView shareIcon,
      @NonNull TextView ratingText, @NonNull ExpandableText descriptionText,
      @NonNull TextView pagesText, @NonNull RelativeLayout bottomContainer,
      @NonNull TextOverlayLoaderView overlayLoader, @NonNull TextView publisherText,
      @NonNull TextView releaseDateText, @NonNull ImageView infoIcon,
      @NonNull TextView seriesText, @NonNull TextView languageText,
      @NonNull ProductDetailsOptionItem extraOption, @NonNull TextView categoriesTitle,
      @NonNull TextView ageRatingText, @NonNull Barrier detailsBarrier,
      @NonNull ConstraintLayout sellerCard, @NonNull ImageView sellerIcon,
      @NonNull TextView sellerText, @NonNull ImageView sellerActionIcon,
      @NonNull TextView sellerInfoText, @NonNull TextView copyrightText,
      @NonNull TextView isbnText, @NonNull TextView editionText, @NonNull TextView dimensionsText,
      @NonNull TextView weightText, @NonNull TextView sizeText, @NonNull TextView formatText,
      @NonNull TextView availabilityText, @NonNull AppCompatRatingBar ratingBar,
      @NonNull TextView ratingCountText, @NonNull Group reviewGroup,
      @NonNull ProgressBar progressBar, @NonNull TextView reviewText,
      @NonNull TextView reviewCount, @NonNull TextView reviewRatingCount,
      @NonNull TextView reviewTitle, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull LinearLayout walletLayout, @NonNull ImageView walletIcon,
      @NonNull RecyclerView itemsRecyclerView, @NonNull VelvarenSecondaryButton secondaryButton,
      @NonNull Group secondaryGroup, @NonNull ImageView footerIcon,
      @NonNull TextView footerTitle, @NonNull ProductDetailsOptionItem digitalOption,
      @NonNull FrameLayout contentFrame, @NonNull VelvarenScrollView contentScrollView,
      @NonNull TextView walletPriceText, @NonNull RelativeLayout footerContainer,
      @NonNull TextOverlayLoaderView footerLoader, @NonNull TextView footerText,
      @NonNull View dividerView, @NonNull LinearLayout bottomBar,
      @NonNull BottomActionView bottomActionView, @NonNull TextView bottomLabel,
      @NonNull VelvarenToolbarView toolbarView, @NonNull AppCompatRatingBar reviewRatingBar,
      @NonNull TextView reviewGroupTitle, @NonNull TextView dividerText,
      @NonNull AppCompatRatingBar averageRatingBar, @NonNull TextView averageRatingText) {
    // rootView and refreshLayout receive the same object from bind, so both fields point at one
    // SwipeRefreshLayout.
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.authorText = authorText;
    this.loadingContainer = loadingContainer;
    this.loaderView = loaderView;
    this.priceText = priceText;
    this.titleText = titleText;
    this.actionsLayout = actionsLayout;
    this.infoLayout = infoLayout;
    this.extrasGroup = extrasGroup;
    this.formatOption = formatOption;
    this.formatLabel = formatLabel;
    this.coverView = coverView;
    this.headerLayout = headerLayout;
    this.categoriesLayout = categoriesLayout;
    this.buyOption = buyOption;
    this.shareIcon = shareIcon;
    this.ratingText = ratingText;
    this.descriptionText = descriptionText;
    this.pagesText = pagesText;
    this.bottomContainer = bottomContainer;
    this.overlayLoader = overlayLoader;
    this.publisherText = publisherText;
    this.releaseDateText = releaseDateText;
    this.infoIcon = infoIcon;
    this.seriesText = seriesText;
    this.languageText = languageText;
    this.extraOption = extraOption;
    this.categoriesTitle = categoriesTitle;
    this.ageRatingText = ageRatingText;
    this.detailsBarrier = detailsBarrier;
    this.sellerCard = sellerCard;
    this.sellerIcon = sellerIcon;
    this.sellerText = sellerText;
    this.sellerActionIcon = sellerActionIcon;
    this.sellerInfoText = sellerInfoText;
    this.copyrightText = copyrightText;
    this.isbnText = isbnText;
    this.editionText = editionText;
    this.dimensionsText = dimensionsText;
    this.weightText = weightText;
    this.sizeText = sizeText;
    this.formatText = formatText;
    this.availabilityText = availabilityText;
    this.ratingBar = ratingBar;
    this.ratingCountText = ratingCountText;
    this.reviewGroup = reviewGroup;
    this.progressBar = progressBar;
    this.reviewText = reviewText;
    this.reviewCount = reviewCount;
    this.reviewRatingCount = reviewRatingCount;
    this.reviewTitle = reviewTitle;
    // A second reference to the root, the same instance as rootView.
    this.refreshLayout = refreshLayout;
    this.walletLayout = walletLayout;
    this.walletIcon = walletIcon;
    this.itemsRecyclerView = itemsRecyclerView;
    this.secondaryButton = secondaryButton;
    this.secondaryGroup = secondaryGroup;
    this.footerIcon = footerIcon;
    this.footerTitle = footerTitle;
    this.digitalOption = digitalOption;
    this.contentFrame = contentFrame;
    this.contentScrollView = contentScrollView;
    this.walletPriceText = walletPriceText;
    this.footerContainer = footerContainer;
    this.footerLoader = footerLoader;
    this.footerText = footerText;
    this.dividerView = dividerView;
    this.bottomBar = bottomBar;
    this.bottomActionView = bottomActionView;
    this.bottomLabel = bottomLabel;
    this.toolbarView = toolbarView;
    this.reviewRatingBar = reviewRatingBar;
    this.reviewGroupTitle = reviewGroupTitle;
    this.dividerText = dividerText;
    this.averageRatingBar = averageRatingBar;
    this.averageRatingText = averageRatingText;
  }

  /**
   * Returns the root of the bound tree. Narrowing the ViewBinding return type to
   * SwipeRefreshLayout lets callers use refresh methods on it without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so no parent supplies layout params for the
   * root. The caller must add the root to a container, or set it as content, itself.
   */
  @NonNull
  public static AProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.B against parent and, when attachToParent is true, adds the root to parent
   * before binding. Passing true requires a non-null parent, because addView is called on parent
   * directly.
   */
  @NonNull
  public static AProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. A non-null parent still supplies layout params for that root. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.B, parent, false);
    if (attachToParent) {
      // Attaching happens before bind. If bind then throws for a missing view, the new root has
      // already been added to parent.
      parent.addView(root);
    }
    // bind does all the lookups. inflate adds nothing else to the binding, so binding an already
    // inflated tree through bind gives an equivalent result.
    return bind(root);
  }

  /**
   * Builds a binding for a tree that is already inflated. Each required id is looked up in turn
   * inside the labeled block. The first null result breaks out with id still holding that id, and
   * the code after the block turns it into a resource name for the exception. The return is
   * reached only when every lookup succeeds, so a binding never holds a null field.
   */
  @NonNull
  public static AProductDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the block so the last assigned value survives the break and can name the
    // missing view.
    int id;
    // A labeled block serves as the single exit for every failed lookup, so one throw statement
    // covers all the views.
    missingId: {
      // Lookups run in the order written, and the first id that fails decides the message. For
      // example, if the views for R.id.Ec and R.id.Oc are both absent, the break at R.id.Ec
      // happens first and the exception names only that id.
      id = R.id.R9;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // matches. The result is cast to the declared type on assignment, so a view of another class
      // under that id throws ClassCastException instead of reaching the null check.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      // A null here means the tree has no view with this id. That ends the whole bind, with no
      // partial binding built.
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.Ec;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.Fc;
      RelativeLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.Gc;
      TextOverlayLoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = R.id.Hc;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.Ic;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Jc;
      ConstraintLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.Kc;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.Lc;
      Group extrasGroup = ViewBindings.findChildViewById(rootView, id);
      if (extrasGroup == null) {
        break missingId;
      }

      id = R.id.Mc;
      ProductDetailsOptionItem formatOption = ViewBindings.findChildViewById(rootView, id);
      if (formatOption == null) {
        break missingId;
      }

      id = R.id.Nc;
      TextView formatLabel = ViewBindings.findChildViewById(rootView, id);
      if (formatLabel == null) {
        break missingId;
      }

      id = R.id.Oc;
      BookCoverView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.Pc;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.Qc;
      LinearLayout categoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLayout == null) {
        break missingId;
      }

      // The buy option has its own class, ProductDetailsOptionBuyItem, unlike formatOption,
      // extraOption and digitalOption, which share ProductDetailsOptionItem. A view of the wrong
      // one of these two classes under R.id.Rc fails at the cast, not at the null check.
      id = R.id.Rc;
      ProductDetailsOptionBuyItem buyOption = ViewBindings.findChildViewById(rootView, id);
      if (buyOption == null) {
        break missingId;
      }

      id = R.id.Sc;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.Tc;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.Uc;
      ExpandableText descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.Vc;
      TextView pagesText = ViewBindings.findChildViewById(rootView, id);
      if (pagesText == null) {
        break missingId;
      }

      id = R.id.Wc;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.Xc;
      TextOverlayLoaderView overlayLoader = ViewBindings.findChildViewById(rootView, id);
      if (overlayLoader == null) {
        break missingId;
      }

      id = R.id.Yc;
      TextView publisherText = ViewBindings.findChildViewById(rootView, id);
      if (publisherText == null) {
        break missingId;
      }

      id = R.id.Zc;
      TextView releaseDateText = ViewBindings.findChildViewById(rootView, id);
      if (releaseDateText == null) {
        break missingId;
      }

      id = R.id.ad;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.bd;
      TextView seriesText = ViewBindings.findChildViewById(rootView, id);
      if (seriesText == null) {
        break missingId;
      }

      id = R.id.cd;
      TextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      id = R.id.dd;
      ProductDetailsOptionItem extraOption = ViewBindings.findChildViewById(rootView, id);
      if (extraOption == null) {
        break missingId;
      }

      id = R.id.ed;
      TextView categoriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoriesTitle == null) {
        break missingId;
      }

      id = R.id.fd;
      TextView ageRatingText = ViewBindings.findChildViewById(rootView, id);
      if (ageRatingText == null) {
        break missingId;
      }

      // Barriers are found by id like ordinary views. They only take effect inside a
      // ConstraintLayout.
      id = R.id.gd;
      Barrier detailsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (detailsBarrier == null) {
        break missingId;
      }

      id = R.id.jd;
      ConstraintLayout sellerCard = ViewBindings.findChildViewById(rootView, id);
      if (sellerCard == null) {
        break missingId;
      }

      id = R.id.kd;
      ImageView sellerIcon = ViewBindings.findChildViewById(rootView, id);
      if (sellerIcon == null) {
        break missingId;
      }

      id = R.id.ld;
      TextView sellerText = ViewBindings.findChildViewById(rootView, id);
      if (sellerText == null) {
        break missingId;
      }

      id = R.id.md;
      ImageView sellerActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (sellerActionIcon == null) {
        break missingId;
      }

      id = R.id.nd;
      TextView sellerInfoText = ViewBindings.findChildViewById(rootView, id);
      if (sellerInfoText == null) {
        break missingId;
      }

      id = R.id.od;
      TextView copyrightText = ViewBindings.findChildViewById(rootView, id);
      if (copyrightText == null) {
        break missingId;
      }

      id = R.id.pd;
      TextView isbnText = ViewBindings.findChildViewById(rootView, id);
      if (isbnText == null) {
        break missingId;
      }

      id = R.id.qd;
      TextView editionText = ViewBindings.findChildViewById(rootView, id);
      if (editionText == null) {
        break missingId;
      }

      id = R.id.rd;
      TextView dimensionsText = ViewBindings.findChildViewById(rootView, id);
      if (dimensionsText == null) {
        break missingId;
      }

      id = R.id.sd;
      TextView weightText = ViewBindings.findChildViewById(rootView, id);
      if (weightText == null) {
        break missingId;
      }

      id = R.id.td;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.yd;
      TextView formatText = ViewBindings.findChildViewById(rootView, id);
      if (formatText == null) {
        break missingId;
      }

      id = R.id.zd;
      TextView availabilityText = ViewBindings.findChildViewById(rootView, id);
      if (availabilityText == null) {
        break missingId;
      }

      id = R.id.Ad;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.Bd;
      TextView ratingCountText = ViewBindings.findChildViewById(rootView, id);
      if (ratingCountText == null) {
        break missingId;
      }

      // Groups are looked up like any other child. Finding one does not check which views it
      // references.
      id = R.id.Cd;
      Group reviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (reviewGroup == null) {
        break missingId;
      }

      id = R.id.Dd;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.Ed;
      TextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.Fd;
      TextView reviewCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewCount == null) {
        break missingId;
      }

      id = R.id.Gd;
      TextView reviewRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewRatingCount == null) {
        break missingId;
      }

      id = R.id.Hd;
      TextView reviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewTitle == null) {
        break missingId;
      }

      // The root is cast directly, not looked up by id. This cast requires the layout's root
      // element to be a SwipeRefreshLayout, or bind throws ClassCastException here. Because the
      // cast comes after the lookups above, a view missing among them is reported first.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      // Lookups resume after the cast. Any failure from here on still exits through the same label
      // and reports its own id.
      id = R.id.Id;
      LinearLayout walletLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletLayout == null) {
        break missingId;
      }

      id = R.id.Jd;
      ImageView walletIcon = ViewBindings.findChildViewById(rootView, id);
      if (walletIcon == null) {
        break missingId;
      }

      id = R.id.Kd;
      RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.Ld;
      VelvarenSecondaryButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.Md;
      Group secondaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondaryGroup == null) {
        break missingId;
      }

      id = R.id.Nd;
      ImageView footerIcon = ViewBindings.findChildViewById(rootView, id);
      if (footerIcon == null) {
        break missingId;
      }

      id = R.id.Od;
      TextView footerTitle = ViewBindings.findChildViewById(rootView, id);
      if (footerTitle == null) {
        break missingId;
      }

      id = R.id.Pd;
      ProductDetailsOptionItem digitalOption = ViewBindings.findChildViewById(rootView, id);
      if (digitalOption == null) {
        break missingId;
      }

      id = R.id.Qd;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.Rd;
      VelvarenScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.Sd;
      TextView walletPriceText = ViewBindings.findChildViewById(rootView, id);
      if (walletPriceText == null) {
        break missingId;
      }

      id = R.id.Td;
      RelativeLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.Ud;
      TextOverlayLoaderView footerLoader = ViewBindings.findChildViewById(rootView, id);
      if (footerLoader == null) {
        break missingId;
      }

      id = R.id.Vd;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Declared as View, so any view class found under this id passes, and only its absence
      // fails.
      id = R.id.Wd;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.Xd;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.Yd;
      BottomActionView bottomActionView = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionView == null) {
        break missingId;
      }

      id = R.id.Zd;
      TextView bottomLabel = ViewBindings.findChildViewById(rootView, id);
      if (bottomLabel == null) {
        break missingId;
      }

      // Custom view classes such as this toolbar follow the same rule as platform widgets: they
      // must be present under the id and must be of the declared class.
      id = R.id.ae;
      VelvarenToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.be;
      AppCompatRatingBar reviewRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (reviewRatingBar == null) {
        break missingId;
      }

      id = R.id.ce;
      TextView reviewGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewGroupTitle == null) {
        break missingId;
      }

      id = R.id.de;
      TextView dividerText = ViewBindings.findChildViewById(rootView, id);
      if (dividerText == null) {
        break missingId;
      }

      id = R.id.ee;
      AppCompatRatingBar averageRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (averageRatingBar == null) {
        break missingId;
      }

      // The last required lookup. Passing it means every constructor argument is non-null.
      id = R.id.fe;
      TextView averageRatingText = ViewBindings.findChildViewById(rootView, id);
      if (averageRatingText == null) {
        break missingId;
      }

      // Passes refreshLayout twice, first as the root and again for the refreshLayout field, so
      // both refer to the same view. The arguments follow the constructor's parameter order one to
      // one.
      return new AProductDetailsBinding(refreshLayout, contentLayout, authorText,
          loadingContainer, loaderView, priceText, titleText, actionsLayout, infoLayout,
          extrasGroup, formatOption, formatLabel, coverView, headerLayout, categoriesLayout,
          buyOption, shareIcon, ratingText, descriptionText, pagesText, bottomContainer,
          overlayLoader, publisherText, releaseDateText, infoIcon, seriesText, languageText,
          extraOption, categoriesTitle, ageRatingText, detailsBarrier, sellerCard, sellerIcon,
          sellerText, sellerActionIcon, sellerInfoText, copyrightText, isbnText, editionText,
          dimensionsText, weightText, sizeText, formatText, availabilityText, ratingBar,
          ratingCountText, reviewGroup, progressBar, reviewText, reviewCount, reviewRatingCount,
          reviewTitle, refreshLayout, walletLayout, walletIcon, itemsRecyclerView,
          secondaryButton, secondaryGroup, footerIcon, footerTitle, digitalOption, contentFrame,
          contentScrollView, walletPriceText, footerContainer, footerLoader, footerText,
          dividerView, bottomBar, bottomActionView, bottomLabel, toolbarView, reviewRatingBar,
          reviewGroupTitle, dividerText, averageRatingBar, averageRatingText);
    }
    // Reached only through a break. id holds the id of the failed lookup, and getResourceName
    // turns it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals a required view that is absent. The caller gets no binding at
    // all, never one with some fields left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
