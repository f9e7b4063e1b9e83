// Stand-in for the payment service's error (billing).
package com.brivovia.payment.sdk;

public class SDKError extends Exception {

    public SDKError(String message) {
        super(message);
    }
}
