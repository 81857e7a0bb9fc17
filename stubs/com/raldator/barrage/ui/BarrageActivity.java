// Stand-in for the maker's barrage screen (com.raldator.barrage:ui_style_6, not served): the plainest
// 弹幕 board. The text typed in the field scrolls across the screen, right to left and over again,
// once 完成 (tv_done) is tapped; SoftKeyboardWatcher hides tv_done while the keyboard is up. The
// "security" extra is checked with SecurityVerify as the flashlight does: while it is refused, the
// notice tvSecurity shows and 完成 starts nothing.
package com.raldator.barrage.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.raldator.security.SecurityVerify;
import com.xxnr7.n48.e1r.R;

import app.ui.SoftKeyboardWatcher;
import app.ui.ViewIds;

public class BarrageActivity extends Activity {

    public static void start(Context context, String security) {
        Intent intent = new Intent(context, BarrageActivity.class);
        intent.putExtra("security", security);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Told by SoftKeyboardWatcher when the keyboard opens or closes; it reaches the screen
     * through this$0.
     */
    public static class KeyboardListener implements SoftKeyboardWatcher.KeyboardCallback {
        public BarrageActivity this$0;
    }

    private EditText input;
    private TextView barrage;

    /**
     * One frame of the scroll: 2dp to the left; past the left edge it comes in again from the right.
     */
    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            float x = barrage.getTranslationX() - 2 * getResources().getDisplayMetrics().density;
            if (x < -barrage.getWidth()) x = ((View) barrage.getParent()).getWidth();
            barrage.setTranslationX(x);
            barrage.postDelayed(this, 16);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barrage);
        input = findViewById(R.id.et_barrage);
        barrage = findViewById(R.id.tv_barrage);
        KeyboardListener listener = new KeyboardListener();
        listener.this$0 = this;
        new SoftKeyboardWatcher(this).keyboardCallback = listener;
        findViewById(ViewIds.tv_done).setOnClickListener(this::onDone);
        findViewById(R.id.tvSecurity).setVisibility(licensed() ? View.GONE : View.VISIBLE);
    }

    private boolean licensed() {
        return SecurityVerify.securityPackageName(getPackageName(), getIntent().getStringExtra("security"));
    }

    private void onDone(View view) {
        if (!licensed()) return;
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(), 0);
        String text = input.getText().toString();
        barrage.setText(text);
        // As wide as the whole line, so that it runs in from the right edge and out at the left.
        int textWidth = (int) barrage.getPaint().measureText(text) + barrage.getPaddingLeft() + barrage.getPaddingRight();
        ViewGroup.LayoutParams params = barrage.getLayoutParams();
        params.width = textWidth;
        barrage.setLayoutParams(params);
        barrage.setTranslationX(((View) barrage.getParent()).getWidth());
        barrage.removeCallbacks(scroll);
        barrage.postDelayed(scroll, 16);
    }

    @Override
    protected void onDestroy() {
        barrage.removeCallbacks(scroll);
        super.onDestroy();
    }
}
