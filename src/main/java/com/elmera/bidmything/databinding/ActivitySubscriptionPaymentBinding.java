/*
 * Exposes the form in activity_subscription_payment as typed fields: four text inputs for card
 * number, name, expiry and CVV, each with its TextInputLayout wrapper, plus a CardView close
 * control and a pay Button. Callers obtain the binding through static inflate or bind. Overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and forward to the
 * Object-typed versions, which call ViewDataBinding with R.layout.activity_subscription_payment.
 * The protected constructor receives the views in parameter order.
 */
package com.elmera.bidmything.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmera.bidmything.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivitySubscriptionPaymentBinding extends ViewDataBinding {
  /**
   * Text is read from the TextInputEditText fields, while hint and error display belong to the
   * paired wrapper with the Layout suffix, such as cardCvvLayout.
   */
  @NonNull
  public final TextInputEditText cardCvv;

  @NonNull
  public final TextInputLayout cardCvvLayout;

  @NonNull
  public final TextInputEditText cardExpiry;

  @NonNull
  public final TextInputLayout cardExpiryLayout;

  @NonNull
  public final TextInputEditText cardName;

  @NonNull
  public final TextInputLayout cardNameLayout;

  @NonNull
  public final TextInputEditText cardNumber;

  @NonNull
  public final TextInputLayout cardNumberLayout;

  /**
   * Typed as CardView rather than Button, so click handling comes from the View methods it
   * inherits.
   */
  @NonNull
  public final CardView closeButton;

  @NonNull
  public final Button payButton;

  /**
   * There are four TextInputEditText and four TextInputLayout parameters, so swapping two of the
   * same type compiles but binds the wrong view to a field.
   */
  protected ActivitySubscriptionPaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText cardCvv, TextInputLayout cardCvvLayout,
      TextInputEditText cardExpiry, TextInputLayout cardExpiryLayout, TextInputEditText cardName,
      TextInputLayout cardNameLayout, TextInputEditText cardNumber,
      TextInputLayout cardNumberLayout, CardView closeButton, Button payButton) {
    // Runs before any field is set; _localFieldCount sizes the base class's tracking of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardCvv = cardCvv;
    this.cardCvvLayout = cardCvvLayout;
    this.cardExpiry = cardExpiry;
    this.cardExpiryLayout = cardExpiryLayout;
    this.cardName = cardName;
    this.cardNameLayout = cardNameLayout;
    this.cardNumber = cardNumber;
    this.cardNumberLayout = cardNumberLayout;
    this.closeButton = closeButton;
    this.payButton = payButton;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false uses root only for layout parameters.
   */
  @NonNull
  public static ActivitySubscriptionPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySubscriptionPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_subscription_payment with the given component and
    // returns the binding for the new root.
    return ViewDataBinding.<ActivitySubscriptionPaymentBinding>inflateInternal(inflater, R.layout.activity_subscription_payment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so root layout attributes wait until the view is placed in a
   * container.
   */
  @NonNull
  public static ActivitySubscriptionPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySubscriptionPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySubscriptionPaymentBinding>inflateInternal(inflater, R.layout.activity_subscription_payment, null, false, component);
  }

  /**
   * Binds an already inflated activity_subscription_payment view using the default component.
   */
  public static ActivitySubscriptionPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySubscriptionPaymentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build; the cast narrows the result to
    // this type.
    return (ActivitySubscriptionPaymentBinding)bind(component, view, R.layout.activity_subscription_payment);
  }
}
