package feature

import ma0.BaseFragment

/**
 * An empty subclass, so every behavior comes from BaseFragment.
 */
class StabilityHolder : BaseFragment()
