/*
 * Builds the TV settings screen from its layout, shows stored preference values, and writes
 * changes back to App.getInstance().preferences. Three checkboxes load their saved state in
 * onCreate before any change listener is attached, so that first load never writes anything back.
 * Each surrounding row forwards its click to its checkbox, and the checkbox's listener then saves
 * the new value under that checkbox's key. The two player rows open a single-choice dialog that
 * preselects the stored "player_index" and hands the pick to a listener object, along with this
 * activity and the list of names.
 */
package flix.com.vision.tv;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import d.a.a.u.ExternalPlayerChoiceListener;
import d.a.a.u.PlayerChoiceListener;

import flix.com.vision.App;
import flix.com.vision.R;

public class SettingsActivityTV extends AppCompatActivity {

    public FrameLayout removeAdsFrame;
    public TextView removeAdsTextView;

    public FrameLayout clearCacheFrame;
    public FrameLayout checkUpdateFrame;

    //show adult categories
    public CheckBox adultCatCheckBox;
    public TextView playerText;
    public TextView playerText2;
    /**
     * The array order is what "player_index" selects: 0 is OCEAN PLAYER, 1 is MX PLAYER and 2 is
     * VLC. The dialog arrays built in the player row handlers use the same order, so all of them
     * must change together.
     */
    public CharSequence[] playerNames;
    public CheckBox toastCheckBox;
    public CheckBox channelLogoCheckBox;
    public LinearLayout externalPlayerLayout;
    public LinearLayout externalPlayerIptvLayout;
    public LinearLayout adultCatLayout;
    public LinearLayout toastLayout;
    public LinearLayout channelLogoLayout;

    /**
     * Asks the package manager for the package's info with flags 0. A NameNotFoundException is
     * reported as false, so the method gives true only for a package name the device knows.
     */
    public boolean isPackageInstalled(String packageName) {
        try {
            getBaseContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_tv);

        removeAdsTextView = (TextView) findViewById(R.id.remove_ads_textview);
            checkUpdateFrame = (FrameLayout)findViewById(R.id.setting_check_update);
            clearCacheFrame = (FrameLayout)findViewById(R.id.setting_clear_cache);

        checkUpdateFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        clearCacheFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        this.playerNames = new CharSequence[]{"OCEAN PLAYER", "MX PLAYER", "VLC"};
        this.playerText = (TextView) findViewById(R.id.player_text);
        this.playerText2 = (TextView) findViewById(R.id.player_text2);
        this.removeAdsFrame = (FrameLayout) findViewById(R.id.setting_remove_ads);
        this.toastLayout = (LinearLayout) findViewById(R.id.settings_show_toast);
        try {
            // Reads the stored index, which is 0 when the key is absent. A stored value outside
            // 0..2, for example 3, throws ArrayIndexOutOfBoundsException. The catch below swallows
            // it, so both labels keep the text the layout gave them.
            this.playerText.setText(this.playerNames[App.getInstance().preferences.getInt("player_index", 0)]);
            this.playerText2.setText(this.playerNames[App.getInstance().preferences.getInt("player_index", 0)]);
        } catch (Exception ignored) {

        }

        adultCatLayout = findViewById(R.id.setting_show_adult_cat);
        this.channelLogoLayout = (LinearLayout) findViewById(R.id.settings_show_channel_logo);
        this.toastCheckBox = (CheckBox) findViewById(R.id.switch_show_toast);
        this.channelLogoCheckBox = (CheckBox) findViewById(R.id.switch_show_channel_logo);
        adultCatCheckBox = findViewById(R.id.switch_adult_cat);
        this.externalPlayerLayout = (LinearLayout) findViewById(R.id.setting_use_external_player);
        this.externalPlayerIptvLayout = (LinearLayout) findViewById(R.id.setting_use_external_player_iptvmain);
        // These calls run before the change listeners are registered further down, so the initial
        // state is not saved back. If the listeners are registered first, opening the screen
        // rewrites all three keys. Each key reads as true when it has never been saved.
        adultCatCheckBox.setChecked(App.getInstance().preferences.getBoolean("pref_show_adult_cat", true));
        this.toastCheckBox.setChecked(App.getInstance().preferences.getBoolean("prefs_show_toast", true));
        this.channelLogoCheckBox.setChecked(App.getInstance().preferences.getBoolean("prefs_show_channel_logo_tv", true));

        removeAdsFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        adultCatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // performClick toggles the checkbox, and the toggle fires its
                // OnCheckedChangeListener, which saves the new value. A click anywhere on the row
                // therefore acts like a click on the checkbox itself.
                adultCatCheckBox.performClick();
            }
        });
        this.toastLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toastCheckBox.performClick();
            }
        });
        this.channelLogoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                channelLogoCheckBox.performClick();
            }
        });
        channelLogoCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Each listener stores isChecked under the same key its checkbox was loaded from.
                // apply() commits the change in memory at once and writes it to disk in the
                // background.
                App.getInstance().preferences.edit().putBoolean("prefs_show_channel_logo_tv", isChecked).apply();
            }
        });
        this.toastCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                App.getInstance().preferences.edit().putBoolean("prefs_show_toast", isChecked).apply();
            }
        });
        adultCatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                App.getInstance().preferences.edit().putBoolean("pref_show_adult_cat", isChecked).apply();
            }
        });
        // Player chooser dialogs; each one gets its own copy of the player names
        this.externalPlayerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored index decides which item starts checked. For example, a stored 1
                // opens the dialog with MX PLAYER selected, and a missing key selects OCEAN
                // PLAYER.
                int playerIndex = App.getInstance().preferences.getInt("player_index", 0);
                CharSequence[] names = {"OCEAN PLAYER", "MX PLAYER", "VLC"};
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivityTV.this);
                builder.setTitle("Choose Player");
                // The dialog passes the clicked position to PlayerChoiceListener, which also
                // receives this activity and the same names array.
                builder.setSingleChoiceItems(names, playerIndex, new PlayerChoiceListener(SettingsActivityTV.this, names));
                builder.show();
            }
        });
        this.externalPlayerIptvLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This row reads the same "player_index" key to preselect an item. Only the
                // listener class differs from the row above.
                int playerIndex = App.getInstance().preferences.getInt("player_index", 0);
                CharSequence[] names = {"OCEAN PLAYER", "MX PLAYER", "VLC"};
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivityTV.this);
                builder.setTitle("Choose Player");
                builder.setSingleChoiceItems(names, playerIndex, new ExternalPlayerChoiceListener(SettingsActivityTV.this, names));
                builder.show();
            }
        });
    }

}
