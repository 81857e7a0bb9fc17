/*
 * Base activity that gives each screen a default Realm, a loading dialog, EventBus message
 * delivery and click helpers, hooked into the BFYBaseActivity lifecycle. initBaseView opens the
 * Realm, calls the subclass's initData, then builds the wait dialog; onDestroy unregisters from
 * EventBus and closes the Realm. Because the dialog is created after initData, a showWaitDialog
 * call made inside initData does nothing. Events sent with postEvent or selectKind reach
 * onMessageEvent in every registered screen, which hands them to the MessageListener passed to
 * registerListener.
 */
package app.base.screen;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.raldator.countdowntolife_android.util.DialogHelper;
import com.raldator.countdowntolife_android.util.MessageEvent;
import com.raldator.countdowntolife_android.util.WaitDialog;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import com.lky.toucheffectsmodule.factory.TouchEffectsFactory;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AppBaseActivity extends BFYBaseActivity {

    public Realm realm;
    public WaitDialog waitDialog;
    public MessageListener listener;
    /**
     * Static, so every activity of this type shares one timestamp; AppBaseFragment keeps its own,
     * so taps in one never block the other.
     */
    public static long lastClickTime;

    /**
     * This is the only place this object subscribes to EventBus, so onMessageEvent fires only
     * after this call; greenrobot EventBus throws if the same object registers twice.
     */
    public void registerListener(MessageListener listener) {
        EventBus.getDefault().register(this);//注册eventbus
        this.listener = listener;
    }


    /**
     * eventbus回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        listener.onMessage(event);
    }

    /**
     * eventbus回调接口
     */
    public interface MessageListener {
        void onMessage(MessageEvent event);
    }

    // 500毫秒内的重复点击视为快速点击
    public static synchronized boolean isFastClick() {
        boolean flag = false;
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastClickTime < 500) {
            flag = true;
        } else {
            lastClickTime = nowTime;
        }
        return flag;
    }

    public abstract void initData(Bundle savedInstanceState);

    @Override
    public int getBaseLayout() {
        return getLayoutId();
    }

    public abstract @LayoutRes
    int getLayoutId();

    @Override
    public void initAnylayerShow() {
    }

    public void showWaitDialog() {
        if (waitDialog != null) {
            if (!waitDialog.isShowing()) {
                waitDialog.show();
            }
        }
    }

    /**
     * Shrinks the view to 92% over 50 ms on press and restores full size on release; returning
     * false leaves the event unconsumed, so the view's click listener still runs.
     */
    public void addScaleTouch(final View v) {
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.animate().scaleX(0.92f).scaleY(0.92f).setDuration(50).start();
                        break;
                    case MotionEvent.ACTION_UP:
                        v.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放eventbus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Closes the Realm that initBaseView opened.
        if (realm != null) {
            realm.close();
        }
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        realm = Realm.getDefaultInstance();
        initData(savedInstanceState);
        waitDialog = DialogHelper.getWaitDialog(this, "loading...");
    }

    public void onStringReceived(String Text) {
    }

    public void dismissWaitDialog() {
        if (waitDialog != null) {
            if (waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
        }
    }

    public void setClickListeners(@IdRes int[] ids, ViewClickListener listener) {
        for (int id : ids){
            // findViewById returns null for an id that is not in this activity's layout, which
            // makes this line throw, so every id must be present.
            findViewById(id).setOnClickListener(listener::onClick);
        }
    }

    public interface ViewClickListener{
        void onClick(View v);
    }

    public void postEvent(int type) {
        EventBus.getDefault().post(new MessageEvent(type));
    }

    /**
     * The chosen kind of events changed: the open list refreshes its title (type 0) and its
     * content (4).
     */
    public void selectKind(int type) {
        postEvent(type);
        postEvent(4);
    }


    @Override
    public void onPrepareCreate() {
        TouchEffectsFactory.initTouchEffects(this);
    }
}
