/*
 * Creates a new countdown event or edits a stored one, depending on the saved "edit" preference
 * flag. In edit mode, initData loads the DataDB record named by the "create_date" intent extra and
 * copies its fields into this activity. In create mode it seeds default values instead. The click
 * handlers open dialogs that take this activity as an argument, and the public setters update both
 * a field and its matching row view. Background and kind choices live in preferences (the
 * "item_background_temp_two" pair and "choose_kind_from_add"), not in fields, and saveEvent reads
 * them from there when it writes the record, schedules alarms, posts event 4 and finishes.
 */
package com.raldator.countdowntolife_android;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.raldator.countdowntolife_android.util.AlarmUtil;
import com.raldator.countdowntolife_android.util.CommonUtil;
import com.raldator.countdowntolife_android.util.DataDB;
import com.raldator.countdowntolife_android.util.DataDialog;
import com.raldator.countdowntolife_android.util.DialogUtil;
import com.raldator.countdowntolife_android.util.MessageEvent;
import com.raldator.countdowntolife_android.util.OnClickCallBack;
import com.raldator.countdowntolife_android.util.SysUtil;
import com.raldator.countdowntolife_android.util.calendarist.Calendarist;
import com.raldator.countdowntolife_android.util.calendarist.utils.CalendaristUtils;
import com.raldator.countdowntolife_android.view.AddEventItem;
import com.raldator.countdowntolife_android.view.AddEventItemThree;
import com.raldator.countdowntolife_android.view.AddEventItemTwo;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.countdown.life.app.R;

import app.base.screen.AppBaseActivity;
import app.view.window.WindowHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AddInformaticaActivity extends AppBaseActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.iv_background)
    public ImageView iv_background;
    @BindView(R.id.edit_name)
    public EditText edit_name;

    @BindView(R.id.aei_event_data)
    public AddEventItem aei_event_data;

    @BindView(R.id.aei_kind)
    public AddEventItem aei_kind;

    @BindView(R.id.aeit_background)
    public AddEventItemTwo aeit_background;

    @BindView(R.id.aei_event_repeat)
    public AddEventItem aei_event_repeat;

    // 提醒时间
    @BindView(R.id.aei_event_remind)
    public AddEventItem aei_event_remind;

    @BindView(R.id.aei_data_type)
    public AddEventItem aei_data_type;

    @BindView(R.id.aeih_event_note)
    public AddEventItemThree aeih_event_note;

    /**
     * Default values for a new event. The text "无" in timeRemind means no reminder is set, and the
     * repeat handler refuses to open its dialog while it holds that value.
     */
    public String repeat = "当日";
    public String timeRemind = "无";
    public String unit = "年月日时分秒";
    public String note = "";
    /**
     * This is empty until a date is chosen, and the confirm handler treats empty or "无" as no
     * date. For a festival this holds the converted calendar date, while festival holds the text
     * the picker returned.
     */
    public String time = "";
    public String festival = "";
    /**
     * Image file path of a custom background. refreshItems decodes it only when
     * "item_background_temp_two" is 0.
     */
    public String theme = "";

    /**
     * Epoch milliseconds computed by updateDataTime from the year to minute parts of time, so
     * seconds never affect it. It stays 0 for a new event until a date is set.
     */
    public long dataTime = 0;

    /**
     * Category number. A stored 0 means nothing was chosen, and create mode replaces it with 1.
     */
    public int kind = 0;
    public boolean isLunar = false;
    public boolean isFestival = false;

    /**
     * Keeps the hint text while the field has focus, so the hint can be put back if the field is
     * left empty.
     */
    public String nameHint = "";

    /**
     * Assigned only in edit mode with a nonzero "create_date". The edit branch of saveEvent calls
     * methods on it directly.
     */
    public DataDB dataDb;
    /**
     * Formats the current moment for comparison with time in CommonUtil.isDateOneBiggerDate.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss");

    @Override
    public void initData(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        WindowHelper.applyStyle(getWindow());
        // The mode comes from a stored preference, not from the intent, so whatever sets "edit"
        // must do so before this activity starts.
        if (PreferenceUtil.getBoolean("edit", false)) {
            // A missing extra reads as 0, which loads nothing: the fields keep their defaults and
            // dataDb stays null.
            if (getIntent().getLongExtra("create_date", 0) != 0) {
                dataDb = DataDB.getTheMomentDate(realm, getIntent().getLongExtra("create_date", 0));
                edit_name.setText(dataDb.getName());
                // A nonzero theme number means a built-in resource background, so its id is stored
                // and the path is cleared. Otherwise the id is 0 and the record's image path is
                // stored. refreshItems, the message handler and saveEvent all depend on this pair
                // staying consistent.
                if (dataDb.getThemeNumber() != 0) {
                    PreferenceUtil.put("item_background_temp_two", dataDb.getThemeNumber());
                    PreferenceUtil.put("item_background_temp_two_String", "");
                } else {
                    PreferenceUtil.put("item_background_temp_two", 0);
                    PreferenceUtil.put("item_background_temp_two_String", dataDb.getTheme());
                }
                repeat = dataDb.getRepeat();
                timeRemind = dataDb.getTimeRemind();
                unit = (dataDb.getUnit());
                note = dataDb.getNote();
                time = dataDb.getTime();
                theme = dataDb.getTheme();
                tv_title.setText("编辑");
                // The kind is stored as a string, so a non-numeric value throws
                // NumberFormatException here.
                kind = (Integer.valueOf(dataDb.getKind()));
                isLunar = dataDb.isLunar();
                festival = dataDb.getFestival();
                isFestival = dataDb.isFestival();
                // Seeds the preference with the stored kind, so saving without opening the kind
                // dialog keeps the original category.
                PreferenceUtil.put("choose_kind_from_add", Integer.valueOf(dataDb.getKind()).intValue());
                // Recomputes dataTime from the loaded time string instead of reading a stored
                // value.
                updateDataTime();
            }
        } else {
            try {
                BitmapFactory.decodeResource(getResources(), R.mipmap.background_1);
                PreferenceUtil.put("item_background_temp", "");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissWaitDialog();
                    }
                });
            } catch (Exception e) {
                ToastUtils.showShort(R.string.set_avatar_fail);
            }
            // New events start with the first built-in background, recorded as a resource id with
            // an empty path.
            PreferenceUtil.put("item_background_temp_two", R.mipmap.background_1);
            PreferenceUtil.put("item_background_temp_two_String", "");
            PreferenceUtil.put("item_background", "");
            theme = "";
            isLunar = false;
            isFestival = false;
            kind = PreferenceUtil.getInt("choose_kind", 0);
            if (kind == 0) {
                kind = 1;
            }
            // Applies the same 0-to-1 substitution to the preference that saveEvent reads. A
            // stored 0 gives 1, and a stored 3 gives 3.
            PreferenceUtil.put("choose_kind_from_add", PreferenceUtil.getInt("choose_kind", 0) == 0 ? 1 : PreferenceUtil.getInt("choose_kind", 0));
            tv_title.setText("新建");
        }

        // Must run after both branches above, because it draws every row and the background from
        // the fields and preferences they just set.
        refreshItems();
        setClickListeners();

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //每次输入后都将光标移动到最后
                edit_name.setSelection(edit_name.length());
            }
        };
        edit_name.addTextChangedListener(textWatcher);
        edit_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When focus leaves the field, the keyboard is hidden, the saved hint comes back
                // if nothing was typed, and the cursor is hidden.
                if (!hasFocus) {
                    ((InputMethodManager) edit_name.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edit_name.getWindowToken(), 0);
                    if (TextUtils.isEmpty(edit_name.getText().toString())) {
                        edit_name.setHint(nameHint);
                    }
                    edit_name.setCursorVisible(false);
                } else {
                    // The non-empty check keeps an already cleared hint from overwriting the saved
                    // one when focus returns a second time.
                    if (!TextUtils.isEmpty(edit_name.getHint().toString())) {
                        nameHint = edit_name.getHint().toString();
                    }
                    edit_name.setHint("");
                    edit_name.setSelection(edit_name.length());
                    edit_name.setCursorVisible(true);
                }
            }
        });
        registerListener(new MessageListener() {
            @Override
            public void onMessage(MessageEvent event) {
                // Message 3 carries a background choice. A nonzero "choose_background_temp" is a
                // resource id; otherwise the image comes from the file at "image_path". Either
                // way, the same preference pair that saveEvent stores is rewritten.
                if (event.getMessage() == 3) {
                    Bitmap bitmap;
                    if (PreferenceUtil.getInt("choose_background_temp", 0) != 0) {
                        PreferenceUtil.put("item_background_temp_two", PreferenceUtil.getInt("choose_background_temp", 0));
                        PreferenceUtil.put("item_background_temp_two_String", "");
                        bitmap = BitmapFactory.decodeResource(getResources(), PreferenceUtil.getInt("choose_background_temp", 0));
                    } else {
                        PreferenceUtil.put("item_background_temp_two", 0);
                        PreferenceUtil.put("item_background_temp_two_String", PreferenceUtil.getString("image_path", ""));
                        bitmap = BitmapFactory.decodeFile(PreferenceUtil.getString("image_path", ""));
                    }
                    aeit_background.setData(bitmap);
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    int screenWidth = dm.widthPixels;
                    int screenHeight = dm.heightPixels;
                    SysUtil.setImageBackground(bitmap, iv_background, screenWidth, screenHeight);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_informatica;
    }

    // 设置事件日期：公历、农历或节日
    public void setEventTime(String time, boolean isLunar, boolean isFestival) {
        // In the lunar case, time keeps the solar date and only the displayed text is converted.
        // In the festival case, the parameter is kept in festival and shown as it is, and time
        // gets the date from CommonUtil.getDataFromFestival.
        this.isLunar = isLunar;
        this.isFestival = isFestival;
        if (!isFestival) {
            this.time = time;
            if (isLunar) {
                // Parts 0 to 4 are year, month, day, hour and minute. Integer.parseInt throws if
                // any part is not numeric.
                int year = Integer.parseInt(CommonUtil.getYearMonthDay(time, 0));
                int month = Integer.parseInt(CommonUtil.getYearMonthDay(time, 1));
                int day = Integer.parseInt(CommonUtil.getYearMonthDay(time, 2));
                int hour = Integer.parseInt(CommonUtil.getYearMonthDay(time, 3));
                int min = Integer.parseInt(CommonUtil.getYearMonthDay(time, 4));

                //转换为农历时间
                Calendarist calendarist = Calendarist.fromSolar(year, month, day);
                String lunarYear = CalendaristUtils.ganZhi(calendarist.toLunar().getYear() - 4) + "年";
                String lunarMonth;
                // A nonzero result means the lunar year has a leap month. If the date falls inside
                // that month, the label uses the leap month number with the "闰" prefix.
                // getMonthChinese is indexed from zero, so every month number is reduced by 1.
                int leapMonth = CalendaristUtils.leapMonth(calendarist.toLunar().getYear());
                if (leapMonth != 0) {
                    if (calendarist.toLunar().isLeapMonthOfCurrent()) {
                        lunarMonth = "闰" + DataDialog.getMonthChinese(leapMonth - 1) + "月";
                    } else {
                        lunarMonth = DataDialog.getMonthChinese(calendarist.toLunar().getMonth() - 1) + "月";
                    }
                } else {
                    lunarMonth = DataDialog.getMonthChinese(calendarist.toLunar().getMonth() - 1) + "月";
                }
                String lunarDay;
                // dayIndex is the zero-based lunar day. Day 15 gives dayIndex 14, which is "十" plus
                // entry 4. Day 20 (dayIndex 19) and day 30 (dayIndex 29) get fixed text. Day 23 gives
                // dayIndex 22, which is "廿" plus entry 2.
                int dayIndex = calendarist.toLunar().getDay() - 1;
                if (dayIndex < 10) {
                    lunarDay = "初" + DataDialog.getMonthChinese(dayIndex);
                } else if (dayIndex < 19) {
                    lunarDay = "十" + DataDialog.getMonthChinese(dayIndex - 10);
                } else if (dayIndex == 19) {
                    lunarDay = "二十";
                } else if (dayIndex == 29) {
                    lunarDay = "三十";
                } else {
                    lunarDay = "廿" + DataDialog.getMonthChinese(dayIndex - 20);
                }

                // Hour and minute are added as plain integers without padding, so 9 and 5 become
                // "9点5分".
                aei_event_data.setData(0, lunarYear + lunarMonth + lunarDay + hour + "点" + min + "分");
            } else {
                aei_event_data.setData(0, time);
            }
        } else {
            this.festival = time;
            this.time = CommonUtil.getDataFromFestival(time);
            aei_event_data.setData(0, time);
        }
        // This runs after time is assigned, so a festival uses its converted date and a lunar date
        // uses the solar one.
        updateDataTime();
    }

    /**
     * Each setter stores its value and redraws one row. The first argument to setData is the row
     * index, and refreshItems uses the same index for each row.
     */
    public void setNote(String note) {
        this.note = note;
        aeih_event_note.setData(note);
    }

    public void setTimeRemind(String time) {
        aei_event_remind.setData(3, time);
        timeRemind = time;
    }

    public void setRepeat(String repeat) {
        aei_event_repeat.setData(2, repeat);
        this.repeat = repeat;
    }

    public void setUnit(String unit) {
        this.unit = unit;
        aei_data_type.setData(4, unit);
    }

    /**
     * Hides any open soft keyboard before the click handlers are registered.
     */
    public final void setClickListeners() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        // 注册监听事件
        setClickListeners(new int[]{
                R.id.iv_confirm, R.id.iv_close, R.id.aei_event_data, R.id.aei_kind, R.id.aeit_background,
                R.id.aei_event_repeat, R.id.aei_event_remind, R.id.aei_data_type, R.id.aeih_event_note
        }, new ViewClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores repeated taps in quick succession, so dialogs and the save are not
                // triggered twice.
                if (isFastClick()) return;
                switch (v.getId()) {
                    case R.id.iv_confirm:
                        // The name is checked first and the date second, so with both missing only
                        // the name message appears.
                        if (edit_name != null && !edit_name.getText().toString().isEmpty()) {
                            if (time == null || time.equals("") || time.equals("无")) {
                                ToastUtils.showShort("请输入日期！");
                                return;
                            }
                            saveEvent();
                        } else {
                            ToastUtils.showShort("请输入事件名称！");
                        }
                        break;

                    case R.id.iv_close:
                        finish();
                        break;

                    case R.id.aei_event_data:
                        DataDialog.setData(AddInformaticaActivity.this, time, isLunar, isFestival);
                        break;

                    case R.id.aei_kind:
                        PreferenceUtil.put("is_choose_form_main", false);
                        DialogUtil.setChooseMainKing(AddInformaticaActivity.this, false);
                        break;

                    case R.id.aei_event_remind:
                        if (time != null && !time.equals("") && !time.equals("无")) {
                            // The comparison returns text, and "小于" means the event lies before
                            // now. Reminders are refused for past events, and the calendar
                            // permission check runs only for future ones.
                            if(!CommonUtil.isDateOneBiggerDate(time, dateFormat.format(new Date())).equals("小于")){
                                checkPermissionAndRemind();
                            }else{
                                ToastUtils.showShort("过去事件无法设置提醒时间！");
                            }
                        } else {
                            ToastUtils.showShort("请输入日期！");
                        }
                        break;
                    case R.id.aei_event_repeat:
                        // A repeat needs a reminder, and the same past-event check as for
                        // reminders applies.
                        if(timeRemind.equals("无")){
                            ToastUtils.showShort("提醒时间不能为无！");
                        }else{
                            if(!CommonUtil.isDateOneBiggerDate(time, dateFormat.format(new Date())).equals("小于")){
                                DialogUtil.setRepeatDialog(AddInformaticaActivity.this, repeat);
                            }else{
                                ToastUtils.showShort("过去事件无法设置提醒时间！");
                            }
                        }
                        break;

                    case R.id.aeit_background:
                        PreferenceUtil.put("is_choose_background_form_main", false);
                        startActivity(new Intent(AddInformaticaActivity.this, BackgroundActivity.class));
                        break;

                    case R.id.aei_data_type:
                        DialogUtil.setTimeType(AddInformaticaActivity.this, unit);
                        break;

                    case R.id.aeih_event_note:
                        DialogUtil.setNoteDialog(AddInformaticaActivity.this, note);
                        break;
                }
            }
        });
    }

    /**
     * Draws all rows from the current fields; a festival event shows its festival text instead of
     * the date. A background id of 0 means the image is decoded from the theme path, which is
     * empty in create mode.
     */
    public final void refreshItems() {
        if (!isFestival) {
            aei_event_data.setData(0, time);
        } else {
            aei_event_data.setData(0, festival);
        }
        aei_kind.setData(1, CommonUtil.getTitle(kind));
        aei_event_repeat.setData(2, repeat);
        aei_event_remind.setData(3, timeRemind);
        aei_data_type.setData(4, unit);
        aeih_event_note.setData(note);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        Bitmap bitmap;
        if (PreferenceUtil.getInt("item_background_temp_two", 0) == 0) {
            bitmap = BitmapFactory.decodeFile(theme);
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), PreferenceUtil.getInt("item_background_temp_two", 0));
        }
        aeit_background.setData(bitmap);
        SysUtil.setImageBackground(bitmap, iv_background, screenWidth, screenHeight);
    }

    public void checkPermissionAndRemind() {
        // Both calendar permissions must be granted before the reminder dialog opens. Otherwise an
        // explanation dialog runs first, and confirming it requests both permissions with code 5,
        // which is handled in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(AddInformaticaActivity.this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(AddInformaticaActivity.this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            DialogUtil.setRemindTime(AddInformaticaActivity.this, timeRemind);
        } else {
            DialogUtil.setPermission(AddInformaticaActivity.this, 1, new OnClickCallBack() {
                @Override
                public void OnConfirm() {
                    ActivityCompat.requestPermissions(AddInformaticaActivity.this,
                            new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, 5);
                }

                @Override
                public void OnRejection() {

                }
            });
        }
    }

    /**
     * Reads the kind from the preference with no 0-to-1 substitution, unlike create mode in
     * initData.
     */
    public void refreshKind() {
        kind = PreferenceUtil.getInt("choose_kind_from_add", 0);
        aei_kind.setData(1, CommonUtil.getTitle(PreferenceUtil.getInt("choose_kind_from_add", 0)));
    }

    public final void saveEvent() {
        // Edit mode changes the loaded Realm object in place, so every setter call must stay
        // between begin and commit. The kind and both background values come from preferences
        // rather than from fields.
        if (PreferenceUtil.getBoolean("edit", false)) {
            realm.beginTransaction();
            dataDb.setName(edit_name.getText().toString());
            dataDb.setTime(time);
            dataDb.setKind(String.valueOf(PreferenceUtil.getInt("choose_kind_from_add", 0)));
            dataDb.setRepeat(repeat);
            dataDb.setUnit(unit);
            dataDb.setTimeRemind(timeRemind);
            dataDb.setTheme(PreferenceUtil.getString("item_background_temp_two_String", ""));
            dataDb.setNote(note);
            dataDb.setThemeNumber(PreferenceUtil.getInt("item_background_temp_two", 0));
            dataDb.setLunar(isLunar);
            dataDb.setIsFestival(isFestival);
            dataDb.setFestival(festival);
            dataDb.setDataTime(dataTime);
            realm.commitTransaction();
        } else {
            DataDB.saveMessage(realm, edit_name.getText().toString(), time, String.valueOf(PreferenceUtil.getInt("choose_kind_from_add", 0)),
                    repeat, timeRemind, unit, PreferenceUtil.getString("item_background_temp_two_String", ""),
                    note, PreferenceUtil.getInt("item_background_temp_two", 0), isLunar, isFestival, festival, dataTime);
        }
        // Alarms are rescheduled when either calendar permission is granted, while opening the
        // reminder dialog needs both.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
        ) {
            AlarmUtil.notifyByAlarm(this);
        }
        // Event 4 is posted before finish so that listeners hear about the saved record.
        postEvent(4);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void updateDataTime() {
        // Builds a "year.month.day.hour.minute" string from the parsed parts, so leading zeros are
        // dropped, for example "09" becomes "9". This string is passed to
        // CommonUtil.parseServerTime. Non-numeric parts throw from parseInt.
        dataTime = CommonUtil.parseServerTime(Integer.parseInt(CommonUtil.getYearMonthDay(time, 0)) + "."
                + Integer.parseInt(CommonUtil.getYearMonthDay(time, 1)) + "."
                + Integer.parseInt(CommonUtil.getYearMonthDay(time, 2)) + "."
                + Integer.parseInt(CommonUtil.getYearMonthDay(time, 3)) + "."
                + Integer.parseInt(CommonUtil.getYearMonthDay(time, 4)), "").getTime();
    }

    /**
     * @param requestCode  相当于一个唯一编码，这样知道哪段代码调用的授权函数，目前只有日历权限
     * @param permissions  权限数组
     * @param grantResults 授权结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 5 is the request made in checkPermissionAndRemind. The current permission state is
        // checked again instead of reading grantResults, and the reminder dialog opens only when
        // both permissions are granted.
        if (requestCode == 5) {
            int readCalendar = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR);
            int writeCalendar = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR);
            if (readCalendar == PackageManager.PERMISSION_GRANTED && writeCalendar == PackageManager.PERMISSION_GRANTED) {
                DialogUtil.setRemindTime(AddInformaticaActivity.this, timeRemind);
            } else {
                ToastUtils.showShort("该功能需要日历权限!");
            }
        }
    }
}
