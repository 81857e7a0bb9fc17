/*
 * Shows a photo grid over a media cursor, built on CursorRecyclerAdapter. Each bind reads a
 * PhotoBean from the positioned cursor, loads its file into the cell with Glide, and reflects
 * selection from selectedPaths, an ordered list of file paths whose index plus one is the number
 * shown on a checked cell. In mode 1, tapping the checkbox area toggles a path and reports it to
 * the selection listener; in mode 2 the checkbox is hidden. Tapping a photo goes to onPhotoClick.
 * loadPhotos walks the whole cursor on a background task and posts the resulting file Uris, or an
 * error, to the UI thread.
 */
package app.photo.picker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldator.countdowntolife_android.bean.PhotoBean;
import com.raldator.countdowntolife_android.util.photo.PhotoLoadListener;
import com.raldator.countdowntolife_android.util.photo.SImagePicker;
import com.raldator.countdowntolife_android.util.photo.SquareRelativeLayout;
import com.raldator.countdowntolife_android.util.photo.SystemUtil;
import com.bumptech.glide.Glide;
import com.xxnr7.n48.e1r.R;

import java.util.ArrayList;

public class PhotoPickerAdapter extends CursorRecyclerAdapter<RecyclerView.ViewHolder> {
    public final LayoutInflater inflater;
    public ArrayList<String> selectedPaths;
    public PhotoSelectionListener selectionListener;
    public int mode;

    /**
     * columnCount must not be zero, or the division throws ArithmeticException.
     */
    public PhotoPickerAdapter(Context context, Cursor cursor, int mode, int columnCount) {
        super(context, cursor);
        inflater = LayoutInflater.from(context);
        int containerWidth = SystemUtil.displaySize.x;
        int columnWidth = containerWidth / columnCount;

        selectedPaths = new ArrayList<String>();
        this.mode = mode;
    }

    public void setColumnCount(int colCount) {
    }

    @Override
    public void bindCursor(RecyclerView.ViewHolder holder, Cursor cursor) {
        final PhotoViewHolder viewHolder = (PhotoViewHolder) holder;

        final PhotoBean bean = PhotoBean.fromCursor(cursor);
        // Captured at bind time; onBindViewHolder has just moved the cursor to the holder's
        // position, so this is that position.
        final int position = cursor.getPosition();
        Glide.with(context)
                .load(bean.getFilePath())
                .into(viewHolder.cell.photo);

        // mode 1: multiple selection, mode 2: single selection
        if (mode == 1) {
            // Listeners are set again on each bind because holders are recycled and the bean
            // captured here changes with the row.
            viewHolder.cell.view_checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleSelection(viewHolder.cell, bean);
                }
            });
        } else if (mode == 2) {
            // Other mode values attach no toggle and leave the checkbox as the layout has it.
            viewHolder.cell.checkBox.setVisibility(View.INVISIBLE);
        }

        viewHolder.cell.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectionListener must be set before any photo is tapped; this call has no null
                // check.
                selectionListener.onPhotoClick(position, bean, holder.itemView);
            }
        });

        // The number shown is the path's place in selection order: with selectedPaths [a, b], the
        // cell for b reads 2, and a selected cell is tinted gray.
        if (selectedPaths.contains(bean.getFilePath())) {
            viewHolder.cell.checkBox
                    .setText(String.valueOf(selectedPaths.indexOf(bean.getFilePath()) + 1));
            viewHolder.cell.checkBox.setChecked(true, false);
            viewHolder.cell.photo.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            viewHolder.cell.checkBox.setChecked(false, false);
            viewHolder.cell.photo.clearColorFilter();
        }

        viewHolder.cell.setTag(bean.getFilePath());
    }

    public interface PhotoSelectionListener {
        public void onPhotoClick(int position, PhotoBean photo, View v);
        public void onPhotoSelected(String photoPath);
        public void onPhotoDeselected(String photoPath);
    }
    /**
     * Updates only the tapped cell, so other cells keep their numbers until rebound; with [a, b],
     * deselecting a leaves [b] while b's cell still shows 2.
     */
    public final void toggleSelection(SquareRelativeLayout cell, PhotoBean photo) {
        if (selectedPaths.contains(photo.getFilePath())) {
            selectedPaths.remove(photo.getFilePath());
            cell.checkBox.setChecked(false, true);
            cell.photo.clearColorFilter();
            if (selectionListener != null) {
                selectionListener.onPhotoDeselected(photo.getFilePath());
            }
        } else {
            // A new path goes to the end, so its number is the new list size: with two already
            // picked, a third shows 3.
            selectedPaths.add(photo.getFilePath());
            cell.checkBox.setText(String.valueOf(selectedPaths.size()));
            cell.checkBox.setChecked(true, true);
            cell.photo.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            if (selectionListener != null) {
                selectionListener.onPhotoSelected(photo.getFilePath());
            }
        }
    }
    /**
     * Builds a file Uri for every row of the cursor on a background thread and delivers the list,
     * or an error, through the listener on the UI thread; with a null listener the result is
     * dropped.
     */
    public void loadPhotos(final PhotoLoadListener loadListener) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                try {
                    final ArrayList<Uri> uris = new ArrayList<Uri>();
                    // The grid binds from the same cursor on the UI thread; the lock keeps its rows
                    // from moving under either side.
                    synchronized (PhotoPickerAdapter.this) {
                        // Rewinds before the loop so moveToNext starts at the first row. The loop
                        // leaves the cursor past the last row, which binding tolerates because
                        // each bind moves it again.
                        cursor.moveToPosition(-1);
                        while (cursor.moveToNext()) {
                            uris.add(new Uri.Builder()
                                    .scheme(ContentResolver.SCHEME_FILE)
                                    .path(PhotoBean.fromCursor(cursor).getFilePath())
                                    .build());
                        }
                    }

                    SystemUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadListener != null) {
                                loadListener.onLoadComplete(uris);
                            }
                        }
                    });
                } catch (Exception e) {
                    SystemUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadListener != null) {
                                loadListener.onLoadError();
                            }
                        }
                    });
                }
                return null;
            }
        }.execute();
    }
    public void setSelectionListener(PhotoSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later toggles change that list too;
     * the redraw renumbers every visible cell.
     */
    public void setSelectedPaths(ArrayList<String> selectedPaths) {
        this.selectedPaths = selectedPaths;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, in selection order.
     */
    public ArrayList<String> getSelectedPaths() {
        return selectedPaths;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.picker_photo_item, parent, false);
        final SquareRelativeLayout cell
                = view.findViewById(R.id.photo_cell);
        // The photo view comes from the configured image loader and is installed into the cell
        // through setPhotoView before the holder is built.
        ImageView photo = SImagePicker.getPickerConfig().getImageLoader()
                .createImageView(parent.getContext());
        cell.setPhotoView(photo);

        return new PhotoViewHolder(view);
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public SquareRelativeLayout cell;
        public PhotoViewHolder(View view) {
            super(view);
            this.cell = view.findViewById(R.id.photo_cell);
        }
    }
}
