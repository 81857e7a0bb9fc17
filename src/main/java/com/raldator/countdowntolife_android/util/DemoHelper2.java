/*
 * Requests the device's advertising identifiers through MdidSdkHelper and reports the outcome to
 * an AppIdsUpdater. getDeviceIds starts the SDK with this object as its listener and turns each
 * known error code into an OnFaild message. When identifiers arrive, the SDK calls OnSupport,
 * which passes only the OAID on through OnIdsAvalid. A null listener silences both paths without
 * any error.
 */
package com.raldator.countdowntolife_android.util;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class DemoHelper2 implements IIdentifierListener {
    public static final String TAG = "DemoHelper2";
    /**
     * May be null; every report checks it before calling it.
     */
    public AppIdsUpdater _listener;

    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String ids);

        void OnFaild(@NonNull String msg);
    }

    public DemoHelper2(AppIdsUpdater _listener) {
        this._listener = _listener;
    }

    private int CallFromReflect(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    /**
     * 1008611: 不支持的设备厂商
     * 1008612: 不支持的设备
     * 1008613: 加载配置文件出错
     * 1008614: 获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程
     * 1008615: 反射调用出错
     */
    public void getDeviceIds(Context context) {
        Log.i(TAG, "getDeviceIds: ");
        int errCode;
        try {
            // Any exception from SDK initialisation is reported as 1008615, the reflection call
            // error below, so the listener still hears of it.
            errCode = CallFromReflect(context);
        } catch (Exception exception) {
            errCode = 1008615;
        }

        int ERROR_NOT_SUPPORTED = 1008612;

        int ERROR_LOAD_CONFIG_FAILED = 1008613;

        int ERROR_MANUFACTURER_NOT_SUPPORTED = 1008611;

        int ERROR_RESULT_DELAY = 1008614;

        int INIT_ERROR_RESULT_DELAY = 1008615;

        // Any code not matched by the five branches below sends nothing from here, and the outcome
        // then reaches the listener only through OnSupport.
        if (errCode == ERROR_NOT_SUPPORTED) {
            if (_listener == null) return;
            _listener.OnFaild("不支持的设备");
        } else if (errCode == ERROR_LOAD_CONFIG_FAILED) {
            if (_listener == null) return;
            _listener.OnFaild("加载配置文件出错");
        } else if (errCode == ERROR_MANUFACTURER_NOT_SUPPORTED) {
            if (_listener == null) return;
            _listener.OnFaild("不支持的设备厂商");
        } else if (errCode == ERROR_RESULT_DELAY) {
            if (_listener == null) return;
            _listener.OnFaild("获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
        } else if (errCode == INIT_ERROR_RESULT_DELAY) {
            if (_listener == null) return;
            _listener.OnFaild("反射调用出错");
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // A null supplier counts as unsupported, and the method returns before any identifier
        // getter is called on it.
        if (_supplier == null) {
            if (_listener != null) {
                _listener.OnFaild("不支持");
            }
            return;
        }
        String oaid = _supplier.getOAID();
        String vaid = _supplier.getVAID();
        String aaid = _supplier.getAAID();
        StringBuilder builder = new StringBuilder();
        builder.append("support: ").append(isSupport ? "true" : "false").append("\n");
        builder.append("OAID: ").append(oaid).append("\n");
        builder.append("VAID: ").append(vaid).append("\n");
        builder.append("AAID: ").append(aaid).append("\n");

        // Only the OAID reaches the listener; isSupport, the VAID and the AAID are not passed on.
        if (_listener != null) {
            _listener.OnIdsAvalid(oaid);
        }
    }
}
