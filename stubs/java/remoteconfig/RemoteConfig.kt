package remoteconfig

/**
 * Stand-in for Firebase Remote Config, which is not served here. There is no console to fetch
 * from, so a fetch activates nothing and every value is the default the app set, or the type's
 * zero for a key with no default.
 */
class RemoteConfig {

    private val values = HashMap<String, Any>()

    fun setDefaults(defaults: Map<String, Any>) {
        values.putAll(defaults)
    }

    /** Returns whether fetched values were activated: never, as nothing is fetched. */
    suspend fun fetchAndActivate(): Boolean = false

    fun getString(key: String): String = values[key]?.toString() ?: ""

    fun getLong(key: String): Long = (values[key] as? Number)?.toLong() ?: 0L

    fun getDouble(key: String): Double = (values[key] as? Number)?.toDouble() ?: 0.0

    fun getBoolean(key: String): Boolean = values[key] as? Boolean ?: false
}
