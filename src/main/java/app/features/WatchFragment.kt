package app.features

import app.zalratia.BaseFragment

/**
 * Carries no behaviour of its own; everything comes from BaseFragment.
 */
class WatchFragment : BaseFragment()
