package com.pribevel.fragments.questions

import android.content.Context
import androidx.lifecycle.ViewModel
import com.pribevel.dataClasses.HintRowItem
import com.pribevel.dataClasses.HintsDialogData
import com.pribevel.enums.EHint
import com.pribevel.enums.EQuestionImageType
import com.pribevel.enums.ETopicType
import com.pribevel.sealedClasses.UIModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The hints a question can still take, for the hints dialog; the chosen one goes back to the
 * question's view model (onHintClicked), which charges it.
 */
class ChooseHintDialogViewModel(context: Context) : ViewModel() {

    private val hintRows = MutableStateFlow<List<UIModel>>(emptyList())
    val hints: StateFlow<List<UIModel>> = hintRows

    fun init(data: HintsDialogData) {
        // Zooming out only helps a zoomed-in picture, and only once.
        val zoomOut = EHint.IMAGE_ZOOM_OUT.takeIf {
            data.imageType == EQuestionImageType.TYPE_ZOOM && !data.isZoomOutHintUsed
        }
        val hints = when (data.topicType) {
            ETopicType.TYPE_NORMAL -> listOfNotNull(
                EHint.REVEAL_ONE_LETTER,
                zoomOut,
                EHint.REMOVE_UNNECESSARY_LETTERS.takeIf { !data.isRemoveUnnecessaryLettersHintUsed },
                EHint.REVEAL_ANSWER
            )
            ETopicType.TYPE_MC -> listOfNotNull(zoomOut, EHint.REMOVE_ONE_ANSWER)
            ETopicType.TYPE_FTD -> listOf(EHint.REVEAL_ONE_DIFFERENCE, EHint.REVEAL_ANSWER)
        }
        hintRows.value = hints.map { UIModel.HintRowModel(HintRowItem(it)) }
    }
}
