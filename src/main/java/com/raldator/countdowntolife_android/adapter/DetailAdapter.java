/*
 * Drives a RecyclerView list of countdown records, where each row shows a background image, a
 * titled gap to or since a stored time, a date line and a note. getItemCount queries the records
 * from Realm into results, and binding then reads that list by position. Each bind gets the gap
 * from CommonUtil, splits it on "-", and flips the minute and second digit views with
 * RotateAnimation. A per-position flag in flipStates lets the first animation past its midpoint
 * post one update, 300 ms later, that writes all four digits. Binds with payloads redo only the
 * title and countdown.
 */
package com.raldator.countdowntolife_android.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.ViewHolder> {
    /**
     * Reassigned on every getItemCount call and null before the first one, so onBindViewHolder
     * relies on RecyclerView counting items before it binds any row.
     */
    public RealmResults<DataDB> results;
    public DetailActivity activity;
    /**
     * Flag per adapter position: true means the delayed digit write for that row has not been
     * scheduled yet. Positions with no entry read as true, because the listener passes true as the
     * default.
     */
    public SparseBooleanArray flipStates;
    /**
     * Formats the current time before it is compared with the record's stored time string.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss");
    /**
     * The digits of the most recent bind. The delayed digit setter reads its own bind's copy, so
     * rows bound one after another keep their own digits.
     */
    public int lastOnes;
    /**
     * firstTens and firstOnes hold the minute digits, lastTens and lastOnes the second digits; the
     * flip checks compare them with the text the digit views still show.
     */
    public int lastTens;
    public int firstOnes;
    public int firstTens;
    /**
     * Replaced on each bind. The animations started in a bind keep the instance made for that
     * bind, so an older row's running animation still uses its own listener and digits.
     */
    public RotateAnimation.InterpolatedTimeListener interpolatedListener;
    /**
     * Passed in by the caller and used only by the queries in getItemCount.
     */
    public Realm realm;

    /**
     * flipStates starts empty, so every position reads as true until a bind or clearFlip writes an
     * entry.
     */
    public DetailAdapter(DetailActivity activity, Realm realm) {
        this.activity = activity;
        this.realm = realm;
        flipStates = new SparseBooleanArray();
        interpolatedListener = null;
    }

    /**
     * Does no work. RecyclerView calls the payloads overload below, and that overload's super call
     * ends up here.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    /**
     * Marks the row's digit write as already scheduled, so an animation still running for that
     * position will not post another one.
     */
    public void clearFlip(int position) {
        flipStates.put(position, false);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Indexes results directly, so position must be below the size returned by the latest
        // getItemCount.
        DataDB item = results.get(position);

        // This bind's digits: lastTens, lastOnes, firstTens, firstOnes.
        final int[] digits = new int[4];
        // Every animation started in this bind gets this same listener, so they all share one flag
        // and one digits array.
        interpolatedListener = new RotateAnimation.InterpolatedTimeListener() {
            @Override
            public void interpolatedTime(float interpolatedTime) {
                // getAdapterPosition is read when the callback fires, not at bind time, so the
                // flag follows the row's current position.
                if (flipStates.get(holder.getAdapterPosition(), true)) {
                    // The digits change only once a view has turned past half of its rotation. The
                    // first shared animation to cross 0.5 clears the flag, and the rest then read
                    // false, so one Runnable writes all four digits.
                    if (interpolatedTime > 0.5f) {
                        flipStates.put(holder.getAdapterPosition(), false);
                        //延迟0.3秒设置数字
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The generated binding's unbind nulls these fields; returning
                                // early here skips a holder whose views have been cleared.
                                if (holder.tv_countdown_time_six == null) {
                                    return;
                                }
                                // Mapping: digits[0] (seconds tens) goes to six, [1] (seconds
                                // ones) to seven, [2] (minutes tens) to three and [3] (minutes
                                // ones) to four. The bind itself never sets these four views, so
                                // they change only through this Runnable.
                                holder.tv_countdown_time_six.setText(digits[0] + "");
                                holder.tv_countdown_time_seven.setText(digits[1] + "");
                                holder.tv_countdown_time_three.setText(digits[2] + "");
                                holder.tv_countdown_time_four.setText(digits[3] + "");
                            }
                        }, 300);
                    }
                }
            }
        };
        // Empty payloads means a full bind: title, background, countdown, date line and note are
        // all set.
        if (payloads.isEmpty()) {
            // A few lines below, this is replaced by the name plus a suffix chosen by the date
            // comparison.
            holder.htv_title.setText(item.getName());
            Bitmap bitmap;
            // A nonzero theme number is used as a drawable resource id; zero falls back to
            // decoding the file path from getTheme. BitmapFactory returns null when it cannot
            // decode, and setImageBitmap(null) leaves the background empty.
            if(item.getThemeNumber() != 0){
                bitmap = BitmapFactory.decodeResource(activity.getResources(),item.getThemeNumber());
            }else{
                bitmap = BitmapFactory.decodeFile(item.getTheme());
            }
            holder.iv_background.setImageBitmap(bitmap);
            // repeat comes from the record's unit and decides both the gap that getGapCount
            // computes and the field layout of its result.
            int repeat = CommonUtil.getRepeat(item.getUnit());
            // Assigned in both branches below; the shared code after the if starts it on
            // tv_countdown_time_seven.
            RotateAnimation anim_0;
            // The current time, formatted with dateFormat, is compared with the record's time. A
            // result of "小于" selects the "已过" title, and any other result selects "还有"; both
            // branches compute the digits the same way.
            if (CommonUtil.isDateOneBiggerDate(item.getTime(), dateFormat.format(new Date())).equals("小于")) {
                holder.htv_title.setText(item.getName() + "已过");
                String gapTime = CommonUtil.getGapCount(item.getTime(), repeat, true);
                String day_time = "";
                String secs_time = "";
                String mins_time = "";
                String tab = "-";
                // The split must yield at least five pieces, or four when repeat is 4, or the
                // indexing below throws ArrayIndexOutOfBoundsException. Example: pieces [a, b, 05,
                // c, 37] give day a, second display b, minutes 5 and seconds 37; outside repeat 4,
                // index 3 is never read.
                String[] timeArray = gapTime.split(tab);
                day_time = timeArray[0];
                // When repeat is 4 the layout drops one field: minutes and seconds shift down one
                // index, and the second display is blanked.
                if(repeat == 4){
                    mins_time = timeArray[1];
                    secs_time = timeArray[3];
                }else {
                    mins_time = timeArray[2];
                    secs_time = timeArray[4];
                }

                // Both fields must be plain integers, or parseInt throws NumberFormatException.
                // Digits split by /10 and %10, e.g. 37 seconds give tens 3 and ones 7; a value of
                // 100 or more puts more than one digit in the tens slot.
                int minsInt = Integer.parseInt(mins_time);
                int secsInt = Integer.parseInt(secs_time);
                lastTens = digits[0] = secsInt / 10;
                lastOnes = digits[1] = secsInt % 10;
                firstTens = digits[2] = minsInt / 10;
                firstOnes = digits[3] = minsInt % 10;


                // The day piece is shown as text, without being parsed.
                holder.tv_countdown_time.setText(day_time);
                if(repeat == 4){
                    holder.tv_countdown_time_two.setText("");
                }else {
                    // Outside repeat 4, the second piece is shown unparsed in the second display.
                    holder.tv_countdown_time_two.setText(timeArray[1]);
                }

                // Set to true before any animation starts, which arms the shared listener for this
                // position.
                flipStates.put(holder.getAdapterPosition(), true);
                //设置翻牌动画
                float centerX_three = holder.tv_countdown_time_three.getWidth() / 2.0f;
                float centerY_three = holder.tv_countdown_time_three.getHeight() / 2.0f;

                float centerX_four = holder.tv_countdown_time_four.getWidth() / 2.0f;
                float centerY_four = holder.tv_countdown_time_four.getHeight() / 2.0f;

                float centerX_six = holder.tv_countdown_time_six.getWidth() / 2.0f;
                float centerY_six = holder.tv_countdown_time_six.getHeight() / 2.0f;

                float centerX_sen = holder.tv_countdown_time_seven.getWidth() / 2.0f;
                float centerY_sen = holder.tv_countdown_time_seven.getHeight() / 2.0f;

                anim_0 = new RotateAnimation(centerX_three, centerY_three, true);
                RotateAnimation anim_1 = new RotateAnimation(centerX_four, centerY_four, true);
                RotateAnimation anim_2 = new RotateAnimation(centerX_six, centerY_six, true);
                RotateAnimation anim_3 = new RotateAnimation(centerX_sen, centerY_sen, true);

                // Compares the new digit with the text the view still shows, because the digits
                // are written only later. Example: minutes going from 37 to 38 leave three's text
                // "3" equal to 3, so three does not flip, while four flips because "7" differs
                // from 8.
                if (!holder.tv_countdown_time_three.getText().toString().equals(firstTens + "")) {
                    anim_2.setInterpolatedTimeListener(interpolatedListener);
                    anim_2.setFillAfter(true);
                    holder.tv_countdown_time_three.startAnimation(anim_2);
                }

                if (!holder.tv_countdown_time_four.getText().toString().equals(firstOnes + "")) {
                    anim_3.setInterpolatedTimeListener(interpolatedListener);
                    anim_3.setFillAfter(true);
                    holder.tv_countdown_time_four.startAnimation(anim_3);
                }

                // Flips tv_countdown_time_six only when the seconds tens digit differs from its
                // current text.
                if (!holder.tv_countdown_time_six.getText().toString().equals(lastTens + "")) {
                    anim_0.setInterpolatedTimeListener(interpolatedListener);
                    anim_0.setFillAfter(true);
                    holder.tv_countdown_time_six.startAnimation(anim_0);
                }
            } else {
                // Reached for any comparison result other than "小于". Apart from the title suffix,
                // the steps match the branch above.
                holder.htv_title.setText(item.getName() + "还有");
                String gapTime = CommonUtil.getGapCount(item.getTime(), repeat, true);
                String day_time = "";
                String secs_time = "";
                String mins_time = "";
                String tab = "-";
                String[] timeArray = gapTime.split(tab);
                day_time = timeArray[0];
                if(repeat == 4){
                    mins_time = timeArray[1];
                    secs_time = timeArray[3];
                }else {
                    mins_time = timeArray[2];
                    secs_time = timeArray[4];
                }

                int minsInt = Integer.parseInt(mins_time);
                int secsInt = Integer.parseInt(secs_time);
                lastTens = digits[0] = secsInt / 10;
                lastOnes = digits[1] = secsInt % 10;
                firstTens = digits[2] = minsInt / 10;
                firstOnes = digits[3] = minsInt % 10;

                holder.tv_countdown_time.setText(day_time);
                if(repeat == 4){
                    holder.tv_countdown_time_two.setText("");
                }else {
                    holder.tv_countdown_time_two.setText(timeArray[1]);
                }
                // Re-armed on each bind, so a later bind of the same position can schedule a fresh
                // digit write.
                flipStates.put(holder.getAdapterPosition(), true);
                //设置翻牌动画
                float centerX_three = holder.tv_countdown_time_three.getWidth() / 2.0f;
                float centerY_three = holder.tv_countdown_time_three.getHeight() / 2.0f;

                float centerX_four = holder.tv_countdown_time_four.getWidth() / 2.0f;
                float centerY_four = holder.tv_countdown_time_four.getHeight() / 2.0f;

                float centerX_six = holder.tv_countdown_time_six.getWidth() / 2.0f;
                float centerY_six = holder.tv_countdown_time_six.getHeight() / 2.0f;

                float centerX_sen = holder.tv_countdown_time_seven.getWidth() / 2.0f;
                float centerY_sen = holder.tv_countdown_time_seven.getHeight() / 2.0f;

                anim_0 = new RotateAnimation(centerX_three, centerY_three, true);
                RotateAnimation anim_1 = new RotateAnimation(centerX_four, centerY_four, true);
                RotateAnimation anim_2 = new RotateAnimation(centerX_six, centerY_six, true);
                RotateAnimation anim_3 = new RotateAnimation(centerX_sen, centerY_sen, true);

                if (!holder.tv_countdown_time_three.getText().toString().equals(firstTens + "")) {
                    anim_2.setInterpolatedTimeListener(interpolatedListener);
                    anim_2.setFillAfter(true);
                    holder.tv_countdown_time_three.startAnimation(anim_2);
                }

                if (!holder.tv_countdown_time_four.getText().toString().equals(firstOnes + "")) {
                    anim_3.setInterpolatedTimeListener(interpolatedListener);
                    anim_3.setFillAfter(true);
                    holder.tv_countdown_time_four.startAnimation(anim_3);
                }

                if (!holder.tv_countdown_time_six.getText().toString().equals(lastTens + "")) {
                    anim_0.setInterpolatedTimeListener(interpolatedListener);
                    anim_0.setFillAfter(true);
                    holder.tv_countdown_time_six.startAnimation(anim_0);
                }
            }
            // Runs after either branch. tv_countdown_time_seven starts an animation on every full
            // bind without any text check, so each bind has at least one animation that can reach
            // the shared listener.
            anim_0.setInterpolatedTimeListener(interpolatedListener);
            anim_0.setFillAfter(true);
            holder.tv_countdown_time_seven.startAnimation(anim_0);

            // Festival records show their festival name instead of a date; other records show a
            // lunar or a standard formatted date, depending on isLunar.
            if (!item.isFestival()) {
                if (item.isLunar()) {
                    holder.tv_time.setText(CommonUtil.getLunarFormat(item.getTime()));
                } else {
                    holder.tv_time.setText(CommonUtil.getFormatTime(item.getTime()));
                }
            } else {
                holder.tv_time.setText(item.getFestival());
            }
            // TextUtils.isEmpty is true for both null and "". INVISIBLE hides the divider but
            // keeps its layout space, so rows with and without a note keep the same layout.
            if (TextUtils.isEmpty(item.getNote()) || item.getNote().equals("")) {
                holder.tv_line.setVisibility(View.INVISIBLE);
            } else {
                holder.tv_line.setVisibility(View.VISIBLE);
            }
            // A null note shows as empty text.
            holder.tv_note.setText(item.getNote());
        } else {
            // Partial bind for non-empty payloads: background, date line and note keep what the
            // last full bind set, while title and countdown are recomputed exactly as in the full
            // bind.
            int repeat = CommonUtil.getRepeat(item.getUnit());
            RotateAnimation anim_0;
            // Same comparison as the full bind, so a row can switch between "还有" and "已过" during a
            // partial refresh.
            if (CommonUtil.isDateOneBiggerDate(item.getTime(), dateFormat.format(new Date())).equals("小于")) {
                holder.htv_title.setText(item.getName() + "已过");
                String gapTime = CommonUtil.getGapCount(item.getTime(), repeat, true);
                String day_time = "";
                String secs_time = "";
                String mins_time = "";
                String tab = "-";

                String[] timeArray = gapTime.split(tab);
                day_time = timeArray[0];
                if(repeat == 4){
                    mins_time = timeArray[1];
                    secs_time = timeArray[3];
                }else {
                    mins_time = timeArray[2];
                    secs_time = timeArray[4];
                }
                int minsInt = Integer.parseInt(mins_time);
                int secsInt = Integer.parseInt(secs_time);
                lastTens = digits[0] = secsInt / 10;
                lastOnes = digits[1] = secsInt % 10;
                firstTens = digits[2] = minsInt / 10;
                firstOnes = digits[3] = minsInt % 10;

                holder.tv_countdown_time.setText(day_time);
                if(repeat == 4){
                    holder.tv_countdown_time_two.setText("");
                }else {
                    holder.tv_countdown_time_two.setText(timeArray[1]);
                }

                // Re-arming the flag lets a partial refresh schedule its own delayed digit write.
                flipStates.put(holder.getAdapterPosition(), true);
                //设置翻牌动画
                float centerX_three = holder.tv_countdown_time_three.getWidth() / 2.0f;
                float centerY_three = holder.tv_countdown_time_three.getHeight() / 2.0f;

                float centerX_four = holder.tv_countdown_time_four.getWidth() / 2.0f;
                float centerY_four = holder.tv_countdown_time_four.getHeight() / 2.0f;

                float centerX_six = holder.tv_countdown_time_six.getWidth() / 2.0f;
                float centerY_six = holder.tv_countdown_time_six.getHeight() / 2.0f;

                float centerX_sen = holder.tv_countdown_time_seven.getWidth() / 2.0f;
                float centerY_sen = holder.tv_countdown_time_seven.getHeight() / 2.0f;

                anim_0 = new RotateAnimation(centerX_three, centerY_three, true);
                RotateAnimation anim_1 = new RotateAnimation(centerX_four, centerY_four, true);
                RotateAnimation anim_2 = new RotateAnimation(centerX_six, centerY_six, true);
                RotateAnimation anim_3 = new RotateAnimation(centerX_sen, centerY_sen, true);

                if (!holder.tv_countdown_time_three.getText().toString().equals(firstTens + "")) {
                    anim_2.setInterpolatedTimeListener(interpolatedListener);
                    anim_2.setFillAfter(true);
                    holder.tv_countdown_time_three.startAnimation(anim_2);
                }

                if (!holder.tv_countdown_time_four.getText().toString().equals(firstOnes + "")) {
                    anim_3.setInterpolatedTimeListener(interpolatedListener);
                    anim_3.setFillAfter(true);
                    holder.tv_countdown_time_four.startAnimation(anim_3);
                }

                if (!holder.tv_countdown_time_six.getText().toString().equals(lastTens + "")) {
                    anim_0.setInterpolatedTimeListener(interpolatedListener);
                    anim_0.setFillAfter(true);
                    holder.tv_countdown_time_six.startAnimation(anim_0);
                }
            } else {
                holder.htv_title.setText(item.getName() + "还有");
                String gapTime = CommonUtil.getGapCount(item.getTime(), repeat, true);
                String day_time = "";
                String secs_time = "";
                String mins_time = "";
                String tab = "-";
                String[] timeArray = gapTime.split(tab);
                day_time = timeArray[0];
                if(repeat == 4){
                    mins_time = timeArray[1];
                    secs_time = timeArray[3];
                }else {
                    mins_time = timeArray[2];
                    secs_time = timeArray[4];
                }
                int minsInt = Integer.parseInt(mins_time);
                int secsInt = Integer.parseInt(secs_time);
                lastTens = digits[0] = secsInt / 10;
                lastOnes = digits[1] = secsInt % 10;
                firstTens = digits[2] = minsInt / 10;
                firstOnes = digits[3] = minsInt % 10;

                holder.tv_countdown_time.setText(day_time);
                if(repeat == 4){
                    holder.tv_countdown_time_two.setText("");
                }else {
                    holder.tv_countdown_time_two.setText(timeArray[1]);
                }
                // Same re-arming for the "还有" branch of the partial bind.
                flipStates.put(holder.getAdapterPosition(), true);
                //设置翻牌动画
                float centerX_three = holder.tv_countdown_time_three.getWidth() / 2.0f;
                float centerY_three = holder.tv_countdown_time_three.getHeight() / 2.0f;

                float centerX_four = holder.tv_countdown_time_four.getWidth() / 2.0f;
                float centerY_four = holder.tv_countdown_time_four.getHeight() / 2.0f;

                float centerX_six = holder.tv_countdown_time_six.getWidth() / 2.0f;
                float centerY_six = holder.tv_countdown_time_six.getHeight() / 2.0f;

                float centerX_sen = holder.tv_countdown_time_seven.getWidth() / 2.0f;
                float centerY_sen = holder.tv_countdown_time_seven.getHeight() / 2.0f;

                anim_0 = new RotateAnimation(centerX_three, centerY_three, true);
                RotateAnimation anim_1 = new RotateAnimation(centerX_four, centerY_four, true);
                RotateAnimation anim_2 = new RotateAnimation(centerX_six, centerY_six, true);
                RotateAnimation anim_3 = new RotateAnimation(centerX_sen, centerY_sen, true);

                if (!holder.tv_countdown_time_three.getText().toString().equals(firstTens + "")) {
                    anim_2.setInterpolatedTimeListener(interpolatedListener);
                    anim_2.setFillAfter(true);
                    holder.tv_countdown_time_three.startAnimation(anim_2);
                }

                if (!holder.tv_countdown_time_four.getText().toString().equals(firstOnes + "")) {
                    anim_3.setInterpolatedTimeListener(interpolatedListener);
                    anim_3.setFillAfter(true);
                    holder.tv_countdown_time_four.startAnimation(anim_3);
                }

                if (!holder.tv_countdown_time_six.getText().toString().equals(lastTens + "")) {
                    anim_0.setInterpolatedTimeListener(interpolatedListener);
                    anim_0.setFillAfter(true);
                    holder.tv_countdown_time_six.startAnimation(anim_0);
                }
            }
            // As in the full bind, tv_countdown_time_seven animates on every partial bind, whether
            // or not its digit changed.
            anim_0.setInterpolatedTimeListener(interpolatedListener);
            anim_0.setFillAfter(true);
            holder.tv_countdown_time_seven.startAnimation(anim_0);
        }
    }

    /**
     * Queries Realm on every call and replaces results. A "choose_kind" value of 0, which is also
     * the default, selects all records; any other value filters by that number passed as a string.
     */
    @Override
    public int getItemCount() {
        results =  PreferenceUtil.getInt("choose_kind",0) == 0 ? DataDB.getAllDate(realm) : DataDB.getAllDate(realm,String.valueOf(PreferenceUtil.getInt("choose_kind",0)));
        // Rows bound after this call index this newest result set.
        return results.size();
    }

    @NonNull
    @Override
    public DetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; parent only
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_view_holder, parent, false));
    }

    /**
     * Fields are filled from R.layout.image_view_holder, whose ids must match those the generated
     * binding looks up.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_background)
        public ImageView iv_background;
        @BindView(R.id.htv_title)
        public HollowTextView htv_title;
        @BindView(R.id.tv_countdown_time)
        public TextView tv_countdown_time;
        @BindView(R.id.tv_time)
        public TextView tv_time;
        @BindView(R.id.tv_note)
        public TextView tv_note;
        @BindView(R.id.tv_line)
        public TextView tv_line;

        @BindView(R.id.tv_countdown_time_two)
        public TextView tv_countdown_time_two;

        @BindView(R.id.tv_countdown_time_three)
        public TextView tv_countdown_time_three;
        @BindView(R.id.tv_countdown_time_four)
        public TextView tv_countdown_time_four;
        @BindView(R.id.tv_countdown_time_five)
        public TextView tv_countdown_time_five;
        @BindView(R.id.tv_countdown_time_six)
        public TextView tv_countdown_time_six;
        @BindView(R.id.tv_countdown_time_seven)
        public TextView tv_countdown_time_seven;

        public ViewHolder(View itemView) {
            super(itemView);
            // Creates the generated binding, whose constructor assigns every annotated field. The
            // returned Unbinder is not kept here.
            ButterKnife.bind(this, itemView);
        }
    }
}
