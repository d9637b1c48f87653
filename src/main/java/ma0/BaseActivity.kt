package ma0

import dagger.android.support.DaggerAppCompatActivity

/**
 * ma0 is the shrunk name of dagger.android.support; this is its DaggerAppCompatActivity.
 * Injection runs inside super.onCreate,
 * through the HasAndroidInjector that BaseApplication implements, so a subclass's injector binds
 * its providers before onCreate goes on.
 */
abstract class BaseActivity : DaggerAppCompatActivity()
