/*
 * Gathers one payment's outcome into package-private fields through one setter each, with no
 * getters, checks or constructor, so the object does nothing beyond carrying the values given to
 * it.
 */
package com.elmera.bidmything.models.Payment;

/**
 * The checkout's result as sent to the server to complete an order; only set, never read here.
 */
public class PaymentResult {
    int order_id;
    /**
     * Amount, time and status stay text exactly as given, so no number or date parsing happens
     * here.
     */
    String orderAmount;
    String paymentMode;
    /**
     * Int fields that are never set stay 0 and string fields that are never set stay null, and
     * that is what the object then carries for them.
     */
    int referenceId;
    String signature;
    String txMsg;
    String txStatus;
    String txTime;
    String type;
    int user_id;
    String referral_code;

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setReferenceId(int referenceId) {
        this.referenceId = referenceId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTxMsg(String txMsg) {
        this.txMsg = txMsg;
    }

    public void setTxStatus(String txStatus) {
        this.txStatus = txStatus;
    }

    public void setTxTime(String txTime) {
        this.txTime = txTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setReferral_code(String referral_code) {
        this.referral_code = referral_code;
    }
}
