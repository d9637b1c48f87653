package cards.lists;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import kotlinx.collections.immutable.ImmutableList;

import prism.ListType;

public interface ScaffoldRenderer {

    /**
     * spacing is a boxed Float and may be null. header and content are Kotlin lambdas of three and
     * four parameters, and changed must be passed through unaltered.
     */
    void render(ImmutableList children, ListType listType, Float spacing, Function1 onEvent, int count, Function3 header, Function4 content, Composer composer, int changed);
}
