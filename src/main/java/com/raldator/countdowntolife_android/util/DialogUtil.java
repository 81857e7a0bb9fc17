/*
 * Shows the app's modal dialogs with DialogLayer. Each static method chains a layout, a dimmed
 * background, center gravity, animations, optional data binding and click handlers, then calls
 * show(). Several methods share static state. chosen holds the current picker or note value and is
 * read when a save button passes it back through a cast to AddInformaticaActivity. isAnylayer
 * stops a second permission dialog while one is up, and anyLayer lets set_update skip a call while
 * its dialog is visible. PreferenceUtil flags remember permission prompt answers and whether the
 * note field has focus.
 */
package com.raldator.countdowntolife_android.util;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldator.countdowntolife_android.AddInformaticaActivity;
import com.raldator.countdowntolife_android.BackgroundActivity;
import com.raldator.countdowntolife_android.view.ChooseItemTotalView;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.util.Enum.UrlType;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.itheima.wheelpicker.WheelPicker;
import com.xxnr7.n48.e1r.R;

import java.util.ArrayList;
import java.util.List;

import app.base.screen.AppBaseActivity;
import lib.dialog.layer.DialogLayer;
import lib.dialog.layer.Layer;
import lib.dialog.layer.LayerAnimations;

/**
 * anylayer 弹窗
 * 用法：DialogUtil.setXXXX();
 */
public class DialogUtil {
    /**
     * Holds the update dialog built by set_update, the only method here that assigns it. The bind
     * and click callbacks elsewhere take a parameter also named anyLayer, which hides this field
     * inside them.
     */
    public static DialogLayer anyLayer;

    /**
     * True from the moment setPermission decides to show its dialog until that dialog starts or
     * finishes dismissing. A setPermission call in that window passes its scene checks, then
     * returns without a dialog and without calling either callback.
     */
    public static boolean isAnylayer;

    /**
     * 判断键盘是否显示
     */
    public static boolean isKeyboardShown(View rootView) {
        // The limit is 100 dp and is scaled by screen density below. For example, at density 3.0
        // the limit is 300 px, so a 840 px gap counts as a keyboard and a 120 px gap does not.
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        // Fills r with the part of the window that is still visible. When the soft keyboard covers
        // the lower part of the screen, r.bottom moves up and heightDiff grows.
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    /**
     * 选择主题的小样式弹窗
     */
    public static void setChooseMainKing(AppBaseActivity activity, boolean fromHome) {
        // A tap outside closes this dialog but Back does not. A tap on csl_main also dismisses it,
        // and the item view's own click listener below dismisses it after the callback.
        DialogLayer.with(activity).contentView(R.layout.dialog_choose_kind).cancelableOnTouchOutside(true).cancelableOnBack(false).backgroundColor(activity.getResources().getColor(R.color.color_000000_60)).gravity(Gravity.CENTER).animDuration(1000L).contentAnim(new Layer.AnimProvider() {
            @Override
            public Animator inAnim(View target) {
                // Every dialog in this class uses this same pair of LayerAnimations animators for
                // its content. Where animDuration(1000L) is set, they run for one second.
                return LayerAnimations.createInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return LayerAnimations.createOutAnim(target);
            }
        }).bindData(new Layer.DataBinder() {
            @Override
            public void bind(DialogLayer anyLayer) {
                // The callback below takes anyLayer from this bind parameter, so dismiss() closes
                // this dialog and not the static field.
                ChooseItemTotalView citv_kind = anyLayer.getView(R.id.citv_kind);
                citv_kind.setOutListener(new ChooseItemTotalView.OutListener() {
                    @Override
                    public void onClickNum(int num) {
                        // When fromHome is true, any AppBaseActivity works. When it is false, the
                        // activity must be an AddInformaticaActivity or the cast throws on the
                        // first click. The clicked number is not used.
                        if (fromHome)
                            activity.selectKind(0);
                        else ((AddInformaticaActivity) activity).refreshKind();
                        anyLayer.dismiss();
                    }
                });
            }
        }).onClickToDismiss(R.id.csl_main).show();
    }


    //备注输入对话框
    public static String hint = "填写您的备注…";

    /**
     * Opens a note editor filled with current. Saving passes the edited text to
     * AddInformaticaActivity.setNote, so the activity must be that type by the time the save
     * button is pressed.
     */
    public static void setNoteDialog(AppBaseActivity activity, String current) {
        // Clears the focus flag first so that a true value left from an earlier dialog cannot
        // block the background tap that dismisses this one.
        PreferenceUtil.put("is_note", false);
        // This dialog writes the same static chosen field that the picker dialogs use.
        chosen = current;
        vibrator = (Vibrator) activity.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        DialogLayer.with(activity).contentView(R.layout.dialog_note).cancelableOnTouchOutside(true).cancelableOnBack(false).backgroundColor(activity.getResources().getColor(R.color.color_000000_60)).gravity(Gravity.CENTER).animDuration(1000L).contentAnim(new Layer.AnimProvider() {
            @Override
            public Animator inAnim(View target) {
                return LayerAnimations.createInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return LayerAnimations.createOutAnim(target);
            }
        }).bindData(new Layer.DataBinder() {
            @Override
            public void bind(DialogLayer anyLayer) {

                EditText et_note = anyLayer.getView(R.id.et_note);
                TextView tv_save = anyLayer.getView(R.id.tv_save);
                TextView tv_top = anyLayer.getView(R.id.tv_top);
                // current must not be null because equals is called on it. An empty one leaves the field
                // blank so its hint shows.
                if (!current.equals("")) {
                    // Only a non-empty note is copied in; the cursor position is set later, when
                    // the field gains focus.
                    et_note.setText(current);
                }
                // Reset for each new dialog so the layout listener restores tv_top only after the
                // keyboard has appeared at least once in this dialog.
                isKeyShow = false;
                // The keyboard check measures android.R.id.content of the activity, not the dialog
                // view. That works because the keyboard shrinks the visible frame of the whole
                // window.
                final View rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                // Runs on every layout pass of the activity's view tree, including the passes
                // caused by the keyboard opening or closing. It also keeps running while the
                // dialog is open.
                rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Once this dialog is gone, the listener removes itself.
                        if (!tv_top.isAttachedToWindow()) {
                            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            return;
                        }
                        // If the keyboard is up, tv_top is hidden and isKeyShow is recorded. If
                        // the keyboard is down and was seen before, tv_top comes back; if it was
                        // never seen, tv_top is left unchanged.
                        if (isKeyboardShown(rootView)) {
                            isKeyShow = true;
                            tv_top.setVisibility(View.GONE);
                        } else {
                            //键盘隐藏
                            if (!isKeyShow) return;
                            tv_top.setVisibility(View.VISIBLE);
                        }
                    }
                });
                et_note.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // On focus, "is_note" becomes true so the llt_main tap handler stops
                        // dismissing while the user types. The cursor goes to the end, so with the
                        // text "abc" the selection is placed at 3.
                        if (hasFocus) {
                            PreferenceUtil.put("is_note", true);
                            tv_top.setVisibility(View.GONE);
                            et_note.setCursorVisible(true);
                            // Clears the field's own hint while it has focus. The focus-loss
                            // branch sets the hint on tv_top, not back on et_note.
                            et_note.setHint("");
                            et_note.setSelection(et_note.length());
                        } else {
                            // On focus loss, the flag is cleared so background taps dismiss again.
                            // The keyboard is closed with the token of the view that lost focus,
                            // and tv_top is shown again.
                            PreferenceUtil.put("is_note", false);
                            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (inputMethodManager != null) {
                                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            }
                            tv_top.setVisibility(View.VISIBLE);
                            // Reads the public static hint each time focus is lost, so changing
                            // hint affects any note dialog open at that moment.
                            tv_top.setHint(hint);
                            et_note.setCursorVisible(false);
                        }
                    }
                });
                // Saves whatever text is in the field, including an empty string, and then
                // dismisses. The activity cast happens only on this click.
                tv_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //保存
                        ((AddInformaticaActivity) activity).setNote(et_note.getText().toString());
                        anyLayer.dismiss();
                    }
                });
            }
        }).onClickToDismiss(R.id.tv_top).onClick(R.id.llt_main, new Layer.OnClickListener() {
            @Override
            public void onClick(DialogLayer anyLayer, View v) {
                // Taps on llt_main close the dialog only while et_note does not have focus. A tap
                // during editing is ignored here, and the user must clear focus or press tv_top or
                // save to close it.
                if (!PreferenceUtil.getBoolean("is_note", false))
                    anyLayer.dismiss();
            }
        }).show();

    }

    /**
     * 权限申请 注意PreferenceUtil.put中 设置对应的布尔值分别为
     * splash是否弹过 存 is_splash_phone          0
     * 日历 存 is_home_location                    1
     * 分享 存 is_Shard_Activity                   2
     * 设置 存 is_SettingFragment                  3
     * 壁纸 存 is_WallPaperActivity                4
     */
    public static void setPermission(final AppBaseActivity activity, int scene, OnClickCallBack onClickCallBack) {
        // scene picks both the prompt text and the preference key, using 0–4 from the table above.
        // Once either button of that dialog has been pressed, its key is true. After that, scene 0
        // goes straight to OnRejection, while scene 1–4 only show a toast about system settings and
        // call neither callback. Any other scene skips these checks, shows the dialog with no
        // content text set, and stores no flag.
        switch (scene) {
            // Scene 0 is the only case that reports back when it skips the dialog. It calls
            // OnRejection, so the caller goes on as if permission had been refused.
            case 0:
                // splash 首次弹框 无拒绝
                if (PreferenceUtil.getBoolean("is_splash_phone", false)) {
                    onClickCallBack.OnRejection();
                    return;
                }
                break;
            case 1:
                // 首次拒绝
                if (PreferenceUtil.getBoolean("is_home_location", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 2:
                if (PreferenceUtil.getBoolean("is_Shard_Activity", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 3:
                if (PreferenceUtil.getBoolean("is_SettingFragment", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 4:
                if (PreferenceUtil.getBoolean("is_WallPaperActivity", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            default:
                break;
        }
        // This check comes after the scene checks. A flagged scene still shows its toast, or scene
        // 0 still calls OnRejection, even while another permission dialog is open.
        if (isAnylayer) return;
        // Set before the dialog is built so that any further call before dismissal returns at the
        // check above.
        isAnylayer = true;
        // Neither an outside tap nor Back closes this dialog, so the only ways out are tvKnow and
        // tvNotKnow. Each of them runs a callback and stores the scene's flag.
        DialogLayer.with(activity).contentView(R.layout.dialog_permission).cancelableOnTouchOutside(false).cancelableOnBack(false).backgroundColor(activity.getResources().getColor(R.color.color_000000_80)).gravity(Gravity.CENTER)
                .onDismissListener(new Layer.OnDismissListener() {
                    @Override
                    public void onDismissed(DialogLayer anyLayer) {
                        // Reset in both dismiss stages. Because onDismissing clears it as soon as
                        // dismissal starts, a new permission dialog can open while the old one is
                        // still animating out.
                        isAnylayer = false;
                    }

                    @Override
                    public void onDismissing(DialogLayer anyLayer) {
                        isAnylayer = false;
                    }
                })
                .contentAnim(new Layer.AnimProvider() {
                    @Override
                    public Animator inAnim(View target) {
                        return LayerAnimations.createInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return LayerAnimations.createOutAnim(target);
                    }
                })
                .bindData(anyLayer -> {
                    TextView tvContent = anyLayer.getView(R.id.tvContent);

                    // Scenes 2 and 3 share the same text. The switch only fills tvContent, and the
                    // same scene value later chooses which preference key to set.
                    switch (scene) {
                        case 0:
                            tvContent.setText("存储权限：用于图片存储及上传、个人设置信息缓存读写、系统及日志文件创建。如您拒绝授权，一些必要的信息与文件将无法在设备上保存，您的使用体验将显著降低，但这不影响您继续使用。\n" +
                                    "读取电话状态权限：用于综合判断检测及防范安全事件、诈骗检测、存档和备份。将会读取您的个人常用设备信息（IMEI/Mac/android ID/IDFA/OPENUDID/GUID/SIM 卡 IMSI 信息/设备硬件序列号/已安装应用列表）；如您拒绝授权，检测出存在或疑似存在安全风险时，我们无法使用相关信息进行安全验证与风险排除，但这不影响您的继续使用。");
                            break;
                        case 1:
                            tvContent.setText("日历权限：用于将创建的时间写进手机日程，便于提醒！");
                            break;
                        case 2:
                        case 3:
                            tvContent.setText("存储权限：获取手机本地图片资源");
                            break;
                        case 4:
                            tvContent.setText("存储权限：用于图片的保存与分享功能！");
                            break;
                    }
                })
                .onClick(new Layer.OnClickListener() {
                    @Override
                    public void onClick(DialogLayer anyLayer, View v) {
                        // When AppBaseActivity.isFastClick() reports a rapid repeat tap, nothing
                        // happens. The dialog stays open, no callback runs, and no flag is stored.
                        if (AppBaseActivity.isFastClick()) return;
                        // The callback runs first, then the dialog starts dismissing, then the
                        // scene's flag is stored. This is the same order as the reject button
                        // below.
                        onClickCallBack.OnConfirm();
                        anyLayer.dismiss();
                        switch (scene) {
                            case 0:
                                // Once stored, later scene 0 calls go straight to OnRejection even
                                // though the user confirmed this time.
                                PreferenceUtil.put("is_splash_phone", true);
                                break;
                            case 1:
                                PreferenceUtil.put("is_home_location", true);
                                break;
                            case 2:
                                PreferenceUtil.put("is_Shard_Activity", true);
                                break;
                            case 3:
                                PreferenceUtil.put("is_SettingFragment", true);
                                break;
                            case 4:
                                PreferenceUtil.put("is_WallPaperActivity", true);
                                break;
                        }
                    }
                }, R.id.tvKnow).onClick(new Layer.OnClickListener() {
            // Reject handler for tvNotKnow. It uses the same fast-click guard as confirm and calls
            // OnRejection instead of OnConfirm.
            @Override
            public void onClick(DialogLayer anyLayer, View v) {
                if (AppBaseActivity.isFastClick()) return;
                onClickCallBack.OnRejection();
                anyLayer.dismiss();
                // Rejecting stores the same flag as confirming. Later calls with this scene take the
                // early branch above instead of showing the dialog again.
                switch (scene) {
                    case 0:
                        PreferenceUtil.put("is_splash_phone", true);
                        break;
                    case 1:
                        PreferenceUtil.put("is_home_location", true);
                        break;
                    case 2:
                        PreferenceUtil.put("is_Shard_Activity", true);
                        break;
                    case 3:
                        PreferenceUtil.put("is_SettingFragment", true);
                        break;
                    case 4:
                        PreferenceUtil.put("is_WallPaperActivity", true);
                        break;
                }
            }
        }, R.id.tvNotKnow)
                .show();
    }

    //===========================================================================================
    public static String chosen = "无";
    /**
     * Shared by all three picker dialogs and the note dialog. Each call stores the system vibrator
     * here again, and the picker listeners use it for a 10 ms pulse on every wheel change.
     */
    public static Vibrator vibrator;
    /**
     * Only the note dialog's layout listener uses this. It records whether the keyboard has been
     * seen since that dialog was bound.
     */
    public static boolean isKeyShow;

    /**
     * 时间提醒样式弹窗
     */
    public static void setRemindTime(AppBaseActivity activity, String current) {
        // This value is replaced in bind by the first entry or the matching one. The save button
        // reads chosen when it is clicked, not when the dialog is opened.
        chosen = current;
        vibrator = (Vibrator) activity.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        DialogLayer.with(activity).contentView(R.layout.dialog_remind_time).cancelableOnTouchOutside(true).cancelableOnBack(false).backgroundColor(activity.getResources().getColor(R.color.color_000000_60)).gravity(Gravity.CENTER).animDuration(1000L).contentAnim(new Layer.AnimProvider() {
            @Override
            public Animator inAnim(View target) {
                return LayerAnimations.createInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return LayerAnimations.createOutAnim(target);
            }
        }).bindData(new Layer.DataBinder() {
            @Override
            public void bind(DialogLayer anyLayer) {
                // The view id is wheelpicker_remind, the same one that setRepeatDialog and
                // setTimeType look up in their layouts.
                WheelPicker wheelPicker = anyLayer.getView(R.id.wheelpicker_remind);
                TextView tv_save = anyLayer.getView(R.id.tv_save);
                // The order of the list is the order of the wheel, and a position from the
                // listener indexes straight into this list. Inserting an entry therefore moves
                // every later position by one.
                List<Object> strings = new ArrayList<>();
                //无
                strings.add("无");
                //准时
                strings.add("准时");
                strings.add("提前15分钟");
                strings.add("提前半小时");
                strings.add("提前1小时");
                strings.add("提前3小时");
                strings.add("提前6小时");
                //天
                strings.add("提前半天");
                strings.add("提前1天");
                strings.add("提前3天");
                wheelPicker.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                wheelPicker.setData(strings);
                // The first entry and position 0 are set before matching. An empty or unmatched one
                // therefore saves "无".
                chosen = (String) strings.get(0);
                wheelPicker.setSelectedItemPosition(0);
                // Compares current with each entry using equals. For example, "提前1小时" matches
                // index 4, so chosen becomes that string and the wheel starts at position 4.
                if (strings.size() != 0 && !TextUtils.isEmpty(current)) {
                    for (int i = 0; i < strings.size(); i++) {
                        if (current.equals(strings.get(i))) {
                            chosen = (String) strings.get(i);
                            wheelPicker.setSelectedItemPosition(i);
                        }
                    }
                }
                wheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        // chosen is taken from this dialog's own list by position, not from data.
                        // Scrolling updates chosen at once, even if the user closes the dialog
                        // without saving.
                        chosen = (String) strings.get(position);
                        vibrator.vibrate(10);
                    }
                });
                // Passes chosen to setTimeRemind and closes the dialog. A csl_top tap closes it
                // without calling the activity, but chosen still keeps the last wheel value.
                tv_save.setOnClickListener(v -> {
                    //保存
                    ((AddInformaticaActivity) activity).setTimeRemind(chosen);
                    anyLayer.dismiss();
                });
            }
        }).onClick(R.id.rtl_bottom, new Layer.OnClickListener() {
            // Gives rtl_bottom a handler that does nothing, so a tap on the bottom panel neither
            // saves nor dismisses. Only csl_top and the save button close this dialog.
            @Override
            public void onClick(DialogLayer anyLayer, View v) {
                //do nothing
            }
        }).onClickToDismiss(R.id.csl_top).show();

    }

    /**
     * 重复样式弹窗
     */
    public static void setRepeatDialog(AppBaseActivity activity, String current) {
        // Shows the repeat choices using the dialog_repaet layout. The save path matches the other
        // pickers, but it calls setRepeat.
        chosen = current;
        vibrator = (Vibrator) activity.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        DialogLayer.with(activity).contentView(R.layout.dialog_repaet).cancelableOnTouchOutside(true).cancelableOnBack(false).backgroundColor(activity.getResources().getColor(R.color.color_000000_60)).gravity(Gravity.CENTER).animDuration(1000L).contentAnim(new Layer.AnimProvider() {
            @Override
            public Animator inAnim(View target) {
                return LayerAnimations.createInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return LayerAnimations.createOutAnim(target);
            }
        }).bindData(new Layer.DataBinder() {
            @Override
            public void bind(DialogLayer anyLayer) {
                WheelPicker wheelPicker = anyLayer.getView(R.id.wheelpicker_remind);
                TextView tv_save = anyLayer.getView(R.id.tv_save);

                // Five entries at positions 0 to 4. For example, current "每周" selects position 2
                // and is saved as "每周" unless the wheel moves.
                List<Object> strings = new ArrayList<>();
                strings.add("当日");
                strings.add("每日");
                strings.add("每周");
                strings.add("每月");
                strings.add("每年");
                wheelPicker.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                wheelPicker.setData(strings);

                // With no matching current, the default is "当日" at position 0.
                chosen = (String) strings.get(0);
                wheelPicker.setSelectedItemPosition(0);
                if (!TextUtils.isEmpty(current)) {
                    for (int i = 0; i < strings.size(); i++) {
                        // Calls equals on the list entry, so this comparison does not need current
                        // to be non-null. The isEmpty guard above already skips both null and
                        // empty values.
                        if (strings.get(i).equals(current)) {
                            // current equals the matched entry here, so assigning it gives the same value
                            // as strings.get(i).
                            chosen = current;
                            wheelPicker.setSelectedItemPosition(i);
                        }
                    }
                }
                wheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        chosen = (String) strings.get(position);
                        vibrator.vibrate(10);
                    }
                });
                tv_save.setOnClickListener(v -> {
                    //保存
                    ((AddInformaticaActivity) activity).setRepeat(chosen);
                    anyLayer.dismiss();
                });
            }
        }).onClick(R.id.rtl_bottom, new Layer.OnClickListener() {
            @Override
            public void onClick(DialogLayer anyLayer, View v) {
                //do nothing
            }
        }).onClickToDismiss(R.id.csl_top).show();

    }

    /**
     * 时间格式样式弹窗
     */
    public static void setTimeType(AppBaseActivity activity, String current) {
        // Reuses the dialog_remind_time layout from setRemindTime but fills the wheel with
        // time-format choices and saves through setUnit.
        chosen = current;
        vibrator = (Vibrator) activity.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        DialogLayer.with(activity).contentView(R.layout.dialog_remind_time).cancelableOnTouchOutside(true).cancelableOnBack(false).backgroundColor(activity.getResources().getColor(R.color.color_000000_60)).gravity(Gravity.CENTER).animDuration(1000L).contentAnim(new Layer.AnimProvider() {
            @Override
            public Animator inAnim(View target) {
                return LayerAnimations.createInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return LayerAnimations.createOutAnim(target);
            }
        }).bindData(new Layer.DataBinder() {
            @Override
            public void bind(DialogLayer anyLayer) {
                WheelPicker wheelPicker = anyLayer.getView(R.id.wheelpicker_remind);
                TextView tv_save = anyLayer.getView(R.id.tv_save);
                List<Object> strings = new ArrayList<>();
                // Four formats at positions 0 to 3. For example, current "日时分秒" selects position
                // 2.
                strings.add("年月日时分秒");
                strings.add("月日时分秒");
                strings.add("日时分秒");
                strings.add("时分秒");
                wheelPicker.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置字体
                wheelPicker.setData(strings);

                // The default is "年月日时分秒" when current is empty or matches no entry.
                chosen = (String) strings.get(0);
                wheelPicker.setSelectedItemPosition(0);
                if (strings.size() != 0 && !TextUtils.isEmpty(current)) {
                    for (int i = 0; i < strings.size(); i++) {
                        if (current.equals(strings.get(i))) {
                            chosen = (String) strings.get(i);
                            wheelPicker.setSelectedItemPosition(i);
                        }
                    }
                }
                wheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        chosen = (String) strings.get(position);
                        vibrator.vibrate(10);
                    }
                });
                tv_save.setOnClickListener(v -> {
                    //保存
                    ((AddInformaticaActivity) activity).setUnit(chosen);
                    anyLayer.dismiss();
                });
            }
        }).onClick(R.id.rtl_bottom, new Layer.OnClickListener() {
            @Override
            public void onClick(DialogLayer anyLayer, View v) {
                //do nothing
            }
        }).onClickToDismiss(R.id.csl_top).show();

    }

    /**
     * 引导至后台弹窗
     */
    public static void set_guide(AppBaseActivity activity) {
        // The background is black_30 instead of the 60% and 80% shades used by the edit and
        // permission dialogs. A tap outside closes it, but Back does not.
        DialogLayer.with(activity).contentView(R.layout.dialog_guide_to_background).cancelableOnTouchOutside(true).cancelableOnBack(false).backgroundColor(activity.getResources().getColor(R.color.black_30)).gravity(Gravity.CENTER).animDuration(1000L).contentAnim(new Layer.AnimProvider() {
            @Override
            public Animator inAnim(View target) {
                return LayerAnimations.createInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return LayerAnimations.createOutAnim(target);
            }
        }).onClickToDismiss(R.id.tv_get_immediately, new Layer.OnClickListener() {
            @Override
            public void onClick(DialogLayer anyLayer, View v) {
                // Sets the flag before starting BackgroundActivity, so that screen can read it as
                // soon as it opens. onClickToDismiss also closes this dialog when the button is
                // tapped.
                PreferenceUtil.put("is_choose_background_form_main", true);
                activity.startActivity(new Intent(activity, BackgroundActivity.class));
            }
        }).onClickToDismiss(R.id.rtl_back).show();

    }

    /**
     * 显示通知引导
     */
    public static void set_push(AppBaseActivity activity) {
        // Both iv_cancle and tv_sure close the dialog; only tv_sure opens settings.
        DialogLayer.with(activity).contentView(R.layout.dialog_push).cancelableOnTouchOutside(true).cancelableOnBack(false).backgroundColor(activity.getResources().getColor(R.color.black_30)).gravity(Gravity.CENTER).animDuration(1000L).contentAnim(new Layer.AnimProvider() {
            @Override
            public Animator inAnim(View target) {
                return LayerAnimations.createInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return LayerAnimations.createOutAnim(target);
            }
        }).onClickToDismiss(R.id.iv_cancle).onClickToDismiss(R.id.tv_sure, (DialogLayer anyLayer, View v) -> {
            // PreferenceUtil.toSetting receives the activity and runs after the tap that dismisses
            // the dialog.
            PreferenceUtil.toSetting(activity);
        }).show();


    }

    /**
     * 去评分
     */
    public static void set_score(AppBaseActivity activity) {
        // Three exits share one dialog: iv_cancle only closes it, tv_sure closes it and calls
        // BFYMethod.score, and tv_feedback closes it and opens the feedback URL.
        DialogLayer.with(activity).contentView(R.layout.dialog_score).cancelableOnTouchOutside(true).cancelableOnBack(false).backgroundColor(activity.getResources().getColor(R.color.black_30)).gravity(Gravity.CENTER).animDuration(1000L).contentAnim(new Layer.AnimProvider() {
            @Override
            public Animator inAnim(View target) {
                return LayerAnimations.createInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return LayerAnimations.createOutAnim(target);
            }
        }).onClickToDismiss(R.id.iv_cancle).onClickToDismiss(R.id.tv_sure, (DialogLayer anyLayer, View v) -> {
            BFYMethod.score(activity);
        }).onClickToDismiss(R.id.tv_feedback, (DialogLayer anyLayer, View v) -> {
            // UrlType.UrlTypeFeedBack chooses which URL BFYMethod.openUrl opens.
            BFYMethod.openUrl(activity, UrlType.UrlTypeFeedBack);
        }).show();

    }

    /**
     * 分享
     */
    public static void set_share(AppBaseActivity activity) {
        // iv_cancle only closes the dialog, while tv_share closes it and calls BFYMethod.share
        // with the activity.
        DialogLayer.with(activity).contentView(R.layout.dialog_share).cancelableOnTouchOutside(true).cancelableOnBack(false).backgroundColor(activity.getResources().getColor(R.color.black_30)).gravity(Gravity.CENTER).animDuration(1000L).contentAnim(new Layer.AnimProvider() {
            @Override
            public Animator inAnim(View target) {
                return LayerAnimations.createInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return LayerAnimations.createOutAnim(target);
            }
        }).onClickToDismiss(R.id.iv_cancle).onClickToDismiss(R.id.tv_share, (DialogLayer anyLayer, View v) -> {
            BFYMethod.share(activity);
        }).show();

    }

    /**
     * 更新
     *
     * @param isForceUpdate 是否强制更新
     */
    public static void set_update(AppBaseActivity activity, boolean isForceUpdate) {
        // Returns early only while the stored layer is showing. A layer that has been dismissed
        // fails isShow(), so the next call builds a new one.
        if (anyLayer != null && anyLayer.isShow())
            return;
        // Stores the layer before it is configured, so a later call can check it. The layer stays
        // in the static field after it closes, along with the activity it was built with.
        anyLayer = DialogLayer.with(activity);
        anyLayer.contentView(R.layout.dialog_update).cancelableOnTouchOutside(true).cancelableOnBack(false).backgroundColor(activity.getResources().getColor(R.color.black_30)).gravity(Gravity.CENTER).animDuration(1000L).contentAnim(new Layer.AnimProvider() {
            @Override
            public Animator inAnim(View target) {
                return LayerAnimations.createInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return LayerAnimations.createOutAnim(target);
            }
        }).bindData(target -> {
            ImageView iv_cancle = target.getView(R.id.iv_cancle);
            // For a forced update, the close icon becomes INVISIBLE instead of GONE, so it still
            // takes up its place in the layout.
            iv_cancle.setVisibility(isForceUpdate ? View.INVISIBLE : View.VISIBLE);
        }).onClick(R.id.iv_cancle, (target, v) -> {
            // For a forced update, a tap on the hidden icon does nothing; otherwise it closes the
            // dialog.
            if (!isForceUpdate) target.dismiss();
        }).onClick(R.id.btn_update, (target, view) -> {
            // With a forced update the layer is left as it is and only updateApk runs. Otherwise
            // target.dismiss() is called first, then updateApk.
            if (!isForceUpdate) target.dismiss();
            BFYMethod.updateApk(activity);
        }).show();

    }


}
