/*
 * Fetches the experiments once from the URL given by a Single and shares that single result with
 * every caller.
 */
package experiments2

import com.evtetec.experiments.api.ExperimentsApi
import com.evtetec.experiments.api.model.Experiments
import com.evtetec.experiments.api.model.UserPreferencesResponse
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import app.experiments.ExperimentsRepository as ExperimentsRepositoryContract

class ExperimentsRepository(
  private val url: Single<String>,
  private val api: ExperimentsApi
) : ExperimentsRepositoryContract {

    /**
     * A reply slower than 10 s counts as an error. retry(1) resubscribes to the whole chain, url
     * included. A second failure gives an empty Experiments(), and cache() replays that result to
     * later subscribers without fetching again.
     */
    private val experiments = url
        .flatMap { api.experiments(it) }
        .map(UserPreferencesResponse::experiments)
        .timeout(10, TimeUnit.SECONDS)
        .retry(1)
        .onErrorReturnItem(Experiments())
        .cache()

    override fun experiments(): Single<Experiments> = experiments
}
