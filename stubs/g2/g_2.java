// Stand-in for Kotlin's ArraysKt: int[].toList().
package g2;

import java.util.ArrayList;

public final class g_2 {
	public static ArrayList F(int[] values) {
		ArrayList<Integer> list = new ArrayList<>(values.length);
		for (int value : values) list.add(value);
		return list;
	}
}
