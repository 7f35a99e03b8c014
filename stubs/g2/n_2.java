// Stand-in for Kotlin's CollectionsKt: MutableList.removeLast().
package g2;

import java.util.List;
import java.util.NoSuchElementException;

public final class n_2 {
	public static Object z(List list) {
		if (list.isEmpty()) throw new NoSuchElementException("List is empty.");
		return list.remove(list.size() - 1);
	}
}
