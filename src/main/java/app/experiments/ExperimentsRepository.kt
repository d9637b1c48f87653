package app.experiments

import com.evtetec.experiments.api.model.Experiments
import io.reactivex.Single

/** The experiments the user takes part in. */
interface ExperimentsRepository {
    fun experiments(): Single<Experiments>
}
