package com.android.vending.billing;

import android.content.Intent;

/**
 * STAND-IN for Google Play's in-app billing service, which is not rebuilt here. Every purchase
 * answers unpaid (the user cancelled); only a test's own call of answerNextPurchase sets another
 * answer, for the next purchase alone.
 */
public class InAppBillingService {
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final String DATA_SIGNATURE = "INAPP_DATA_SIGNATURE";
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;

    private static Intent nextAnswer;

    /** For tests: the next purchase answers as paid, with this signed data and signature. */
    public static void answerNextPurchase(String purchaseData, String signature) {
        nextAnswer = new Intent().putExtra(RESPONSE_CODE, RESULT_OK)
                .putExtra(PURCHASE_DATA, purchaseData).putExtra(DATA_SIGNATURE, signature);
    }

    /** Play's answer to the purchase of sku, as its purchase screen would hand it back. */
    public Intent buy(String packageName, String sku) {
        Intent answer = nextAnswer != null ? nextAnswer
                : new Intent().putExtra(RESPONSE_CODE, RESULT_USER_CANCELED);
        nextAnswer = null;
        return answer;
    }

    public void disconnect() {
    }
}
