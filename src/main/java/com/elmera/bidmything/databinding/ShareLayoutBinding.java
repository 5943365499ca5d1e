/*
 * Gives typed access to the views of share_layout: two text views, an image view and the root
 * LinearLayout, which is exposed as a field named root. It declares no variables, so callers set
 * the texts and the image directly. The static helpers inflate the layout or wrap an existing root
 * through the data binding library, which returns the concrete binding for this layout id.
 */
package com.elmera.bidmything.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmera.bidmything.R;

public abstract class ShareLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView deepLink;

  @NonNull
  public final TextView linkShare;

  @NonNull
  public final ImageView qrImage;

  /**
   * This root field is the layout's top LinearLayout; it differs from the root parameter of the
   * inflate helpers, which is a parent container.
   */
  @NonNull
  public final LinearLayout root;

  protected ShareLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deepLink, TextView linkShare, ImageView qrImage, LinearLayout root) {
    // _localFieldCount is the number of observable fields to watch; the concrete class passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.deepLink = deepLink;
    this.linkShare = linkShare;
    this.qrImage = qrImage;
    this.root = root;
  }

  @NonNull
  public static ShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Here root is the parent container, not the binding's root field.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to the parent. Either way the binding wraps the
    // inflated layout.
    return ViewDataBinding.<ShareLayoutBinding>inflateInternal(inflater, R.layout.share_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must add the inflated view to a container.
    return ViewDataBinding.<ShareLayoutBinding>inflateInternal(inflater, R.layout.share_layout, null, false, component);
  }

  public static ShareLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  public static ShareLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated share_layout tree.
    return (ShareLayoutBinding)bind(component, view, R.layout.share_layout);
  }
}
