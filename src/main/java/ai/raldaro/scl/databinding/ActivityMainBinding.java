/*
 * Holds typed references to the views of the activity_main layout, so callers can reach them
 * without repeated findViewById lookups or casts. An instance comes from inflate, which builds
 * R.layout.activity_main and passes the new root to bind, or from calling bind directly on a tree
 * that is already inflated. bind looks up each required view by its R.id in a fixed sequence. It
 * throws a NullPointerException naming the first id it cannot find; otherwise it hands every found
 * view to the private constructor. The resulting object only stores those references and adds no
 * behaviour of its own.
 */
package ai.raldaro.scl.databinding;

import ai.raldaro.scl.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

/**
 * All warnings are suppressed for the whole class. Every public field is final and set once in the
 * constructor, so a binding keeps pointing at the views of the tree it was built from, even if
 * that tree is later detached or replaced.
 */
@SuppressWarnings("all")
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The root of the inflated tree, kept private and exposed through getRoot. bind casts the root
   * it receives to LinearLayout, so this field can only hold a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.bottomNav, the first id bind checks. If the layout lacks this view, the error
   * message names it before any other missing view.
   */
  @NonNull
  public final BottomNavigationView bottomNav;

  /**
   * These LinearLayout fields are container views. Callers can toggle their visibility or add
   * children to them, and the binding keeps referring to the same container objects either way.
   */
  @NonNull
  public final LinearLayout boxAdvanced;

  @NonNull
  public final LinearLayout boxManual;

  @NonNull
  public final LinearLayout boxPlan;

  @NonNull
  public final LinearLayout brandBar;

  /**
   * Declared as a plain TextView rather than a MaterialButton, so callers get only the TextView
   * API here. A click listener still works because every View accepts one.
   */
  @NonNull
  public final TextView btnAdvanced;

  @NonNull
  public final TextView btnBattery;

  /**
   * Typed as MaterialButton, so Material button features such as icons and checkable state are
   * reachable without a cast. The other MaterialButton fields below work the same way.
   */
  @NonNull
  public final MaterialButton btnBilling;

  @NonNull
  public final TextView btnCompany;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final TextView btnContact;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final MaterialButton btnMeetMsg;

  @NonNull
  public final TextView btnMyCal;

  @NonNull
  public final TextView btnMyCalls;

  @NonNull
  public final TextView btnMyMail;

  @NonNull
  public final TextView btnMyPin;

  @NonNull
  public final TextView btnMyRecs;

  @NonNull
  public final TextView btnMySchedule;

  @NonNull
  public final TextView btnMyStyle;

  @NonNull
  public final MaterialButton btnOutbox;

  @NonNull
  public final MaterialButton btnPair;

  @NonNull
  public final TextView btnPrivacy;

  @NonNull
  public final TextView btnRepair;

  @NonNull
  public final MaterialButton btnSyncCalls;

  @NonNull
  public final MaterialButton btnSyncRec;

  @NonNull
  public final MaterialButton btnSyncSms;

  @NonNull
  public final TextView btnTerms;

  @NonNull
  public final MaterialButton btnUpdate;

  /**
   * A MaterialCheckBox. Callers read its checked state with isChecked or listen for changes; the
   * binding itself never reads or sets that state.
   */
  @NonNull
  public final MaterialCheckBox chkConsent;

  /**
   * Looked up like every other field. If the layout leaves this container out, bind fails even
   * when the code never touches it.
   */
  @NonNull
  public final LinearLayout companyBox;

  @NonNull
  public final TextView confirmBody;

  /**
   * A LinearLayout, unlike the neighbouring confirm fields, which are TextViews. It can therefore
   * hold child views, while confirmBody, confirmNone and confirmTitle only show text.
   */
  @NonNull
  public final LinearLayout confirmCard;

  @NonNull
  public final TextView confirmNone;

  @NonNull
  public final TextView confirmTitle;

  @NonNull
  public final TextView connExt;

  @NonNull
  public final TextView connLan;

  @NonNull
  public final TextView connLanLabel;

  /**
   * This and the three fields below are TextInputEditText views. Their getText returns an Editable
   * that reflects what the user typed at the moment of the call, not at binding time.
   */
  @NonNull
  public final TextInputEditText edAlt;

  @NonNull
  public final TextInputEditText edCode;

  @NonNull
  public final TextInputEditText edFp;

  @NonNull
  public final TextInputEditText edServer;

  /**
   * homeView is a LinearLayout, while setupView below is a ScrollView. Code that swaps between
   * them must use the ViewGroup or View API common to both, or cast.
   */
  @NonNull
  public final LinearLayout homeView;

  /**
   * The only ImageView in the binding. Callers set its drawable or bitmap with the ImageView API.
   */
  @NonNull
  public final ImageView logoLockup;

  /**
   * These TextView fields take their text from the caller. The binding sets no initial value, so
   * whatever the layout defines stays until the caller changes it.
   */
  @NonNull
  public final TextView numLast;

  @NonNull
  public final TextView numLastLabel;

  @NonNull
  public final TextView numSent;

  @NonNull
  public final TextView numWait;

  @NonNull
  public final TextView pcAi;

  @NonNull
  public final TextView pcCal;

  @NonNull
  public final TextView pcMail;

  @NonNull
  public final TextView pcStt;

  @NonNull
  public final TextView planName;

  @NonNull
  public final TextView planUsage;

  @NonNull
  public final TextView recentEmpty;

  /**
   * A LinearLayout that can hold child views. Rows added to it at run time are not part of the
   * binding and must be tracked by the caller.
   */
  @NonNull
  public final LinearLayout recentList;

  @NonNull
  public final LinearLayout rowCal;

  /**
   * A ScrollView, which by Android's rules can host a single direct child. Any content change must
   * go through that child rather than through the ScrollView itself.
   */
  @NonNull
  public final ScrollView setupView;

  @NonNull
  public final TextView stateSub;

  @NonNull
  public final TextView stateTitle;

  /**
   * A Material LinearProgressIndicator. Callers drive it with setProgress, or by switching it
   * between determinate and indeterminate mode.
   */
  @NonNull
  public final LinearProgressIndicator stepBar;

  @NonNull
  public final TextView stepBody;

  @NonNull
  public final TextView stepLabel;

  /**
   * stepPrimary, stepSecondary and stepTertiary are three separate MaterialButton instances.
   * Changing the text or listener of one leaves the others untouched.
   */
  @NonNull
  public final MaterialButton stepPrimary;

  @NonNull
  public final MaterialButton stepSecondary;

  @NonNull
  public final TextView stepStatus;

  @NonNull
  public final MaterialButton stepTertiary;

  @NonNull
  public final TextView stepTitle;

  /**
   * These three are MaterialSwitch views. Callers read them with isChecked or react with
   * setOnCheckedChangeListener; the binding does not persist their state.
   */
  @NonNull
  public final MaterialSwitch swMeetings;

  @NonNull
  public final MaterialSwitch swPhotos;

  @NonNull
  public final MaterialSwitch swWifiOnly;

  /**
   * Five ScrollView fields, tabHome through tabUsage. Each is a distinct view, so showing one does
   * not hide the others unless the caller does so explicitly.
   */
  @NonNull
  public final ScrollView tabHome;

  @NonNull
  public final ScrollView tabMail;

  @NonNull
  public final ScrollView tabRec;

  @NonNull
  public final ScrollView tabSettings;

  @NonNull
  public final ScrollView tabUsage;

  @NonNull
  public final TextView txtAppInfo;

  @NonNull
  public final TextView txtCompany;

  @NonNull
  public final TextView txtFooter;

  @NonNull
  public final TextView txtLock;

  @NonNull
  public final TextView txtLog;

  @NonNull
  public final TextView txtMeetMsgEmpty;

  @NonNull
  public final TextView txtMyStats;

  @NonNull
  public final TextView txtOutboxEmpty;

  @NonNull
  public final TextView txtWho;

  @NonNull
  public final LinearLayout updateBanner;

  @NonNull
  public final TextView updateBody;

  @NonNull
  public final TextView updateState;

  @NonNull
  public final TextView updateTitle;

  /**
   * A second LinearProgressIndicator, independent of stepBar. Progress set on one does not affect
   * the other.
   */
  @NonNull
  public final LinearProgressIndicator usageBar;

  @NonNull
  public final TextView usageNoData;

  @NonNull
  public final TextView usageRemain;

  @NonNull
  public final TextView usageReset;

  @NonNull
  public final TextView usageStaff;

  /**
   * Private, so bind is the only place that creates instances. Every argument is trusted to be
   * non-null because bind returns early before calling this whenever a lookup comes back null.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull LinearLayout boxAdvanced,
      @NonNull LinearLayout boxManual, @NonNull LinearLayout boxPlan,
      @NonNull LinearLayout brandBar, @NonNull TextView btnAdvanced, @NonNull TextView btnBattery,
      @NonNull MaterialButton btnBilling, @NonNull TextView btnCompany,
      @NonNull MaterialButton btnConfirm, @NonNull TextView btnContact, @NonNull TextView btnLogout,
      @NonNull MaterialButton btnMeetMsg, @NonNull TextView btnMyCal, @NonNull TextView btnMyCalls,
      @NonNull TextView btnMyMail, @NonNull TextView btnMyPin, @NonNull TextView btnMyRecs,
      @NonNull TextView btnMySchedule, @NonNull TextView btnMyStyle,
      @NonNull MaterialButton btnOutbox, @NonNull MaterialButton btnPair,
      @NonNull TextView btnPrivacy, @NonNull TextView btnRepair,
      @NonNull MaterialButton btnSyncCalls, @NonNull MaterialButton btnSyncRec,
      @NonNull MaterialButton btnSyncSms, @NonNull TextView btnTerms,
      @NonNull MaterialButton btnUpdate, @NonNull MaterialCheckBox chkConsent,
      @NonNull LinearLayout companyBox, @NonNull TextView confirmBody,
      @NonNull LinearLayout confirmCard, @NonNull TextView confirmNone,
      @NonNull TextView confirmTitle, @NonNull TextView connExt, @NonNull TextView connLan,
      @NonNull TextView connLanLabel, @NonNull TextInputEditText edAlt,
      @NonNull TextInputEditText edCode, @NonNull TextInputEditText edFp,
      @NonNull TextInputEditText edServer, @NonNull LinearLayout homeView,
      @NonNull ImageView logoLockup, @NonNull TextView numLast, @NonNull TextView numLastLabel,
      @NonNull TextView numSent, @NonNull TextView numWait, @NonNull TextView pcAi,
      @NonNull TextView pcCal, @NonNull TextView pcMail, @NonNull TextView pcStt,
      @NonNull TextView planName, @NonNull TextView planUsage, @NonNull TextView recentEmpty,
      @NonNull LinearLayout recentList, @NonNull LinearLayout rowCal,
      @NonNull ScrollView setupView, @NonNull TextView stateSub, @NonNull TextView stateTitle,
      @NonNull LinearProgressIndicator stepBar, @NonNull TextView stepBody,
      @NonNull TextView stepLabel, @NonNull MaterialButton stepPrimary,
      @NonNull MaterialButton stepSecondary, @NonNull TextView stepStatus,
      @NonNull MaterialButton stepTertiary, @NonNull TextView stepTitle,
      @NonNull MaterialSwitch swMeetings, @NonNull MaterialSwitch swPhotos,
      @NonNull MaterialSwitch swWifiOnly, @NonNull ScrollView tabHome, @NonNull ScrollView tabMail,
      @NonNull ScrollView tabRec, @NonNull ScrollView tabSettings, @NonNull ScrollView tabUsage,
      @NonNull TextView txtAppInfo, @NonNull TextView txtCompany, @NonNull TextView txtFooter,
      @NonNull TextView txtLock, @NonNull TextView txtLog, @NonNull TextView txtMeetMsgEmpty,
      @NonNull TextView txtMyStats, @NonNull TextView txtOutboxEmpty, @NonNull TextView txtWho,
      @NonNull LinearLayout updateBanner, @NonNull TextView updateBody,
      @NonNull TextView updateState, @NonNull TextView updateTitle,
      @NonNull LinearProgressIndicator usageBar, @NonNull TextView usageNoData,
      @NonNull TextView usageRemain, @NonNull TextView usageReset, @NonNull TextView usageStaff) {
    // Plain assignments with no null checks or copies. The fields refer to the very view objects
    // found in the tree, so a change made through a field shows up on screen.
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.boxAdvanced = boxAdvanced;
    this.boxManual = boxManual;
    this.boxPlan = boxPlan;
    this.brandBar = brandBar;
    this.btnAdvanced = btnAdvanced;
    this.btnBattery = btnBattery;
    this.btnBilling = btnBilling;
    this.btnCompany = btnCompany;
    this.btnConfirm = btnConfirm;
    this.btnContact = btnContact;
    this.btnLogout = btnLogout;
    this.btnMeetMsg = btnMeetMsg;
    this.btnMyCal = btnMyCal;
    this.btnMyCalls = btnMyCalls;
    this.btnMyMail = btnMyMail;
    this.btnMyPin = btnMyPin;
    this.btnMyRecs = btnMyRecs;
    this.btnMySchedule = btnMySchedule;
    this.btnMyStyle = btnMyStyle;
    this.btnOutbox = btnOutbox;
    this.btnPair = btnPair;
    this.btnPrivacy = btnPrivacy;
    this.btnRepair = btnRepair;
    this.btnSyncCalls = btnSyncCalls;
    this.btnSyncRec = btnSyncRec;
    this.btnSyncSms = btnSyncSms;
    this.btnTerms = btnTerms;
    this.btnUpdate = btnUpdate;
    this.chkConsent = chkConsent;
    this.companyBox = companyBox;
    this.confirmBody = confirmBody;
    this.confirmCard = confirmCard;
    this.confirmNone = confirmNone;
    this.confirmTitle = confirmTitle;
    this.connExt = connExt;
    this.connLan = connLan;
    this.connLanLabel = connLanLabel;
    this.edAlt = edAlt;
    this.edCode = edCode;
    this.edFp = edFp;
    this.edServer = edServer;
    this.homeView = homeView;
    this.logoLockup = logoLockup;
    this.numLast = numLast;
    this.numLastLabel = numLastLabel;
    this.numSent = numSent;
    this.numWait = numWait;
    this.pcAi = pcAi;
    this.pcCal = pcCal;
    this.pcMail = pcMail;
    this.pcStt = pcStt;
    this.planName = planName;
    this.planUsage = planUsage;
    this.recentEmpty = recentEmpty;
    this.recentList = recentList;
    this.rowCal = rowCal;
    this.setupView = setupView;
    this.stateSub = stateSub;
    this.stateTitle = stateTitle;
    this.stepBar = stepBar;
    this.stepBody = stepBody;
    this.stepLabel = stepLabel;
    this.stepPrimary = stepPrimary;
    this.stepSecondary = stepSecondary;
    this.stepStatus = stepStatus;
    this.stepTertiary = stepTertiary;
    this.stepTitle = stepTitle;
    this.swMeetings = swMeetings;
    this.swPhotos = swPhotos;
    this.swWifiOnly = swWifiOnly;
    this.tabHome = tabHome;
    this.tabMail = tabMail;
    this.tabRec = tabRec;
    this.tabSettings = tabSettings;
    this.tabUsage = tabUsage;
    this.txtAppInfo = txtAppInfo;
    this.txtCompany = txtCompany;
    this.txtFooter = txtFooter;
    this.txtLock = txtLock;
    this.txtLog = txtLog;
    this.txtMeetMsgEmpty = txtMeetMsgEmpty;
    this.txtMyStats = txtMyStats;
    this.txtOutboxEmpty = txtOutboxEmpty;
    this.txtWho = txtWho;
    this.updateBanner = updateBanner;
    this.updateBody = updateBody;
    this.updateState = updateState;
    this.updateTitle = updateTitle;
    this.usageBar = usageBar;
    this.usageNoData = usageNoData;
    this.usageRemain = usageRemain;
    this.usageReset = usageReset;
    this.usageStaff = usageStaff;
  }

  /**
   * Fulfils the ViewBinding contract. It narrows the return type to LinearLayout, so callers can
   * use LinearLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent. Because LayoutInflater gets a null root, the layout_*
   * attributes on the layout's top element are not turned into LayoutParams; the caller, such as
   * setContentView, supplies them.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers pass a parent to get correct LayoutParams for the root. attachToParent decides whether
   * the new root is also added to that parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when the caller wants attachment. With true,
    // LayoutInflater would return the parent instead of the inflated root, and bind would then
    // search the wrong tree.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching is done here by hand after inflation. When attachToParent is true, parent must be
    // non-null, or the addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root itself. For example, with parent P and attachToParent true,
    // root is a new child of P, and the lookups search inside root, not P.
    return bind(root);
  }

  /**
   * Works on any already inflated view. rootView must be a LinearLayout and contain every required
   * id, or this throws instead of returning a binding.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, used in the error below.
    int id;
    // A labelled block, so each failed lookup can jump straight to the error code after it. Only a
    // complete set of views reaches the return statement inside the block.
    missingId: {
      // id is updated before each lookup. When a lookup fails, id already holds that view's id,
      // and the error path can name it without extra bookkeeping.
      id = R.id.bottomNav;
      // findChildViewById returns a generic type, so the assignment casts the found view to the
      // declared type. A view with this id but a different class would throw ClassCastException
      // here rather than be reported as missing.
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.boxAdvanced;
      LinearLayout boxAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (boxAdvanced == null) {
        break missingId;
      }

      id = R.id.boxManual;
      LinearLayout boxManual = ViewBindings.findChildViewById(rootView, id);
      if (boxManual == null) {
        break missingId;
      }

      id = R.id.boxPlan;
      LinearLayout boxPlan = ViewBindings.findChildViewById(rootView, id);
      if (boxPlan == null) {
        break missingId;
      }

      id = R.id.brandBar;
      LinearLayout brandBar = ViewBindings.findChildViewById(rootView, id);
      if (brandBar == null) {
        break missingId;
      }

      id = R.id.btnAdvanced;
      TextView btnAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (btnAdvanced == null) {
        break missingId;
      }

      id = R.id.btnBattery;
      TextView btnBattery = ViewBindings.findChildViewById(rootView, id);
      if (btnBattery == null) {
        break missingId;
      }

      // Lookups run in a fixed sequence. If both btnBilling and chkConsent are missing, this check
      // fails first, id keeps R.id.btnBilling, and the message names btnBilling only.
      id = R.id.btnBilling;
      MaterialButton btnBilling = ViewBindings.findChildViewById(rootView, id);
      if (btnBilling == null) {
        break missingId;
      }

      id = R.id.btnCompany;
      TextView btnCompany = ViewBindings.findChildViewById(rootView, id);
      if (btnCompany == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnContact;
      TextView btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnMeetMsg;
      MaterialButton btnMeetMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnMeetMsg == null) {
        break missingId;
      }

      id = R.id.btnMyCal;
      TextView btnMyCal = ViewBindings.findChildViewById(rootView, id);
      if (btnMyCal == null) {
        break missingId;
      }

      id = R.id.btnMyCalls;
      TextView btnMyCalls = ViewBindings.findChildViewById(rootView, id);
      if (btnMyCalls == null) {
        break missingId;
      }

      id = R.id.btnMyMail;
      TextView btnMyMail = ViewBindings.findChildViewById(rootView, id);
      if (btnMyMail == null) {
        break missingId;
      }

      id = R.id.btnMyPin;
      TextView btnMyPin = ViewBindings.findChildViewById(rootView, id);
      if (btnMyPin == null) {
        break missingId;
      }

      id = R.id.btnMyRecs;
      TextView btnMyRecs = ViewBindings.findChildViewById(rootView, id);
      if (btnMyRecs == null) {
        break missingId;
      }

      id = R.id.btnMySchedule;
      TextView btnMySchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnMySchedule == null) {
        break missingId;
      }

      id = R.id.btnMyStyle;
      TextView btnMyStyle = ViewBindings.findChildViewById(rootView, id);
      if (btnMyStyle == null) {
        break missingId;
      }

      id = R.id.btnOutbox;
      MaterialButton btnOutbox = ViewBindings.findChildViewById(rootView, id);
      if (btnOutbox == null) {
        break missingId;
      }

      id = R.id.btnPair;
      MaterialButton btnPair = ViewBindings.findChildViewById(rootView, id);
      if (btnPair == null) {
        break missingId;
      }

      id = R.id.btnPrivacy;
      TextView btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.btnRepair;
      TextView btnRepair = ViewBindings.findChildViewById(rootView, id);
      if (btnRepair == null) {
        break missingId;
      }

      id = R.id.btnSyncCalls;
      MaterialButton btnSyncCalls = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncCalls == null) {
        break missingId;
      }

      id = R.id.btnSyncRec;
      MaterialButton btnSyncRec = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncRec == null) {
        break missingId;
      }

      id = R.id.btnSyncSms;
      MaterialButton btnSyncSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncSms == null) {
        break missingId;
      }

      id = R.id.btnTerms;
      TextView btnTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnTerms == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      // The same pattern repeats for every field. A missing chkConsent ends the block here, and
      // the views found so far, bottomNav through btnUpdate, are simply discarded.
      id = R.id.chkConsent;
      MaterialCheckBox chkConsent = ViewBindings.findChildViewById(rootView, id);
      if (chkConsent == null) {
        break missingId;
      }

      id = R.id.companyBox;
      LinearLayout companyBox = ViewBindings.findChildViewById(rootView, id);
      if (companyBox == null) {
        break missingId;
      }

      id = R.id.confirmBody;
      TextView confirmBody = ViewBindings.findChildViewById(rootView, id);
      if (confirmBody == null) {
        break missingId;
      }

      id = R.id.confirmCard;
      LinearLayout confirmCard = ViewBindings.findChildViewById(rootView, id);
      if (confirmCard == null) {
        break missingId;
      }

      id = R.id.confirmNone;
      TextView confirmNone = ViewBindings.findChildViewById(rootView, id);
      if (confirmNone == null) {
        break missingId;
      }

      id = R.id.confirmTitle;
      TextView confirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmTitle == null) {
        break missingId;
      }

      id = R.id.connExt;
      TextView connExt = ViewBindings.findChildViewById(rootView, id);
      if (connExt == null) {
        break missingId;
      }

      id = R.id.connLan;
      TextView connLan = ViewBindings.findChildViewById(rootView, id);
      if (connLan == null) {
        break missingId;
      }

      id = R.id.connLanLabel;
      TextView connLanLabel = ViewBindings.findChildViewById(rootView, id);
      if (connLanLabel == null) {
        break missingId;
      }

      // The text input fields are looked up like any other view. Their content is not read or
      // checked, so an empty field still counts as present.
      id = R.id.edAlt;
      TextInputEditText edAlt = ViewBindings.findChildViewById(rootView, id);
      if (edAlt == null) {
        break missingId;
      }

      id = R.id.edCode;
      TextInputEditText edCode = ViewBindings.findChildViewById(rootView, id);
      if (edCode == null) {
        break missingId;
      }

      id = R.id.edFp;
      TextInputEditText edFp = ViewBindings.findChildViewById(rootView, id);
      if (edFp == null) {
        break missingId;
      }

      id = R.id.edServer;
      TextInputEditText edServer = ViewBindings.findChildViewById(rootView, id);
      if (edServer == null) {
        break missingId;
      }

      id = R.id.homeView;
      LinearLayout homeView = ViewBindings.findChildViewById(rootView, id);
      if (homeView == null) {
        break missingId;
      }

      id = R.id.logoLockup;
      ImageView logoLockup = ViewBindings.findChildViewById(rootView, id);
      if (logoLockup == null) {
        break missingId;
      }

      id = R.id.numLast;
      TextView numLast = ViewBindings.findChildViewById(rootView, id);
      if (numLast == null) {
        break missingId;
      }

      id = R.id.numLastLabel;
      TextView numLastLabel = ViewBindings.findChildViewById(rootView, id);
      if (numLastLabel == null) {
        break missingId;
      }

      id = R.id.numSent;
      TextView numSent = ViewBindings.findChildViewById(rootView, id);
      if (numSent == null) {
        break missingId;
      }

      id = R.id.numWait;
      TextView numWait = ViewBindings.findChildViewById(rootView, id);
      if (numWait == null) {
        break missingId;
      }

      id = R.id.pcAi;
      TextView pcAi = ViewBindings.findChildViewById(rootView, id);
      if (pcAi == null) {
        break missingId;
      }

      id = R.id.pcCal;
      TextView pcCal = ViewBindings.findChildViewById(rootView, id);
      if (pcCal == null) {
        break missingId;
      }

      id = R.id.pcMail;
      TextView pcMail = ViewBindings.findChildViewById(rootView, id);
      if (pcMail == null) {
        break missingId;
      }

      id = R.id.pcStt;
      TextView pcStt = ViewBindings.findChildViewById(rootView, id);
      if (pcStt == null) {
        break missingId;
      }

      id = R.id.planName;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      id = R.id.planUsage;
      TextView planUsage = ViewBindings.findChildViewById(rootView, id);
      if (planUsage == null) {
        break missingId;
      }

      id = R.id.recentEmpty;
      TextView recentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (recentEmpty == null) {
        break missingId;
      }

      id = R.id.recentList;
      LinearLayout recentList = ViewBindings.findChildViewById(rootView, id);
      if (recentList == null) {
        break missingId;
      }

      id = R.id.rowCal;
      LinearLayout rowCal = ViewBindings.findChildViewById(rootView, id);
      if (rowCal == null) {
        break missingId;
      }

      // setupView and the tab views are looked up inside rootView. The root is passed directly to
      // the constructor, so it needs no lookup of its own.
      id = R.id.setupView;
      ScrollView setupView = ViewBindings.findChildViewById(rootView, id);
      if (setupView == null) {
        break missingId;
      }

      id = R.id.stateSub;
      TextView stateSub = ViewBindings.findChildViewById(rootView, id);
      if (stateSub == null) {
        break missingId;
      }

      id = R.id.stateTitle;
      TextView stateTitle = ViewBindings.findChildViewById(rootView, id);
      if (stateTitle == null) {
        break missingId;
      }

      id = R.id.stepBar;
      LinearProgressIndicator stepBar = ViewBindings.findChildViewById(rootView, id);
      if (stepBar == null) {
        break missingId;
      }

      id = R.id.stepBody;
      TextView stepBody = ViewBindings.findChildViewById(rootView, id);
      if (stepBody == null) {
        break missingId;
      }

      id = R.id.stepLabel;
      TextView stepLabel = ViewBindings.findChildViewById(rootView, id);
      if (stepLabel == null) {
        break missingId;
      }

      id = R.id.stepPrimary;
      MaterialButton stepPrimary = ViewBindings.findChildViewById(rootView, id);
      if (stepPrimary == null) {
        break missingId;
      }

      id = R.id.stepSecondary;
      MaterialButton stepSecondary = ViewBindings.findChildViewById(rootView, id);
      if (stepSecondary == null) {
        break missingId;
      }

      id = R.id.stepStatus;
      TextView stepStatus = ViewBindings.findChildViewById(rootView, id);
      if (stepStatus == null) {
        break missingId;
      }

      id = R.id.stepTertiary;
      MaterialButton stepTertiary = ViewBindings.findChildViewById(rootView, id);
      if (stepTertiary == null) {
        break missingId;
      }

      id = R.id.stepTitle;
      TextView stepTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepTitle == null) {
        break missingId;
      }

      id = R.id.swMeetings;
      MaterialSwitch swMeetings = ViewBindings.findChildViewById(rootView, id);
      if (swMeetings == null) {
        break missingId;
      }

      id = R.id.swPhotos;
      MaterialSwitch swPhotos = ViewBindings.findChildViewById(rootView, id);
      if (swPhotos == null) {
        break missingId;
      }

      id = R.id.swWifiOnly;
      MaterialSwitch swWifiOnly = ViewBindings.findChildViewById(rootView, id);
      if (swWifiOnly == null) {
        break missingId;
      }

      // The tab views are required like every other field. Dropping one from the layout makes bind
      // fail at this point even if no caller ever shows that tab.
      id = R.id.tabHome;
      ScrollView tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tabMail;
      ScrollView tabMail = ViewBindings.findChildViewById(rootView, id);
      if (tabMail == null) {
        break missingId;
      }

      id = R.id.tabRec;
      ScrollView tabRec = ViewBindings.findChildViewById(rootView, id);
      if (tabRec == null) {
        break missingId;
      }

      id = R.id.tabSettings;
      ScrollView tabSettings = ViewBindings.findChildViewById(rootView, id);
      if (tabSettings == null) {
        break missingId;
      }

      id = R.id.tabUsage;
      ScrollView tabUsage = ViewBindings.findChildViewById(rootView, id);
      if (tabUsage == null) {
        break missingId;
      }

      id = R.id.txtAppInfo;
      TextView txtAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtAppInfo == null) {
        break missingId;
      }

      id = R.id.txtCompany;
      TextView txtCompany = ViewBindings.findChildViewById(rootView, id);
      if (txtCompany == null) {
        break missingId;
      }

      id = R.id.txtFooter;
      TextView txtFooter = ViewBindings.findChildViewById(rootView, id);
      if (txtFooter == null) {
        break missingId;
      }

      id = R.id.txtLock;
      TextView txtLock = ViewBindings.findChildViewById(rootView, id);
      if (txtLock == null) {
        break missingId;
      }

      id = R.id.txtLog;
      TextView txtLog = ViewBindings.findChildViewById(rootView, id);
      if (txtLog == null) {
        break missingId;
      }

      id = R.id.txtMeetMsgEmpty;
      TextView txtMeetMsgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetMsgEmpty == null) {
        break missingId;
      }

      id = R.id.txtMyStats;
      TextView txtMyStats = ViewBindings.findChildViewById(rootView, id);
      if (txtMyStats == null) {
        break missingId;
      }

      id = R.id.txtOutboxEmpty;
      TextView txtOutboxEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtOutboxEmpty == null) {
        break missingId;
      }

      id = R.id.txtWho;
      TextView txtWho = ViewBindings.findChildViewById(rootView, id);
      if (txtWho == null) {
        break missingId;
      }

      id = R.id.updateBanner;
      LinearLayout updateBanner = ViewBindings.findChildViewById(rootView, id);
      if (updateBanner == null) {
        break missingId;
      }

      id = R.id.updateBody;
      TextView updateBody = ViewBindings.findChildViewById(rootView, id);
      if (updateBody == null) {
        break missingId;
      }

      id = R.id.updateState;
      TextView updateState = ViewBindings.findChildViewById(rootView, id);
      if (updateState == null) {
        break missingId;
      }

      id = R.id.updateTitle;
      TextView updateTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }

      id = R.id.usageBar;
      LinearProgressIndicator usageBar = ViewBindings.findChildViewById(rootView, id);
      if (usageBar == null) {
        break missingId;
      }

      id = R.id.usageNoData;
      TextView usageNoData = ViewBindings.findChildViewById(rootView, id);
      if (usageNoData == null) {
        break missingId;
      }

      id = R.id.usageRemain;
      TextView usageRemain = ViewBindings.findChildViewById(rootView, id);
      if (usageRemain == null) {
        break missingId;
      }

      id = R.id.usageReset;
      TextView usageReset = ViewBindings.findChildViewById(rootView, id);
      if (usageReset == null) {
        break missingId;
      }

      // The last lookup. Once usageStaff is found, every required view is present and control
      // falls through to the constructor call.
      id = R.id.usageStaff;
      TextView usageStaff = ViewBindings.findChildViewById(rootView, id);
      if (usageStaff == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all lookups have succeeded. If the root
      // is another ViewGroup that still holds every id, bind throws ClassCastException instead of
      // the missing-view error.
      return new ActivityMainBinding((LinearLayout) rootView, bottomNav, boxAdvanced, boxManual,
          boxPlan, brandBar, btnAdvanced, btnBattery, btnBilling, btnCompany, btnConfirm,
          btnContact, btnLogout, btnMeetMsg, btnMyCal, btnMyCalls, btnMyMail, btnMyPin, btnMyRecs,
          btnMySchedule, btnMyStyle, btnOutbox, btnPair, btnPrivacy, btnRepair, btnSyncCalls,
          btnSyncRec, btnSyncSms, btnTerms, btnUpdate, chkConsent, companyBox, confirmBody,
          confirmCard, confirmNone, confirmTitle, connExt, connLan, connLanLabel, edAlt, edCode,
          edFp, edServer, homeView, logoLockup, numLast, numLastLabel, numSent, numWait, pcAi,
          pcCal, pcMail, pcStt, planName, planUsage, recentEmpty, recentList, rowCal, setupView,
          stateSub, stateTitle, stepBar, stepBody, stepLabel, stepPrimary, stepSecondary, stepStatus,
          stepTertiary, stepTitle, swMeetings, swPhotos, swWifiOnly, tabHome, tabMail, tabRec,
          tabSettings, tabUsage, txtAppInfo, txtCompany, txtFooter, txtLock, txtLog,
          txtMeetMsgEmpty, txtMyStats, txtOutboxEmpty, txtWho, updateBanner, updateBody, updateState,
          updateTitle, usageBar, usageNoData, usageRemain, usageReset, usageStaff);
    }
    // Reached only by a break out of the block. getResourceName turns the stored int into the
    // package:type/entry form, for example a name ending in id/btnBilling, so the message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended. A caller catching failures
    // from bind should expect this type, and a ClassCastException from the casts above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
