/*
 * Exposes the views of the activity_designer layout as typed public final fields, so callers reach
 * them without findViewById. The static inflate and bind methods end in ViewDataBinding calls that
 * create ActivityDesignerBindingImpl. That subclass maps each view into an array and passes them
 * to the protected constructor here in a fixed order. The overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent() and forward to the Object-typed versions, so every
 * path names R.layout.activity_designer.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.elmera.bidmything.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public abstract class ActivityDesignerBinding extends ViewDataBinding {
  /**
   * Each field is final and assigned once in the constructor, so all of them refer to views of the
   * single tree this binding was made for.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView callsCount;

  @NonNull
  public final TextView callsLabel;

  @NonNull
  public final LinearLayout callsLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Menu from the com.github.clans.fab library, the same library as itemAdd, itemScan and
   * itemTheme.
   */
  @NonNull
  public final FloatingActionMenu fabMenu;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View gradientOptionsLayout;

  @NonNull
  public final FloatingActionButton itemAdd;

  @NonNull
  public final SwipeRefreshLayout itemRefresh;

  @NonNull
  public final FloatingActionButton itemScan;

  @NonNull
  public final FloatingActionButton itemTheme;

  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final ImageView menuOptionAccess;

  @NonNull
  public final ImageView menuOptionRequestList;

  /**
   * Material FloatingActionButton, written with its full name because the simple name
   * FloatingActionButton is already imported from the clans library.
   */
  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton profileBtn;

  @NonNull
  public final WormDotsIndicator profileIndicator;

  @NonNull
  public final ViewPager profilePager;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Button requestAccessButton;

  @NonNull
  public final LinearLayout requestLayout;

  /**
   * The layout's root element, which ActivityDesignerBindingImpl takes from slot 0 of its mapped
   * views.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView savesCount;

  @NonNull
  public final TextView savesLabel;

  @NonNull
  public final LinearLayout savesLayout;

  @NonNull
  public final LinearLayout statDetailLayout;

  @NonNull
  public final LinearLayout statIconLayout;

  @NonNull
  public final LinearLayout statsLayout;

  @NonNull
  public final ImageView submit;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Also typed as plain View, like gradientOptionsLayout.
   */
  @NonNull
  public final View toolbarRightBlock;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView viewsCount;

  @NonNull
  public final TextView viewsLabel;

  @NonNull
  public final LinearLayout viewsLayout;

  /**
   * Parameter order must match the casts in ActivityDesignerBindingImpl. There are seven
   * LinearLayout and six TextView parameters, so swapping two of the same type would compile but
   * bind the wrong view to a field.
   */
  protected ActivityDesignerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, TextView callsCount, TextView callsLabel, LinearLayout callsLayout,
      CollapsingToolbarLayout collapsingToolbar, FloatingActionMenu fabMenu,
      View gradientOptionsLayout, FloatingActionButton itemAdd, SwipeRefreshLayout itemRefresh,
      FloatingActionButton itemScan, FloatingActionButton itemTheme,
      ConstraintLayout menuLayout, ImageView menuOptionAccess,
      ImageView menuOptionRequestList,
      com.google.android.material.floatingactionbutton.FloatingActionButton profileBtn,
      WormDotsIndicator profileIndicator, ViewPager profilePager, RecyclerView recycler,
      Button requestAccessButton, LinearLayout requestLayout, CoordinatorLayout rootView,
      TextView savesCount, TextView savesLabel, LinearLayout savesLayout,
      LinearLayout statDetailLayout, LinearLayout statIconLayout, LinearLayout statsLayout,
      ImageView submit, Toolbar toolbar, View toolbarRightBlock, RelativeLayout topLayout,
      TextView viewsCount, TextView viewsLabel, LinearLayout viewsLayout) {
    // Runs before any field is set; _localFieldCount sizes the base class's tracking of observed
    // fields, and the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.callsCount = callsCount;
    this.callsLabel = callsLabel;
    this.callsLayout = callsLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.fabMenu = fabMenu;
    this.gradientOptionsLayout = gradientOptionsLayout;
    this.itemAdd = itemAdd;
    this.itemRefresh = itemRefresh;
    this.itemScan = itemScan;
    this.itemTheme = itemTheme;
    this.menuLayout = menuLayout;
    this.menuOptionAccess = menuOptionAccess;
    this.menuOptionRequestList = menuOptionRequestList;
    this.profileBtn = profileBtn;
    this.profileIndicator = profileIndicator;
    this.profilePager = profilePager;
    this.recycler = recycler;
    this.requestAccessButton = requestAccessButton;
    this.requestLayout = requestLayout;
    this.rootView = rootView;
    this.savesCount = savesCount;
    this.savesLabel = savesLabel;
    this.savesLayout = savesLayout;
    this.statDetailLayout = statDetailLayout;
    this.statIconLayout = statIconLayout;
    this.statsLayout = statsLayout;
    this.submit = submit;
    this.toolbar = toolbar;
    this.toolbarRightBlock = toolbarRightBlock;
    this.topLayout = topLayout;
    this.viewsCount = viewsCount;
    this.viewsLabel = viewsLabel;
    this.viewsLayout = viewsLayout;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters and the caller adds the view itself.
   */
  @NonNull
  public static ActivityDesignerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityDesignerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_designer with the given component and returns the
    // binding for the new root, typed by the explicit type argument.
    return ViewDataBinding.<ActivityDesignerBinding>inflateInternal(inflater, R.layout.activity_designer, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes take effect only once the
   * caller places the view in a container.
   */
  @NonNull
  public static ActivityDesignerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityDesignerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, matching the one-argument overload.
    return ViewDataBinding.<ActivityDesignerBinding>inflateInternal(inflater, R.layout.activity_designer, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_designer, for example one set with setContentView,
   * instead of inflating a new tree.
   */
  public static ActivityDesignerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  public static ActivityDesignerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view; the cast narrows
    // its ViewDataBinding result to this type.
    return (ActivityDesignerBinding)bind(component, view, R.layout.activity_designer);
  }
}
