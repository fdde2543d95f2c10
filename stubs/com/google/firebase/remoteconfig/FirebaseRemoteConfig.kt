/* Stand-in for Firebase Remote Config: its server is Java's system properties. */
package com.google.firebase.remoteconfig

import android.app.Activity
import android.os.Handler

object FirebaseRemoteConfig {
    private var active = emptyMap<Any, Any>()

    fun getInstance() = this

    fun fetchAndActivate(): Task {
        active = HashMap(System.getProperties())
        return Task()
    }

    fun getValue(key: String) = FirebaseRemoteConfigValue("${active[key] ?: ""}")
}

class FirebaseRemoteConfigValue(private val value: String) {
    fun asString() = value
}

class Task {
    /**
     * Always successful here, unlike Firebase, whose fetch can fail.
     */
    val isSuccessful = true

    fun addOnCompleteListener(activity: Activity, listener: (Task) -> Unit) =
        Handler(activity.mainLooper).post { listener(this) }
}
