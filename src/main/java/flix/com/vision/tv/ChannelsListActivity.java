/*
 * Loads an M3U-style playlist, either from a local file on the main thread or over HTTP in
 * PlaylistLoaderTask, and turns its tags into ChannelItem objects grouped by group title. The
 * category names go into a vertical list, and the channels of the chosen category into a grid.
 * Three shared lists drive the screen: allChannels holds everything parsed, categoryChannels holds
 * the selected category, and visibleChannels is what the grid adapter shows after search or
 * favorites filtering. A clean scan plays each channel of the category muted. A worker thread
 * posts ChannelEvents through EventBus to the main thread and polls the loading flag, which the
 * player's prepared and error listeners clear. On recreation, channels come back from the App
 * singleton and group names from the saved Bundle.
 */
package flix.com.vision.tv;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.comcast.viper.hlsparserj.PlaylistFactory;
import com.comcast.viper.hlsparserj.PlaylistVersion;
import com.comcast.viper.hlsparserj.tags.UnparsedTag;
import com.google.android.material.snackbar.Snackbar;

import app.main.core.activities.base.BaseActivity;
import app.main.core.adapters.ChannelListAdapter;
import app.main.core.adapters.CategoryAdapter;
import app.main.core.media.listeners.VideoErrorListener;
import app.main.core.media.listeners.VideoPreparedListener;
import app.main.core.decorations.GridSpacingDecoration;
import app.main.core.callbacks.ChannelClickListener;
import app.main.core.models.ChannelItem;
import app.main.core.handlers.ContinueListener;
import app.main.core.handlers.HelpTipRunnable;
import app.main.core.handlers.PlayerChoiceListener;
import app.main.core.handlers.PreferredPlayerDismissListener;
import app.main.core.handlers.UseVlcListener;

import flix.com.vision.App;
import flix.com.vision.R;
import flix.com.vision.exomedia.ui.widget.VideoView;
import flix.com.vision.materialsearchview.MaterialSearchView;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the ChannelClickListener handed to both adapters. It is an EventBus subscriber from
 * onCreate until onDestroy, so onMessageEvent only receives events during that span.
 */
public class ChannelsListActivity extends BaseActivity  implements ChannelClickListener {

    /**
     * Renders visibleChannels; selectCategory may swap in a new instance, which is then attached
     * to channelRecycler.
     */
    public ChannelListAdapter channelAdapter;
    public CategoryAdapter categoryAdapter;
    public Toolbar toolbar;
    public MaterialSearchView searchView;
    public Menu menu;
    public ProgressBar loader;

    public RecyclerView channelRecycler;
    public RecyclerView categoryView;
    /**
     * Holds one TVCategory per groupNames entry, rebuilt by updateCategories and shown by
     * categoryAdapter.
     */
    public ArrayList<TVCategory> categories = new ArrayList<>();
    /**
     * Set by a submitted search so live typing stops refiltering; cleared when the search view
     * closes.
     */
    public boolean searchActive = false;
    /**
     * Everything parsed from the playlist, minus channels the scan's error listener removes;
     * search and favorites look here.
     */
    public ArrayList<ChannelItem> allChannels = new ArrayList<>();
    /**
     * The adapter keeps this exact list, so every filter clears and refills it in place instead of
     * assigning a new list.
     */
    public ArrayList<ChannelItem> visibleChannels = new ArrayList<>();
    /**
     * The current category's channels; search reset, an empty query and the favorites toggle
     * restore visibleChannels from it.
     */
    public ArrayList<ChannelItem> categoryChannels = new ArrayList<>();
    /**
     * Ordered category names; selectCategory(0) shows whichever name ends up first.
     */
    public ArrayList<String> groupNames = new ArrayList<>();
    /**
     * URL currently being fetched; PlaylistLoaderTask may swap its scheme for one retry, while
     * sourceUrl keeps the value saved across recreation.
     */
    public String url = "";
    /**
     * Written by the scan thread and by the player listeners on the main thread; the scan waits on
     * it for each channel.
     */
    public boolean loading = true;
    /**
     * Breaks the scan loop before the next channel and stops onPostExecute from replacing the
     * lists.
     */
    public boolean cleanCancelled=false;
    /**
     * When set, addChannelsFromTags keeps only channels whose group contains "xx" or "porn".
     */
    public boolean adultMode=false;
    /**
     * Counts channels that reported prepared during the current scan; shown in totalLabel and in
     * the cancel prompt.
     */
    public int availableCount=0;
    public ArrayList<ChannelItem> availableChannels = new ArrayList<>();
    /**
     * Set when the user takes the scan results early, by watching or by accepting on cancel, so
     * onPostExecute leaves the lists alone.
     */
    public boolean showAvailableOnly=false;

    public AlertDialog progressDialog;
    public ProgressBar dialogProgress;
    public TextView channelLabel;
    public TextView  totalLabel;
    public View dialogView;
    public VideoView videoView;
    /**
     * The channel being probed; the prepared and error listeners read it to know which item to
     * keep or drop.
     */
    public ChannelItem currentChannel;

    /**
     * Resets the scan state, shows a non-cancelable progress dialog and probes each channel of
     * categoryChannels on a pool thread. Channels that play are collected; channels that fail are
     * removed by the error listener. The scan ends when it reaches the last channel, or when any
     * dismissal of the dialog sets cleanCancelled.
     */
    public void cleanChannelList(){
        showAvailableOnly=false;
        availableChannels.clear();
        loading=true;
        cleanCancelled = false;
        availableCount=0;

        // Inflated anew for each scan so that channelLabel and totalLabel point into this dialog's
        // view.
        dialogView  = getLayoutInflater().inflate(R.layout.clean_channel_dialog_view, null);
        dialogProgress = (ProgressBar) dialogView.findViewById(R.id.progress_bar_clean_channels);
        channelLabel = (TextView) dialogView.findViewById(R.id.channel_label);
        totalLabel = (TextView) dialogView.findViewById(R.id.total_label);
        AlertDialog.Builder builder = new AlertDialog.Builder(ChannelsListActivity.this);
        builder.setTitle(getString(R.string.please_wait_cleaning_channel_label));
        builder.setView(dialogView);
        builder.setIcon(R.drawable.ic_action_icons8_broom_100);
        builder.setCancelable(false);

        // With no channel prepared yet, only a snackbar appears and the dialog stays open, because
        // the button click is rerouted below. Otherwise it stops the scan and launches the live
        // player on the found channels from index 0, passing type along.
        DialogInterface.OnClickListener watchListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(availableChannels.size()==0){
                    Snackbar.make(findViewById(R.id.main_content), "No available Channels found yet", Snackbar.LENGTH_LONG).show();
                }else{
                    dialog.dismiss();
                    cleanCancelled = true;
                    showAvailableOnly=true;
                    visibleChannels.clear();
                    Intent intent = new Intent(ChannelsListActivity.this, PlayerActivityLiveTV.class);
                    intent.putParcelableArrayListExtra("channels3g", availableChannels);
                    intent.putExtra("actual_index",0);
                    intent.putExtra("type",type);

                    startActivityForResult(intent,9876);
                }
            }
        };
        builder.setNegativeButton(getString(R.string.watch_avail_channels_label), watchListener);
        // The standard button closes the progress dialog, and its dismiss listener stops the scan.
        // If any channel has prepared, a second dialog asks whether to keep only those channels.
        builder.setPositiveButton("CANCEL",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface cancelDialog, int which) {
                if(availableCount>0){
                AlertDialog dialog = new AlertDialog.Builder(ChannelsListActivity.this).create();
                dialog.setTitle("Cancel");
                dialog.setMessage(availableCount+" Channels have been checked. Do you want to load those Channels?");
                dialog.setButton(AlertDialog.BUTTON_POSITIVE , getString(R.string.yes_label), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try{
                            dialog.dismiss();
                        }catch (Exception ex){}

                        cancelDialog.dismiss();
                        cleanCancelled = true;
                        showAvailableOnly=true;
                        // Both lists get the found channels, so a later search reset or favorites
                        // toggle restores this reduced set and not the full category.
                        visibleChannels.clear();
                        categoryChannels.clear();
                        for(ChannelItem item : availableChannels){
                            categoryChannels.add(item);
                            visibleChannels.add(item);
                        }
                        channelAdapter.notifyDataSetChanged();
                        if(type.equals("555")){
                            getSupportActionBar().setTitle(label+", " +visibleChannels.size()+" Movies");
                        }else {
                            getSupportActionBar().setTitle(label + ", " + selectedCategory + ": " +visibleChannels.size()+" Channels");
                        }
                    }
                });
                dialog.setButton(AlertDialog.BUTTON_NEUTRAL , getString(R.string.no_label), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try{
                            dialog.dismiss();
                        }catch (Exception ex){}

                    }
                });
                try{
                    dialog.show();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                }
            }
        });
        // AlertDialog buttons exist only after show, so getButton and the listener swap must
        // follow this call.
        progressDialog = builder.show();
        // The watch button leaves the dialog open, and so the scan going on, until a channel has
        // prepared; its listener closes the dialog itself.
        progressDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                watchListener.onClick(progressDialog, AlertDialog.BUTTON_NEGATIVE);
            }
        });
        // Every dismissal, whether by watch, cancel or onPostExecute, stops the scan loop at its
        // next check.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cleanCancelled = true;
            }
        });
        // Runs on the thread pool, so the scan does not wait behind other AsyncTasks queued on the
        // default serial executor.
        new AsyncTask() {

            @Override
            public Object doInBackground(Object[] params) {
                // Iterates a snapshot because the error listener removes items from
                // categoryChannels on the main thread during the scan; iterating the live list
                // could throw ConcurrentModificationException.
                ArrayList<ChannelItem>copyChannels = new ArrayList<>();
                for(ChannelItem item : categoryChannels){
                    copyChannels.add(item);
                }
                // Kept as a double so the percentage below is not cut to zero by integer division.
                double counter = 0;
                for(ChannelItem item : copyChannels){
                    if(cleanCancelled){
                        break;
                    }
                    counter++;
                    // Set before the event is posted, so the listener reacting to this URL credits
                    // or removes the right item.
                    currentChannel=item;
                    ChannelEvent event = new ChannelEvent();
                    // Event type 1 makes the main thread stop the muted player and load this URL.
                    event.eventType = 1;
                    event.url = item.url;
                    EventBus.getDefault().post(event);
                    int inc=0;
                    // Re-armed for this channel; the prepared or error listener, or the timeout
                    // below, clears it.
                    loading = true;

                    // Wait until the player reports prepared or error, or give up after 15 polls
                    while (loading){
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        inc++;
                        // Fifteen polls of 200 ms cap the wait at about 3 seconds. A channel that
                        // gives no answer in time is neither kept nor removed.
                        if(inc>14){
                            loading=false;
                        }
                    }
                    // The divisor is the number of channels to scan. For example, the 3rd of 200
                    // channels gives 1.5, posted as 1.
                    double progress = counter / copyChannels.size()*100;
                    ChannelEvent e = new ChannelEvent();
                    // Event type 2 sets the dialog's progress bar on the main thread.
                    e.eventType = 2;
                    e.progress=(int)progress;
                    EventBus.getDefault().post(e);
                    // Reaching 100 percent ends the scan.
                    if(progress >=100){
                        loading=false;
                        break;
                    }
                }
                return null;
            }
            @Override
            public void onPostExecute(Object o) {
                super.onPostExecute(o);
                try{
                    progressDialog.dismiss();
                }catch (Exception ex){}
                if(!showAvailableOnly){
                    if(availableChannels.size()>0){
                        if(!cleanCancelled){
                            Toast.makeText(getBaseContext(),"Done",Toast.LENGTH_SHORT).show();
                            categoryChannels.clear();
                            visibleChannels.clear();
                            for(ChannelItem item : availableChannels){
                                visibleChannels.add(item);
                                categoryChannels.add(item);
                            }
                            channelAdapter.notifyDataSetChanged();
                            if(type.equals("555")){
                                getSupportActionBar().setTitle(label+", " +visibleChannels.size()+" Movies");
                            }else {
                                getSupportActionBar().setTitle(label + ", " + selectedCategory + ": " + categoryChannels.size()+" Channels");
                            }
                        }
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Returns true when the package manager knows the package; getPackageInfo throws
     * NameNotFoundException for an absent package.
     */
    public boolean isPackageInstalled(String packagename) {
        PackageManager pm = getBaseContext().getPackageManager();
        try {
            pm.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Comes from the intent or the saved state; "555" switches titles to Movies and the adapter to
     * its 555 mode, and "2" triggers the player prompt in selectCategory.
     */
    public String type = "1";
    public String sourceUrl = "";
    /**
     * Playlist name shown in the title; the fallback parser also filters groups by it.
     */
    public String label = "";
    /**
     * Read from the intent on every creation; limits parsing to music groups and reverses the
     * visible order.
     */
    public boolean musicMode=false;
    /**
     * Allows a single scheme swap per activity; a second short download returns FAILED.
     */
    public boolean urlRetried = false;

    /**
     * Order matches the "player_index" preference, since the index is used directly as the checked
     * item in the choice dialog.
     */
    public CharSequence playerNames[] ;

    /**
     * Carries work from the scan thread to the main thread: type 1 loads url, type 2 shows
     * progress as a percentage, and type 3 drops null entries from the lists.
     */
    public static class ChannelEvent{
        public int eventType;
        public int progress;
        public String url;
    }

    /**
     * Splits each raw tag on a quote plus space, then each piece on equals plus quote. For
     * example, tvg-name="News" tvg-logo="l.png" group-title="Local",News yields the name News, the
     * logo l.png and the group piece Local",News, which is cut at its quote to Local. Keys match
     * by case-insensitive contains.
     */
    public void addChannelsFromTags(ArrayList<UnparsedTag> tags){
        for(UnparsedTag unparsedTag : tags){
            ChannelItem item = new ChannelItem();
            String url = unparsedTag.getURI();
            // Tags without a URI are skipped entirely.
            if(url!=null && url.length()>0){
                item.url = url;
                String[] rawTagList = unparsedTag.getRawTag().split("\" ");

                String name = null;
                String logo = "";
                String group = null;

                for(String str : rawTagList){
                    String[] tagDetails = str.split("=\"");
                    if(tagDetails.length>1){
                        String key=tagDetails[0];
                        String value=tagDetails[1];
                        if(value.contains("\"")){
                            value=value.split("\"")[0];
                        }
                        if(key.toLowerCase().contains("tvg-name")){
                            name = value;
                        }
                        if(key.toLowerCase().contains("tvg-logo")){
                            logo = value;
                        }
                        if(key.toLowerCase().contains("group-title")){
                            group = value;
                        }
                        // Any parsed attribute assures a group, and a non-null name implies at
                        // least one parsed piece, so group is never null at the uppercase call
                        // below.
                        if(group==null || group.isEmpty()){
                            group = "UNGROUPED CHANNELS";
                        }
                    }
                }
                // Tags without tvg-name are dropped; logo defaults to an empty string.
                if(name!=null){
                    item.name=name;
                    item.group = group.toUpperCase();
                    item.url = url;
                    item.logo = logo;
                    // Group names are stored uppercased, and the contains check keeps each name
                    // once in groupNames.
                    if(adultMode){
                        if(group.toLowerCase().contains("xx") || group.toLowerCase().contains("porn")){
                            allChannels.add(item);
                            if(!groupNames.contains(group.toUpperCase())){
                                groupNames.add(group.toUpperCase());
                            }
                        }
                    }else{
                        if(!groupNames.contains(group.toUpperCase())){
                            groupNames.add(group.toUpperCase());
                        }
                        allChannels.add(item);
                    }
                }
            }
        }
    }

    /**
     * Always returns an empty string; callers read the result from allChannels and groupNames. The
     * attribute parser runs first. The comma fallback runs only if that parser did not throw and
     * allChannels is still empty afterwards.
     */
    public String parsePlaylist(String plainText){
        ArrayList<UnparsedTag> tags;
        try {
            // Parses the text as a version twelve playlist; any failure here ends parsing, and the
            // fallback does not run.
            tags = (ArrayList<UnparsedTag>) PlaylistFactory.parsePlaylist(PlaylistVersion.TWELVE, plainText).getTags();
            addChannelsFromTags(tags);
            if(allChannels.size()>0){
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // Fallback: read name, logo and group from the comma separated raw tag
        try {
            // The last comma piece is taken as the name and the one before it as the attribute
            // text. For tvg-logo="a.png" group-title="Sports",Game One this gives the name Game
            // One, the logo a.png (the text after tvg-logo= up to the next space, quotes removed)
            // and the category Sports.
            for(UnparsedTag unparsedTag : tags){
                ChannelItem item = new ChannelItem();
                String[] rawTagList = unparsedTag.getRawTag().split(",");
                String category = "";
                String name = "";
                // A tag that fails to parse here is still checked by its name below
                try{
                    name = rawTagList[rawTagList.length-1].trim();
                    // A tag with no comma has one piece, so index length-2 is -1 and throws. The
                    // name is already set, and item.group stays unset.
                    String attributes = rawTagList[rawTagList.length-2].trim();
                    boolean isSkip = false;
                    if(attributes.contains("tvg-logo")){
                        String logo;
                        try{
                            logo = attributes.split("tvg-logo=")[1].split(" ")[0].replace("\"", "").trim();
                        }catch (Exception ex){
                            ex.printStackTrace();
                            logo = "";
                        }
                        if(logo!=null){
                            item.logo = logo;
                        }else{
                            item.logo="";
                        }
                    }
                    if(attributes.contains("group-title=")){
                        // Takes all text after group-title=, with its quotes removed, as the
                        // category.
                        category = attributes.split("group-title=")[1].replace("\"","").trim();
                        if(category!=null){
                            // The continue statements skip the whole tag. With a label containing
                            // "pluto", only categories that also contain it are kept; the "IPTV 3"
                            // label drops three named categories.
                            if(label.toLowerCase().contains("pluto")){
                                if(!category.toLowerCase().contains("pluto")){
                                    continue;
                                }
                            }
                            if(label.equals("IPTV 3")){
                                if(category.contains("Playlist") || category.contains("Fluxus") || category.contains("Update")){
                                    isSkip = true;
                                }
                            }
                            if(isSkip){
                                continue;
                            }
                            if(category.equalsIgnoreCase("INFO")){
                                continue;
                            }
                            if(category.equalsIgnoreCase("SERVER_LABEL")){
                                continue;
                            }
                            if(category.equalsIgnoreCase("NEW!")){
                                continue;
                            }
                            item.group=category;
                            // Groups whose name contains label in any of the three casings are not
                            // listed, but their channels are still added. In music mode, only
                            // "Music Choice" is listed.
                            if(!groupNames.contains(category) &&
                                    !category.contains("LABEL") && !category.contains("Label") && !category.contains("label")){
                                if(!musicMode){
                                    groupNames.add(category);
                                }else{
                                    if(category.equalsIgnoreCase("Music Choice")){
                                        groupNames.add(category);
                                    }
                                }

                            }
                        }
                    }else{
                        item.group = "UNGROUPED CHANNELS";
                        category="";
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                // Runs even after a parse failure above; names containing label or [off], in any
                // case, are dropped.
                if(name.toLowerCase().contains("label") || name.toLowerCase().contains("[off]")){
                    continue;
                }
                item.name = name.toUpperCase();
                item.url=unparsedTag.getURI();
                if(item.url!=null){
                    if(item.url.contains("autoiptv.")){
                        continue;
                    }
                }

                // Skips an item that allChannels already contains, as judged by ChannelItem's
                // equals.
                if(allChannels.contains(item)){
                    continue;
                }

                // Only URLs starting with http are kept. In music mode these are the "Music
                // Choice" group, plus FRANCE items whose name matches one of the listed spellings.
                if(item.url!=null && item.url.startsWith("http")){
                    if(!musicMode){
                        allChannels.add(item);
                    }else{
                        if(category.equalsIgnoreCase("Music Choice")){
                           allChannels.add(item);
                        }else if(musicMode){
                            if(category.equalsIgnoreCase("FRANCE")){
                                if(item.name.contains("DJing") ||
                                        item.name.contains("Bblack!") ||
                                        item.name.contains("bblack!") ||
                                        item.name.contains("Djing") ||
                                        item.name.contains("djing") ||
                                        item.name.contains("DJING")){
                                    allChannels.add(item);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Shows the category list and rebuilds categories from groupNames. With no names, the old
     * categories are neither cleared nor replaced.
     */
    public final void updateCategories(){
        categoryView.setVisibility(View.VISIBLE);
        if(groupNames.size() >0){
            categories.clear();
        }
        for(int i=0;i<groupNames.size();i++){
            TVCategory category = new TVCategory();
            category.setCategoryName(groupNames.get(i));
            categories.add(category);
        }
        categoryAdapter.notifyDataSetChanged();
    }
    public String selectedCategory = "";
    public int selectedIndex=0;
    /**
     * Fills categoryChannels and visibleChannels for the group at index i and retitles the bar. An
     * index past the end falls back to 0; for example, a saved index 5 with 3 groups selects group
     * 0. With no groups it does nothing.
     */
    public void selectCategory(int i) {
        if (groupNames.size() == 0) {
            return;
        }

        if (i>=groupNames.size()) {
            i = 0;
        }

        // With fewer than three groups, the category list is hidden and a fresh adapter is built;
        // it is attached further down.
        if (groupNames.size()<3){
            categoryView.setVisibility(View.GONE);
            if (type.equals("555")) {
                channelAdapter = new ChannelListAdapter(getBaseContext(), visibleChannels, this,8989,555);
            } else {
                channelAdapter = new ChannelListAdapter(getBaseContext(), visibleChannels, this,8989,100);
            }
        }
        // Runs a second later on this thread's looper. For type "2", when the saved player index
        // is 1, it shows a non-cancelable dialog recommending a different player.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(type!=null){
                    if(type.equals("2")){
                        if(App.getInstance().preferences.getInt("player_index",0)==1){
                            AlertDialog dialog = new AlertDialog.Builder(ChannelsListActivity.this).create();
                            dialog.setTitle("Preferred Player");
                            dialog.setMessage("You're currently using MX Player. We highly recommend using VLC for channels3g from the current package. You can continue but if you start having issue with playback, please go to Settings and choose VLC ");
                            dialog.setOnDismissListener(new PreferredPlayerDismissListener(ChannelsListActivity.this));
                            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Use VLC",new UseVlcListener(ChannelsListActivity.this));
                            dialog.setCancelable(false);
                            dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Continue", new ContinueListener(ChannelsListActivity.this));
                            try{
                                dialog.show();
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }

                        }
                    }
                }
            }
        }, 1000);
        String key = groupNames.get(i);
        selectedIndex = i;
        selectedCategory = key;
        visibleChannels.clear();
        categoryChannels.clear();
        // These two names show every channel; any other name needs an exact, case-sensitive match
        // with item.group.
        if (key.equals("ALL CHANNELS") || key.equals("MOVIES")) {
            visibleChannels.addAll(allChannels);
            categoryChannels.addAll(allChannels);
        } else {
            for (ChannelItem item : allChannels) {
                // Fallback items that failed to parse have no group; an empty string keeps the
                // equals call below from failing.
                if(item.group==null){
                    item.group="";
                }
                if (item.group.equals(key)) {
                    categoryChannels.add(item);
                    visibleChannels.add(item);
                }
            }
        }
        // Only visibleChannels is reversed, so restores from categoryChannels return to file
        // order.
        if(musicMode) {
            Collections.reverse(visibleChannels);
        }
        if(type.equals("555")){
            getSupportActionBar().setTitle(label+", " +key+": "+visibleChannels.size()+" Movies");
        }else{
            getSupportActionBar().setTitle(label + ", " + key + ": " +visibleChannels.size()+" Channels");
        }
        // Reattached each time because the adapter may have been replaced above.
        channelRecycler.setAdapter(channelAdapter);
        channelAdapter.notifyDataSetChanged();
        channelRecycler.scrollToPosition(0);
    }




    public GridLayoutManager gridManager;
    public RelativeLayout toastLayout;
    public boolean isFile=false;


    /**
     * Maps player indexes 0 to 3 to icon variants; any other value leaves the icon unchanged.
     * Needs menu to be set, which onCreateOptionsMenu does before calling it.
     */
    public void updatePlayerIcon(){
        if(App.getInstance().preferences.getInt("player_index",0)==0){
            menu.findItem(R.id.action_change_player).setIcon(R.drawable.ic_action_play_new);
        }else if(App.getInstance().preferences.getInt("player_index",0)==2){
            menu.findItem(R.id.action_change_player).setIcon(R.drawable.ic_action_play_new_red);
        }else if(App.getInstance().preferences.getInt("player_index",0)==1){
            menu.findItem(R.id.action_change_player).setIcon(R.drawable.ic_action_play_new_blue);
        }else if(App.getInstance().preferences.getInt("player_index",0)==3){
            menu.findItem(R.id.action_change_player).setIcon(R.drawable.ic_action_play_new_green);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Downloads the URL in params[0] line by line, dropping EXTVLCOPT lines and trimming the rest.
     * It returns RETRY, FAILED or OK, and OK means the text was parsed into the shared lists.
     */
    public class PlaylistLoaderTask extends AsyncTask {
        @Override
        public Object doInBackground(Object[] params) {
            String urlText = ((String[]) params)[0];
            StringBuilder stringBuilder = new StringBuilder();
            BufferedReader in = null;
            try {
                URL pageUrl = new URL(urlText);
                URLConnection uc = pageUrl.openConnection();
                in = new BufferedReader(new InputStreamReader(uc.getInputStream()));
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    if(inputLine.contains("EXTVLCOPT")){
                        continue;
                    }
                    try{
                        stringBuilder.append(inputLine.trim()+"\n");
                    }catch (Exception ex){ex.printStackTrace();}
                }
                in.close();
            } catch (java.lang.Exception e) {
                e.printStackTrace();
                // A read that fails midway still closes the connection stream.
                if(in!=null){
                    try{
                        in.close();
                    }catch (Exception ex){}
                }
            }



            int txtLen = stringBuilder.toString().length();
            String text = stringBuilder.toString();

            // A very short answer is retried once with the other scheme
            if (txtLen < 1000) {
                if (urlRetried) {
                    return "FAILED";
                } else {
                    // A URL with neither prefix falls through and its short text is parsed anyway.
                    if (url.startsWith("http://")) {
                        url = url.replace("http://", "https://");
                        urlRetried = true;
                        return "RETRY";
                    }else if (url.startsWith("https://")) {
                        url = url.replace("https://", "http://");
                        urlRetried = true;
                        return "RETRY";
                    }
                }
            }
            parsePlaylist(text);

            return "OK";
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onProgressUpdate(Object[] values) {

        }

        /**
         * Runs on the main thread. RETRY starts a new task, which reads the updated url field.
         * FAILED and OK both take the else branch, so a failed fetch just ends with whatever lists
         * exist.
         */
        @Override
        public void onPostExecute(Object o) {
            String result = (String) o;
            if (result.equals("RETRY")) {
                new PlaylistLoaderTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{url});
            } else {
                // Music channels held by App are appended with their groups in music mode.
                if (App.getInstance().musicChannels.size() > 0 && musicMode) {
                    for (ChannelItem item : App.getInstance().musicChannels) {
                        if (!groupNames.contains(item.group)) {
                            groupNames.add(item.group);
                        }
                        allChannels.add(item);
                    }
                }
                if (allChannels.size() > 0) {
                    try {
                        // The long-press tip is scheduled at most once per install, 10 seconds
                        // after the first successful load.
                        if (!App.getInstance().preferences.getBoolean("help_long_press_shown", false)) {
                            new Handler().postDelayed(new HelpTipRunnable(ChannelsListActivity.this), 10000);
                            App.getInstance().preferences.edit().putBoolean("help_long_press_shown", true).apply();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // ALL CHANNELS is offered only below 1000 channels here, while the file path uses
                // 4000.
                if (allChannels.size() < 1000) {
                    groupNames.add(0, "ALL CHANNELS");
                }
                if (allChannels.size() == 0) {
                    loader.setVisibility(View.GONE);
                }
                // With more than four names, the first one containing usa is copied to the front,
                // so it is selected by default and also appears twice in groupNames.
                if (groupNames.size() > 4) {
                    ArrayList<String> copy = new ArrayList<>();
                    copy.addAll(groupNames);
                    for (int i = 0; i < copy.size(); i++) {
                        if (copy.get(i) == null) {
                            continue;
                        }
                        if (copy.get(i).toLowerCase().contains("usa")) {
                            groupNames.add(0, copy.get(i));
                            break;
                        }
                    }
                }
                updateCategories();
                // With no channels, the loader was already hidden above and no category is
                // selected.
                if (allChannels.size() > 0) {
                    loader.setVisibility(View.GONE);
                    int defaultIndex = 0;

                    selectCategory(defaultIndex);
                }
            }
        }
    }

    public boolean favoritesShown = false;
    /**
     * Two back presses within 2 seconds leave the screen; the Handler clears the flag afterwards.
     */
    public boolean exitPending = false;
    @Override
    public void onBackPressed() {
        // An open search closes first and does not count toward exiting.
        if(searchView.isOpen){
            searchView.closeSearch();
        }else{
            toolbar.requestFocus();
            if(!exitPending){
                exitPending = true;
                Toast.makeText(this, R.string.press_back_to_exit_mess,Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                },2000);
            }else{
                // The stored channel copy is dropped on a deliberate exit.
                App.getInstance().savedChannels.clear();
                getOnBackPressedDispatcher().onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channels_list);

        toastLayout = (RelativeLayout) findViewById (R.id.toast_view);
        // Index order must match the "player_index" preference values used in updatePlayerIcon.
        playerNames = new CharSequence[]{"OCEAN PLAYER","MX PLAYER","VLC","XPlayer"};
        musicMode = getIntent().getBooleanExtra("IsMusicMode",false);






        // Registered before any scan can post events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        if(savedInstanceState==null){
            type = getIntent().getStringExtra("type");
            adultMode=getIntent().getBooleanExtra("adult",false);
            sourceUrl = getIntent().getStringExtra("url");
            label = getIntent().getStringExtra("label");
            isFile = getIntent().getBooleanExtra("is_file",false);
            url = sourceUrl;
        }else{
            adultMode=savedInstanceState.getBoolean("adult",false);
            type = savedInstanceState.getString("type");
            sourceUrl = savedInstanceState.getString("url");
            label = savedInstanceState.getString("label");
            isFile = savedInstanceState.getBoolean("is_file");
            url = sourceUrl;
            selectedIndex = savedInstanceState.getInt("key_index");
        }
        // Defaults protect the later label concatenations and type.equals calls from nulls missing
        // in the intent or bundle.
        if(label == null){
            label="";
        }
        if(type == null)    {
            type="";
        }

        // Inflated here so dialogProgress exists before any scan; cleanChannelList replaces both.
        dialogView  = getLayoutInflater().inflate(R.layout.clean_channel_dialog_view, null);
        dialogProgress = (ProgressBar) dialogView.findViewById(R.id.progress_bar_clean_channels);

        videoView = findViewById(R.id.video_view);
        // The probe player is silent, so scanning plays no sound.
        videoView.videoViewImpl.setVolume(0f);
        // A prepared channel ends the wait for it and joins availableChannels.
        videoView.setOnPreparedListener(new VideoPreparedListener() {
            @Override
            public void onPrepared() {
                loading=false;

                availableCount+=1;
                totalLabel.setText("Available: "+availableCount);
                availableChannels.add(currentChannel);
            }
        });
        // A failing channel is removed from all three lists and the title count is refreshed; this
        // is how the scan shrinks the lists as it goes.
        videoView.setOnErrorListener(new VideoErrorListener() {
            @Override
            public boolean onError(Exception e) {
                visibleChannels.remove(currentChannel);
                channelAdapter.notifyDataSetChanged();
                allChannels.remove(currentChannel);
                categoryChannels.remove(currentChannel);
                loading=false;
                if(type.equals("555")){
                    getSupportActionBar().setTitle(label+", " +visibleChannels.size()+" Movies");
                }else {
                    getSupportActionBar().setTitle(label + ", " + selectedCategory + ": " +visibleChannels.size()+" Channels");
                }
                return false;
            }
        });

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Type "555" shows a count, which is zero at this point; other types show a fixed channels
        // label.
        if(type.equals("555")){
            getSupportActionBar().setTitle(label+", " +visibleChannels.size()+" Movies");
        }else{
            getSupportActionBar().setTitle(label+", " + getString(R.string.channels_label));
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        searchView = (MaterialSearchView) findViewById(R.id.search_view);
        searchView.adjustTintAlpha(0f);
        searchView.setShouldKeepHistory(false);
        // A submitted query searches allChannels, not just the category, by case-insensitive name
        // substring. An empty query, or a query with no matches, restores the category list, and a
        // match shows the reset action.
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchActive = true;
                if(categoryChannels.size()==0){
                    return false;
                }

                if(query.trim().isEmpty()){
                    visibleChannels.clear();
                    visibleChannels.addAll(categoryChannels);
                    channelAdapter.notifyDataSetChanged();
                    return true;
                }else{
                    visibleChannels.clear();
                    for(ChannelItem item : allChannels){
                        if(item.name.toLowerCase().contains(query.toLowerCase())){
                            visibleChannels.add(item);
                        }
                    }
                    channelAdapter.notifyDataSetChanged();
                    if(visibleChannels.size()>0){
                        if(menu!=null){
                            menu.findItem(R.id.action_search_reset).setVisible(true);
                        }
                        getSupportActionBar().setTitle("Search results for \"" + query+"\"");
                    }else{
                        visibleChannels.clear();
                        visibleChannels.addAll(categoryChannels);
                        channelAdapter.notifyDataSetChanged();
                    }
                }
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {

                // After a submit, typing no longer refilters until the search view closes and
                // clears searchActive.
                if(searchActive){
                    return false;
                }

                if(categoryChannels.size()==0){
                    return false;
                }

                // Live filtering follows the same rules as submit, but leaves the title and the
                // reset action unchanged.
                if(newText.trim().isEmpty() && !searchActive){
                    visibleChannels.clear();
                    visibleChannels.addAll(categoryChannels);
                    channelAdapter.notifyDataSetChanged();
                    return true;
                }else{
                    visibleChannels.clear();
                    for(ChannelItem item : allChannels){
                        if(item.name.toLowerCase().contains(newText.toLowerCase())){
                            visibleChannels.add(item);
                        }
                    }
                    channelAdapter.notifyDataSetChanged();
                }
                return false;
            }
        });
        searchView.setSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
            }

            @Override
            public void onSearchViewClosed() {
                searchActive=false;
                if(menu!=null){
                    menu.findItem(R.id.action_search_reset).setVisible(false);
                }
            }
        });


        loader = (ProgressBar) findViewById(R.id.loader);
        channelRecycler = (RecyclerView) findViewById(R.id.recyclerview);
        categoryView = (RecyclerView) findViewById(R.id.listview_category);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        float logicalDensity = getResources().getDisplayMetrics().density;
        // Column count is the screen width in dp divided by a target width. For example, 1920 px
        // at density 2 is 960 dp, and 960 / 150 = 6.4 rounds to 6 columns.
        int columnWidth = 150;
        if(type.equals("555")){
            columnWidth = 145;
        }else  if(groupNames.size()== 2){
            columnWidth = 145;
        }
        int columnCount = Math.round(metrics.widthPixels / logicalDensity / columnWidth);
        gridManager = new GridLayoutManager(this, columnCount);
        channelRecycler.setLayoutManager(gridManager);
        channelRecycler.addItemDecoration(new GridSpacingDecoration(5));
        if (type.equals("555")) {
            channelAdapter = new ChannelListAdapter(getBaseContext(), visibleChannels, this,8989,555);
        } else {
            channelAdapter = new ChannelListAdapter(getBaseContext(), visibleChannels, this,8989,100);
        }
        channelRecycler.setAdapter(channelAdapter);
        categoryAdapter = new CategoryAdapter(getBaseContext(), this, categories);
        categoryView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        categoryView.setAdapter(categoryAdapter);
        // Focus starts on the category list.
        categoryView.requestFocus();


        if (savedInstanceState==null) {

            // A file is read and parsed synchronously on the main thread; a read failure just
            // leaves the lists empty.
            if(isFile){

                try {
                    File playlistFile = new File(url);
                    try {
                        BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream (playlistFile));
                        BufferedReader reader = new BufferedReader(new InputStreamReader(bufferedInputStream));
                        StringBuilder stringBuilder = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            stringBuilder.append(line).append('\n');
                        }
                        reader.close();
                        parsePlaylist(stringBuilder.toString());
                    }catch (Exception e){
                        e.printStackTrace();
                    }


                    if(allChannels.size()>0){
                        // ALL CHANNELS goes first only below 4000 channels. UNGROUPED CHANNELS is
                        // always appended at the end, even if parsing already listed it.
                        if (allChannels.size() < 4000) {
                            groupNames.add(0, "ALL CHANNELS");
                        }
                        groupNames.add("UNGROUPED CHANNELS");
                        boolean containsMusicChoice = false;
                        for(String groupName : groupNames){
                            if(groupName.equalsIgnoreCase("Music Choice")){
                                containsMusicChoice=true;
                            }
                        }
                        // When a "Music Choice" group exists, an uppercase MUSIC CHOICE entry is
                        // also inserted at index 1.
                        if(containsMusicChoice){
                            try{
                                groupNames.add(1, "MUSIC CHOICE");
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }
                        updateCategories();
                        loader.setVisibility(View.GONE);
                        int defaultIndex = 0;
                        selectCategory(defaultIndex);
                    }else{
                        loader.setVisibility(View.GONE);
                        Toast.makeText(getBaseContext(),"Failed to load Channels",Toast.LENGTH_LONG).show();
                    }
                    // With one group or none, the category panel is hidden.
                    if(groupNames.size()==1 || groupNames.size()==0){
                        categoryView.setVisibility(View.GONE);
                    }

                }catch (OutOfMemoryError error){
                    Toast.makeText(getApplicationContext(),"Failed to load Channels",Toast.LENGTH_LONG).show();
                }
                catch (Exception ex){
                    Toast.makeText(getApplicationContext(),"Low Memory. Please close other App to free ,Memory and retry",Toast.LENGTH_LONG).show();
                }

            }else{
                // Network playlists load asynchronously; PlaylistLoaderTask selects the first
                // category when it finishes.
                new PlaylistLoaderTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{url});
            }
        } else {

            // Restores channels from the copy onSaveInstanceState put in App, and group names from
            // the Bundle. It then rebinds a new category adapter and reselects the saved index,
            // which selectCategory resets to 0 if out of range.
            allChannels.clear();
            allChannels.addAll(App.getInstance().savedChannels);
            groupNames = savedInstanceState.getStringArrayList("keys");
            updateCategories();
            if(groupNames.size()>0){
                categoryAdapter = new CategoryAdapter(this, this, categories);
                categoryView.setAdapter(categoryAdapter);
                categoryAdapter.notifyDataSetChanged();
                loader.setVisibility(View.GONE);
                selectCategory(selectedIndex);
            }else{
                loader.setVisibility(View.GONE);
                Toast.makeText(getBaseContext(),"Failed to load Channels",Toast.LENGTH_LONG).show();
            }
            if(groupNames.size()==1 || groupNames.size()==0){
                categoryView.setVisibility(View.GONE);
            }
        }
    }





    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so the search and favorites actions can toggle item visibility and icons later.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_channel_list, menu);
        updatePlayerIcon();
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChannelEvent e){
        if(e.eventType==1){
            try{
                channelLabel.setText(currentChannel.name);
                videoView.stopPlayback();
                // The URI is cleared before the new one is set, so each channel loads fresh.
                videoView.setVideoURI(null);
                videoView.setVideoURI(Uri.parse(e.url));
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }else if(e.eventType==2){
            dialogProgress.setProgress(e.progress);
        }else if(e.eventType==3){
            if(currentChannel==null){
                visibleChannels.remove(null);
            }
            categoryChannels.remove(null);
            allChannels.remove(null);
            channelAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home action closes the screen. Search reset reselects the current category, which
        // restores it fully. The player action opens a choice dialog preselected with the saved
        // index.
        int id = menuItem.getItemId();
            if ( id==android.R.id.home ) {
                finish();
                return true;
            }
        else if (id == R.id.action_search_reset) {
            selectCategory(selectedIndex);
            if(menu!=null){
                menu.findItem(R.id.action_search_reset).setVisible(false);
            }
            return true;
        } else if (id==R.id.action_change_player) {
            int selectedPlayerIndex = App.getInstance().preferences.getInt("player_index", 0);

            AlertDialog.Builder builder = new AlertDialog.Builder(ChannelsListActivity.this);
            builder.setTitle("Choose Player");
            builder.setSingleChoiceItems(playerNames, selectedPlayerIndex,new PlayerChoiceListener(this));
            builder.show();
            return true;
        }else if (id == R.id.action_search) {
            searchView.openSearch();
        } else if (id == R.id.action_favorites_channels_list) {
            // Favorites match by exact name against allChannels, skipping items whose trimmed name
            // has one character or fewer. With no matches, a toast appears and the toggle flips
            // back. Turning favorites off restores categoryChannels.
            favoritesShown = !favoritesShown;
            if (favoritesShown) {
                ArrayList<ChannelItem> favs = App.getInstance().database.getFavoriteChannels();
                ArrayList<String> names = new ArrayList<>();
                for (ChannelItem item : favs) {
                    names.add(item.name);
                }
                ArrayList<ChannelItem> filteredChannels = new ArrayList<>();
                for (ChannelItem item : allChannels) {
                    if (item.name==null){
                        continue;
                    }
                    if (item.name.trim().length() <= 1){
                        continue;
                    }
                    if(names.contains(item.name)){
                        filteredChannels.add(item);
                    }
                }
                if (filteredChannels.size() > 0) {
                    visibleChannels.clear();
                    visibleChannels.addAll(filteredChannels);
                    channelAdapter.notifyDataSetChanged();
                    menu.findItem(R.id.action_favorites_channels_list).setIcon(R.drawable.ic_action_favorite);
                } else {
                    Toast.makeText(this, getString(R.string.no_fav_channels_label), Toast.LENGTH_SHORT).show();
                    favoritesShown = false;
                }
            } else {
                visibleChannels.clear();
                visibleChannels.addAll(categoryChannels);
                channelAdapter.notifyDataSetChanged();
                menu.findItem(R.id.action_favorites_channels_list).setIcon(R.drawable.ic_action_favorite_border);
            }
        } else if (id == R.id.action_clean_channels) {
            // A scan is refused while the playlist is still loading or nothing is visible. Only
            // the first scan ever asks for confirmation, and the flag is stored once the user
            // agrees.
            if (loader.getVisibility() == View.VISIBLE) {
                Toast.makeText(getBaseContext(),getString(R.string.please_wait_channel_label),Toast.LENGTH_SHORT).show();
                return false;

            } else {
                if (visibleChannels.size()<1) {
                    Toast.makeText(getBaseContext(), getString(R.string.no_channels), Toast.LENGTH_SHORT).show();
                    return false;
                } else {
                    if (loader.getVisibility() == View.GONE) {
                        if (!App.getInstance().preferences.getBoolean("prefs_channels_list_scanned", false)) {
                            AlertDialog dialog = new AlertDialog.Builder(ChannelsListActivity.this).create();
                            dialog.setTitle("Clean Channel list");
                            dialog.setCancelable(false);
                            dialog.setMessage("This will scan and remove all Offline Channels.\nDepending on the number of Channels to scan, this process can take up to 10 minutes.\nDo You want to scan the channels3g list?");
                            dialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.cancel_label), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try{
                                        dialog.dismiss();
                                    }catch (Exception ex){}

                                }
                            });
                            dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes_label), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cleanChannelList();
                                    App.getInstance().preferences.edit().putBoolean("prefs_channels_list_scanned", true).apply();
                                }
                            });
                            try{
                                dialog.show();
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                        } else {
                            cleanChannelList();
                        }
                    }
                }
            }
        }
        // Actions that did not return early, such as search, favorites and clean, fall through to
        // super.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Any open search is closed on return to the screen; the null check covers calls before
        // onCreate assigns the view.
        if (searchView != null) {
            searchView.clearSuggestions();
            searchView.closeSearch();
        }
        super.onResume();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type", type);
        outState.putString("url", sourceUrl);
        outState.putString("label", label);
        outState.putBoolean("is_file", isFile);
        outState.putInt("key_index", selectedIndex);
        App.getInstance().savedChannels.clear();
        App.getInstance().savedChannels.addAll(allChannels);
        outState.putStringArrayList("keys", groupNames);
    }
}
