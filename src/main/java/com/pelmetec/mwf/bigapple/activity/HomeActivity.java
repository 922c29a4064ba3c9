/*
 * Home screen that builds the REST client for the promo API once per process, loads promotable
 * apps when a network is up, and offers install, help, feedback and social buttons. onCreate
 * creates two WearClient instances. primaryLoader runs an app ID lookup (PendingCall code 1,
 * mapped by HOME_RESULT into AppIdListener) on every resume and at the start of each store launch.
 * secondaryLoader carries storeListener, which is registered in onResume and removed in onPause
 * together with the delayed refreshRunnable. openStorePage opens an app's store page on the watch
 * through RemoteLauncher, then shows either a toast or HelpActivity in its apply-launch mode.
 */
package com.pelmetec.mwf.bigapple.activity;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import apiclient.ClientSettings;

import callbacks.AppIdListener;
import callbacks.AppsCallback;
import callbacks.HomeClickListener;
import callbacks.HomeConnectionCallback;
import callbacks.PromoDataListener;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.pelmetec.mwf.bigapple.R;

import compat.CompatActivity;

import converter.JsonConverterFactory;

import core.ApiDispatcher;
import core.AppPrefs;

import futures.CancelFuture;
import futures.CompleterFuture;
import futures.FutureCompleter;

import http.HttpCache;
import http.HttpClient;
import http.HttpClientBuilder;
import http.UrlBuilder;
import http.WebUrl;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import listeners.TaskStatusListener;

import promo.PromoApi;
import promo.PromoApiCache;

import remote.RemoteLauncher;

import rest.ApiCall;
import rest.DefaultConverterFactory;
import rest.RestInvocationHandler;
import rest.RestPlatform;

import restclient.RestClient;

import runners.RefreshRunnable;

import tasks.TaskSource;

import ui.ViewUtils;

import wear.PendingCall;
import wear.ResultMapper;
import wear.WearClient;

import wearable.WearableApi;
import wearable.WearableOptions;

public class HomeActivity extends CompatActivity {

  public static final int INITIAL_FLAGS = 0;
  /**
   * Static, so one single-thread executor serves every instance, and each RemoteLauncher built in
   * openStorePage receives it.
   */
  public static final Executor LAUNCH_EXECUTOR = Executors.newSingleThreadExecutor();
  /**
   * The no-argument Handler binds to the Looper of the thread that constructs the activity, and
   * refreshRunnable is posted on it.
   */
  public final Handler handler = new Handler();
  public final Random random = new Random();
  /**
   * Kept as fields because onPause must pass the same instances to removeListener and
   * removeCallbacks that onResume registered.
   */
  public final PromoDataListener storeListener = new PromoDataListener(this, 0);
  public final HomeConnectionCallback connectionCallback = new HomeConnectionCallback(this);
  public final RefreshRunnable refreshRunnable = new RefreshRunnable(this);

  public Context context;

  public PromoApi api;
  public ApiCall apiLoader;

  public WearClient primaryLoader;
  public WearClient secondaryLoader;

  public AppPrefs prefs;
  /**
   * openStorePage passes this to the remote launch request as it stands at that moment.
   */
  public String appId;

  public static void openStorePage(HomeActivity ctx,
                                   String appPkg) {
    ApiDispatcher dispatcher = ctx.primaryLoader.dispatcher;
    PendingCall pendingCall = new PendingCall(dispatcher, 1);
    dispatcher.enqueue(pendingCall);
    ResultMapper mapper = ResultMapper.HOME_RESULT;
    TaskSource taskSource = new TaskSource();
    // The status listener forwards the call's result, converted by HOME_RESULT, into taskSource,
    // whose task reports success to AppIdListener.
    pendingCall.addStatusListener(new TaskStatusListener(pendingCall, taskSource, mapper));
    taskSource.task.addSuccessListener(new AppIdListener(ctx));

    // Open the store page on the watch
    Intent storeIntent = new Intent(Intent.ACTION_VIEW)
        .addCategory(Intent.CATEGORY_BROWSABLE)
        .setData(Uri.parse("market://details?id=" + appPkg));
    RemoteLauncher launcher = new RemoteLauncher(ctx.context, LAUNCH_EXECUTOR);
    // Throws NullPointerException naming targetIntent if the intent is null. Here the intent was
    // just built, so the check passes.
    Intrinsics.checkNotNullParameter(storeIntent, "targetIntent");
    RemoteLauncher launchRequest = new RemoteLauncher(storeIntent, launcher, ctx.appId, 0);
    // The tag is the RemoteLauncher class while attaching and becomes Unit.INSTANCE only after
    // attachCompleter returns normally.
    FutureCompleter completer = new FutureCompleter();
    completer.cancellationFuture = new CancelFuture();
    CompleterFuture storeLaunchFuture = completer.future = new CompleterFuture(completer);
    completer.tag = RemoteLauncher.class;
    // A failure while attaching is stored in the future rather than thrown, so the toast or help
    // screen below still appears.
    try {
      launchRequest.attachCompleter(completer);
      completer.tag = Unit.INSTANCE;
    } catch (Exception e) {
      storeLaunchFuture.delegate.setException(e);
    }

    // With DONT_SHOW_HELP set, only a long toast appears. Otherwise HelpActivity opens with
    // isApplyLaunch true, which switches it to the continue-on-watch text and button.
    if (ctx.prefs.getBoolean("DONT_SHOW_HELP")) {
      Toast.makeText(ctx.context,
          R.string.find_on_watch_apply_toast, Toast.LENGTH_LONG).show();
    } else {
      Intent instructionIntent =
          new Intent(ctx.context, HelpActivity.class);
      instructionIntent.putExtra("isApplyLaunch", true);
      ctx.startActivity(instructionIntent,
          ActivityOptions.makeSceneTransitionAnimation(ctx).toBundle());
    }
  }

  public void followUs(View v) {
    final Intent intentAction = new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://www.mwf.example/social/instagram"));
    // NEW_TASK is required because the intent is started from the application context, not from an
    // activity.
    intentAction.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intentAction);
  }

  @Override
  public final void onActivityResult(int reqCode, int resCode, Intent data) {
    super.onActivityResult(reqCode, resCode, data);
    // Request code 1 matches the feedback launch in onCreate. The hide test is the exact negation
    // of onCreate's show test: IS_FEEDBACK_SHOWN set and either FEEDBACK_STATUS unset or
    // RATING_STATUS set. For example, shown true, status true and rating true hides the button.
    if (reqCode == 1 && prefs.getBoolean("IS_FEEDBACK_SHOWN")) {
      if (!prefs.getBoolean("FEEDBACK_STATUS") || prefs.getBoolean("RATING_STATUS")) {
        ViewUtils.hideAnimated(findViewById(R.id.feedback));
      }
    }
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Padded by the status and navigation bar heights because the window is laid out behind the
    // system bars. context was set in onCreate, before attachment.
    final ViewGroup appbarLayout = findViewById(R.id.appbar_lyt);
    if (appbarLayout != null) {
      final int pStart = appbarLayout.getPaddingStart();
      final int pTop = appbarLayout.getPaddingTop();
      final int pEnd = appbarLayout.getPaddingEnd();
      final int pBottom = appbarLayout.getPaddingBottom();
      appbarLayout.setPadding(
          pStart,
          pTop + ViewUtils.getStatusBarHeight(context),
          pEnd,
          pBottom + ViewUtils.getNavBarHeight(context));
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window window = getWindow();
    // Same edge-to-edge setup as HelpActivity: swapping the status bar flags lets the transparent
    // status bar color apply.
    if (window != null) {
      window.setFormat(PixelFormat.RGBA_8888);
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.TRANSPARENT);
      if (window.getDecorView() != null) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      }
    }

    setContentView(R.layout.activity_home);
    // The four colors are spread evenly along the top-left to bottom-right diagonal, at 0, 1/3,
    // 2/3 and 1. So the #262833 corner blends into the background color by the first third and
    // stays solid after it.
    final int[] bgGradient = {
        Color.parseColor("#262833"),
        getColor(R.color.colorBackground),
        getColor(R.color.colorBackground),
        getColor(R.color.colorBackground)
    };
    final GradientDrawable bgGradientDr = new GradientDrawable(
        GradientDrawable.Orientation.TL_BR, bgGradient);
    bgGradientDr.setDither(true);
    View homeLyt = findViewById(R.id.home_pane);
    homeLyt.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    homeLyt.setBackground(bgGradientDr);
    context = getApplicationContext();
    prefs = new AppPrefs(context);
    ClientSettings settings = ClientSettings.DEFAULT;
    primaryLoader = new WearClient(context, settings);
    secondaryLoader = new WearClient(context, WearableApi.API, WearableOptions.DEFAULT, settings);

    // Build the promo API client once and cache it
    if (PromoApiCache.api == null) {
      // The HTTP cache lives in a subfolder of the app cache directory.
      String cachePath = context.getCacheDir().getAbsolutePath() + "/okhttp";
      File cacheDir = new File(cachePath);
      HttpCache cache = new HttpCache(cacheDir);
      HttpClientBuilder clientBuilder = new HttpClientBuilder();
      clientBuilder.cache = cache;
      TimeUnit unit = TimeUnit.SECONDS;
      if (unit == null) {
        throw new NullPointerException("unit == null");
      }
      // 5 s becomes 5000 ms. The value is stored as an int, so anything above Integer.MAX_VALUE
      // ms is rejected, and zero is rejected too.
      long toMillis = unit.toMillis(5L);
      if (toMillis > Integer.MAX_VALUE) {
        throw new IllegalArgumentException("timeout too large.");
      }
      if (toMillis == 0L) {
        throw new IllegalArgumentException("timeout too small.");
      }
      clientBuilder.timeoutMillis = (int) toMillis;
      HttpClient httpClient = new HttpClient(clientBuilder);
      RestPlatform platform = RestPlatform.CURRENT;
      ArrayList converterFactories = new ArrayList<>();
      ArrayList callAdapterFactories = new ArrayList<>();
      UrlBuilder urlBuilder = new UrlBuilder();
      WebUrl baseUrl = null;
      // parse returns 1 when it accepts the string. Any other result leaves baseUrl null and
      // triggers the exception below.
      if (urlBuilder.parse(null, "https://api.mwf.example/mwf/") == 1) {
        baseUrl = urlBuilder.build();
      }
      if (baseUrl == null) {
        throw new IllegalArgumentException("Illegal URL: ".concat("https://api.mwf.example/mwf/"));
      }
      List pathSegments = baseUrl.pathSegments;
      // The base URL must end with a slash, which shows as an empty last path segment. For
      // example, .../mwf/ gives the segments mwf and an empty string and passes, while .../mwf
      // would end in mwf and be rejected.
      if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
        throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
      }
      converterFactories.add(new DefaultConverterFactory(1));
      Gson gson = new Gson();
      converterFactories.add(new JsonConverterFactory(gson));
      // The platform's callback executor is handed to its call adapter factory, which is appended
      // after any caller-supplied adapter factories; none are supplied here.
      Executor executor = platform.callbackExecutor();
      ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
      adapterFactories.add(platform.callAdapterFactory(executor));
      // The final converter order is DefaultConverterFactory(0), DefaultConverterFactory(1), then
      // the Gson-based JsonConverterFactory. Both lists are wrapped as unmodifiable before going
      // to RestClient.
      ArrayList allConverters = new ArrayList<>(converterFactories.size() + 1);
      allConverters.add(new DefaultConverterFactory(0));
      allConverters.addAll(converterFactories);
      List converters = Collections.unmodifiableList(allConverters);
      List adapters = Collections.unmodifiableList(adapterFactories);
      RestClient restClient = new RestClient(httpClient, baseUrl, converters, adapters);
      // Proxy can only implement interfaces, so these two checks reject a PromoApi that is a class
      // or that extends another interface before the proxy is made.
      if (!PromoApi.class.isInterface()) {
        throw new IllegalArgumentException("API declarations must be interfaces.");
      }
      if (PromoApi.class.getInterfaces().length > 0) {
        throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
      }
      // Each PromoApi method call on the proxy is routed to RestInvocationHandler, which holds the
      // RestClient.
      PromoApiCache.api = (PromoApi) Proxy.newProxyInstance(PromoApi.class.getClassLoader(),
          new Class[]{PromoApi.class}, new RestInvocationHandler(restClient));
    }
    api = PromoApiCache.api;

    ImageView helpBtn = findViewById(R.id.info_btn);
    MaterialButton installBtn = findViewById(R.id.install_btn);
    MaterialButton feedBackBtn = findViewById(R.id.feedback);
    helpBtn.setOnClickListener(view -> openHelp(view));
    installBtn.setOnClickListener(new HomeClickListener(this, 1));

    // The feedback button appears when feedback has not been shown yet, or when FEEDBACK_STATUS is
    // set while RATING_STATUS is not. These are the same cases in which FeedbackActivity shows a
    // panel instead of finishing.
    if (!prefs.getBoolean("IS_FEEDBACK_SHOWN") || (prefs.getBoolean("FEEDBACK_STATUS")
        && !prefs.getBoolean("RATING_STATUS"))) {
      feedBackBtn.setOnClickListener(view -> {
        Intent feedbackIntent = new Intent(this, FeedbackActivity.class);
        startActivityForResult(feedbackIntent,
            1, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
      });
      ViewUtils.showAnimated(feedBackBtn, 300);
    }

    // Load promotable Apps
    final ConnectivityManager connMgr =
        (ConnectivityManager) context.getSystemService(
            Context.CONNECTIVITY_SERVICE);
    // getActiveNetworkInfo returns null when there is no active network. Both that case and a
    // not-connected network fall to the offline branch, which hides the apps pane and shows the
    // footer instead of requesting apps through AppsCallback.
    final NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

    if (networkInfo != null && networkInfo.isConnected()) {
      api.getApps().enqueue(new AppsCallback(this));
    } else {
      findViewById(R.id.apps_pane).setVisibility(View.GONE);
      ViewUtils.showAnimated(findViewById(R.id.footer_lyt), 300);
    }
  }

  @Override
  public final void onPause() {
    super.onPause();

    // Must use the same map name and listener instance as onResume so the registration is really
    // removed. Dropping refreshRunnable stops a pending refresh from firing after pause.
    final String secMapName = getString(R.string.promo_map_name);
    secondaryLoader.removeListener(storeListener, secMapName);

    handler.removeCallbacks(refreshRunnable);
  }

  @Override
  public final void onResume() {
    super.onResume();

    // Update app ID
    ApiDispatcher dispatcher = primaryLoader.dispatcher;
    // Runs the app ID lookup on each resume, using the same chain as openStorePage.
    PendingCall pendingCall = new PendingCall(dispatcher, 1);
    dispatcher.enqueue(pendingCall);
    ResultMapper mapper = ResultMapper.HOME_RESULT;
    TaskSource taskSource = new TaskSource();
    pendingCall.addStatusListener(new TaskStatusListener(pendingCall, taskSource, mapper));
    taskSource.task.addSuccessListener(new AppIdListener(this));

    // (re)load promotable apps
    final String secMapName = getString(R.string.promo_map_name);
    // Registered here and removed in onPause, so the listener is active only while the screen is
    // in the foreground. The refresh is then posted to run once 6000 ms later unless onPause
    // cancels it first.
    secondaryLoader.addListener(storeListener, secMapName);

    // Refresh promo after 6 seconds
    handler.postDelayed(refreshRunnable, 6000L);
  }

  public void openHelp(View view) {
    // No isApplyLaunch extra is added, so HelpActivity shows the full install guide with the edit
    // and phone sections.
    startActivity(new Intent(context, HelpActivity.class),
        ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
  }
}
