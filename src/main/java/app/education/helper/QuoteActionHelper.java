/*
 * Copies a tapped quote to the system clipboard under the label "quote" and shows a short toast.
 * This happens only when SecurityVerify.securityPackageName accepts the app's package name
 * together with the stored security string; otherwise the tap does nothing.
 */
package app.education.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.raldator.security.SecurityVerify;

/**
 * What a tapped quote does: behind the licence check, its text goes to the clipboard.
 */
public class QuoteActionHelper {

    public final FragmentActivity activity;
    public final String security;

    public QuoteActionHelper(FragmentActivity activity, String security) {
        this.activity = activity;
        this.security = security;
    }

    public void onQuoteSelected(String quote) {
        // Checked on every tap, before the clipboard is touched.
        if (!SecurityVerify.securityPackageName(activity.getPackageName(), security)) return;
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("quote", quote));
        Toast.makeText(activity, "已复制", Toast.LENGTH_SHORT).show();
    }
}
