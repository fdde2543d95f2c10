/*
 * Holds process-wide state: onCreate publishes the running application through the companion's
 * instance, and getServers sets the remote base URL and fetches the server list in the background.
 */
package uae.vpn.ip

import android.app.Application
import androidx.lifecycle.MutableLiveData
import uae.vpn.ip.ads.ApNativeAd
import uae.vpn.ip.model.MainServerModel
import uae.vpn.ip.serverSide.RemoteDatabase

class ApplicationClass : Application() {
    val nativeLanguage = MutableLiveData<ApNativeAd?>()
    var servers: MainServerModel? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    fun getServers(baseUrl: String) {
        RemoteDatabase.baseUrl = baseUrl
        // The result arrives later on the main looper, so servers stays null until then, and is
        // set to null when the fetch or parse fails.
        RemoteDatabase.getAllServers(this) { servers = it }
    }

    companion object {
        var instance: ApplicationClass? = null
    }
}
