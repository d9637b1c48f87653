package com.evtetec.dmp.sgai.amp.data

/** How the player is shown while a session plays. */
enum class PlayerMode {
    FullScreen
}
