/*
 * Interface with one method that maps an aspect ratio to a Crop2.
 */
package app.content;

public interface Mapper {
    Crop2 map(AspectRatio aspectRatio);
}
