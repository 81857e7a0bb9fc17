/*
 * Looks up ten view fields of AddInformaticaActivity in a root view by id, and clears them again
 * later. The constructor fills each field through Utils.findRequiredViewAsType, which throws when
 * an id is absent from the layout or its view has another type, so this layout and these fields
 * must change together. unbind() nulls every field the constructor set, and a second call is
 * refused.
 */
package com.raldator.countdowntolife_android;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.countdowntolife_android.view.AddEventItem;
import com.raldator.countdowntolife_android.view.AddEventItemThree;
import com.raldator.countdowntolife_android.view.AddEventItemTwo;
import com.countdown.life.app.R;

public class AddInformaticaActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled in. unbind() sets it to null, and that null is how a
     * cleared binding is recognised.
     */
    public AddInformaticaActivity target;

    @UiThread
    public AddInformaticaActivity_ViewBinding(AddInformaticaActivity addInformaticaActivity, View view) {
        this.target = addInformaticaActivity;
        // The quoted string only names the field in the exception message if this lookup fails.
        addInformaticaActivity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        addInformaticaActivity.iv_background = Utils.findRequiredViewAsType(view, R.id.iv_background, "field 'iv_background'", ImageView.class);
        addInformaticaActivity.edit_name = Utils.findRequiredViewAsType(view, R.id.edit_name, "field 'edit_name'", EditText.class);
        addInformaticaActivity.aei_event_data = Utils.findRequiredViewAsType(view, R.id.aei_event_data, "field 'aei_event_data'", AddEventItem.class);
        addInformaticaActivity.aei_kind = Utils.findRequiredViewAsType(view, R.id.aei_kind, "field 'aei_kind'", AddEventItem.class);
        addInformaticaActivity.aei_event_repeat = Utils.findRequiredViewAsType(view, R.id.aei_event_repeat, "field 'aei_event_repeat'", AddEventItem.class);
        addInformaticaActivity.aei_event_remind = Utils.findRequiredViewAsType(view, R.id.aei_event_remind, "field 'aei_event_remind'", AddEventItem.class);
        addInformaticaActivity.aei_data_type = Utils.findRequiredViewAsType(view, R.id.aei_data_type, "field 'aei_data_type'", AddEventItem.class);
        addInformaticaActivity.aeih_event_note = Utils.findRequiredViewAsType(view, R.id.aeih_event_note, "field 'aeih_event_note'", AddEventItemThree.class);
        addInformaticaActivity.aeit_background = Utils.findRequiredViewAsType(view, R.id.aeit_background, "field 'aeit_background'", AddEventItemTwo.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddInformaticaActivity addInformaticaActivity = this.target;
        // Only the first call finds a target. target is nulled before the fields, so any repeated
        // call falls through to the exception below.
        if (addInformaticaActivity != null) {
            this.target = null;
            addInformaticaActivity.tv_title = null;
            addInformaticaActivity.iv_background = null;
            addInformaticaActivity.edit_name = null;
            addInformaticaActivity.aei_event_data = null;
            addInformaticaActivity.aei_kind = null;
            addInformaticaActivity.aei_event_repeat = null;
            addInformaticaActivity.aei_event_remind = null;
            addInformaticaActivity.aei_data_type = null;
            addInformaticaActivity.aeih_event_note = null;
            addInformaticaActivity.aeit_background = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
