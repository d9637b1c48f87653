package cards.lists;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import app.cards2.ContentBlock;

import listspacing.ListItemSpacingConfiguration;

public interface PaddingProvider {

    /**
     * The padding is computed inside composition from both the block and the spacing, so a change
     * to either can give different padding.
     */
    PaddingValues calculatePadding(ContentBlock block, ListItemSpacingConfiguration.Spacing spacing, Composer composer, int changed);
}
