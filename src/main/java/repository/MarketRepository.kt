package repository

import android.content.Context
import com.pribevel.dataClasses.MarketOurGameItem
import com.pribevel.db.models.GameModel
import com.pribevel.managers.DataSyncManager
import content.ContentRepository

/**
 * The market's rows of our games, from the server's games list.
 */
class MarketRepository(
    private val context: Context,
    private val contentRepository: ContentRepository,
    private val dataSyncManager: DataSyncManager
) {

    /**
     * Each game with whether it is installed on this device. Not yet rewarded: game_table keeps
     * the rewarded ones. Throws IOException when the server can't be reached.
     */
    suspend fun getOurGames(): List<MarketOurGameItem> = contentRepository.games().map {
        val packageName = it.getString("packageName")
        MarketOurGameItem(
            GameModel(it.getString("id"), packageName, it.getInt("rewardAmount")),
            context.packageManager.getLaunchIntentForPackage(packageName) != null,
            it.getString("title"),
            dataSyncManager.getGamesImagesBaseUrl() + it.getString("image")
        )
    }
}
