package components;

import androidx.compose.material3.TabPosition;

/**
 * Makes Material's {@link TabPosition} for {@link EntityTabRowKt#EntityTabRow}, which lays its tabs
 * out itself: Material keeps the constructor to its own module, whose JVM form takes the three sizes
 * in dp and a marker.
 */
final class TabPositions {
    private TabPositions() {
    }

    static TabPosition of(float left, float width, float contentWidth) {
        return new TabPosition(left, width, contentWidth, null);
    }
}
