/*
 * Provides a fixed entitlement list holding one ACTIVE entitlement with expiry
 * Date(Long.MAX_VALUE). Observable.just emits the list once and then completes, so the list never
 * changes.
 */
package app.di2

import app.content.Timestamp
import com.evtetec.entitlement.dtci.DtciEntitlement
import entitlement.source.ServiceSourceProvider
import entitlement.token.EntitlementState
import io.reactivex.Observable
import java.util.Date

class PermanentEntitlementSource : ServiceSourceProvider {

  override fun entitlements(): Observable<List<DtciEntitlement>> {
    // This one string fills both sourceName and provider.
    val provider = "abc-news"
    return Observable.just(
      listOf(
        DtciEntitlement(
          expires = Timestamp.DatedTimestamp(Date(Long.MAX_VALUE)),
          sourceName = provider,
          provider = provider,
          state = EntitlementState.ACTIVE.state
        )
      )
    )
  }
}
