package app.content

/**
 * The content that this points at, as a reference by class and id (an interest tag by the kind
 * it is followed as); null when it points at none (content already loaded, nothing).
 */
fun Content2.toTargetOrNull(): Content2.ContentReference2? =
    when (this) {
        is Content2.ContentReference2 -> this
        is Content2.ContentReference -> Content2.ContentReference2(type, contentId)
        is Content2.Reference -> Content2.ContentReference2(contentClass, id)
        is Content2.Item -> Content2.ContentReference2(type, id)
        is Content2.Tagged -> Content2.ContentReference2(
            when (interestTag) {
                is InterestTag.Election -> ContentKind.Election::class.java
                is InterestTag.Topic -> ContentKind.Topic::class.java
                is InterestTag.Location -> ContentKind.Location::class.java
                is InterestTag.LiveActivity -> ContentKind.LiveActivity::class.java
                is InterestTag.Other -> ContentKind.Interest::class.java
            },
            interestTag.id,
        )
        else -> null
    }
