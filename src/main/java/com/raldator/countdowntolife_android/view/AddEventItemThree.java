/*
 * A fixed note row for the event form. It inflates item_event_add_three, and setData always shows
 * the note title and icon, then puts the given text in the value view.
 */
package com.raldator.countdowntolife_android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xxnr7.n48.e1r.R;

public class AddEventItemThree extends RelativeLayout {

    public Context context;

    public  TextView tv_title,tv_data;

    public AddEventItemThree(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_event_add_three, this);
        this.context=context;
        tv_title=findViewById(R.id.tv_title);
        tv_data=findViewById(R.id.tv_data);
    }


    /**
     * The title and icon are written again on every call, and only the text argument changes what
     * the row shows.
     */
    public  void  setData(String  text){
        tv_title.setText(context.getString(R.string.note));
        tv_title.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_note),null,null,null);
        tv_data.setText(text);
    }

}
