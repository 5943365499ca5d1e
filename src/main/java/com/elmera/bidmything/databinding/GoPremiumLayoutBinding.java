/*
 * Holds typed references to the five identified views of go_premium_layout: a close image, a
 * coupon edit field, a coupon button, a coupon-applied label and a premium button. Static
 * factories inflate that layout or wrap a view already inflated from it. Inflate overloads go
 * through ViewDataBinding.inflateInternal with R.layout.go_premium_layout, and bind overloads go
 * through ViewDataBinding.bind with the same id. Overloads without a component argument take
 * DataBindingUtil.getDefaultComponent(). GoPremiumLayoutBindingImpl finds the views and passes
 * them to the protected constructor.
 */
package com.elmera.bidmything.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmera.bidmything.R;

public abstract class GoPremiumLayoutBinding extends ViewDataBinding {
  /**
   * Each field is set once in the constructor and is meant to stay non-null for the binding's
   * lifetime.
   */
  @NonNull
  public final TextView couponAppliedLabel;

  @NonNull
  public final Button couponButton;

  @NonNull
  public final EditText couponField;

  @NonNull
  public final Button premiumButton;

  @NonNull
  public final ImageView premiumCloseButton;

  /**
   * Parameters are in alphabetical field order; couponButton and premiumButton share a type, so a
   * caller could swap them without a compile error.
   */
  protected GoPremiumLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView couponAppliedLabel, Button couponButton, EditText couponField, Button premiumButton,
      ImageView premiumCloseButton) {
    // The base class is set up before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.couponAppliedLabel = couponAppliedLabel;
    this.couponButton = couponButton;
    this.couponField = couponField;
    this.premiumButton = premiumButton;
    this.premiumCloseButton = premiumCloseButton;
  }

  @NonNull
  public static GoPremiumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root may be null and only supplies layout parameters; with true,
    // the inflated tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static GoPremiumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the concrete binding tied to R.layout.go_premium_layout and returns
    // it as this type.
    return ViewDataBinding.<GoPremiumLayoutBinding>inflateInternal(inflater, R.layout.go_premium_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GoPremiumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the caller must place the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static GoPremiumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GoPremiumLayoutBinding>inflateInternal(inflater, R.layout.go_premium_layout, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from go_premium_layout, or the cast below fails.
   */
  public static GoPremiumLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  public static GoPremiumLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding from the shared bind to this layout's type.
    return (GoPremiumLayoutBinding)bind(component, view, R.layout.go_premium_layout);
  }
}
