package migration

import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.PreferencesManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Moves the values that earlier versions kept into the current preferences, one at a time, until
 * none is left or stop() is called.
 */
class MigrationHelper(private val preferencesManager: PreferencesManager, dataSyncManager: DataSyncManager) {

    @Volatile
    private var stopped = false

    /** Returns whether every value was moved. */
    suspend fun migrate(): Boolean = withContext(Dispatchers.IO) {
        stopped = false
        while (!stopped && preferencesManager.migrateNext()) continue
        !preferencesManager.isMigrationRequired
    }

    fun stop() {
        stopped = true
    }
}
