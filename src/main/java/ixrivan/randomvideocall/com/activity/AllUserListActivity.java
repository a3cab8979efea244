/*
 * Shows a tabbed list of users and asks for five runtime permissions on start. onCreate calls
 * requestAppPermissions, shows a HotUsersFragment in R.id.frame and wires three tab labels; each
 * tab replaces the fragment and restyles all three labels. The permission answer comes back
 * asynchronously in onRequestPermissionsResult, which either offers a dialog that asks again or
 * shows a toast pointing to settings. Back always opens StartActivity and finishes this screen,
 * and every resume reloads the banner ad into native_container.
 */
package ixrivan.randomvideocall.com.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import ads.AdManager;

import fragments.CharmUsersFragment;
import fragments.HotUsersFragment;

import ixrivan.randomvideocall.com.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllUserListActivity extends AppCompatActivity {
    /**
     * Request code matched by the single phone-state branch of onRequestPermissionsResult;
     * requestAppPermissions uses the other code.
     */
    private static final int REQUEST_PERMISSION_PHONE_STATE = 4;
    /**
     * Request code passed by requestAppPermissions, so onRequestPermissionsResult can tell its
     * answer apart and run the five-permission check.
     */
    private static final int REQUEST_APP_PERMISSIONS = 2000;
    /**
     * Tab labels are kept as fields so that each tab's click listener can restyle all three, not
     * just its own.
     */
    public TextView hotTab;
    public TextView charmTab,friendTab;

    @Override
    public void onBackPressed() {
        // Back does not fall through to whatever is below on the stack: it starts StartActivity
        // explicitly and finishes this screen.
        startActivity(new Intent(AllUserListActivity.this, StartActivity.class));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissionlist, int[] grantresults) {
        super.onRequestPermissionsResult(requestCode, permissionlist, grantresults);
        // If the first result is denied and external-storage read is still missing, this branch
        // asks for that one permission under request code 1. This method matches no code 1, so
        // that answer only reaches super.
        if (requestCode == REQUEST_PERMISSION_PHONE_STATE) {
            // checkSelfPermission and requestPermissions exist on Activity only from API 23, so
            // older devices simply return.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (grantresults[0] != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
                return;
            } else {
                return;
            }
        } else if (requestCode == REQUEST_APP_PERMISSIONS) {
            // Every permission is seeded with PERMISSION_GRANTED. A permission absent from the
            // result then counts as granted, and get() never returns null, so the unboxing
            // comparisons below cannot throw.
            @SuppressLint("UseSparseArrays")
            Map<String, Integer> perms = new HashMap<>();
            perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
            // An empty result array skips every check, so neither the dialog nor the toast
            // appears.
            if (grantresults.length > 0) {
                for (int i = 0; i < permissionlist.length; i++) {
                    // Real answers overwrite the seeded values. Example: with only CAMERA and
                    // RECORD_AUDIO requested and CAMERA denied, CAMERA becomes PERMISSION_DENIED
                    // (-1) while the other four stay granted (0), so the check below fires.
                    perms.put(permissionlist[i], grantresults[i]);
                }
                // A denial of any one of the five permissions leads to either the dialog or the
                // toast.
                if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || perms.get(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || perms.get(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED || perms.get(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    // A rationale flag on any of the five shows the dialog, whose OK runs
                    // requestAppPermissions again. When no flag is set, as after a denial with
                    // "don't ask again", a new request would show no prompt, so only the toast
                    // remains.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // OK and Cancel share this listener, but only OK asks again;
                                // Cancel just closes the dialog.
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    requestAppPermissions();
                                }
                            }
                        };
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("Permission required for this app");
                        builder.setPositiveButton("OK", clickListener);
                        builder.setNegativeButton("Cancel", clickListener);
                        builder.create().show();
                        // Returning here keeps the settings toast from also appearing after the
                        // dialog.
                        return;
                    }
                    Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alluser);
        // The prompt is started before the views are bound; the returned boolean is ignored
        // because the answer arrives later in onRequestPermissionsResult.
        requestAppPermissions();

        hotTab = findViewById(R.id.hot);
        charmTab = findViewById(R.id.charm);
        friendTab = findViewById(R.id.friend);
        // The initial content matches the hot tab; tab backgrounds change only when a tab is
        // tapped.
        showFragment(new HotUsersFragment());
        // Each tab listener follows the same pattern: it shows a new fragment, gives its own label
        // tabselect and the other two tabunselect, and keeps all three texts white.
        findViewById(R.id.hot).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showFragment(new HotUsersFragment());
                hotTab.setTextColor(getResources().getColor(R.color.white));
                hotTab.setBackground(getResources().getDrawable(R.drawable.tabselect));
                charmTab.setTextColor(getResources().getColor(R.color.white));
                charmTab.setBackground(getResources().getDrawable(R.drawable.tabunselect));
                friendTab.setTextColor(getResources().getColor(R.color.white));
                friendTab.setBackground(getResources().getDrawable(R.drawable.tabunselect));
            }
        });
        findViewById(R.id.charm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showFragment(new CharmUsersFragment());
                charmTab.setTextColor(getResources().getColor(R.color.white));
                charmTab.setBackground(getResources().getDrawable(R.drawable.tabselect));
                hotTab.setTextColor(getResources().getColor(R.color.white));
                hotTab.setBackground(getResources().getDrawable(R.drawable.tabunselect));
                friendTab.setTextColor(getResources().getColor(R.color.white));
                friendTab.setBackground(getResources().getDrawable(R.drawable.tabunselect));
            }
        });
        findViewById(R.id.friend).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The friend tab shows the same fragment class as the hot tab, so only the tab
                // styling differs between the two.
                showFragment(new HotUsersFragment());
                friendTab.setTextColor(getResources().getColor(R.color.white));
                friendTab.setBackground(getResources().getDrawable(R.drawable.tabselect));
                hotTab.setTextColor(getResources().getColor(R.color.white));
                hotTab.setBackground(getResources().getDrawable(R.drawable.tabunselect));
                charmTab.setTextColor(getResources().getColor(R.color.white));
                charmTab.setBackground(getResources().getDrawable(R.drawable.tabunselect));
            }
        });

    }
    public void showFragment(Fragment fragment) {
        // replace removes whatever fragment R.id.frame holds, so each tap builds a fresh instance.
        // The transaction is not added to the back stack, so back goes straight to onBackPressed.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
    }
    /**
     * Requests only the permissions not yet granted. Returns true
     * without prompting when all five are held. Returns false after prompting; the answer arrives
     * in onRequestPermissionsResult under REQUEST_APP_PERMISSIONS.
     */
    public boolean requestAppPermissions() {
        int write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int audio = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        int phone = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        // Only missing permissions are collected. Example: with camera and audio already granted,
        // the list holds write, read and phone, and only those three are requested.
        List<String> arrayList = new ArrayList<>();
        if (write != PackageManager.PERMISSION_GRANTED) {
            arrayList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (read != PackageManager.PERMISSION_GRANTED) {
            arrayList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (camera != PackageManager.PERMISSION_GRANTED) {
            arrayList.add(Manifest.permission.CAMERA);
        }
        if (audio != PackageManager.PERMISSION_GRANTED) {
            arrayList.add(Manifest.permission.RECORD_AUDIO);
        }
        if (phone != PackageManager.PERMISSION_GRANTED) {
            arrayList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (arrayList.isEmpty()) {
            return true;
        }
        // The sized array is filled by toArray, and the code lets onRequestPermissionsResult match
        // this request to its answer.
        ActivityCompat.requestPermissions(this, arrayList.toArray(new String[arrayList.size()]), REQUEST_APP_PERMISSIONS);
        return false;
    }

    /**
     * The banner is loaded again each time this screen returns to the foreground, not only once in
     * onCreate.
     */
    public void onResume() {
        super.onResume();
        AdManager.getInstance(AllUserListActivity.this).loadBannerAd((ViewGroup) findViewById(R.id.native_container), 0);
    }
}
