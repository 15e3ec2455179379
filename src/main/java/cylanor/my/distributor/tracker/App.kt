package cylanor.my.distributor.tracker

import android.app.Application
import android.location.Location
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.google.GoogleEmojiProvider
import org.solovyev.android.checkout.Billing

/**
 * The application object. Everything that needs a context outside an activity (preferences,
 * snackbar colors, the Room database, the location repository) takes it from here, so the
 * instance is set first thing in onCreate.
 */
class App : Application() {

    /**
     * The one link to the billing host, shared by every purchase screen.
     */
    val billing: Billing by lazy { Billing(this) }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // The emoji views of the chat screens refuse to work until a provider is installed.
        EmojiManager.install(GoogleEmojiProvider())
    }

    companion object {

        @get:JvmName("instance")
        lateinit var instance: App
            private set

        @JvmStatic
        fun getInstance(): App = instance

        /**
         * The latest known location of the device, written by the location updates. Null until
         * the first fix, so callers fall back to asking the fused location client.
         */
        @JvmStatic
        var location: Location? = null
    }
}
