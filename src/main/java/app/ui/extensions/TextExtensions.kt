package app.ui.extensions

import android.content.Context
import app.util.AppUtils
import app.util.QuizConfig
import com.pribevel.celebquiz.R
import com.pribevel.db.models.TopicModel
import java.util.Locale

fun Context.getPremiumItemsText() :String{
    var text = ""
    QuizConfig.premiumItems.forEachIndexed { index, it ->
        text += getString(it.textRes)
        // Joins with " + " and no trailing separator; an empty list gives an empty string.
        if (index != QuizConfig.premiumItems.size - 1) text += " + "
    }
    return text
}

fun TopicModel.getTopicTitle(): String {
    val phoneLanguage = AppUtils.getLanguage()
    // The first title whose code matches the device language wins; null titles fall back to the
    // default.
    topicTitles?.forEach { topicTitle ->
        if (topicTitle.code == phoneLanguage) {
            return topicTitle.name
        }
    }
    return title //If titles for the specific language are not available, return the default title
}

fun List<Int>.getUnlockedLevelsMessage(context: Context): String {
    val sb = StringBuilder()
    // [3, 4, 5] becomes "3, 4, 5".
    for (i in indices) {
        if (i == size - 1) {
            sb.append(get(i))
            //If it's the last item, don't add a comma or space
        } else {
            sb.append(get(i))
            sb.append(", ")
        }
    }
    // Create the message based on single or multiple levels unlocked
    val message: String = if (size > 1) {
        // Multiple levels unlocked
        context.getString(R.string.level_unlocked_multiple_dialog_message, sb.toString())
    } else {
        // Single level unlocked
        context.getString(R.string.level_unlocked_single_dialog_message, sb.toString())
    }

    return message
}

fun Long.microsToSeconds() : Double {
    // 2_500_000 micros gives 2.5.
    return this / 1000000.0
}

fun Float.formatTwoDecimals() : String {
    // Locale.US keeps a dot as the separator on every device: 3.14159f gives "3.14".
    return String.format(Locale.US, "%.2f", this)
}
