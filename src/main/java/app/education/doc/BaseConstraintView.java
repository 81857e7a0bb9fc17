/*
 * Base for custom ConstraintLayout views: the constructor inflates the subclass's getLayout() into
 * this view and then binds ButterKnife fields, so the bound children already exist when binding
 * runs.
 */
package app.education.doc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

public abstract class BaseConstraintView extends ConstraintLayout {

    public BaseConstraintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(getLayout(), this);
        ButterKnife.bind(this);
    }

    @LayoutRes
    public abstract int getLayout();

}
