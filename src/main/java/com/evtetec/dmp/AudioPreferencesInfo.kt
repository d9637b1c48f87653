/*
 * Holds audio selection preferences, including ordered language and format priority lists; every
 * field has a default value.
 */
package com.evtetec.dmp

data class AudioPreferencesInfo(
      val renditionName: String? = null,
    val languagePriorityList: List<String> = emptyList(),
    val preferDescribesVideo: Boolean = false,
    val preferDialogueEnhancement: Boolean = false,
    val formatPriorityList: List<AudioFormat> = emptyList(),
    val smoothSwitch: Boolean? = null,
)
