/*
 * Downloads baseUrl on a new thread, parses it as a JSON array, and posts the model, or null after
 * any error, to the context's main looper.
 */
package uae.vpn.ip.serverSide

import android.content.Context
import android.os.Handler
import org.json.JSONArray
import uae.vpn.ip.model.MainServerModel
import java.net.URL
import kotlin.concurrent.thread

object RemoteDatabase {
    var baseUrl = ""

    fun getAllServers(context: Context, callback: (MainServerModel?) -> Unit) = thread {
        val model = runCatching { MainServerModel(JSONArray(URL(baseUrl).readText())) }
        Handler(context.mainLooper).post { callback(model.getOrNull()) }
    }
}
