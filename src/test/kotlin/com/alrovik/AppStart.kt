package com.alrovik

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start under Robolectric, its host here (README): starts the stand-in server, launches
 * the launcher activity and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        val server = startServer()
        try {
            val app = launchApp()
            println("Screen: " + app.resources.getResourceEntryName(app.navController.currentDestination!!.id))
            texts(app.screen.requireView()).forEach { println("Shows: $it") }
        } finally {
            server.stop()
        }
    }
}
