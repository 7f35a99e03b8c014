// Stand-in for the emoji library's EmojiSpan (compile-only).
package androidx.emoji2.text;

public class EmojiSpan {
}
