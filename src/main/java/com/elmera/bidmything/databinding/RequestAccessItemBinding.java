/*
 * Gives typed access to the views of request_access_item: a switch, two text views and a circular
 * image, which callers fill in themselves since the layout declares no binding variables. The
 * static helpers either inflate the layout or wrap a view that already exists, through the data
 * binding library, which returns the concrete binding for this layout id. Each view field is final
 * and set once in the constructor, so a binding always refers to the tree it was made for.
 */
package com.elmera.bidmything.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmera.bidmything.R;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RequestAccessItemBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat requestSwitch;

  @NonNull
  public final TextView requestUserEmail;

  @NonNull
  public final CircleImageView requestUserImage;

  @NonNull
  public final TextView requestUserName;

  protected RequestAccessItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat requestSwitch, TextView requestUserEmail, CircleImageView requestUserImage,
      TextView requestUserName) {
    // _localFieldCount tells the base class how many observable fields it must watch; the concrete
    // class passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.requestSwitch = requestSwitch;
    this.requestUserEmail = requestUserEmail;
    this.requestUserImage = requestUserImage;
    this.requestUserName = requestUserName;
  }

  @NonNull
  public static RequestAccessItemBinding inflate(@NonNull LayoutInflater inflater,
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
  public static RequestAccessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. Either way, the returned binding
    // wraps the inflated layout.
    return ViewDataBinding.<RequestAccessItemBinding>inflateInternal(inflater, R.layout.request_access_item, root, attachToRoot, component);
  }

  @NonNull
  public static RequestAccessItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static RequestAccessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<RequestAccessItemBinding>inflateInternal(inflater, R.layout.request_access_item, null, false, component);
  }

  public static RequestAccessItemBinding bind(@NonNull View view) {
    // This overload delegates with the default component, like the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  public static RequestAccessItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated request_access_item tree. The cast narrows the
    // library's result to this type.
    return (RequestAccessItemBinding)bind(component, view, R.layout.request_access_item);
  }
}
