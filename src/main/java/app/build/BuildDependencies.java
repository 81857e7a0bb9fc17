/*
 * Holds a fixed list of Gradle dependency declarations as plain Java strings. Each one is indented
 * by four spaces and written as one line of a Gradle dependencies block, so the array can be read
 * or written out line by line without parsing.
 */
package app.build;

/**
 * Only a static array lives here; the class is final and has no instance state.
 */
public final class BuildDependencies {
    public static final String[] dependencies = new String[] {
            "    implementation fileTree(dir: 'libs', include: ['*.jar', '*.aar'])",

            "    implementation 'androidx.appcompat:appcompat:1.2.0'",
            "    implementation 'androidx.constraintlayout:constraintlayout:2.0.0'",

            "    implementation 'com.google.android.material:material:1.3.0'",
            "    implementation 'androidx.recyclerview:recyclerview:1.1.0'",
            "    implementation 'androidx.viewpager2:viewpager2:1.0.0'",
            "    implementation 'com.android.support:multidex:1.0.3'",
            "    implementation 'com.gitee.dvoyages:Android_RaldatorSdk_cn:3.0.0'",
            "    implementation 'com.gitee.dvoyages:Android_RaldatorAd_cn:3.2.2'",
            "    implementation 'com.gitee.dvoyages:Android_RaldatorPay_cn:2.0.5'",
            "    implementation 'com.github.likaiyuan559:TouchEffects:0.4.1'",
            "    implementation 'com.github.open-android:WheelPicker:v1.0.0'",
            "    implementation 'com.ms:Banner-androidx:2.3.17'",
            "    implementation 'com.github.bumptech.glide:glide:4.11.0'",
            "    implementation 'org.greenrobot:eventbus:3.2.0'",
            "    implementation 'com.github.goweii.AnyLayer:anylayer:2.5.0'",
            "    implementation 'com.googlecode.plist:dd-plist:1.21'",
            "    implementation 'com.google.code.gson:gson:2.8.6'",
            "    implementation 'com.tencent.bugly:crashreport:4.0.4'",
            "    implementation 'com.github.qingmei2:rximagepicker:2.5.4'",
            "    implementation 'com.github.qingmei2:rximagepicker_support:2.5.4'",
            "    implementation 'com.github.zj565061763:switchbutton:1.3.0-rc1'",
            "    implementation 'com.plattysoft.leonids:LeonidsLib:1.3.2'",
            "    implementation 'com.ifadai:particlesmasher:1.0.1'",
            "    implementation 'com.github.smarxpan:NotchScreenTool:0.0.1'",
            "    implementation 'com.raldator.security:security:1.0.0'",
            "    implementation 'com.raldator.flashlight:core:1.0.0@aar'",
            "    implementation 'com.raldator.flashlight:ui_style_3:1.0.0@aar'",
            "    implementation 'org.jsoup:jsoup:1.11.3'",
            "    implementation 'com.haibin:calendarview:3.6.8'",
            "    implementation 'com.raldator.perpetual_calendar:ui_style_1:1.0.0@aar'",
            "    implementation 'com.raldator.barrage:ui_style_6:1.0.0'","    implementation 'com.raldator.educationofficialdoc:core:1.0.0@aar'",
            "    implementation 'com.raldator.educationofficialdoc:ui_style_8:1.0.0@aar'",
    };
}
