/*
 * Builds display strings: fixed-format numbers, share text for each game type, result messages for
 * a finished level, and a locked-level message whose number is colored. Text comes from string
 * resources through the passed Context, and getColor resolves the color resource used for the
 * span.
 */
package app.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.res.ResourcesCompat;

import com.pribevel.celebquiz.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class StringUtils {

	public static String formatWithUnit(float number, String unit) {
		// Always uses two decimals with a dot separator whatever the device locale, so 3.14159f
		// and "kg" give "3.14 kg".
		String formattedString = String.format(Locale.ENGLISH, "%.2f", number);
		formattedString += " " + unit;
		return formattedString;
	}

	public static String formatThousands(int x) {
		// US symbols fix the grouping separator to a comma, so 1234567 becomes "1,234,567" and
		// -1234 becomes "-1,234".
		DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
		String pattern = "#,###,###";
		DecimalFormat myFormatter = new DecimalFormat(pattern, otherSymbols);
		return myFormatter.format(x);
	}

	public static String replaceCharAt(String str, char replacement, int index) {
		StringBuilder myString = new StringBuilder(str);
		// setCharAt throws StringIndexOutOfBoundsException when the index is negative or not less
		// than the string length.
		myString.setCharAt(index, replacement);
		return myString.toString();
	}

	public static String getSocialShareText(Context ctx, String packageText) {
		// The text depends on the configured game type, and each resource gets packageText as its
		// format argument. Any game type not listed falls through to an empty string.
		switch (QuizConfig.INSTANCE.getGameType()) {
			case CELEB_QUIZ_MC:
			case CELEB_QUIZ:
				return ctx.getString(R.string.celebquiz_ask_on_social_text, packageText);

			case DIFFERENCES_QUIZ:
			case DIFFERENCES_QUIZ2:
				return ctx.getString(R.string.differencequiz_ask_on_social_text, packageText);

			case LOGO_QUIZ_MC:
			case LOGO_QUIZ:
			case LOGO_QUIZ_TAP_MC:
				return ctx.getString(R.string.logoquizmc_ask_on_social_text, packageText);

			case PICS_QUIZ:
			case SUPER_QUIZ:
				return ctx.getString(R.string.superquizmc_ask_on_social_text, packageText);

			case EMOJI_QUIZ:
				return ctx.getString(R.string.emojiquiz_ask_on_social_text, packageText);

			case ZOOM_QUIZ:
				return ctx.getString(R.string.zoomquiz_ask_on_social_text, packageText);

			case FOUR_PICS_QUIZ:
				return ctx.getString(R.string.fourpicsquiz_ask_on_social_text, packageText);
		}
		return "";
	}

	public static String getLevelFinishedText(final Context context, int correctAnswersPercentage) {
		// Tiers are checked from the top: exactly 100 is perfect, 80 to 99 is high, 60 to 79 is
		// medium, and anything lower is low. Values above 100 land in the high tier.
		if (correctAnswersPercentage == 100) {
			return context.getString(R.string.mc_level_finished_dialog_perfect_result_text);
		} else if (correctAnswersPercentage >= 80) {
			return context.getString(R.string.mc_level_finished_dialog_high_result_text);
		} else if (correctAnswersPercentage >= 60) {
			return context.getString(R.string.mc_level_finished_dialog_medium_result_text);
		} else {
			return context.getString(R.string.mc_level_finished_dialog_low_result_text);
		}
	}

	public static String getLevelFinishedTitle(final Context context, int correctAnswersPercentage) {
		// Uses the same thresholds as getLevelFinishedText, so for the same percentage the dialog
		// title and text fall in the same tier.
		if (correctAnswersPercentage == 100) {
			return context.getString(R.string.mc_level_finished_dialog_perfect_result_title);
		} else if (correctAnswersPercentage >= 80) {
			return context.getString(R.string.mc_level_finished_dialog_high_result_title);
		} else if (correctAnswersPercentage >= 60) {
			return context.getString(R.string.mc_level_finished_dialog_medium_result_title);
		} else {
			return context.getString(R.string.mc_level_finished_dialog_low_result_title);
		}
	}

	public static Spannable getLockedLevelText(final Context context, int level) {

		String wholeText =
				String.format(Locale.ENGLISH, context.getString(R.string.locked_level_text), level);
		// The span covers the first occurrence of the level's digits in the formatted text; for
		// level 12 it spans those two characters. If the digits are absent, indexOf returns -1,
		// setSpan throws, and the catch returns unstyled text.
		int indexOfLevel = wholeText.indexOf(String.valueOf(level));

		try {
			Spannable wordToSpan = new SpannableString(wholeText);
			wordToSpan.setSpan(new ForegroundColorSpan(
					StringUtils.getColor(context, R.color.level_lock_remain_text_color)),
					indexOfLevel, indexOfLevel + String.valueOf(level).length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			return wordToSpan;
		} catch (Exception e) {
			return new SpannableString(wholeText);
		}
	}

	@ColorInt public static int getColor(final Context context, @ColorRes int colorResId) {
		// Passing a null theme resolves the color without theme attributes.
		return ResourcesCompat.getColor(context.getResources(), colorResId, null);
	}

}
