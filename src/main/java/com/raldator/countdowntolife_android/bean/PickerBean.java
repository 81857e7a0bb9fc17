/*
 * Serializable holder that keeps chosen pictures as URI strings, converts them to and from Uri
 * lists, and carries a FileChooseInterceptor.
 */
package com.raldator.countdowntolife_android.bean;

import android.net.Uri;

import com.raldator.countdowntolife_android.util.photo.FileChooseInterceptor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PickerBean implements Serializable {

    public List<String> pictures;
    public FileChooseInterceptor fileChooseInterceptor;

    public ArrayList<Uri> getImageUri() {
        ArrayList<Uri> urls = new ArrayList<>();
        // pictures must be set before this call; each string is parsed back with Uri.parse,
        // keeping the list order.
        for (String picture : pictures) {
            urls.add(Uri.parse(picture));
        }
        return urls;
    }

    public void setImageUri(ArrayList<Uri> urls) {
        // Replaces any previous list rather than appending to it.
        pictures = new ArrayList<>();
        for (Uri url : urls) {
            pictures.add(url.toString());
        }
    }


}
