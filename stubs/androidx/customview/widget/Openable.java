// Stand-in for androidx.customview's Openable (implemented by DrawerLayout).
package androidx.customview.widget;

public interface Openable {
}
