// Stand-in for billing-ktx 4.0.0 (com.android.billingclient:billing-ktx; the registry serves only 7.x):
// the suspend querySkuDetails and its SkuDetailsResult, handing on to the real Play Billing 4.0.0
// client's querySkuDetailsAsync. With no Play Store on the host the client answers unpaid (no
// connection, no products).
@file:JvmName("BillingClientKotlinKt")

package com.android.billingclient.api

import kotlinx.coroutines.CompletableDeferred

data class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult {
    val result = CompletableDeferred<SkuDetailsResult>()
    querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
        result.complete(SkuDetailsResult(billingResult, skuDetailsList))
    }
    return result.await()
}
