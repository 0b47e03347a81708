/*
 * Stand-in for the outside pay SDK (not served by any registry). Nothing is ever paid: pay()
 * answers false unless a test's own call has set paid answers with setPaid(true).
 */
package com.stubs.pay;

public class PayClient {
    private boolean paid;

    /** For tests only: makes later payments succeed (true) or fail (false). */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** Asks to pay an order; true when the payment went through. */
    public boolean pay(String orderInfo) {
        return paid;
    }
}
