// Stand-in for the maker's SDK service switches and links (com.raldator.zh.bafenyilib.BFYMethod):
// the live state (ads on, not in store review) and the system intents for pages, rating, sharing
// and updating.
package com.raldator.zh.bafenyilib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.raldator.zh.bafenyilib.util.Enum.UrlType;

public class BFYMethod {

    /**
     * The maker's pages are served from its server; this stand-in has only placeholder addresses.
     */
    private static final String PAGE_BASE = "https://example.com/";

    /**
     * The remote ad switch: on.
     */
    public static boolean isShowAdState() {
        return true;
    }

    /**
     * The app-store review flag: not in review.
     */
    public static boolean isReviewState() {
        return false;
    }

    public static void openUrl(Activity activity, UrlType type) {
        String page;
        switch (type) {
            case UrlTypeUserAgreement:
                page = "user_agreement";
                break;
            case UrlTypePrivacy:
                page = "privacy";
                break;
            default:
                page = "feedback";
                break;
        }
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE_BASE + page)));
    }

    /**
     * Opens this app's page in the app store.
     */
    public static void score(Activity activity) {
        start(activity, marketIntent(activity));
    }

    public static void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getApplicationInfo().loadLabel(activity.getPackageManager())
                + " market://details?id=" + activity.getPackageName());
        start(activity, Intent.createChooser(intent, null));
    }

    /**
     * There is no update server: the update is taken from the app store.
     */
    public static void updateApk(Activity activity) {
        start(activity, marketIntent(activity));
    }

    private static Intent marketIntent(Activity activity) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
    }

    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app on the device handles it.
        }
    }
}
