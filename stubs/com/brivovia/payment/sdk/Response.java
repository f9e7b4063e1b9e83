// Stand-in for the payment service's answer (billing); type 101 is a paid order.
package com.brivovia.payment.sdk;

public class Response {

    static final int TYPE_PAID = 101;

    private final int type;
    private String message;

    Response(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
