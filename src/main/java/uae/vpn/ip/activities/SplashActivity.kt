/*
 * Splash screen that shows the bundled logo, fetches remote config to pass the server base URL to
 * the application, preloads ads, and then opens the next screen. Once the notification permission
 * result arrives, a connected network with no active VPN leads to a priority splash interstitial
 * whose dismissal calls startMain; otherwise startMain runs after a fixed delay. onResume hands
 * the stored interSplashAd to checkInterSplashPriorityFail, whose onFailNext also calls startMain.
 * startMain picks the screen from introDone and finishes this activity.
 */
package uae.vpn.ip.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import uae.vpn.ip.ApplicationClass
import uae.vpn.ip.R
import uae.vpn.ip.ads.ApInterstitialAd
import uae.vpn.ip.ads.checkInterSplashPriorityFail
import uae.vpn.ip.ads.loadAdmobInterstitial
import uae.vpn.ip.ads.loadHighOrLowNativeAd
import uae.vpn.ip.ads.loadInterSplashPriority
import uae.vpn.ip.ads.showInterSplashPriorityAd
import uae.vpn.ip.databinding.ActivitySplashBinding
import uae.vpn.ip.extensions.getBaseConfig
import uae.vpn.ip.extensions.getServerImageFromAssets
import uae.vpn.ip.extensions.isNetworkAvailable
import uae.vpn.ip.extensions.setCurrentLocale
import uae.vpn.ip.extensions.toast
import uae.vpn.ip.model.MainServerModel
import uae.vpn.ip.serverSide.RemoteDatabase
import uae.vpn.ip.vpn.Constant

class SplashActivity : BaseClass<ActivitySplashBinding>() {
    override val TAG: String = "splashTag"
    /**
     * Null until the onInterstitialLoad callback assigns it, so onResume may pass null here.
     */
    var interSplashAd: ApInterstitialAd? = null
    override fun getViewBinding(): ActivitySplashBinding =
        ActivitySplashBinding.inflate(layoutInflater)

    /**
     * Initialized when the activity object is constructed, before onCreate runs.
     */
    private val remoteConfig: FirebaseRemoteConfig = getRemoteConfig()
    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the locale is applied again when the activity comes back to
        // the foreground.
        setCurrentLocale(this)
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getServerImageFromAssets(this, "ae.png") { drawable ->
            binding.imageViewLogo.setImageDrawable(drawable)
        }

        // The listener is tied to this activity, and it reads servers_base_url whether or not the
        // fetch succeeded. After a failed fetch it uses whichever value is already active.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this
            ) { task ->
                if (task.isSuccessful) {
                    Log.d("splashConfiguration", "Config.Fetch isSuccessful")
                } else {
                    Log.d("splashConfiguration", "Config.Fetch !isSuccessful")
                }
                val baseUrl = remoteConfig["servers_base_url"].asString()
                Log.d("splashConfiguration", "baseUrl= $baseUrl")
                ApplicationClass.instance?.getServers(baseUrl)

            }

        // The language native ad is preloaded only when the intro is not done, because startMain
        // then opens LanguageActivity.
        if (!getBaseConfig().introDone) {
            loadNativeAd()
        }

        loadAdmobInterstitial(this)


        handleNotificationPermission { granted ->
            if (!granted) {
                toast(
                    this,
                    getString(R.string.post_notification_permission_required)
                )
            }
            // Both checks must hold to try the interstitial; for example, being offline or having
            // Constant.isVpnConnected true skips the ad and takes the 2000 ms delayed path.
            if (isNetworkAvailable(this) && !Constant.isVpnConnected) {
                loadInterSplashPriority(
                    this,
                    getString(R.string.inter_splash_high),
                    getString(R.string.inter_splash_low),
                    onInterstitialLoad = { mInterstitialSplash ->
                        interSplashAd = mInterstitialSplash
                        Log.w(TAG, "loadAdmobInterstitialPriority successful")
                        // Only show the ad while the app is in the foreground
                        if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(
                                Lifecycle.State.RESUMED
                            )) {
                            showInterSplashPriorityAd(
                                this,
                                interSplashAd,
                                { startMain() },
                                {
                                    Log.w(
                                        TAG,
                                        "showInterSplashPriorityAd fail listener invoked"
                                    )
                                },
                            )
                        } else {
                            // In this branch the loaded ad stays only in interSplashAd, and
                            // startMain is not called here.
                            Log.w(TAG, "!!Lifecycle.State.RESUMED")
                    }
                        }
                )
            } else {
                // Posted on the main looper, so startMain runs on the UI thread about 2000 ms
                // later.
                Handler(Looper.getMainLooper()).postDelayed({
                    startMain()
                }, 2000)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Also runs right after onCreate on first launch, when interSplashAd is usually still
        // null.
        checkInterSplashPriorityFail(
            this,
            interSplashAd,
            onFailNext = {
                Log.e(TAG, "checkInterSplashPriorityFail successfully showed ")
                startMain()
            },
        )
    }

    /**
     * If introDone is false this opens LanguageActivity, otherwise HomeActivity. finish removes
     * the splash from the back stack either way.
     */
    fun startMain() {
        if (!this.getBaseConfig().introDone) {
            startActivity(Intent(this, LanguageActivity::class.java))
            finish()
        } else {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    }

    private fun loadNativeAd() {
        if (isNetworkAvailable(this)) {
            loadHighOrLowNativeAd(
                this,
                getString(R.string.native_language_high),
                getString(R.string.native_language_low)
            ) { nativeAd, adType ->
                Log.d("nativeAdFlow", "LanguageLoaded: nativeAd:$nativeAd  adType:$adType")
                // nativeLanguage gets a value in every outcome: the ad, or null on a failed load
                // or when offline. postValue allows this callback to run off the main thread.
                if (nativeAd != null) {
                    ApplicationClass.instance?.nativeLanguage?.postValue(nativeAd)
                } else {
                    ApplicationClass.instance?.nativeLanguage?.postValue(null)
                }
            }
        } else {
            ApplicationClass.instance?.nativeLanguage?.postValue(null)
        }
    }



    /**
     * The RemoteDatabase result is forwarded unchanged, so a null server model reaches the
     * callback as null.
     */
    private fun getServersList(callback: (MainServerModel?) -> Unit) {
        RemoteDatabase.getAllServers(this) { firebaseServer ->
            Log.d("hdydhdddd", "RemoteDatabase getAllServers: $firebaseServer ")
            if (firebaseServer != null) {
                callback(firebaseServer)
            } else {
                callback(null)
            }
        }
    }

}
