/*
 * Shows a swipeable age picker for ages 18 to 50 that loops, plus a continue button that opens
 * MainFrdActivity, or a permission dialog if camera access is missing. onCreate builds the age
 * list, gives the adapter a copy, starts the pager far from both ends and links the tab strip to
 * it. onPageSelected moves the pager back to that middle position when the selection comes close
 * to either end. The dialog's allow button is handled by AllowPermissionListener.
 * onRequestPermissionsResult checks request code 21, closes the stored dialog once every required
 * permission is granted, and moves on.
 */
package ixrivan.randomvideocall.com.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import ixrivan.randomvideocall.com.R;

import ads.AdManager;

import app.list.LoopingStringPagerAdapter;

import callbacks.AllowPermissionListener;
import app.callbacks.SelectAgeDismissListener;

import com.nshmura.recyclertablayout.RecyclerTabLayout;

import java.util.ArrayList;

public class SelectAgeActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    /**
     * Holds 33 strings, "18" to "50"; onPageSelected uses its size as the margin that counts as
     * near an end.
     */
    public ArrayList<String> ages;
    public ViewPager viewPager;
    public LoopingStringPagerAdapter adapter;
    public AlertDialog alertDialog;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_selectage);
        findViewById(R.id.img_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without camera access the permission dialog is shown instead of moving on.
                if (ContextCompat.checkSelfPermission(SelectAgeActivity.this, "android.permission.CAMERA") == PackageManager.PERMISSION_DENIED) {
                    showDialogofpermission();

                } else {
                    startActivity(new Intent(getApplicationContext(), MainFrdActivity.class));
                }
            }
        });
        ages = new ArrayList<>();
        // Both bounds are inclusive, so the list has 50 - 18 + 1 = 33 entries.
        for (int i = 18; i <= 50; i++) ages.add(String.valueOf(i));

        adapter = new LoopingStringPagerAdapter();
        // The adapter gets its own copy, so adding to or removing from ages later does not change
        // what the pager shows.
        adapter.items = new ArrayList<>(ages);

        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        // 33 * 10000 / 2 = 165000, which is 33 * 5000, a whole number of passes through the list.
        // onPageSelected jumps back to this same position.
        viewPager.setCurrentItem(0 + adapter.items.size() * 10000 / 2);
        viewPager.addOnPageChangeListener(this);

        RecyclerTabLayout recyclerTabLayout = findViewById(R.id.recycler_tab_layout);
        recyclerTabLayout.setUpWithViewPager(viewPager);
    }

    /**
     * Builds a new dialog on every call and keeps it in alertDialog so onRequestPermissionsResult
     * can close it. Touching outside does not close it, so only its two buttons act on it.
     */
    public void showDialogofpermission(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = getLayoutInflater().inflate(R.layout.dialog_permision, null);
        builder.setView(inflate);
        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        inflate.findViewById(R.id.iv_allow_per).setOnClickListener(new AllowPermissionListener(this));
        inflate.findViewById(R.id.iv_close_dialog).setOnClickListener(new SelectAgeDismissListener(this));
        alertDialog.show();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }


    @Override
    public void onPageSelected(int position) {
        // jump back to the middle of the looping pager when nearing either end
        boolean at_begin = position <= ages.size(), at_end = position >= adapter.getCount() - ages.size();
        // With 33 ages, positions 0 to 33 and the last 33 positions both trigger the jump. Passing
        // false moves the pager without a scroll animation.
        if (at_begin || at_end) viewPager.setCurrentItem(0 + adapter.items.size() * 10000 / 2, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 21 is handled. All four permissions must be granted, otherwise the
        // user stays on this screen.
        if (requestCode == 21) {
            // Each permission is checked again here instead of reading grantResults, so
            // permissions granted earlier also count.
            if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED && checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                startActivity(new Intent(getApplicationContext(), MainFrdActivity.class));
                // Unlike the continue button path, this closes the age screen after opening
                // MainFrdActivity.
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the banner reloads and the interstitial flow
        // restarts each time.
        AdManager.getInstance(this).loadBannerAd(findViewById(R.id.native_container), 0);
        AdManager.getInstance(this).startInterstitialFlow(this, Boolean.FALSE, true);
    }
}
