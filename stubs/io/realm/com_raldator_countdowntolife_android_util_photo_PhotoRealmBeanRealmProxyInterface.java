// Stand-in for the accessor interface that Realm's annotation processor generates for
// com.raldator.countdowntolife_android.util.photo.PhotoRealmBean.
package io.realm;

public interface com_raldator_countdowntolife_android_util_photo_PhotoRealmBeanRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$url();

    void realmSet$url(String value);

    String realmGet$urls();

    void realmSet$urls(String value);

    long realmGet$timeStamp();

    void realmSet$timeStamp(long value);

    int realmGet$createType();

    void realmSet$createType(int value);
}
