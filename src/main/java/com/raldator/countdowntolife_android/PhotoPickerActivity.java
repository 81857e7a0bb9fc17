/*
 * Shows a grid of device photos with an album drop-down, and acts on a tapped photo according to
 * the mode passed in the starting intent. initData reads the intent options, then builds the grid,
 * the photo and album controllers and the click handlers. PhotoController owns the loaded photos
 * and the selection list that the click handlers and refreshCheckBoxes read. In mode 2 a tap
 * increments a counter kept in PreferenceUtil and crops to a file named from it. When that crop
 * succeeds, the path is written into the background preferences, an event is posted and the screen
 * closes.
 */
package com.raldator.countdowntolife_android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldator.countdowntolife_android.bean.AlbumBean;
import com.raldator.countdowntolife_android.bean.AnchorInfo;
import com.raldator.countdowntolife_android.bean.PhotoBean;
import com.raldator.countdowntolife_android.bean.PickerBean;
import com.raldator.countdowntolife_android.util.FileUtil;
import com.raldator.countdowntolife_android.util.photo.AlbumController;
import com.raldator.countdowntolife_android.util.photo.FileChooseInterceptor;
import com.raldator.countdowntolife_android.util.photo.GridInsetDecoration;
import com.raldator.countdowntolife_android.util.photo.PhotoController;
import com.raldator.countdowntolife_android.util.photo.PhotoLoadListener;
import com.raldator.countdowntolife_android.util.photo.PickerAction;
import com.raldator.countdowntolife_android.util.photo.SquareRelativeLayout;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.xxnr7.n48.e1r.R;

import app.photo.picker.PhotoPickerAdapter;
import app.base.screen.AppBaseActivity;
import app.util.common.CollectionUtil;

import java.util.ArrayList;

public class PhotoPickerActivity extends AppBaseActivity implements PickerAction {

    /**
     * Both controllers are created with the activity but only receive their views and listeners in
     * setupViews, which must therefore run before any of their other calls.
     */
    public final PhotoController photoController = new PhotoController();
    public final AlbumController albumController = new AlbumController();

    public PopupWindow albumPopup;
    public GridLayoutManager gridLayoutManager;
    public View albumView;
    public ListView listView;
    public FileChooseInterceptor fileChooseInterceptor;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_next)
    public TextView tv_next;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * 初始化默认配置
     */
    public int maxCount, rowCount, minCount, mode;
    /**
     * Holds the last value of the "number_photo" counter. It names the crop output file and must
     * still match when the crop result arrives in onActivityResult.
     */
    public int photoNumber = 0;
    /**
     * Album list callbacks: choosing an album switches the grid to it through onAlbumSelected,
     * while a reset reloads the given album without touching the title or the popup.
     */
    public final AlbumController.OnDirectorySelectListener directorySelectListener = new AlbumController.OnDirectorySelectListener() {
        @Override
        public void onSelect(AlbumBean album) {
            onAlbumSelected(album);
        }

        @Override
        public void onReset(AlbumBean album) {
            photoController.load(album);
        }
    };
    public final PhotoPickerAdapter.PhotoSelectionListener itemClickListener = new PhotoPickerAdapter.PhotoSelectionListener() {
        @Override
        public void onPhotoClick(final int position, PhotoBean currentPhoto, View itemView) {
            // Taps that come too soon after a previous click are dropped, so a quick double tap in
            // mode 2 cannot launch two crop screens and bump the counter twice.
            if (AppBaseActivity.isFastClick()) {
                return;
            }
            if (mode == 1) {
                // Mode 1 loads every photo Uri and, if any exist, hands them to saveLongImage
                // together with the position, current selection and an anchor built from the
                // tapped view.
                photoController.getAllPhoto(new PhotoLoadListener() {
                    @Override
                    public void onLoadComplete(ArrayList<Uri> allPhoto) {
                        if (!CollectionUtil.isEmpty(allPhoto)) {
                            PhotoPickerActivity.this.saveLongImage(PhotoPickerActivity.this, allPhoto, photoController.getSelectedPhoto(), position, true,
                                    maxCount, rowCount, fileChooseInterceptor,
                                    AnchorInfo.newInstance(itemView), 100);
                        }
                    }

                    @Override
                    public void onLoadError() {

                    }
                });
            } else if (mode == 2) {
                // Mode 2 increments the stored counter and re-reads it so that each crop writes to
                // a fresh file. For example, a stored 4 becomes 5 and the crop goes to
                // CROP_PATH_PREFIX + 5. The result comes back under request code 5003.
                int number = PreferenceUtil.getInt("number_photo", 0);
                number = number + 1;
                PreferenceUtil.put("number_photo", number);
                photoNumber = PreferenceUtil.getInt("number_photo", 0);
                Intent intent = ImageCropActivity.newIntent(PhotoPickerActivity.this, currentPhoto.getFilePath(), FileUtil.CROP_PATH_PREFIX + photoNumber, getCropBounds());
                startActivityForResult(intent, 5003);
            }
        }


        @Override
        public void onPhotoSelected(String uri) {
        }

        // After a removal, the photos still selected move down in order, so their on-screen
        // numbers are redrawn.
        @Override
        public void onPhotoDeselected(String uri) {
            refreshCheckBoxes();
        }
    };

    /**
     * Serializes a PickerBean holding the Uri list and the interceptor with Gson, and stores the
     * JSON under "long_image".
     */
    public void saveLongImage(Activity activity, ArrayList<Uri> allPhoto, ArrayList<String> selectedPhoto,
                              int position, boolean isOriginal,
                              int maxCount, int rowCount,
                              FileChooseInterceptor chooseInterceptor, AnchorInfo anchorInfo, int requestCode) {
        PickerBean pickBean = new PickerBean();
        pickBean.setImageUri(allPhoto);
        pickBean.fileChooseInterceptor = chooseInterceptor;
        Gson gson = new Gson();
        PreferenceUtil.put("long_image", gson.toJson(pickBean));
    }

    /**
     * Intent options are read before setupViews because the grid column count and the
     * mode-dependent buttons come from them. Defaults are 3 columns, a minimum of 1 and mode 1,
     * and maxCount is fixed at 999. photoNumber is then read back from preferences, so a crop
     * result still maps to the file the crop used even if the activity was recreated.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        maxCount = 999;
        rowCount = getIntent().getIntExtra("PARAM_ROW_COUNT", 3);
        minCount = getIntent().getIntExtra("PARAM_MIN_COUNT", 1);
        mode = getIntent().getIntExtra("PARAM_MODE", 1);
        fileChooseInterceptor = getIntent().getParcelableExtra("PARAM_FILE_CHOOSE_INTERCEPTOR");
        setupViews();
        setupListeners();
        photoNumber = PreferenceUtil.getInt("number_photo", 0);
    }

    /**
     * Always turns the title arrow back down first. A null album, which is sent on popup dismissal
     * and when the title is tapped while the popup is open, stops there. For a real album the
     * method retitles, reloads the grid and dismisses the popup. That dismissal calls back here
     * with null, which only resets the arrow again.
     */
    public final void onAlbumSelected(AlbumBean album) {
        tv_title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_title_arrow_down, 0);
        if (album == null) {
            return;
        }
        tv_title.setText(album.getDisplayName());
        photoController.resetLoad(album);
        albumPopup.dismiss();
    }

    /**
     * Returns the selection list and the original flag under EXTRA_RESULT_SELECTION and
     * EXTRA_RESULT_ORIGINAL with the given result code, then closes the screen.
     */
    public void finishWithResult(ArrayList<String> selectedPhoto, boolean isOriginal, int resultCode) {
        Intent data = new Intent();
        data.putStringArrayListExtra("EXTRA_RESULT_SELECTION", selectedPhoto);
        data.putExtra("EXTRA_RESULT_ORIGINAL", isOriginal);
        setResult(resultCode, data);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_picker;
    }


    public final void showToast(String hint) {
        ToastUtils.showShort(hint);
    }

    /**
     * Lets code holding this activity as a PickerAction finish the picker with its own paths and
     * flag. One such holder is the interceptor, which is handed this activity in confirmSelection.
     */
    @Override
    public void proceedResultAndFinish(ArrayList<String> imagePaths, boolean isCrop, int resultCode) {
        finishWithResult(imagePaths, isCrop, resultCode);
    }

    public final void confirmSelection(ArrayList<String> selectedPhoto, boolean isOriginal, int resultCode) {
        // An interceptor that returns false keeps the picker open here. Because it was given this
        // activity as a PickerAction, it can still finish later through proceedResultAndFinish.
        if (fileChooseInterceptor != null) {
            if (!fileChooseInterceptor.onFileChosen(this, selectedPhoto, isOriginal, resultCode, this)) {
                return;
            }
        }
        finishWithResult(selectedPhoto, isOriginal, resultCode);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //防止在PopupWindow显示状态下将触摸事件传递到其下层控件
        if (albumPopup != null && albumPopup.isShowing()) {
            // Returning false without calling super means none of the activity's own views see the
            // gesture.
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    // Square crop area centred on the screen, half the screen width wide
    public final String getCropBounds() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Produces "left, top, right, bottom" in pixels. On a 1080 x 1920 screen, half the width
        // is 540 and a quarter is 270, giving 270, 690, 810, 1230: a 540-pixel square around the
        // screen centre.
        return (width / 2 - (width / 2) / 2) + ", " + (height / 2 - (width / 2) / 2) + ", " + (width / 2 + (width / 2) / 2) + ", " + (height / 2 + (width / 2) / 2);
    }

    public final void setupViews() {
        // rowCount sets the number of grid columns. refreshCheckBoxes also queries this same
        // manager for the visible items.
        gridLayoutManager = new GridLayoutManager(this, rowCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridInsetDecoration());
        photoController.onCreate(this, recyclerView, itemClickListener, maxCount, rowCount, mode);
        photoController.loadAllPhoto(this);
        //初始化选择
        ArrayList<String> selectedPhoto = getIntent().getStringArrayListExtra("PARAM_SELECTED");
        // A missing or empty PARAM_SELECTED list leaves the controller's selection unchanged.
        if (!CollectionUtil.isEmpty(selectedPhoto)) {
            photoController.setSelectedPhoto(selectedPhoto);
        }
        // The album list is inflated once here and later reused as the popup content in
        // showAlbumPopup.
        albumView = View.inflate(this, R.layout.dialog_system_album, null);
        listView = albumView.findViewById(R.id.listView);
        albumController.onCreate(this, listView, directorySelectListener);
        albumController.loadAlbums();
        // In mode 2 a tap goes straight to cropping, so the next button is hidden. Other modes
        // keep the button and push the 999 cap to the photo controller.
        if (mode == 2) {
            tv_next.setVisibility(View.GONE);
        } else {
            setUnlimitedMaxCount();
        }
    }

    public final void onNext() {

    }

    public void setupListeners() {
        // Back, title and next share one handler, which ignores rapid repeat taps. Tapping the
        // title while the popup is showing only resets the arrow; otherwise it opens the popup.
        setClickListeners(new int[]{R.id.back_icon, R.id.tv_title, R.id.tv_next}, view -> {
            if (AppBaseActivity.isFastClick()) {
                return;

            }
            switch (view.getId()) {
                case R.id.back_icon:
                    finish();
                    break;
                case R.id.tv_title:
                    if (albumPopup != null && albumPopup.isShowing()) {
                        onAlbumSelected(null);
                        return;
                    }
                    showAlbumPopup();
                    break;
                case R.id.tv_next:
                    // With minCount 1 and nothing selected, this shows least_num formatted with 1
                    // instead of moving on.
                    if (photoController.getSelectedPhoto().size() < minCount) {
                        showToast(getResources().getString(R.string.least_num, minCount));
                    } else {
                        onNext();
                    }
                    break;
            }
        });

    }

    public final void setTitleArrowUp() {
        tv_title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_title_arrow_top, 0);
    }

    public final void refreshCheckBoxes() {
        // Only positions currently on screen are revisited. Each item's tag holds its photo uri,
        // and its badge shows the item's 1-based place in the selection. Selecting a, b and c and
        // then removing a relabels b as 1 and c as 2. Unselected items are not touched.
        int first = gridLayoutManager.findFirstVisibleItemPosition();
        int last = gridLayoutManager.findLastVisibleItemPosition();
        for (int i = first; i <= last; i++) {
            View itemView = gridLayoutManager.findViewByPosition(i);
            if (itemView instanceof SquareRelativeLayout) {
                SquareRelativeLayout sqr = (SquareRelativeLayout) itemView;
                if (sqr != null) {
                    String uri = (String) sqr.getTag();
                    if (photoController.getSelectedPhoto().contains(uri)) {
                        sqr.checkBox.setText(String.valueOf(photoController.getSelectedPhoto().indexOf(uri) + 1));
                        sqr.checkBox.refresh(false);
                    }
                }
            }
        }
    }

    public final void showAlbumPopup() {
        // The popup is built on first use and then kept. Its BitmapDrawable background together
        // with outside-touchable lets a tap outside close it, and being focusable routes key
        // presses to it.
        if (albumPopup == null) {
            albumPopup = new PopupWindow(albumView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            albumPopup.setBackgroundDrawable(new BitmapDrawable());
            albumPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    onAlbumSelected(null);
                }
            });
            albumPopup.setOutsideTouchable(true);
            albumPopup.setTouchable(true);
            albumPopup.setFocusable(true);
        }
        setTitleArrowUp();
        // Drops down beneath the navigationView. The arrow flips up before the popup shows and
        // returns down on dismissal through onAlbumSelected(null).
        albumPopup.showAsDropDown(findViewById(R.id.navigationView));

    }

    public final void setUnlimitedMaxCount() {
        maxCount = 999;
        photoController.setMaxCount(maxCount);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 carries a selection in "picture_selected". A cancel puts that selection back
        // into the grid, while OK runs it through confirmSelection, which may finish the picker.
        if (requestCode == 100 && data != null) {
            ArrayList<String> selectedPhoto = data.getStringArrayListExtra("picture_selected");
            boolean isOriginal = data.getBooleanExtra("select_original", false);
            if (resultCode == Activity.RESULT_CANCELED) {
                photoController.setSelectedPhoto(selectedPhoto);
            } else if (resultCode == Activity.RESULT_OK) {
                confirmSelection(selectedPhoto, isOriginal, Activity.RESULT_OK);
            }
        }
        if (requestCode == 5003) {
            if (resultCode == Activity.RESULT_OK) {
                // The crop succeeded, and its output is the file named when the crop was launched:
                // CROP_PATH_PREFIX plus photoNumber.
                PreferenceUtil.put("image_path", FileUtil.CROP_PATH_PREFIX + photoNumber);
                int select = 6;
                // When this flag is true or unset, the crop becomes the main background and event
                // 6 is posted; choose_background 0 means "use the path in
                // choose_background_string". Otherwise the temporary item background is copied
                // into item_background and event 3 is posted.
                if (PreferenceUtil.getBoolean("is_choose_background_form_main", true)) {
                    PreferenceUtil.put("choose_background", 0);
                    PreferenceUtil.put("choose_background_string", FileUtil.CROP_PATH_PREFIX + photoNumber);
                    select = 6;
                } else {
                    PreferenceUtil.put("choose_background_temp", 0);
                    PreferenceUtil.put("item_background", PreferenceUtil.getString("item_background_temp", " "));
                    select = 3;
                }
                postEvent(select);
                Log.e("回馈", "00");
                // The screen only finishes on OK, so a cancelled crop leaves the picker open for
                // another choice.
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length <= 0 && grantResults.length <= 0) {
            return;
        }
    }
}
