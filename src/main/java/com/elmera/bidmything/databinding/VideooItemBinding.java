/*
 * Gives typed access to a video card's views: the CardView, an image, a title, a play button image
 * and a YouTubeThumbnailView from the YouTube Android Player API. It offers static factories that
 * inflate R.layout.videoo_item or bind to a view already inflated from it. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to their component-taking
 * counterparts. Those counterparts call ViewDataBinding with the layout id. The concrete subclass
 * finds all five views and passes them to the protected constructor.
 */
package com.elmera.bidmything.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmera.bidmything.R;
import com.google.android.youtube.player.YouTubeThumbnailView;

public abstract class VideooItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cell1;

  @NonNull
  public final ImageView cellImage;

  @NonNull
  public final TextView cellTitle;

  @NonNull
  public final ImageView youtubePlayButton;

  @NonNull
  public final YouTubeThumbnailView youtubeThumbnail;

  /**
   * The parameters follow name order, not the order of the views in the layout. A caller must
   * therefore supply each view at its named position.
   */
  protected VideooItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cell1, ImageView cellImage, TextView cellTitle, ImageView youtubePlayButton,
      YouTubeThumbnailView youtubeThumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cell1 = cell1;
    this.cellImage = cellImage;
    this.cellTitle = cellTitle;
    this.youtubePlayButton = youtubePlayButton;
    this.youtubeThumbnail = youtubeThumbnail;
  }

  @NonNull
  public static VideooItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static VideooItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideooItemBinding>inflateInternal(inflater, R.layout.videoo_item, root, attachToRoot, component);
  }

  @NonNull
  public static VideooItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static VideooItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached tree; the caller attaches it.
    return ViewDataBinding.<VideooItemBinding>inflateInternal(inflater, R.layout.videoo_item, null, false, component);
  }

  public static VideooItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  public static VideooItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to have been inflated from videoo_item.
    return (VideooItemBinding)bind(component, view, R.layout.videoo_item);
  }
}
