package alert

import androidx.fragment.app.FragmentManager

/**
 * The Material alert that a screen shows over its content, through the screen's [fragmentManager];
 * the user leaves it with an [AlertResult].
 */
class MaterialAlertModal(val fragmentManager: FragmentManager)
