// Stand-in for the payment service's callback (billing).
package com.brivovia.payment.sdk;

public interface SDKCallbackListener {

    void onErrorResponse(SDKError error);

    void onSuccessful(int action, Response response);
}
