/*
 * LanguageActivity records in the config preferences that the intro is done as soon as it is
 * created; HomeActivity adds no behavior of its own.
 */
package uae.vpn.ip.activities

import android.app.Activity
import android.os.Bundle
import uae.vpn.ip.extensions.getBaseConfig

class LanguageActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getBaseConfig().introDone = true
    }
}

class HomeActivity : Activity()
