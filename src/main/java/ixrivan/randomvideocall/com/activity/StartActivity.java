/*
 * Runs the launch screen. onCreate requests permissions, starts the ad SDK, may show a rating
 * dialog or a promotion, and shows a one-time ad consent dialog; when AdConfig.adType contains
 * ISVPN it also loads the server list and prepares the VPN service. The start button shows an ad,
 * then routes by the stored subscription and an installed-package check, possibly through a code
 * dialog whose code comes from a request made at the end of onCreate. SDK connection results end
 * in updateConnectionHistory, which appends or closes a JSON record in preferences and starts or
 * stops a one-second timer. onStart and onStop add and remove this activity on two listener lists
 * of gh.c().
 */
package ixrivan.randomvideocall.com.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.b_2;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import ads.AdConfig;
import ads.AdManager;
import ads.PromotionLoadListener;
import ads.RateLaterListener;
import ads.RateStoreListener;
import ads.ServerErrorListener;

import androidx.core.app.ActivityCompat;

import base.BaseActivity;

import ixrivan.randomvideocall.com.R;
import ixrivan.randomvideocall.com.VideoCall.CodeModel;
import ixrivan.randomvideocall.com.VideoCall.UtillClass.PreferanceData;
import ixrivan.randomvideocall.com.VideoCall.UtillClass.Utility.CountryModel;
import ixrivan.randomvideocall.com.VideoCall.UtillClass.Utility.PreferenceUtil;
import ixrivan.randomvideocall.com.VideoCall.UtillClass.Utility.Utility;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.callbacks.AdsPrivacyClickListener;
import app.callbacks.CountryCallback;
import app.callbacks.DismissDialogClickListener;
import app.callbacks.DismissStartDialogListener;
import app.callbacks.StartDialogDismissListener;
import app.callbacks.StartErrorCallback;
import app.callbacks.TelegramLinkClickListener;
import app.callbacks.TodayCodeCallback;
import app.callbacks.VpnConnectCallback;
import app.callbacks.VpnStatusCallback;

import com.anythink.core.api.ATSDK;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.StringRequest;
import networktools.VolleySingleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rating.RateDialog;

import tasks.TaskExecutors;

import unified.vpn.sdk.a1_2;
import unified.vpn.sdk.b0_2;
import unified.vpn.sdk.bc_2;
import unified.vpn.sdk.ci;
import unified.vpn.sdk.dc_2;
import unified.vpn.sdk.ei;
import unified.vpn.sdk.gh;
import unified.vpn.sdk.i_2;
import unified.vpn.sdk.jc_2;
import unified.vpn.sdk.n0_2;
import unified.vpn.sdk.o1_2;
import unified.vpn.sdk.o3_2;
import unified.vpn.sdk.og;
import unified.vpn.sdk.oh;
import unified.vpn.sdk.qg;
import unified.vpn.sdk.u_2;
import unified.vpn.sdk.v8_2;
import unified.vpn.sdk.w0_2;
import unified.vpn.sdk.wh;
import unified.vpn.sdk.zf;

public class StartActivity extends BaseActivity implements zf, ei {


    /**
     * Assigned near the end of onCreate, after the click listeners are set; the start-button
     * toasts read it, and those run only after onCreate has returned.
     */
    public Context context;
    public PreferanceData preferenceData;
    /**
     * Public and static, and not assigned in this class; showCodeDialog compares the entered text
     * with it exactly, and the start button treats null or empty as no code fetched.
     */
    public static String todayCode;
    /**
     * Rebuilt by divideList on every successful server list; featuredCountries holds a subset of
     * the same CountryModel objects, not copies of them.
     */
    public static List<CountryModel> allCountries = new ArrayList<>();
    public static List<CountryModel> featuredCountries = new ArrayList<>();
    /**
     * Null whenever no timer is running; toggleTimer(false) cancels and clears it, and creating a
     * new Timer resets elapsedSeconds to 0.
     */
    public Timer timer;
    public long elapsedSeconds;
    /**
     * Id of the open history record; it is empty until the first connect, and the disconnect path
     * closes only records whose id equals it, ignoring case.
     */
    public String connectionId = "";


    /**
     * Static, so once the first "service" broadcast sets it, the receiver ignores every later
     * broadcast for as long as the class stays loaded, across activity instances too.
     */
    public static boolean serviceRunning = false;
    /**
     * Set by connectToRegion and written into the history record on connect; it is still empty if
     * a connect arrives before any region was chosen.
     */
    public String selectedCountryCode = "";
    /**
     * Counts list requests made while the network is up; nothing here resets it, so the retry
     * budget is shared by every loadServers call in this instance.
     */
    public int retryCount = 0;
    public List<CodeModel> codeModels = new ArrayList<>();
    /**
     * Read once in onCreate, so a subscription stored later by the code dialog does not show up in
     * this field until the activity is created again.
     */
    public String subscription;
    public boolean telegramInstalled;
    /**
     * Reset to 0 by divideList and incremented by each connectToRegion call.
     */
    public int selectionCount = 0;
    public BroadcastReceiver serviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (serviceRunning) {
                return;
            }
            serviceRunning = true;
            // The extra is only logged; the serviceRunning flag is the only state this receiver
            // changes.
            boolean isRunning = intent.getBooleanExtra("isRunning", false);
            Log.d("MainActivity", "BroadcastReceiver service isRunning: " + isRunning);

        }
    };

    /**
     * og.c receives a ConnectCallback around callback: a ci.CONNECTED state starts the follow-up
     * server call, and any other state gives callback an empty string.
     */
    public void startConnection(b0_2<String> callback) {
        og.c(new ConnectCallback(this, callback));
    }

    /**
     * The logged value and the object queried are the same og.a().a() result; the Boolean answer
     * arrives at callback.b and errors at callback.a.
     */
    public  void checkConnected(b0_2<Boolean> callback) {
        Log.e("TAG", "successbb: " + og.a().a());
        og.a().a().e(callback);
    }

    /**
     * Starts two independent requests: a connected check and, only while the network is up, the
     * server list request. Because the failure path calls this whole method again, each retry also
     * repeats the connected check.
     */
    public  void loadServers() {
        // Exceptions thrown while starting the check are swallowed so that the server list request
        // below still runs.
        try {
            checkConnected(new b0_2<Boolean>() {
                @Override
                public void b(Boolean aBoolean) {
                    if (aBoolean) {
                        // Already connected: a connection chain starts, and a CountryCallback
                        // receives its string result.
                        startConnection(new CountryCallback(StartActivity.this));
                    } else {
                        // Not connected: this stops the timer and stamps disconnectedTime on the
                        // record whose id is connectionId.
                        updateConnectionHistory(false);
                    }
                }

                @Override
                public void a(wh e) {

                }
            });
        } catch (Exception e){

        }
        if (Utility.isNetworkConnected()) {


            // Counted before the request is sent, so the first attempt makes it 1.
            retryCount++;
            og.a().a().b(new b0_2<i_2>() {
                @Override
                public void b(i_2 serverListResponse) {

                    Log.e("TAG", "success: " + serverListResponse.a());
                    divideList(serverListResponse.a());
                    Log.e("TAG", "success: " + serverListResponse.a().size());
                }

                @Override
                public void a(final wh e) {
                    // Traced with constant failures: the attempts raise retryCount to 1, 2, 3 and
                    // 4, and only the fourth failure stops the chain, so at most four list
                    // requests are made. If the network drops between attempts, the chain ends
                    // without counting.
                    if (retryCount <= 3) {
                        loadServers();
                    }
                }
            });
        }
    }

    /**
     * Replaces both country lists with one CountryModel per server entry and marks an entry as
     * featured when its name contains any of the listed codes. The test is a case-sensitive
     * substring match: "us" matches a name such as "us-east" but not "US", and any name with "ca"
     * anywhere in it also counts.
     */
    private void divideList(List<o3_2> list) {

        // Each fresh list restarts the region selection count.
        selectionCount = 0;
        // Clearing first keeps repeated loads from appending duplicates.
        if (allCountries.size() > 0) {
            allCountries.clear();
        }
        if (featuredCountries.size() > 0) {
            featuredCountries.clear();
        }
        for (int i = 0; i < list.size(); i++) {
            CountryModel country = new CountryModel();
            country.setCountryname(list.get(i).a());
            allCountries.add(country);

            // allCountries was cleared above and gets exactly one add per item, so
            // allCountries.get(i) is the country just created.
            if (allCountries.get(i).getCountryname().contains("us") ||
                    allCountries.get(i).getCountryname().contains("fr") ||
                    allCountries.get(i).getCountryname().contains("de") ||
                    allCountries.get(i).getCountryname().contains("gb") ||
                    allCountries.get(i).getCountryname().contains("se") ||
                    allCountries.get(i).getCountryname().contains("sg") ||
                    allCountries.get(i).getCountryname().contains("hk") ||
                    allCountries.get(i).getCountryname().contains("jp") ||
                    allCountries.get(i).getCountryname().contains("ca") ||
                    allCountries.get(i).getCountryname().contains("au")) {
                featuredCountries.add(country);
            }
            Log.e("TAG", "divideList: " + allCountries.size());
            Log.e("TAG", "divideList: " + allCountries.get(i).getCountryname());
        }
        // Called only after both lists are fully rebuilt.
        checkConnected(new VpnStatusCallback(StartActivity.this));
    }

    /**
     * Stores the region code and bumps selectionCount, then runs a task chain on the session from
     * og.a().b().
     */
    public void connectToRegion(String code) {
        Log.e("======", "onRegionSelected: " + code);
        selectedCountryCode = code;
        selectionCount++;
        // The code is not passed into the chain; it reaches the history only through
        // selectedCountryCode. The session is cast to a1_2 below, which throws ClassCastException
        // for any other oh implementation.
        oh session = og.a().b();
        // Success and failure do the same thing: stop the timer and re-check the connected state
        // with a VpnConnectCallback. The result of that check, not which path fired, decides what
        // follows.
        o1_2 listener = new o1_2() {
            @Override
            public void b() {
                toggleTimer(false);
                checkConnected(new VpnConnectCallback(StartActivity.this));
            }

            @Override
            public void a(wh e) {

                toggleTimer(false);
                checkConnected(new VpnConnectCallback(StartActivity.this));
            }
        };
        // Run the session's task chain and report its completion to the listener
        a1_2 sessionImpl = (a1_2) session;
        sessionImpl.f.d(0L).g(new n0_2(sessionImpl, "m_ui", 1), TaskExecutors.executor, null)
                .e(b_2.f(listener), sessionImpl.e, null);
    }

    /**
     * The work is posted to the UI thread, so callers on any thread can use this method. On
     * connect, the timer starts and a record with connectionId, countryName, countryCode,
     * connectedTime and disconnectedTime 0 is appended. On disconnect, the timer stops and each
     * record with the current connectionId gets disconnectedTime set to now. Example: connecting
     * to "de" at time T appends id X with disconnectedTime 0; a later disconnect sets it to the
     * current time, and a second disconnect with no new connect overwrites that stamp.
     */
    public void updateConnectionHistory(boolean connect) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (connect) {
                    toggleTimer(true);
                    Log.e("TAG", "runsuccess: " + selectedCountryCode);
                    Log.e("TAG", "runnsuccess: " + selectedCountryCode);

                    try {
                        JSONObject jsonObject = new JSONObject();
                        JSONArray jsonArray = PreferenceUtil.getHistoryData(StartActivity.this);
                        // A fresh id is made for each connect, so two connects in a row leave the
                        // first record with disconnectedTime 0, since disconnect matches only the
                        // latest id.
                        connectionId = UUID.randomUUID().toString();
                        jsonObject.put("connectionId", connectionId);
                        jsonObject.put("countryName", Utility.getCountryName(selectedCountryCode));
                        jsonObject.put("countryCode", selectedCountryCode);
                        jsonObject.put("connectedTime", System.currentTimeMillis());
                        jsonObject.put("disconnectedTime", 0);
                        Log.e("TAG", "run: " + connectionId);
                        Log.e("TAG", "runn: " + Utility.getCountryName(selectedCountryCode));
                        Log.e("TAG", "runnn: " + selectedCountryCode);
                        Log.e("TAG", "runnnn: " + System.currentTimeMillis());
                        jsonArray.put(jsonObject);
                        // The whole array is read, extended and written back; a JSONException
                        // before this write leaves the stored history unchanged.
                        PreferenceUtil.setHistoryData(StartActivity.this, jsonArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    toggleTimer(false);
                    try {
                        JSONArray jsonArray = PreferenceUtil.getHistoryData(StartActivity.this);

                        // Matching ignores case, and every matching record is stamped, not only
                        // the first.
                        for (int x = 0; x < jsonArray.length(); x++) {
                            if (jsonArray.getJSONObject(x).getString("connectionId").equalsIgnoreCase(connectionId)) {
                                jsonArray.getJSONObject(x).put("disconnectedTime", System.currentTimeMillis());
                            }
                        }
                        PreferenceUtil.setHistoryData(StartActivity.this, jsonArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Gate for users who are not subscribed and have the messenger package: the entered text must
     * equal todayCode exactly, including case. A match closes the dialog and shows an ad, after
     * which the subscription is stored. A mismatch clears the field and shows a toast. The other
     * button swaps this dialog for a second one whose buttons are handled by separate listener
     * classes.
     */
    public void showCodeDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(StartActivity.this);
        View dialogLayout = getLayoutInflater().inflate(R.layout.dialogsubscriptioncode, null);
        EditText editcode = dialogLayout.findViewById(R.id.edit_code);
        ImageView img_code = dialogLayout.findViewById(R.id.img_codeok);
        TextView img_getcode = dialogLayout.findViewById(R.id.img_getcode);
        Log.e("TAG", "showCodeDialog: " + editcode.getText().toString());
        alertDialogBuilder.setView(dialogLayout);
        AlertDialog dialog = alertDialogBuilder.create();
        // Touches outside the dialog do not close it; the buttons wired below do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        img_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When todayCode is null, equals returns false, so every entry is rejected.
                if (editcode.getText().toString().equals(todayCode)) {
                    dialog.dismiss();
                    AdManager
                            .getInstance(StartActivity.this)
                            .showAdWithProgress(StartActivity.this, StartActivity.this, new AdManager.ResultCallback() {

                                @Override
                                public void onResult(boolean success) {
                                    // The subscription is stored and the language screen opened
                                    // whatever the ad result. A shown ad only skips the extra
                                    // start-app ad below.
                                    preferenceData.setSubscription("Subscripted");
                                    startActivity(new Intent(getApplicationContext(), SelectLanguageActivity.class));
                                    if (success) {
                                        return;

                                    }
                                    if (AdManager.getInstance(getBaseContext()).startAppAd != null) {
                                        AdConfig.interstitialCount = 0;
                                        AdManager.getInstance(getBaseContext()).startAppAd.showAd();

                                    }
                                }
                            });


                } else {
                    editcode.getText().clear();
                    Toast.makeText(StartActivity.this, "Invalid code...", Toast.LENGTH_SHORT).show();
                }

            }
        });
        img_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This dialog is closed before the second one opens, so only one is on screen at a
                // time.
                dialog.dismiss();

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(StartActivity.this);
                View layout = getLayoutInflater().inflate(R.layout.dialogredirecttelegram, null);
                TextView imgok = layout.findViewById(R.id.imgok);
                TextView imgcancel = layout.findViewById(R.id.imgcancel);
                dialogBuilder.setView(layout);
                // This local shadows the outer dialog; both listeners below receive the second
                // dialog.
                AlertDialog dialog = dialogBuilder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                imgok.setOnClickListener(new TelegramLinkClickListener(StartActivity.this, dialog));
                imgcancel.setOnClickListener(new DismissStartDialogListener(StartActivity.this, dialog));
                dialog.show();


            }
        });

        dialog.show();

    }

    public void showToast(String msg) {
        Toast.makeText(StartActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only delegates; onCreate also calls it directly with request 15 when no VPN approval is
     * needed, so both paths end here with no extra work in this class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Back never closes the activity directly. It shows an exit dialog with a banner, where exit
     * calls finishAffinity and cancel only dismisses.
     */
    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this, R.style.ThemeWithCornersWhite);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.exitdialog);

        ViewGroup bannerLayout = dialog.findViewById(R.id.native_container);

        AdManager.getInstance(StartActivity.this).loadBannerAd(bannerLayout, 0);
        dialog.findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });

        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // Storage permissions that are still missing are requested together under request code
        // 2000; nothing is requested when both are already granted.
        List<String> permissionNeeded = new ArrayList<>();
        int readExtPermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readMemoryPermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (readExtPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            permissionNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (readMemoryPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            permissionNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!permissionNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionNeeded.toArray(new String[permissionNeeded.size()]), 2000);
        }

        // Initialized before the ad calls made later in onCreate and in the button handlers.
        ATSDK.init(this, AdConfig.topOnAppId, AdConfig.topOnAppKey);


        if (AdConfig.rateEnabled) {
            // A stored RateShow below 1 allows the rating dialog. nextInt(4) returns 0 to 3, so
            // the dialog appears on about one launch in four, and the other three fall through to
            // the promotion path.
            int rate = AdConfig.prefs.getInt("RateShow", 0);
            if (rate < 1) {
                boolean ratestatus = new Random().nextInt(4) == 0;
                if (ratestatus) {
                    RateDialog.Builder builder = new RateDialog.Builder(this);
                    builder.stars = 1;
                    builder.message = "If You Like Our Work Please Rate Us 5 Star..!";
                    builder.themeColor = R.color.colorPrimary;
                    builder.storeListener = new RateStoreListener();
                    builder.storeUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    builder.laterListener = new RateLaterListener();

                    RateDialog rateDialog = new RateDialog(this, builder);
                    rateDialog.show();
                } else {
                    // The promotion runs only when adType does not contain "Stop". It either uses
                    // AdConfig.showPromo or posts a request whose response goes to
                    // PromotionLoadListener and whose errors go to ServerErrorListener.
                    if (AdConfig.rateEnabled && !AdConfig.adType.contains("Stop")) {
                        if (AdConfig.useStartAppPromo) {
                            AdConfig.showPromo(StartActivity.this);
                        } else {
                            RequestQueue requestQueue = VolleySingleton.getInstance(this);
                            String url = "https://api.example/get_promotion_apps.php?appid="+ getPackageName();

                            StringRequest jsonObjectRequest = new StringRequest
                                    (Request.Method.POST, url, new PromotionLoadListener(this), new ServerErrorListener(this));

                            requestQueue.add(jsonObjectRequest);

                        }

                    }
                }

            } else {
                // Same promotion path as above, taken on every launch once RateShow is 1 or more.
                if (AdConfig.rateEnabled && !AdConfig.adType.contains("Stop")) {
                    if (AdConfig.useStartAppPromo) {
                        AdConfig.showPromo(StartActivity.this);
                    } else {
                        RequestQueue requestQueue = VolleySingleton.getInstance(this);
                        String url = "https://api.example/get_promotion_apps.php?appid="+ getPackageName();

                        StringRequest jsonObjectRequest = new StringRequest
                                (Request.Method.POST, url, new PromotionLoadListener(this), new ServerErrorListener(this));

                        requestQueue.add(jsonObjectRequest);

                    }

                }
            }

        }


        // The ad ID permission is requested at runtime only on API 23 and up, under request code
        // 10.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), "com.google.android.gms.permission.AD_ID") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(StartActivity.this, new String[]{"com.google.android.gms.permission.AD_ID"}, 10);
            }
        }

        // First-launch consent: the flag is committed right after show(), so the dialog appears
        // only once even if the user leaves it without choosing; commit writes synchronously.
        SharedPreferences prefs = getSharedPreferences("pref_name", MODE_PRIVATE);
        boolean installed = prefs.getBoolean("installed", false);
        if (!installed) {
            final Dialog dialog = new Dialog(this, R.style.ThemeWithCornersWhite);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.ads_permission_popup);

            dialog.findViewById(R.id.ic_policy).setOnClickListener(new StartDialogDismissListener(StartActivity.this, dialog));

            dialog.findViewById(R.id.notpersonalized).setOnClickListener(new AdsPrivacyClickListener(StartActivity.this, dialog));

            dialog.findViewById(R.id.personalized).setOnClickListener(new DismissDialogClickListener(StartActivity.this, dialog));

            dialog.show();
            //set status value true so that in next launch it do not show policy
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("installed", true);
            editor.commit();
        }

        // The check ignores case, so ISVPN in any letter case anywhere in adType enables the VPN
        // setup.
        if (AdConfig.adType.toUpperCase(Locale.ROOT).contains("ISVPN")) {
            loadServers();
            Intent control = new Intent("control");
            // Sent as a local broadcast with cmd "check"; serviceReceiver, registered below,
            // listens on the "service" action.
            control.putExtra("cmd", "check");
            LocalBroadcastManager.getInstance(this).sendBroadcast(control);

            // VpnService.prepare returns an Intent when the user still has to approve VPN use and
            // null when approval already exists. The first case launches the Intent with request
            // 15; the second calls onActivityResult directly as if it had been approved.
            Intent connectionIntent = VpnService.prepare(this);
            if (connectionIntent != null) {
                startActivityForResult(connectionIntent, 15);
            } else {
                onActivityResult(15, RESULT_OK, null);
            }
            // Registered only when the VPN setup above runs.
            LocalBroadcastManager.getInstance(this).registerReceiver(serviceReceiver, new IntentFilter("service"));

        }
        findViewById(R.id.img_start).

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When adType contains INREVIEW, the language screen opens with no ad and
                        // this activity stays on the stack.
                        if (AdConfig.adType.toUpperCase(Locale.ROOT).contains("INREVIEW")) {
                            startActivity(new Intent(StartActivity.this, SelectLanguageActivity.class));
                        } else {
                            AdManager.getInstance(StartActivity.this).showAdWithProgress(StartActivity.this, StartActivity.this, new AdManager.ResultCallback() {
                                @Override
                                public void onResult(boolean success) {

                                    // Subscribed users skip the code gate. With the messenger
                                    // package installed and a code present, the code dialog is
                                    // shown; with no code, and also when the package is absent,
                                    // the user goes straight to the language screen. Every
                                    // straight-through path finishes this activity, while the
                                    // dialog path keeps it. The installed toast shows in both of
                                    // its branches.
                                    if (subscription.equals("Subscripted")) {
                                        startActivity(new Intent(getApplicationContext(), SelectLanguageActivity.class));
                                        finish();
                                    } else if (telegramInstalled) {
                                        if (todayCode == null || todayCode.equals("")){

                                            Toast.makeText(context, "No Data Fetch.....", Toast.LENGTH_SHORT).show();
                                            startActivity(new Intent(getApplicationContext(), SelectLanguageActivity.class));
                                            finish();
                                        }
                                        else {
                                            showCodeDialog();

                                        }
                                        Toast.makeText(context, "Telegram is already installed.", Toast.LENGTH_SHORT).show();

                                    } else {
                                        startActivity(new Intent(getApplicationContext(), SelectLanguageActivity.class));
                                        finish();
                                        Toast.makeText(context, "Telegram is not currently installed.", Toast.LENGTH_SHORT).show();

                                    }
                                    // Navigation has already happened at this point. A shown ad
                                    // only skips the start-app ad, and the ad counter is reset to 0
                                    // only when that ad is shown.
                                    if (success) {
                                        return;

                                    }
                                    if (AdManager.getInstance(getBaseContext()).startAppAd != null) {
                                        AdConfig.interstitialCount = 0;
                                        AdManager.getInstance(getBaseContext()).startAppAd.showAd();

                                    }
                                }
                            });
                        }


                    }
                });

        // Shares plain text through a chooser: the subject is the app name, and the body is
        // share_app_message followed by the store link on a new line.
        findViewById(R.id.img_share).

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareApp(StartActivity.this);
                    }

                    private void ShareApp(Context context) {
                        String packageName = context.getPackageName();
                        String url = "\n" + "https://play.google.com/store/apps/details?id=" + packageName;

                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
                        emailIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_app_message) + url);
                        emailIntent.setType("text/plain");
                        context.startActivity(Intent.createChooser(emailIntent, "Share"));
                    }
                });

        findViewById(R.id.img_rateus).

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rateApp(StartActivity.this);
                    }

                    // Tries the market scheme first; if no app handles it, startActivity throws
                    // ActivityNotFoundException and the web store page opens instead.
                    private void rateApp(Activity activity) {

                        final String packageName = activity.getPackageName();

                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                        }
                    }
                });


        findViewById(R.id.img_policy).

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdConfig.showPolicy(StartActivity.this);
                    }
                });
        context = this;

        // The subscription value is read here, once per creation of the activity.
        preferenceData = new PreferanceData(context);
        subscription = preferenceData.getSubscription();
        Log.e("TAG", "onCreate: " + subscription);
        // getPackageInfo throws NameNotFoundException when the package is not found, and that
        // exception is how a missing app is detected.
        PackageManager pm = getPackageManager();
        boolean isInstalled;
        try {
            pm.getPackageInfo("org.telegram.messenger", PackageManager.GET_ACTIVITIES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        telegramInstalled = isInstalled;

        // Fetches the daily code as the last step of onCreate; the response goes to
        // TodayCodeCallback and errors go to StartErrorCallback, both holding this activity. Until
        // an answer arrives, the start button sees whatever todayCode already holds.
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, "https://api.example/GetVideoCallSubcriptionCode.php",
                new TodayCodeCallback(StartActivity.this),
                new StartErrorCallback(StartActivity.this));

        VolleySingleton.getInstance(StartActivity.this).

                add(jsonObjectRequest);


    }

    /**
     * Runs on every resume, so the interstitial flow restarts and a new banner loads into
     * native_container each time the screen comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        AdManager.
                getInstance(StartActivity.this).

                startInterstitialFlow(this, false, false);
        ViewGroup viewGroup = findViewById(R.id.native_container);

        AdManager.
                getInstance(StartActivity.this).

                loadBannerAd(viewGroup, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Register this activity with the SDK's listener lists and request the current VPN state
        gh sdkState = gh.c();
        // Each list is locked on itself, the same monitor onStop uses, so adding and removing
        // never interleave.
        synchronized (sdkState.d) {
            sdkState.d.add(this);
        }
        jc_2 stateSource = sdkState.f;
        v8_2 stateTask = new v8_2();
        dc_2 stateService = stateSource.a;
        stateService.a().o(bc_2.b, stateService.o, null).e(u_2.a(stateTask), stateService.n, null);
        // The state request chain is built from stateService, and its result is handed, through
        // stateTask, to a w0_2 holding this activity.
        stateTask.c().e(new w0_2(this, 5), gh.l, null);
        gh listeners = gh.c();
        synchronized (listeners.b) {
            listeners.b.add(this);
        }
        og.c(new qg(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Take this activity off the SDK's listener lists again; the next onStart adds it back
        gh listeners = gh.c();
        synchronized (listeners.d) {
            listeners.d.remove(this);
        }
        synchronized (listeners.b) {
            listeners.b.remove(this);
        }
    }

    /**
     * Unregisters the receiver and stops the timer before the superclass call, so the timer thread
     * does not keep running after the activity is gone.
     */
    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(serviceReceiver);
        toggleTimer(false);
        super.onDestroy();
    }


    /**
     * true starts counting and false cancels. A new Timer starts elapsedSeconds at 0; a true call
     * while a timer exists reuses it and schedules one more task, and only false cancels all of
     * them. The tasks run on the Timer's own thread, so elapsedSeconds changes off the UI thread.
     */
    public void toggleTimer(boolean start) {
        if (start) {
            if (timer == null) {
                timer = new Timer();
                elapsedSeconds = 0;
            }
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    elapsedSeconds++;
                    // Example: elapsedSeconds 3725 gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60
                    // = 5 seconds, that is 1:02:05.
                    long hours = TimeUnit.SECONDS.toHours(elapsedSeconds);
                    long minutes = TimeUnit.SECONDS.toMinutes(elapsedSeconds) % 60;
                    long seconds = TimeUnit.SECONDS.toSeconds(elapsedSeconds) % 60;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
            }, 0, 1000);
        } else {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }


    /**
     * The body is empty, so any state value passed here is ignored.
     */
    @Override
    public void b(ci connectionState) {

    }

    /**
     * The body is empty, so the two long values reported here are ignored.
     */
    @Override
    public void a(long txBytes, long rxBytes) {
    }

    /**
     * The body is empty, so errors passed here are neither shown nor logged.
     */
    @Override
    public void i(wh e) {

    }
}
