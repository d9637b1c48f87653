/*
 * Declares the Watch screen fragment with no members beyond BaseFragment's.
 */
package app.features

import ma0.BaseFragment

class WatchFragment : BaseFragment()
