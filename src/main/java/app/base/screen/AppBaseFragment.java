/*
 * Base fragment that follows the activity base: initBaseView opens the default Realm before
 * calling initData, and onDestroyView unregisters from EventBus and closes the Realm, so both last
 * only as long as the fragment's view. MessageEvents posted with postEvent reach every registered
 * subscriber and are handed to the listener given to registerListener. adjustStatusBarHeight sizes
 * a status-bar spacer view from a cached preference value or from the activity's notch
 * information.
 */
package app.base.screen;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.raldator.countdowntolife_android.util.MessageEvent;
import com.raldator.zh.bafenyilib.base.BFYBaseFragment;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import com.blankj.utilcode.util.SizeUtils;

import com.smarx.notchlib.NotchScreenManager;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AppBaseFragment extends BFYBaseFragment {

    public Realm realm;
    public static long lastClickTime;
    public MessageListener listener;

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

    public abstract @LayoutRes
    int getLayoutId();

    @Override
    public int getBaseLayoutId() {
        return getLayoutId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //释放eventbus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Closes the Realm that initBaseView opened for this view.
        if (realm != null) {
            realm.close();
        }
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        realm = Realm.getDefaultInstance();
        initData(savedInstanceState);
    }

    public void onStringReceived(String Text) {
    }

    public void setClickListeners(@IdRes int[] ids, ViewClickListener listener) {
        for (int id : ids) {
            // Looks ids up in the host activity's whole view tree, not only in this fragment's
            // view; requireActivity throws IllegalStateException when the fragment is not
            // attached.
            requireActivity().findViewById(id).setOnClickListener(listener::onClick);
        }
    }

    public interface ViewClickListener {
        void onClick(View v);
    }

    public void postEvent(int type) {
        EventBus.getDefault().post(new MessageEvent(type));
    }

    // 优先使用缓存的顶部高度，否则取刘海区域的高度并缓存
    public void adjustStatusBarHeight(final View statusBar) {
        // A stored positive value wins: with screenTopH at 80 the spacer becomes 80 px tall and no
        // notch query runs.
        if (PreferenceUtil.getInt("screenTopH", 0) > 0) {
            ViewGroup.LayoutParams params = statusBar.getLayoutParams();
            params.height = PreferenceUtil.getInt("screenTopH", 0);
            statusBar.setLayoutParams(params);
        } else {
            NotchScreenManager.getInstance().setDisplayInNotch(requireActivity());
            NotchScreenManager.getInstance().getNotchInfo(requireActivity(), result -> {
                // The height changes only when hasNotch is true and notchRects has entries. A
                // non-positive bottom falls back to SizeUtils.dp2px(10f) and is not cached.
                if (result.hasNotch && result.notchRects.size() > 0) {
                    ViewGroup.LayoutParams params = statusBar.getLayoutParams();
                    params.height = result.notchRects.get(0).bottom;
                    // A notch rectangle with bottom 96 sets the height to 96 and stores 96,
                    // replacing any fallback value written below.
                    int y = result.notchRects.get(0).bottom;
                    if (y > 0) {
                        PreferenceUtil.put("screenTopH", y);
                        Log.e("asfasf13", y + " w");
                    } else {
                        params.height = SizeUtils.dp2px(10f);
                    }
                    statusBar.setLayoutParams(params);
                }
            });
            // If nothing was stored when getNotchInfo returned, the fallback is cached now, so later
            // calls take the cached branch. A positive value from the callback overwrites it.
            if (PreferenceUtil.getInt("screenTopH", 0) == 0) {
                PreferenceUtil.put("screenTopH", SizeUtils.dp2px(10f));
            }
        }
    }
}
