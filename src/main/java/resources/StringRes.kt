package resources

/** The string resource ids that the player module reads the app's player configuration by. */
object StringRes {
    val app_config_version_name: Int get() = R.string.app_config_version_name
    val app_config_dmp_conviva_brand_name: Int get() = R.string.app_config_dmp_conviva_brand_name
    val app_config_conviva_brand_name: Int get() = R.string.app_config_conviva_brand_name
    val app_config_conviva_affiliate_name: Int get() = R.string.app_config_conviva_affiliate_name
    val shield_key: Int get() = R.string.shield_key
}
