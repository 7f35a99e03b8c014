// Stand-in for androidx.navigation's activity destination (a destination kind; the app's graph has none).
package navigation;

public class NavGraphType extends i0.y_2 {
}
