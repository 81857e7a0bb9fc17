/*
 * Binds a tab row's title text view by id and gives it a click listener that does nothing, which
 * still makes the title clickable.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class TabViewHolder extends RecyclerView.ViewHolder {
    public TextView tabTitle;

    public TabViewHolder(Context context, View view) {
        super(view);
        tabTitle = view.findViewById(ViewIds.tab_title);
        tabTitle.setOnClickListener(new View.OnClickListener(
        ) {

            @Override
            public void onClick(View v) {
            }
        });
    }
}
