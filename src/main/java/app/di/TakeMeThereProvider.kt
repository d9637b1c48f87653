package app.di

import android.net.Uri
import app.R
import helpers.StringHelper
import ui.ConfiguredPresenter

/**
 * What a layout screen offers on the toast of a confirmed personalization: when [enabled], a
 * "Take me there" button that opens My News (where the followed and saved items are); otherwise
 * no button.
 */
class TakeMeThereProvider(stringHelper: StringHelper, enabled: Boolean) : ConfiguredPresenter {
    override val successToast: ConfiguredPresenter.SuccessToast? = if (enabled) {
        ConfiguredPresenter.SuccessToast(
            text = stringHelper.getString(R.string.take_me_there),
            icon = null,
            uri = Uri.parse(stringHelper.getString(R.string.application_uri_scheme) + "://my-news"),
        )
    } else {
        null
    }
}
