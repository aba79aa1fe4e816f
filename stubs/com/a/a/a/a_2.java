// Stand-in for the Play in-app billing service interface (obfuscated com.a.a.a.a_2). It answers unpaid:
// no owned purchases and "billing unavailable" (3) to a purchase request. Only test code sets a_3.paid,
// after which the one product, donate_to_remove_ads, is owned and a purchase request succeeds.
package com.a.a.a;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;

public interface a_2 {
    /** The owned purchases of the given type. */
    Bundle a(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    /** The purchase request for sku. */
    Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    class a_3 {
        private static final String TAG = "BillingStandIn";
        private static final String SKU = "donate_to_remove_ads";
        /** False: the stand-in answers unpaid. Only tests set it. */
        public static boolean paid = false;

        /** The service over whatever binder the host hands (also null). */
        public static a_2 a(IBinder binder) {
            Log.d(TAG, "billing service bound, binder " + binder);
            return new a_2() {
                @Override
                public Bundle a(int apiVersion, String packageName, String type, String continuationToken) {
                    Log.d(TAG, "owned purchases asked: " + packageName + " " + type + ", paid " + paid);
                    ArrayList<String> skus = new ArrayList<>();
                    ArrayList<String> data = new ArrayList<>();
                    ArrayList<String> signatures = new ArrayList<>();
                    if (paid) {
                        skus.add(SKU);
                        data.add("{\"productId\":\"" + SKU + "\"}");
                        signatures.add("");
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("RESPONSE_CODE", 0);
                    bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
                    bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
                    bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
                    bundle.putString("INAPP_CONTINUATION_TOKEN", null);
                    return bundle;
                }

                @Override
                public Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload) {
                    Log.d(TAG, "purchase asked: " + packageName + " " + sku + " " + type + ", paid " + paid);
                    Bundle bundle = new Bundle();
                    if (paid) {
                        bundle.putInt("RESPONSE_CODE", 0);
                        bundle.putString("INAPP_PURCHASE_DATA", "{\"productId\":\"" + sku + "\"}");
                    } else {
                        bundle.putInt("RESPONSE_CODE", 3);
                    }
                    return bundle;
                }
            };
        }
    }
}
