/*
 * Stores every record of the app in one Realm table and tells kinds of record apart by the type
 * field: saveMessage writes countdown entries as type 0, saveOpenBackground writes background
 * settings as type 2 and saveFont writes font settings as type 3. Each save builds a fresh object,
 * stamps create_date with the current time in milliseconds and commits it in its own transaction,
 * so the caller must not already be inside a transaction on that Realm. Readers select by type
 * and, where needed, by kind or create_date. The type-0 list queries also follow the see_past
 * preference: when it is false they hide entries whose dataTime is not after the current minute.
 */
package com.raldator.countdowntolife_android.util;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataDB extends RealmObject {
    /**
     * Set to System.currentTimeMillis() by every save method; together with type it picks out a
     * row in the getThe... lookups, and it orders every list query.
     */
    public Long create_date;
    //名称
    public String name;
    //类型
    public int type;
    //得到的id
    public int isOpen;
    /**
     * Written only by saveFont, so it and fontCanUse carry meaning on type-3 rows only.
     */
    public int fontNumber;
    public String time;
    /**
     * Category text that getAllDate(realm, kind), getAllDateSize and getAllDateIsHave match
     * exactly.
     */
    public String kind;
    public String unit;
    public String repeat;
    public String timeRemind;
    public String note;
    /**
     * Written only by saveOpenBackground together with isOpen, so both carry meaning on type-2
     * rows only.
     */
    public boolean canUse;
    public boolean fontCanUse;
    public int themeNumber;
    public String theme;
    public boolean isLunar;
    public boolean isFestival;
    public String festival;
    /**
     * Compared with the getTime() value of the current-minute cutoff when see_past is false; a row
     * is shown only if dataTime is strictly greater, so a value equal to the cutoff counts as
     * past.
     */
    public long dataTime;
    public Long getCreate_date() {
        return create_date;
    }

    public void setCreate_date(Long create_date) {
        this.create_date = create_date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRepeat() {
        return repeat;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public String getTimeRemind() {
        return timeRemind;
    }

    public void setTimeRemind(String timeRemind) {
        this.timeRemind = timeRemind;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isCanUse() {
        return canUse;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public int getThemeNumber() {
        return themeNumber;
    }

    public void setThemeNumber(int themeNumber) {
        this.themeNumber = themeNumber;
    }

    public int getFontNumber() {
        return fontNumber;
    }

    public void setFontNumber(int fontNumber) {
        this.fontNumber = fontNumber;
    }

    public boolean isFontCanUse() {
        return fontCanUse;
    }

    public void setFontCanUse(boolean fontCanUse) {
        this.fontCanUse = fontCanUse;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public boolean isLunar() {
        return isLunar;
    }

    public void setLunar(boolean lunar) {
        isLunar = lunar;
    }

    public boolean isFestival() {
        return isFestival;
    }

    public void setIsFestival(boolean festival) {
        isFestival = festival;
    }

    public String getFestival() {
        return festival;
    }

    public void setFestival(String festival) {
        this.festival = festival;
    }

    public long getDataTime() {
        return dataTime;
    }

    public void setDataTime(long dataTime) {
        this.dataTime = dataTime;
    }

    /**
     * Fills only the countdown fields, so the font and background fields keep their defaults of 0,
     * false or null. The object is built outside the transaction, and only the insert runs inside
     * it.
     */
    public static void saveMessage(Realm realm, String name, String time, String kind, String repeat, String timeRemind, String unit,  String theme,String note, int themeNumber, boolean isLunar,boolean isFestival, String festival, long dataTime) {
        DataDB dataDB = new DataDB();
        dataDB.type = 0;
        dataDB.setCreate_date(System.currentTimeMillis());
        dataDB.setName(name);
        dataDB.setTime(time);
        dataDB.setKind(kind);
        dataDB.setUnit(unit);
        dataDB.setRepeat(repeat);
        dataDB.setThemeNumber(themeNumber);
        dataDB.setTimeRemind(timeRemind);
        dataDB.setNote(note);
        dataDB.setTheme(theme);
        dataDB.setLunar(isLunar);
        dataDB.setIsFestival(isFestival);
        dataDB.setFestival(festival);
        dataDB.setDataTime(dataTime);
        realm.beginTransaction();
        realm.insertOrUpdate(dataDB);
        realm.commitTransaction();
    }
    /**
     * Writes a type-3 row that holds only the font choice; getOpenFont and getTheMomentFont read
     * these rows back.
     */
    public static void saveFont(Realm realm, int fontNumber, boolean fontCanUse) {
        DataDB dataDB = new DataDB();
        dataDB.type = 3;
        dataDB.setCreate_date(System.currentTimeMillis());
        dataDB.setFontNumber(fontNumber);
        dataDB.setFontCanUse(fontCanUse);
        realm.beginTransaction();
        realm.insertOrUpdate(dataDB);
        realm.commitTransaction();
    }
    /**
     * Writes a type-2 row that holds the isOpen value and the usable flag passed in as isUse.
     */
    public static void saveOpenBackground(Realm realm, int isOpen, boolean isUse) {
        DataDB dataDB = new DataDB();
        dataDB.type = 2;
        dataDB.setCreate_date(System.currentTimeMillis());
        dataDB.setIsOpen(isOpen);
        dataDB.setCanUse(isUse);
        realm.beginTransaction();
        realm.insertOrUpdate(dataDB);
        realm.commitTransaction();
    }

    /**
     * Counts rows of the given type without regard to see_past or kind, and returns true when at
     * least one exists; for example, isHave(realm, 3) tells whether a font setting was ever saved.
     */
    public static boolean isHave(Realm realm, int type) {
        RealmResults<DataDB> dataDBS = realm.where(DataDB.class)
                .equalTo("type", type).findAll();
        return dataDBS.size() > 0;
    }
    /**
     * Realm's first() throws on an empty result, so date must be the create_date of an existing
     * type-0 row, such as one read from getAllDate.
     */
    public static DataDB getTheMomentDate(Realm realm, Long date) {
        return realm.where(DataDB.class)
                .equalTo("type", 0)
                .equalTo("create_date", date)
                .findAll().first();
    }
    /**
     * The same lookup as getTheMomentDate, but for type-2 rows; it throws in the same way when
     * nothing matches.
     */
    public static DataDB getTheOpenBackground(Realm realm, Long date) {
        return realm.where(DataDB.class)
                .equalTo("type", 2)
                .equalTo("create_date", date)
                .findAll().first();
    }

    /**
     * The same lookup for type-3 font rows, with the same rule that a matching row must exist.
     */
    public static DataDB getTheMomentFont(Realm realm, Long date) {
        return realm.where(DataDB.class)
                .equalTo("type", 3)
                .equalTo("create_date", date)
                .findAll().first();
    }

    /**
     * Returns type-0 rows of every kind, newest first. The cutoff is the current time formatted
     * down to the minute, with seconds dropped, and passed to CommonUtil.parseServerTime. Its
     * getTime() bounds dataTime only when see_past is false, and see_past counts as true when the
     * preference was never stored.
     */
    public static RealmResults<DataDB> getAllDate(Realm realm) { //为了过去的
        long dataTime = CommonUtil.parseServerTime(new SimpleDateFormat("yyyy.MM.dd.HH.mm").format(new Date()),"").getTime();
        boolean see_past = PreferenceUtil.getBoolean("see_past", true);
        RealmQuery realmQuery;
        if(see_past){
            realmQuery = realm.where(DataDB.class);
        }else {
            realmQuery = realm.where(DataDB.class).greaterThan("dataTime", dataTime);
        }
        return realmQuery
                .equalTo("type", 0)
                .findAll().sort("create_date", Sort.DESCENDING);
    }
    /**
     * Applies the same past filter as getAllDate(realm) plus an exact match on kind; with see_past
     * false and kind "x", only type-0 rows of kind x whose dataTime is after the cutoff come back,
     * newest first.
     */
    public static RealmResults<DataDB> getAllDate(Realm realm, String kind) { //为了过去的
        long dataTime = CommonUtil.parseServerTime(new SimpleDateFormat("yyyy.MM.dd.HH.mm").format(new Date()),"").getTime();
        boolean see_past = PreferenceUtil.getBoolean("see_past", true);
        RealmQuery realmQuery;
        if(see_past){
            realmQuery = realm.where(DataDB.class)
                    .equalTo("type", 0);
        }else {
            realmQuery = realm.where(DataDB.class).equalTo("type", 0).greaterThan("dataTime", dataTime);
        }
        return realmQuery
                .equalTo("kind", kind)
                .findAll().sort("create_date", Sort.DESCENDING);
    }
    /**
     * Returns the number of rows that getAllDate(realm, kind) would list at the same moment under
     * the same preference, or 0 when none match.
     */
    public static int getAllDateSize(Realm realm, String kind) { //为了过去的
        long dataTime = CommonUtil.parseServerTime(new SimpleDateFormat("yyyy.MM.dd.HH.mm").format(new Date()),"").getTime();
        boolean see_past = PreferenceUtil.getBoolean("see_past", true);
        RealmQuery realmQuery;
        if(see_past){
            RealmResults<DataDB> dataDBS = realm.where(DataDB.class)
                    .equalTo("type", 0)
                    .equalTo("kind", kind)
                    .findAll().sort("create_date", Sort.DESCENDING);
            if (dataDBS==null){
                return 0;
            }
            realmQuery = realm.where(DataDB.class)
                    .equalTo("type", 0)
                    .equalTo("kind", kind);
        }else {
            RealmResults<DataDB> dataDBS = realm.where(DataDB.class)
                    .equalTo("type", 0)
                    .equalTo("kind", kind)
                    .greaterThan("dataTime", dataTime)
                    .findAll().sort("create_date", Sort.DESCENDING);
            if (dataDBS==null){
                return 0;
            }
            realmQuery = realm.where(DataDB.class).equalTo("type", 0).equalTo("kind", kind)
                    .greaterThan("dataTime", dataTime);
        }
        RealmResults<DataDB> dataDBS = realmQuery
                .findAll().sort("create_date", Sort.DESCENDING);
        return dataDBS.size();
    }
    /**
     * True when getAllDateSize(realm, kind) would be above 0. The past filter is put on the query
     * first and the type and kind conditions after it, and the matched set is the same either way.
     */
    public static boolean getAllDateIsHave(Realm realm, String kind) { //为了过去的
        long dataTime = CommonUtil.parseServerTime(new SimpleDateFormat("yyyy.MM.dd.HH.mm").format(new Date()),"").getTime();
        boolean see_past = PreferenceUtil.getBoolean("see_past", true);
        RealmQuery realmQuery;
        if(see_past){
            realmQuery = realm.where(DataDB.class);
        }else {
            realmQuery = realm.where(DataDB.class).greaterThan("dataTime", dataTime);
        }
        RealmResults<DataDB> dataDBS = realmQuery
                .equalTo("type", 0)
                .equalTo("kind", kind)
                .findAll();
        return dataDBS.size() > 0;
    }
    /**
     * Reports whether any type-0 row passes the past filter, counting rows of all kinds.
     */
    public static boolean getAllDateIsHaveAnyKind(Realm realm, String kind) { //为了过去的
        long dataTime = CommonUtil.parseServerTime(new SimpleDateFormat("yyyy.MM.dd.HH.mm").format(new Date()),"").getTime();
        boolean see_past = PreferenceUtil.getBoolean("see_past", true);
        RealmQuery realmQuery;
        if(see_past){
            realmQuery = realm.where(DataDB.class).equalTo("type", 0);
        }else {
            realmQuery = realm.where(DataDB.class).equalTo("type", 0).greaterThan("dataTime", dataTime);
        }
        RealmResults<DataDB> dataDBS = realmQuery
                .findAll();
        return dataDBS.size() > 0;
    }
    public static RealmResults<DataDB> getAllDateTodayYear(Realm realm) {
        String yearStr = new SimpleDateFormat("yyyy").format(new Date());
        return realm.where(DataDB.class)
                .equalTo("type", 0)
                .equalTo("year", yearStr)
                .equalTo("isTodayYear", true)
                .findAll().sort("create_date", Sort.DESCENDING);
    }


    /**
     * Lists every type-2 row oldest first, so the first element is the earliest saved background
     * setting and the last is the newest.
     */
    public static RealmResults<DataDB> getOpenBackground(Realm realm) {
        return realm.where(DataDB.class)
                .equalTo("type", 2)
                .findAll().sort("create_date", Sort.ASCENDING);
    }
    /**
     * Lists every type-3 row oldest first, so the last element is the most recently saved font
     * setting.
     */
    public static RealmResults<DataDB> getOpenFont(Realm realm) {
        return realm.where(DataDB.class)
                .equalTo("type", 3)
                .findAll().sort("create_date", Sort.ASCENDING);
    }
}
