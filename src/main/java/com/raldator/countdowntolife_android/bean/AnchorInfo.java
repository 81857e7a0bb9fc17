/*
 * Captures a view's on-screen position and size so they can be parceled to another screen and
 * turned back into FrameLayout parameters that place a view over the same spot. newInstance fills
 * the four fields from getLocationOnScreen and the view's size, and genInitLayoutParams turns them
 * into width, height and margins.
 */
package com.raldator.countdowntolife_android.bean;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;

import com.raldator.countdowntolife_android.util.photo.SystemUtil;

public class AnchorInfo implements Parcelable {
    public int left;
    public int top;
    public int width;
    public int height;

    /**
     * Leaves all four fields at zero.
     */
    public AnchorInfo() {
    }

    public static AnchorInfo newInstance(View v) {
        AnchorInfo anchorInfo = new AnchorInfo();

        int location[] = new int[2];
        // getLocationOnScreen gives absolute screen coordinates, so top includes any status bar
        // above the view.
        v.getLocationOnScreen(location);

        anchorInfo.left = location[0];
        anchorInfo.top = location[1];
        anchorInfo.width = v.getWidth();
        anchorInfo.height = v.getHeight();

        return anchorInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Must match the read order in the Parcel constructor: left, top, width, height.
        out.writeInt(this.left);
        out.writeInt(this.top);
        out.writeInt(this.width);
        out.writeInt(this.height);
    }

    public AnchorInfo(Parcel in) {
        this.left = in.readInt();
        this.top = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Creator<AnchorInfo> CREATOR = new Creator<AnchorInfo>() {
        @Override
        public AnchorInfo createFromParcel(Parcel source) {
            return new AnchorInfo(source);
        }

        @Override
        public AnchorInfo[] newArray(int size) {
            return new AnchorInfo[size];
        }
    };

    /**
     * 获得初始需要的LayoutParams
     * @return 属性
     */
    public FrameLayout.LayoutParams genInitLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        lp.leftMargin = left;

        // Below KitKat the status bar height is subtracted, e.g. top 300 with a 50 px status bar
        // gives a top margin of 250; from KitKat on, top is used as is.
        lp.topMargin = SystemUtil.getSdkVersionInt() >= Build.VERSION_CODES.KITKAT ?
                top :
                top - SystemUtil.statusBarHeight;

        return lp;
    }

}
