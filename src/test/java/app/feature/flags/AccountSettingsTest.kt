/*
 * Builds the settings page's account section from a fake OneIdRepository that emits the given
 * identity states. It then checks the section's rows for a signed-in user, and that the section is
 * absent when no state is emitted.
 */
package app.feature.flags

import app.identity.IdentityEventType
import app.identity.OneIdRepository
import com.evtetec.identity.core.IdentityState
import com.evtetec.identity.oneid.OneIdProfile
import helpers.StringHelper
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The settings page's account section for a signed-in user, and without any identity state. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {

    /**
     * Blocks on accountMaybe. A Maybe that completes empty yields null, which the no-state test
     * relies on.
     */
    private fun section(vararg states: IdentityState) = AccountSettings(
        object : OneIdRepository {
            override fun state() = Observable.fromArray(*states)
        },
        StringHelper(RuntimeEnvironment.getApplication()),
    ).accountMaybe().blockingGet()

    @Test
    fun aSignedInUserSeesTheirNameManageAccountAndSignOut() {
        val rows = section(IdentityState(OneIdProfile("swid", "ana@news.example", "Ana", true), IdentityEventType.LOGIN))!!.rows
        // The three row keys and their order are fixed, and the first row carries the profile's
        // display name.
        assertEquals(listOf("161", "162", "165"), rows.map { it.key })
        assertEquals("Ana", rows[0].title)
    }

    @Test
    fun withoutAnIdentityStateThereIsNoAccountSection() {
        // An Observable with no items makes the section empty rather than an error.
        assertNull(section())
    }
}
