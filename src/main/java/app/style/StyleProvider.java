/*
 * Generic factory building a value from a ContentBlock, a value of the same type and optional
 * typography tokens. Inside this interface, Style names the type parameter, which hides the
 * app.style.Style interface.
 */
package app.style;

import app.cards2.ContentBlock;

import typography.TypographyTokens;

public interface StyleProvider<Style> {

    Style createStyle(ContentBlock cardTemplate, Style size, TypographyTokens typographyToken);

    public static <Style> Style provideStyle$default(StyleProvider<Style> styleProvider, ContentBlock cardTemplate, Style style, TypographyTokens typographyTokens, int i, Object s) {
        if (s != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: provideStyle");
        }
        // Mask bit 4 marks typographyTokens as omitted and replaces it with null, while the style
        // is passed as given. For example, mask 4 calls createStyle(cardTemplate, style, null).
        return styleProvider.createStyle(cardTemplate, style, (i & 4) != 0 ? null : typographyTokens);
    }
}
