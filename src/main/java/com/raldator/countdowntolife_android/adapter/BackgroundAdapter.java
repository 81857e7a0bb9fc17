/*
 * Backs a RecyclerView of background images whose row 0 is a "set your own image" entry and whose
 * other rows map to backgroundList[position - 1]. Choosing an unlocked row writes its image
 * resource into the "choose_background_temp" preference. It then refreshes the old and new
 * selected rows with a payload, so only their icons redraw, and posts event 2 to the activity. A
 * locked row opens a dialog that either plays a reward video, which on success unlocks the
 * matching DataDB record in Realm and selects the image, or opens ProActivity, after which
 * applyChosenBackground selects the remembered item.
 */
package com.raldator.countdowntolife_android.adapter;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldator.countdowntolife_android.BackgroundActivity;
import com.raldator.countdowntolife_android.ProActivity;
import com.raldator.countdowntolife_android.bean.BackgroundImageBean;
import com.raldator.countdowntolife_android.util.DataDB;
import com.raldator.countdowntolife_android.util.DialogHelper;
import com.raldator.countdowntolife_android.util.DialogUtil;
import com.raldator.countdowntolife_android.util.GlideRoundTransform;
import com.raldator.countdowntolife_android.util.OnClickCallBack;
import com.raldator.countdowntolife_android.util.RewardCallBack;
import com.raldator.countdowntolife_android.util.photo.SImagePicker;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Priority;
import com.xxnr7.n48.e1r.R;

import app.base.screen.AppBaseActivity;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import io.realm.Realm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.dialog.layer.DialogLayer;
import lib.dialog.layer.Layer;
import lib.dialog.layer.LayerAnimations;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ViewHolder> {
    public AppBaseActivity activity;
    public List<BackgroundImageBean> backgroundList;
    public Realm realm;
    /**
     * The buy dialog most recently shown; dismissDialog and the reward close callback use it to
     * close the dialog.
     */
    public DialogLayer dialog;
    /**
     * Index into backgroundList, not an adapter position, of the locked item last sent to
     * ProActivity.
     */
    public int chosenPosition;

    public BackgroundAdapter(AppBaseActivity activity, List<BackgroundImageBean> backgroundList, Realm realm) {
        this.activity = activity;
        this.backgroundList = backgroundList;
        this.realm = realm;
        DialogHelper.getWaitDialog(activity, "loading...");
    }

    /**
     * Does nothing when no buy dialog has been created yet or it is already hidden.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShow()) {
            dialog.dismiss();
        }
    }

    /**
     * createTime keys the DataDB record to unlock, and position is the list index (adapter
     * position minus one) of the tapped item.
     */
    public void showBuyDialog(long createTime, int position) {
        activity.onStringReceived("1.0.0_ad1");
        DialogLayer buyDialog = DialogLayer.with(activity);
        buyDialog.contentView(R.layout.dialog_buy_one);
        dialog = buyDialog;
        // Tapping outside closes the dialog, but the back key does not.
        buyDialog.cancelableOnTouchOutside(true);
        buyDialog.cancelableOnBack(false);
        buyDialog.backgroundColor(activity.getResources().getColor(R.color.color_000000_80));
        buyDialog.gravity(Gravity.CENTER);
        buyDialog.animDuration(1000L);
        buyDialog.contentAnim(new Layer.AnimProvider() {
            @Override
            public Animator inAnim(View view) {
                return LayerAnimations.createInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return LayerAnimations.createOutAnim(view);
            }
        });
        buyDialog.bindData(new Layer.DataBinder() {
            @Override
            public void bind(DialogLayer dialog) {
                TextView textView = (TextView) dialog.getView(R.id.tv_buy_one);
            }
        });
        buyDialog.onClickToDismiss(R.id.iv_close, new int[0]);
        buyDialog.onClick(R.id.tv_see_ad, (DialogLayer dialog, View v) -> {
            // The ad needs a network, so this check runs before any ad work; the DataDB record is
            // looked up now so the reward callback can change it.
            if (!isNetworkAvailable(activity)) {
                ToastUtils.showShort("网络未连接，请连接网络！");
                return;
            }
            activity.onStringReceived("1.0.0_ad2");
            DataDB theOpenBackground = DataDB.getTheOpenBackground(realm, createTime);
            showRewardAd(() -> {
                activity.onStringReceived("1.0.0_ad4");
                // Writes to Realm objects must happen inside a transaction; after the unlock, the
                // item is selected the same way a tap would select it.
                realm.beginTransaction();
                theOpenBackground.setCanUse(true);
                realm.commitTransaction();
                PreferenceUtil.put("choose_background_temp", backgroundList.get(position).getImage());
                PreferenceUtil.put("item_background_temp", "");
                activity.postEvent(2);
                ((BackgroundActivity) activity).showAdTips();
                dialog.dismiss();
            });
        });
        buyDialog.onClick(R.id.tv_pro, (DialogLayer dialog, View v) -> {
            PreferenceUtil.put("is_from_setting", 1);
            activity.onStringReceived("1.0.0_paid1");
            // Remembers the list index so applyChosenBackground can select this item after the
            // user returns from ProActivity.
            chosenPosition = position;
            activity.startActivity(new Intent(activity, ProActivity.class));
        });
        buyDialog.show();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Position 0 is the "pick own image" entry; the rest map to backgroundList[position - 1]
        if (holder.getAdapterPosition() == 0) {
            // Row 0 gets 20 dp on both sides and the other rows get it only on the right, so the
            // list starts with a 20 dp inset and neighbouring rows sit 20 dp apart.
            holder.itemView.setPadding(SizeUtils.dp2px(20.0F), 0, SizeUtils.dp2px(20.0F), SizeUtils.dp2px(0.0F));
            holder.rtl_choose.setVisibility(View.VISIBLE);
            holder.rtl_normal.setVisibility(View.GONE);
            holder.tv_set_self.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppBaseActivity.isFastClick()) {
                        return;
                    }
                    // Without storage permission the picker is not opened; confirming the dialog
                    // requests both storage permissions with request code 99, so the user has to
                    // tap again after granting.
                    if (!((BackgroundActivity) activity).hasStoragePermission()) {
                        DialogUtil.setPermission(activity, 3, new OnClickCallBack() {
                            @Override
                            public void OnConfirm() {
                                ActivityCompat.requestPermissions(activity, permissions, 99);
                            }

                            @Override
                            public void OnRejection() {
                            }
                        });
                        return;
                    }
                    // Opens the picker for exactly one image, and the result returns to the
                    // activity with request code 0.
                    SImagePicker.from(activity)
                            .pickMode(2)
                            .scaleType(0)
                            .maxCount(1)
                            .minCount(1)
                            .forResult(0);
                }
            });
        } else {
            holder.itemView.setPadding(SizeUtils.dp2px(0.0F), 0, SizeUtils.dp2px(20.0F), SizeUtils.dp2px(0.0F));
            BackgroundImageBean backgroundImageBean = backgroundList.get(position - 1);
            // Caching strategy ALL keeps both the source and the transformed image on disk.
            RequestOptions requestOptions = new RequestOptions().centerCrop().priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideRoundTransform(4));
            holder.rtl_choose.setVisibility(View.GONE);
            holder.rtl_normal.setVisibility(View.VISIBLE);
            // An empty payload list means a full bind, so the image is loaded; the selection
            // refresh below passes payload 0, which makes the list non-empty and updates only the
            // icon without reloading the image.
            if (payloads.isEmpty()) {
                Glide.with(activity).load(Integer.valueOf(backgroundImageBean.getImage())).apply(requestOptions).into(holder.iv_background);
                // The icon shows a lock when the item is unusable, and otherwise shows unselected
                // unless the image equals the stored choice; a selected row also stores its
                // adapter position so the next selection change can refresh it.
                if (!backgroundImageBean.isCanUse()) {
                    holder.iv_choose.setImageResource(R.mipmap.icon_background_lock);
                } else {
                    holder.iv_choose.setImageResource(R.mipmap.icon_background_choose_not);
                    if (PreferenceUtil.getInt("choose_background_temp", 0) == backgroundImageBean.getImage()) {
                        holder.iv_choose.setImageResource(R.mipmap.icon_background_choose);
                        PreferenceUtil.put("choose_background_position", holder.getAdapterPosition());
                    }
                }
            } else {
                if (!backgroundImageBean.isCanUse()) {
                    holder.iv_choose.setImageResource(R.mipmap.icon_background_lock);
                } else {
                    holder.iv_choose.setImageResource(R.mipmap.icon_background_choose_not);
                    if (PreferenceUtil.getInt("choose_background_temp", 0) == backgroundImageBean.getImage()) {
                        holder.iv_choose.setImageResource(R.mipmap.icon_background_choose);
                        PreferenceUtil.put("choose_background_position", holder.getAdapterPosition());
                    }
                }
            }
            holder.rtl_normal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppBaseActivity.isFastClick()) {
                        return;
                    }
                    // getAdapterPosition returns -1 (NO_POSITION) while the holder is being
                    // removed, which gives -2 here, and a stale position can pass the list's end,
                    // so both bounds are checked before indexing.
                    if (holder.getAdapterPosition() - 1 >= 0 && holder.getAdapterPosition() - 1 < backgroundList.size()) {
                        if (backgroundList.get(holder.getAdapterPosition() - 1).isCanUse()) {
                            PreferenceUtil.put("choose_background_temp", backgroundList.get(holder.getAdapterPosition() - 1).getImage());
                            PreferenceUtil.put("item_background_temp", "");
                            // Refreshes the previously selected row, or this row when none was
                            // stored, and then the tapped row, whose bind stores it as the new
                            // selection; for example, moving from row 3 to row 5 redraws row 3 as
                            // unselected and row 5 as selected, and stores 5.
                            notifyItemChanged(PreferenceUtil.getInt("choose_background_position", holder.getAdapterPosition()), 0);
                            notifyItemChanged(holder.getAdapterPosition(), 0);
                            activity.postEvent(2);
                        } else {
                            // The locked item passes its createTime and list index to the buy
                            // dialog.
                            showBuyDialog(backgroundList.get(holder.getAdapterPosition() - 1).getCreateTime(), holder.getAdapterPosition() - 1);
                        }
                    }
                }
            });
        }
    }

    /**
     * Set to true when the ad library reports that the video was displayed.
     */
    public boolean rewardVideoShown;
    public String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public CountDownTimer countDownTimer;
    /**
     * rewardState is kept between calls: at 0, a timeout only shows a retry toast and sets 1; at
     * 1, the next timeout grants the reward and resets to 0.
     */
    public int rewardState = 0;

    /**
     * The wait dialog and a 4 second timer run alongside the ad request; the reward callback fires
     * when the video is watched to the end or when a timeout hits while rewardState is 1.
     */
    public final void showRewardAd(RewardCallBack callBack) {
        activity.showWaitDialog();

        // The timer runs 4000 ms in all, with ticks every 1000 ms that only log the remaining
        // seconds.
        countDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long l) {
                Log.e("1910", "l: " + l / 1000);
            }

            @Override
            public void onFinish() {
                activity.dismissWaitDialog();
                if (rewardState == 1) {
                    rewardState = 0;
                    callBack.onRewardSuccessShow();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                    rewardState = 1;
                }
            }
        };
        countDownTimer.start();

        String adJson = BFYConfig.getOtherParamsForKey("adJson", "");
        BFYAdMethod.showRewardVideoAd(activity, true, BFYConfig.getAdServer(), adJson, new RewardVideoAdCallBack() {
            @Override
            public void onGetReward(boolean b, int i, String s, int i1, String s1) {

            }

            @Override
            //激励视频广告关闭回调，b为true 表示广告已看完关闭
            public void onCloseRewardVideo(boolean b) {
                // Closes the buy dialog before running the reward; an unfinished video only shows
                // a toast.
                if (b) {
                    if (dialog != null && dialog.isShow()) {
                        dialog.dismiss();
                    }
                    callBack.onRewardSuccessShow();
                } else {
                    ToastUtils.showShort("未看完，不能获取奖励！");
                }
            }

            @Override
            //广告展示回调
            public void onShowRewardVideo(boolean b) {
                rewardVideoShown = true;
                // Cancelling the timer stops the timeout path, so the reward can then come only
                // from onCloseRewardVideo; this work touches the timer and the wait dialog, so it
                // is posted to the UI thread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.onStringReceived("1.0.0_ad3");
                        countDownTimer.cancel();
                        activity.dismissWaitDialog();
                    }
                });
            }

            @Override
            //广告加载失败回调
            public void onErrorRewardVideo(boolean b, String s, int i, boolean b1) {
                if (b) {
                    Map<String, String> map = new HashMap<>();
                    map.put(s.equals("tt") ? "chuanshanjia" : "youlianghui", String.valueOf(i));
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background_one, parent, false));
    }

    @Override
    public int getItemCount() {
        // Adds one row for the entry at position 0, so an empty list still shows that row.
        return backgroundList.size() + 1;
    }

    /**
     * ButterKnife.bind fills these fields through the generated binding class, which throws if any
     * of the five ids is missing from item_background_one.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rtl_choose)
        public RelativeLayout rtl_choose;
        @BindView(R.id.rtl_normal)
        public RelativeLayout rtl_normal;
        @BindView(R.id.tv_set_self)
        public TextView tv_set_self;
        @BindView(R.id.iv_background)
        public ImageView iv_background;
        @BindView(R.id.iv_choose)
        public ImageView iv_choose;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the rows to redraw.
     */
    public void setBackgroundList(List<BackgroundImageBean> backgroundList) {
        this.backgroundList = backgroundList;
    }

    /**
     * If the Pro path was never taken, chosenPosition is still 0, which selects the first list
     * item.
     */
    public void applyChosenBackground() {
        PreferenceUtil.put("choose_background_temp", backgroundList.get(chosenPosition).getImage());
        PreferenceUtil.put("item_background_temp", "");
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise it reports
     * whether the active network is available.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }
}
