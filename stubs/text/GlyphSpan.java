// Stand-in for the emoji library's EmojiSpan (compile-only).
package text;

public class GlyphSpan {
}
