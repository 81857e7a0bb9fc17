/*
 * A form row for the event screen. It inflates item_event_add into itself and keeps its title and
 * value text views. setData picks the title text and left icon from a small index, then fills in
 * the value text.
 */
package com.raldator.countdowntolife_android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xxnr7.n48.e1r.R;

public class AddEventItem extends RelativeLayout {


    /**
     * Holds the constructor's context so setData can load string resources.
     */
    public Context context;
    public TextView tv_title, tv_data;


    public AddEventItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_event_add, this);
        this.context = context;
        tv_title = findViewById(R.id.tv_title);
        tv_data = findViewById(R.id.tv_data);
    }


    /**
     * what selects the row type: 0 event date, 1 kind, 2 repeat, 3 reminder, 4 unit visibility.
     * Any other value returns before tv_data is written, so setData(7, "x") leaves both the title
     * and the value as they were.
     */
    public void setData(int what, String text) {
        switch (what) {
            case 0:
                tv_title.setText(context.getString(R.string.event_date));
                tv_title.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_event_date), null, null, null);
                break;
            case 1:
                tv_title.setText(context.getString(R.string.kind));
                tv_title.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_sort), null, null, null);
                break;
            case 2:
                tv_title.setText(context.getString(R.string.repeat));
                tv_title.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_repeat), null, null, null);
                break;
            case 3:
                tv_title.setText(context.getString(R.string.event_remind));
                tv_title.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_remind), null, null, null);
                break;
            case 4:
                tv_title.setText(context.getString(R.string.uint_visibility));
                tv_title.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_time_type), null, null, null);
                break;
            default:
                return;
        }
        tv_data.setText(text);
    }


}
