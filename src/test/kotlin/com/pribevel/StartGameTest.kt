package com.pribevel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import com.pribevel.activities.MainActivity
import com.pribevel.celebquiz.R
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.GameServer
import java.io.File
import java.time.Duration

/**
 * The start, as README's "Start the game" runs it: MainActivity with the server stand-in up, from the
 * splash to the db-type choice (a first run), then, once one is chosen, to the main menu. Each screen it
 * shows is written to target/start/ as a PNG and its texts are printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartGameTest {
    companion object {
        private lateinit var server: GameServer

        @BeforeClass @JvmStatic
        fun startServer() { server = GameServer.start(GameServer.DATA) }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    @Test
    fun aFirstRunChoosesItsDbTypeAndReachesTheMainMenu() {
        // Android starts the manifest's providers (androidx.startup: the process lifecycle); Robolectric does not
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            show(activity, R.id.chooseDbTypeFragment, "1-choose-db-type")
            click(activity.window.decorView, activity.getString(R.string.db_type_worldwide))
            // The splash again, syncing the chosen db type: written if it is caught before the menu comes
            until("the splash") { navController.currentDestination?.id != R.id.chooseDbTypeFragment }
            shadowOf(Looper.getMainLooper()).idle()
            if (navController.currentDestination?.id == R.id.splashFragment) write(activity, "2-splash")
            show(activity, R.id.mainFragment, "3-main")
        }
    }

    /** Waits until the screen [destination] has come (a dialog may stand over it) and settled, then writes it. */
    private fun show(activity: MainActivity, destination: Int, name: String) {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        until(name) { host.navController.currentBackStack.value.any { it.destination.id == destination } }
        repeat(10) { idle() }
        write(activity, name)
    }

    private fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "$what not reached" }
            idle()
        }
    }

    /** Writes the activity's window and its dialogs' as PNGs and prints their texts. */
    private fun write(activity: MainActivity, name: String) {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val dialogs = host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }
        (listOf(activity.window.decorView) + dialogs).forEachIndexed { i, root ->
            val file = File("target/start/$name${if (i > 0) "-dialog$i" else ""}.png")
            file.parentFile.mkdirs()
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("$file: ${texts(root)}")
        }
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }

    private fun texts(view: View): List<CharSequence> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks the view that shows [text], or its nearest clickable parent. */
    private fun click(root: View, text: String) {
        var view: View? = find(root, text) ?: error("no \"$text\" on screen")
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    private fun find(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
