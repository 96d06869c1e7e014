/*
 * Each writer builds a JSON array with org.json and returns its text. Each reader sends the text
 * through parse and rebuilds the list one element at a time.
 */
package app.converters

import com.pribevel.db.models.PointModel
import com.pribevel.db.models.TopicModel.TopicTitle
import org.json.JSONArray
import org.json.JSONObject

/**
 * Room type converters for the list columns of question_table and topic_table, stored as JSON
 * arrays. A null or empty question column reads as an empty list, and a list is never written as
 * null; topic titles may be null.
 */
object Converters {

    @JvmStatic
    fun mcAnswersToString(mcAnswers: List<String>): String = JSONArray(mcAnswers).toString()

    @JvmStatic
    fun stringToMcAnswers(value: String?): List<String> {
        val array = parse(value)
        return List(array.length()) { array.getString(it) }
    }

    /**
     * Both point columns share one layout and one reader, so the list returned here is also an
     * ArrayList.
     */
    fun ftdPointsToString(points: List<PointModel>): String = pointsToString(points)

    fun stringToFtdPoints(value: String?): List<PointModel> = stringToTapPoints(value)

    fun tapPointsToString(points: ArrayList<PointModel>): String = pointsToString(points)

    fun stringToTapPoints(value: String?): ArrayList<PointModel> {
        val array = parse(value)
        val points = ArrayList<PointModel>(array.length())
        for (i in 0 until array.length()) {
            val json = array.getJSONObject(i)
            // Numbers are written as doubles and narrowed back to Float. A Float widened to double
            // converts back exactly, so 0.1f survives the round trip. A missing key throws
            // JSONException.
            val point = PointModel(json.getDouble("x").toFloat(), json.getDouble("y").toFloat())
            point.imageSize = json.getDouble("imageSize").toFloat()
            point.isFound = json.getBoolean("isFound")
            points.add(point)
        }
        return points
    }

    fun topicTitlesToString(titles: List<TopicTitle>?): String? =
        titles?.let { JSONArray(it.map { title -> JSONObject().put("code", title.code).put("name", title.name) }).toString() }

    fun stringToTopicTitles(value: String?): List<TopicTitle>? {
        // Only null gives null here. An empty string goes on to parse and yields an empty list.
        if (value == null) return null
        val array = parse(value)
        return List(array.length()) {
            val json = array.getJSONObject(it)
            TopicTitle(json.getString("code"), json.getString("name"))
        }
    }

    private fun pointsToString(points: List<PointModel>): String {
        val array = JSONArray()
        points.forEach {
            array.put(JSONObject().put("x", it.x.toDouble()).put("y", it.y.toDouble())
                .put("imageSize", it.imageSize.toDouble()).put("isFound", it.isFound))
        }
        return array.toString()
    }

    /**
     * An empty string is treated like null. Any other text that is not a JSON array throws
     * JSONException.
     */
    private fun parse(value: String?): JSONArray =
        if (value.isNullOrEmpty()) JSONArray() else JSONArray(value)
}
