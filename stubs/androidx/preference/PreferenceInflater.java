// Stand-in for androidx.preference's PreferenceInflater: builds the preference tree from a preferences XML file.
package androidx.preference;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;

import java.util.ArrayDeque;

import org.xmlpull.v1.XmlPullParser;

public class PreferenceInflater {
	final Context context;

	public PreferenceInflater(Context context, PreferenceManager manager) {
		this.context = context;
	}

	/** Element names are androidx.preference class names or full class names; the root element is returned. */
	public PreferenceGroup inflate(XmlResourceParser parser) {
		try {
			ArrayDeque<Preference> open = new ArrayDeque<>();
			PreferenceGroup root = null;
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.END_TAG) {
					open.pop();
				} else if (event == XmlPullParser.START_TAG) {
					String name = parser.getName();
					Preference preference = (Preference) Class.forName(name.contains(".") ? name : "androidx.preference." + name).getConstructor(Context.class).newInstance(context);
					preference.mKey = value(parser, "key");
					preference.title = value(parser, "title");
					preference.summary = value(parser, "summary");
					preference.defaultValue = value(parser, "defaultValue");
					preference.enabled = !"false".equals(value(parser, "enabled"));
					if (preference instanceof SeekBarPreference) {
						SeekBarPreference seekBar = (SeekBarPreference) preference;
						String min = value(parser, "min"), max = value(parser, "max");
						if (min != null) seekBar.mMin = Integer.parseInt(min);
						if (max != null) seekBar.max = Integer.parseInt(max);
					}
					if (open.isEmpty()) root = (PreferenceGroup) preference;
					else ((PreferenceGroup) open.peek()).children.add(preference);
					open.push(preference);
				}
			}
			return root;
		} catch (Exception e) {
			// androidx wraps inflation failures in an InflateException; here they come out as a
			// plain RuntimeException.
			throw new RuntimeException("Error inflating preferences", e);
		}
	}

	/** The attribute with this name (any namespace); @integer, @bool and @string references resolved. */
	String value(AttributeSet attrs, String name) {
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			if (!name.equals(attrs.getAttributeName(i))) continue;
			int id = attrs.getAttributeResourceValue(i, 0);
			if (id == 0) return attrs.getAttributeValue(i);
			Resources resources = context.getResources();
			String type = resources.getResourceTypeName(id);
			return "integer".equals(type) ? String.valueOf(resources.getInteger(id)) : "bool".equals(type) ? String.valueOf(resources.getBoolean(id)) : resources.getString(id);
		}
		return null;
	}
}
