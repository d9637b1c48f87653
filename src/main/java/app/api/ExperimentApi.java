package app.api;

import io.reactivex.Single;

import java.util.List;

public interface ExperimentApi {
    /**
     * The emitted type is unchecked because Single is raw.
     */
    Single fetchExperiments(String appVersionName, List<String> types);
}
