/*
 * Exposes the three identified child views of the card_item_theme1 layout as final fields, and
 * offers static factories that either inflate that layout or wrap a view already inflated from it.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with R.layout.card_item_theme1,
 * and both bind overloads end in ViewDataBinding.bind with the same layout id. The overloads
 * without a component argument fill it in from DataBindingUtil.getDefaultComponent().
 * CardItemTheme1BindingImpl locates the views and passes them to the protected constructor.
 */
package com.elmera.bidmything.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmera.bidmything.R;

public abstract class CardItemTheme1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemLabel;

  @NonNull
  public final TextView itemValue;

  /**
   * Only a subclass calls this, with views already found in the inflated tree; _localFieldCount is
   * the number of observable slots the base class reserves, and the shown subclass passes 0.
   */
  protected CardItemTheme1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemIcon, TextView itemLabel, TextView itemValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemIcon = itemIcon;
    this.itemLabel = itemLabel;
    this.itemValue = itemValue;
  }

  @NonNull
  public static CardItemTheme1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated card is added to root; with false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CardItemTheme1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardItemTheme1Binding>inflateInternal(inflater, R.layout.card_item_theme1, root, attachToRoot, component);
  }

  @NonNull
  public static CardItemTheme1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML layout parameters of the card's root are not resolved
    // against any container, and the result is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CardItemTheme1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardItemTheme1Binding>inflateInternal(inflater, R.layout.card_item_theme1, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from card_item_theme1, because the result of the
   * shared bind is cast to this type.
   */
  public static CardItemTheme1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  public static CardItemTheme1Binding bind(@NonNull View view, @Nullable Object component) {
    return (CardItemTheme1Binding)bind(component, view, R.layout.card_item_theme1);
  }
}
