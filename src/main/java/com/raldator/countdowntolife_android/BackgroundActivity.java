/*
 * Lets the user pick a background image for either the main screen or the split screen, with a
 * preview before saving. The pending choice lives in preferences: choose_background_temp holds a
 * drawable resource id, and 0 means the image comes from a file path instead. Only saveChoice
 * copies the temp values into the permanent keys. initData seeds the temp keys, marks which Realm
 * rows are usable, builds the list and then creates the horizontal adapter, in that order because
 * each step reads what the previous one wrote. Bus messages 2 and 7 rebuild the list, and 3 and 6
 * close the screen.
 */
package com.raldator.countdowntolife_android;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldator.countdowntolife_android.adapter.BackgroundAdapter;
import com.raldator.countdowntolife_android.bean.BackgroundImageBean;
import com.raldator.countdowntolife_android.util.DataDB;
import com.raldator.countdowntolife_android.util.GlideRoundTransform;
import com.raldator.countdowntolife_android.util.MessageEvent;
import com.raldator.countdowntolife_android.util.photo.SImagePicker;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Priority;
import com.countdown.life.app.R;

import app.base.screen.AppBaseActivity;
import app.effect.tips.TipBuilder;
import app.effect.tips.TipHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.plattysoft.leonids.ParticleSystem;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BackgroundActivity extends AppBaseActivity {
    /**
     * Adapter over the displayed rows. It shares this activity's realm and is handed the new list
     * each time loadBackgroundData runs.
     */
    public BackgroundAdapter adapter;
    @BindView(R.id.cl_show_ad_over_tips)
    public ConstraintLayout cl_show_ad_over_tips;
    /**
     * Bitmap last decoded by loadBackgroundData for the centre preview; onDestroy recycles it.
     */
    public Bitmap currentBitmap;
    /**
     * Created by showAdTips. The delayed tip tasks skip their guide work while it is null.
     */
    public TipHelper guide;
    @BindView(R.id.iv_background)
    public ImageView iv_background;
    @BindView(R.id.iv_center)
    public ImageView iv_center;
    @BindView(R.id.iv_tips)
    public ImageView iv_tips;
    @BindView(R.id.ll_tips)
    public LinearLayout ll_tips;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    /**
     * Rows whose canUse flag is false. It is rebuilt on every load, and its rows are then appended
     * after the usable ones.
     */
    public List<BackgroundImageBean> unusedBackgrounds;
    /**
     * After loading, this holds every displayed row, usable rows first and locked rows after them.
     */
    public List<BackgroundImageBean> usableBackgrounds;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    public String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    public BackgroundActivity() {
        new ArrayList<>();
    }

    @Override
    public void initData(Bundle bundle) {
        setSwipeBackEnable(false);
        // Both temp keys are reset first, so a choice left from an earlier visit is not previewed.
        // The branches below then copy the saved choice of the current mode into them.
        PreferenceUtil.put("item_background_temp", "");
        PreferenceUtil.put("choose_background_temp", 0);
        if (PreferenceUtil.getBoolean("is_choose_background_form_main", true)) {
            this.tv_title.setText("主屏背景");
            // Main screen: a stored choose_background of 0 means the saved image is a file, shown
            // here at full size from choose_background_string. Any other value is a resource id
            // and becomes the temp choice.
            if (PreferenceUtil.getInt("choose_background", 0) == 0) {
                PreferenceUtil.getString("choose_background_string", "");
                this.iv_background.setImageBitmap(BitmapFactory.decodeFile(PreferenceUtil.getString("choose_background_string", "")));
            } else {
                PreferenceUtil.put("choose_background_temp", PreferenceUtil.getInt("choose_background", 0));
            }
        } else {
            this.tv_title.setText("分屏背景");
            // Split screen: a non-zero item_background_temp_two is a resource id and clears the
            // temp path. A value of 0 means a file, whose path moves into item_background_temp.
            if (PreferenceUtil.getInt("item_background_temp_two", 0) != 0) {
                PreferenceUtil.put("choose_background_temp", PreferenceUtil.getInt("item_background_temp_two", 0));
                PreferenceUtil.put("item_background_temp", "");
            } else {
                PreferenceUtil.put("item_background_temp", PreferenceUtil.getString("item_background_temp_two_String", ""));
                PreferenceUtil.put("choose_background_temp", 0);
            }
        }
        // markUsableBackgrounds must follow the temp setup because it keeps the current choice
        // usable. loadBackgroundData must precede setupRecyclerView, which hands usableBackgrounds
        // to the adapter.
        markUsableBackgrounds();
        loadBackgroundData();
        setupRecyclerView();
        registerListener(new AppBaseActivity.MessageListener() {
            @Override
            public void onMessage(MessageEvent messageEvent) {
                // Codes 6 and 3 are the ones saveChoice posts, and they close this screen. Codes 7
                // and 2 rebuild the list; 7 first applies the adapter's chosen background when
                // is_from_setting is 1. Any other code is ignored.
                if (messageEvent.getMessage() != 2) {
                    if (messageEvent.getMessage() == 6 || messageEvent.getMessage() == 3) {
                        BackgroundActivity.this.finish();
                        return;
                    } else if (messageEvent.getMessage() == 7) {
                        if (PreferenceUtil.getInt("is_from_setting", 1) == 1) {
                            BackgroundActivity.this.adapter.applyChosenBackground();
                        }
                        // The adapter must be given the new list object because loadBackgroundData
                        // replaces both lists rather than refilling them.
                        BackgroundActivity.this.loadBackgroundData();
                        BackgroundActivity.this.adapter.setBackgroundList(BackgroundActivity.this.usableBackgrounds);
                        BackgroundActivity.this.adapter.notifyDataSetChanged();
                        // Scrolls to the first entry whose image equals choose_background_temp.
                        // For example, with entry images a, b, c and temp equal to c, position
                        // reaches 2. The dialog is dismissed whether or not a match is found.
                        int position = 0;
                        Iterator<BackgroundImageBean> backgrounds = BackgroundActivity.this.usableBackgrounds.iterator();
                        while (backgrounds.hasNext()) {
                            if (backgrounds.next().getImage() == PreferenceUtil.getInt("choose_background_temp", 0)) {
                                BackgroundActivity.this.recyclerview.scrollToPosition(position);
                                BackgroundActivity.this.adapter.dismissDialog();
                                return;
                            }
                            position++;
                        }
                        BackgroundActivity.this.adapter.dismissDialog();
                        return;
                    } else {
                        return;
                    }
                }
                // Code 2 does the same rebuild and scroll as code 7, without
                // applyChosenBackground.
                BackgroundActivity.this.loadBackgroundData();
                BackgroundActivity.this.adapter.setBackgroundList(BackgroundActivity.this.usableBackgrounds);
                BackgroundActivity.this.adapter.notifyDataSetChanged();
                int position = 0;
                Iterator<BackgroundImageBean> backgrounds = BackgroundActivity.this.usableBackgrounds.iterator();
                while (backgrounds.hasNext()) {
                    if (backgrounds.next().getImage() == PreferenceUtil.getInt("choose_background_temp", 0)) {
                        BackgroundActivity.this.recyclerview.scrollToPosition(position);
                        BackgroundActivity.this.adapter.dismissDialog();
                        return;
                    }
                    position++;
                }
                BackgroundActivity.this.adapter.dismissDialog();
            }
        });
        bindClickListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_background;
    }

    /**
     * The result is true only if every entry in permissions is granted.
     */
    public boolean hasStoragePermission() {
        // Returns false at the first permission not granted; an empty permissions array would give
        // true.
        for (String permission : this.permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public final void bindClickListeners() {
        setClickListeners(new int[]{R.id.iv_close, R.id.iv_confirm}, new AppBaseActivity.ViewClickListener() {
            @Override
            public void onClick(View view) {
                // Taps for which isFastClick() returns true are ignored.
                if (AppBaseActivity.isFastClick()) {
                    return;
                }
                int id = view.getId();
                if (id == R.id.iv_close) {
                    BackgroundActivity.this.finish();
                } else if (id == R.id.iv_confirm) {
                    BackgroundActivity.this.saveChoice();
                }
            }
        });
    }

    /**
     * Rebuilds both lists from the Realm rows of DataDB.getOpenBackground, then decodes the
     * current temp choice into the background view and the rounded centre preview. With no rows
     * both lists stay empty, but the preview is still decoded.
     */
    public final void loadBackgroundData() {
        this.usableBackgrounds = new ArrayList();
        this.unusedBackgrounds = new ArrayList();
        RealmResults<DataDB> openBackground = DataDB.getOpenBackground(this.realm);
        if (openBackground != null && openBackground.size() != 0) {
            // When ads are off, in review state, or for a pro user, every row is listed as usable
            // whatever its canUse flag says. Otherwise canUse, as set by markUsableBackgrounds,
            // decides.
            if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState() || PreferenceUtil.getBoolean("isPro", false)) {
                for (DataDB dataDB : openBackground) {
                    this.usableBackgrounds.add(new BackgroundImageBean(dataDB.getIsOpen(), true, dataDB.getCreate_date().longValue()));
                }
            } else {
                Iterator<DataDB> rows = openBackground.iterator();
                while (rows.hasNext()) {
                    DataDB next = rows.next();
                    Log.e("haoran", "dataInit: " + next.isCanUse() + "    time: " + next.getCreate_date());
                    if (next.isCanUse()) {
                        this.usableBackgrounds.add(new BackgroundImageBean(next.getIsOpen(), true, next.getCreate_date().longValue()));
                    } else {
                        this.unusedBackgrounds.add(new BackgroundImageBean(next.getIsOpen(), false, next.getCreate_date().longValue()));
                    }
                }
                // Locked backgrounds are listed after the usable ones
                if (this.unusedBackgrounds != null && this.unusedBackgrounds.size() != 0) {
                    Iterator<BackgroundImageBean> lockedBackgrounds = this.unusedBackgrounds.iterator();
                    while (lockedBackgrounds.hasNext()) {
                        this.usableBackgrounds.add(lockedBackgrounds.next());
                    }
                }
            }
        }
        // inSampleSize 2 decodes at half width and half height, a quarter of the pixels; a
        // 1080×1920 image becomes 540×960.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        // Preview options: centre crop, high priority, full disk caching and corners rounded by
        // GlideRoundTransform(24).
        RequestOptions requestOptions = new RequestOptions().centerCrop().priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideRoundTransform(24));
        Bitmap previewBitmap;
        // A non-zero temp is a drawable id, as in initData. A temp of 0 means a file path:
        // item_background_temp in split mode, choose_background_string in main mode. Each branch
        // decodes the same source twice, once for iv_background and once for the preview.
        if (!PreferenceUtil.getBoolean("is_choose_background_form_main", true)) {
            if (PreferenceUtil.getInt("choose_background_temp", 0) != 0) {
                this.currentBitmap = BitmapFactory.decodeResource(getResources(), PreferenceUtil.getInt("choose_background_temp", 0), options);
                this.iv_background.setImageBitmap(this.currentBitmap);
                previewBitmap = BitmapFactory.decodeResource(getResources(), PreferenceUtil.getInt("choose_background_temp", 0), options);
            } else {
                this.currentBitmap = BitmapFactory.decodeFile(PreferenceUtil.getString("item_background_temp", ""), options);
                this.iv_background.setImageBitmap(this.currentBitmap);
                previewBitmap = BitmapFactory.decodeFile(PreferenceUtil.getString("item_background_temp", ""), options);
            }
        } else if (PreferenceUtil.getInt("choose_background_temp", 0) != 0) {
            this.currentBitmap = BitmapFactory.decodeResource(getResources(), PreferenceUtil.getInt("choose_background_temp", 0), options);
            this.iv_background.setImageBitmap(this.currentBitmap);
            previewBitmap = BitmapFactory.decodeResource(getResources(), PreferenceUtil.getInt("choose_background_temp", 0), options);
        } else {
            this.currentBitmap = BitmapFactory.decodeFile(PreferenceUtil.getString("choose_background_string", ""), options);
            this.iv_background.setImageBitmap(this.currentBitmap);
            previewBitmap = BitmapFactory.decodeFile(PreferenceUtil.getString("choose_background_string", ""), options);
        }
        // currentBitmap ends up as the second decode, the one passed to Glide and later recycled
        // in onDestroy.
        this.currentBitmap = previewBitmap;
        Glide.with(this).load(this.currentBitmap).apply(requestOptions).into(this.iv_center);
    }

    /**
     * Rewrites the canUse flag of every row. For example, with five rows and
     * choose_background_temp equal to row 3's isOpen value, rows 0, 1 and 3 become usable and rows
     * 2 and 4 are locked.
     */
    public final void markUsableBackgrounds() {
        RealmResults<DataDB> openBackground = DataDB.getOpenBackground(this.realm);
        if (openBackground != null && openBackground.size() != 0) {
            for (int i = 0; i < openBackground.size(); i++) {
                DataDB dataDB = openBackground.get(i);
                // Realm accepts changes to managed objects only inside a write transaction, so
                // each row's setter is wrapped in its own begin and commit.
                this.realm.beginTransaction();
                // The first two backgrounds and the current choice stay usable
                if (i == 0 || i == 1 || dataDB.getIsOpen() == PreferenceUtil.getInt("choose_background_temp", 0)) {
                    dataDB.setCanUse(true);
                } else {
                    dataDB.setCanUse(false);
                }
                this.realm.commitTransaction();
            }
        }
    }

    /**
     * Copies the temp choice into the permanent keys of the current mode, posts an event and
     * closes. Main mode writes choose_background and choose_background_string and posts 6. Split
     * mode writes item_background_temp_two and image_path and posts 3. In both modes a temp of 0
     * stores 0 and keeps the file path, while a non-zero temp stores the id and clears the path.
     */
    public final void saveChoice() {
        if (PreferenceUtil.getBoolean("is_choose_background_form_main", true)) {
            if (PreferenceUtil.getInt("choose_background_temp", 0) == 0) {
                PreferenceUtil.put("choose_background", 0);
                PreferenceUtil.put("choose_background_string", PreferenceUtil.getString("choose_background_string", ""));
            } else {
                PreferenceUtil.put("choose_background", PreferenceUtil.getInt("choose_background_temp", 0));
                PreferenceUtil.put("choose_background_string", "");
            }
            postEvent(6);
            finish();
            return;
        }
        if (PreferenceUtil.getInt("choose_background_temp", 0) == 0) {
            PreferenceUtil.put("item_background_temp_two", 0);
            PreferenceUtil.put("image_path", PreferenceUtil.getString("item_background_temp", ""));
        } else {
            PreferenceUtil.put("item_background_temp_two", PreferenceUtil.getInt("choose_background_temp", 0));
            PreferenceUtil.put("image_path", "");
        }
        postEvent(3);
        finish();
    }

    /**
     * Sets up a horizontal list; the adapter receives the list built by loadBackgroundData and the
     * activity's realm.
     */
    public final void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerview.setLayoutManager(linearLayoutManager);
        this.adapter = new BackgroundAdapter(this, this.usableBackgrounds, this.realm);
        this.recyclerview.setAdapter(this.adapter);
    }

    /**
     * Starts the tip animation, then 2100 ms later stops the guide on ll_tips and hides the tip
     * container, so the tip lasts about 2.1 s.
     */
    public void showAdTips() {
        this.guide = new TipHelper(this);
        playTipAnimation();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The null checks let this delayed task skip its work once unbind() has cleared
                // the view fields.
                if (BackgroundActivity.this.guide != null) {
                    BackgroundActivity.this.guide.stop(BackgroundActivity.this.ll_tips);
                }
                if (BackgroundActivity.this.cl_show_ad_over_tips != null) {
                    BackgroundActivity.this.cl_show_ad_over_tips.setVisibility(View.GONE);
                    BackgroundActivity.this.ll_tips.clearAnimation();
                }
            }
        }, 2100L);
    }

    public final void playTipAnimation() {
        // The tip shows, then scales from 30% to full size over 500 ms.
        this.cl_show_ad_over_tips.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.ll_tips, "scaleX", 0.3f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.ll_tips, "scaleY", 0.3f, 1.0f);
        scaleX.setDuration(500L);
        scaleY.setDuration(500L);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
        // At 100 ms a one-shot burst of 100 particles is emitted from iv_tips, from a pool of 130
        // that each live 450 ms and fade out over 200 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (BackgroundActivity.this.cl_show_ad_over_tips == null) {
                    return;
                }
                ParticleSystem particleBurst = new ParticleSystem(BackgroundActivity.this, 130, R.drawable.circle_white_8, 450L);
                particleBurst.setSpeedRange(0.2f, 0.35f);
                particleBurst.setScaleRange(0.8f, 1.3f);
                particleBurst.setAccelerationModuleAndAndle(0.0001f, 90);
                particleBurst.setRotationSpeedRange(90.0f, 180.0f);
                particleBurst.setFadeOut(200L, new AccelerateInterpolator());
                particleBurst.oneShot(BackgroundActivity.this.iv_tips, 100);
            }
        }, 100L);
        // The listener is attached after start() and still sees the end, because the set runs for
        // 500 ms after start() returns.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // About 1000 ms after start (500 ms of scaling plus this 500 ms delay), the guide
                // pulses ll_tips at scale 1.3 with repeat count 1, provided the tip is still
                // visible. showAdTips hides it at 2100 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (BackgroundActivity.this.cl_show_ad_over_tips != null && BackgroundActivity.this.cl_show_ad_over_tips.getVisibility() == View.VISIBLE && BackgroundActivity.this.guide != null) {
                            TipBuilder builder = BackgroundActivity.this.guide.animate(BackgroundActivity.this.ll_tips);
                            builder.setRepeatCount(1);
                            builder.setScale(1.3f);
                            builder.setSpeed(6.0f);
                            builder.start();
                        }
                    }
                }, 500L);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bitmap is recycled only if not already recycled, then the field is nulled so it
        // cannot be drawn again. System.gc() only requests a collection.
        if (this.currentBitmap != null && !this.currentBitmap.isRecycled()) {
            this.currentBitmap.recycle();
            this.currentBitmap = null;
        }
        System.gc();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 99 is the request code this handler answers. Only the first result is checked.
        if (requestCode == 99) {
            // On a grant, opens SImagePicker for exactly one image (minimum and maximum count 1),
            // with result code 0. On a denial, shows a short toast instead.
            if (grantResults.length != 0 && grantResults != null && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SImagePicker.from(this).pickMode(2).scaleType(0).maxCount(1).minCount(1).forResult(0);
            } else {
                ToastUtils.showShort("宫格切图需要存储权限！");
            }
        }
    }
}
