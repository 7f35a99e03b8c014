// Stand-in for appcompat Toolbar's menu callback type (no member called).
package widget;

public interface MenuCallbackRef {
}
