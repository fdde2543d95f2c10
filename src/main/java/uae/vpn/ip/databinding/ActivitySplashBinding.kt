/*
 * A view binding whose root is the splash logo itself; inflate casts the inflated activity_splash
 * layout to ImageView, so that layout's root must be one.
 */
package uae.vpn.ip.databinding

import android.view.LayoutInflater
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import uae.vpn.ip.R

class ActivitySplashBinding(val imageViewLogo: ImageView) : ViewBinding {
    override fun getRoot() = imageViewLogo

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivitySplashBinding(inflater.inflate(R.layout.activity_splash, null) as ImageView)
    }
}
