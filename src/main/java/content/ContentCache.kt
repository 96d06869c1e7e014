package content

import java.util.concurrent.ConcurrentHashMap

/**
 * The server's documents fetched in this process, by URL. A newer content version is therefore
 * seen at the next start.
 */
class ContentCache {
    private val bodies = ConcurrentHashMap<String, String>()

    fun get(url: String): String? = bodies[url]

    fun put(url: String, body: String) {
        bodies[url] = body
    }
}
