/*
 * Home tab that shows the current date as its title, pads for the status bar and opens one of
 * three feature screens on tap. initData runs once the views are bound, then installs one click
 * handler; each listed id maps to a single activity launch.
 */
package com.raldator.countdowntolife_android.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.raldator.barrage.ui.BarrageActivity;
import com.raldator.countdowntolife_android.CountdownActivity;
import com.raldator.perpetual_calendar.ui.PerpetualCalendarActivity;
import com.xxnr7.n48.e1r.R;

import app.base.screen.AppBaseFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CountDownFragment extends AppBaseFragment {


    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_main)
    public ImageView iv_main;
    @BindView(R.id.tv_live_title)
    public TextView tv_live_title;

    /**
     * Four-digit year, two-digit month and two-digit day joined by dots, in the default locale.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

    @Override
    public int getLayoutId() {
        return R.layout.fragment_countdown;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        tv_live_title.setText(dateFormat.format(new Date()));

        adjustStatusBarHeight(iv_screen);

        setClickListeners();
    }

    public final void setClickListeners() {
        setClickListeners(new int[]{R.id.iv_countdown, R.id.iv_calendar, R.id.iv_pop_ups}, view -> {
            switch (view.getId()) {

                case R.id.iv_countdown:
                    // Countdown and calendar start from the activity, while the barrage screen
                    // starts from the context; both require calls throw if the fragment is not
                    // attached.
                    CountdownActivity.launch(this.requireActivity());
                    break;
                case R.id.iv_calendar:
                    PerpetualCalendarActivity.start(this.requireActivity(), "YOUR_APP_KEY");
                    break;
                case R.id.iv_pop_ups:
                    BarrageActivity.start(requireContext(), "YOUR_APP_KEY");
                    break;
            }
        });
    }
}
