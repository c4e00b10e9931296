/*
 * Binds SettingActivity to the views in its inflated layout, and routes taps on those views to the
 * activity's handler methods. The constructor looks up each view by resource id and writes the
 * result into a field of the activity. For each view that needs a tap handler, it also attaches a
 * debouncing click listener that calls one method on the activity, and keeps that view in a
 * private field here. unbind reverses this: it clears the activity's view fields, detaches every
 * listener and drops the kept views. The constructor must run before any bound field or handler is
 * used, and unbind may run only once after it.
 */
package com.gallelor.lotus;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds two kinds of state between construction and unbind: the bound activity, and one View per
 * tap handler. Bindings that only fill a field on the activity keep nothing here, because unbind
 * can clear those fields through the activity alone.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind, which sets it to null and uses that null to reject
   * a second unbind call.
   */
  private SettingActivity target;

  /**
   * Each view* field below holds the view that received a click listener in the constructor.
   * unbind needs this reference to call setOnClickListener(null) on the same instance. Without it,
   * the view would keep a listener that captures the activity.
   */
  private View viewLoginTrakt;

  private View viewLogoutTrakt;

  private View viewRealDebrid;

  private View viewPlayerExtend;

  private View viewAutoPlayNextEpisode;

  private View viewAutoPlaySub;

  /**
   * From here on, several views get only a click handler and no field on the activity. This
   * private field is then the only reference the binding keeps to them.
   */
  private View viewMediaPosterSize;

  private View viewVerifyCaptcha;

  private View viewDefaultContinueAction;

  private View viewHidePoster;

  private View viewHideTitleAndYear;

  private View viewSyncRecent;

  private View viewRestoreRecent;

  private View viewSyncWatched;

  private View viewRestoreWatched;

  private View viewSyncWatchlist;

  private View viewRestoreWatchlist;

  private View viewOnlyRealdebrid;

  private View viewLoginPremiumize;

  private View viewNumberLinkAuto;

  private View viewFocusDonate;

  private View viewFocusFollow;

  private View viewAbout;

  private View viewNotification;

  private View viewFaq;

  private View viewUpdate;

  private View viewDeleteHistory;

  private View viewSubtitleSize;

  private View viewDefaultTab;

  private View viewSubtitleColor;

  private View viewAllucApi;

  private View viewBack;

  private View viewDownloadPath;

  private View viewEnableAdult;

  private View viewHideEpisode;

  private View viewHideSeason;

  private View viewAutoSynWhenUpdate;

  private View viewParallel;

  private View viewShowHDOnly;

  private View viewWarningData;

  private View viewOpenSubtitle;

  private View viewChooseSubLanguage;

  private View viewChooseSubLanguageTwo;

  /**
   * Convenience constructor for an activity whose content view is already set. It searches the
   * whole window, so it must run after the layout is inflated, or the first required lookup fails.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the root of the activity's window, so every id set by the activity's
    // content view can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs all lookups and listener wiring against source, on the main thread. Any id that is
   * absent, or whose view has the wrong type, throws from the library and stops the constructor at
   * that point. Fields and listeners set before the failing lookup stay set, and no binding object
   * is returned.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    // Stored first so that unbind can later reach the same activity. The final parameter, not this
    // field, is what the click listeners capture.
    this.target = target;

    // Reused for every view that gets a click handler. Each one is first fetched as a plain View
    // so that the same reference can be cast for the field, stored for unbind and given a
    // listener.
    View view;
    // findRequiredViewAsType combines lookup and cast, and throws instead of returning null. The
    // quoted description only appears in that exception's message, naming which field could not be
    // bound.
    target.checkBoxShowHDLink = Utils.findRequiredViewAsType(source, R.id.checkBoxShowHd, "field 'checkBoxShowHDLink'", CheckBox.class);
    target.checkboxWarning = Utils.findRequiredViewAsType(source, R.id.checkboxWarning, "field 'checkboxWarning'", CheckBox.class);
    target.tvPathSyncWatched = Utils.findRequiredViewAsType(source, R.id.tvPathSyncWatched, "field 'tvPathSyncWatched'", TextView.class);
    target.tvPathSyncRecent = Utils.findRequiredViewAsType(source, R.id.tvPathSyncRecent, "field 'tvPathSyncRecent'", TextView.class);
    target.tvPathSyncWatchList = Utils.findRequiredViewAsType(source, R.id.tvPathSyncWatchList, "field 'tvPathSyncWatchList'", TextView.class);
    target.tvPathRestoreWatchList = Utils.findRequiredViewAsType(source, R.id.tvRestorePathWatchList, "field 'tvPathRestoreWatchList'", TextView.class);
    target.tvPathRestoreRecent = Utils.findRequiredViewAsType(source, R.id.tvRestorePathRecent, "field 'tvPathRestoreRecent'", TextView.class);
    target.tvPathRestoreWatched = Utils.findRequiredViewAsType(source, R.id.tvRestorePathWatched, "field 'tvPathRestoreWatched'", TextView.class);
    // Bound as a plain View with no cast, so the layout may use any view class for this id.
    target.vAll = Utils.findRequiredView(source, R.id.all, "field 'vAll'");
    // The activity field names and the resource ids do not always match, for example tvKeyAlluc
    // here or tvLogintrak below. Renaming either side means changing the matching argument on this
    // line.
    target.tvKeyAlluc = Utils.findRequiredViewAsType(source, R.id.tvKeyAlluc, "field 'tvKeyAlluc'", TextView.class);
    target.cbEnableAdult = Utils.findRequiredViewAsType(source, R.id.checkboxEnableAdult, "field 'cbEnableAdult'", CheckBox.class);
    target.cbSyncWhenUpdate = Utils.findRequiredViewAsType(source, R.id.cbSynWhenUpdate, "field 'cbSyncWhenUpdate'", CheckBox.class);
    target.cbHideEpisode = Utils.findRequiredViewAsType(source, R.id.cbHideEpisode, "field 'cbHideEpisode'", CheckBox.class);
    target.cbHideSeason = Utils.findRequiredViewAsType(source, R.id.cbHideSeason, "field 'cbHideSeason'", CheckBox.class);
    target.tvLogintrak = Utils.findRequiredViewAsType(source, R.id.tvloginTrakt, "field 'tvLogintrak'", TextView.class);
    // This view is needed both as a typed field and as a click target, so the lookup and the cast
    // are split. The description string names both roles for the error message.
    view = Utils.findRequiredView(source, R.id.imgLoginTrakt, "field 'imgLoginTrakt' and method 'loginTrakt'");
    // castView throws if the found view is not an ImageView. A layout change to another widget
    // class therefore fails here at bind time, not later at use.
    target.imgLoginTrakt = Utils.castView(view, R.id.imgLoginTrakt, "field 'imgLoginTrakt'", ImageView.class);
    viewLoginTrakt = view;
    // DebouncingOnClickListener forwards a click to doClick, then ignores further clicks until a
    // task it posts to the main thread re-enables it. A quick double tap therefore reaches
    // loginTrakt once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the activity directly through the captured parameter. This is why unbind must
        // detach the listener, or the view would keep the activity reachable.
        target.loginTrakt();
      }
    });
    // Login and logout for the same service are bound to two different ids, each with its own
    // listener and stored view.
    view = Utils.findRequiredView(source, R.id.imgLogoutTrakt, "field 'imgLogoutTrakt' and method 'logoutTrakt'");
    target.imgLogoutTrakt = Utils.castView(view, R.id.imgLogoutTrakt, "field 'imgLogoutTrakt'", ImageView.class);
    viewLogoutTrakt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutTrakt();
      }
    });
    target.tvNameLogin = Utils.findRequiredViewAsType(source, R.id.tvNameLogin, "field 'tvNameLogin'", TextView.class);
    target.tvStatusRealDebrid = Utils.findRequiredViewAsType(source, R.id.tvStatusRealDebrid, "field 'tvStatusRealDebrid'", TextView.class);
    // The same split pattern: the ImageView is kept on the activity for later updates, and is also
    // the tap target for loginRealDebrid.
    view = Utils.findRequiredView(source, R.id.imgRealDebrid, "field 'imgRealDebrid' and method 'loginRealDebrid'");
    target.imgRealDebrid = Utils.castView(view, R.id.imgRealDebrid, "field 'imgRealDebrid'", ImageView.class);
    viewRealDebrid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginRealDebrid();
      }
    });
    // Kept as a plain View, both on the activity and here. No cast is done, so the layout may
    // change its widget class freely.
    view = Utils.findRequiredView(source, R.id.vPlayerExtend, "field 'vExtend' and method 'clickExtend'");
    target.vExtend = view;
    viewPlayerExtend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExtend();
      }
    });
    // These views are read or updated by the activity but have no tap handler, so unbind only
    // nulls them on the activity.
    target.tvPath = Utils.findRequiredViewAsType(source, R.id.tvPath, "field 'tvPath'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
    target.tvSubtitleTwo = Utils.findRequiredViewAsType(source, R.id.tvSubtitleTwo, "field 'tvSubtitleTwo'", TextView.class);
    target.imgColor = Utils.findRequiredViewAsType(source, R.id.imgColor, "field 'imgColor'", ImageView.class);
    target.tvSubtitleSize = Utils.findRequiredViewAsType(source, R.id.tvSubtitleSize, "field 'tvSubtitleSize'", TextView.class);
    target.cbParallel = Utils.findRequiredViewAsType(source, R.id.checkboxParallel, "field 'cbParallel'", CheckBox.class);
    target.tvDefaultTab = Utils.findRequiredViewAsType(source, R.id.tvDefaultTab, "field 'tvDefaultTab'", TextView.class);
    target.tvPlayer = Utils.findRequiredViewAsType(source, R.id.tvPlayer, "field 'tvPlayer'", TextView.class);
    target.tvMediaSize = Utils.findRequiredViewAsType(source, R.id.tvMediaSize, "field 'tvMediaSize'", TextView.class);
    target.tvOpenSubtitle = Utils.findRequiredViewAsType(source, R.id.tvOpenSubtitle, "field 'tvOpenSubtitle'", TextView.class);
    // The CheckBox cbAutoPlayNextEpisode and the tap target vAutoPlayNextEpisode below are
    // separate ids. Taps on the target call autoPlayNextEpisode, not a listener on the CheckBox.
    target.cbAutoPlayNextEpisode = Utils.findRequiredViewAsType(source, R.id.cbAutoPlayNextEpisode, "field 'cbAutoPlayNextEpisode'", CheckBox.class);
    target.cbAutoPlaysub = Utils.findRequiredViewAsType(source, R.id.cbAutoPlaySub, "field 'cbAutoPlaysub'", CheckBox.class);
    target.cbHidePoster = Utils.findRequiredViewAsType(source, R.id.cbHidePoster, "field 'cbHidePoster'", CheckBox.class);
    target.cbHideTitleAndYear = Utils.findRequiredViewAsType(source, R.id.cbHideTitleAndYear, "field 'cbHideTitleAndYear'", CheckBox.class);
    // This view is stored three times: on the activity as a field, here for unbind, and inside its
    // own listener as the tap target.
    view = Utils.findRequiredView(source, R.id.vAutoPlayNextEpisode, "field 'vAutoPlayNextEpisode' and method 'autoPlayNextEpisode'");
    target.vAutoPlayNextEpisode = view;
    viewAutoPlayNextEpisode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.autoPlayNextEpisode();
      }
    });
    view = Utils.findRequiredView(source, R.id.vAutoPlaySub, "field 'vAutoPlaySub' and method 'autoPlaySub'");
    target.vAutoPlaySub = view;
    viewAutoPlaySub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.autoPlaySub();
      }
    });
    // The field name tvNumberOfLinkAutoPlay differs from the id tvNumberLinkAuto. The click target
    // for the same setting, vNumberLinkAuto, is bound further down to showDialogLink.
    target.tvNumberOfLinkAutoPlay = Utils.findRequiredViewAsType(source, R.id.tvNumberLinkAuto, "field 'tvNumberOfLinkAutoPlay'", TextView.class);
    target.cbOnlyShowRealDebrid = Utils.findRequiredViewAsType(source, R.id.cbOnlyShowRealdebrid, "field 'cbOnlyShowRealDebrid'", CheckBox.class);
    target.tvDefaultContinueAction = Utils.findRequiredViewAsType(source, R.id.tvDefaultContinueAction, "field 'tvDefaultContinueAction'", TextView.class);
    target.tvLoginPremiumize = Utils.findRequiredViewAsType(source, R.id.tvLoginPremiumize, "field 'tvLoginPremiumize'", TextView.class);
    target.tvStatusPremiumize = Utils.findRequiredViewAsType(source, R.id.tvStatusPremiumize, "field 'tvStatusPremiumize'", TextView.class);
    // Handler-only binding: the description names just the method, and no activity field is
    // assigned. The stored view is therefore the only reference to it.
    view = Utils.findRequiredView(source, R.id.vMediaPosterSize, "method 'showMediaPosterSize'");
    viewMediaPosterSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMediaPosterSize();
      }
    });
    // Every handler below follows the same three steps, in order: required lookup, store for
    // unbind, attach a debouncing listener that calls one no-argument activity method.
    view = Utils.findRequiredView(source, R.id.imgVerifyCaptcha, "method 'verifyCaptcha'");
    viewVerifyCaptcha = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyCaptcha();
      }
    });
    view = Utils.findRequiredView(source, R.id.vDefaultContinueAction, "method 'defaultActionContinue'");
    viewDefaultContinueAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.defaultActionContinue();
      }
    });
    view = Utils.findRequiredView(source, R.id.vHidePoster, "method 'hidePoster'");
    viewHidePoster = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hidePoster();
      }
    });
    view = Utils.findRequiredView(source, R.id.vHideTitleAndYear, "method 'hideTitleAndYear'");
    viewHideTitleAndYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideTitleAndYear();
      }
    });
    // The sync and restore actions come in pairs for recent, watched and watchlist items. Each
    // action has its own tap target, and the activity shows their paths in the tvPathSync and
    // tvPathRestore text views bound above.
    view = Utils.findRequiredView(source, R.id.vSyncRecent, "method 'syncRecent'");
    viewSyncRecent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.syncRecent();
      }
    });
    // The handler name is resotreRecent, exactly as declared on the activity. Renaming it there
    // without changing this call breaks compilation of this class.
    view = Utils.findRequiredView(source, R.id.vRestoreRecent, "method 'resotreRecent'");
    viewRestoreRecent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resotreRecent();
      }
    });
    view = Utils.findRequiredView(source, R.id.vSyncWatched, "method 'syncWatched'");
    viewSyncWatched = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.syncWatched();
      }
    });
    view = Utils.findRequiredView(source, R.id.vRestoreWatched, "method 'restoreWatched'");
    viewRestoreWatched = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restoreWatched();
      }
    });
    view = Utils.findRequiredView(source, R.id.vSyncWatchlist, "method 'syncWatchList'");
    viewSyncWatchlist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.syncWatchList();
      }
    });
    view = Utils.findRequiredView(source, R.id.vRestoreWatchlist, "method 'restoreWatchList'");
    viewRestoreWatchlist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restoreWatchList();
      }
    });
    // The tap target vOnlyRealdebrid calls onlyShowRealDebrid. The CheckBox cbOnlyShowRealDebrid
    // bound earlier has a different id and no listener here.
    view = Utils.findRequiredView(source, R.id.vOnlyRealdebrid, "method 'onlyShowRealDebrid'");
    viewOnlyRealdebrid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlyShowRealDebrid();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgLoginPremiumize, "method 'loginPremiumize'");
    viewLoginPremiumize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginPremiumize();
      }
    });
    view = Utils.findRequiredView(source, R.id.vNumberLinkAuto, "method 'showDialogLink'");
    viewNumberLinkAuto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialogLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFocusDonate, "method 'donate'");
    viewFocusDonate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.donate();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFocusFollow, "method 'followTwitter'");
    viewFocusFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.followTwitter();
      }
    });
    // A TextView id serves as a tap target here. Any view can take a click listener, so no cast is
    // needed.
    view = Utils.findRequiredView(source, R.id.tvAbout, "method 'clickAbout'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAbout();
      }
    });
    // The id is spelled imgNotifiation in the resources. This argument must match that resource
    // name as written.
    view = Utils.findRequiredView(source, R.id.imgNotifiation, "method 'showNotification'");
    viewNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNotification();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFaq, "method 'showFaq'");
    viewFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFaq();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgUpdate, "method 'update'");
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
    view = Utils.findRequiredView(source, R.id.vDeleteHistory, "method 'deleteHistory'");
    viewDeleteHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSubtitleSize, "method 'chooseSubtitleSize'");
    viewSubtitleSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSubtitleSize();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDefaultTab, "method 'openDefaultTab'");
    viewDefaultTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDefaultTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSubtitleColor, "method 'changeSubtitleColor'");
    viewSubtitleColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSubtitleColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAllucApi, "method 'showDialogInputAllucApi'");
    viewAllucApi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialogInputAllucApi();
      }
    });
    // Routes the back image to the activity's back method, through the same debouncing listener as
    // the other handlers.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.vDownloadPath, "method 'chooseFolder'");
    viewDownloadPath = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseFolder();
      }
    });
    view = Utils.findRequiredView(source, R.id.vEnableAdult, "method 'enableAdult'");
    viewEnableAdult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enableAdult();
      }
    });
    view = Utils.findRequiredView(source, R.id.vHideEpisode, "method 'hideEpisode'");
    viewHideEpisode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideEpisode();
      }
    });
    view = Utils.findRequiredView(source, R.id.vHideSeason, "method 'hideSeason'");
    viewHideSeason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideSeason();
      }
    });
    view = Utils.findRequiredView(source, R.id.vAutoSynWhenUpdate, "method 'autoSyncWhenUpdate'");
    viewAutoSynWhenUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.autoSyncWhenUpdate();
      }
    });
    // The image imgParallel calls parallelSources, while the CheckBox cbParallel bound earlier
    // shows the setting. The same split between image and CheckBox applies to imgShowHDOnly and
    // checkBoxShowHDLink.
    view = Utils.findRequiredView(source, R.id.imgParallel, "method 'parallelSources'");
    viewParallel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.parallelSources();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgShowHDOnly, "method 'showHdLinkOnly'");
    viewShowHDOnly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHdLinkOnly();
      }
    });
    view = Utils.findRequiredView(source, R.id.vWarningdata, "method 'warningData'");
    viewWarningData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.warningData();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgOpenSubtitle, "method 'loginOpenSubtitle'");
    viewOpenSubtitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOpenSubtitle();
      }
    });
    // The two subtitle language choices have separate tap targets and handlers. They pair with
    // tvSubtitle and tvSubtitleTwo bound above.
    view = Utils.findRequiredView(source, R.id.vChooseSubLanguage, "method 'showDialogChooseSub'");
    viewChooseSubLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialogChooseSub();
      }
    });
    // Last lookup in the constructor. Only when it succeeds has every field and listener been set,
    // which is what unbind assumes when it dereferences each stored view without a null check.
    view = Utils.findRequiredView(source, R.id.vChooseSubLanguageTwo, "method 'showDialogChooseSubTwo'");
    viewChooseSubLanguageTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialogChooseSubTwo();
      }
    });
  }

  /**
   * Must be called on a binding whose constructor completed, and at most once. Subclasses that
   * override it must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared at once, while the activity stays reachable
    // for nulling its fields.
    SettingActivity target = this.target;
    // Second call: the first call left this.target null, so this line throws instead of clearing
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeat call is rejected even if a later line throws
    // partway through.
    this.target = null;

    // Nulls every view field the constructor set on the activity. Code in the activity that runs
    // after unbind sees null here and must not use these fields.
    target.checkBoxShowHDLink = null;
    target.checkboxWarning = null;
    target.tvPathSyncWatched = null;
    target.tvPathSyncRecent = null;
    target.tvPathSyncWatchList = null;
    target.tvPathRestoreWatchList = null;
    target.tvPathRestoreRecent = null;
    target.tvPathRestoreWatched = null;
    target.vAll = null;
    target.tvKeyAlluc = null;
    target.cbEnableAdult = null;
    target.cbSyncWhenUpdate = null;
    target.cbHideEpisode = null;
    target.cbHideSeason = null;
    target.tvLogintrak = null;
    target.imgLoginTrakt = null;
    target.imgLogoutTrakt = null;
    target.tvNameLogin = null;
    target.tvStatusRealDebrid = null;
    target.imgRealDebrid = null;
    target.vExtend = null;
    target.tvPath = null;
    target.tvSubtitle = null;
    target.tvSubtitleTwo = null;
    target.imgColor = null;
    target.tvSubtitleSize = null;
    target.cbParallel = null;
    target.tvDefaultTab = null;
    target.tvPlayer = null;
    target.tvMediaSize = null;
    target.tvOpenSubtitle = null;
    target.cbAutoPlayNextEpisode = null;
    target.cbAutoPlaysub = null;
    target.cbHidePoster = null;
    target.cbHideTitleAndYear = null;
    target.vAutoPlayNextEpisode = null;
    target.vAutoPlaySub = null;
    target.tvNumberOfLinkAutoPlay = null;
    target.cbOnlyShowRealDebrid = null;
    target.tvDefaultContinueAction = null;
    target.tvLoginPremiumize = null;
    target.tvStatusPremiumize = null;

    // Each listener is removed before its field is nulled; reversing the two lines would throw a
    // NullPointerException. Removing it drops the anonymous listener, along with its captured
    // activity, from the view.
    viewLoginTrakt.setOnClickListener(null);
    viewLoginTrakt = null;
    viewLogoutTrakt.setOnClickListener(null);
    viewLogoutTrakt = null;
    viewRealDebrid.setOnClickListener(null);
    viewRealDebrid = null;
    viewPlayerExtend.setOnClickListener(null);
    viewPlayerExtend = null;
    viewAutoPlayNextEpisode.setOnClickListener(null);
    viewAutoPlayNextEpisode = null;
    viewAutoPlaySub.setOnClickListener(null);
    viewAutoPlaySub = null;
    viewMediaPosterSize.setOnClickListener(null);
    viewMediaPosterSize = null;
    viewVerifyCaptcha.setOnClickListener(null);
    viewVerifyCaptcha = null;
    viewDefaultContinueAction.setOnClickListener(null);
    viewDefaultContinueAction = null;
    viewHidePoster.setOnClickListener(null);
    viewHidePoster = null;
    viewHideTitleAndYear.setOnClickListener(null);
    viewHideTitleAndYear = null;
    viewSyncRecent.setOnClickListener(null);
    viewSyncRecent = null;
    viewRestoreRecent.setOnClickListener(null);
    viewRestoreRecent = null;
    viewSyncWatched.setOnClickListener(null);
    viewSyncWatched = null;
    viewRestoreWatched.setOnClickListener(null);
    viewRestoreWatched = null;
    viewSyncWatchlist.setOnClickListener(null);
    viewSyncWatchlist = null;
    viewRestoreWatchlist.setOnClickListener(null);
    viewRestoreWatchlist = null;
    viewOnlyRealdebrid.setOnClickListener(null);
    viewOnlyRealdebrid = null;
    viewLoginPremiumize.setOnClickListener(null);
    viewLoginPremiumize = null;
    viewNumberLinkAuto.setOnClickListener(null);
    viewNumberLinkAuto = null;
    viewFocusDonate.setOnClickListener(null);
    viewFocusDonate = null;
    viewFocusFollow.setOnClickListener(null);
    viewFocusFollow = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewNotification.setOnClickListener(null);
    viewNotification = null;
    viewFaq.setOnClickListener(null);
    viewFaq = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewDeleteHistory.setOnClickListener(null);
    viewDeleteHistory = null;
    viewSubtitleSize.setOnClickListener(null);
    viewSubtitleSize = null;
    viewDefaultTab.setOnClickListener(null);
    viewDefaultTab = null;
    viewSubtitleColor.setOnClickListener(null);
    viewSubtitleColor = null;
    viewAllucApi.setOnClickListener(null);
    viewAllucApi = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDownloadPath.setOnClickListener(null);
    viewDownloadPath = null;
    viewEnableAdult.setOnClickListener(null);
    viewEnableAdult = null;
    viewHideEpisode.setOnClickListener(null);
    viewHideEpisode = null;
    viewHideSeason.setOnClickListener(null);
    viewHideSeason = null;
    viewAutoSynWhenUpdate.setOnClickListener(null);
    viewAutoSynWhenUpdate = null;
    viewParallel.setOnClickListener(null);
    viewParallel = null;
    viewShowHDOnly.setOnClickListener(null);
    viewShowHDOnly = null;
    viewWarningData.setOnClickListener(null);
    viewWarningData = null;
    viewOpenSubtitle.setOnClickListener(null);
    viewOpenSubtitle = null;
    viewChooseSubLanguage.setOnClickListener(null);
    viewChooseSubLanguage = null;
    viewChooseSubLanguageTwo.setOnClickListener(null);
    // After this line the binding holds no views and no activity. Calling any handler path again
    // requires a new binding object.
    viewChooseSubLanguageTwo = null;
  }
}
