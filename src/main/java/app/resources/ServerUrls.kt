package app.resources

/**
 * Base URLs of the game's server; DataSyncManager picks one by the remote server type.
 */
class ServerUrls private constructor() {

    fun getJetServerBaseUrl(): String = "http://www.legacy-host.example/games/data/"

    fun getAwsBaseUrl(): String = "https://data.trivia-maker.example/prod/"

    companion object {
        val instance = ServerUrls()
    }
}
