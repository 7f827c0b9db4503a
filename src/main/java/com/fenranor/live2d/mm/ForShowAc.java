/*
 * Shows one of four fragments, chosen by the int "id" extra of the launching intent, as the
 * activity's whole content; a missing extra reads as 0 and, like any id that matches no case, gets
 * the privacy-policy fragment.
 */
package com.fenranor.live2d.mm;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fenranor.live2d.mm.fragment.HolidayFragment;
import com.fenranor.live2d.mm.fragment.PrivacyPolicyFragment;
import com.fenranor.live2d.mm.fragment.ThreeHistoryFragment;
import com.fenranor.live2d.mm.fragment.TwoHistoryFragment;

/**
 * Shows the screen of the menu item whose id MainActivity passes as the "id" extra.
 */
public class ForShowAc extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment;
        switch (getIntent().getIntExtra("id", 0)) {
            case R.id.calendar:
                fragment = new TwoHistoryFragment();
                break;
            case R.id.threeD:
                fragment = new ThreeHistoryFragment();
                break;
            case R.id.menu_holiday:
                fragment = new HolidayFragment();
                break;
            case R.id.menu_Privacy:
            default:
                fragment = new PrivacyPolicyFragment();
                break;
        }
        // replace() on android.R.id.content needs no layout of the activity's own, and because it
        // runs on every onCreate, a recreated activity swaps the restored fragment for a fresh
        // one.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
