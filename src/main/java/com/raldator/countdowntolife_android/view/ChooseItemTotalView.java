/*
 * A panel of nine category choices that marks the selected one and shows each category's entry
 * count. The constructor reads the stored selection and the counts from Realm through DataDB, then
 * paints each ChooseItemView and wires the clicks. A click runs setUI, which saves the index
 * through PreferenceUtil and repaints every item, then reports the index to OutListener. The
 * is_choose_form_main flag picks which of two preference keys holds the selection, so each screen
 * keeps its own choice.
 */
package com.raldator.countdowntolife_android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.raldator.countdowntolife_android.util.DataDB;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.xxnr7.n48.e1r.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ChooseItemTotalView extends LinearLayout {
    public ChooseItemView  ctv_one;
    public ChooseItemView  ctv_two;
    public ChooseItemView  ctv_three;
    public ChooseItemView  ctv_four;
    public ChooseItemView  ctv_five;
    public ChooseItemView  ctv_six;
    public ChooseItemView  ctv_seven;
    public ChooseItemView  ctv_eight;
    public ChooseItemView  ctv_nine;


    public OutListener outListener;


    /**
     * Holds the items in index order, so position i in this list is the index that setUI
     * highlights and passes to setData.
     */
    public List<ChooseItemView> chooseItemViews = new ArrayList<>();

    public Realm realm;


    /**
     * This constructor inflates nothing, so the item fields stay null and the list stays empty;
     * only the attribute-set constructor builds the panel.
     */
    public ChooseItemTotalView(Context context) {
        super(context);
    }


    public ChooseItemTotalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(this);
        realm = Realm.getDefaultInstance();
        LayoutInflater.from(context).inflate(R.layout.view_choose_total_item, this);
        ctv_one = findViewById(R.id.ctv_one);
        ctv_two = findViewById(R.id.ctv_two);
        ctv_three = findViewById(R.id.ctv_three);
        ctv_four = findViewById(R.id.ctv_four);
        ctv_five = findViewById(R.id.ctv_five);
        ctv_six = findViewById(R.id.ctv_six);
        ctv_seven = findViewById(R.id.ctv_seven);
        ctv_eight = findViewById(R.id.ctv_eight);
        ctv_nine = findViewById(R.id.ctv_nine);

        // When the flag is unset or true, the main-screen key is used. Otherwise the add-screen
        // key is used and the item at index 0 is hidden.
        String choose_name = "choose_kind";
        if (PreferenceUtil.getBoolean("is_choose_form_main", true)) {
            choose_name = "choose_kind";
        } else {
            choose_name = "choose_kind_from_add";
            ctv_one.setVisibility(GONE);
        }

        // A missing preference gives 0, so the first item starts highlighted.
        int choose_num = PreferenceUtil.getInt(choose_name, 0);

        // The first item shows the size of the full list from DataDB.getAllDate, or 0 when that
        // call returns null; the list is fetched a second time to read its size.
        if (DataDB.getAllDate(realm) == null) {
            ctv_one.setData(choose_num == 0, 0, 0);
        } else {
            ctv_one.setData(choose_num == 0, 0, DataDB.getAllDate(realm).size());
        }

        // Each remaining item gets the count that DataDB.getAllDateSize returns for the string
        // form of its own index. It is highlighted when that index equals the stored one.
        ctv_two.setData(choose_num == 1, 1, DataDB.getAllDateSize(realm, "1"));
        ctv_three.setData(choose_num == 2, 2, DataDB.getAllDateSize(realm, "2"));
        ctv_four.setData(choose_num == 3, 3, DataDB.getAllDateSize(realm, "3"));
        ctv_five.setData(choose_num == 4, 4, DataDB.getAllDateSize(realm, "4"));
        ctv_six.setData(choose_num == 5, 5, DataDB.getAllDateSize(realm, "5"));
        ctv_seven.setData(choose_num == 6, 6, DataDB.getAllDateSize(realm, "6"));
        ctv_eight.setData(choose_num == 7, 7, DataDB.getAllDateSize(realm, "7"));
        ctv_nine.setData(choose_num == 8, 8, DataDB.getAllDateSize(realm, "8"));
        // The counts are all the view reads, so the Realm opened above is closed here.
        realm.close();


        chooseItemViews.add(ctv_one);
        chooseItemViews.add(ctv_two);
        chooseItemViews.add(ctv_three);
        chooseItemViews.add(ctv_four);
        chooseItemViews.add(ctv_five);
        chooseItemViews.add(ctv_six);
        chooseItemViews.add(ctv_seven);
        chooseItemViews.add(ctv_eight);
        chooseItemViews.add(ctv_nine);

        // Each click saves and repaints the selection first, then calls outListener without a null
        // check, so setOutListener must run before the panel can be tapped.
        ctv_one.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setUI(0);
                outListener.onClickNum(0);
            }
        });


        ctv_two.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setUI(1);
                outListener.onClickNum(1);
            }
        });

        ctv_three.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setUI(2);
                outListener.onClickNum(2);
            }
        });

        ctv_four.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setUI(3);
                outListener.onClickNum(3);
            }
        });

        ctv_five.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setUI(4);
                outListener.onClickNum(4);
            }
        });

        ctv_six.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setUI(5);
                outListener.onClickNum(5);
            }
        });

        ctv_seven.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setUI(6);
                outListener.onClickNum(6);
            }
        });

        ctv_eight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setUI(7);
                outListener.onClickNum(7);
            }
        });

        ctv_nine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setUI(8);
                outListener.onClickNum(8);
            }
        });


    }

    /**
     * Saves num under the same key choice the constructor used, then repaints every item with the
     * two-argument setData, which keeps the counts already shown. For example, num 2 highlights
     * the third item and clears the other eight. With an empty list the preference is still saved,
     * but nothing is repainted.
     */
    private void setUI(int num) {
        String choose_name = "choose_kind";
        if (PreferenceUtil.getBoolean("is_choose_form_main", true)) {
            choose_name = "choose_kind";
        } else {
            choose_name = "choose_kind_from_add";
        }
        PreferenceUtil.put(choose_name, num);
        if (chooseItemViews == null || chooseItemViews.size() == 0) {
            return;
        }
        int i = 0;
        for (ChooseItemView chooseItemView : chooseItemViews) {
            chooseItemView.setData(num == i, i);
            i++;
        }
    }

    public void setOutListener(OutListener outListener) {
        this.outListener = outListener;

    }

    /**
     * Receives the tapped item's index, 0 to 8, after the new selection has been saved and
     * painted.
     */
    public interface OutListener {
        void onClickNum(int num);
    }


}
