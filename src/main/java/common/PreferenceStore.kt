package common

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * One named SharedPreferences file, read and written through Rx. Writes are applied in the
 * background unless [commit] is asked for: a write that is followed by a restart of the app must
 * be committed, or it may be lost with the process.
 */
class PreferenceStore(context: Context, name: String) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun setBoolean(key: String, value: Boolean, commit: Boolean = false): Completable =
        write(commit) { putBoolean(key, value) }

    fun setString(key: String, value: String, commit: Boolean = false): Completable =
        write(commit) { putString(key, value) }

    fun getBoolean(key: String, defaultValue: Boolean): Single<Boolean> =
        Single.fromCallable { preferences.getBoolean(key, defaultValue) }

    fun getString(key: String, defaultValue: String): Single<String> =
        Single.fromCallable { preferences.getString(key, defaultValue) ?: defaultValue }

    /** Emits the stored value (or [defaultValue]) now, then again each time the key changes. */
    fun observeBoolean(key: String, defaultValue: Boolean): Observable<Boolean> =
        observe(key) { preferences.getBoolean(key, defaultValue) }

    /** Emits the stored value (or [defaultValue]) now, then again each time the key changes. */
    fun observeString(key: String, defaultValue: String): Observable<String> =
        observe(key) { preferences.getString(key, defaultValue) ?: defaultValue }

    private fun write(commit: Boolean, edit: SharedPreferences.Editor.() -> Unit): Completable =
        Completable.fromAction {
            val editor = preferences.edit().apply(edit)
            if (commit) {
                check(editor.commit()) { "Could not write preferences" }
            } else {
                editor.apply()
            }
        }

    private fun <T : Any> observe(key: String, read: () -> T): Observable<T> =
        Observable.create { emitter ->
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
                if (changed == key) emitter.onNext(read())
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            emitter.setCancellable { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
            emitter.onNext(read())
        }
}
