package focus

import androidx.lifecycle.ViewModel

/**
 * The video focus of one screen, kept across configuration changes: the player that holds
 * focus, and whether the user has asked for sound (a volume key) since the screen opened.
 */
class Config2Model(val enableConsumeBackPressEvent: Boolean) : ViewModel() {
    var focusedId: String? = null
    var isSoundOn: Boolean = false
}
