package app

import android.app.Application
import com.garmevex.work.core.ServiceLocator
import com.garmevex.work.push.JPushHelper

/** Builds the shared services and starts push registration when the process starts. */
class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        ServiceLocator.init(this)
        JPushHelper.init(this)
    }
}
