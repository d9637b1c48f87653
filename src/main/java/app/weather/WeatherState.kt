package app.weather

import app.zalratia.BaseFragment

/**
 * Declares no members of its own; all behaviour is inherited from BaseFragment.
 */
class WeatherState : BaseFragment()
