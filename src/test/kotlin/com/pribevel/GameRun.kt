package com.pribevel

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.common.ClickGuard
import com.pribevel.activities.MainActivity
import com.pribevel.app.MyApplication
import com.pribevel.celebquiz.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/**
 * Drives the game as a player would: MainActivity through MyApplication and its AppComponent, with the
 * server stand-in up (start it in @BeforeClass with stubs.GameServer.start). [dbType] set skips the
 * first-run choice (as a player who chose it before); null starts as a first run. [intent] is the one
 * MainActivity is started with (a notification's), if any.
 */
class GameRun(dbType: String? = "ww", welcome: Boolean = false, intent: Intent? = null) : AutoCloseable {
    val app: MyApplication = ApplicationProvider.getApplicationContext()
    private val controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()
    val host: NavHostFragment get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    val nav: NavController get() = host.navController

    init {
        if (dbType != null) app.dataSyncManager.currentDbTypeCode = dbType
        if (!welcome) app.dataSyncManager.setShouldShowWelcome(false)
        // The debounced buttons' last click outlives a test, whose clock starts again
        ClickGuard.lastClickTime = 0L
        // Android starts the manifest's providers (androidx.startup: the process lifecycle); Robolectric does not
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /** The screen now on top of the nav host (a dialog counts), once it exists. */
    val top: Fragment? get() = host.childFragmentManager.fragments.lastOrNull()

    /** Waits until [destination] is on the back stack (a dialog may stand over it), then lets it settle. */
    fun reach(destination: Int): GameRun {
        until("destination ${activity.resources.getResourceEntryName(destination)}") {
            nav.currentBackStack.value.any { it.destination.id == destination }
        }
        repeat(10) { idle() }
        return this
    }

    fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "$what not reached" }
            idle()
        }
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }

    /** The activity's window and then each shown dialog's (a screen's own dialogs after it). */
    fun roots(): List<View> = listOf(activity.window.decorView) + dialogs(host.childFragmentManager).mapNotNull { it.dialog?.window?.decorView }

    private fun dialogs(fm: FragmentManager): List<DialogFragment> =
        fm.fragments.flatMap { listOfNotNull(it as? DialogFragment) + dialogs(it.childFragmentManager) }

    fun texts(): List<String> = roots().flatMap { texts(it) }

    /** The activity's coins bar. */
    fun coinsBar() = activity.findViewById<TextView>(R.id.tv_coins).text.toString()

    /** Clicks the view that shows [text] (the topmost window first), or its nearest clickable parent. */
    fun click(text: String): GameRun {
        var view: View? = roots().reversed().firstNotNullOfOrNull { find(it) { v -> v is TextView && v.text.toString() == text } }
            ?: error("no \"$text\" on screen: ${texts()}")
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        idle()
        return this
    }

    /** Clicks the shown view with [id] (the topmost window first). */
    fun click(id: Int): GameRun {
        val view = roots().reversed().firstNotNullOfOrNull { find(it) { v -> v.id == id && v.isShown } }
            ?: error("no ${activity.resources.getResourceEntryName(id)} on screen")
        view.performClick()
        idle()
        return this
    }

    /** Writes the windows as PNGs under target/start/ and prints their texts (the README's start). */
    fun write(name: String) = roots().forEachIndexed { i, root ->
        val file = File("target/start/$name${if (i > 0) "-dialog$i" else ""}.png")
        file.parentFile.mkdirs()
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("$file: ${texts(root)}")
    }

    /** Closes the activity and lets the process lifecycle reach the background (its 700 ms delay) as it would on a device. */
    override fun close() {
        controller.close()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }
}
