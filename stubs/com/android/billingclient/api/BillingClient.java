/*
 * Stand-in for Play billing (a store service that can't be reached here). It always answers
 * unpaid: nothing is owned, and a purchase that is started does not complete. Only a test's own
 * call to setOwnedForTest may record a purchase.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class BillingClient {

    public interface PurchasesListener {
        void onPurchasesUpdated(List<String> ownedProducts);
    }

    private static final Set<String> sOwned = new LinkedHashSet<>();
    private static final List<String> sLaunched = new ArrayList<>();

    private final PurchasesListener mListener;

    public BillingClient(PurchasesListener listener) {
        mListener = listener;
    }

    public void queryPurchases() {
        mListener.onPurchasesUpdated(owned());
    }

    /** The store is not reached, so the purchase does not complete: the owned list is unchanged. */
    public void launchPurchaseFlow(String productId) {
        synchronized (BillingClient.class) {
            sLaunched.add(productId);
        }
        mListener.onPurchasesUpdated(owned());
    }

    private static synchronized List<String> owned() {
        return new ArrayList<>(sOwned);
    }

    // For tests only.

    public static synchronized void setOwnedForTest(String productId, boolean owned) {
        if (owned) {
            sOwned.add(productId);
        } else {
            sOwned.remove(productId);
        }
    }

    /** The live list of the products whose purchase was started, oldest first. */
    public static synchronized List<String> getLaunchedPurchases() {
        return sLaunched;
    }
}
