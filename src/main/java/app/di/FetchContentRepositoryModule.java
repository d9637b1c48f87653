/*
 * Supplies the FetchContentRepository by handing article, photo and video repositories, content
 * settings and the environment to ContentModule.provideContentRepository. Unlike the factories, it
 * keeps no providers: callers pass every input to the single static method, which null-checks the
 * result.
 */
package app.di;

import app.analytics.PhotoRepository;
import app.article.ArticleRepository;
import app.content.ContentSettings;
import app.environment.Environment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import video.VideoRepository;
import app.personalization.FetchContentRepository;

public abstract class FetchContentRepositoryModule implements Factory {
    public static FetchContentRepository provideFetchContentRepository(ContentModule contentModule,
                                                                       ArticleRepository articleRepository,
                                                                       PhotoRepository photoRepository,
                                                                       VideoRepository videoRepository,
                                                                       ContentSettings contentSettings,
                                                                       Environment environment) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
        // injection sites never receive a missing repository.
        return (FetchContentRepository) Preconditions.checkNotNullFromProvides(
                contentModule.provideContentRepository(articleRepository, photoRepository,
                        videoRepository, contentSettings, environment));
    }
}
