/*
 * Drives the Help screen against the StubServer. Its list shows the server's help categories, and
 * the header rows carry counts for the stored user. Tapping a row must land on the matching
 * screen, with the category's answers passed as an argument. Rows are read by laying out the
 * RecyclerView by hand and polling until every adapter item is attached and the last one is the
 * Contact Alrovik header. FaqAdapter.enable gates taps. After one tap, a second works only once
 * looper time has moved on, which the test does with a one-second idleFor.
 */
package com.alrovik

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alrovik.data.adapter.FaqAdapter
import com.alrovik.ui.MainActivity
import com.alrovik.ui.help.HelpMain
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HelpTest {
    @get:Rule
    val standIn = StandIn()
    private val server get() = standIn.server
    private lateinit var app: MainActivity

    @Before
    fun unlockTaps() {
        // The flag lives on the adapter class, not on one screen, so each test sets it again
        // rather than relying on what an earlier test left.
        FaqAdapter.enable = true
    }

    /** Opens Help and waits for its list: the rows' texts, each header with its count. */
    private fun openHelp(): List<String> {
        app.navController.navigate(R.id.help)
        lateinit var rows: List<String>
        idleUntil {
            val list = (app.screen as HelpMain).viewDataBinding!!.rvHelp
            // Measures and lays out by hand at 1080x1920 so the RecyclerView attaches its rows as
            // children that can be read.
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            rows = (0 until list.childCount).map { i ->
                val row = list.getChildAt(i)
                // Header rows have a count view as well as a name, giving texts like "Chat 2";
                // other rows show only the name.
                listOfNotNull(row.findViewById<TextView>(R.id.tvName), row.findViewById<TextView>(R.id.tvCount))
                    .joinToString(" ") { it.text }
            }
            // Done only when every adapter item is attached and the last row is the Contact
            // header, meaning the server's categories have been bound.
            rows.size == list.adapter!!.itemCount && rows.lastOrNull()?.startsWith("Contact Alrovik") == true
        }
        return rows
    }

    private fun tapRow(position: Int) {
        (app.screen as HelpMain).viewDataBinding!!.rvHelp.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Lets the click's navigation run before callers check the destination.
        idle()
    }

    private fun backToHelp() {
        // After back, openHelp navigates to Help again and waits for its rows, so tapRow finds
        // fresh view holders.
        app.onBackPressedDispatcher.onBackPressed()
        openHelp()
    }

    @Test
    fun helpListsTheServersCategoriesAndCountsAndEachTapLandsOnItsScreen() {
        storeUser()
        app = launchApp()
        // Chat 2 and Contact Alrovik 1 are the counts the server's data gives the stored user, id
        // 1.
        assertEquals(listOf("Orders", "Payments", "Chat 2", "Contact Alrovik 1"), openHelp())

        tapRow(0)
        assertEquals(R.id.help_faq, app.navController.currentDestination!!.id)
        val answers = server.data.getAsJsonArray("help_categories")[0].asJsonObject["account_answer"]
        // Compared as parsed JSON, so the spacing of the passed string doesn't matter.
        assertEquals(answers, JsonParser.parseString(app.navController.currentBackStackEntry!!.arguments!!.getString("account_answer")))

        backToHelp()
        tapRow(2)
        // The lock from the first tap is still held, so this tap stays on Help until looper time
        // advances.
        assertEquals("a second tap waits for the lock", R.id.help, app.navController.currentDestination!!.id)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tapRow(2)
        assertEquals(R.id.recent_order, app.navController.currentDestination!!.id)

        // Advances again so the lock from the recent-order tap releases before the header tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        backToHelp()
        tapRow(3)
        assertEquals(R.id.alrovik_chat, app.navController.currentDestination!!.id)
    }

    @Test
    fun withNoStoredUserTheCountsAreNoneAndAHeaderLeadsToLogin() {
        app = launchApp()
        // Without a stored user, both header counts show 0, and a header tap goes to login instead
        // of chat.
        assertEquals(listOf("Orders", "Payments", "Chat 0", "Contact Alrovik 0"), openHelp())
        tapRow(3)
        assertEquals(R.id.login, app.navController.currentDestination!!.id)
    }
}
