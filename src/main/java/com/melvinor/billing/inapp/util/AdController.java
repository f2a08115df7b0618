/*
 * Buys the remove-ads item through an InAppBillingService and counts the purchase only when its
 * signed data verifies. purchaseRemoveAds hands the service's answer straight to
 * handleActivityResult. That method checks the result codes, verifies the signature against
 * publicKey, then marks the app premium and runs onPurchased. After dispose the service is gone
 * and purchases do nothing.
 */
package com.melvinor.billing.inapp.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.android.vending.billing.InAppBillingService;
import com.melvinor.util.AppUtils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * The in-app billing helper: buys the remove-ads item through Google Play's billing service and
 * counts a purchase only when its signed data verifies against the app's public key.
 */
public class AdController {

    /** The request code of the purchase answer; handleActivityResult takes only this one. */
    public static final int PURCHASE_REQUEST = 10001;
    public static final String REMOVE_ADS_SKU = "remove_ads";

    private final Activity activity;
    private final String publicKey;
    private final Runnable onPurchased;
    private InAppBillingService billing = new InAppBillingService();

    public AdController(Activity activity, String publicKey, Runnable onPurchased) {
        this.activity = activity;
        this.publicKey = publicKey;
        this.onPurchased = onPurchased;
    }

    public void purchaseRemoveAds() {
        if (billing != null) {
            // The Intent that billing.buy returns is read at once as a successful answer under
            // PURCHASE_REQUEST, so no activity result is awaited here.
            handleActivityResult(PURCHASE_REQUEST, Activity.RESULT_OK,
                    billing.buy(activity.getPackageName(), REMOVE_ADS_SKU));
        }
    }

    /**
     * Reads the purchase answer under PURCHASE_REQUEST and returns true; any other request code is
     * left to the caller.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PURCHASE_REQUEST) {
            return false;
        }
        // All four checks must pass. A missing response-code extra reads as -1 and fails, and
        // missing purchase data or a missing signature fails in verify.
        if (resultCode == Activity.RESULT_OK && data != null
                && data.getIntExtra(InAppBillingService.RESPONSE_CODE, -1) == InAppBillingService.RESULT_OK
                && verify(data.getStringExtra(InAppBillingService.PURCHASE_DATA),
                        data.getStringExtra(InAppBillingService.DATA_SIGNATURE))) {
            // Premium is stored before onPurchased runs, so the callback already sees isPremium as
            // true.
            AppUtils.setPremium(activity, true);
            onPurchased.run();
        }
        // Returns true even when the purchase fails, since the request code belonged to this
        // helper.
        return true;
    }

    private boolean verify(String signedData, String signature) {
        if (signedData == null || signature == null) {
            return false;
        }
        try {
            // A new verifier is built on each call. The signature is RSA over the SHA-1 of the
            // data's UTF-8 bytes, which must be exactly the bytes that were signed.
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /** Releases the billing connection. */
    public void dispose() {
        if (billing != null) {
            billing.disconnect();
            billing = null;
        }
    }
}
