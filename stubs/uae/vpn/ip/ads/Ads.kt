/* Stand-in for AdMob: ads fill from the first unit id not blank; a shown one closes at once. */
package uae.vpn.ip.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import uae.vpn.ip.R

class ApNativeAd

class ApInterstitialAd(val adUnitId: String?, var shown: Boolean = false)

var admobInterstitial: ApInterstitialAd? = null

private fun load(vararg ids: String, onResult: (String?) -> Unit) =
    Handler(Looper.getMainLooper()).post { onResult(ids.firstOrNull { it.isNotBlank() }) }

fun loadHighOrLowNativeAd(activity: Activity, highId: String, lowId: String, onLoad: (ApNativeAd?, String) -> Unit) =
    load(highId, lowId) { onLoad(it?.let { ApNativeAd() }, "$it") }

fun loadAdmobInterstitial(activity: Activity) =
    load(activity.getString(R.string.inter_general)) { admobInterstitial = ApInterstitialAd(it) }

fun loadInterSplashPriority(activity: Activity, highId: String, lowId: String, onInterstitialLoad: (ApInterstitialAd) -> Unit) =
    load(highId, lowId) { onInterstitialLoad(ApInterstitialAd(it)) }

fun showInterSplashPriorityAd(activity: Activity, ad: ApInterstitialAd?, onNext: () -> Unit, onFail: () -> Unit) {
    if (ad?.adUnitId == null) onFail()
    ad?.shown = true
    onNext()
}

fun checkInterSplashPriorityFail(activity: Activity, ad: ApInterstitialAd?, onFailNext: () -> Unit) {
    if (ad?.shown == false) onFailNext()
}
