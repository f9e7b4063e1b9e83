/*
 * Tests AppSDKManager's login and payment against a client started by LaunchTest.startClient, with
 * the device ID set to device-1. SDKCore.setPaidForTest decides whether the payment service
 * answers paid or unpaid, and the @After method resets it so an answer can't carry into later
 * tests. Results are read back from the public fields of SDKObjectBase.
 */
package com.lorletix.najagoldFlower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivovia.payment.sdk.SDKCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppSDKManagerTest {

    private AppSDKManager manager;

    @Before
    public void startGame() {
        LaunchTest.startClient();
        manager = AppSDKManager.getInstance();
        // Clear the flags on the shared instance so results left by earlier tests can't satisfy
        // these checks.
        manager.isLogin = false;
        manager.isPaySuccess = false;
    }

    @After
    public void unpaid() {
        SDKCore.setPaidForTest(false);
    }

    private void pay(String chargeInfo) {
        manager.paySDK(chargeInfo);
        // Running all tasks queued on the main looper lets the payment answer arrive before the
        // test reads isPaySuccess.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginSetsAccountToDeviceId() {
        // The chained assignment clears all three account fields, so login must fill them again.
        manager.m_accountID = manager.m_accountName = manager.m_sessionID = "";
        manager.loginSDK(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Login is expected to use the device ID, device-1, as account name, ID and session.
        assertEquals("device-1", manager.m_accountName);
        assertEquals("device-1", manager.m_accountID);
        assertEquals("device-1", manager.m_sessionID);
        assertTrue(manager.isLogin);
    }

    @Test
    public void paidPaymentIsRecorded() {
        SDKCore.setPaidForTest(true);
        pay("{\"appStoreProductId\":\"gold_100\",\"playerID\":\"p7\"}");
        // appStoreProductId is expected to become product_id, and playerID attach_info, in the pay
        // request.
        assertTrue(LaunchTest.logs("SDKCore").contains("pay product_id=gold_100 attach_info=p7"));
        assertTrue(manager.isPaySuccess);
    }

    @Test
    public void unpaidAnswerRecordsNoSuccess() {
        pay("{\"appStoreProductId\":\"gold_100\",\"playerID\":\"p7\"}");
        assertFalse(manager.isPaySuccess);
    }

    @Test
    public void chargeWithoutPlayerNeverReachesPaymentService() {
        SDKCore.setPaidForTest(true);
        pay("{\"appStoreProductId\":\"gold_100\"}");
        // Without playerID no pay call is logged at all, even though the service is set to answer
        // paid.
        assertTrue(LaunchTest.logs("SDKCore").stream().noneMatch(m -> m.startsWith("pay")));
        assertFalse(manager.isPaySuccess);
    }

    @Test
    public void payIdComesFromChargeInfo() {
        assertEquals("gold_100", manager.getPayID("{\"appStoreProductId\":\"gold_100\"}"));
        // Malformed JSON is expected to give "" rather than an exception.
        assertEquals("", manager.getPayID("{not json"));
    }
}
