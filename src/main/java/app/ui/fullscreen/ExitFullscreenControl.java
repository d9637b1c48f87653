/*
 * Holds one shared exit-fullscreen button control. It is made by copying the default control with
 * the exit_fullscreen_button resource and MinimizeAction.INSTANCE.
 */
package app.ui.fullscreen;

import app.controls.IconButtonPlayerControl;

import widgets.ControlDefaults;
import widgets.ResourceIds;

public abstract class ExitFullscreenControl {

    // mask 26: the null arguments keep their default values
    public static final IconButtonPlayerControl EXIT_FULLSCREEN_BUTTON =
            ControlDefaults.copy(
                    ControlDefaults.defaultControl(),
                    ResourceIds.exit_fullscreen_button,
                    null,
                    MinimizeAction.INSTANCE,
                    null,
                    null,
                    26,
                    null
            );


    /**
     * Returns the same instance on every call; it is created once when the class is initialized.
     */
    public static final IconButtonPlayerControl getExitFullscreenButton() {
        return EXIT_FULLSCREEN_BUTTON;
    }
}
