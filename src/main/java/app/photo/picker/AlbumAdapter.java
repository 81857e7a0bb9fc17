/*
 * Lists photo albums from a Cursor for a picker, one row per cursor position, showing the album
 * name with its count, a cover image loaded from the album's file path, and a check mark on the
 * selected album. The overridden getView does its own cursor positioning, inflation and binding
 * without calling the base implementation. The newView and bindView pair, with its view holder, is
 * a separate path kept for the base class.
 */
package app.photo.picker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldator.countdowntolife_android.bean.AlbumBean;
import com.raldator.countdowntolife_android.util.photo.SImagePicker;
import com.xxnr7.n48.e1r.R;

public class AlbumAdapter extends CursorAdapter {
    public final LayoutInflater inflater;
    public AlbumBean selectedAlbum;

    public static class AlbumViewHolder {
        public TextView albumName, photoCount;
        public AlbumViewHolder(View itemView) {
            albumName = itemView.findViewById(R.id.album_name);
            photoCount = itemView.findViewById(R.id.photo_count);
        }
    }

    public AlbumAdapter(Context context, Cursor cursor) {
        // The false argument turns off automatic requery, so the adapter does not watch the cursor
        // for content changes itself.
        super(context, cursor, false);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Passing null sends the check mark back to the default row chosen in getView.
     */
    public void setSelectedAlbum(AlbumBean album) {
        selectedAlbum = album;
        notifyDataSetChanged();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        AlbumViewHolder holder = (AlbumViewHolder) view.getTag();
        AlbumBean album = AlbumBean.valueOf(cursor);

        holder.albumName.setText(album.getDisplayName());
        holder.photoCount.setText(context.getResources().getString(
                R.string.bracket_num, album.getCount()));

    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (!getCursor().moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        // A recycled row is reused as is; every view in it is rebound below, so no state from its
        // previous album survives.
        final View v = convertView == null ? LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_album, parent, false) : convertView;

        TextView tv_num = v.findViewById(R.id.tv_album);
        ImageView img_select = v.findViewById(R.id.img_select);
        final ImageView album_img = v.findViewById(R.id.ic_album);

        final AlbumBean album = AlbumBean.valueOf(getCursor());

        // For an album named Camera with 12 photos the label reads Camera(12).
        tv_num.setText(album.getDisplayName()+"("+album.getCount()+")");
        // When no album is selected yet, the row whose name matches the fixed literal gets the
        // mark instead, so a default album appears chosen.
        img_select.setVisibility((selectedAlbum != null && selectedAlbum.getDisplayName().equals(album.getDisplayName()))|| (selectedAlbum == null && "\u7cfb\u7edf\u76f8\u518c".equals(album.getDisplayName()))? View.VISIBLE: View.GONE);

        Uri uri = new Uri.Builder().scheme(ContentResolver.SCHEME_FILE).path(album.getData()).build();
        SImagePicker.getPickerConfig().getImageLoader().bindImage(album_img,uri);
        return v;
    }
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.item_system_album, parent, false);
        // bindView reads this tag back and casts it, so it relies on the view having come from
        // here.
        view.setTag(new AlbumViewHolder(view));
        return view;
    }
}
