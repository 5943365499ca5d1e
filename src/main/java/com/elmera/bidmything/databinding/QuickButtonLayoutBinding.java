/*
 * Gives typed access to the views of the quick_button_layout resource: its floating action button
 * and a SocialData variable whose icon and colour are shown on that button. The static inflate and
 * bind helpers go through the data binding library, which builds the concrete binding for this
 * layout id. A caller then hands over data with setSocialData. The button changes only later, when
 * the pending bindings run.
 */
package com.elmera.bidmything.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmera.bidmything.R;
import com.elmera.bidmything.models.item.SocialData;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class QuickButtonLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton socialButton;

  @Bindable
  protected SocialData mSocialData;

  protected QuickButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton socialButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.socialButton = socialButton;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind instead of updating
   * the button at once.
   */
  public abstract void setSocialData(@Nullable SocialData socialData);

  @Nullable
  public SocialData getSocialData() {
    return mSocialData;
  }

  @NonNull
  public static QuickButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns the app-wide component set on DataBindingUtil, or null if none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static QuickButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params and the inflated tree is not
    // added to it.
    return ViewDataBinding.<QuickButtonLayoutBinding>inflateInternal(inflater, R.layout.quick_button_layout, root, attachToRoot, component);
  }

  @NonNull
  public static QuickButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static QuickButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout attributes on the resource's root element have no container to be
    // resolved against.
    return ViewDataBinding.<QuickButtonLayoutBinding>inflateInternal(inflater, R.layout.quick_button_layout, null, false, component);
  }

  public static QuickButtonLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  public static QuickButtonLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated quick_button_layout tree. The cast narrows the
    // library's result to this type.
    return (QuickButtonLayoutBinding)bind(component, view, R.layout.quick_button_layout);
  }
}
