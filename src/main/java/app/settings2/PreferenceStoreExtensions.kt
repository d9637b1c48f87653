package app.settings2

import common.PreferenceStore
import io.reactivex.Completable

/** Marks that the user is to be signed out (when the settings page switches the environment). */
fun PreferenceStore.setLogoutPending(pending: Boolean): Completable = setBoolean("logoutPending", pending)
