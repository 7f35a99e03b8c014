// Stand-in for androidx.customview's Openable (implemented by DrawerLayout).
package drawer;

public interface DrawerHost {
}
