/*
 * Keeps a shared list of the activities that are alive and logs each one's creation and
 * destruction. Once registered with the Application, the system calls onActivityCreated and
 * onActivityDestroyed, which add to and remove from the companion's list. The other callbacks do
 * nothing.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.solsavio.base.utils.LogUtils

/** The app's activity lifecycle callbacks: each activity's creation and end go to the debug log. */
class AppLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    private val tag = "AppLifecycle"

    companion object {
        /** The activities alive now, oldest first. */
        @JvmStatic
        val activities = mutableListOf<Activity>()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Appending at creation keeps the list ordered oldest first.
        activities.add(activity)
        LogUtils.d(tag, "created ${activity.javaClass.simpleName}")
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // remove drops this instance by equality, and an activity that was never added leaves the
        // list unchanged.
        activities.remove(activity)
        LogUtils.d(tag, "destroyed ${activity.javaClass.simpleName}")
    }
}
