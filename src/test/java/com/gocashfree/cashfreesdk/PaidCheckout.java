package com.gocashfree.cashfreesdk;

/** Test-only switch of the checkout stand-in: paid answers exist only inside the tests. */
public class PaidCheckout {
    public static void setPaid(boolean paid) {
        CFPaymentService.paidForTests = paid;
    }
}
