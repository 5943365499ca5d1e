/*
 * Declares typed, non-null references to the views of the activity_card_display_theme1 layout, and
 * the static methods that inflate or bind that layout into one of these objects. The class is
 * abstract: ActivityCardDisplayTheme1BindingImpl finds the views in the inflated tree and hands
 * them to the protected constructor, which stores each in a final field. The inflate and bind
 * overloads without a component argument supply DataBindingUtil.getDefaultComponent() and delegate
 * to the deprecated overloads. Those overloads pass R.layout.activity_card_display_theme1 to
 * ViewDataBinding, which builds the binding.
 */
package com.elmera.bidmything.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elmera.bidmything.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityCardDisplayTheme1Binding extends ViewDataBinding {
  /**
   * Every view field is final and set once by the constructor, so a reference taken from the
   * binding stays the same for its whole life.
   */
  @NonNull
  public final TextView aboutTitle;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final View backHolder;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final RelativeLayout bottomMenuAbout;

  @NonNull
  public final RelativeLayout bottomMenuFiles;

  @NonNull
  public final RelativeLayout bottomMenuGallery;

  @NonNull
  public final RelativeLayout bottomMenuHome;

  @NonNull
  public final RelativeLayout bottomMenuVideos;

  @NonNull
  public final TextView cardCompany;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView filesTitle;

  @NonNull
  public final CardView floatingButtonAddContact;

  @NonNull
  public final CardView floatingButtonCall;

  @NonNull
  public final CardView floatingButtonShare;

  @NonNull
  public final LinearLayout galleryLayout;

  @NonNull
  public final RecyclerView galleryList;

  @NonNull
  public final Button galleryShowMore;

  @NonNull
  public final TextView galleryTitle;

  @NonNull
  public final View headerGap;

  @NonNull
  public final LinearLayout holderLayout;

  @NonNull
  public final TextView homeTitle;

  @NonNull
  public final View logoHolder;

  @NonNull
  public final CircleImageView logoIcon;

  @NonNull
  public final ImageView menuBack;

  @NonNull
  public final LinearLayout menuButtonsLayout;

  @NonNull
  public final CardView menuCallButton;

  @NonNull
  public final ImageView menuLogo;

  @NonNull
  public final CardView menuSaveButton;

  @NonNull
  public final CardView menuShareButton;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final WormDotsIndicator profileIndicator;

  @NonNull
  public final ViewPager profilePager;

  @NonNull
  public final LinearLayout quickLinks;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Button requestAccessButton;

  @NonNull
  public final LinearLayout requestLayout;

  /**
   * The CoordinatorLayout at the top of the layout; the Impl subclass fills it from slot 0 of its
   * bindings array, the root of the tree.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout socialLinks;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final LinearLayout videoLayout;

  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final Button videosShowMore;

  /**
   * The Impl subclass calls this by position, so its arguments must follow this parameter order.
   * Swapping two views of the same type would still compile and put each view into the other's
   * field. _localFieldCount is the number of observed fields the base class tracks; the subclass
   * passes 0.
   */
  protected ActivityCardDisplayTheme1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView aboutTitle, AppBarLayout appbar, View backHolder,
      LinearLayout bottomBar, RelativeLayout bottomMenuAbout, RelativeLayout bottomMenuFiles,
      RelativeLayout bottomMenuGallery, RelativeLayout bottomMenuHome,
      RelativeLayout bottomMenuVideos, TextView cardCompany, TextView cardName,
      CollapsingToolbarLayout collapsingToolbar, TextView filesTitle,
      CardView floatingButtonAddContact, CardView floatingButtonCall, CardView floatingButtonShare,
      LinearLayout galleryLayout, RecyclerView galleryList, Button galleryShowMore,
      TextView galleryTitle, View headerGap, LinearLayout holderLayout, TextView homeTitle,
      View logoHolder, CircleImageView logoIcon, ImageView menuBack,
      LinearLayout menuButtonsLayout, CardView menuCallButton, ImageView menuLogo,
      CardView menuSaveButton, CardView menuShareButton, NestedScrollView nestedScrollView,
      WormDotsIndicator profileIndicator, ViewPager profilePager, LinearLayout quickLinks,
      RecyclerView recycler, Button requestAccessButton, LinearLayout requestLayout,
      CoordinatorLayout rootView, LinearLayout socialLinks, Toolbar toolbar,
      RelativeLayout topLayout, LinearLayout videoLayout, RecyclerView videoList,
      TextView videoTitle, Button videosShowMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutTitle = aboutTitle;
    this.appbar = appbar;
    this.backHolder = backHolder;
    this.bottomBar = bottomBar;
    this.bottomMenuAbout = bottomMenuAbout;
    this.bottomMenuFiles = bottomMenuFiles;
    this.bottomMenuGallery = bottomMenuGallery;
    this.bottomMenuHome = bottomMenuHome;
    this.bottomMenuVideos = bottomMenuVideos;
    this.cardCompany = cardCompany;
    this.cardName = cardName;
    this.collapsingToolbar = collapsingToolbar;
    this.filesTitle = filesTitle;
    this.floatingButtonAddContact = floatingButtonAddContact;
    this.floatingButtonCall = floatingButtonCall;
    this.floatingButtonShare = floatingButtonShare;
    this.galleryLayout = galleryLayout;
    this.galleryList = galleryList;
    this.galleryShowMore = galleryShowMore;
    this.galleryTitle = galleryTitle;
    this.headerGap = headerGap;
    this.holderLayout = holderLayout;
    this.homeTitle = homeTitle;
    this.logoHolder = logoHolder;
    this.logoIcon = logoIcon;
    this.menuBack = menuBack;
    this.menuButtonsLayout = menuButtonsLayout;
    this.menuCallButton = menuCallButton;
    this.menuLogo = menuLogo;
    this.menuSaveButton = menuSaveButton;
    this.menuShareButton = menuShareButton;
    this.nestedScrollView = nestedScrollView;
    this.profileIndicator = profileIndicator;
    this.profilePager = profilePager;
    this.quickLinks = quickLinks;
    this.recycler = recycler;
    this.requestAccessButton = requestAccessButton;
    this.requestLayout = requestLayout;
    this.rootView = rootView;
    this.socialLinks = socialLinks;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
    this.videoLayout = videoLayout;
    this.videoList = videoList;
    this.videoTitle = videoTitle;
    this.videosShowMore = videosShowMore;
  }

  @NonNull
  public static ActivityCardDisplayTheme1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root only
    // supplies the layout parameters of the top view, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardDisplayTheme1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate overloads end in inflateInternal with the same layout id; only the
    // parent, the attach flag and the component differ.
    return (ActivityCardDisplayTheme1Binding)ViewDataBinding.<ActivityCardDisplayTheme1Binding>inflateInternal(inflater, R.layout.activity_card_display_theme1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCardDisplayTheme1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes of the layout's top view have nothing to be resolved
    // against, as with LayoutInflater.inflate(id, null).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardDisplayTheme1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the new view is attached nowhere and the caller must add getRoot()
    // to a hierarchy.
    return (ActivityCardDisplayTheme1Binding)ViewDataBinding.<ActivityCardDisplayTheme1Binding>inflateInternal(inflater, R.layout.activity_card_display_theme1, null, false, component);
  }

  /**
   * Nothing is inflated here; the view is expected to be the root of an already inflated
   * activity_card_display_theme1 tree.
   */
  public static ActivityCardDisplayTheme1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCardDisplayTheme1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls the inherited static bind(component, view, layoutId) and casts its result to this
    // type.
    return (ActivityCardDisplayTheme1Binding)bind(component, view, R.layout.activity_card_display_theme1);
  }
}
