package ad0

/**
 * One instance, built once in the companion, is returned by a().
 */
class b_2 : yc0.i(we0.f("FallbackBuiltIns")) {
    override fun N(): dd0.c_2.a_2 = dd0.c_2.a_2.a
    init {
        f(true)
    }
    companion object {
        private val i: yc0.i = b_2()

        fun a(): yc0.i = i
    }
}
