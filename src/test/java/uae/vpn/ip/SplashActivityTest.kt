/*
 * Drives SplashActivity under Robolectric. Each test launches it, answers the notification
 * permission by hand, then checks through the application's shadow which activity was started
 * next.
 */
package uae.vpn.ip

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import uae.vpn.ip.activities.*
import java.util.concurrent.TimeUnit.*

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    // Relies on ApplicationClass.onCreate having set instance before the test runs.
    private val app = ApplicationClass.instance!!

    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java).setup()

    private fun answer(activity: SplashActivity, result: Int) {
        // Clearing first means started sees only activities launched after this answer.
        shadowOf(app).clearNextStartedActivities()
        activity.onRequestPermissionsResult(1, arrayOf(""), intArrayOf(result))
        // Twenty rounds of a 20 ms sleep plus a main-looper drain, about 400 ms in all, let
        // background work such as the server fetch post its results.
        repeat(20) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    private fun started() = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun offlineStartMovesOnTwoSecondsAfterDenial() {
        app.getSharedPreferences("config", 0).edit().putString("language", "ar").commit()
        // No active network sends the splash down its offline path.
        shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val activity = launch().get()
        assertNotNull(activity.binding.imageViewLogo.drawable)
        assertEquals("ar", activity.resources.configuration.locales[0].language)
        answer(activity, -1)
        assertNotNull(ShadowToast.getLatestToast())
        // Idling 1999 ms and then 1 ms pins the next start to exactly two seconds after the
        // denial.
        ShadowLooper.idleMainLooper(1999, MILLISECONDS)
        assertNull(started())
        ShadowLooper.idleMainLooper(1, MILLISECONDS)
        assertEquals(LanguageActivity::class.java.name, started())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onlineStartLoadsServersAndAds() {
        // Remote Config in this build copies Java system properties on fetch, so this points the
        // server URL at a test resource.
        System.setProperty("servers_base_url", javaClass.getResource("/servers.json")!!.toString())
        // As a device does, once a process.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java)
        // The permission is answered while the activity is stopped, so nothing may start until it
        // comes back to the foreground.
        val background = launch().pause().stop()
        ShadowLooper.idleMainLooper(1, SECONDS)
        answer(background.get(), 0)
        assertNull(started())
        background.restart().resume()
        assertEquals(LanguageActivity::class.java.name, started())
        assertNotNull(app.nativeLanguage.value)
        assertNotNull(uae.vpn.ip.ads.admobInterstitial)
        assertNotNull(app.servers)
        // Creating LanguageActivity marks the intro done, so the next launch goes to HomeActivity.
        Robolectric.buildActivity(LanguageActivity::class.java).setup()
        answer(launch().get(), 0)
        assertEquals(HomeActivity::class.java.name, started())
    }
}
