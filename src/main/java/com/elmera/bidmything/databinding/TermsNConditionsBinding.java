/*
 * Gives typed access to the close button of the terms_n_conditions layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * overload that takes one. Those overloads hand R.layout.terms_n_conditions to ViewDataBinding, so
 * every path names the same layout. A concrete subclass finds the button in the inflated tree and
 * passes it to the protected constructor.
 */
package com.elmera.bidmything.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmera.bidmything.R;

public abstract class TermsNConditionsBinding extends ViewDataBinding {
  @NonNull
  public final Button closeButton;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The button is stored
   * as given and, being final, cannot be replaced afterwards.
   */
  protected TermsNConditionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
  }

  @NonNull
  public static TermsNConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static TermsNConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TermsNConditionsBinding>inflateInternal(inflater, R.layout.terms_n_conditions, root, attachToRoot, component);
  }

  @NonNull
  public static TermsNConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static TermsNConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new tree detached, so layout attributes on
    // its root that need a parent are not applied.
    return ViewDataBinding.<TermsNConditionsBinding>inflateInternal(inflater, R.layout.terms_n_conditions, null, false, component);
  }

  public static TermsNConditionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  public static TermsNConditionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must have been inflated from
    // terms_n_conditions.
    return (TermsNConditionsBinding)bind(component, view, R.layout.terms_n_conditions);
  }
}
