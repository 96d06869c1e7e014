package jc

/**
 * A question as the game's server sends it; QuestionModel.updateData merges it into the stored
 * question, keeping the player's progress. zoomProps and pointsPropsList hold point props
 * ("x,y,imageSize", see PointModel).
 */
data class FsQuestion(
    val topicId: Int = 0,
    val levelNum: Int = 0,
    val image: String = "",
    val questionTxt: String = "",
    val imageType: Int = 1,
    val category: String = "",
    val copyRightsTxt: String = "",
    val copyRightsLink: String = "",
    val answerTxt: String = "",
    val language: Int = 1,
    val correctAnswerIndex: Int = 0,
    val answersCount: Int = 0,
    val answers: List<String> = emptyList(),
    val zoomProps: String = "",
    val pointsPropsList: List<String> = emptyList()
)
