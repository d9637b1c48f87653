package app.imageresolver

import app.bucketing.BucketingStrategy

/**
 * The image-resolver subcomponent: gives the bucketing of image widths that the Application
 * hands to the image URL resolver.
 */
interface ActivityModule2 {
    fun bucketingStrategy(): BucketingStrategy
}
