/*
 * Binds the views of layout R.layout.g so callers can use them as typed fields. inflate creates
 * the tree and passes it to bind. bind runs twenty-four lookups by ID in a fixed order, starting
 * with a ConstraintLayout Barrier, and casts the top view to ScrollView once that barrier is
 * found. A binding is built only when every lookup succeeded, so all public fields are non-null.
 * The first missing ID ends bind with a NullPointerException naming its resource, and getRoot
 * returns the ScrollView also held in scrollView.
 */
package com.velvaren.norlenex.yearsummary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.velvaren.norlenex.design.views.VelvarenDraweeView;
import com.velvaren.norlenex.yearsummary.R;

public final class ItYearSummaryRecommendationsBinding implements ViewBinding {
  /**
   * Same object as scrollView; bind passes the one ScrollView for both, and getRoot exposes it.
   */
  private final ScrollView root;

  /**
   * Found as a child like the other views; a Barrier takes its position from the views it
   * references, and the field gives direct access to it.
   */
  public final Barrier barrier;
  public final ScrollView scrollView;
  public final TextView allAwardedBooksTitleTextView;
  public final ImageView redBrainImageView;
  /**
   * Typed as VelvarenDraweeView, so the view under this ID must be of that class or a subclass, or
   * bind throws ClassCastException.
   */
  public final VelvarenDraweeView book4ImageView;
  public final TextView authorName4TextView;
  public final TextView imageText1TextView;
  public final ImageView redBrain2ImageView;
  public final VelvarenDraweeView book1ImageView;
  public final TextView authorName5TextView;
  public final TextView imageText2TextView;
  public final ImageView redBrain3ImageView;
  public final VelvarenDraweeView book2ImageView;
  public final TextView authorName6TextView;
  public final TextView imageText3TextView;
  public final ImageView redBrain4ImageView;
  public final VelvarenDraweeView book3ImageView;
  public final TextView authorName7TextView;
  public final LottieAnimationView animationLottieAnimationView;
  public final LottieAnimationView animation1LottieAnimationView;
  public final LottieAnimationView animation2LottieAnimationView;
  /**
   * Kept as a plain View with no cast in bind, so any view class under its ID is accepted.
   */
  public final View rectangle2View;
  public final TextView likeAppImageTextView;
  public final ImageView image8ImageView;
  public final TextView text8TextView;

  /**
   * Parameter order is root, barrier, scrollView, not the field order above, so the call in bind
   * must supply arguments in exactly this sequence or views land in the wrong fields.
   */
  private ItYearSummaryRecommendationsBinding(
      ScrollView root,
      Barrier barrier,
      ScrollView scrollView,
      TextView allAwardedBooksTitleTextView,
      ImageView redBrainImageView,
      VelvarenDraweeView book4ImageView,
      TextView authorName4TextView,
      TextView imageText1TextView,
      ImageView redBrain2ImageView,
      VelvarenDraweeView book1ImageView,
      TextView authorName5TextView,
      TextView imageText2TextView,
      ImageView redBrain3ImageView,
      VelvarenDraweeView book2ImageView,
      TextView authorName6TextView,
      TextView imageText3TextView,
      ImageView redBrain4ImageView,
      VelvarenDraweeView book3ImageView,
      TextView authorName7TextView,
      LottieAnimationView animationLottieAnimationView,
      LottieAnimationView animation1LottieAnimationView,
      LottieAnimationView animation2LottieAnimationView,
      View rectangle2View,
      TextView likeAppImageTextView,
      ImageView image8ImageView,
      TextView text8TextView) {
    this.root = root;
    this.barrier = barrier;
    this.scrollView = scrollView;
    this.allAwardedBooksTitleTextView = allAwardedBooksTitleTextView;
    this.redBrainImageView = redBrainImageView;
    this.book4ImageView = book4ImageView;
    this.authorName4TextView = authorName4TextView;
    this.imageText1TextView = imageText1TextView;
    this.redBrain2ImageView = redBrain2ImageView;
    this.book1ImageView = book1ImageView;
    this.authorName5TextView = authorName5TextView;
    this.imageText2TextView = imageText2TextView;
    this.redBrain3ImageView = redBrain3ImageView;
    this.book2ImageView = book2ImageView;
    this.authorName6TextView = authorName6TextView;
    this.imageText3TextView = imageText3TextView;
    this.redBrain4ImageView = redBrain4ImageView;
    this.book3ImageView = book3ImageView;
    this.authorName7TextView = authorName7TextView;
    this.animationLottieAnimationView = animationLottieAnimationView;
    this.animation1LottieAnimationView = animation1LottieAnimationView;
    this.animation2LottieAnimationView = animation2LottieAnimationView;
    this.rectangle2View = rectangle2View;
    this.likeAppImageTextView = likeAppImageTextView;
    this.image8ImageView = image8ImageView;
    this.text8TextView = text8TextView;
  }

  public static ItYearSummaryRecommendationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The parent is handed to the inflater only so the top element's layout params resolve against
    // it; attaching is done below, so a null root works only with attachToRoot false.
    View view = inflater.inflate(R.layout.g, root, false);
    if (attachToRoot) {
      // Throws if root is null while attachToRoot is true.
      root.addView(view);
    }
    return bind(view);
  }

  public static ItYearSummaryRecommendationsBinding bind(View view) {
    // The barrier is looked up before the ScrollView cast. A missing barrier therefore yields the
    // NullPointerException below even when the top view is not a ScrollView. When the barrier is
    // present, a wrong top view fails at the cast with ClassCastException.
    int id = R.id.a;
    // Lookups search the children of view; a child under the right ID but of another class throws
    // ClassCastException at its cast instead of reaching the null check.
    Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
    if (barrier != null) {
      // Cast placed inside the barrier check, so the ScrollView type is only verified once the
      // first lookup has succeeded.
      ScrollView scrollView = (ScrollView) view;
      // id is reassigned before each lookup so that, when a check fails, it still names the view
      // being sought. With twenty-four lookups in order, only the first missing ID is ever
      // reported.
      id = R.id.b;
      TextView allAwardedBooksTitleTextView = (TextView) ViewBindings.findChildViewById(view, id);
      if (allAwardedBooksTitleTextView != null) {
        id = R.id.c;
        ImageView redBrainImageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (redBrainImageView != null) {
          id = R.id.d;
          VelvarenDraweeView book4ImageView = (VelvarenDraweeView) ViewBindings.findChildViewById(view, id);
          if (book4ImageView != null) {
            id = R.id.e;
            TextView authorName4TextView = (TextView) ViewBindings.findChildViewById(view, id);
            if (authorName4TextView != null) {
              // Worked case: if R.id.a through R.id.e resolve but R.id.f does not, id equals
              // R.id.f when this check fails, none of the later IDs are searched, and the
              // exception names R.id.f's resource.
              id = R.id.f;
              TextView imageText1TextView = (TextView) ViewBindings.findChildViewById(view, id);
              if (imageText1TextView != null) {
                id = R.id.g;
                ImageView redBrain2ImageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (redBrain2ImageView != null) {
                  id = R.id.h;
                  VelvarenDraweeView book1ImageView = (VelvarenDraweeView) ViewBindings.findChildViewById(view, id);
                  if (book1ImageView != null) {
                    id = R.id.i;
                    TextView authorName5TextView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (authorName5TextView != null) {
                      id = R.id.j;
                      TextView imageText2TextView = (TextView) ViewBindings.findChildViewById(view, id);
                      if (imageText2TextView != null) {
                        id = R.id.k;
                        ImageView redBrain3ImageView = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (redBrain3ImageView != null) {
                          id = R.id.l;
                          VelvarenDraweeView book2ImageView = (VelvarenDraweeView) ViewBindings.findChildViewById(view, id);
                          if (book2ImageView != null) {
                            id = R.id.m;
                            TextView authorName6TextView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (authorName6TextView != null) {
                              id = R.id.n;
                              TextView imageText3TextView = (TextView) ViewBindings.findChildViewById(view, id);
                              if (imageText3TextView != null) {
                                id = R.id.o;
                                ImageView redBrain4ImageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (redBrain4ImageView != null) {
                                  id = R.id.p;
                                  VelvarenDraweeView book3ImageView = (VelvarenDraweeView) ViewBindings.findChildViewById(view, id);
                                  if (book3ImageView != null) {
                                    id = R.id.q;
                                    TextView authorName7TextView = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (authorName7TextView != null) {
                                      // IDs continue from R.id.o0 here; lookup order still follows
                                      // this sequence, which decides which ID is reported when
                                      // several are absent.
                                      id = R.id.o0;
                                      LottieAnimationView animationLottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                                      if (animationLottieAnimationView != null) {
                                        id = R.id.p0;
                                        LottieAnimationView animation1LottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                                        if (animation1LottieAnimationView != null) {
                                          id = R.id.q0;
                                          LottieAnimationView animation2LottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                                          if (animation2LottieAnimationView != null) {
                                            id = R.id.r0;
                                            // No cast, so this check fails only when nothing with
                                            // this ID exists among the children.
                                            View rectangle2View = ViewBindings.findChildViewById(view, id);
                                            if (rectangle2View != null) {
                                              id = R.id.s0;
                                              TextView likeAppImageTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                              if (likeAppImageTextView != null) {
                                                id = R.id.t0;
                                                ImageView image8ImageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (image8ImageView != null) {
                                                  id = R.id.u0;
                                                  TextView text8TextView = (TextView) ViewBindings.findChildViewById(view, id);
                                                  if (text8TextView != null) {
                                                    // Reached only after all twenty-four lookups
                                                    // succeeded; scrollView appears twice, first as root
                                                    // and third as the public field, matching the
                                                    // constructor's parameter order.
                                                    return new ItYearSummaryRecommendationsBinding(scrollView, barrier, scrollView, allAwardedBooksTitleTextView, redBrainImageView, book4ImageView, authorName4TextView, imageText1TextView, redBrain2ImageView, book1ImageView, authorName5TextView, imageText2TextView, redBrain3ImageView, book2ImageView, authorName6TextView, imageText3TextView, redBrain4ImageView, book3ImageView, authorName7TextView, animationLottieAnimationView, animation1LottieAnimationView, animation2LottieAnimationView, rectangle2View, likeAppImageTextView, image8ImageView, text8TextView);
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached from whichever null check failed first; getResourceName turns the numeric id into
    // the resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override
  public ScrollView getRoot() {
    // Returns the view passed to bind, which inflate also added to the parent when attachToRoot
    // was true.
    return root;
  }
}
