/*
 * Mutable holder for a background choice: an int image value, an isCanUse flag and a creation
 * time, with plain getters and setters and no logic of its own.
 */
package com.raldator.countdowntolife_android.bean;

public class BackgroundImageBean {

    public int image;
    /**
     * Reachable both as a public field and through isCanUse and setCanUse; both paths touch the
     * same value.
     */
    public boolean isCanUse;
    public long createTime;


    public BackgroundImageBean(int image, boolean isCanUse, long createTime) {
        this.image = image;
        this.isCanUse = isCanUse;
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getImage() {
        return image;
    }

    public boolean isCanUse() {
        return isCanUse;
    }

    public void setCanUse(boolean canUse) {
        isCanUse = canUse;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
