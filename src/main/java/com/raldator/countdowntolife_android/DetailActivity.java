/*
 * Shows the saved countdown entries one per page in a ViewPager2, starting at the entry the user
 * tapped, and lets the user page through, edit or delete them. initData reads the tapped index and
 * the chosen kind from preferences, loads the matching Realm results and paints the bottom
 * background from the entry's theme. It then wires a page callback, a message listener and a
 * one-second timer. currentPosition, currentData and dataList are shared by the page callback, the
 * timer, refreshPage and the delete dialog, and each reload re-queries Realm with the same kind
 * filter. A first-visit guide overlay advances with each tap through guideStep.
 */
package com.raldator.countdowntolife_android;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.raldator.countdowntolife_android.adapter.DetailAdapter;
import com.raldator.countdowntolife_android.util.AlarmUtil;
import com.raldator.countdowntolife_android.util.CommonUtil;
import com.raldator.countdowntolife_android.util.DataDB;
import com.raldator.countdowntolife_android.util.MessageEvent;
import com.raldator.countdowntolife_android.view.LightningView;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.impl.BannerAdCallback;
import com.xxnr7.n48.e1r.R;

import app.base.screen.AppBaseActivity;

import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Objects;

import lib.dialog.layer.DialogLayer;
import lib.dialog.layer.Layer;
import lib.dialog.layer.LayerAnimations;

public class DetailActivity extends AppBaseActivity {

    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.viewpager)
    public ViewPager2 viewpager;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.banner_container_chuanshanjia)
    public FrameLayout banner_container_chuanshanjia;

    @BindView(R.id.tv_cloase_ad)
    public ImageView tv_cloase_ad;

    @BindView(R.id.cl_show_ad_over_tips)
    public ConstraintLayout cl_show_ad_over_tips;

    /**
     * 引导提示框
     */
    @BindView(R.id.ll_tips)
    public LinearLayout ll_tips;
    @BindView(R.id.iv_tips)
    public ImageView iv_tips;
    @BindView(R.id.iv_line_one)
    public ImageView iv_line_one;
    @BindView(R.id.iv_line_two)
    public ImageView iv_line_two;
    @BindView(R.id.tv_tips_one)
    public TextView tv_tips_one;
    @BindView(R.id.tv_tips_two)
    public TextView tv_tips_two;
    @BindView(R.id.iv_background_two)
    public ImageView iv_background_two;
    @BindView(R.id.iv_delete_two)
    public ImageView iv_delete_two;
    /**
     * Counts taps on the guide overlay; showTipsState hides the overlay once it reaches 2.
     */
    public int guideStep = 0;

    /**
     * 引导页
     */
    @BindView(R.id.rtl_guide)
    public RelativeLayout rtl_guide;

    @BindView(R.id.flt_main)
    public FrameLayout flt_main;

    @BindView(R.id.lv_light)
    public LightningView lv_light;


    // 用于判断当前没被删除的item位置 并与点击跳转过来的位置position一致
    public int currentPosition = 0;

    public DetailAdapter adapter;
    /**
     * Re-queried from Realm on every reload and filtered by the choose_kind preference, where 0
     * selects the unfiltered query.
     */
    public RealmResults<DataDB> dataList;
    public DataDB currentData;
    /**
     * Created at the end of initData; cancelled while the user drags the pager, restarted when
     * scrolling settles, and cancelled in onDestroy.
     */
    public CountDownTimer timer;

    @BindView(R.id.iv_bg_bottom)
    public ImageView iv_bg_bottom;

    @Override
    public void initData(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        setupClickListeners();
        // The flag is written false before the overlay is shown, so the guide appears on the first
        // visit only, even if the user leaves partway through it.
        if (PreferenceUtil.getBoolean("is_first_into_detail", true)) {
            PreferenceUtil.put("is_first_into_detail", false);
            rtl_guide.setVisibility(View.VISIBLE);
        } else {
            rtl_guide.setVisibility(View.GONE);
        }

        // click_number indexes the same kind-filtered list loaded below, so it has to lie within
        // that list's range for get(currentPosition).
        currentPosition = PreferenceUtil.getInt("click_number", 0);
        // For example, choose_kind 3 queries getAllDate(realm, "3"), while 0 queries every entry.
        dataList = PreferenceUtil.getInt("choose_kind", 0) == 0 ? DataDB.getAllDate(realm) : DataDB.getAllDate(realm, String.valueOf(PreferenceUtil.getInt("choose_kind", 0)));
        currentData = dataList.get(currentPosition);
        // 有主题资源时加载资源图片，否则采用文件路径加载图片
        Bitmap bitmap = currentData.getThemeNumber() != 0
                ? BitmapFactory.decodeResource(getResources(), currentData.getThemeNumber())
                : BitmapFactory.decodeFile(currentData.getTheme());
        iv_bg_bottom.setImageBitmap(bitmap);


        // The title is 1-based: position 0 in a list of 5 entries shows "1/5".
        tv_title.setText((currentPosition + 1) + "/" + dataList.size());

        adapter = new DetailAdapter(this, realm);
        viewpager.setAdapter(adapter);
        // 跳转至指定位置
        viewpager.setCurrentItem(currentPosition, false);
        // 添加viewpager滚动监听
        viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps currentPosition and currentData in step with the visible page, so the
                // timer, edit and delete all act on it.
                currentPosition = position;
                tv_title.setText((currentPosition + 1) + "/" + dataList.size());
                currentData = dataList.get(currentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                Log.i("weibo", "onPageScrollStateChanged: " + state);
                // Pausing the timer during a drag stops the per-second item updates while the
                // finger is on the pager. SCROLL_STATE_SETTLING changes nothing, so ticking
                // resumes only at IDLE.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    timer.cancel();
                } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    timer.start();
                }
            }
        });
        // refreshPage calls adapter.clearFlip, so it has to run after the adapter is created and
        // set above.
        refreshPage();

        registerListener(new AppBaseActivity.MessageListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onMessage(MessageEvent event) {
                // Message 4 follows a delete. The list is re-queried, and if it comes back empty
                // the activity closes instead of showing an empty pager.
                if (event.getMessage() == 4) {
                    if (isFinishing()) return;
                    if (PreferenceUtil.getInt("choose_kind", 0) == 0) {
                        dataList = DataDB.getAllDate(realm);
                    } else {
                        dataList = DataDB.getAllDate(realm, String.valueOf(PreferenceUtil.getInt("choose_kind", 0)));
                    }
                    if (dataList == null || dataList.size() == 0) {
                        finish();
                    } else {
                        refreshPage();
                        adapter.notifyDataSetChanged();
                    }
                } else if (7 == event.getMessage() && (!BFYMethod.isShowAdState() || BFYMethod.isReviewState()
                        || PreferenceUtil.getBoolean("isPro", false)
                        || CommonUtil.getGapCountTimeTwo(PreferenceUtil.getString("ad_data", "")))) {
                    // Message 7 hides the banner and its close button when any one of the four
                    // conditions holds; showTipsState repeats the same test.
                    banner_container_chuanshanjia.setVisibility(View.GONE);
                    tv_cloase_ad.setVisibility(View.GONE);
                }
            }
        });

        // 每秒刷新当前页及相邻页
        timer = new CountDownTimer(1000000000L, 1000L) {
            // The 1,000,000,000 ms total is about 11.6 days, so onFinish rarely fires; ticks
            // arrive every 1,000 ms.
            public void onTick(long millisUntilFinished) {
                // Notifies the current page and each existing neighbour with payload 0. For
                // example, at position 0 of 3 entries items 0 and 1 are notified, and at position
                // 2 items 1 and 2.
                if (viewpager != null && viewpager.getAdapter() != null && dataList.size() != 0) {
                    if (currentPosition != 0) {
                        adapter.notifyItemChanged(currentPosition - 1, 0);
                    }
                    adapter.notifyItemChanged(currentPosition, 0);
                    if (currentPosition < dataList.size() - 1) {
                        adapter.notifyItemChanged(currentPosition + 1, 0);
                    }
                }
            }

            public void onFinish() {
                //当计时器结束时，我们再次启动它
                //说明我们的计时器是连续的
                timer.start();
            }

        }.start();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    public final void setupClickListeners() {
        // Every id in clickIds gets the same listener; the switch below picks the action from the
        // clicked view's id.
        int[] clickIds = {R.id.rtl_guide, R.id.tv_cloase_ad, R.id.iv_back, R.id.iv_background, R.id.iv_delete};

        ViewClickListener listener = new ViewClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick filters rapid repeated taps before any action runs.
                if (isFastClick()) return;

                switch (v.getId()) {
                    case R.id.rtl_guide:
                        // The first tap on the overlay switches to the second tip, and the second
                        // tap hides the overlay.
                        guideStep++;
                        showTipsState();
                        break;

                    case R.id.tv_cloase_ad:
                        onStringReceived("1.0.0_ad5");
                        // Stores in preferences that the detail banner was closed, then hides the
                        // banner and its close button.
                        PreferenceUtil.put("detail_banner", true);
                        banner_container_chuanshanjia.setVisibility(View.GONE);
                        tv_cloase_ad.setVisibility(View.GONE);
                        break;

                    case R.id.iv_back:
                        finish();
                        break;

                    case R.id.iv_background:
                        // Passes the current entry's create_date to AddInformaticaActivity;
                        // requireNonNull throws NullPointerException here if that date is null.
                        PreferenceUtil.put("edit", true);
                        Intent intent = new Intent(DetailActivity.this, AddInformaticaActivity.class);
                        intent.putExtra("create_date", Objects.requireNonNull(currentData.getCreate_date()));
                        startActivity(intent);
                        break;

                    case R.id.iv_delete:
                        showDeleteDialog();
                        break;
                }
            }
        };

        setClickListeners(clickIds, listener);
    }

    /**
     * Clears the flip state at currentPosition, reloads the list and re-syncs the title and the
     * pager. When the reloaded list got shorter, currentPosition moves back onto its last entry.
     */
    public final void refreshPage() {
        // clearFlip runs on the old position, before currentPosition may change below.
        adapter.clearFlip(currentPosition);
        if (PreferenceUtil.getInt("choose_kind", 0) == 0) {
            dataList = DataDB.getAllDate(realm);
        } else {
            dataList = DataDB.getAllDate(realm, String.valueOf(PreferenceUtil.getInt("choose_kind", 0)));
        }
        // For example, with currentPosition 4 and a reloaded list of 4 entries, min(4, 3) moves
        // the position to 3, the last entry.
        currentPosition = Math.min(currentPosition, dataList.size() - 1);
        currentData = dataList.get(currentPosition);
        tv_title.setText((currentPosition + 1) + "/" + dataList.size());
        viewpager.setCurrentItem(currentPosition, false);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void showDeleteDialog() {
        // Builds a dialog anchored to the bottom over a dimmed backdrop; it slides in and out from
        // the bottom and closes on a tap outside it.
        DialogLayer dialog = DialogLayer.with(this);
        dialog.contentView(R.layout.dialog_delete);
        dialog.backgroundColor(ContextCompat.getColor(this, R.color.color_000000_80));
        dialog.gravity(Gravity.BOTTOM);
        dialog.cancelableOnTouchOutside(true);
        dialog.contentAnim(new Layer.AnimProvider() {
                    @Override
                    public Animator inAnim(View root) {
                        return LayerAnimations.createBottomInAnim(root);
                    }

                    @Override
                    public Animator outAnim(View root) {
                        return LayerAnimations.createBottomOutAnim(root);
                    }
                });

        dialog.bindData(new Layer.DataBinder() {
                    @Override
                    public void bind(DialogLayer v) {

                    }
                });
        dialog.onClick(R.id.tv_cancel, (dialog1, clicked) -> {
                    dialog1.dismiss();
                });
        dialog.onClick(R.id.tv_delete, (dialog1, clicked) -> {
                    // Deletes the entry on the current page inside a Realm write transaction
                    // before the list is re-queried.
                    realm.beginTransaction();
                    currentData.deleteFromRealm();
                    realm.commitTransaction();

                    if (PreferenceUtil.getInt("choose_kind", 0) == 0) {
                        dataList = DataDB.getAllDate(realm);
                    } else {
                        dataList = DataDB.getAllDate(realm, String.valueOf(PreferenceUtil.getInt("choose_kind", 0)));
                    }

                    // Size equals currentPosition only when the deleted entry was last. For
                    // example, deleting index 2 of 3 leaves size 2, so the position steps back to
                    // 1. Deleting the only entry at position 0 closes the screen, and in every
                    // other case the index already points at the entry that followed.
                    if (dataList.size() == currentPosition) {
                        // 删除到最后一个时 currentPosition为当前最后一个 刷新列表
                        if (currentPosition != 0) {
                            currentPosition--;
                            refreshPage();
                            adapter.notifyDataSetChanged();
                        } else { // 结束当前页面
                            finish();
                        }
                    }

                    // Alarms are rescheduled only when at least one of the two calendar
                    // permissions is granted.
                    if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) ||
                            PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(DetailActivity.this, Manifest.permission.READ_CALENDAR)) {
                        AlarmUtil.notifyByAlarm(this);
                    }

                    // Message 4 is the message that initData's listener handles by reloading the
                    // list, or by finishing when the list is empty.
                    postEvent(4);
                    dialog1.dismiss();
                });
        dialog.show();
    }

    /**
     * Switches the guide from the first tip to the second. These visibility changes repeat on
     * every tap, and only at guideStep 2 does the overlay close and the banner check run.
     */
    public final void showTipsState() {
        iv_background_two.setVisibility(View.GONE);
        iv_delete_two.setVisibility(View.VISIBLE);
        iv_line_one.setVisibility(View.GONE);
        iv_line_two.setVisibility(View.VISIBLE);
        tv_tips_one.setVisibility(View.GONE);
        tv_tips_two.setVisibility(View.VISIBLE);
        if (guideStep == 2) {
            rtl_guide.setVisibility(View.GONE);
            if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState() || PreferenceUtil.getBoolean("isPro", false)
                    || CommonUtil.getGapCountTimeTwo(PreferenceUtil.getString("ad_data", ""))) {
                banner_container_chuanshanjia.setVisibility(View.GONE);
                tv_cloase_ad.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // timer is null if initData never reached its creation. Cancelling stops the repeating
        // tick cycle, which onFinish would otherwise keep restarting after destroy.
        if (timer != null) timer.cancel();
    }

    /**
     * Shows the banner container and its close button together when the ad appears, and hides both
     * when it goes.
     */
    private final BannerAdCallback adCallback = new BannerAdCallback() {
        @Override
        public void onShow() {
            banner_container_chuanshanjia.setVisibility(View.VISIBLE);
            tv_cloase_ad.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHide() {
            tv_cloase_ad.setVisibility(View.GONE);
            banner_container_chuanshanjia.setVisibility(View.GONE);
        }
    };

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd.HH.mm");
}
