package content

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.io.IOException

/**
 * The game server's JSON documents, fetched through the network client and kept in the cache.
 */
class Content(private val client: OkHttpClient, private val cache: ContentCache) {

    /**
     * Throws IOException when the server can't be reached or doesn't answer 200.
     */
    suspend fun json(url: String): JSONObject = JSONObject(cache.get(url) ?: fetch(url).also { cache.put(url, it) })

    private suspend fun fetch(url: String): String = withContext(Dispatchers.IO) {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("${response.code} for $url")
            response.body!!.string()
        }
    }
}
