package ma0

import dagger.android.support.DaggerFragment

/**
 * ma0 is the shrunk name of dagger.android.support; this is its DaggerFragment. Injection runs in
 * onAttach, from the nearest parent fragment, activity or application that has an injector.
 */
abstract class BaseFragment : DaggerFragment()
