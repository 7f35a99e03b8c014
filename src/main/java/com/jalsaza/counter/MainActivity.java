/*
 * Hosts the app's single-activity shell. It wires a toolbar, a drawer and a navigation graph,
 * loads four player slots and the match timing settings into static fields that other classes read
 * through getters, and keeps them current through LiveData observers and a SharedPreferences
 * listener. Timing values come either from stored preferences or from tournament resource values;
 * setupSharedPreferences, setTournamentMode and the preference listener each pick one of these two
 * sources. Purchases of two unlockable modes go through a billing client created in onCreate, and
 * the query, acknowledge and consume results come back through static callbacks that set the
 * unlock flags and swap the trophy images. bindServiceReaction passes the current warning levels
 * and timings to the sensor service as intent extras, and unbindServiceReaction stops it again.
 */
package com.jalsaza.counter;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegateInstaller;
import androidx.appcompat.app.AppCompatDelegateStateProvider;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.TaskStackBuilder;
import androidx.customview.widget.Openable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.LifecycleAwareResultListener;
import androidx.fragment.app.ResultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDeepLinkBuilder;
import androidx.navigation.NavDeepLinkRequest;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;
import androidx.navigation.ui.ActionBarOnDestinationChangedListener;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationViewDestinationListener;
import androidx.navigation.ui.NavigationViewItemListener;
import androidx.room.RoomSQLiteQuery;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.z0_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.jalsaza.faf.ui.reactionmode.ReactionModeFragment;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.Pair;
import kotlin.collections.ArrayDeque;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import namedialog.NameDialogFragment;
import namedialog.NameDialogListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to preference edits to refresh the timing fields and implements NameDialogListener to
 * store names typed into the name dialog. Much of the state is static, so it outlives a recreated
 * instance of this activity within the same process and is shared with the classes that call the
 * static getters.
 */
public class MainActivity extends AppCompatActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener, NameDialogListener {

	/**
	 * Key under which the current player name is written through RepositoryTask, both on a
	 * database reset and when the name dialog is confirmed.
	 */
	public static final String KEY_PLAYERNAME = "PLAYERNAME";
	public static final String KEY_REPLYEMAIL = "REPLYEMAIL";

	/**
	 * Trial-period keys; applyDebugSettings passes both to DatabaseWriteTask when _DEBUGMODE is
	 * set.
	 */
	public static final String KEY_POINTMODE_TRIALPERIOD = "POINTMODETRIALPERIOD";
	public static final String KEY_NONSTOPMODE_TRIALPERIOD = "NONSTOPMODETRIALPERIOD";
	public static final String KEY_TIMEOUT_READY_TOURNAMENT = "TIMEOUTREADYTOURNAMENT";
	public static final String KEY_TIMEOUT_FIGHT_TOURNAMENT = "TIMEOUTFIGHTTOURNAMENT";
	public static final String oneblue = "oneblue";
	public static final String twoblue = "twoblue";
	public static final String threeblue = "threeblue";
	public static final String onered = "onered";
	public static final String twored = "twored";
	public static final String threered = "threered";
	public static final String tko = "tko";
	/**
	 * Read on database reset; when it is null, the player_name_is_empty string is stored in its
	 * place.
	 */
	public static String PLAYERNAME;
	public static String APPUUID;
	/**
	 * Boxed flags that stay null until setupSharedPreferences or setTournamentMode assigns them,
	 * so unboxing reads must come after onCreate.
	 */
	public static Boolean announceReady, announceFight;
	public static Boolean announceReady_tournament, announceFight_tournament;
	public static Boolean tournamentMode;
	/**
	 * Gates applyDebugSettings; with the default false, onCreate writes no trial-period values.
	 */
	public static Boolean _DEBUGMODE = false;
	private static final String SERVER_URI = "https://nodetest1.example/";
	private static final String nonstopmodeSKU = "inapp_nonstopmode_unlock_001";
	private static final String pointmodeSKU = "inapp_pointmode_unlock_001";
	private static final String KEY_UUID = "UUID";
	/**
	 * The four player slots, indexed 0 to 3 by getPlayerBySlot. onCreate fills them with defaults
	 * only while they are null, and the slot observers replace them with each non-null database
	 * value.
	 */
	private static PlayerStat p1, p2, p3, p4;
	static PlayerStatsViewModel psvm;
	/**
	 * fightNoScoreTimeout and readyFightTimeout hold milliseconds, because every writer multiplies
	 * the stored seconds by 1000; repetitions is a plain count.
	 */
	private static int repetitions, fightNoScoreTimeout, readyFightTimeout;
	private static int repetitions_tournament;
	/**
	 * Filled from integer resources in onCreate, already converted to milliseconds, and copied
	 * into the active timing fields whenever tournament mode is on.
	 */
	static int fightNoScoreTimeout_tournament, readyFightTimeout_tournament;
	private static GameSession jsonReactionMode = new GameSession();
	private static MatchRecord jsonPointOrNonstopMode = new MatchRecord();
	public static Boolean pointModeTrialPeriod = false,
			nonstopModeTrialPeriod = false;
	static boolean userIsLoggedIn = false;
	public HashMap<String, Integer> playerBestScoresByName;
	private static boolean SKU_POINTMODE_UNLOCKED = false;
	private static boolean SKU_NONSTOPMODE_UNLOCKED = false;
	public static C0.b_2 billingClient;
	/**
	 * Maps a purchase token to a SKU. consumePurchase fills it before the consume request, so
	 * handleConsumeResult can tell which mode to unlock from the token alone.
	 */
	private static HashMap<String, String> tokenSkuHashMap = new HashMap<>();
	/**
	 * Created on the first bindServiceReaction and reused; mShouldUnbind is true only between a
	 * successful bind and the next unbindServiceReaction.
	 */
	private SensorServiceConnection mConnection;
	private boolean mShouldUnbind;
	private Socket mSocket;
	private AppBarConfiguration mAppBarConfiguration;

	private Intent serviceIntent;
	private Emitter.Listener onLogin = MainActivity::logUsersOnline;
	/**
	 * Handed to the billing client when it is created. It is built at construction time, so the
	 * non-null check in createAndConnectBillingClient passes.
	 */
	private final C0.i_2 purchasesUpdatedListener = new PurchasesUpdatedHandler(this);

	/**
	 * Replaced in setupSharedPreferences by a copy of the stored set; onNameDialogPositiveClick
	 * adds to it and writes it back.
	 */
	public static Set<String> playerNames = new HashSet<>();

	/**
	 * Searched by productId in startTransaction and getSkuDetailsFor; both treat null as "no
	 * details".
	 */
	List<SkuDetails> mySkuDetails;

	/**
	 * Registers the AppCompat saved-state provider and the context-available installer in the
	 * constructor, so both are in place before onCreate runs.
	 */
	public MainActivity() {
		getSavedStateRegistry().registerSavedStateProvider("androidx:appcompat", new AppCompatDelegateStateProvider(this));
		addOnContextAvailableListener(new AppCompatDelegateInstaller(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("MainActivity", "onCreate start");
		setContentView(R.layout.activity_main);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
		// Passing each menu ID as a set of Ids because each
		// menu should be considered as top level destinations.
		int[] topLevelRecs = {
				R.id.nav_reaction_mode};
		// Only the reaction-mode destination is top level, so the drawer icon appears there and
		// the up arrow appears on every other destination.
		HashSet<Integer> recs = new HashSet<>();
		recs.add(topLevelRecs[0]);
		mAppBarConfiguration = new AppBarConfiguration(recs, drawer);
		NavController navController = Navigation.findNavController(this);
		navController.setGraph(
				navController.navInflater.getValue().inflate(R.navigation.mobile_navigation), null);
		// let the action bar follow the navigation destinations
		navController.addOnDestinationChangedListener(new ActionBarOnDestinationChangedListener(this, mAppBarConfiguration));
		// let the drawer items navigate and mark the current destination
		navigationView.setNavigationItemSelectedListener(new NavigationViewItemListener(navController, navigationView));
		WeakReference<NavigationView> navigationViewReference = new WeakReference<>(navigationView);
		navController.addOnDestinationChangedListener(new NavigationViewDestinationListener(navigationViewReference, navController));

		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_FULLSCREEN);

		// Capacity 4 matches the four player slots; createObserverForPlayerName grows it with one
		// entry per distinct name whose best time arrives.
		playerBestScoresByName = new HashMap<>(4);
		// Resource values are seconds; for example a resource value of 3 gives 3000 ms.
		// Repetitions is a count and is not scaled.
		fightNoScoreTimeout_tournament = 1000 * getApplication().getResources().getInteger(
				R.integer.timeoutfightnoscore_value_tournamentmode);
		readyFightTimeout_tournament = 1000 * getApplication().getResources().getInteger(
				R.integer.timeoutreadyfight_value_tournamentmode);
		repetitions_tournament = getApplication().getResources().getInteger(
				R.integer.repetitions_value_tournamentmode);
		announceReady_tournament = announceFight_tournament = Boolean.FALSE;

		// Uses the same default key that ViewModelProvider.get(Class) would build, so this lookup
		// returns the one PlayerStatsViewModel held in this activity's store and it survives
		// configuration changes.
		ViewModelStore viewModelStore = getViewModelStore();
		ViewModelProvider.Factory defaultVMF = getDefaultViewModelProviderFactory();
		CreationExtras defaultCreationExtras = getDefaultViewModelCreationExtras();
		ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, defaultVMF, defaultCreationExtras);
		KClass modelClass = Reflection.getOrCreateKotlinClass(PlayerStatsViewModel.class);
		String canonicalName = modelClass.getQualifiedName();
		if (canonicalName == null) {
			throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
		}
		psvm = (PlayerStatsViewModel) viewModelProvider.get(modelClass,
				"androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
		// Must run after psvm is assigned, because the debug writes go through psvm.repository.
		applyDebugSettings();

		// Defaults carry time 9999, warning level 0 and slots 0 to 3. The null checks keep slots
		// that were already loaded during an earlier instance in the same process.
		if (p1 == null) p1 = new PlayerStat(getResources().getString(R.string.p1_text), System.currentTimeMillis(), 9999, 0, 0);
		if (p2 == null) p2 = new PlayerStat(getResources().getString(R.string.p2_text), System.currentTimeMillis(), 9999, 0, 1);
		if (p3 == null) p3 = new PlayerStat(getResources().getString(R.string.p3_text), System.currentTimeMillis(), 9999, 0, 2);
		if (p4 == null) p4 = new PlayerStat(getResources().getString(R.string.p4_text), System.currentTimeMillis(), 9999, 0, 3);
		// Each slot observer overwrites the matching static player when the database emits a
		// non-null row; null emissions leave the current default in place.
		psvm.repository.slot1Players.observe(
				this, MainActivity::onP1Changed);
		psvm.repository.slot2Players.observe(
				this, MainActivity::onP2Changed);
		psvm.repository.slot3Players.observe(
				this, MainActivity::onP3Changed);
		psvm.repository.slot4Players.observe(
				this, MainActivity::onP4Changed);
		psvm.repository.appStatsLive.observe(
				this, new AppStatsObserver(this));
		psvm.repository.nextReadyTimestampLive.observe(
				this, MainActivity::logTimestamp);
		psvm.repository.nextReadyFightDelayLive.observe(
				this, MainActivity::onNextDelayChanged);

		// observe the players taking part in the current match
		playerdata.PlayerStatsDao playerStatsDao = psvm.repository.playerStatsDao;
		RoomSQLiteQuery activePlayersQuery = RoomSQLiteQuery.acquire("SELECT * FROM playerstats_table WHERE player_slot == -1", 0);
		playerStatsDao.__db.invalidationTracker.createLiveData(new String[]{"playerstats_table"},
				new QueryCallable(playerStatsDao, activePlayersQuery, 3))
				.observe(this, new PlayerStatsObserver(this));
		// Runs before billing setup, so the timing fields and tournamentMode are set by the time
		// any menu or service call reads them.
		setupSharedPreferences();
		// Both product ids are passed on to the connection handler, which receives them when setup
		// finishes.
		List<String> skuList = new ArrayList<>();
		skuList.add("inapp_pointmode_unlock_001");
		skuList.add("inapp_nonstopmode_unlock_001");
		createAndConnectBillingClient(skuList);
		Log.d("MainActivity", "onCreate finish");
	}


	/**
	 * Reuses an existing client whose b() check passes by calling c() with a new PurchaseListener
	 * and returning. Otherwise it creates the client once, with purchasesUpdatedListener, and
	 * tries to bind the billing service. Each failure path ends in onBillingSetupFinished with a
	 * failure result; the successful bind returns before it, because stateListener has already
	 * been handed to the connection object stored in client.h.
	 */
	public void createAndConnectBillingClient(
			List<String> skuList) {
		if (billingClient != null
				&& billingClient.b()) {
			billingClient.c(new PurchaseListener(this));
			return;
		}
		if (billingClient == null) {
			C0.i_2 listener = this.purchasesUpdatedListener;
			W0.g_2 pendingPurchasesParams = new W0.g_2(1);
			if (listener == null) {
				throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
			}
			billingClient = new C0.c_2(pendingPurchasesParams, this, listener);
		}
		BillingConnectionHandler stateListener = new BillingConnectionHandler(this, skuList);
		C0.c_2 client = (C0.c_2) billingClient;
		C0.g_2 setupResult;
		// connect the billing client to the Play Store billing service
		if (client.b()) {
			com.google.android.gms.internal.play_billing.o_2.e("BillingClient",
					"Service connection is valid. No need to re-initialize.");
			client.i(C0.r_2.b(6));
			setupResult = C0.t_2.j;
		} else {
			int failureReason = 1;
			z0_2 logEntry;
			// The client field a acts as a connection state: 1 is the state the log calls "already
			// connecting", 3 the one it calls "already closed", and any other value starts a new
			// setup.
			if (client.a == 1) {
				com.google.android.gms.internal.play_billing.o_2.f("BillingClient",
						"Client is already in the process of connecting to billing service.");
				setupResult = C0.t_2.d;
				logEntry = C0.r_2.a(37, 6, setupResult);
			} else if (client.a != 3) {
				// Set to 1 before binding so that a second call made while binding is still in
				// progress takes the "already connecting" branch; every failure path below puts it
				// back to 0.
				client.a = 1;
				com.google.android.gms.internal.play_billing.o_2.e("BillingClient",
						"Starting in-app billing setup.");
				client.h = new C0.p_2(client, stateListener);
				Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
				intent.setPackage("com.android.vending");
				// Resolves the bind intent against the billing package. An empty or null list
				// leaves failureReason at 41, which ends the setup as unavailable.
				List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(intent, 0);
				if (services != null && !services.isEmpty()) {
					ServiceInfo serviceInfo = services.get(0).serviceInfo;
					if (serviceInfo != null) {
						String packageName = serviceInfo.packageName;
						String serviceName = serviceInfo.name;
						// Only a service that belongs to the expected package and has a class name
						// is bound; any other match ends with reason 40.
						if ("com.android.vending".equals(packageName) && serviceName != null) {
							ComponentName componentName = new ComponentName(packageName, serviceName);
							Intent serviceBindIntent = new Intent(intent);
							serviceBindIntent.setComponent(componentName);
							serviceBindIntent.putExtra("playBillingLibraryVersion", client.b);
							// On success control returns here; a refused bind falls through with
							// reason 39.
							if (client.e.bindService(serviceBindIntent, client.h, Context.BIND_AUTO_CREATE)) {
								com.google.android.gms.internal.play_billing.o_2.e("BillingClient",
										"Service was bonded successfully.");
								return;
							}
							com.google.android.gms.internal.play_billing.o_2.f("BillingClient",
									"Connection to Billing service is blocked.");
							failureReason = 39;
						} else {
							com.google.android.gms.internal.play_billing.o_2.f("BillingClient",
									"The device doesn't have valid Play Store.");
							failureReason = 40;
						}
					}
				} else {
					failureReason = 41;
				}
				// All failures that reach this point share the same result c and differ only in
				// the reason code logged with it; a match whose serviceInfo is null keeps the
				// initial reason 1.
				client.a = 0;
				com.google.android.gms.internal.play_billing.o_2.e("BillingClient",
						"Billing service unavailable on device.");
				setupResult = C0.t_2.c;
				logEntry = C0.r_2.a(failureReason, 6, setupResult);
			} else {
				com.google.android.gms.internal.play_billing.o_2.f("BillingClient",
						"Client was already closed and can't be reused. Please create another instance.");
				setupResult = C0.t_2.k;
				logEntry = C0.r_2.a(38, 6, setupResult);
			}
			// Every non-binding path logs its entry through h() before the listener is told the
			// outcome.
			client.h(logEntry);
		}
		stateListener.onBillingSetupFinished(setupResult);
	}

	/**
	 * Starts the purchase flow for one product id. Without a client it only starts setup and
	 * returns, so the user has to try again once setup has run. Without loaded SKU details, or
	 * when no detail matches the id, the response code is set to 6 and the error toast is shown at
	 * the end. Otherwise it validates the matching detail, builds the flow parameters, asks the
	 * billing client for a buy intent and starts the proxy billing activity with it.
	 */
	public void startTransaction(String sku) {
		Log.d("MainActivity", "startTransaction for sku: " + sku);
		if (billingClient == null) {
			createAndConnectBillingClient(Arrays.asList(
					"inapp_pointmode_unlock_001",
					"inapp_nonstopmode_unlock_001"));
			return;
		}
		int billingResponseCode;

		if(mySkuDetails != null
				&&  mySkuDetails.size()>0) {
			Log.w(getClass()
							.getCanonicalName(),
					mySkuDetails.toString());
			SkuDetails skuDetail = null;
			// Linear search by productId; the first matching detail is used.
			for (int index = 0; index < mySkuDetails.size(); index++) {
				if (mySkuDetails.get(index).b
						.optString("productId")
						.equals(sku)) {
					skuDetail = mySkuDetails.get(index);
					break;
				}
			}

			if (skuDetail != null) {
				ArrayList<SkuDetails> details = new ArrayList<>();
				details.add(skuDetail);
				boolean hasDetails = !details.isEmpty();
				if (!hasDetails) {
					throw new IllegalArgumentException("Details of the products must be provided.");
				}
				if (!hasDetails) {
					throw null;
				}
				if (details.contains(null)) {
					throw new IllegalArgumentException("SKU cannot be null.");
				}

				// With the single detail built above this block does not run. For a list it
				// requires every entry to share one type and one package name, unless either side
				// of a comparison is of type play_pass_subs.
				if (details.size() > 1) {
					SkuDetails firstDetails = details.get(0);
					String skuType = firstDetails.a();
					int size = details.size();
					for (int index = 0; index < size; index++) {
						SkuDetails otherDetails = details.get(index);
						if (!skuType.equals("play_pass_subs")
								&& !otherDetails.a().equals("play_pass_subs")
								&& !skuType.equals(otherDetails.a())) {
							throw new IllegalArgumentException(
									"SKUs should have the same type.");
						}
					}
					String skuPackageName = firstDetails.b
							.optString(
									"packageName");
					int packageCheckSize = details.size();
					for (int index = 0; index < packageCheckSize; index++) {
						SkuDetails otherDetails = details.get(index);
						if (!skuType.equals("play_pass_subs")
								&& !otherDetails.a().equals("play_pass_subs")
								&& !skuPackageName.equals(otherDetails.b.optString("packageName"))) {
							throw new IllegalArgumentException(
									"All SKUs must have the same package name.");
						}
					}
				}

				// assemble the billing flow parameters
				C0.e_2 flowParams = new C0.e_2();
				// The flag is true whenever the detail carries a non-empty packageName. The
				// extra-parameter check further down counts it, so such a detail needs client.k to
				// launch.
				flowParams.a = hasDetails && !details.get(0).b.optString("packageName").isEmpty();
				flowParams.b = null;
				flowParams.c = null;
				// The rule kept here: old-SKU purchase data and an original external transaction
				// id must not both be given.
				boolean hasOldSkuInfo = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
				boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
				if (hasOldSkuInfo && hasExternalTransactionId) {
					throw new IllegalArgumentException(
							"Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
				}
				// The subscription-update parameters are left empty: no old token, proration mode
				// 0 and no external transaction id, so none of these keys go into the bundle
				// below.
				C0.d_2 info = new C0.d_2();
				info.b = null;
				info.a = 0;
				info.c = null;
				flowParams.d = info;
				flowParams.f = new ArrayList<>(details);
				flowParams.g = false;
				com.google.android.gms.internal.play_billing.c_2 emptyListFactory =
						com.google.android.gms.internal.play_billing.e_2.b;
				flowParams.e = com.google.android.gms.internal.play_billing.h_2.e;

				// launch the billing flow for the selected SKU
				C0.c_2 client = (C0.c_2) billingClient;
				C0.g_2 billingResult;
				// The labelled blocks route every outcome to the right logging. "break launch"
				// goes straight to reading billingResult, "break unsupported" logs logEntry and
				// then calls e(), "break reportError" logs errorEntry and calls e() through
				// activeClient, and "break timedOut" builds errorEntry from errorReason first. On
				// success launch is left without any further e() call.
				launch: {
					// Without client.d or its listener field i, which has the same type as
					// purchasesUpdatedListener, the result is s and reason 12 is logged;
					// client.e() is not called on this path.
					if (client.d != null && (C0.i_2) client.d.i != null) {
						if (!client.b()) {
							billingResult = C0.t_2.k;
							client.h(C0.r_2.a(2, 2, billingResult));
						} else {
							ArrayList skuDetailsList = new ArrayList<>();
							skuDetailsList.addAll(flowParams.f);
							com.google.android.gms.internal.play_billing.e_2 productDetailsParams = flowParams.e;
							Iterator skuIterator = skuDetailsList.iterator();
							SkuDetails firstSku = (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);
							Iterator productIterator = productDetailsParams.iterator();
							E.f.o(productIterator.hasNext() ? productIterator.next() : null);
							String productId = firstSku.b.optString("productId");
							String skuType = firstSku.a();
							z0_2 logEntry;
							unsupported: {
								// Subscription SKUs need client.i; inapp SKUs pass this check
								// regardless of it.
								if (!skuType.equals("subs") || client.i) {
									C0.c_2 activeClient;
									z0_2 errorEntry;
									reportError: {
										C0.d_2 subscriptionParams = flowParams.d;
										int errorReason;
										// Any extra parameter needs client.k. For example, a
										// detail with a package name sets flowParams.a, so with k
										// false the launch fails with result g and reason 18.
										if ((flowParams.b != null || flowParams.c != null
												|| (String) subscriptionParams.c != null || subscriptionParams.a != 0
												|| flowParams.a || flowParams.g) && !client.k) {
											activeClient = client;
											com.google.android.gms.internal.play_billing.o_2.f("BillingClient",
													"Current client doesn't support extra params for buy intent.");
											billingResult = C0.t_2.g;
											errorReason = 18;
										} else {
											timedOut: {
												int unsupportedReason;
												// More than one SKU needs client.p; otherwise the
												// result is o with reason 19.
												if (skuDetailsList.size() > 1 && !client.p) {
													com.google.android.gms.internal.play_billing.o_2.f("BillingClient",
															"Current client doesn't support multi-item purchases.");
													billingResult = C0.t_2.o;
													unsupportedReason = 19;
												} else {
													// A non-empty product-details list needs client.q;
													// this path leaves it empty, so the check passes.
													if (productDetailsParams.isEmpty() || client.q) {
														Future future;
														int failureReason;
														// With client.k the full extras bundle goes out
														// through C0.m_2 and a failure is logged with reason
														// 78; without it a plain request goes through C0.k_2
														// and uses reason 80.
														if (client.k) {
															boolean enablePendingPurchases = client.l;
															boolean enableAlternativeBilling = client.u;
															String libraryVersion = client.b;
															Bundle bundle = new Bundle();
															bundle.putString("playBillingLibraryVersion", libraryVersion);
															// Optional values are put into the bundle only when
															// set, so the receiving side sees only the keys that
															// apply.
															int prorationMode = flowParams.d.a;
															if (prorationMode != 0) {
																bundle.putInt("prorationMode", prorationMode);
															}
															if (!TextUtils.isEmpty(flowParams.b)) {
																bundle.putString("accountId", flowParams.b);
															}
															if (!TextUtils.isEmpty(flowParams.c)) {
																bundle.putString("obfuscatedProfileId", flowParams.c);
															}
															if (flowParams.g) {
																bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
															}
															if (!TextUtils.isEmpty(null)) {
																List<String> skusToReplace = Arrays.asList(new String[]{null});
																bundle.putStringArrayList("skusToReplace",
																		new ArrayList<>(skusToReplace));
															}
															if (!TextUtils.isEmpty((String) flowParams.d.b)) {
																bundle.putString("oldSkuPurchaseToken", (String) flowParams.d.b);
															}
															if (!TextUtils.isEmpty(null)) {
																bundle.putString("oldSkuPurchaseId", null);
															}
															if (!TextUtils.isEmpty((String) flowParams.d.c)) {
																bundle.putString("originalExternalTransactionId",
																		(String) flowParams.d.c);
															}
															if (!TextUtils.isEmpty(null)) {
																bundle.putString("paymentsPurchaseParams", null);
															}
															if (enablePendingPurchases) {
																bundle.putBoolean("enablePendingPurchases", true);
															}
															if (enableAlternativeBilling) {
																bundle.putBoolean("enableAlternativeBilling", true);
															}
															// Builds parallel per-SKU lists. The offer lists get
															// one entry for every SKU, blank or not, so their
															// positions line up with skuDetailsList;
															// skuDetailsTokens keeps only the non-empty tokens.
															if (!skuDetailsList.isEmpty()) {
																ArrayList<String> skuDetailsTokens = new ArrayList<>();
																ArrayList<String> offerIdTokens = new ArrayList<>();
																ArrayList<String> offerIds = new ArrayList<>();
																ArrayList<Integer> offerTypes = new ArrayList<>();
																ArrayList<String> serializedDocIds = new ArrayList<>();
																boolean hasOfferIdTokens = false;
																boolean hasOfferIds = false;
																boolean hasOfferTypes = false;
																boolean hasSerializedDocIds = false;
																for (Object item : skuDetailsList) {
																	SkuDetails skuDetails = (SkuDetails) item;
																	JSONObject skuJson = skuDetails.b;
																	if (!skuJson.optString("skuDetailsToken").isEmpty()) {
																		skuDetailsTokens.add(skuDetails.b.optString("skuDetailsToken"));
																	}
																	JSONObject offerJson = skuDetails.b;
																	// The camelCase key is read first and the snake_case
																	// key is the fallback.
																	String offerIdToken = offerJson.optString("offerIdToken");
																	if (offerIdToken.isEmpty()) {
																		offerIdToken = offerJson.optString("offer_id_token");
																	}
																	String offerId = skuDetails.b.optString("offer_id");
																	int offerType = skuDetails.b.optInt("offer_type");
																	String serializedDocid = skuDetails.b.optString("serializedDocid");
																	offerIdTokens.add(offerIdToken);
																	hasOfferIdTokens |= !TextUtils.isEmpty(offerIdToken);
																	offerIds.add(offerId);
																	hasOfferIds |= !TextUtils.isEmpty(offerId);
																	offerTypes.add(offerType);
																	hasOfferTypes |= offerType != 0;
																	hasSerializedDocIds |= !TextUtils.isEmpty(serializedDocid);
																	serializedDocIds.add(serializedDocid);
																}
																if (!skuDetailsTokens.isEmpty()) {
																	bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
																}
																// Each offer list is added only when at least one
																// entry is non-empty (or, for offer types,
																// non-zero), so a purchase with no offers sends none
																// of these keys.
																if (hasOfferIdTokens) {
																	bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST",
																			offerIdTokens);
																}
																if (hasOfferIds) {
																	bundle.putStringArrayList("SKU_OFFER_ID_LIST",
																			offerIds);
																}
																if (hasOfferTypes) {
																	bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST",
																			offerTypes);
																}
																if (hasSerializedDocIds) {
																	bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST",
																			serializedDocIds);
																}
																// The first SKU is sent as the main product id; the
																// rest go in order into the additional lists. For
																// example, SKUs [A, B, C] give additionalSkus [B,
																// C].
																if (skuDetailsList.size() > 1) {
																	ArrayList<String> additionalSkus =
																			new ArrayList<>(skuDetailsList.size() - 1);
																	ArrayList<String> additionalSkuTypes =
																			new ArrayList<>(skuDetailsList.size() - 1);
																	for (int index = 1; index < skuDetailsList.size(); index++) {
																		additionalSkus.add(((SkuDetails) skuDetailsList.get(index)).b
																				.optString("productId"));
																		additionalSkuTypes.add(((SkuDetails) skuDetailsList.get(index)).a());
																	}
																	bundle.putStringArrayList("additionalSkus", additionalSkus);
																	bundle.putStringArrayList("additionalSkuTypes",
																			additionalSkuTypes);
																}
															} else {
																// Reached only when skuDetailsList is empty. Any
																// product-details element ends in the throw, so with
																// an empty list just an empty offer-token list is
																// put.
																ArrayList<String> additionalSkus =
																		new ArrayList<>(productDetailsParams.size() - 1);
																ArrayList<String> additionalSkuTypes =
																		new ArrayList<>(productDetailsParams.size() - 1);
																ArrayList<String> skuDetailsTokens = new ArrayList<>();
																ArrayList<String> offerIdTokens = new ArrayList<>();
																ArrayList<String> serializedDocIds = new ArrayList<>();
																if (productDetailsParams.size() > 0) {
																	E.f.o(productDetailsParams.get(0));
																	throw null;
																}
																bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST",
																		offerIdTokens);
																if (!skuDetailsTokens.isEmpty()) {
																	bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
																}
																if (!serializedDocIds.isEmpty()) {
																	bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST",
																			serializedDocIds);
																}
																if (!additionalSkus.isEmpty()) {
																	bundle.putStringArrayList("additionalSkus", additionalSkus);
																	bundle.putStringArrayList("additionalSkuTypes",
																			additionalSkuTypes);
																}
															}
															// When the bundle holds an offer-token list the
															// client must also report n; otherwise the launch
															// ends with result p and reason 21.
															if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST")) {
																activeClient = client;
																if (!activeClient.n) {
																	billingResult = C0.t_2.p;
																	activeClient.h(C0.r_2.a(21, 2, billingResult));
																	activeClient.e(billingResult);
																	break launch;
																}
															} else {
																activeClient = client;
															}
															// The package name recorded here feeds the choice of
															// apiVersion below.
															boolean hasPackageName;
															if (!TextUtils.isEmpty(firstSku.b.optString("packageName"))) {
																bundle.putString("skuPackageName",
																		firstSku.b.optString("packageName"));
																hasPackageName = true;
															} else {
																hasPackageName = false;
															}
															if (!TextUtils.isEmpty(null)) {
																bundle.putString("accountName", null);
															}
															// When the launching intent carries PROXY_PACKAGE,
															// its name and version name are forwarded; a package
															// the PackageManager cannot find is reported as
															// "package not found".
															Intent intent = getIntent();
															if (intent == null) {
																com.google.android.gms.internal.play_billing.o_2.f("BillingClient",
																		"Activity's intent is null.");
															} else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
																String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
																bundle.putString("proxyPackage", proxyPackage);
																try {
																	bundle.putString("proxyPackageVersion",
																			activeClient.e.getPackageManager()
																					.getPackageInfo(proxyPackage, 0).versionName);
																} catch (PackageManager.NameNotFoundException e) {
																	bundle.putString("proxyPackageVersion",
																			"package not found");
																}
															}
															// Picks the first option that applies. For example,
															// q with product details gives 17; otherwise o plus
															// a package name gives 15; otherwise l gives 9; and
															// anything else gives 6.
															int apiVersion = activeClient.q && !productDetailsParams.isEmpty() ? 17
																	: activeClient.o && hasPackageName ? 15 : activeClient.l ? 9 : 6;
															// Runs the request off the calling thread and waits
															// at most 5000 ms for the reply bundle below.
															future = activeClient.g(new C0.m_2(activeClient, apiVersion, productId, skuType,
																	flowParams, bundle), 5000L, null, activeClient.c);
															failureReason = 78;
														} else {
															activeClient = client;
															future = activeClient.g(new C0.k_2(activeClient, productId, skuType, 3),
																	5000L, null, activeClient.c);
															failureReason = 80;
														}
														try {
															// A null future means the request could not be
															// scheduled; it is reported with reason 25.
															if (future == null) {
																billingResult = C0.t_2.k;
																activeClient.h(C0.r_2.a(25, 2, billingResult));
																activeClient.e(billingResult);
																break launch;
															}
															Bundle response = (Bundle) future.get(5000L,
																	TimeUnit.MILLISECONDS);
															int responseCode = com.google.android.gms.internal.play_billing.o_2.a("BillingClient",
																	response);
															String debugMessage = com.google.android.gms.internal.play_billing.o_2.d("BillingClient",
																	response);
															// A non-zero code from the reply becomes the result
															// together with its debug message. Reason 23 is
															// logged when a reply bundle exists, otherwise the
															// reason chosen above.
															if (responseCode != 0) {
																com.google.android.gms.internal.play_billing.o_2.f("BillingClient",
																		"Unable to buy item, Error response code: " + responseCode);
																C0.g_2 errorResult = C0.t_2.a(debugMessage, responseCode);
																activeClient.h(C0.r_2.a(response != null ? 23 : failureReason, 2, errorResult));
																activeClient.e(errorResult);
																billingResult = errorResult;
																break launch;
															}
															// The buy intent from the reply is started through
															// ProxyBillingActivity; the purchase outcome arrives
															// later through the purchases listener, not here.
															Intent proxyIntent = new Intent(this, ProxyBillingActivity.class);
															proxyIntent.putExtra("BUY_INTENT",
																	(PendingIntent) response.getParcelable("BUY_INTENT"));
															startActivity(proxyIntent);
														} catch (TimeoutException | CancellationException e) {
															com.google.android.gms.internal.play_billing.o_2.g("BillingClient",
																	"Time out while launching billing flow. Try to reconnect",
																	e);
															billingResult = C0.t_2.l;
															errorReason = 4;
															break timedOut;
														} catch (Exception e) {
															com.google.android.gms.internal.play_billing.o_2.g("BillingClient",
																	"Exception while launching billing flow. Try to reconnect",
																	e);
															billingResult = C0.t_2.k;
															errorEntry = C0.r_2.a(5, 2, billingResult);
															break reportError;
														}
														billingResult = C0.t_2.j;
														break launch;
													}
													com.google.android.gms.internal.play_billing.o_2.f("BillingClient",
															"Current client doesn't support purchases with ProductDetails.");
													billingResult = C0.t_2.q;
													unsupportedReason = 20;
												}
												// Shared exit for the two "unsupported" cases, which
												// are logged through client.h after the block ends.
												logEntry = C0.r_2.a(unsupportedReason, 2, billingResult);
												break unsupported;
											}
										}
										errorEntry = C0.r_2.a(errorReason, 2, billingResult);
									}
									activeClient.h(errorEntry);
									activeClient.e(billingResult);
									break launch;
								}
								com.google.android.gms.internal.play_billing.o_2.f("BillingClient",
										"Current client doesn't support subscriptions.");
								billingResult = C0.t_2.m;
								logEntry = C0.r_2.a(9, 2, billingResult);
							}
							client.h(logEntry);
						}
						client.e(billingResult);
					} else {
						billingResult = C0.t_2.s;
						client.h(C0.r_2.a(12, 2, billingResult));
					}
				}
				// Code 0 counts as success; any other code, including the launch failures above,
				// shows the billing error toast.
				billingResponseCode = billingResult.a;
				Log.d("MainActivitiy", billingResult.b);
			} else {
				Log.w(getClass().getCanonicalName(), "ERROR " + sku + " not found!");
				billingResponseCode = 6;
			}
		} else {
			billingResponseCode = 6;
		}
		if (billingResponseCode == 0) {
			Log.d("MainActivity", "Billing response code OK");
		} else {
			Log.d("MainActivity", "Billing response code error: " + billingResponseCode);
			Toast.makeText(MainActivity.this,
					R.string.pr_billing_client_creation_error,
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Creates the Socket.IO client for SERVER_URI only once; a malformed URI surfaces as an
	 * unchecked RuntimeException.
	 */
	private void connectSocket() {
		if (mSocket == null) {
			try {
				mSocket = IO.socket(SERVER_URI);
			} catch (URISyntaxException e) {
				throw new RuntimeException(e);
			}
			Log.e(getClass().getCanonicalName(), "ERROR: mSocket not connected!");
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		menu.findItem(R.id.action_settings).setVisible(false);
		return true;
	}

	/**
	 * The settings action stops the reaction game and its service first, so the timings edited in
	 * the dialog are passed in on the next bindServiceReaction.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		// Reaction mode settings via dialog
		case R.id.action_settings: {
			ReactionModeFragment.gameRunning = false; unbindServiceReaction();

			FragmentManager fm = getSupportFragmentManager();
			ReactionSettingsListener reactionSettingsListener =
					new ReactionSettingsListener(this);
			// register the settings result listener for this lifecycle
			Lifecycle lifecycle = getLifecycle();
			// The result listener is registered only while the lifecycle is not destroyed, which
			// matches what FragmentManager.setFragmentResultListener requires.
			if (((LifecycleRegistry) lifecycle).state != Lifecycle.State.DESTROYED) {
				ResultLifecycleObserver lifecycleObserver = new ResultLifecycleObserver(fm, reactionSettingsListener, lifecycle);
				LifecycleAwareResultListener resultListener = new LifecycleAwareResultListener(lifecycle, reactionSettingsListener, lifecycleObserver);
				// Only one listener is kept per key; the previous one loses its lifecycle
				// observer, so a repeated menu tap does not leave stale observers behind.
				LifecycleAwareResultListener previousListener = fm.mResultListeners.put("reactionmodesettings", resultListener);
				if (previousListener != null) {
					previousListener.mLifecycle.removeObserver(previousListener.mObserver);
				}
				if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
					Log.v("FragmentManager",
							"Setting FragmentResultListener with key reactionmodesettings lifecycleOwner " + lifecycle
									+ " and listener " + reactionSettingsListener);
				}
				lifecycle.addObserver(lifecycleObserver);
			}

			// tournamentMode is unboxed here; setupSharedPreferences sets it during onCreate, so
			// it is non-null by the time the menu can be used.
			Bundle hostForSettings = new Bundle();
			hostForSettings.putBoolean(
					"tournamentMode",
					tournamentMode);
			NavController nc = Navigation.findNavController(this);
			nc.navigate(R.id.nav_reactionmode_settings_dialog,
					hostForSettings, null);
			return true;
		}
		}

		return super.onOptionsItemSelected(item);
	}

	public int getFightNoScoreTimeout() {
		return fightNoScoreTimeout;
	}

	public PlayerStat getP1() {
		return p1;
	}

	public PlayerStat getP2() {
		return p2;
	}

	public PlayerStat getP3() {
		return p3;
	}

	public PlayerStat getP4() {
		return p4;
	}

	/**
	 * Maps slot 0 to 3 onto p1 to p4; any other slot yields null.
	 */
	public PlayerStat getPlayerBySlot(int slot) {
		PlayerStat player = null;
		switch (slot) {
		case 0:
			player = getP1();
			break;
		case 1:
			player = getP2();
			break;
		case 2:
			player = getP3();
			break;
		case 3:
			player = getP4();
			break;
		}
		return player;
	}

	public PlayerStatsViewModel getPsvm() {
		return psvm;
	}

	public int getReadyFightTimeout() {
		return readyFightTimeout;
	}

	/**
	 * Unboxes the static flag, so it relies on onCreate having run setupSharedPreferences first.
	 */
	public boolean getTournamentMode() {
		return tournamentMode;
	}

	/**
	 * Runs a single ping in a child process and blocks the caller until it exits; only exit status
	 * 0 counts as connected.
	 */
	public boolean isConnected() throws IOException, InterruptedException {
		String command = "ping -c 1 www.app.example";
		Process process = Runtime.getRuntime().exec(command);
		int mExitValue = process.waitFor();
		if (mExitValue == 0) {
			return true;
		} else {
			return false;
		}

	}

	public void sendReport(
			String mode,
			String label,
			int value) {

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(getClass().getCanonicalName(), "onDestroy start");
		// the counterpart of the registration in setupSharedPreferences
		getSharedPreferences(getPackageName() + "_preferences", Activity.MODE_PRIVATE)
				.unregisterOnSharedPreferenceChangeListener(this);
		// Drops the socket reference so that a later connectSocket call creates a new client.
		try {
			if (this.mSocket != null) {
				this.mSocket = null;
			}

		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		Log.d(getClass().getCanonicalName(), "onDestroy finish");

	}

	/**
	 * User clicked the positive button on technical dialogs
	 */
	public void onTechDialogPositiveClick(
			DialogFragment dialog) {
	}

	/**
	 * User clicked the negative button on technical dialogs
	 */
	public void onTechDialogNegativeClick(DialogFragment dialog) {
	}

	/**
	 * At a top-level destination the drawer opens. Otherwise it tries, in order: rebuilding the
	 * task stack to the parent graph when only one destination is on the back stack, replaying a
	 * handled explicit deep link without its last entry, or popping the current destination. When
	 * none of these applies it falls back to the parent-activity rules of AppCompatActivity.
	 */
	@Override
	public boolean onSupportNavigateUp() {
		NavController nc = Navigation.findNavController(this);
		ArrayDeque backQueue = nc.backQueue;
		NavBackStackEntry lastEntry = (NavBackStackEntry) backQueue.lastOrNull();
		AppBarConfiguration configuration = this.mAppBarConfiguration;
		NavDestination currentDestination = nc.getCurrentDestination();
		Openable openableLayout = configuration.openableLayout;
		// At a top-level destination the drawer opens from the START side instead of navigating
		// up.
		if (openableLayout != null && currentDestination != null
				&& configuration.isTopLevelDestination(currentDestination)) {
			// top level destination: open the drawer
			DrawerLayout drawer = (DrawerLayout) openableLayout;
			// The drawer must have a child with START gravity; a layout without one throws instead
			// of opening.
			View drawerView = drawer.findDrawerWithGravity(Gravity.START);
			if (drawerView == null) {
				throw new IllegalArgumentException(
						"No drawer view found with gravity " + DrawerLayout.gravityToString(Gravity.START));
			}
			drawer.openDrawer(drawerView);
		} else {
			navigateUp: {
				// A single destination on the back stack means navigating up has to leave this
				// stack, either by building a new task or by replaying the deep link that opened
				// it.
				if (nc.getDestinationCountOnBackStack() == 1) {
					Activity activity = nc.activity;
					Intent activityIntent;
					Bundle extras;
					if (activity != null && (activityIntent = activity.getIntent()) != null) {
						extras = activityIntent.getExtras();
					} else {
						extras = null;
					}
					// No deep-link ids in the launching intent means the activity was not opened
					// through an explicit deep link.
					if ((extras != null ? extras.getIntArray("android-support-nav:controller:deepLinkIds") : null)
							== null) {
						// rebuild the task stack up to the parent destination
						NavDestination destination = nc.getCurrentDestination();
						Intrinsics.checkNotNull(destination);
						int destinationId;
						NavGraph parent;
						// Climbs past graphs whose start destination is the node just left. For
						// example, destination 5 inside graph 10 whose start is 7 stops at graph
						// 10; if 5 were the start of 10, the climb would go on to 10's parent, and
						// reaching the root without a parent falls back to the parent activity.
						do {
							destinationId = destination.id;
							parent = destination.parent;
							destination = parent;
							if (destination == null) {
								break navigateUp;
							}
						} while (parent.startDestId == destinationId);
						// When the activity was opened by an implicit deep link with data, the
						// original intent and the arguments matched from it are forwarded to the
						// new stack.
						Bundle args = new Bundle();
						if (activity != null && activity.getIntent() != null
								&& activity.getIntent().getData() != null) {
							args.putParcelable("android-support-nav:controller:deepLinkIntent", activity.getIntent());
							NavGraph graph = nc.getTopGraph(backQueue);
							Intent intent = activity.getIntent();
							NavDestination.DeepLinkMatch match = graph.matchDeepLink(new NavDeepLinkRequest(intent), true, graph);
							if ((match != null ? match.matchingArgs : null) != null) {
								args.putAll(match.destination.addInDefaultArgs(match.matchingArgs));
							}
						}
						// Builds a stack holding only the target graph, starts it, and finishes
						// this activity so that up does not come back here.
						NavDeepLinkBuilder deepLinkBuilder = new NavDeepLinkBuilder(nc);
						ArrayList destinations = deepLinkBuilder.destinations;
						destinations.clear();
						destinations.add(new NavDeepLinkBuilder.DeepLinkDestination(destination.id, null));
						if (deepLinkBuilder.graph != null) {
							deepLinkBuilder.verifyAllDestinations();
						}
						deepLinkBuilder.intent.putExtra("android-support-nav:controller:deepLinkExtras", args);
						deepLinkBuilder.createTaskStackBuilder().startActivities();
						if (activity != null) {
							activity.finish();
						}
						return true;
					}
					// Replays the explicit deep-link stack minus its last destination, but only
					// when that last id, resolved to a graph's start destination when it is a
					// graph, matches the current destination.
					if (nc.deepLinkHandled) {
						// relaunch the explicit deep link stack without its last destination
						Intrinsics.checkNotNull(activity);
						Intent intent = activity.getIntent();
						Bundle intentExtras = intent.getExtras();
						Intrinsics.checkNotNull(intentExtras);
						int[] deepLinkIds = intentExtras.getIntArray("android-support-nav:controller:deepLinkIds");
						Intrinsics.checkNotNull(deepLinkIds);
						// The id list and the argument list are shortened together, so their
						// indexes keep lining up in the loop below. For example, ids [1, 4, 9]
						// become [1, 4] and the leaf id is 9.
						List deepLinkIdList = ArraysKt.toMutableList(deepLinkIds);
						ArrayList deepLinkArgs = intentExtras.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
						int leafDestinationId = ((Number) CollectionsKt.removeLast(deepLinkIdList)).intValue();
						if (deepLinkArgs != null) {
							CollectionsKt.removeLast(deepLinkArgs);
						}
						if (!deepLinkIdList.isEmpty()) {
							NavDestination leafDestination = NavController.findDestination(leafDestinationId, nc.getGraph(), null, false);
							if (leafDestination instanceof NavGraph) {
								leafDestinationId = NavGraph.findStartDestination((NavGraph) leafDestination).id;
							}
							NavDestination current = nc.getCurrentDestination();
							if (current != null && leafDestinationId == current.id) {
								NavDeepLinkBuilder deepLinkBuilder = new NavDeepLinkBuilder(nc);
								Bundle args = com.google.android.gms.internal.play_billing.A_2.h(new Pair("android-support-nav:controller:deepLinkIntent",
										intent));
								Bundle deepLinkExtras = intentExtras.getBundle("android-support-nav:controller:deepLinkExtras");
								if (deepLinkExtras != null) {
									args.putAll(deepLinkExtras);
								}
								deepLinkBuilder.intent.putExtra("android-support-nav:controller:deepLinkExtras", args);
								int index = 0;
								for (Object id : deepLinkIdList) {
									int nextIndex = index + 1;
									if (index < 0) {
										CollectionsKt.throwIndexOverflow();
										throw null;
									}
									int idValue = ((Number) id).intValue();
									Bundle idArgs = deepLinkArgs != null ? (Bundle) deepLinkArgs.get(index)
											: null;
									deepLinkBuilder.destinations.add(new NavDeepLinkBuilder.DeepLinkDestination(idValue, idArgs));
									if (deepLinkBuilder.graph != null) {
										deepLinkBuilder.verifyAllDestinations();
									}
									index = nextIndex;
								}
								deepLinkBuilder.createTaskStackBuilder().startActivities();
								activity.finish();
								return true;
							}
						}
					}
				} else if (!backQueue.isEmpty()) {
					NavDestination current = nc.getCurrentDestination();
					Intrinsics.checkNotNull(current);
					if (nc.popBackStack(current.id, true, false) && nc.dispatchOnDestinationChanged()) {
						return true;
					}
				}
			}
			// fall back to the parent activity
			Intent supportParentActivityIntent = getSupportParentActivityIntent();
			// No declared parent activity leaves up unhandled and returns false.
			if (supportParentActivityIntent == null) {
				return false;
			}
			// When the parent belongs to another task, a synthetic task stack is built and
			// started; finishAffinity can throw IllegalStateException, and then only this activity
			// is finished.
			if (supportShouldUpRecreateTask(supportParentActivityIntent)) {
				TaskStackBuilder taskStack = new TaskStackBuilder(this);
				onCreateSupportNavigateUpTaskStack(taskStack);
				onPrepareSupportNavigateUpTaskStack(taskStack);
				taskStack.startActivities();
				try {
					finishAffinity();
				} catch (IllegalStateException e) {
					finish();
				}
			} else {
				supportNavigateUpTo(supportParentActivityIntent);
			}
		}
		return true;
	}

	@Override
	public void onSharedPreferenceChanged(final SharedPreferences preferences, String key) {
		Log.d("Main", "onSharedPref------------------------>" + key);
		// A null key (all preferences cleared) is ignored, so the switch never sees null.
		if (key == null) return;
		switch (key) {
			case "timeout":
				final int timeout = preferences.getInt(key, this.getResources().getInteger(
						R.integer.timeoutfightnoscore_value));
				Log.d("Main", "timeout: " + timeout);
				// Stored values are seconds, so a stored 5 becomes 5000 ms; when the key is
				// missing the resource default is used.
				fightNoScoreTimeout = 1000 * timeout;
				break;
			case "repetitions":
				final int reps = preferences.getInt(key, this.getResources().getInteger(
						R.integer.repetitions_value));
				Log.d("Main", "repetitions: " + reps);
				repetitions = reps;
				break;
			case "waiting":
				final int waiting = preferences.getInt(key, this.getResources().getInteger(
						R.integer.timeoutreadyfight_value));
				Log.d("Main", "ready-fight: " + waiting);
				readyFightTimeout = 1000 * waiting;
				break;
			// Missing switch values count as true, the same default used in setTournamentMode and
			// setupSharedPreferences.
			case "switch_preference_say_ready":
				boolean sayReady = preferences.getBoolean(key, true);
				Log.d("Main", "announce ready: " + sayReady);
				announceReady = sayReady;
				break;
			case "switch_preference_say_fight":
				boolean sayFight = preferences.getBoolean(key, true);
				Log.d("Main", "announce fight: " + sayFight);
				announceFight = sayFight;
				break;
			case "switch_preference_tournament_mode":
				final boolean trmo = preferences.getBoolean(key, false);
				Log.d("Main", "tournament mode " + trmo);
				tournamentMode = trmo;
				// setTournamentMode then overwrites every timing field from the source that
				// matches the new mode and shows a toast.
				setTournamentMode(trmo);
				break;
			case "resetDatabase":
				Log.d("MainActivity", "resetting database!");
				// check if resetting database shall be started
				boolean resetDatabase = preferences.getBoolean(key, false);
				// Only a true value starts a reset. Writing false at the end fires this listener
				// again, and that call stops here.
				if (!resetDatabase) return;
				// determine player names
				String player1, player2, player3, player4;
				// Names loaded into the slots survive the reset; empty slots fall back to the
				// default slot names.
				if (p1 == null) {
					player1 = this.getResources().getString(R.string.p1_text);
				} else {
					player1 = p1.playerName;
				}
				if (p2 == null) {
					player2 = this.getResources().getString(R.string.p2_text);
				} else {
					player2 = p2.playerName;
				}
				if (p3 == null) {
					player3 = this.getResources().getString(R.string.p3_text);
				} else {
					player3 = p3.playerName;
				}
				if (p4 == null) {
					player4 = this.getResources().getString(R.string.p4_text);
				} else {
					player4 = p4.playerName;
				}
				// Adding 0 to 3 ms gives the four rows different timestamps; every time is reset
				// to 9999 with warning level 0.
				long currentTimeMillis = System.currentTimeMillis();
				PlayerStat resetP1 = new PlayerStat(player1, currentTimeMillis, 9999, 0, 0);
				PlayerStat resetP2 = new PlayerStat(player2, currentTimeMillis + 1L, 9999, 0, 1);
				PlayerStat resetP3 = new PlayerStat(player3, currentTimeMillis + 2L, 9999, 0, 2);
				PlayerStat resetP4 = new PlayerStat(player4, currentTimeMillis + 3L, 9999, 0, 3);
				// Both writes go to the database write executor, in order: the four players first,
				// then the player-name entry.
				Executor executor = PlayerStatsRoomDatabase.databaseWriteExecutor;
				executor.execute(new InsertPlayersTask(psvm.repository, resetP1, resetP2, resetP3, resetP4));
				final String pln;
				if (PLAYERNAME == null) {
					pln = this.getResources().getString(R.string.player_name_is_empty);
				} else {
					pln = PLAYERNAME;
				}
				KeyValuePair playerNameStat = new KeyValuePair(KEY_PLAYERNAME, pln);
				executor.execute(new RepositoryTask(psvm.repository, playerNameStat, 1));

				Log.d("MainActivity", "p1_text = " + this.getResources().getString(R.string.p1_text));
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("resetDatabase", false);
				editor.apply();
				break;
		}
	}

	/**
	 * Turning the mode on copies the tournament values loaded in onCreate. Turning it off reloads
	 * the stored values from the default preferences, which is the same file
	 * setupSharedPreferences opens by package name, using the same defaults and the same
	 * seconds-to-milliseconds scaling.
	 */
	public void setTournamentMode(boolean tm) {

		if (tm) {
			this.tournamentMode = tm;
			this.fightNoScoreTimeout = fightNoScoreTimeout_tournament;
			this.readyFightTimeout = readyFightTimeout_tournament;
			this.repetitions = repetitions_tournament;
			this.announceFight = announceFight_tournament;
			this.announceReady = announceReady_tournament;

			Toast.makeText(MainActivity.this,
					R.string.tournament_mode_activated,
					Toast.LENGTH_LONG).show();

		} else {
			SharedPreferences sharedPref = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
			repetitions = sharedPref.getInt(
					"repetitions",
					this.getResources().getInteger(
							R.integer.repetitions_value));
			readyFightTimeout = 1000 * sharedPref
					.getInt("waiting", this.getResources().getInteger(
							R.integer.timeoutreadyfight_value));
			fightNoScoreTimeout = 1000 * sharedPref.getInt("timeout", this.getResources().getInteger(
					R.integer.timeoutfightnoscore_value));
			this.announceFight = sharedPref.getBoolean("switch_preference_say_fight",
					true);
			this.announceReady = sharedPref.getBoolean("switch_preference_say_ready",
					true);
			this.tournamentMode = false;
			Toast.makeText(MainActivity.this,
					R.string.tournament_mode_deactivated,
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * When debug mode is on, both trial-period keys are written through DatabaseWriteTask with
	 * operation code 2.
	 */
	private void applyDebugSettings() {
		if (_DEBUGMODE) {
			Executor executor = PlayerStatsRoomDatabase.databaseWriteExecutor;
			executor.execute(new DatabaseWriteTask(psvm.repository, 2, KEY_POINTMODE_TRIALPERIOD));
			executor.execute(new DatabaseWriteTask(psvm.repository, 2, KEY_NONSTOPMODE_TRIALPERIOD));
		}
	}

	/**
	 * Records token to SKU for every SKU of the purchase before sending the consume request; with
	 * several SKUs the last one in the list is the one stored. A request that cannot be scheduled
	 * reports through listener.onError, just like an unconnected client does.
	 */
	private void consumePurchase(final Purchase purchase) {
		for (String sku : (ArrayList<String>) purchase.b()) {
			tokenSkuHashMap.put(
					purchase.a(),
					sku);
		}
		String purchaseToken = purchase.a();
		if (purchaseToken == null) {
			throw new IllegalArgumentException("Purchase token must be set");
		}
		C0.a_2 consumeParams = new C0.a_2();
		consumeParams.a = purchaseToken;
		PurchaseListener listener = new PurchaseListener(this);

		C0.c_2 client = (C0.c_2) MainActivity.billingClient;
		C0.g_2 billingResult;
		if (!client.b()) {
			billingResult = C0.t_2.k;
			client.h(C0.r_2.a(2, 4, billingResult));
		} else {
			// Allows 30000 ms for the consume call; a non-null return means the result will arrive
			// later through the listener.
			if (client.g(new C0.k_2(client, consumeParams, listener, 0), 30000L,
					new C0.l_2(client, listener, consumeParams), client.d()) != null) {
				return;
			}
			billingResult = client.f();
			client.h(C0.r_2.a(25, 4, billingResult));
		}
		listener.onError(billingResult, consumeParams.a);
	}

	/**
	 * The raw state 4 is mapped to 2, which is logged as pending; every other value, including a
	 * missing one, maps to 1 (purchased). Acknowledged purchases unlock the matching modes at
	 * once; unacknowledged ones get an acknowledge request for each mode SKU they contain.
	 */
	final void handlePurchase(Purchase purchase) {
		int purchaseState;
		if (purchase.c.optInt("purchaseState", 1) != 4) {
			purchaseState = 1;
		} else {
			purchaseState = 2;
		}
		boolean acknowledged = purchase.c.optBoolean("acknowledged", true);
		Log.d("MainActitivy", "ps: " + purchaseState + " isAcknowledged: " + acknowledged);
		if (purchaseState != 0) {
			if (purchaseState != 1) {
				Log.d("MainActivity",
						(purchaseState != 2 ? "Unknown PurchaseState for " : "Purchase pending for sku: ")
								+ purchase.b());
			} else {
				Log.d("MainActivity", "Purchase purchased for sku: " + purchase.b());
				// A purchase that contains both SKUs unlocks both modes.
				if (acknowledged) {
					if (purchase.b().contains("inapp_pointmode_unlock_001")) {
						setSkuPointmodeUnlocked(true);
					}
					if (purchase.b().contains("inapp_nonstopmode_unlock_001")) {
						setSkuNonstopmodeUnlocked(true);
					}
				} else {
					// Other SKUs are skipped; a purchase with both mode SKUs sends two acknowledge
					// requests with the same token.
					for (String sku : (ArrayList<String>) purchase.b()) {
						if (!sku.equals("inapp_nonstopmode_unlock_001") && !sku.equals("inapp_pointmode_unlock_001")) {
							continue;
						}
						Log.d("MainActivity", "handlePurchase: defaultSKU has been purchased but is not acknowledged.");
						Log.d("MainActivity", "handlePurchase: " + sku + " needs acknowledgment.");
						String purchaseToken = purchase.a();
						if (purchaseToken == null) {
							throw new IllegalArgumentException("Purchase token must be set");
						}
						C0.a_2 acknowledgeParams = new C0.a_2();
						acknowledgeParams.a = purchaseToken;
						billingClient.a(acknowledgeParams, MainActivity::onAcknowledgePurchaseResponse);
					}
				}
			}
		} else {
			Log.d("MainActivity", "Purchase state unspecified for sku: " + purchase.b());
			// In this branch an acknowledged purchase is consumed, and the unlock happens in
			// handleConsumeResult once the token is confirmed.
			if (acknowledged) {
				consumePurchase(purchase);
			} else {
				Log.d("MainActivity", "handlePurchase: " + purchase.b() + " needs acknowledgment.");
				String purchaseToken = purchase.a();
				if (purchaseToken == null) {
					throw new IllegalArgumentException("Purchase token must be set");
				}
				C0.a_2 acknowledgeParams = new C0.a_2();
				acknowledgeParams.a = purchaseToken;
				billingClient.a(acknowledgeParams, MainActivity::onAcknowledgeUnspecifiedPurchaseResponse);
			}
		}
	}

	/**
	 * Queries the user's purchases with a 30000 ms limit. When the query is scheduled the answer
	 * comes back later; otherwise the passed list is handled right away with the failure result,
	 * which handleQueryPurchasesResult ignores because its code is not 0.
	 */
	final void validateAndApplyPurchases(List<Purchase> list) {
		Log.d("MainActivity", "validateAndApplyPurchases: " + list.size());
		M0.j_2 purchasesListener = new M0.j_2(this, 3, list);
		C0.c_2 client = (C0.c_2) MainActivity.billingClient;
		C0.g_2 billingResult;
		int reason;
		// query the purchases owned by the user
		if (!client.b()) {
			billingResult = C0.t_2.k;
			reason = 2;
		} else {
			if (client.g(new C0.k_2(client, purchasesListener, 2), 30000L,
					new B.h_2(client, 5, purchasesListener), client.d()) != null) {
				return;
			}
			billingResult = client.f();
			reason = 25;
		}
		client.h(C0.r_2.a(reason, 11, billingResult));
		handleQueryPurchasesResult(list, billingResult, null);
	}

	/**
	 * Static entry points for the billing callbacks; each forwards to the instance method on the
	 * given activity.
	 */
	public static void onQueryPurchasesResponse(MainActivity activity, List list, C0.g_2 billingResult,
			ArrayList asyncList) {
		activity.handleQueryPurchasesResult(list, billingResult, asyncList);
	}

	public static void onBillingClientPurchases(MainActivity activity, C0.g_2 billingResult, List list) {
		activity.applyBillingClientPurchases(billingResult, list);
	}

	public static void onConsumeResponse(MainActivity activity, C0.g_2 billingResult, String purchaseToken) {
		activity.handleConsumeResult(billingResult, purchaseToken);
	}

	/**
	 * Code 0 unlocks the mode recorded for this token in consumePurchase; any other code only
	 * logs.
	 */
	private void handleConsumeResult(C0.g_2 billingResult, String purchaseToken) {
		if (billingResult.a == 0) {
			Log.d("MainActivity", "onConsumeResponse OK for " + tokenSkuHashMap.get(purchaseToken));
			if (tokenSkuHashMap.get(purchaseToken).equals("inapp_pointmode_unlock_001")) {
				Log.d("MainActivity", "consumepurchase found pointmode_unlock!");
				setSkuPointmodeUnlocked(true);
			} else if (tokenSkuHashMap.get(purchaseToken).equals("inapp_nonstopmode_unlock_001")) {
				Log.d("MainActivity", "consumepurchase found nonstopmode_unlock!");
				setSkuNonstopmodeUnlocked(true);
			}
		} else {
			Log.w("MainActivity", "onConsumeResponse ERROR (" + billingResult.a + ") for "
					+ tokenSkuHashMap.get(purchaseToken));
		}
	}

	/**
	 * The update result is not checked; every update triggers a fresh purchase query.
	 */
	private void applyBillingClientPurchases(C0.g_2 billingResult, List list) {
		validateAndApplyPurchases(list);
	}

	private static void onAcknowledgePurchaseResponse(C0.g_2 billingResult) {
		if (billingResult.a == 0) {
			Log.d("MainActivity", "onAcknowledgePurchaseResponse OK");
		} else {
			Log.w("MainActivity", "onAcknowledgePurchaseResponse ERROR (" + billingResult.a + ")");
			Log.w("MainActivity", billingResult.b);
		}
	}

	/**
	 * Unlike the purchase variant, the debug message is logged on success as well.
	 */
	private static void onAcknowledgeUnspecifiedPurchaseResponse(C0.g_2 billingResult) {
		if (billingResult.a == 0) {
			Log.d("MainActivity", "onAcknowledgePurchaseResponse OK");
		} else {
			Log.w("MainActivity", "onAcknowledgePurchaseResponse ERROR (" + billingResult.a + ")");
		}
		Log.w("MainActivity", billingResult.b);
	}

	/**
	 * Only a zero response code is acted on; a null list then throws NullPointerException, and
	 * each purchase goes through handlePurchase in list order.
	 */
	private void handleQueryPurchasesResult(List list, C0.g_2 billingResult, List asyncList) {
		Log.d("MainActivity", "purchasesResult.getPurchasesList():" + list);
		Log.d("MainActivity", "Async list:" + asyncList);
		if (billingResult.a == 0) {
			Objects.requireNonNull(list);
			if (!list.isEmpty()) {
				for (Purchase purchase : (List<Purchase>) list) {
					handlePurchase(purchase);
				}
			}
		}
	}

	/**
	 * Returns the first detail whose productId equals sku, or null when no details are loaded or
	 * none match.
	 */
	public SkuDetails getSkuDetailsFor(String sku) {
		if (mySkuDetails == null) {
			return null;
		}
		for (SkuDetails details : mySkuDetails) {
			if (details.b.optString("productId").equals(sku)) {
				return details;
			}
		}
		return null;
	}

	/**
	 * Provided for external classes to get the socket.
	 *
	 * @return the saved socket
	 */
	public Socket getSocket() {
		return mSocket;
	}

	/**
	 * Bind the sensor service.
	 */
	public boolean bindServiceReaction(int playersNumber) {
		// Requires p1 to p4 to be set, which onCreate ensures. The extras are written into the
		// reused intent every time, so each bind carries the current warnings and timings.
		if (mConnection == null) {
			mConnection = new SensorServiceConnection();
		}
		if (serviceIntent == null) {
			serviceIntent = new Intent(this, SensorService.class);
		}
		serviceIntent.putExtra("com.jalsaza.faf.warningsOne", Integer.valueOf(p1.warningLevel));
		serviceIntent.putExtra("com.jalsaza.faf.warningsTwo", Integer.valueOf(p2.warningLevel));
		serviceIntent.putExtra("com.jalsaza.faf.warningsThree", Integer.valueOf(p3.warningLevel));
		serviceIntent.putExtra("com.jalsaza.faf.warningsFour", Integer.valueOf(p4.warningLevel));
		serviceIntent.putExtra("com.jalsaza.faf.actPlayer", playersNumber);
		serviceIntent.putExtra("com.jalsaza.faf.fightNoScoreTimeout", fightNoScoreTimeout);
		serviceIntent.putExtra("com.jalsaza.faf.repetitions", repetitions);
		serviceIntent.putExtra("com.jalsaza.faf.readyFightTimeout", readyFightTimeout);

		boolean bindRes = bindService(serviceIntent,
				mConnection,
				Context.BIND_AUTO_CREATE);
		// After a successful bind the service is also started, so it keeps running until
		// unbindServiceReaction calls stopService.
		if (bindRes) {
			mShouldUnbind = true;
			startService(serviceIntent);
			return true;
		} else {
			Log.e("MainActivity",
					"Error: The requested service doesn't exist, or this client isn't allowed access to it.");
		}

		return false;
	}

	/**
	 * Unbind the sensor service.
	 */
	public boolean unbindServiceReaction() {
		// Does nothing unless a bind succeeded, so repeated calls are harmless and the method
		// returns false.
		if (mShouldUnbind) {
			unbindService(mConnection);
			stopService(serviceIntent);
			mShouldUnbind = false;
			return true;
		}
		return false;
	}

	public static String getNonstopmodeSKU() {
		return nonstopmodeSKU;
	}

	public static String getPointmodeSKU() {
		return pointmodeSKU;
	}

	public static boolean getSKUPointmodeUnlocked() {
		return SKU_POINTMODE_UNLOCKED;
	}

	public static boolean getSKUNonstopmodeUnlocked() {
		return SKU_NONSTOPMODE_UNLOCKED;
	}

	/**
	 * Sets the static flag and swaps the trophy icon. When the current layout has no such view,
	 * the NullPointerException is caught, so the flag still changes.
	 */
	public void setSkuPointmodeUnlocked(boolean unlocked) {
		if (unlocked) {
			SKU_POINTMODE_UNLOCKED = true;
			// show trophy image
			try {
				ImageView im = findViewById(R.id.pointmodetrophy);
				im.setImageResource(R.drawable.ic_action_trophy);
			} catch (NullPointerException npe) {
				npe.printStackTrace();
			}
		} else
		{
			SKU_POINTMODE_UNLOCKED = false;
			// show padlock instead!
			try {
				ImageView im = findViewById(R.id.pointmodetrophy);
				im.setImageResource(R.drawable.ic_action_unlock_dark);
			} catch (NullPointerException npe) {
				npe.printStackTrace();
			}
		}
	}

	public void setSkuNonstopmodeUnlocked(boolean unlocked) {
		if (unlocked) {
			SKU_NONSTOPMODE_UNLOCKED = true;
			// show trophy image
			try {
				ImageView im = findViewById(R.id.nonstopmodetrophy);
				im.setImageResource(R.drawable.ic_action_trophy);
			} catch (NullPointerException npe) {
				npe.printStackTrace();
			}
		} else
		{
			SKU_NONSTOPMODE_UNLOCKED = false;
			// show padlock instead!
			try {
				ImageView im = findViewById(R.id.nonstopmodetrophy);
				im.setImageResource(R.drawable.ic_action_unlock_dark);
			} catch (NullPointerException npe) {
				npe.printStackTrace();
			}
		}
	}

	/**
	 * Parses text in the form "yyyy-MM-dd HH:mm:ss" and logs it as a Timestamp; null, empty or
	 * unparsable text is ignored.
	 */
	static void logTimestamp(String timestampRetval) {

		if (timestampRetval != null
				&& !timestampRetval.isEmpty()) {
			try {
				SimpleDateFormat datesdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss", Locale.GERMANY);
				Date strtDate = datesdf.parse(timestampRetval);
				Timestamp timestamp = new Timestamp(strtDate.getTime());
				Log.d("MainActivity", "timestamp: " + timestamp.toString());

			} catch (Exception remainingparse) {
				// skip this
			}
		}
	}

	/**
	 * Expects a JSONObject first argument with an integer numUsers; a missing or non-integer value
	 * returns without logging.
	 */
	private static void logUsersOnline(Object[] args) {
		JSONObject data = (JSONObject) args[0];
		int numUsers;
		try {
			numUsers = data.getInt("numUsers"); // received #users
		} catch (JSONException e) {
			return;
		}
		Log.d("MainActivity", "USERS ONLINE: " + numUsers);
	}

	/**
	 * Null emissions keep the current player, so slot 0 is never set to null by this observer.
	 */
	static void onP1Changed(PlayerStat playerStats) {
		if (playerStats != null) {
			p1 = playerStats;
			Log.d("MainActivity", "P1: Observer onChanged, playerStats.getPlayerName() = "
					+ playerStats.playerName);

		} else {
			Log.d("MainActivity", "P1: onChanged playerStats == 0");
		}
	}

	static void onP2Changed(PlayerStat playerStats) {
		if (playerStats != null) {
			p2 = playerStats;
			Log.d("MainActivity", "P2: Observer onChanged, playerStats.getPlayerName() = "
					+ playerStats.playerName);
		} else {
			Log.d("MainActivity", "P2: onChanged playerStats == 0");
		}
	}

	static void onP3Changed(PlayerStat playerStats) {
		if (playerStats != null) {
			p3 = playerStats;
			Log.d("MainActivity", "P3: Observer onChanged, playerStats.getPlayerName() = " + playerStats.playerName);
		} else {
			Log.d("MainActivity", "P3: onChanged playerStats == 0");
		}
	}

	static void onP4Changed(PlayerStat playerStats) {
		if (playerStats != null) {
			p4 = playerStats;
			Log.d("MainActivity", "P4: Observer onChanged, playerStats.getPlayerName() = "
					+ playerStats.playerName);
		} else {
			Log.d("MainActivity", "P4: onChanged playerStats == 0");
		}
	}

	/**
	 * Logs the delay when the text parses as an int; anything else is ignored.
	 */
	static void onNextDelayChanged(String delayRetval) {
		if (delayRetval != null
				&& !delayRetval.isEmpty()) {
			try {
				int delay = Integer.parseInt(delayRetval);
				Log.d("MainActivity", "next delay: " + delay);

			} catch (Exception remainingparse) {
				// skip this
			}
		}
	}

	public void createObserverForPlayerName(
			String playerName) {

		// Skips names whose best time is already known. Otherwise it observes the minimum
		// player_time for the name, bound as SQL NULL when the name is null, leaving out the slot
		// -1 rows observed in onCreate; each non-null result replaces the stored best time.
		Integer bestplayerScore = this.playerBestScoresByName.get(
				playerName);

		if (bestplayerScore != null) {
			return;
		}

		// observe the best (minimal) time of this player
		playerdata.PlayerStatsDao playerStatsDao =
				psvm.repository.playerStatsDao;
		RoomSQLiteQuery minScoreQuery = RoomSQLiteQuery.acquire(
				"SELECT MIN(player_time) from playerstats_table WHERE player_name = ? AND player_slot != -1",
				1);
		if (playerName == null) {
			minScoreQuery.bindNull(1);
		} else {
			minScoreQuery.bindString(playerName, 1);
		}

		playerStatsDao.__db.invalidationTracker.createLiveData(new String[]{"playerstats_table"},
				new QueryCallable(playerStatsDao, minScoreQuery, 1)).observe(
				this,
				newMinScore -> {
					if (newMinScore == null) {
						Log.d("MainActivity",
								"onChanged minScore == null");
						return;
					}
					Log.d("MainActivity",
							"getMinPlayerScore(" + playerName
									+ ") onChanged"
									+ " has new minScore "
									+ newMinScore
									+ ", updating HasMap");
					playerBestScoresByName
							.put(playerName,
									(Integer) newMinScore);
				});
	}

	@Override
	public void onNameDialogPositiveClick(
			DialogFragment dialog) {
		// The entered name is added to the set and the whole set is written back under
		// playerNames.
		EditText et = ((NameDialogFragment) dialog).playerNameEditText;

		if (et != null) {
			String playerName = et.getText().toString();
			playerNames.add(playerName);
			getSharedPreferences(
					getPackageName() + "_preferences",
					Activity.MODE_PRIVATE)
					.edit()
					.putStringSet(
							"playerNames",
							playerNames)
					.apply();

			if (psvm != null) {
				KeyValuePair playerNameStat = new KeyValuePair(KEY_PLAYERNAME, playerName);
				Executor executor = PlayerStatsRoomDatabase.databaseWriteExecutor;
				// Writes the name with operation code 0, then a new slot-0 player that keeps the
				// current slot-0 warning level and starts at 9999.
				executor.execute(new RepositoryTask(psvm.repository, playerNameStat, 0));

				// Add a new player for slot 1.
				final long timestamp = System.currentTimeMillis();
				PlayerStat ps = new PlayerStat(
						playerName,
						timestamp,
						9999,
						getPlayerBySlot(0).warningLevel,
						0);
				executor.execute(new DatabaseWriteTask(psvm.repository, 3, ps));
			}
		}
		// The slot-1 button shows the new name only while it is present in the current layout.
		MaterialButton nick = findViewById(R.id.menu_item_p1);
		if (nick != null) {
			nick.setText(et.getText().toString());
		}
	}

	private void setupSharedPreferences() {

		// get reference to singleton object:
		SharedPreferences sharedPreferences = getSharedPreferences(
				getPackageName() + "_preferences",
				Activity.MODE_PRIVATE);

		// before doing anything else, register listener for changes:
		sharedPreferences.registerOnSharedPreferenceChangeListener(this);

		// Clears a reset request left from an earlier run; since the listener is already
		// registered, a change from true fires it, and that call returns at its false check.
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("resetDatabase", false);
		editor.apply();

		// In tournament mode the stored timing values are ignored in favour of the tournament
		// values loaded in onCreate, which is why setupSharedPreferences runs after they are read.
		this.tournamentMode = sharedPreferences.getBoolean(
				"switch_preference_tournament_mode",
				false);
		if (!this.tournamentMode) {
			this.fightNoScoreTimeout = 1000 * sharedPreferences.getInt(
					"timeout",
					this.getResources().getInteger(
							R.integer.timeoutfightnoscore_value));
			this.repetitions = sharedPreferences.getInt(
					"repetitions",
					this.getResources().getInteger(
							R.integer.repetitions_value));
			this.readyFightTimeout = 1000 * sharedPreferences.getInt(
					"waiting",
					this.getResources().getInteger(
							R.integer.timeoutreadyfight_value));
			this.announceReady = sharedPreferences.getBoolean(
					"switch_preference_say_ready",
					true);
			this.announceFight = sharedPreferences.getBoolean(
					"switch_preference_say_fight",
					true);

		} else {
			this.fightNoScoreTimeout = this.fightNoScoreTimeout_tournament;
			this.repetitions = this.repetitions_tournament;
			this.readyFightTimeout = this.readyFightTimeout_tournament;
			this.announceReady = this.announceReady_tournament;
			this.announceFight = this.announceFight_tournament;
		}

		// Copies the stored set, so later additions in onNameDialogPositiveClick do not change the
		// instance returned by getStringSet.
		playerNames = new HashSet<>(sharedPreferences.getStringSet("playerNames", new HashSet<>()));
	}

	@Override
	public void onNameDialogNegativeClick(
			DialogFragment dialog) {
	}
}
