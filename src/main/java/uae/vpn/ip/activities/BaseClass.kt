/*
 * Base activity that builds its view binding before setting it as content, and turns the
 * notification permission request into a callback. handleNotificationPermission must run before
 * any permission result arrives, because onRequestPermissionsResult calls the lateinit
 * onPermission it stores.
 */
package uae.vpn.ip.activities

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

abstract class BaseClass<VB : ViewBinding> : Activity() {
    abstract val TAG: String
    lateinit var binding: VB
    private lateinit var onPermission: (Boolean) -> Unit

    abstract fun getViewBinding(): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getViewBinding()
        setContentView(binding.root)
    }

    fun getRemoteConfig() = FirebaseRemoteConfig.getInstance()

    fun handleNotificationPermission(callback: (Boolean) -> Unit) {
        onPermission = callback
        // Below API 33 this permission is not requested at runtime, so the callback gets true at
        // once; otherwise the answer comes back through onRequestPermissionsResult.
        if (SDK_INT < 33) callback(true) else requestPermissions(arrayOf(POST_NOTIFICATIONS), 1)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, results: IntArray) {
        // An empty results array, as on a cancelled request, gives null here and so counts as
        // denied.
        onPermission(results.firstOrNull() == PERMISSION_GRANTED)
    }
}
