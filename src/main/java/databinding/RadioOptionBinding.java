package databinding;

import android.view.LayoutInflater;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import settingsui.R;

/**
 * The binding of layout settings_radio_option: one option of a settings options row: its radio
 * button.
 */
public final class RadioOptionBinding implements ViewBinding {
    @NonNull
    public final RadioButton rootView;
    @NonNull
    public final RadioButton radio;

    public RadioOptionBinding(RadioButton rootView, RadioButton radio) {
        this.rootView = rootView;
        this.radio = radio;
    }

    @Override
    @NonNull
    public RadioButton getRoot() {
        return this.rootView;
    }

    /** Inflates the option without a parent; the caller adds its button to the group. */
    @NonNull
    public static RadioOptionBinding inflate(@NonNull LayoutInflater inflater) {
        RadioButton root = (RadioButton) inflater.inflate(R.layout.settings_radio_option, null, false);
        return new RadioOptionBinding(root, root);
    }
}
