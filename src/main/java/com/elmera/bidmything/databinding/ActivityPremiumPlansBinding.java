/*
 * Holds typed references to the two views of activity_premium_plans, a ViewPager and its
 * RelativeLayout root, reached through static inflate and bind methods. Overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and forward to the Object-typed
 * versions, which call ViewDataBinding with R.layout.activity_premium_plans.
 * ActivityPremiumPlansBindingImpl then supplies both views to the protected constructor.
 */
package com.elmera.bidmything.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.elmera.bidmything.R;

public abstract class ActivityPremiumPlansBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager plansPager;

  /**
   * The root element, which ActivityPremiumPlansBindingImpl reads from slot 0 of its mapped views.
   */
  @NonNull
  public final RelativeLayout premiumPlansRoot;

  /**
   * plansPager comes before premiumPlansRoot here, so the subclass passes bindings[1] first and
   * bindings[0] second to match.
   */
  protected ActivityPremiumPlansBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager plansPager, RelativeLayout premiumPlansRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.plansPager = plansPager;
    this.premiumPlansRoot = premiumPlansRoot;
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the caller adds the view
   * itself.
   */
  @NonNull
  public static ActivityPremiumPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityPremiumPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPremiumPlansBinding>inflateInternal(inflater, R.layout.activity_premium_plans, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPremiumPlansBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout attributes wait until the view is placed in a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityPremiumPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPremiumPlansBinding>inflateInternal(inflater, R.layout.activity_premium_plans, null, false, component);
  }

  public static ActivityPremiumPlansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  public static ActivityPremiumPlansBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding to build for an already inflated view; the cast narrows
    // the result to this type.
    return (ActivityPremiumPlansBinding)bind(component, view, R.layout.activity_premium_plans);
  }
}
