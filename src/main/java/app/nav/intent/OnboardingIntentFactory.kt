package app.nav.intent

import android.app.Activity
import android.content.Intent
import app.onboarding.OnboardingActivity
import navigation.ActivityIntentNavigator
import navigation.NavigationAction
import navigation.OnboardingNavigator

/**
 * Opens the onboarding flow (app.onboarding.OnboardingActivity) from the activity.
 */
class OnboardingIntentFactory(activity: Activity) :
    ActivityIntentNavigator<NavigationAction.Onboarding>(
        activity = activity,
        intentProducer = { Intent(activity, OnboardingActivity::class.java) },
    ),
    OnboardingNavigator
