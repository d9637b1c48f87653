/*
 * Describes one cropped image by its aspect ratio, url and size, with value equality over all
 * three.
 */
package app.content

class Crop2(
           val aspectRatio: AspectRatio,
              val url: String,
              val size: ImageSize
          ) {
override fun equals(other: Any?): Boolean {
if (this === other) return true
if (other !is Crop2) return false
 if (aspectRatio != other.aspectRatio) return false
 if (url != other.url) return false
 if (size != other.size) return false
return true
}
/**
 * Folds aspect ratio, url and size in that order with factor 31, which matches the fields that
 * equals compares.
 */
override fun hashCode(): Int {
var result = aspectRatio.hashCode()
result = 31 * result + url.hashCode()
result = 31 * result + size.hashCode()
return result
}
override fun toString(): String = "Crop(aspectRatio=$aspectRatio, url=$url, size=$size)" 
}
