/*
 * scoreFor gives a TAP question 80 for no touch and 20 less per touch down to 20: 0→80, 1→60,
 * 2→40, 3→20, 4→20. A NORMAL one gives 20.
 */
package app.util

import com.pribevel.enums.EQuestionImageType
import org.junit.Assert.assertEquals
import org.junit.Test

class ImageQuestionScorerTest {

    @Test
    fun tapQuestionsPayMoreForFewerTouchesOthersPayTwenty() {
        val tap = (0..4).map { ImageQuestionScorer.scoreFor(EQuestionImageType.TYPE_TAP, it) }
        assertEquals(listOf(80, 60, 40, 20, 20), tap)
        assertEquals(20, ImageQuestionScorer.scoreFor(EQuestionImageType.TYPE_NORMAL, 0))
    }
}
