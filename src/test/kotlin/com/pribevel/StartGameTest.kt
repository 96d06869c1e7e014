package com.pribevel

import android.widget.ImageView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.pribevel.celebquiz.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.GameServer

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
    fun aFirstRunChoosesItsDbTypeAndReachesTheMainMenu() = GameRun(dbType = null, welcome = true).use { run ->
        run.reach(R.id.chooseDbTypeFragment)
        // Written once the server's flags are in
        val flags = run.activity.findViewById<RecyclerView>(R.id.rv_db_types)
        run.until("the flags") { flags.childCount == 4 && flags.children.all { it.findViewById<ImageView>(R.id.iv_flag).drawable != null } }
        run.write("1-choose-db-type")
        run.click(run.activity.getString(R.string.db_type_worldwide))
        // The splash again, syncing the chosen db type: written if it is caught before the menu comes
        run.until("the splash") { run.nav.currentDestination?.id != R.id.chooseDbTypeFragment }
        if (run.nav.currentDestination?.id == R.id.splashFragment) run.write("2-splash")
        run.reach(R.id.mainFragment).write("3-main")
        assertEquals("ww", run.app.dataSyncManager.currentDbTypeCode)
    }
}
