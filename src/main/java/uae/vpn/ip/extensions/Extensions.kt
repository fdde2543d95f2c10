/*
 * Small helpers for the config preferences, app locale, asset images, connectivity and toasts.
 * BaseConfig reads and writes the preferences on each access rather than caching, so each instance
 * from getBaseConfig sees values written elsewhere.
 */
package uae.vpn.ip.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.widget.Toast
import java.util.Locale

class BaseConfig(context: Context) {
    private val prefs = context.getSharedPreferences("config", 0)
    var introDone: Boolean
        get() = prefs.getBoolean("introDone", false)
        set(value) = prefs.edit().putBoolean("introDone", value).apply()
    /**
     * With no saved language, this falls back to the device's default language code.
     */
    val language get() = prefs.getString("language", Locale.getDefault().language)!!
}

fun Context.getBaseConfig() = BaseConfig(this)

/**
 * Changes the resources' configuration in place and applies it, so later resource lookups through
 * this context use the saved language.
 */
fun setCurrentLocale(context: Context) = context.resources.run {
    configuration.setLocale(Locale(context.getBaseConfig().language))
    updateConfiguration(configuration, displayMetrics)
}

/**
 * The stream is closed once the callback returns; a missing asset makes open throw before the
 * callback runs.
 */
fun getServerImageFromAssets(context: Context, name: String, callback: (Drawable?) -> Unit) =
    context.assets.open(name).use { callback(Drawable.createFromStream(it, name)) }

/**
 * False when the service is missing or there is no active network.
 */
fun isNetworkAvailable(context: Context) =
    context.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true

fun toast(context: Context, text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
