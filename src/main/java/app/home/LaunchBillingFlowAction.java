/*
 * Builds purchase parameters for the first SkuDetails in the list and drives the Play Billing
 * launch sequence directly on the activity's BillingClientImpl. It checks that the client is ready
 * and supports the request, and fills a Bundle of extras for the buy-intent call. It then runs
 * that call through client.e, waits up to five seconds, and starts ProxyBillingActivity with the
 * returned PendingIntent. Each failure passes a result object to client.c and ends the call early,
 * while the success path passes nothing. Every normal exit returns ta.n_2.a.
 */
package app.home;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import app.utils.y_2;

import statussaver.deleted.messages.savevidieos.ui.dashboard.HomeActivity;

/**
 * Launches the Play Billing purchase flow for the first [SkuDetails].
 */
public final class LaunchBillingFlowAction extends db.f_2 
        implements cb.a_2 {
    
    /**
     * Only index 0 is used. An empty list makes a() throw IndexOutOfBoundsException at
     * skus.get(0).
     */
    public final List<SkuDetails> skus;
    public final HomeActivity activity;
    
    public LaunchBillingFlowAction(List<? extends SkuDetails> skus, HomeActivity activity) {
        super(0);
        // Keeps the caller's list reference itself, so a change made to that list before a() runs
        // is seen by a().
        this.skus = (List<SkuDetails>) skus;
        this.activity = activity;
    }
    
    @Override
    public Object a() {
        // Build the billing flow params
        SkuDetails skuDetails = skus.get(0);
        // Wraps the single chosen SkuDetails in a new one-element list that becomes params.f. The
        // null loop below throws IllegalArgumentException if skus.get(0) was null.
        ArrayList<SkuDetails> skuList = new ArrayList<>();
        skuList.add(skuDetails);
        if (skuList.isEmpty()) {
            throw new IllegalArgumentException("SkuDetails must be provided.");
        }
        int skuCount = skuList.size();
        for (int i = 0; i < skuCount; i++) {
            if (skuList.get(i) == null) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
        }
        if (skuList.size() > 1) {
            SkuDetails firstDetails = skuList.get(0);
            String firstType = firstDetails.getType();
            int typeCount = skuList.size();
            for (int i = 0; i < typeCount; i++) {
                SkuDetails other = skuList.get(i);
                if (!firstType.equals("play_pass_subs") && !other.getType().equals("play_pass_subs")
                        && !firstType.equals(other.getType())) {
                    throw new IllegalArgumentException("SKUs should have the same type.");
                }
            }
            String firstPackage = firstDetails.c();
            int packageCount = skuList.size();
            for (int i = 0; i < packageCount; i++) {
                SkuDetails other = skuList.get(i);
                if (!firstType.equals("play_pass_subs") && !other.getType().equals("play_pass_subs")
                        && !firstPackage.equals(other.c())) {
                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                }
            }
        }
        r2.d_2 params = new r2.d_2();
        // params.a is true when the first SKU's c() value is non-empty. A true params.a is enough
        // on its own to count as an extra parameter below, which then requires client.j.
        params.a = !skuList.get(0).c().isEmpty();
        // The other fields stay null, zero or false, so of the flag fields only params.a can make
        // the request carry extras. With e at 0, no prorationMode key is added.
        params.b = null;
        params.d = null;
        params.c = null;
        params.e = 0;
        params.f = skuList;
        params.g = false;
        
        // Launch billing flow
        BillingClient billingClient = activity.billingClient;
        m8.a_2.d(billingClient);
        Activity activityObj = activity;
        
        // The cast requires the activity's billingClient to be a BillingClientImpl. Any other
        // implementation throws ClassCastException here, before any result is reported.
        final BillingClientImpl client = (BillingClientImpl) billingClient;
        final Activity activity = activityObj;
        final r2.d_2 detailsParams = params;
        
        r2.e_2 billingResult;
        
        // A client that is not ready gets r2.o_2.l through client.c, and nothing else is
        // attempted. The same value is later used for unexpected exceptions while waiting for the
        // buy intent.
        if (!client.isReady()) {
            billingResult = r2.o_2.l;
            client.c(billingResult);
            return ta.n_2.a;
        }
        
        ArrayList selectedSkus = new ArrayList();
        // Copies params.f into its own list for the checks and loops below. With one SKU this is
        // just [skuDetails], and firstSku is that element.
        selectedSkus.addAll(detailsParams.f);
        SkuDetails firstSku = (SkuDetails) selectedSkus.get(0);
        String skuType = firstSku.getType();
        
        // The purchase proceeds for any type other than "subs", or for "subs" when client.h is
        // true. For example, "inapp" always enters, while "subs" with h false falls to the else
        // branch and reports r2.o_2.n.
        if (!skuType.equals("subs") || client.h) {
            boolean hasExtraParams = false;
            
            if (detailsParams.g || 
                    detailsParams.b != null || detailsParams.d != null || 
                    detailsParams.e != 0 || detailsParams.a) {
                hasExtraParams = true;
            }
            
            // A request with any extra parameter needs client.j. Without it, r2.o_2.g is reported
            // and the flow stops.
            if (hasExtraParams && !client.j) {
                b6.a_2.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                billingResult = r2.o_2.g;
                client.c(billingResult);
                return ta.n_2.a;
            }
            
            if (selectedSkus.size() > 1 && !client.o) {
                b6.a_2.f("BillingClient", "Current client doesn't support multi-item purchases.");
                billingResult = r2.o_2.o;
                client.c(billingResult);
                return ta.n_2.a;
            }
            
            String skuNames = "";
            
            // Joins each SKU's string form with ", " between neighbours, so SKUs A and B give "A,
            // B". The joined text is used only in the messages passed to b6.a_2.
            for (int i = 0; i < selectedSkus.size(); ++i) {
                String prefix = String.valueOf(skuNames);
                String next = String.valueOf(selectedSkus.get(i));
                StringBuilder joined = new StringBuilder(prefix.length() + next.length());
                joined.append(prefix);
                joined.append(next);
                skuNames = joined.toString();
                
                if (i < selectedSkus.size() - 1) {
                    skuNames = String.valueOf(skuNames).concat(", ");
                }
            }
            
            // 41 is the combined length of the two literals, 28 for "Constructing buy intent for "
            // and 13 for ", item type: ". The initial capacity therefore fits the finished message
            // exactly.
            StringBuilder message = new StringBuilder(
                    String.valueOf(skuNames).length() + 41 + skuType.length());
            message.append("Constructing buy intent for ");
            message.append(skuNames);
            message.append(", item type: ");
            message.append(skuType);
            
            b6.a_2.e("BillingClient", message.toString());
            
            Callable buyIntentTask;
            
            // With client.j the request is a y_2 task carrying the extras Bundle. Without it, an
            // r2.u_2 task is built from the client, the first SKU and its type only, and no extras
            // are prepared.
            if (client.j) {
                boolean supportsPendingPurchases = client.k;
                boolean enablePendingPurchases = client.p;
                String libraryVersion = client.b;
                Bundle extras = new Bundle();
                // The client's b value is always sent. Each later key is added only when its value
                // is non-empty, non-zero or true.
                extras.putString("playBillingLibraryVersion", libraryVersion);
                
                if (detailsParams.e != 0) {
                    extras.putInt("prorationMode", detailsParams.e);
                }
                
                if (!TextUtils.isEmpty(detailsParams.b)) {
                    extras.putString("accountId", detailsParams.b);
                }
                
                if (!TextUtils.isEmpty(detailsParams.d)) {
                    extras.putString("obfuscatedProfileId", detailsParams.d);
                }
                
                if (detailsParams.g) {
                    extras.putBoolean("vr", true);
                }
                
                if (!TextUtils.isEmpty((CharSequence)null)) {
                    extras.putStringArrayList("skusToReplace", 
                            new ArrayList(Arrays.asList((String)null)));
                }
                
                if (!TextUtils.isEmpty(detailsParams.c)) {
                    extras.putString("oldSkuPurchaseToken", detailsParams.c);
                }
                
                if (!TextUtils.isEmpty((CharSequence)null)) {
                    extras.putString("oldSkuPurchaseId", null);
                }
                
                if (!TextUtils.isEmpty((CharSequence)null)) {
                    extras.putString("paymentsPurchaseParams", null);
                }
                
                // enablePendingPurchases is sent only when both client.k and client.p are true.
                if (supportsPendingPurchases && enablePendingPurchases) {
                    extras.putBoolean("enablePendingPurchases", true);
                }
                
                ArrayList skuDetailsTokens = new ArrayList();
                ArrayList offerIdTokens = new ArrayList();
                ArrayList offerIds = new ArrayList();
                ArrayList offerTypes = new ArrayList();
                ArrayList serializedDocIds = new ArrayList();
                int selectedCount = selectedSkus.size();
                boolean hasOfferIdToken = false;
                boolean hasOfferId = false;
                int hasOfferType = 0;
                boolean hasSerializedDocId = false;
                
                // Fills four index-aligned lists with one entry per SKU, even when that entry is
                // empty, and keeps a flag for each that turns on once any entry is set.
                // skuDetailsTokens differs because it only receives non-empty tokens.
                for (int j = 0; j < selectedCount; ++j) {
                    SkuDetails sku = (SkuDetails) selectedSkus.get(j);
                    
                    if (!sku.b.optString("skuDetailsToken").isEmpty()) {
                        skuDetailsTokens.add(sku.b.optString("skuDetailsToken"));
                    }
                    
                    String originalJson = sku.a;
                    String offerIdToken = "";
                    
                    // Malformed JSON in sku.a leaves offerIdToken as the empty string instead of
                    // failing the purchase.
                    try {
                        offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                    } catch (JSONException ignored) {
                    }
                    
                    String offerId = sku.b.optString("offer_id");
                    int offerType = sku.b.optInt("offer_type");
                    String serializedDocId = sku.b.optString("serializedDocid");
                    offerIdTokens.add(offerIdToken);
                    // x ^ true is boolean negation, so the flag becomes true as soon as any SKU
                    // has a non-empty value and then stays true.
                    hasOfferIdToken |= TextUtils.isEmpty(offerIdToken) ^ true;
                    offerIds.add(offerId);
                    hasOfferId |= TextUtils.isEmpty(offerId) ^ true;
                    offerTypes.add(offerType);
                    // hasOfferType is an int used as a flag. It becomes 1 once any SKU has a
                    // non-zero offer_type, since OR with 0 or 1 never resets it.
                    hasOfferType |= offerType != 0 ? 1 : 0;
                    hasSerializedDocId |= TextUtils.isEmpty(serializedDocId) ^ true;
                    serializedDocIds.add(serializedDocId);
                }
                
                if (!skuDetailsTokens.isEmpty()) {
                    extras.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                }
                
                // Offer ID tokens need client.m. If any SKU has one and m is false, r2.o_2.h is
                // reported before the buy intent is requested.
                if (hasOfferIdToken) {
                    if (!client.m) {
                        billingResult = r2.o_2.h;
                        client.c(billingResult);
                        return ta.n_2.a;
                    }
                    
                    extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                }
                
                if (hasOfferId) {
                    extras.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                }
                
                if (hasOfferType != 0) {
                    extras.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                }
                
                if (hasSerializedDocId) {
                    extras.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                }
                
                // This is the same non-empty c() test that set params.a. It also helps choose the
                // request version below.
                boolean hasPackageName = !TextUtils.isEmpty(firstSku.c());
                
                if (hasPackageName) {
                    extras.putString("skuPackageName", firstSku.c());
                }
                
                if (!TextUtils.isEmpty((CharSequence)null)) {
                    extras.putString("accountName", null);
                }
                
                if (selectedSkus.size() > 1) {
                    ArrayList additionalSkus = new ArrayList(selectedSkus.size() - 1);
                    ArrayList additionalSkuTypes = new ArrayList(selectedSkus.size() - 1);
                    
                    for (int index = 1; index < selectedSkus.size(); ++index) {
                        additionalSkus.add(((SkuDetails) selectedSkus.get(index)).getSku());
                        additionalSkuTypes.add(((SkuDetails) selectedSkus.get(index)).getType());
                    }
                    
                    extras.putStringArrayList("additionalSkus", additionalSkus);
                    extras.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                }
                
                // When the activity's own launch intent has a PROXY_PACKAGE extra, the package
                // name and its installed versionName are sent. A package that is not installed is
                // sent as "package not found" rather than aborting.
                if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                    String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                    extras.putString("proxyPackage", proxyPackage);
                    
                    try {
                        extras.putString("proxyPackageVersion", 
                                client.e.getPackageManager()
                                .getPackageInfo(proxyPackage, 0).versionName);
                    } catch (PackageManager.NameNotFoundException notFound) {
                        extras.putString("proxyPackageVersion", "package not found");
                    }
                }
                
                // The version is 15 only when client.n is true and a package name is present.
                // Otherwise it is 9 if client.k, else 7 if params.g, else 6. Because params.g is
                // false here, a client with n and k both false gets 6.
                int apiVersion = !client.n || !hasPackageName ? (client.k ? 9 : (detailsParams.g ? 7 : 6)) : 15;
                buyIntentTask = new y_2(client, apiVersion, firstSku, skuType, detailsParams, extras);
            } else {
                buyIntentTask = new r2.u_2(client, firstSku, skuType);
            }
            
            // client.e is given the task and 5000 ms, and the Bundle is then awaited for at most
            // 5000 ms. A timeout or cancellation reports r2.o_2.m, and any other exception reports
            // r2.o_2.l.
            Future future = client.e(buyIntentTask, 5000L, null, client.c);
            
            try {
                Bundle result = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                int responseCode = b6.a_2.a(result, "BillingClient");
                String debugMessage = b6.a_2.d(result, "BillingClient");
                
                // A non-zero responseCode is wrapped with its debugMessage in a new r2.e_2 and
                // passed to client.c. The caller therefore sees the returned code rather than a
                // fixed result.
                if (responseCode != 0) {
                    StringBuilder errorMessage = new StringBuilder(52);
                    errorMessage.append("Unable to buy item, Error response code: ");
                    errorMessage.append(responseCode);
                    
                    b6.a_2.f("BillingClient", errorMessage.toString());
                    r2.e_2 errorResult = new r2.e_2();
                    errorResult.a = responseCode;
                    errorResult.b = debugMessage;
                    client.c(errorResult);
                    return ta.n_2.a;
                }
                
                // The PendingIntent stored under BUY_INTENT in the result Bundle is handed to
                // ProxyBillingActivity, which is started from the activity passed in.
                Intent buyIntent = new Intent(activity, ProxyBillingActivity.class);
                buyIntent.putExtra("BUY_INTENT", (PendingIntent) result.getParcelable("BUY_INTENT"));
                activity.startActivity(buyIntent);
            } catch (TimeoutException | CancellationException timeout) {
                int length = String.valueOf(skuNames).length();
                StringBuilder timeoutMessage = new StringBuilder(length + 68);
                timeoutMessage.append("Time out while launching billing flow: ");
                timeoutMessage.append("; for sku: ");
                timeoutMessage.append(skuNames);
                timeoutMessage.append("; try to reconnect");
                b6.a_2.f("BillingClient", timeoutMessage.toString());
                billingResult = r2.o_2.m;
                client.c(billingResult);
                return ta.n_2.a;
            } catch (Exception failure) {
                int length = String.valueOf(skuNames).length();
                StringBuilder failureMessage = new StringBuilder(length + 69);
                failureMessage.append("Exception while launching billing flow: ");
                failureMessage.append("; for sku: ");
                failureMessage.append(skuNames);
                failureMessage.append("; try to reconnect");
                b6.a_2.f("BillingClient", failureMessage.toString());
                billingResult = r2.o_2.l;
                client.c(billingResult);
                return ta.n_2.a;
            }
            
            // Success result, not reported to the listener
            billingResult = r2.o_2.k;
        } else {
            // Reached only for type "subs" when client.h is false.
            b6.a_2.f("BillingClient", "Current client doesn't support subscriptions.");
            billingResult = r2.o_2.n;
            client.c(billingResult);
            return ta.n_2.a;
        }
        
        return ta.n_2.a;
    }
}
