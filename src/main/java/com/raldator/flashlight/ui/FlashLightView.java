/*
 * Hosts a stack of flash-mode cards and an SOS button that drive a flashlight controller. The
 * constructor inflates the layout, wires the SOS click and sets up the card stack with an adapter
 * of repeated icons. setup must then store the activity, security code and permission requester
 * and create the Flashlight controller. Each click passes a fast-click guard and the package
 * security check, then requests the camera permission and starts the matching flash pattern only
 * once it is granted. stopTorch lets the hosting activity turn the light off.
 */
package com.raldator.flashlight.ui;

import android.Manifest;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackView;

import app.flashlight.Flashlight;
import app.permission.ClickUtils;
import app.permission.DrawableIds;
import app.permission.LayoutIds;
import app.permission.PermissionRequester;
import app.permission.SwipeAnimationSetting;
import app.permission.ViewIds;

import java.util.ArrayList;

public class FlashLightView extends ConstraintLayout {

    public CardStackView cardStackView;
    public CardStackLayoutManager layoutManager;
    /**
     * Created in setup; while it is still null, clicks only log a message and return.
     */
    public Flashlight controller;

    /**
     * Checked against the package name before every action; it also decides whether the security
     * notice shows.
     */
    public String securityCode;

    public BFYBaseActivity activity;
    public PermissionRequester permissionHelper;

    public FlashLightView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(LayoutIds.view_flash_light, this);
        // The listener reads securityCode, controller and permissionHelper only when clicked, so
        // setup may run after construction.
        findViewById(ViewIds.iv_sos_flash).setOnClickListener(view -> onSosClick(context, view));
        cardStackView = findViewById(ViewIds.card_stack_view);
        layoutManager = new CardStackLayoutManager(context);
        // Swipes animate toward Left with duration value 500 and an accelerating interpolator.
        SwipeAnimationSetting leftSetting = new SwipeAnimationSetting(
                Direction.Left,
                500,
                new AccelerateInterpolator());
        layoutManager.setSwipeAnimationSetting(leftSetting);
        layoutManager.setCanScrollHorizontal(true);
        layoutManager.setCanScrollVertical(true);
        // Cards stack from the right with three visible; each card behind is scaled by 0.9 and
        // offset by 25.0, and only the user can swipe.
        layoutManager.setStackFrom(StackFrom.Right);
        layoutManager.setVisibleCount(3);
        layoutManager.setScaleInterval(0.9f);
        layoutManager.setTranslationInterval(25.0f);
        layoutManager.setSwipeableMethod(SwipeMode.Manual);
        cardStackView.setLayoutManager(layoutManager);

        FlashAdapter adapter = new FlashAdapter(context);
        cardStackView.setAdapter(adapter);
    }

    /**
     * Checks run in order: a rapid repeat click is dropped, a failed security check returns
     * silently, and a missing controller is only logged. Only after all three is the camera
     * permission requested, with startTorch as the grant callback.
     */
    private void onSosClick(Context context, View view) {
        if (ClickUtils.isFastClick()) return;
        if (!SecurityVerify.securityPackageName(context.getPackageName(), securityCode))
            return;
        if (controller == null) {
            Log.i("FlashLightView", "FlashLightView: ******自定义view需要初始化*****\n******自定义view需要初始化*****\n******自定义view需要初始化*****\n******自定义view需要初始化*****");
            return;
        }
        permissionHelper.requestPermissions(
                activity,
                "flashlight_camera_sos",
                "相机权限:用于使用手电筒功能",
                new String[]{Manifest.permission.CAMERA},
                this::startTorch
        );

    }

    private void startTorch() {
        controller.startSos();
    }

    /**
     * Uses controller directly, so setup must have run before the activity stops.
     */
    public void stopTorch() {
        controller.stop();
    }


    /**
     * Shows one icon per card and maps a tapped card to general, fast or slow flashing by its
     * position.
     */
    public class FlashAdapter extends RecyclerView.Adapter {

        public ArrayList<Integer> icons = new ArrayList<>();
        /**
         * Holds the three icons in order repeated 10000 times, 30000 entries in all, so index i
         * always holds icons.get(i % 3).
         */
        public ArrayList<Integer> allIcons = new ArrayList<>();
        public Context context;

        public FlashAdapter(Context context) {
            this.context = context;
            icons.add(DrawableIds.icon_general_flash);
            icons.add(DrawableIds.icon_fast_flash);
            icons.add(DrawableIds.icon_slow_flash);
            // Repeat the three icons many times so the card stack seems endless
            for (int i = 0; i < 10000; i++) {
                allIcons.addAll(icons);
            }
        }

        @Override
        public int getItemCount() {
            return allIcons.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            IconViewHolder viewHolder = (IconViewHolder) holder;
            // The icon becomes the background drawable, and the listener keeps the position from
            // this binding, which onItemClick uses to pick the mode.
            viewHolder.image.setBackground(ContextCompat.getDrawable(context, allIcons.get(position)));
            viewHolder.image.setOnClickListener(view -> onItemClick(position, view));
        }

        private void onItemClick(int position, View view) {
            if (ClickUtils.isFastClick()) return;
            if (!SecurityVerify.securityPackageName(context.getPackageName(), securityCode))
                return;
            if (controller == null) {
                Log.i("FlashLightView", "FlashLightView: ******自定义view需要初始化*****\n******自定义view需要初始化*****\n******自定义view需要初始化*****\n******自定义view需要初始化*****");
                return;
            }
            // The mode follows the icon order in allIcons: position 4 gives 4 % 3 = 1, the fast
            // icon, so fast flashing. Positions 0, 3 and 6 give general, and 2, 5 and 8 fall to
            // default, slow.
            switch (position % 3) {
                case 0:
                    // Each mode uses its own request key but the same rationale text and CAMERA
                    // permission; the flash starts only in the grant callback.
                    permissionHelper.requestPermissions(
                            activity,
                            "flashlight_camera_general",
                            "相机权限:用于使用手电筒功能",
                            new String[]{Manifest.permission.CAMERA},
                            this::onGeneralGranted
                    );
                    break;
                case 1:
                    permissionHelper.requestPermissions(
                            activity,
                            "flashlight_camera_fast",
                            "相机权限:用于使用手电筒功能",
                            new String[]{Manifest.permission.CAMERA},
                            this::onFastGranted
                    );
                    break;
                default:
                    permissionHelper.requestPermissions(
                            activity,
                            "flashlight_camera_slow",
                            "相机权限:用于使用手电筒功能",
                            new String[]{Manifest.permission.CAMERA},
                            this::onSlowGranted
                    );
                    break;
            }
        }

        private void onGeneralGranted() {
            controller.startGeneral();
        }

        private void onFastGranted() {
            controller.startFast();
        }

        private void onSlowGranted() {
            controller.startSlow();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            return new IconViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_flash_light, parent, false));
        }

        public class IconViewHolder extends RecyclerView.ViewHolder {

            public ImageView image;

            public IconViewHolder(@NonNull View itemView) {
                super(itemView);
                image = itemView.findViewById(ViewIds.ivImg);
            }
        }
    }


    /**
     * Must run before any click can act: it stores the values the click handlers read and builds
     * the controller from the activity and code.
     */
    public void setup(BFYBaseActivity activity, String securityCode, PermissionRequester permissionHelper) {
        this.securityCode = securityCode;
        this.activity = activity;
        this.permissionHelper = permissionHelper;
        controller = new Flashlight(activity, securityCode);
        // The security notice is hidden when the package check passes and shown when it fails.
        findViewById(ViewIds.tvSecurity).setVisibility(
                SecurityVerify.securityPackageName(
                        activity.getPackageName(),
                        securityCode
                )
                        ? GONE
                        : VISIBLE
        );
    }
}
