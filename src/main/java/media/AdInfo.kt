package media

/** The player's buffer when it starts or stops stalling: how far, how long and how full it is buffered. */
interface AdInfo {
    fun bufferedPosition(): Long
    fun bufferedDuration(): Long
    fun bufferedPercentage(): Int
}
