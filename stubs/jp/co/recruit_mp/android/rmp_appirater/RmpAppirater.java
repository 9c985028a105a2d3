// A small working replacement for the RMP Appirater rating prompt, which no registry here serves,
// written from MainActivity's call: it counts launches in SharedPreferences, asks the caller's
// condition with what it stored, and shows the rate dialog when the condition says so.
package jp.co.recruit_mp.android.rmp_appirater;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.util.Date;

public class RmpAppirater {
    private static final String PREFERENCES = "rmp_appirater";
    private static final String LAUNCH_COUNT = "appLaunchCount";
    private static final String VERSION_LAUNCH_COUNT = "appThisVersionCodeLaunchCount";
    private static final String FIRST_LAUNCH_DATE = "firstLaunchDate";
    private static final String VERSION_CODE = "appVersionCode";
    private static final String PREVIOUS_VERSION_CODE = "previousAppVersionCode";
    private static final String RATE_CLICK_DATE = "rateClickDate";
    private static final String REMINDER_CLICK_DATE = "reminderClickDate";
    private static final String DO_NOT_SHOW_AGAIN = "doNotShowAgain";

    public interface ShowRateDialogCondition {
        boolean isShowRateDialog(long appLaunchCount, long appThisVersionCodeLaunchCount, long firstLaunchDate,
                                 int appVersionCode, int previousAppVersionCode, Date rateClickDate,
                                 Date reminderClickDate, boolean doNotShowAgain);
    }

    public static class Options {
        private final String dialogTitle, dialogMessage, rateButton, rateLaterButton, cancelButton;

        public Options(String dialogTitle, String dialogMessage, String rateButton, String rateLaterButton,
                       String cancelButton) {
            this.dialogTitle = dialogTitle;
            this.dialogMessage = dialogMessage;
            this.rateButton = rateButton;
            this.rateLaterButton = rateLaterButton;
            this.cancelButton = cancelButton;
        }
    }

    public static void appLaunched(final Context context, ShowRateDialogCondition condition, Options options) {
        final SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        int versionCode;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = 0;
        }
        int storedVersionCode = preferences.getInt(VERSION_CODE, versionCode);
        boolean sameVersion = storedVersionCode == versionCode;
        long launchCount = preferences.getLong(LAUNCH_COUNT, 0) + 1;
        long versionLaunchCount = (sameVersion ? preferences.getLong(VERSION_LAUNCH_COUNT, 0) : 0) + 1;
        int previousVersionCode = sameVersion ? preferences.getInt(PREVIOUS_VERSION_CODE, 0) : storedVersionCode;
        long firstLaunchDate = preferences.getLong(FIRST_LAUNCH_DATE, System.currentTimeMillis());
        preferences.edit()
                .putLong(LAUNCH_COUNT, launchCount)
                .putLong(VERSION_LAUNCH_COUNT, versionLaunchCount)
                .putLong(FIRST_LAUNCH_DATE, firstLaunchDate)
                .putInt(VERSION_CODE, versionCode)
                .putInt(PREVIOUS_VERSION_CODE, previousVersionCode)
                .apply();

        if (!condition.isShowRateDialog(launchCount, versionLaunchCount, firstLaunchDate, versionCode,
                previousVersionCode, date(preferences, RATE_CLICK_DATE), date(preferences, REMINDER_CLICK_DATE),
                preferences.getBoolean(DO_NOT_SHOW_AGAIN, false))) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(options.dialogTitle)
                .setMessage(options.dialogMessage)
                .setPositiveButton(options.rateButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        preferences.edit().putLong(RATE_CLICK_DATE, System.currentTimeMillis()).apply();
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + context.getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            Log.i("RmpAppirater", e.getMessage());
                        }
                    }
                })
                .setNeutralButton(options.rateLaterButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        preferences.edit().putLong(REMINDER_CLICK_DATE, System.currentTimeMillis()).apply();
                    }
                })
                .setNegativeButton(options.cancelButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        preferences.edit().putBoolean(DO_NOT_SHOW_AGAIN, true).apply();
                    }
                })
                .show();
    }

    private static Date date(SharedPreferences preferences, String key) {
        return preferences.contains(key) ? new Date(preferences.getLong(key, 0)) : null;
    }
}
