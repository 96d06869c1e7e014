/*
 * Stateless helpers for copying to the clipboard, formatting times, comparing versions, querying
 * the device and configuration, and sharing a snapshot of a question view to other apps. Sharing
 * captures the view as a bitmap and saves it through BitmapLoader to get a content Uri. It then
 * builds an intent for the chosen platform. Copying to the clipboard reports success through the
 * same main-thread toast helper that other callers can use. Several methods catch exceptions and
 * fall back to doing nothing, false or -1 instead of throwing.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pribevel.celebquiz.R;
import com.pribevel.db.models.QuestionModel;
import com.pribevel.enums.ESharePlatform;
import com.pribevel.enums.ESocialNetwork;

import helpers.BitmapLoader;

import java.util.Locale;

public class AppUtils {

	public static void copyToClipboard(Context context, String text) {
		try {
			// Empty text or a null context skips both the copy and the toast.
			if (!text.isEmpty() && context != null) {
				ClipboardManager clipboard =
						(ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("copied text", text);
				if (clipboard != null) {
					clipboard.setPrimaryClip(clip);

					showToastOnMainThread(context,
							context.getString(R.string.token_copied_toast_message));
				}
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * Minutes are not wrapped at an hour, and partial seconds are truncated: 3,725,000 ms gives 62
	 * minutes and 5 seconds, formatted as "62:05".
	 */
	public static String formatClock(Context context, long time) {
		long minutes = (time / 1000) / 60;
		int seconds = (int) ((time / 1000) % 60);

		String minutesStr = String.format(Locale.ENGLISH, "%02d", minutes);
		String secondsStr = String.format(Locale.ENGLISH, "%02d", seconds);

		return minutesStr + ":" + secondsStr;
	}

	/**
	 * Minutes and seconds are split as in formatClock. Each string resource is then used as the
	 * format pattern for its own value, and the two results are joined with a space.
	 */
	public static String formatDuration(Context context, long time) {
		long minutes = (time / 1000) / 60;
		int seconds = (int) ((time / 1000) % 60);

		String formatStrMins = context.getString(R.string.minutes);
		String formatStrSecs = context.getString(R.string.seconds);

		String minutesStr = String.format(Locale.ENGLISH, formatStrMins, minutes);
		String secondsStr = String.format(Locale.ENGLISH, formatStrSecs, seconds);

		return minutesStr + " " + secondsStr;
	}

	public static String getNetworkCountryIso2(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getNetworkCountryIso();
	}

	/**
	 * getPackageInfo throws NameNotFoundException when no package with that name is installed, and
	 * that is the only path to false.
	 */
	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			AppLogger.INSTANCE.logDebug("MyUtils-> isAppInstalled -> True: " + packageName, false);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			AppLogger.INSTANCE
					.logDebug("MyUtils-> isAppInstalled -> TRY/CATCH ERROR: " + e.getMessage(), false);
			return false;
		}
	}

	public static void shareQuestionImage(final Context context, final QuestionModel question,
			final ESharePlatform platform, final ViewGroup viewToCapture) {
		try {

			// The drawing cache is enabled so getDrawingCache renders the view. A bitmap is built
			// from it before the cache is destroyed.
			viewToCapture.setDrawingCacheEnabled(true);

			Bitmap bitmap = Bitmap.createBitmap(viewToCapture.getDrawingCache());
			viewToCapture.destroyDrawingCache();

			String appName = context.getString(R.string.app_name);
			String shareUrl =
					StringUtils.getSocialShareText(context.getApplicationContext(), appName);
			Uri shareImageUri = BitmapLoader.INSTANCE.saveBitmap(context, bitmap);

			// Without a saved image Uri there is nothing to attach, so the share is dropped
			// silently.
			if (shareImageUri == null) {
				return;
			}

			// The WHATSAPP and LINE branches send the share text plus a download link and attach
			// the image as a stream. Each branch grants read access to the Uri and starts the
			// activity only when resolveActivity finds a handler, so if the target app is missing
			// nothing happens.
			if (platform == ESharePlatform.WHATSAPP) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.setPackage(ESocialNetwork.WHATSAPP.getPackageName());
				intent.putExtra(Intent.EXTRA_TEXT, shareUrl
						+ " \n\n"
						+ context.getString(R.string.download_link_text)
						+ "\n"
						+ "https://share.example/ask_whatsapp");
				intent.setDataAndType(shareImageUri, context.getContentResolver()
						.getType(shareImageUri));
				intent.putExtra(Intent.EXTRA_STREAM, shareImageUri);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

				if (context.getPackageManager().resolveActivity(intent, 0) != null) {
					context.startActivity(intent);
				}
			} else if (platform == ESharePlatform.INSTAGRAM) {
				// This branch sends only the image Uri and its MIME type through a story-sharing
				// action, with no target package and no share text.
				Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.setDataAndType(shareImageUri, context.getContentResolver()
						.getType(shareImageUri));

				if (context.getPackageManager().resolveActivity(intent, 0) != null) {
					context.startActivity(intent);
				}
			} else if (platform == ESharePlatform.LINE) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.setPackage(ESocialNetwork.LINE.getPackageName());
				intent.putExtra(Intent.EXTRA_TEXT, shareUrl
						+ " \n\n"
						+ context.getString(R.string.download_link_text)
						+ "\n"
						+ "https://share.example/ask_line");
				intent.setDataAndType(shareImageUri, context.getContentResolver()
						.getType(shareImageUri));
				intent.putExtra(Intent.EXTRA_STREAM, shareImageUri);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

				if (context.getPackageManager().resolveActivity(intent, 0) != null) {
					context.startActivity(intent);
				}
			}
		} catch (Exception e) {
			// The question id and answer text are logged so the failing question can be
			// identified.
			AppLogger.INSTANCE
					.logError(e, "Question id: " + question.getQuestionId()
							+ " , Question name: "
							+ question.getAnswerTxt());
		}
	}

	/**
	 * Posting to the main looper lets callers on background threads show a toast, since Toast
	 * needs a thread with a Looper.
	 */
	public static void showToastOnMainThread(final Context context, final String text) {
		//run the code on UI thread
		if (context != null) {
			try {
				new Handler(Looper.getMainLooper()).post(() -> showToast(context, text));
			} catch (Exception ignored) {
			}
		}
	}

	private static void showToast(final Context context, final String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns -1, 0 or 1 by comparing dot-separated numeric segments. For "2.10.1" against "2.9"
	 * it skips the equal "2", compares 10 with 9 and returns 1. When one version is a prefix of
	 * the other, the shorter is lower, so "2.5" against "2.5.0" returns -1. A non-numeric
	 * differing segment or null input lands in the catch, which also returns -1.
	 */
	public static int compareVersions(final String version, final String otherVersion) {
		// Split the version strings into their segments
		try {
			String[] splitVersion1 = version.split("\\.");
			String[] splitVersion2 = otherVersion.split("\\.");

			// Skip the leading segments that are equal
			int i = 0;
			while (i < splitVersion1.length && i < splitVersion2.length
					&& splitVersion1[i].equals(splitVersion2[i])) {
				i++;
			}

			// Compare the first differing segment; if all shared segments are equal, the version with less segments is lower
			if (i < splitVersion1.length && i < splitVersion2.length) {
				return Integer.signum(Integer.valueOf(splitVersion1[i])
						.compareTo(Integer.valueOf(splitVersion2[i])));
			} else {
				return Integer.signum(splitVersion1.length - splitVersion2.length);
			}
		} catch (Exception ignored) {
			return -1;
		}
	}

	/**
	 * System resources give the display metrics without needing a context.
	 */
	public static int getScreenHeight() {
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}

	public static int getScreenWidth() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	/**
	 * Reads the language of the system locale, which can differ from any locale the app applies to
	 * its own resources.
	 */
	public static String getLanguage() {
		return Resources.getSystem().getConfiguration().locale.getLanguage();
	}

	/**
	 * True only when "2.5.0" compares lower than the given version, for example "2.6.0". Because
	 * compareVersions returns -1 on unparseable or null input, such input also gives true.
	 */
	public static boolean isOlderThan250(final String otherVersion) {
		try {
			final String version = "2.5.0";
			if (compareVersions(version, otherVersion) < 0) {
				return true;
			}
		} catch (Exception ignored) {
		}
		return false;
	}

	public static boolean isLandscape(Context context) {
		return context.getResources().getConfiguration().orientation
				== Configuration.ORIENTATION_LANDSCAPE;
	}

}
