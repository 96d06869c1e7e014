package app.util

import com.pribevel.enums.EQuestionImageType

object ImageQuestionScorer {

    // Tap questions are worth more the fewer touches were used.
    fun scoreFor(imageType: EQuestionImageType?, touchAmount: Int): Int {
        if (imageType == EQuestionImageType.TYPE_TAP) {
            // Tap questions score 80 for 0 touches, 60 for 1 and 40 for 2. Three or more touches,
            // and every other type, score 20.
            val minus = 4 - touchAmount
            if (minus > 0) return minus * 20
        }

        return 20
    }
}
