package com.evtetec.dmp.media3.ads.mel

import com.evtetec.dmp.sgai.amp.Asset
import com.evtetec.dmp.sgai.amp.AssetSession

/** The session of one asset of a server-guided break, in the ad group at [groupIndex]. */
internal class SgaiAssetSession(val groupIndex: Int, override val asset: Asset) : AssetSession()
