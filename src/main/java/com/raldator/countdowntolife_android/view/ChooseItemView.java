/*
 * One row of the category chooser: a title with a category icon, and a count with an on or off
 * mark. Both texts use the accent color when the row is selected and black otherwise. getImage and
 * getTitle map the index to an icon and a label, and the two setData overloads apply them; only
 * the three-argument form writes the count.
 */
package com.raldator.countdowntolife_android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.xxnr7.n48.e1r.R;

public class ChooseItemView extends RelativeLayout {

    public Context context;
    public TextView tv_title,tv_number;


    public ChooseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_choose_item, this);
        this.context=context;
        tv_title=findViewById(R.id.tv_title);
        tv_number=findViewById(R.id.tv_number);
    }



    /**
     * Indices 0 to 7 each have a selected and an unselected icon. Any other index, such as 8 or a
     * negative one, falls to the default pair.
     */
    private int getImage(boolean choose, int num) {

        switch (num) {
            case 0:
                return choose ? R.mipmap.icon_all_choose : R.mipmap.icon_all_choose_not;
            case 1:
                return choose ? R.mipmap.icon_work_choose : R.mipmap.icon_work_choose_not;
            case 2:
                return choose ? R.mipmap.icon_study_choose : R.mipmap.icon_choose_study_not;
            case 3:
                return choose ? R.mipmap.icon_enjoy_choose : R.mipmap.icon_enjoy_choose_not;
            case 4:
                return choose ? R.mipmap.icon_festival_choose : R.mipmap.icon_festival_choose_not;
            case 5:
                return choose ? R.mipmap.icon_love_choose : R.mipmap.icon_love_choose_not;
            case 6:
                return choose ? R.mipmap.icon_life_choose : R.mipmap.icon_life_choose_not;
            case 7:
                return choose ? R.mipmap.icon_birthday_choose : R.mipmap.icon_birthday_choose_not;
            default:
                return choose ? R.mipmap.icon_event_choose : R.mipmap.icon_event_choose_not;
        }
    }


    /**
     * Labels are literal Chinese strings for indices 0 to 7; every other index, 8 included, gets
     * the default label.
     */
    private String getTitle(int num) {
        switch (num) {
            case 0:
                return "全部";
            case 1:
                return "工作";
            case 2:
                return "学习";
            case 3:
                return "娱乐";
            case 4:
                return "节日";
            case 5:
                return "爱情";
            case 6:
                return "生活";
            case 7:
                return "生日";
            default:
                return "事件";
        }
    }

    /**
     * choose drives four things together: both text colors, the selected or unselected title icon,
     * and the right-hand on or off mark. number is written as decimal text, so a count of 0 shows
     * as "0" unless the flag check below clears it.
     */
    public void setData(boolean choose, int num,int number) {
        tv_title.setText(getTitle(num));
        tv_title.setTextColor(context.getResources().getColor(choose?R.color.color_ff1d55_100:R.color.color_000000_100));
        tv_number.setTextColor(context.getResources().getColor(choose?R.color.color_ff1d55_100:R.color.color_000000_100));
        tv_title.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(getImage(choose, num)), null, null, null);
        tv_number.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(choose?R.mipmap.icon_choose_on:R.mipmap.icon_choose_off),null);

        tv_number.setText(""+number);
        // counts are hidden when not opened from the main screen
        if(!PreferenceUtil.getBoolean("is_choose_form_main", true)){
            tv_number.setText("");
        }
    }
    /**
     * Uses the same styling as the overload above but leaves tv_number's text alone, so a count
     * written earlier stays visible when the selection changes.
     */
    public void setData(boolean choose, int num) {
        tv_title.setText(getTitle(num));
        tv_title.setTextColor(context.getResources().getColor(choose?R.color.color_ff1d55_100:R.color.color_000000_100));
        tv_number.setTextColor(context.getResources().getColor(choose?R.color.color_ff1d55_100:R.color.color_000000_100));
        tv_title.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(getImage(choose, num)), null, null, null);
        tv_number.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(choose?R.mipmap.icon_choose_on:R.mipmap.icon_choose_off),null);


    }


}
