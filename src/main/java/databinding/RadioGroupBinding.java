package databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The binding of layout settings_radio_group: a settings row of options: the group of their radio
 * buttons.
 */
public final class RadioGroupBinding implements ViewBinding {
    @NonNull
    public final RadioGroup rootView;
    @NonNull
    public final RadioGroup radioGroup;

    public RadioGroupBinding(RadioGroup rootView, RadioGroup radioGroup) {
        this.rootView = rootView;
        this.radioGroup = radioGroup;
    }

    @Override
    @NonNull
    public RadioGroup getRoot() {
        return this.rootView;
    }

    /** The layout's root is the radio group itself. */
    @NonNull
    public static RadioGroupBinding bind(@NonNull View rootView) {
        return new RadioGroupBinding((RadioGroup) rootView, (RadioGroup) rootView);
    }
}
