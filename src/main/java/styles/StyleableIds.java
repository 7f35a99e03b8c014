/*
 * Holds a single integer id in a shared public static array.
 */
package styles;

public abstract class StyleableIds {
    public static final int[] ids = {
            2130968990
    };
}
