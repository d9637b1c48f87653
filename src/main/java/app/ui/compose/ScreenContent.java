package app.ui.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface ScreenContent {
    /**
     * The Composer and trailing int follow the Compose calling convention for composable
     * functions.
     */
    void render(Function1 function1, Function0 function0, Composer composer, int i);
}
