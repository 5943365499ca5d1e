/*
 * Wraps the gallery_row layout and exposes its single identified ImageView as galleryImage,
 * through the same factory set as the other bindings. Inflate overloads pass R.layout.gallery_row
 * to ViewDataBinding.inflateInternal, and bind overloads pass it to ViewDataBinding.bind.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent().
 * GalleryRowBindingImpl finds the image view and hands it to the protected constructor.
 */
package com.elmera.bidmything.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmera.bidmything.R;

public abstract class GalleryRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView galleryImage;

  /**
   * Subclasses pass the located ImageView; GalleryRowBindingImpl uses 0 observable slots.
   */
  protected GalleryRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView galleryImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.galleryImage = galleryImage;
  }

  @NonNull
  public static GalleryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null only when attachToRoot is false; in that case it just supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static GalleryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the concrete binding for R.layout.gallery_row and returns it typed as
    // this class.
    return ViewDataBinding.<GalleryRowBinding>inflateInternal(inflater, R.layout.gallery_row, root, attachToRoot, component);
  }

  @NonNull
  public static GalleryRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToRoot is false, so the returned root is never added to a
    // container here.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static GalleryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GalleryRowBinding>inflateInternal(inflater, R.layout.gallery_row, null, false, component);
  }

  /**
   * view must come from gallery_row, because the shared bind's result is cast to this type.
   */
  public static GalleryRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  public static GalleryRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (GalleryRowBinding)bind(component, view, R.layout.gallery_row);
  }
}
