/*
 * Fills a RecyclerView with countdown events taken, by position, from a Realm query result.
 * Position 0 gets a large layout: its minutes and seconds are split into tens and units digits,
 * and a digit flips with a RotateAnimation when it changes. Every other position gets a compact
 * layout that shows the gap as one string, plus the unit and repeat. Adapter-wide digit fields
 * hold the targets computed during a bind, and shown fields hold the digits last committed by the
 * animation listener, which copies targets into shown once an animation passes its midpoint.
 * Tapping any row stores its position under "click_number" and opens DetailActivity.
 */
package com.raldator.countdowntolife_android.adapter;

import android.content.Intent;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldator.countdowntolife_android.DetailActivity;
import com.raldator.countdowntolife_android.util.CommonUtil;
import com.raldator.countdowntolife_android.util.DataDB;
import com.raldator.countdowntolife_android.util.RotateAnimation;
import com.raldator.countdowntolife_android.view.HollowTextView;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.xxnr7.n48.e1r.R;

import app.base.screen.AppBaseActivity;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainEventAdapter extends RecyclerView.Adapter<MainEventAdapter.ViewHolder> {
    private AppBaseActivity context;
    /**
     * Query results read by position in onBindViewHolder and sized in getItemCount.
     */
    public RealmResults<DataDB> data;
    public Realm realm;
    /**
     * Formats the current time for CommonUtil.isDateOneBiggerDate, from year down to seconds, with
     * dots between the fields.
     */
    private  SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss");
    /**
     * Digit fields are the targets for the next flip, and shown fields are the last committed
     * digits. Three and Four hold the seconds tens and units, and Six and Seven hold the minutes
     * tens and units, as onBindViewHolder sets them.
     */
    private int digitFour;
    private int digitThree;
    private int shownFour;
    private int shownThree;
    private int digitSeven;
    private int shownSeven;
    private int digitSix;
    private int shownSix;
    /**
     * Per-position flag that is true while the flip at that position has not yet committed. A
     * position with no entry also reads as true, through the default passed to get.
     */
    private SparseBooleanArray animatedPositions = new SparseBooleanArray();

    public MainEventAdapter(AppBaseActivity context, RealmResults<DataDB> data, Realm realm) {
        this.context = context;
        this.data = data;
        this.realm = realm;

    }
    public void setAnimationEnabled(boolean enabled) {
    }

    /**
     * Replacing the array forgets every flag, so the next listener callback for any position reads
     * the default true and can commit again.
     */
    public void resetAnimations() {
        animatedPositions = new SparseBooleanArray();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evet, parent, false));
    }
    /**
     * Reassigned on each position-0 bind. All four rotations started in that bind share the same
     * instance.
     */
    private RotateAnimation.InterpolatedTimeListener timeListener=null;



    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        DataDB event = data.get(position);

            // Draws the last committed digits first, so the text checks below compare the old
            // digit with the new target, and the rotation swaps in the new value at its midpoint.
            viewHolder.tv_countdown_time_three.setText(shownThree + "");
        viewHolder.tv_countdown_time_four.setText(shownFour + "");
            viewHolder.tv_countdown_time_six.setText(shownSix +"");
            viewHolder.tv_countdown_time_seven.setText(shownSeven +"");

        // Chooses the large layout from the holder's adapter position rather than from the
        // position argument.
        if (viewHolder.getAdapterPosition() == 0) {
            String date = dateFormat.format(new Date());
            timeListener = new RotateAnimation.InterpolatedTimeListener() {
                @Override
                public void interpolatedTime(float interpolatedTime) {
                    // Runs on animation frames. Up to four animations share this listener, but the
                    // first one past 0.5 clears the flag, so the digits are committed only once
                    // per bind.
                    if (animatedPositions.get(viewHolder.getAdapterPosition(), true)) {
                        if (interpolatedTime > 0.5f) {
                            animatedPositions.put(viewHolder.getAdapterPosition(), false);
                            shownFour = digitFour;
                            shownThree = digitThree;
                            shownSeven = digitSeven;
                            shownSix = digitSix;
                            viewHolder.tv_countdown_time_three.setText(digitThree + "");
                            viewHolder.tv_countdown_time_four.setText(digitFour + "");
                            viewHolder.tv_countdown_time_six.setText(digitSix +"");
                            viewHolder.tv_countdown_time_seven.setText(digitSeven +"");
                            Log.e("afsafs13", digitFour +"ww  "+digitThree);
                        }
                    }

                }
            };

            // Every item contains both layouts, so a recycled holder must have both visibilities
            // set again.
            viewHolder.rtl_main.setVisibility(View.VISIBLE);
            viewHolder.rtl_normal.setVisibility(View.GONE);
            // The result is compared with "小于" further down to choose the title suffix.
            String comparison = CommonUtil.isDateOneBiggerDate(event.getTime(), date);
            // repeat is passed to getGapCount and also decides which field indexes are read below.
            int repeat = CommonUtil.getRepeat(event.getUnit());
            // The dash-separated gap string must have at least 5 parts when repeat is 4 and at
            // least 6 otherwise, with numeric text at the parsed indexes. Otherwise parseInt or the
            // array access throws.
            String split[] = CommonUtil.getGapCount(event.getTime(), repeat, true).split("-");
            // When repeat is 4 the string has one field fewer, so every index shifts down by one
            // and tv_countdown_time_two is cleared.
            if (repeat == 4) {


                // In the five-field case, index 1 is minutes and index 3 is seconds, while indexes
                // 0 and 4 go straight to text views and index 2 is not read.
                int minutes = Integer.parseInt(split[1]);
                int seconds = Integer.parseInt(split[3]);
                // Split into tens and units for separate digit views. For example, 27 seconds give
                // 2 and 7, and 5 minutes give 0 and 5. A value of 100 or more gives a tens value
                // above 9.
                int secondTens = seconds / 10;
                int secondUnits = seconds % 10;

                int minuteTens = minutes / 10;
                 int minuteUnits = minutes % 10;

                digitThree = secondTens;
                digitFour = secondUnits;



                digitSix = minuteTens;
                digitSeven = minuteUnits;

                viewHolder.tv_countdown_time.setText(split[0]);
                viewHolder.tv_countdown_time_two.setText("");
                viewHolder.tv_countdown_time_five.setText(split[4]);

            } else {
                // In the six-field case, index 2 is minutes and index 4 is seconds, while indexes
                // 0, 1 and 5 go straight to text views and index 3 is not read.
                int minutes = Integer.parseInt(split[2]);
                int seconds = Integer.parseInt(split[4]);
                int secondTens = seconds / 10;
                int secondUnits = seconds % 10;
                int minuteTens = minutes / 10;
                int minuteUnits = minutes % 10;

                digitThree = secondTens;
                digitFour = secondUnits;

                digitSix = minuteTens;
                digitSeven = minuteUnits;

                viewHolder.tv_countdown_time.setText(split[0]);
                viewHolder.tv_countdown_time_two.setText(split[1]);
                viewHolder.tv_countdown_time_five.setText(split[5]);
            }
            // Arms the commit for this position before any animation starts, so the listener can
            // copy the new digits into the views.
            animatedPositions.put(viewHolder.getAdapterPosition(), true);

            // Each pivot is the centre of its digit view. Before the view has been laid out, its
            // width and height are 0, which puts the pivot at 0,0.
            float centerXThr = viewHolder.tv_countdown_time_three.getWidth() / 2.0f;
            float centerYThr = viewHolder.tv_countdown_time_three.getHeight() / 2.0f;
            float centerXFou = viewHolder.tv_countdown_time_four.getWidth() / 2.0f;
            float centerYFou = viewHolder.tv_countdown_time_four.getHeight() / 2.0f;

        float centerXSix = viewHolder.tv_countdown_time_six.getWidth() / 2.0f;
        float centerYSix = viewHolder.tv_countdown_time_six.getHeight() / 2.0f;
        float centerXSeven = viewHolder.tv_countdown_time_seven.getWidth() / 2.0f;
        float centerYSeven = viewHolder.tv_countdown_time_seven.getHeight() / 2.0f;

            RotateAnimation rotateThr = new RotateAnimation(centerXThr, centerYThr, true);
            RotateAnimation rotateFou = new RotateAnimation(centerXFou, centerYFou, true);
            RotateAnimation rotateSix = new RotateAnimation(centerXSix, centerYSix, true);
            RotateAnimation rotateSeven = new RotateAnimation(centerXSeven, centerYSeven, true);

            // Flips a digit only when the shown text differs from the target. For example, a shown
            // "3" with a target of 4 starts the rotation, while a target of 3 leaves the view
            // still.
            if (!viewHolder.tv_countdown_time_six.getText().toString().equals(digitSix + "")) {

                rotateSix.setInterpolatedTimeListener(timeListener);
                rotateSix.setFillAfter(true);
                viewHolder.tv_countdown_time_six.startAnimation(rotateSix);
            }

        if (!viewHolder.tv_countdown_time_seven.getText().toString().equals(digitSeven + "")) {
            rotateSeven.setInterpolatedTimeListener(timeListener);
            rotateSeven.setFillAfter(true);
            viewHolder.tv_countdown_time_seven.startAnimation(rotateSeven);
        }



            if (!viewHolder.tv_countdown_time_three.getText().toString().equals(digitThree + "")) {
                rotateThr.setInterpolatedTimeListener(timeListener);
                rotateThr.setFillAfter(true);
                viewHolder.tv_countdown_time_three.startAnimation(rotateThr);
            }



            // The units digit of the seconds is rotated unconditionally. The listener therefore
            // runs and commits the new digits on every position-0 bind, even when no other digit
            // changed.
            rotateFou.setInterpolatedTimeListener(timeListener);
            rotateFou.setFillAfter(true);
            viewHolder.tv_countdown_time_four.startAnimation(rotateFou);

            // The title gets one suffix when the comparison returns "小于" and the other suffix for
            // any other result.
            if (comparison.equals("小于")) {
                viewHolder.htv_title.setText(event.getName() + "已过");
            } else {
                viewHolder.htv_title.setText(event.getName() + "还有");
            }
            // Festival events show the festival name in place of a date. Other events show a lunar
            // date when isLunar is set, otherwise a normal formatted date.
            if (!event.isFestival()) {
                if (event.isLunar()) {
                    viewHolder.tv_time.setText(CommonUtil.getLunarFormat(event.getTime()));
                } else {
                    viewHolder.tv_time.setText(CommonUtil.getFormatTime(event.getTime()));
                }
            } else {
                viewHolder.tv_time.setText(event.getFestival());
            }
        } else {
            // The compact layout starts no animation and reads or writes none of the digit fields.
            viewHolder.rtl_main.setVisibility(View.GONE);
            viewHolder.rtl_normal.setVisibility(View.VISIBLE);
            int repeat = CommonUtil.getRepeat(event.getUnit());
            String date = dateFormat.format(new Date());
            String comparison = CommonUtil.isDateOneBiggerDate(event.getTime(), date);
            if (comparison.equals("小于")) {
                viewHolder.tv_normal_title.setText(event.getName() + "已过");
            } else {
                viewHolder.tv_normal_title.setText(event.getName() + "还有");
            }
            // Passing false as the third argument gets the gap as a single display string instead
            // of the dash-separated form used above.
            viewHolder.tv_normal_countdown_time.setText(CommonUtil.getGapCount(event.getTime(), repeat, false));
            if (!event.isFestival()) {
                if (event.isLunar()) {
                    viewHolder.tv_normal_time.setText(CommonUtil.getLunarFormat(event.getTime()));
                } else {
                    viewHolder.tv_normal_time.setText(CommonUtil.getFormatTime(event.getTime()));
                }
            } else {
                viewHolder.tv_normal_time.setText(event.getFestival());
            }
            // Joins the unit and the repeat with a slash.
            viewHolder.tv_kind.setText(event.getUnit() + "/" + event.getRepeat());
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the row is tapped, not when it is bound. It is stored
                // in preferences because the Intent carries no extras.
                PreferenceUtil.put("click_number", viewHolder.getLayoutPosition());
                context.startActivity(new Intent(context, DetailActivity.class));
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes from the results at the time of the call.
        return data.size();
    }

    /**
     * Fields are package-private so that MainEventAdapter$ViewHolder_ViewBinding, in the same
     * package, can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rtl_main)
        RelativeLayout rtl_main;
        @BindView(R.id.rtl_normal)
        RelativeLayout rtl_normal;
        @BindView(R.id.htv_title)
        HollowTextView htv_title;
        @BindView(R.id.tv_countdown_time)
        TextView tv_countdown_time;
        @BindView(R.id.tv_countdown_time_two)
        TextView tv_countdown_time_two;
        @BindView(R.id.tv_countdown_time_three)
        TextView tv_countdown_time_three;
        @BindView(R.id.tv_countdown_time_four)
        TextView tv_countdown_time_four;
        @BindView(R.id.tv_countdown_time_five)
        TextView tv_countdown_time_five;

        @BindView(R.id.tv_countdown_time_six)
        TextView tv_countdown_time_six;
        @BindView(R.id.tv_countdown_time_seven)
        TextView tv_countdown_time_seven;

        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_normal_title)
        TextView tv_normal_title;
        @BindView(R.id.tv_normal_countdown_time)
        TextView tv_normal_countdown_time;
        @BindView(R.id.tv_normal_time)
        TextView tv_normal_time;
        @BindView(R.id.tv_kind)
        TextView tv_kind;
        @BindView(R.id.tv_countdown_en)
        TextView tv_countdown_en;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through
            // MainEventAdapter$ViewHolder_ViewBinding. The returned Unbinder is not kept, so
            // unbind is never called for this holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
