// Stand-in for the maker's SDK base screen (com.raldator.zh.bafenyilib.base.BFYBaseActivity):
// a FragmentActivity that sets the layout, binds the views, sets up the immersion bar and hands
// over to the subclass.
package com.raldator.zh.bafenyilib.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;

import butterknife.ButterKnife;

public abstract class BFYBaseActivity extends FragmentActivity {

    /**
     * Set before initBaseView, so subclasses can change it there; applied with init() after it.
     */
    protected ImmersionBar mImmersionBar;

    /**
     * Swipe-to-finish is on until a screen turns it off. This stand-in has no swipe gesture.
     */
    private boolean swipeBackEnable = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        onPrepareCreate();
        super.onCreate(savedInstanceState);
        setContentView(getBaseLayout());
        ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        initBaseView(savedInstanceState);
        mImmersionBar.init();
        initAnylayerShow();
    }

    public abstract int getBaseLayout();

    public abstract void initBaseView(Bundle savedInstanceState);

    /**
     * Runs before super.onCreate.
     */
    public abstract void onPrepareCreate();

    public abstract void initAnylayerShow();

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    /**
     * Dark (black) status-bar text.
     */
    public void setBarForBlack() {
        mImmersionBar.statusBarDarkFont(true).init();
    }

    /**
     * Light (white) status-bar text.
     */
    public void setBarForWhite() {
        mImmersionBar.statusBarDarkFont(false).init();
    }
}
