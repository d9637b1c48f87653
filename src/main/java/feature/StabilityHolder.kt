/*
 * Declares StabilityHolder, a BaseFragment subclass that adds no members.
 */
package feature

import app.zalratia.BaseFragment

class StabilityHolder : BaseFragment()
