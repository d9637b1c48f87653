/*
 * Returns a one-element list whose single entry is created with the shared "clone" name and
 * DECLARATION kind, then set up as OPEN.
 */
package ad0

import bd0.e0_2
import bd0.g1_2
import bd0.t_2

class a_2(
    storageManager: we0.n,
    containingClass: bd0.e
) : qe0.f(storageManager, containingClass) {
    override fun j(): List<ed0.o0_2> {
        val constructor = ed0.o0_2.g1(m(), cd0.h.c0.b(), f_3, bd0.b_2.a_2.DECLARATION, g1_2.a)

        constructor.M0(null,m().T(), emptyList(), emptyList(), emptyList(), ne0.e.m(m()).i(), e0_2.OPEN, t_2.c)

        return listOf(constructor)
    }
    companion object {
        /**
         * Built once, so j() and a() share one name instance.
         */
        private val f_3: fe0.f = fe0.f.h("clone")

        fun a(): fe0.f = f_3
    }
}
