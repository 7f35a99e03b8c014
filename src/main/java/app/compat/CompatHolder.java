/*
 * Wraps one object in the public wrapped field and implements menu, content, insets, connection,
 * accessibility and ViewModel callbacks by casting that object to whatever type each callback
 * needs. The constructor used fixes which callbacks will work: calling a callback meant for a
 * different role fails with ClassCastException, and a holder whose wrapped is still null fails on
 * first dereference. The kind field only steers onMenuItemSelected, onMenuModeChange and toString;
 * every other method relies on the cast alone. A static Room check for two tables sits beside
 * these and uses no instance state.
 */
package app.compat;

import android.content.ClipData;
import android.content.ClipDescription;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowInsetsController;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ToolbarMenuClicker;
import androidx.appcompat.view.menu.CascadingMenuPopup;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.view.menu.SubMenuHoverRunnable;
import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ToolbarMenuViewItemClickListener;
import androidx.core.graphics.Insets;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.customview.widget.Openable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.emoji2.viewsintegration.EditTextDelegate;
import androidx.emoji2.viewsintegration.TextViewDelegate;
import androidx.lifecycle.FactoryDefaults;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.ViewModelInitializer;
import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;
import androidx.navigation.ui.NavigationUI;
import androidx.navigation.ui.NavigationViewItemListener;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.NavigationMenuPresenter;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.android.material.navigation.NavigationView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import tasks.DelayedAction;

// Multi-purpose holder: kind selects which role the wrapped object plays.
public class CompatHolder
        implements OnApplyWindowInsetsListener,
        MenuBuilder.Callback,
        ContentInfoCompat.BuilderCompat,
        ContentInfoCompat.Compat,
        BaseGmsClient.ConnectionProgressReportCallbacks,
        AccessibilityViewCommand,
        ViewModelProvider.Factory,
        MenuItemHoverListener,
        MenuPresenter.Callback {
    /**
     * Set once by a constructor: 5 for a ContentInfo builder, 6 for a ContentInfo, 7 and 8 for the
     * insets-controller forms, 9 for input content, 20 and 21 for the text delegates and 25 for
     * ViewModel initializers. Kind 2 selects the NavigationView branches; any other value takes
     * the default branches.
     */
    public final int kind;
    /**
     * Public and not final, so it can be swapped after construction. Whatever it holds must match
     * the cast in each method that is called on this holder.
     */
    public Object wrapped;

    /**
     * Leaves wrapped null, so a later method that casts and dereferences it throws
     * NullPointerException until the field is assigned.
     */
    public CompatHolder(int kind) {
        this.kind = kind;
    }

    private final void reset(MenuBuilder node) {}


    /**
     * Builds the expected shape of each table and compares it with what TableInfo.read finds in
     * the open database. The first mismatch returns a failed result carrying both descriptions.
     * The appstats table is read only after playerstats matches. Both must match for a valid
     * result with a null message.
     */
    public static RoomOpenHelper.ValidationResult verifyStatsTables(SupportSQLiteDatabase connection) {
        // Column arguments are name, SQL type, notNull, primary-key position, default value and
        // creation source. Position 0 means the column is not in the key.
        HashMap columnsPlayerStats = new HashMap<>(5);

        columnsPlayerStats.put("player_name", new TableInfo.Column("player_name", "TEXT", true, 0, null, 1));
        columnsPlayerStats.put("player_time", new TableInfo.Column("player_time", "INTEGER", false, 0, null, 1));
        // The only playerstats column with a nonzero key position, so it alone forms the primary
        // key, yet it is declared nullable.
        columnsPlayerStats.put("player_timestamp", new TableInfo.Column("player_timestamp", "INTEGER", false, 1, null, 1));
        columnsPlayerStats.put("player_warning_level", new TableInfo.Column("player_warning_level", "INTEGER", true, 0, null, 1));
        columnsPlayerStats.put("player_slot", new TableInfo.Column("player_slot", "INTEGER", true, 0, null, 1));

        // Both empty sets mean the expected table declares no foreign keys and no indices.
        TableInfo playerstats_tableInfo = new TableInfo("playerstats_table",
                columnsPlayerStats,
                new HashSet(0),
                new HashSet(0));

        TableInfo playerstats_tableInfoFound = TableInfo.read(connection, "playerstats_table");
        if (!playerstats_tableInfo.equals(playerstats_tableInfoFound)) {
            // The message puts the expected description and then the found one on separate lines,
            // so a mismatch shows both in full.
            return new RoomOpenHelper.ValidationResult(false, "playerstats_table(com.jalsaza.faf.PlayerStats).\n"
                    + " Expected:\n" + playerstats_tableInfo + "\n" + " Found:\n" + playerstats_tableInfoFound);
        }

        HashMap columnsAppStats = new HashMap<>(2);
        // Primary key position 1 with notNull true makes _key the single non-null key of the
        // key/value table.
        columnsAppStats.put("_key", new TableInfo.Column("_key", "TEXT", true, 1, null, 1));
        columnsAppStats.put("_value", new TableInfo.Column("_value", "TEXT", false, 0, null, 1));

        TableInfo appstats_tableInfo = new TableInfo("appstats_table_new",
                columnsAppStats,
                new HashSet(0),
                new HashSet(0));

        TableInfo appstats_tableInfoFound = TableInfo.read(connection, "appstats_table_new");
        if (!appstats_tableInfo.equals(appstats_tableInfoFound)) {
            return new RoomOpenHelper.ValidationResult(false, "appstats_table_new(com.jalsaza.faf.AppStats).\n"
                    + " Expected:\n" + appstats_tableInfo + "\n" + " Found:\n" + appstats_tableInfoFound);
        }

        // Reached only when both comparisons were equal.
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    @Override
    public void onCloseMenu(MenuBuilder node, boolean allMenusAreClosing) {
        if (node instanceof SubMenuBuilder) {
            SubMenuBuilder item = (SubMenuBuilder) node;
            item.mParentMenu.getRootMenu().close(false);
        }

        ActionMenuPresenter presenter = (ActionMenuPresenter) this.wrapped;
        MenuPresenter.Callback cb = presenter.mCallback;
        if (cb != null) {
            cb.onCloseMenu(node, allMenusAreClosing);
        }
    }

    @Override
    public ViewModel create(Class modelClass) {
        throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
    }

    // Posts a delayed task for the entry that follows the given node
    @Override
    public void onItemHoverEnter(final MenuBuilder node, MenuItem options) {
        CascadingMenuPopup host = (CascadingMenuPopup) this.wrapped;
        // A null token removes every pending hover callback, so hovering one menu cancels tasks
        // posted for all others.
        host.mSubMenuHoverHandler.removeCallbacksAndMessages(null);

        int index = -1;   // find index of the animating node
        int size = host.mShowingMenus.size();
        for (int i = 0; i < size; i++) {
            CascadingMenuPopup.CascadingMenuInfo entry = (CascadingMenuPopup.CascadingMenuInfo) host.mShowingMenus.get(i);
            if (node != entry.menu) {
                continue;   // keep looking
            }
            index = i;
            break;
        }
        // A node that is not showing posts nothing, but the callbacks cleared above stay cleared.
        if (index == -1) {   // unknown node
            return;
        }

        // next stays null when the node is the last showing menu. For example, with three menus
        // and the node at index 2, nextIndex 3 is not below 3.
        int nextIndex = index + 1;
        CascadingMenuPopup.CascadingMenuInfo next = null;
        if (nextIndex < host.mShowingMenus.size()) {
            next = (CascadingMenuPopup.CascadingMenuInfo) host.mShowingMenus.get(nextIndex);
        }
        // The node is the token, so onItemHoverExit for the same node removes just this task. With
        // uptime 10000 ms, the task runs at 10200.
        Runnable task = new SubMenuHoverRunnable(this, next, options, node);
        long delay = 200;
        long time = SystemClock.uptimeMillis() + delay;
        host.mSubMenuHoverHandler.postAtTime(task, node, time);
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menuItem) {
        ActionMenuPresenter presenter = (ActionMenuPresenter) this.wrapped;
        if (presenter.mMenu == menuItem) {
            return false;
        }
        // The id is recorded before delegating, so it changes even when no callback accepts the
        // item. A node that is not a SubMenuBuilder throws ClassCastException here.
        presenter.mOpenSubMenuId = ((SubMenuBuilder) menuItem).mItem.mId;
        MenuPresenter.Callback cb = presenter.mCallback;
        return (cb != null) && cb.onOpenSubMenu(menuItem);
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.wrapped).getClip();
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        KClass modelKClass = Reflection.getOrCreateKotlinClass(modelClass);
        ViewModelInitializer[] initializers = (ViewModelInitializer[]) this.wrapped;
        // The scan walks this shallow copy, not the array held in wrapped.
        ViewModelInitializer[] initializersCopy = Arrays.copyOf(initializers, initializers.length);

        Intrinsics.checkNotNullParameter(initializersCopy, "initializers");
        int length = initializersCopy.length;

        ViewModelInitializer entry = null;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            ViewModelInitializer candidate = initializersCopy[i];
            i += 1;
            // areEqual compares with equals and treats two nulls as equal.
            if (Intrinsics.areEqual(candidate.clazz, modelKClass)) {
                entry = candidate;
                break;
            }
        }
        ViewModel viewModel = null;
        if (entry != null) {
            Function1 initializer = entry.initializer;
            if (initializer != null) {
                viewModel = (ViewModel) initializer.invoke(extras);
            }
        }

        if (viewModel != null) {
            return viewModel;
        } else {
            String name = modelKClass.getQualifiedName();
            throw new IllegalArgumentException("No initializer set for given class " + name);
        }
    }

    @Override
    public boolean perform(View view) {
        DrawerLayout drawerLayout = (DrawerLayout) this.wrapped;
        if (DrawerLayout.isDrawerOpen(view)) {
            int drawerState = drawerLayout.getDrawerLockMode(view);
            if (drawerState != 2) {
                drawerLayout.closeDrawer(view, true);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public ContentInfoCompat build() {
        ContentInfo contentInfo = ((ContentInfo.Builder) this.wrapped).build();
        return new ContentInfoCompat(new CompatHolder(contentInfo));
    }

    @Override
    public ViewModel create(KClass modelClass, CreationExtras extras) {
        return FactoryDefaults.create(this, modelClass, extras);
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.wrapped).getFlags();
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuNode, MenuItem menuItem) {
        // Kind 2 treats wrapped as a NavigationView. Every other kind treats it as an
        // ActionMenuView owned by a Toolbar.
        switch (this.kind) {

            case 2:
              // The listener must be a NavigationViewItemListener, or the cast below throws. A
              // null listener returns false.
              NavigationView.OnNavigationItemSelectedListener callback = ((NavigationView) this.wrapped).listener;
              if (callback != null) {
                NavigationViewItemListener click = (NavigationViewItemListener) callback;
                NavController navController = click.navController;
                Intrinsics.checkNotNullParameter(navController, "$navController");
                View navigationView = click.navigationView;
                Intrinsics.checkNotNullParameter(navigationView, "$navigationView");
                Intrinsics.checkNotNullParameter(menuItem, "item");
                NavDestination currentDestination = navController.getCurrentDestination();
                // Throws if there is no current destination or if it has no parent graph, because
                // the item id is resolved against that parent.
                Intrinsics.checkNotNull(currentDestination);
                NavGraph navGraph = currentDestination.parent;
                Intrinsics.checkNotNull(navGraph);

                int enterAnim;
                int exitAnim;
                int popEnterAnim;
                int popExitAnim;
                // One of two fixed sets of four values is chosen, depending on whether the item id
                // resolves to an ActivityNavigator.Destination in the parent graph.
                if (NavController.findDestination(menuItem.getItemId(), navGraph, null, false) instanceof ActivityNavigator.Destination) {
                    popExitAnim = 2130772017;
                    enterAnim = 2130772014;
                    exitAnim = 2130772015;
                    popEnterAnim = 2130772016;
                } else {
                    popExitAnim = 2130837541;
                    enterAnim = 2130837538;
                    exitAnim = 2130837539;
                    popEnterAnim = 2130837540; }

                int destinationId;
                boolean saveState;
                // With the CATEGORY_SECONDARY bit clear, the back stack pops to the start
                // destination of the whole graph and saves state. With the bit set, for example
                // order 0x20000, nothing is popped and -1 is used.
                if ((menuItem.getOrder() & Menu.CATEGORY_SECONDARY) == 0) {
                  destinationId = NavGraph.findStartDestination(navController.getGraph()).id;
                  saveState = true;
                } else {
                  saveState = false;
                  destinationId = -1; }

                // Arguments in order are single-top true, restore-state true, the pop-up target,
                // not inclusive, the save-state flag and the four values chosen above.
                NavOptions navOptions = new NavOptions(true, true, destinationId, false, saveState, enterAnim, exitAnim, popEnterAnim, popExitAnim);
                boolean shouldNavigate;
                try {
                  // Success means the new current destination matches the item id. An
                  // IllegalArgumentException, thrown when the id cannot be reached from here, is
                  // logged and counts as not navigated.
                  navController.navigate(menuItem.getItemId(), null, navOptions);
                  NavDestination newDestination = navController.getCurrentDestination();
                  shouldNavigate = newDestination != null && NavigationUI.matchDestination(menuItem.getItemId(), newDestination);
                } catch (IllegalArgumentException e) {
                  String menuItemName = NavigationUI.getDisplayName(navController.context, menuItem.getItemId());
                  Log.i("NavigationUI", "Ignoring onNavDestinationSelected for MenuItem " + menuItemName + " as it cannot be found from the current destination " + navController.getCurrentDestination(), e);
                  shouldNavigate = false;
                }

                // Only after a successful navigation does the container collapse. An Openable
                // parent has its start drawer closed; otherwise any enclosing bottom sheet is set
                // to state 5, BottomSheetBehavior's hidden state.
                if (shouldNavigate) {
                  View view = navigationView;
                  ViewParent parent = view.getParent();
                  // An Openable parent is treated as a DrawerLayout. A missing drawer view throws
                  // rather than silently staying open.
                  if (parent instanceof Openable) {
                    DrawerLayout drawerLayout = (DrawerLayout) (Openable) parent;
                    View drawerView = drawerLayout.findDrawerWithGravity(Gravity.START);
                    if (drawerView == null) {
                      throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.gravityToString(Gravity.START));
                    }
                    drawerLayout.closeDrawer(drawerView, true);
                  } else {
                    BottomSheetBehavior bottomSheetBehavior = NavigationUI.findBottomSheetBehavior(view);
                    if (bottomSheetBehavior != null) {
                      bottomSheetBehavior.setState(5); }
                  }
                }
                return shouldNavigate;
              }
              return false;

            default:
                // The click listener must be a ToolbarMenuViewItemClickListener, and the Toolbar's
                // own listener must be a ToolbarMenuClicker, or the casts throw. Without a
                // listener the item is not handled.
                ActionMenuView menuView = (ActionMenuView) this.wrapped;
                ActionMenuView.OnMenuItemClickListener itemClickListener = menuView.mOnMenuItemClickListener;
                boolean itemHandled = false;
                if (itemClickListener != null) {
                  Toolbar toolbar = ((ToolbarMenuViewItemClickListener) itemClickListener).toolbar;
                  boolean handled;
                  // When mMenuHostHelper.onMenuItemSelected() is true the item counts as handled
                  // and the window callback is not consulted.
                  if (toolbar.mMenuHostHelper.onMenuItemSelected()) {
                    handled = true;
                  } else {
                    Toolbar.OnMenuItemClickListener menuCallback = toolbar.mOnMenuItemClickListener;
                    // The window callback receives the item as an options-panel selection, and its
                    // answer becomes the result.
                    handled = (menuCallback != null) &&
                      ((ToolbarMenuClicker) menuCallback).actionBar.mWindowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuItem);
                  }
                  if (handled) { itemHandled = true; }
                }
                return itemHandled;
        }
    }

    @Override
    public android.view.ContentInfo getWrapped() {
        return (ContentInfo) this.wrapped;
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoCompat.Api31Impl.setExtras((ContentInfo.Builder) this.wrapped, bundle);
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoCompat.Api31Impl.setLinkUri((ContentInfo.Builder) this.wrapped, uri);
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.wrapped).getSource();
    }

    @Override
    public void onReportServiceBinding(ConnectionResult serviceResult) {
        boolean success = serviceResult.statusCode == 0;
        BaseGmsClient client = (BaseGmsClient) this.wrapped;
        if (success) {
            client.getRemoteService(null, client.scopes);
            return;
        }

        CompatHolder compatHolder = client.onConnectionFailedListener;
        if (compatHolder != null) {
            BaseGmsClient.BaseOnConnectionFailedListener listener = (BaseGmsClient.BaseOnConnectionFailedListener) compatHolder.wrapped;
            listener.onConnectionFailed(serviceResult);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsCompat) {
        ScrimInsetsFrameLayout insetsView = (ScrimInsetsFrameLayout) this.wrapped;
        if (insetsView.insets == null) {
            insetsView.insets = new Rect(); }

        insetsView.insets.set(insetsCompat.getSystemWindowInsetLeft(), insetsCompat.getSystemWindowInsetTop(), insetsCompat.getSystemWindowInsetRight(), insetsCompat.getSystemWindowInsetBottom());

        NavigationMenuPresenter presenter = ((NavigationView) insetsView).presenter;
        int top = insetsCompat.getSystemWindowInsetTop();
        boolean topChanged = presenter.topInset != top;
        if (topChanged) {
            presenter.topInset = top;
            int paddingTop = 0;
            // Top padding equals the inset only with an empty header and behindStatusBar set. A 24
            // px inset gives 24 then; a header with any child gives 0.
            boolean atBottom = (presenter.headerLayout.getChildCount() <= 0) && presenter.behindStatusBar;
            if (atBottom) {
                paddingTop = presenter.topInset; }
            View header = presenter.menuView;
            header.setPadding(0, paddingTop, 0, header.getPaddingBottom());
        }
        View header = presenter.menuView;
        header.setPadding(0, header.getPaddingTop(), 0, insetsCompat.getSystemWindowInsetBottom());
        ViewCompat.dispatchApplyWindowInsets(presenter.headerLayout, insetsCompat);

        WindowInsetsCompat.Impl impl = insetsCompat.mImpl;
        boolean willNotDraw = impl.getSystemWindowInsets().equals(Insets.NONE) || (insetsView.insetForeground == null);
        insetsView.setWillNotDraw(willNotDraw);
        insetsView.postInvalidateOnAnimation();
        return impl.consumeSystemWindowInsets();
    }

    @Override
    public void onMenuModeChange(final MenuBuilder node) {
        switch (this.kind) {
            case 2:
                break;

            default:
                MenuBuilder.Callback listener = ((ActionMenuView) this.wrapped).mMenuBuilderCallback;
                if (listener != null) {
                    listener.onMenuModeChange(node); }
        }
    }

    @Override
    public void onItemHoverExit(final MenuBuilder node, final MenuItem options) {
        CascadingMenuPopup host = (CascadingMenuPopup) this.wrapped;
        // Removes only tasks whose token is this node, the token onItemHoverEnter posts with.
        host.mSubMenuHoverHandler.removeCallbacksAndMessages(node);
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoCompat.Api31Impl.setFlags((ContentInfo.Builder) this.wrapped, flags);
    }

    @Override
    public String toString() {
      switch (this.kind) {

        case 6:
          return "ContentInfoCompat{" + ((ContentInfo) this.wrapped) + "}";

        default:
            return super.toString();
      }
    }

    /**
     * Picks a focus target and posts a DelayedAction for it. A view in edit mode or acting as a
     * text editor requests focus and becomes the target. Otherwise the view currently focused in
     * its window is used, and failing that the content root. Nothing is posted when wrapped is
     * null or the target lacks window focus.
     */
    public void requestFocusIfNeeded() {
      View view = (View) this.wrapped;
      if (view == null) {
        return; }

      View findFocus;
      if (view.isInEditMode() || view.onCheckIsTextEditor()) {
        view.requestFocus();
        findFocus = view; } else {
        View rootFocus = view.getRootView().findFocus();
        findFocus = rootFocus; }

      if (findFocus == null) {
        View content = view.getRootView().findViewById(android.R.id.content);
        findFocus = content; }
      if (findFocus != null) {
        if (findFocus.hasWindowFocus()) {
          findFocus.post(new DelayedAction(6, findFocus));
        }
      }
    }

    /**
     * The caller supplies both kind and wrapped, so the two must agree with the methods later
     * called.
     */
    public CompatHolder(int kind, Object wrapped) {
        this.kind = kind;
        this.wrapped = wrapped;
    }

    /**
     * Kind 5 holds a platform ContentInfo.Builder, the form used by build and the three setters.
     */
    public CompatHolder(ClipData clipData, int source) {
        this.kind = 5;
        this.wrapped = ContentInfoCompat.Api31Impl.newBuilder(clipData, source);
    }


    /**
     * Kind 9 holds an input-content object chosen by SDK level. The arguments pass through
     * unchanged.
     */
    public CompatHolder(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.kind = 9;
        // From SDK 25 the Api25 form is held; earlier levels use the base form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.wrapped = new InputContentInfoCompat.InputContentInfoCompatApi25Impl(contentUri, description, linkUri);
        } else {
            this.wrapped = new InputContentInfoCompat.InputContentInfoCompatBaseImpl(contentUri, description, linkUri, 5);
        }
    }


    /**
     * Kind 6 is the form read by getClip, getFlags, getSource, getWrapped and toString; build
     * produces it.
     */
    public CompatHolder(final ContentInfo contentInfo) {
        this.kind = 6;
        // A null ContentInfo fails here rather than later.
        Objects.requireNonNull(contentInfo);
        this.wrapped = contentInfo;
    }

    public CompatHolder(View view) {
      CompatHolder listener = null;
      this.kind = 8;

      // From SDK 30 the view goes into an Impl30; earlier levels nest a kind-7
      // CompatHolder.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // The view is assigned to the Impl30 both through its constructor and directly on the next
        // lines.
        listener = new WindowInsetsControllerCompat.Impl30(7, view);
        WindowInsetsControllerCompat.Impl30 impl30 = (WindowInsetsControllerCompat.Impl30) listener;
        impl30.view = view;
      } else {
        listener = new CompatHolder(7, view);
      }
      this.wrapped = listener;
    }

    /**
     * Kind 8 built from a platform controller. The Impl30 gets no view, only the controller.
     */
    public CompatHolder(WindowInsetsController windowInsetsController) {
        this.kind = 8;
        WindowInsetsControllerCompat.Impl30 impl30 = new WindowInsetsControllerCompat.Impl30(7, null);
        impl30.controller = windowInsetsController;
        this.wrapped = impl30;
    }

    /**
     * Kind 20 passes editText with a message to A_2.o before wrapping it in an EditTextDelegate.
     */
    public CompatHolder(EditText editText) {
        this.kind = 20;
        com.google.android.gms.internal.play_billing.A_2.o(editText, "editText cannot be null");
        this.wrapped = new EditTextDelegate(editText);
    }

    /**
     * Kind 21 passes textView with a message to A_2.o before wrapping it in a TextViewDelegate.
     */
    public CompatHolder(TextView textView) {
        this.kind = 21;
        com.google.android.gms.internal.play_billing.A_2.o(textView, "textView cannot be null");
        this.wrapped = new TextViewDelegate(textView);
    }

    /**
     * Kind 25 is what create(Class, CreationExtras) expects. A null array is rejected at once
     * under the name initializers.
     */
    public CompatHolder(ViewModelInitializer[] initializerArr) {
        this.kind = 25;
        Intrinsics.checkNotNullParameter(initializerArr, "initializers");
        this.wrapped = initializerArr;
    }
}
