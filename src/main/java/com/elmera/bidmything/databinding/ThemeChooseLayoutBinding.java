/*
 * Exposes the theme_choose_layout views, its root LinearLayout and two theme text views, as final
 * fields. It offers static factories that either inflate the layout or attach to a view already
 * inflated from it. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate. The component-taking overloads call
 * ViewDataBinding with R.layout.theme_choose_layout, so all paths name one layout. The concrete
 * subclass pulls the three views out of the inflated tree and passes them to the protected
 * constructor.
 */
package com.elmera.bidmything.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmera.bidmything.R;

public abstract class ThemeChooseLayoutBinding extends ViewDataBinding {
  /**
   * The outermost LinearLayout of the layout, the same view that the binding reports as its root.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView theme1;

  @NonNull
  public final TextView theme2;

  /**
   * The parameter root shadows the field of the same name, so this.root is needed for the
   * assignment. When the concrete subclass builds this binding, _root and root are one view.
   */
  protected ThemeChooseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, TextView theme1, TextView theme2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.theme1 = theme1;
    this.theme2 = theme2;
  }

  @NonNull
  public static ThemeChooseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ThemeChooseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ThemeChooseLayoutBinding>inflateInternal(inflater, R.layout.theme_choose_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ThemeChooseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ThemeChooseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree whose root ignores layout
    // attributes that need a parent.
    return ViewDataBinding.<ThemeChooseLayoutBinding>inflateInternal(inflater, R.layout.theme_choose_layout, null, false, component);
  }

  public static ThemeChooseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  public static ThemeChooseLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to have been inflated from theme_choose_layout.
    return (ThemeChooseLayoutBinding)bind(component, view, R.layout.theme_choose_layout);
  }
}
