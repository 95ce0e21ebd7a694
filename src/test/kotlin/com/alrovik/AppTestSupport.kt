package com.alrovik

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.alrovik.data.model.UserDetails
import com.alrovik.stubs.StubServer
import com.alrovik.ui.MainActivity
import com.alrovik.ui.base.Application
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.nio.file.Paths

/** Starts the stand-in server where the app's base_url setting points, with its data file's state. */
fun startServer(): StubServer =
    StubServer.start(URL(RuntimeEnvironment.getApplication().getString(R.string.base_url)).port, Paths.get("stubs/data.json"))

/** The stand-in server, fresh for each test. */
class StandIn : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        server = startServer()
    }

    override fun after() = server.stop()
}

/** Starts the app from its launcher activity, as the system would (with an intent, for a link). */
fun launchApp(intent: Intent? = null): MainActivity =
    Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }

val MainActivity.navController: NavController
    get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

/** The screen the navigation host shows now. */
val MainActivity.screen: Fragment
    get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

fun MainActivity.open(destination: Int): Fragment {
    navController.navigate(destination)
    idle()
    return screen
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until the condition holds, while server calls answer on other threads. */
fun idleUntil(condition: () -> Boolean) {
    repeat(300) {
        idle()
        if (condition()) return
        Thread.sleep(20)
    }
    fail("condition not met in time")
}

/** The user that the stand-in's data holds as id 1. */
fun storeUser(points: Int = 35, code: String = "ASHA1") = Application.preferences.saveLoggedInUserDetails(
    UserDetails(1, "Asha", "Patel", "asha@example.com", "07700900001", "true", code, points)
)
