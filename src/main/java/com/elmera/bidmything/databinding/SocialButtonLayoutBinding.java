/*
 * Gives typed access to the floating action button of social_button_layout. Unlike the quick
 * button binding it holds no data variable, so callers set the button's icon and colour
 * themselves. The static helpers inflate the layout or wrap an existing root through the data
 * binding library, which picks the concrete binding by layout id. The button field is final and
 * set in the constructor.
 */
package com.elmera.bidmything.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmera.bidmything.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class SocialButtonLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton socialButton;

  protected SocialButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton socialButton) {
    // _localFieldCount is the number of observable fields to watch; the concrete class passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.socialButton = socialButton;
  }

  @NonNull
  public static SocialButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SocialButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root. The binding wraps the inflated layout
    // either way.
    return ViewDataBinding.<SocialButtonLayoutBinding>inflateInternal(inflater, R.layout.social_button_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SocialButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SocialButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must add the inflated view to a container.
    return ViewDataBinding.<SocialButtonLayoutBinding>inflateInternal(inflater, R.layout.social_button_layout, null, false, component);
  }

  public static SocialButtonLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  public static SocialButtonLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated social_button_layout tree.
    return (SocialButtonLayoutBinding)bind(component, view, R.layout.social_button_layout);
  }
}
