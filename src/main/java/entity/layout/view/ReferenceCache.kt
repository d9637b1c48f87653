package entity.layout.view

import android.net.Uri
import android.util.LruCache
import app.content.Content2.ContentReference

/**
 * The links last resolved for content references, the least recently used dropped first.
 */
class ReferenceCache(capacity: Int = 8) : LruCache<ContentReference, Uri>(capacity)
