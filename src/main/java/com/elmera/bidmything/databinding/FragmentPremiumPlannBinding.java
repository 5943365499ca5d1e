/*
 * Holds typed references to eighteen identified views of the fragment_premium_plann layout: text
 * labels, edit fields, buttons, an image and three LinearLayout groups. Static factories inflate
 * that layout or wrap a view already inflated from it. All inflate overloads go through
 * ViewDataBinding.inflateInternal with R.layout.fragment_premium_plann, and both bind overloads go
 * through ViewDataBinding.bind with that id. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). FragmentPremiumPlannBindingImpl finds the views by id and
 * passes them to the protected constructor in parameter order.
 */
package com.elmera.bidmything.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmera.bidmything.R;

public abstract class FragmentPremiumPlannBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and is meant to stay non-null for the
   * lifetime of the binding.
   */
  @NonNull
  public final TextView couponAppliedLabel;

  @NonNull
  public final Button couponButton;

  @NonNull
  public final EditText couponField;

  @NonNull
  public final TextView durationIndicator;

  @NonNull
  public final TextView inviteAppliedLabel;

  @NonNull
  public final Button inviteCodeButton;

  @NonNull
  public final EditText inviteCodeField;

  @NonNull
  public final Button paymentOnlyButton;

  /**
   * paymentOnlyLayout, purchaseButtonLayout and subscribeButtonLayout are typed as LinearLayout,
   * so the layout must keep those ids on LinearLayout views for the subclass casts to succeed.
   */
  @NonNull
  public final LinearLayout paymentOnlyLayout;

  @NonNull
  public final TextView planAmount;

  @NonNull
  public final TextView planName;

  @NonNull
  public final TextView planNetAmount;

  @NonNull
  public final Button premiumButton;

  @NonNull
  public final ImageView premiumCloseButton;

  @NonNull
  public final TextView premiumSubTitle;

  @NonNull
  public final LinearLayout purchaseButtonLayout;

  /**
   * The name is used exactly as the subclass and the id subcription_button spell it.
   */
  @NonNull
  public final Button subcriptionButton;

  @NonNull
  public final LinearLayout subscribeButtonLayout;

  /**
   * Parameters come in alphabetical field order, not layout order. Two views of the same type,
   * such as couponButton and inviteCodeButton, can be swapped by a caller without a compile error,
   * and the swap would wire the wrong view.
   */
  protected FragmentPremiumPlannBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView couponAppliedLabel, Button couponButton, EditText couponField,
      TextView durationIndicator, TextView inviteAppliedLabel, Button inviteCodeButton,
      EditText inviteCodeField, Button paymentOnlyButton, LinearLayout paymentOnlyLayout,
      TextView planAmount, TextView planName, TextView planNetAmount, Button premiumButton,
      ImageView premiumCloseButton, TextView premiumSubTitle, LinearLayout purchaseButtonLayout,
      Button subcriptionButton, LinearLayout subscribeButtonLayout) {
    // The base class is set up first, so the view fields are still unset while its constructor
    // runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.couponAppliedLabel = couponAppliedLabel;
    this.couponButton = couponButton;
    this.couponField = couponField;
    this.durationIndicator = durationIndicator;
    this.inviteAppliedLabel = inviteAppliedLabel;
    this.inviteCodeButton = inviteCodeButton;
    this.inviteCodeField = inviteCodeField;
    this.paymentOnlyButton = paymentOnlyButton;
    this.paymentOnlyLayout = paymentOnlyLayout;
    this.planAmount = planAmount;
    this.planName = planName;
    this.planNetAmount = planNetAmount;
    this.premiumButton = premiumButton;
    this.premiumCloseButton = premiumCloseButton;
    this.premiumSubTitle = premiumSubTitle;
    this.purchaseButtonLayout = purchaseButtonLayout;
    this.subcriptionButton = subcriptionButton;
    this.subscribeButtonLayout = subscribeButtonLayout;
  }

  @NonNull
  public static FragmentPremiumPlannBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root may be null and
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentPremiumPlannBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal chooses the concrete binding class for R.layout.fragment_premium_plann and
    // returns it typed as this class.
    return ViewDataBinding.<FragmentPremiumPlannBinding>inflateInternal(inflater, R.layout.fragment_premium_plann, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPremiumPlannBinding inflate(@NonNull LayoutInflater inflater) {
    // Always inflates with a null parent and no attachment, so the caller must add the returned
    // root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentPremiumPlannBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPremiumPlannBinding>inflateInternal(inflater, R.layout.fragment_premium_plann, null, false, component);
  }

  public static FragmentPremiumPlannBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from fragment_premium_plann, or the cast in the
    // overload below fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  public static FragmentPremiumPlannBinding bind(@NonNull View view, @Nullable Object component) {
    // The shared bind returns a ViewDataBinding; this cast narrows it to the type tied to this
    // layout.
    return (FragmentPremiumPlannBinding)bind(component, view, R.layout.fragment_premium_plann);
  }
}
