/*
 * Gives typed access to the RecyclerView subscriptionList in activity_subscription_list, the one
 * view of that layout exposed as a field. The static inflate and bind methods reach
 * ViewDataBinding through the Object-typed overloads, and the other overloads supply
 * DataBindingUtil.getDefaultComponent(). ActivitySubscriptionListBindingImpl hands the
 * RecyclerView to the constructor. The root RelativeLayout stays private in that subclass, so
 * callers reach it through getRoot().
 */
package com.elmera.bidmything.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmera.bidmything.R;

public abstract class ActivitySubscriptionListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView subscriptionList;

  /**
   * _localFieldCount is passed on to ViewDataBinding; the subclass passes 0.
   */
  protected ActivitySubscriptionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView subscriptionList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subscriptionList = subscriptionList;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false uses root only for layout parameters.
   */
  @NonNull
  public static ActivitySubscriptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySubscriptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySubscriptionListBinding>inflateInternal(inflater, R.layout.activity_subscription_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, the same as passing null and false.
   */
  @NonNull
  public static ActivitySubscriptionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySubscriptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySubscriptionListBinding>inflateInternal(inflater, R.layout.activity_subscription_list, null, false, component);
  }

  /**
   * Binds an already inflated activity_subscription_list view using the default component.
   */
  public static ActivitySubscriptionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySubscriptionListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySubscriptionListBinding)bind(component, view, R.layout.activity_subscription_list);
  }
}
