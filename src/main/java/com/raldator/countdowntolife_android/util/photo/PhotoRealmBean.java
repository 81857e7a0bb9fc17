/*
 * A Realm-stored record of one saved photo, holding a primary-key id, a main file path in url, a
 * second path in urls, a creation time in milliseconds and a createType code. Each realmGet$ and
 * realmSet$ accessor reads or writes the matching plain field. The constructor injects the object
 * context only when the instance is a RealmObjectProxy.
 */
package com.raldator.countdowntolife_android.util.photo;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_raldator_countdowntolife_android_util_photo_PhotoRealmBeanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class PhotoRealmBean extends RealmObject
        implements com_raldator_countdowntolife_android_util_photo_PhotoRealmBeanRealmProxyInterface {

    /**
     * Must be unique per record; RealmPhotoUtil fills it with a random UUID when it creates the
     * object.
     */
    @PrimaryKey
    public String id;

    public String url;

    public String urls;

    public long timeStamp;


    //0:长照；1:文字照片；2:旧裁剪
    public int createType;

    public PhotoRealmBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through realmGet$id rather than the field directly.
     */
    public String getId() {
        return realmGet$id();
    }

    @Override
    public int realmGet$createType() {
        return createType;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public long realmGet$timeStamp() {
        return timeStamp;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public String realmGet$urls() {
        return urls;
    }

    @Override
    public void realmSet$createType(int createType) {
        this.createType = createType;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$timeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public void realmSet$urls(String urls) {
        this.urls = urls;
    }
}
