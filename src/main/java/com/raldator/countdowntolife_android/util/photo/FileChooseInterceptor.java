package com.raldator.countdowntolife_android.util.photo;

import android.content.Context;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 文件选中拦截器，可通过此拦截器来选择性继续向下执行
 * </pre>
 */

public interface FileChooseInterceptor extends Parcelable {

    /**
     * 文件选中拦截监听
     *
     * @param context        Context
     * @param filePath       String
     * @param isMulti        boolean
     * @param maxChooseCount int
     * @param action         PickerAction
     * @return 是否拦截
     */
    boolean onFileChosen(Context context, ArrayList<String> filePath,
                         boolean isMulti,
                         int maxChooseCount,
                         PickerAction action
    );

}
