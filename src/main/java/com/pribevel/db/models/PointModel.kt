package com.pribevel.db.models

/**
 * A point on a question image: the zoom point, a find-the-differences point or a tap. Stored
 * embedded in question_table (x, y, image_size, is_found) or as an item of a converted list.
 */
class PointModel(val x: Float, val y: Float) {
    var imageSize: Float = 0f
    var isFound: Boolean = false

    /**
     * Parses the server's point props, "x,y,imageSize"; a missing or unreadable part reads as 0.
     */
    constructor(props: String) : this(part(props, 0), part(props, 1)) {
        imageSize = part(props, 2)
    }

    private companion object {
        fun part(props: String, index: Int): Float =
            props.split(',').getOrNull(index)?.trim()?.toFloatOrNull() ?: 0f
    }
}
