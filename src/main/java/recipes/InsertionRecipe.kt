package recipes

/** A stream's insertion recipe: the instructions, handed over before the stream loads, for where and how ads go into it. */
interface InsertionRecipe
