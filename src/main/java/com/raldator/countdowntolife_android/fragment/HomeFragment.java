/*
 * Drives the home screen: it shows the saved background, the chosen category title, and either a
 * list of stored events or one of two empty views, and keeps that list live. initData wires
 * everything up. refreshContentVisibility then picks the visible view and, when events exist,
 * setupRecyclerView builds the adapter over Realm results and attaches drag handling. Dragging
 * reorders events by swapping stored fields through swapEvents. The preference flag is_move,
 * shared with refreshRunnable, pauses the once-a-second redraw during a drag. Bus messages and
 * taps update the title, the background, the ad banner and a two-step guide.
 */
package com.raldator.countdowntolife_android.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldator.countdowntolife_android.AddInformaticaActivity;
import com.raldator.countdowntolife_android.BackgroundActivity;
import com.raldator.countdowntolife_android.CountdownActivity;
import com.raldator.countdowntolife_android.adapter.MainEventAdapter;
import com.raldator.countdowntolife_android.app.app;
import com.raldator.countdowntolife_android.util.CommonUtil;
import com.raldator.countdowntolife_android.util.DataDB;
import com.raldator.countdowntolife_android.util.DialogUtil;
import com.raldator.countdowntolife_android.util.MessageEvent;
import com.raldator.countdowntolife_android.view.MainNoDataView;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.impl.BannerAdCallback;
import com.xxnr7.n48.e1r.R;

import app.base.screen.AppBaseActivity;
import app.base.screen.AppBaseFragment;

import io.realm.RealmResults;

public class HomeFragment extends AppBaseFragment {
    @BindView(R.id.iv_background_two)
    public ImageView iv_background_two;
    @BindView(R.id.iv_line_one)
    public ImageView iv_line_one;

    @BindView(R.id.tv_tips_one)
    public TextView tv_tips_one;
    @BindView(R.id.tv_tips_two)
    public TextView tv_tips_two;
    @BindView(R.id.iv_add_two)
    public ImageView iv_add_two;
    @BindView(R.id.iv_line_two)
    public ImageView iv_line_two;

    @BindView(R.id.iv_main)
    public ImageView iv_main;
    @BindView(R.id.tv_choose)
    public TextView tv_choose;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.mndv_time)
    public MainNoDataView mndv_time;
    @BindView(R.id.iv_top)
    public ImageView iv_top;
    @BindView(R.id.rtl_no_data)
    public RelativeLayout rtl_no_data;
    @BindView(R.id.rtl_guide)
    public RelativeLayout rtl_guide;
    public LinearLayoutManager layoutManager;
    public MainEventAdapter adapter;
    public RealmResults<DataDB> dataResults;
    public ItemTouchHelper itemTouchHelper;
    /**
     * Static, so every instance shares it; initData assigns it before the list and its drag
     * callback are set up.
     */
    public static Vibrator vibrator;
    /**
     * Counts taps on the guide overlay; showGuideViews closes the overlay when the count reaches
     * 2.
     */
    public int guideStep = 0;
    @BindView(R.id.tv_cloase_ad)
    public ImageView tv_cloase_ad;
    @BindView(R.id.banner_container_chuanshanjia)
    public FrameLayout banner_container_chuanshanjia;

    public HomeFragment() {
        new BannerAdCallback() {
            @Override
            public void onShow() {
                banner_container_chuanshanjia.setVisibility(View.VISIBLE);
                tv_cloase_ad.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHide() {
                banner_container_chuanshanjia.setVisibility(View.GONE);
                tv_cloase_ad.setVisibility(View.GONE);
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        vibrator = (Vibrator) requireActivity().getApplication().getSystemService(Context.VIBRATOR_SERVICE);

        // The title comes from the chosen category, which is 0 when none has been saved.
        tv_choose.setText(CommonUtil.getTitle(PreferenceUtil.getInt("choose_kind", 0)));
        // The default true makes the guide appear on the first run only; the flag is cleared
        // before the guide is shown, so later calls to initData skip it.
        if (PreferenceUtil.getBoolean("is_first_into_main1", true)) {
            PreferenceUtil.put("is_first_into_main1", false);
            rtl_guide.setVisibility(View.VISIBLE);
        } else {
            rtl_guide.setVisibility(View.GONE);
        }

        // 0 means a custom image file, otherwise a drawable resource
        Bitmap bitmap;
        if (PreferenceUtil.getInt("choose_background", 0) == 0) {
            // decodeFile returns null when the path is empty or unreadable, and setImageBitmap
            // then leaves iv_main blank.
            bitmap = BitmapFactory.decodeFile(PreferenceUtil.getString("choose_background_string", ""));
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), PreferenceUtil.getInt("choose_background", 0));
        }
        iv_main.setImageBitmap(bitmap);
        setupEventListener();
        // Chooses between the list and the empty views; when data exists it also builds the
        // adapter.
        refreshContentVisibility();
        setupClickListeners();
        adjustStatusBarHeight(iv_top);
        app.isAdFree();
    }

    // Swaps the stored contents of the two events at the given positions
    public final void swapEvents(RealmResults<DataDB> results, int fromPosition, int toPosition) {
        // The records stay in place, because create_date, their lookup key, is never copied; only
        // their content moves. The from-side values go into an unmanaged temporary first, because
        // the first transaction overwrites them. Example: with A at 0 and B at 1, temp holds A,
        // record 0 takes B's fields, then record 1 takes A's.
        DataDB tempEvent = new DataDB();
        // Looks up both records by their creation date; the writes below go to these objects.
        DataDB eventFrom = DataDB.getTheMomentDate(realm, results.get(fromPosition).getCreate_date());
        DataDB eventTo = DataDB.getTheMomentDate(realm, results.get(toPosition).getCreate_date());

        tempEvent.setName(results.get(fromPosition).getName());
        tempEvent.setTime(results.get(fromPosition).getTime());
        tempEvent.setTimeRemind(results.get(fromPosition).getTimeRemind());
        tempEvent.setKind(results.get(fromPosition).getKind());
        tempEvent.setRepeat(results.get(fromPosition).getRepeat());
        tempEvent.setNote(results.get(fromPosition).getNote());
        tempEvent.setUnit(results.get(fromPosition).getUnit());
        tempEvent.setTheme(results.get(fromPosition).getTheme());
        tempEvent.setThemeNumber(results.get(fromPosition).getThemeNumber());
        tempEvent.setLunar(results.get(fromPosition).isLunar());
        tempEvent.setIsFestival(results.get(fromPosition).isFestival());
        tempEvent.setFestival(results.get(fromPosition).getFestival());
        tempEvent.setDataTime(results.get(fromPosition).getDataTime());

        // The setters on the looked-up records run only between beginTransaction and
        // commitTransaction, as Realm requires for writes.
        realm.beginTransaction();

        eventFrom.setName(eventTo.getName());
        eventFrom.setTime(eventTo.getTime());
        eventFrom.setTimeRemind(eventTo.getTimeRemind());
        eventFrom.setKind(eventTo.getKind());
        eventFrom.setRepeat(eventTo.getRepeat());
        eventFrom.setNote(eventTo.getNote());
        eventFrom.setUnit(eventTo.getUnit());
        eventFrom.setTheme(eventTo.getTheme());
        eventFrom.setThemeNumber(eventTo.getThemeNumber());
        eventFrom.setLunar(eventTo.isLunar());
        eventFrom.setIsFestival(eventTo.isFestival());
        eventFrom.setFestival(eventTo.getFestival());
        eventFrom.setDataTime(eventTo.getDataTime());
        realm.commitTransaction();

        // eventTo takes the values saved in tempEvent, because eventFrom now holds eventTo's own
        // values.
        realm.beginTransaction();
        eventTo.setName(tempEvent.getName());
        eventTo.setTime(tempEvent.getTime());
        eventTo.setTimeRemind(tempEvent.getTimeRemind());
        eventTo.setKind(tempEvent.getKind());
        eventTo.setRepeat(tempEvent.getRepeat());
        eventTo.setNote(tempEvent.getNote());
        eventTo.setUnit(tempEvent.getUnit());
        eventTo.setTheme(tempEvent.getTheme());
        eventTo.setThemeNumber(tempEvent.getThemeNumber());
        eventTo.setLunar(tempEvent.isLunar());
        eventTo.setIsFestival(tempEvent.isFestival());
        eventTo.setFestival(tempEvent.getFestival());
        eventTo.setDataTime(tempEvent.getDataTime());
        realm.commitTransaction();
    }

    /**
     * Reacts to integer codes on the message bus. Code 0 reloads the category title, 4 rechecks
     * which content view to show, 6 reloads the background with the same file-or-resource rule as
     * initData, and 7 rechecks the banner; other codes change nothing.
     */
    public final void setupEventListener() {
        registerListener(new MessageListener() {
            @Override
            public void onMessage(MessageEvent event) {
                if (event.getMessage() == 0) {
                    tv_choose.setText(CommonUtil.getTitle(PreferenceUtil.getInt("choose_kind", 0)));
                } else if (4 == event.getMessage()) {
                    refreshContentVisibility();
                } else if (6 == event.getMessage()) {
                    Bitmap bitmap;
                    if (PreferenceUtil.getInt("choose_background", 0) == 0) {
                        bitmap = BitmapFactory.decodeFile(PreferenceUtil.getString("choose_background_string", ""));
                    } else {
                        bitmap = BitmapFactory.decodeResource(requireActivity().getResources(), PreferenceUtil.getInt("choose_background", 0));
                    }
                    iv_main.setImageBitmap(bitmap);
                } else if (7 == event.getMessage()) {
                    // The banner is left as it is only when ads are on, review mode is off, the
                    // user is not pro and the ad_data gap check is false; in every other case the
                    // banner and its close button are hidden.
                    if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !PreferenceUtil.getBoolean("isPro", false) && !CommonUtil.getGapCountTimeTwo(PreferenceUtil.getString("ad_data", ""))) {
                    } else {
                        banner_container_chuanshanjia.setVisibility(View.GONE);
                        tv_cloase_ad.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    public final void setupClickListeners() {
        setClickListeners(new int[]{R.id.iv_back, R.id.tv_cloase_ad, R.id.tv_create, R.id.rtl_guide, R.id.tv_choose, R.id.iv_background, R.id.iv_add}, new ViewClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onClick(View view) {
                // A tap that isFastClick reports as too soon after the last one is dropped.
                if (isFastClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_back:
                        requireActivity().finish();
                        break;
                    case R.id.tv_cloase_ad:
                        // Reports the close and records home_banner before hiding the banner and
                        // its close button.
                        onStringReceived("1.0.0_ad5");
                        PreferenceUtil.put("home_banner", true);
                        banner_container_chuanshanjia.setVisibility(View.GONE);
                        tv_cloase_ad.setVisibility(View.GONE);
                        break;
                    case R.id.tv_create:
                        // tv_create and iv_add open the same editor. Only the tv_create flag tells
                        // it which one started it: true here, false for iv_add. edit is false for
                        // both.
                        PreferenceUtil.put("tv_create", true);
                        PreferenceUtil.put("edit", false);
                        startActivity(new Intent(requireActivity(), AddInformaticaActivity.class));
                        break;
                    case R.id.iv_background:
                        // This flag tells the next screen that the background choice started from
                        // here.
                        PreferenceUtil.put("is_choose_background_form_main", true);
                        startActivity(new Intent(requireActivity(), BackgroundActivity.class));
                        break;
                    case R.id.tv_choose:
                        PreferenceUtil.put("is_choose_form_main", true);
                        // The cast requires the host activity to be an AppBaseActivity.
                        DialogUtil.setChooseMainKing(((AppBaseActivity) requireActivity()), true);
                        break;
                    case R.id.iv_add:
                        PreferenceUtil.put("tv_create", false);
                        PreferenceUtil.put("edit", false);
                        startActivity(new Intent(requireActivity(), AddInformaticaActivity.class));
                        break;
                    case R.id.rtl_guide:
                        // Each tap advances the guide one step; see showGuideViews.
                        guideStep++;
                        showGuideViews();
                        break;
                }
            }
        });
    }

    /**
     * Shows exactly one of three views. The list appears when the selected category has events.
     * mndv_time appears when the all-events category (kind 0) has none. rtl_no_data appears when
     * any other kind has none. Setting is_move first lets refreshRunnable redraw the list again.
     */
    public final void refreshContentVisibility() {
        PreferenceUtil.put("is_move", true);
        if (PreferenceUtil.getInt("choose_kind", 0) == 0) {
            if (DataDB.getAllDateIsHaveAnyKind(realm, "0")) {
                mndv_time.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
                rtl_no_data.setVisibility(View.GONE);
                // The layout manager, results, adapter and touch helper are rebuilt on every call
                // that finds data.
                setupRecyclerView();
            } else {
                mndv_time.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
                rtl_no_data.setVisibility(View.GONE);
            }
        } else {
            if (DataDB.getAllDateIsHave(realm, String.valueOf(PreferenceUtil.getInt("choose_kind", 1)))) {
                mndv_time.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
                rtl_no_data.setVisibility(View.GONE);
                setupRecyclerView();
            } else {
                mndv_time.setVisibility(View.GONE);
                recyclerview.setVisibility(View.GONE);
                rtl_no_data.setVisibility(View.VISIBLE);
            }
        }
    }

    //开始定时刷新
    public Handler handler = new Handler();
    /**
     * Ticks once a second. It redraws mndv_time when that view is shown, and the list when it is
     * shown and no drag has cleared is_move, then posts itself again. The cast requires a
     * CountdownActivity host, and the chain stops once that host is finishing.
     */
    public Runnable refreshRunnable = new Runnable() {
        public void run() {
            if (!((CountdownActivity) requireActivity()).isActivityFinishing()) {
                if (mndv_time.getVisibility() != View.GONE || recyclerview.getVisibility() != View.GONE) {
                    if (mndv_time.getVisibility() == View.VISIBLE) {
                        mndv_time.setData();
                    }
                    // Setting vibrator to true again re-arms the single buzz for the next drag.
                    if (recyclerview.getVisibility() == View.VISIBLE && PreferenceUtil.getBoolean("is_move", false)) {
                        adapter.setAnimationEnabled(true);
                        adapter.notifyDataSetChanged();
                        PreferenceUtil.put("vibrator", true);
                    }
                }
                // Posting again only inside the not-finishing branch is what ends the loop.
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Posts the first tick at once. A second call without stopRefresh starts a second chain, while
     * one stopRefresh call removes every pending tick.
     */
    public void startRefresh() {
        // requireActivity in the runnable would throw on a detached fragment, so nothing is posted
        // then.
        if (!isAdded()) {
            return;
        }
        if (handler != null && refreshRunnable != null) {
            handler.post(refreshRunnable);
        }
    }

    public void stopRefresh() {
        if (!isAdded()) {
            return;
        }
        if (handler != null && refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * Every tap switches the overlay from the first tip and line to the second. When guideStep
     * reaches 2, that is on the second tap, the overlay closes and the banner is rechecked with
     * the same rule as message 7.
     */
    public final void showGuideViews() {
        iv_background_two.setVisibility(View.GONE);

        iv_add_two.setVisibility(View.VISIBLE);
        iv_line_one.setVisibility(View.GONE);
        iv_line_two.setVisibility(View.VISIBLE);
        tv_tips_one.setVisibility(View.GONE);
        tv_tips_two.setVisibility(View.VISIBLE);

        if (guideStep == 2) {
            rtl_guide.setVisibility(View.GONE);
            if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !PreferenceUtil.getBoolean("isPro", false) && !CommonUtil.getGapCountTimeTwo(PreferenceUtil.getString("ad_data", ""))) {
            } else {
                banner_container_chuanshanjia.setVisibility(View.GONE);
                tv_cloase_ad.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With choose_kind 0 the list shows all events; otherwise it shows only events of that kind,
     * passed as a string, so kind 3 queries "3". Dragging is allowed in all four directions,
     * swiping only up and down, and onSwiped does nothing.
     */
    public final void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        dataResults = PreferenceUtil.getInt("choose_kind", 0) == 0 ? DataDB.getAllDate(realm) : DataDB.getAllDate(realm, String.valueOf(PreferenceUtil.getInt("choose_kind", 0)));
        adapter = new MainEventAdapter(((AppBaseActivity) requireActivity()), dataResults, realm);
        recyclerview.setAdapter(adapter);
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.UP | ItemTouchHelper.DOWN) {
            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    // The row fades with horizontal distance: on a row 1000 px wide, a dX of -250
                    // gives alpha 0.75, and at full width alpha reaches 0.
                    float alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
                    viewHolder.itemView.setAlpha(alpha);
                    viewHolder.itemView.setTranslationX(dX);
                }
                // A dY of 0 means no vertical drag, so the refresh tick may redraw again and the
                // next drag may buzz once. Any vertical offset pauses redraws and buzzes for 10 ms
                // a single time per drag.
                if (dY == 0) {
                    PreferenceUtil.put("is_move", true);
                    PreferenceUtil.put("vibrator", true);
                } else {
                    PreferenceUtil.put("is_move", false);
                    if (PreferenceUtil.getBoolean("vibrator", true)) {
                        if (isFastClick()) {
                            return;
                        }
                        vibrator.vibrate(10);
                        PreferenceUtil.put("vibrator", false);
                    }
                }
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Moves one step at a time with adjacent swaps. From 1 to 4 it swaps (1,2), (2,3)
                // and (3,4), carrying the event at 1 down to 4 and shifting the others up by one.
                // Equal positions run no swap.
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        swapEvents(dataResults, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        swapEvents(dataResults, i, i - 1);
                    }
                }
                // Only the move is announced, since the stored contents already match the new
                // order.
                adapter.notifyItemMoved(fromPosition, toPosition);
                adapter.resetAnimations();
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }
        };
        // The helper of an earlier call is detached, so one drag reaches one swap handler.
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
        }
        itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(recyclerview);


    }
}
