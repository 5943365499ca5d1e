/*
 * Gives typed access to a video row's thumbnail image and title text. It provides static factories
 * that inflate R.layout.video_row or bind to a view already inflated from it. Overloads that take
 * no component fill in DataBindingUtil.getDefaultComponent() and delegate. The component-taking
 * overloads call ViewDataBinding directly with the video_row layout id. The concrete subclass
 * finds both views in the inflated tree and hands them to the protected constructor, which stores
 * them in final fields.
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

public abstract class VideoRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView videoThumbnail;

  @NonNull
  public final TextView videoTitle;

  /**
   * Both views are stored as given; the root view itself is held by ViewDataBinding, not here.
   */
  protected VideoRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView videoThumbnail, TextView videoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoThumbnail = videoThumbnail;
    this.videoTitle = videoTitle;
  }

  @NonNull
  public static VideoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static VideoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoRowBinding>inflateInternal(inflater, R.layout.video_row, root, attachToRoot, component);
  }

  @NonNull
  public static VideoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static VideoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached row, as row containers usually
    // attach it themselves.
    return ViewDataBinding.<VideoRowBinding>inflateInternal(inflater, R.layout.video_row, null, false, component);
  }

  public static VideoRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  public static VideoRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to have been inflated from video_row.
    return (VideoRowBinding)bind(component, view, R.layout.video_row);
  }
}
