/*
 * Gives typed access to the views of request_list_layout: a pull-to-refresh container, the
 * RecyclerView inside it and a message text view. Callers drive the list, its refresh state and
 * the message themselves, because no variables are declared. The static helpers inflate the layout
 * or wrap an existing root through the data binding library, which picks the concrete binding by
 * layout id. The view fields are final and fixed when the binding is constructed.
 */
package com.elmera.bidmything.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elmera.bidmything.R;

public abstract class RequestListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView requestList;

  @NonNull
  public final TextView requestListMessage;

  @NonNull
  public final SwipeRefreshLayout requestListRefresh;

  protected RequestListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView requestList, TextView requestListMessage,
      SwipeRefreshLayout requestListRefresh) {
    // _localFieldCount is the number of observable fields the base class watches; the concrete
    // class passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.requestList = requestList;
    this.requestListMessage = requestListMessage;
    this.requestListRefresh = requestListRefresh;
  }

  @NonNull
  public static RequestListLayoutBinding inflate(@NonNull LayoutInflater inflater,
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
  public static RequestListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root. The returned binding wraps the inflated
    // layout either way.
    return ViewDataBinding.<RequestListLayoutBinding>inflateInternal(inflater, R.layout.request_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RequestListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static RequestListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must add the returned root view to a container itself.
    return ViewDataBinding.<RequestListLayoutBinding>inflateInternal(inflater, R.layout.request_list_layout, null, false, component);
  }

  public static RequestListLayoutBinding bind(@NonNull View view) {
    // This overload delegates with the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  public static RequestListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated request_list_layout tree, or the cast cannot
    // succeed.
    return (RequestListLayoutBinding)bind(component, view, R.layout.request_list_layout);
  }
}
