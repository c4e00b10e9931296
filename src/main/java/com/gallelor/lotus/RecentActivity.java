/*
 * Hosts a single RecentFragment under the tag "recent" and drives its selection mode from toolbar
 * buttons. initView reuses a fragment the manager already holds under that tag, or creates one.
 * addFragment then adds it only when the tag is not yet present. The select button toggles its
 * activated state, which shows or hides the delete button and clears the fragment's selection when
 * turned off. Delete asks the fragment to remove the selected items. On key release, a D-pad down
 * press while a toolbar button has focus moves focus into the fragment's list.
 */
package com.gallelor.lotus;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.ctrlplusz.anytextview.AnyTextView;
import com.gallelor.lotus.base.BaseActivity;
import com.gallelor.lotus.fragment.RecentFragment;
import com.gallelor.lotus.utils.SettingsStore;

public class RecentActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    AnyTextView tvTitle;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgSelect)
    ImageView imgSelect;
    @BindView(R.id.imgDelete)
    ImageView imgDelete;
    /**
     * Only ever assigned a RecentFragment, in initView: the one the manager restored, if any.
     */
    private Fragment currentFragment;
    private SettingsStore appPreferences;
    @Override
    public int getLayoutId() {
        return R.layout.activity_recent;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(getResources().getString(R.string.recent));
        currentFragment = getSupportFragmentManager().findFragmentByTag("recent");
        if (currentFragment == null) {
            currentFragment = RecentFragment.newInstance();
        }
        // After a restore, the fragment found by tag is passed in, addFragment sees the tag
        // present and adds nothing, so the restored instance stays in place.
        addFragment(currentFragment,"recent");
    }

    @Override
    public void loadData() {
        appPreferences = new SettingsStore(getApplicationContext());
    }

    /**
     * Add fragment to container
     */
    public void addFragment(Fragment fragment, String tag) {
        // The fragment is added only when fragmentManager.findFragmentByTag(tag) returns null. Calling this twice
        // with the same tag therefore adds it once.
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment existing = fragmentManager.findFragmentByTag(tag);
        if (existing == null) {
            fragmentTransaction.add(R.id.containerRecent, fragment, tag);
            fragmentTransaction.addToBackStack(tag);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes straight away; the back stack entry pushed by addFragment is not popped first.
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * @return whether the select button is active
     */
    public boolean isSelectMode() {
        return imgSelect.isActivated();
    }

    @OnClick(R.id.imgBack)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.imgSelect)
    void select() {
        // The activated state is the select-mode flag that isSelectMode reports. It is flipped
        // first, so the branch below sees the new state: turning it on shows delete, turning it
        // off hides delete and clears the selection.
        imgSelect.setActivated(!imgSelect.isActivated());
        if(imgSelect.isActivated()) {
            imgDelete.setVisibility(View.VISIBLE);
        } else {
            imgDelete.setVisibility(View.GONE);
            if(currentFragment != null && currentFragment instanceof RecentFragment) {
                ((RecentFragment) currentFragment).clearSelection();
            }
        }
    }
    @OnClick(R.id.imgDelete)
    void deleteRecent() {
        if(currentFragment != null && currentFragment instanceof RecentFragment) {
            ((RecentFragment) currentFragment).deleteSelected();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if(imgBack.isFocused() || imgDelete.isFocused() || imgSelect.isFocused()) {
                // Only ACTION_UP with DPAD_DOWN is handled. Returning true consumes the event so
                // the default focus search does not also move focus. Every other key or action
                // goes to the default dispatch.
                if(currentFragment != null && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    ((RecentFragment) currentFragment).focusList();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
