// Stand-in for androidx.navigation's NavInflater: reads a navigation graph XML (navigation, fragment, dialog, action, argument), attributes by name.
package androidx.navigation;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.util.ArrayDeque;

import org.xmlpull.v1.XmlPullParser;

public final class NavInflater {
	private final Context context;

	public NavInflater(Context context) {
		this.context = context;
	}

	public NavGraph inflate(int graphResId) {
		XmlResourceParser parser = context.getResources().getXml(graphResId);
		ArrayDeque<NavDestination> open = new ArrayDeque<>();
		NavGraph root = null;
		try {
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				String tag = parser.getName();
				if (event == XmlPullParser.END_TAG && isNode(tag)) {
					NavDestination node = open.pop();
					if (open.isEmpty()) root = (NavGraph) node;
					else ((NavGraph) open.peek()).addDestination(node);
				} else if (event == XmlPullParser.START_TAG && isNode(tag)) {
					NavDestination node = tag.equals("navigation") ? new NavGraph() : new NavDestination();
					readNode(parser, node);
					open.push(node);
				} else if (event == XmlPullParser.START_TAG && tag.equals("action") && !open.isEmpty()) {
					int[] action = {0, 0, -1, 0};
					for (int i = 0; i < parser.getAttributeCount(); i++) {
						String name = parser.getAttributeName(i);
						if (name.equals("id")) action[0] = parser.getAttributeResourceValue(i, 0);
						else if (name.equals("destination")) action[1] = parser.getAttributeResourceValue(i, 0);
						else if (name.equals("popUpTo")) action[2] = parser.getAttributeResourceValue(i, -1);
						else if (name.equals("popUpToInclusive")) action[3] = Boolean.parseBoolean(parser.getAttributeValue(i)) ? 1 : 0;
					}
					open.peek().actions.put(action[0], new int[]{action[1], action[2], action[3]});
				} else if (event == XmlPullParser.START_TAG && tag.equals("argument") && !open.isEmpty()) {
					// An argument nested in an action lands in the enclosing destination's
					// defaults here; the library keeps it as that action's own default argument.
					readArgument(parser, open.peek());
				}
			}
		} catch (Exception e) {
			throw new RuntimeException("Exception inflating navigation graph " + context.getResources().getResourceName(graphResId), e);
		} finally {
			parser.close();
		}
		return root;
	}

	private static boolean isNode(String tag) {
		return tag.equals("navigation") || tag.equals("fragment") || tag.equals("dialog");
	}

	private void readNode(XmlResourceParser parser, NavDestination node) {
		for (int i = 0; i < parser.getAttributeCount(); i++) {
			String name = parser.getAttributeName(i);
			if (name.equals("id")) node.id = parser.getAttributeResourceValue(i, 0);
			else if (name.equals("name")) {
				String className = parser.getAttributeValue(i);
				node.className = className.startsWith(".") ? context.getPackageName() + className : className;
			} else if (name.equals("label")) {
				int res = parser.getAttributeResourceValue(i, 0);
				node.label = res != 0 ? context.getText(res) : parser.getAttributeValue(i);
			} else if (name.equals("startDestination") && node instanceof NavGraph) {
				((NavGraph) node).startDestId = parser.getAttributeResourceValue(i, 0);
			}
		}
	}

	private static void readArgument(XmlResourceParser parser, NavDestination node) {
		String name = null, type = null, value = null;
		for (int i = 0; i < parser.getAttributeCount(); i++) {
			String attribute = parser.getAttributeName(i);
			if (attribute.equals("name")) name = parser.getAttributeValue(i);
			else if (attribute.equals("argType")) type = parser.getAttributeValue(i);
			else if (attribute.equals("defaultValue")) value = parser.getAttributeValue(i);
		}
		// An argument without a default is dropped, and one without argType is stored as a string,
		// where the library records every argument and infers integer, long, float or boolean from
		// the value.
		if (name == null || value == null) return;
		if ("boolean".equals(type)) node.defaults.putBoolean(name, Boolean.parseBoolean(value));
		else if ("integer".equals(type)) node.defaults.putInt(name, Integer.decode(value));
		else if ("long".equals(type)) node.defaults.putLong(name, Long.parseLong(value.replace("L", "")));
		else if ("float".equals(type)) node.defaults.putFloat(name, Float.parseFloat(value));
		else node.defaults.putString(name, value);
	}
}
