/*
 * Declares WeatherState, a BaseFragment subclass with no members of its own.
 */
package app.weather

import ma0.BaseFragment

class WeatherState : BaseFragment()
