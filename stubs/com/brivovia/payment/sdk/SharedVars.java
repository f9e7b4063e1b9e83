// Stand-in for the payment service's settings (billing).
package com.brivovia.payment.sdk;

public class SharedVars {

    public static boolean debugMode = false;
}
