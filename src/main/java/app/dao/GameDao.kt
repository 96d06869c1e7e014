/*
 * Suspending access contract for GameModel rows: list, insert, fetch or delete by string id.
 */
package app.dao

import com.pribevel.db.models.GameModel

interface GameDao {

    suspend fun getAllGames(): List<GameModel>

    suspend fun insertGame(gameModel: GameModel)

    suspend fun getGameById(id: String): GameModel?

    suspend fun deleteGame(id: String)
}
