/*
 * Looks up the data binding object for each of 160 app layouts, and looks up a layout id from a
 * root tag string. getDataBinder turns the incoming R.layout value into an internal number from 1
 * to 160 through INTERNAL_LAYOUT_ID_LOOKUP and requires the root view to carry a tag. It then
 * passes control to one of four getDataBinderPart methods, picked by block of 50. There a switch
 * compares the tag to one exact string and either builds the binding or throws. getLayoutId runs
 * the other way through InnerLayoutIdLookup.sKeys. Both tables are static, filled once in static
 * initializers and only read afterwards, so the LAYOUT_ constants, the puts, the switch cases and
 * the tag literals must stay in step for a layout to resolve.
 */
package com.weldatra.advodroid;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.weldatra.dig.android.googleplay.R;

import app.databinding2.ItemAssistantCarouselPollBinding;
import app.databinding2.AssistantDiscoverItemViewBinding;
import app.databinding2.AssistantLandingHeaderBinding;
import app.databinding2.AssistantPollBinding;
import databinding.BaseFragmentContainerBindingImpl;
import app.databinding2.CommonGuestStateBinding;
import app.databinding2.FragmenUserProfileEditBinding;
import app.databinding2.LoginNotificationFragmentBinding;
import app.databinding2.AlertPrivacyBindingImpl;
import app.databinding2.ShareRowBinding;
import app.databinding2.SubmitButtonBindingImpl;
import app.databinding2.ViewAssistantRunCommandBinding;
import app.databinding2.ItemAssistantCarouselProfileBinding;
import app.databinding2.AssistantExploreFragmentBindingImpl;
import app.databinding2.AssistantLandingInboxEmptyStateBinding;
import app.databinding2.AssistantPollButtonBinding;
import app.databinding2.BaseFragmentContainerNoToolbarBinding;
import app.databinding2.ActivityConfirmIdentityBindingImpl;
import app.databinding2.FragmentUserProfileBinding;
import app.databinding2.LoginInputCollectorFragmentBinding;
import app.databinding2.UserProfileCarouselCardBinding;
import app.databinding2.ShortListRowBinding;
import app.databinding2.ActivityAssistantExploreBinding;
import app.databinding2.ActivityChannelsSelectionBinding;
import app.databinding2.SubmitContentBindingImpl;
import app.databinding2.ViewTlcActionBinding;
import app.databinding2.ItemAssistantCarouselViewAllBinding;
import app.databinding2.AssistantInboxFragmentLayoutBinding;
import app.databinding2.AssistantLandingInboxErrorStateBinding;
import app.databinding2.AssistantPollButtonWithImageBinding;
import app.databinding2.SessionGuardFragmentBinding;
import app.databinding2.ActivityContentListBinding;
import app.databinding2.AssistantSevicesIntroLayoutBinding;
import app.databinding2.LoginSsoFragmentBinding;
import app.databinding2.ShortListCardProfileBinding;
import app.databinding2.ShortListCardBinding;
import app.databinding2.ActivityEditProfileAboutBinding;
import app.databinding2.SubmitPreferencesBottomSheetBinding;
import app.databinding2.ViewTlcItemBinding;
import app.databinding2.ItemAssistantBotItemsBinding;
import app.databinding2.ItemAssistantSummaryBinding;
import app.databinding2.AssistantLandingInboxLoadingStateBinding;
import app.databinding2.AssistantPollStarsBinding;
import databinding.ActivityMainBottomNavBindingImpl;
import app.databinding2.ContentListFragmentBinding;
import app.databinding2.ItemAssistantBotMessageBinding;
import app.databinding2.LoginMultiStateViewBinding;
import app.databinding2.UserProfileShortlistCardBinding;
import app.databinding2.ShortlistLoadingStateBinding;
import databinding.ActivityNoteBindingImpl;
import app.databinding2.ToolbarBindingImpl;
import bindings.YoutubeFullScreenActivityBinding;
import app.databinding2.ItemAssistantBotItemsVerticalBinding;
import app.databinding2.AssistantLandingCardAppsBinding;
import app.databinding2.AssistantLandingItemAppsBinding;
import app.databinding2.AssistantResourceItemViewBinding;
import app.databinding2.CarouselFollowingFooterCardBinding;
import app.databinding2.EditProfileGroupContainerBinding;
import app.databinding2.ItemAssistantCarouselFeedBinding;
import app.databinding2.FragmentMainMenuBindingImpl;
import app.databinding2.ProgramListActivityBinding;
import databinding.SliderImageViewBinding;
import databinding.ActivityOrgChartBindingImpl;
import app.databinding2.UploadingShortListCardBinding;
import app.databinding2.AssistantMessageBinding;
import app.databinding2.AttributionBinding;
import app.databinding2.InboxItemBinding2;
import app.databinding2.AssistantBinding;
import app.databinding2.PhotoFeedBinding;
import app.databinding2.SpinnerBinding;
import app.databinding2.ItemAssistantContentAcknowledgBinding;
import app.databinding2.MainProfileGroupContainerBinding;
import app.databinding2.ProgramListRowBinding;
import app.databinding2.StatsItemBinding;
import bindings.AllCommandsFragmentBinding;
import app.databinding2.UploadContentShortlistCardBinding;
import app.databinding2.ItemAssistantBotProgressBinding;
import app.databinding2.AssistantLandingCardInboxBinding;
import app.databinding2.InboxEmptyBinding;
import app.databinding2.AssistantLandingCardServicesBinding;
import app.databinding2.CarouselHeaderCardBinding;
import app.databinding2.EditProfileSwitchFieldItemBinding;
import app.databinding2.ItemAssistantLandingServicesChipBinding;
import app.databinding2.MainProfileTextInputFieldItemBinding;
import app.databinding2.PromotedChannelListCardBinding;
import app.databinding2.StatsListAdditionalRowBinding;
import app.databinding2.AllTlcLinksFragmentLayoutBinding;
import app.databinding2.UploadingRowBindingImpl;
import app.databinding2.ApiButtonBindingImpl;
import app.databinding2.NotificationCardBinding;
import app.databinding2.SwipeItemBinding;
import app.databinding2.ExpandableItemBinding;
import app.databinding2.ChannelDetailActivityBinding;
import app.databinding2.EditProfileTextAreaBindingImpl;
import app.databinding2.ItemAssistantNotificationBinding;
import app.databinding2.LoginMultitenantInputCollectorViewBinding;
import app.databinding2.QuestionDatePickerBinding;
import app.databinding2.StatsListMainRowBinding;
import app.databinding2.RichEditorBindingImpl;
import app.databinding2.FragmentDialogUrlEntryBinding;
import app.databinding2.AssistantContentScreenCommandsLayoutItemBinding;
import app.databinding2.AssistantLandingCardQuickActionsBinding;
import app.databinding2.AssistantLandingItemQuickActionBinding;
import app.databinding2.AssistantLandingItemTodosBinding;
import app.databinding2.ChannelFeedsBindingImpl;
import app.databinding2.EditProfileTextInputFieldItemBinding;
import app.databinding2.ItemAssistantTodoBinding;
import app.databinding2.OrgChartProfileItemBinding;
import app.databinding2.QuestionDropdownBinding;
import app.databinding2.SubmitContainerBindingImpl;
import app.databinding2.AssistantCommandAutoCompleteItemBinding;
import app.databinding2.UserProfileGroupInfoShortlistCardBinding;
import app.databinding2.AssistantContentScreenResourcesLayoutItemBinding;
import app.databinding2.AssistantLandingCardTodosBinding;
import app.databinding2.AssistantLandingItemServicesBinding;
import app.databinding2.ItemAssistantUserMessageBinding;
import app.databinding2.ChannelsLoadingStateBinding;
import databinding.ActivityFeedWebviewBindingImpl;
import app.databinding2.LastSearchBinding;
import app.databinding2.SessionGuardPasswordFragmentBinding;
import app.databinding2.QuestionTextBinding;
import app.databinding2.SubmissionStatsLoadingStateBinding;
import app.databinding2.ItemAssistantErrorMessageBinding;
import app.databinding2.UserProfileLoadingStateBinding;
import app.databinding2.AssistantContentActivityBinding;
import app.databinding2.AssistantLandingEmptyNotificationsBinding;
import app.databinding2.AssistantLandingLoadingBinding;
import app.databinding2.ItemAssistantLandingEmptyOptionsBinding;
import app.databinding2.CommandSearchExamplesBinding;
import databinding.FeedsFragmentBindingImpl;
import app.databinding2.LoadingFeedsComposeBindingImpl;
import app.databinding2.PermissionDialogBinding;
import app.databinding2.ScImageViewBinding;
import databinding.ViewSubmissionBindingImpl;
import app.databinding2.ItemAssistantCarouselChannelBinding;
import app.databinding2.FragmentTrimVideoBinding;
import app.databinding2.DataTableBinding;
import app.databinding2.AssistantLandingExploreEmptyStateBinding;
import app.databinding2.AssistantLastSearchesBinding;
import app.databinding2.BaseFeedsListLayoutBinding;
import app.databinding2.CommonMultiStateEmptyViewBinding;
import app.databinding2.FilteredFeedsFragmentBinding;
import app.databinding2.LoadingSpinnerCardBinding;
import app.databinding2.LoginPillLayoutBinding;
import app.databinding2.SessionGuardActivityBinding;
import app.databinding2.SubmissionNoRecentActivityViewBinding;
import app.databinding2.ItemAssistantCarouselLinkBinding;
import app.databinding2.ViewArticleActionsBinding;
import app.databinding2.AssistantDetailsFragmentBinding;
import app.databinding2.AssistantLandingFragmentBinding;
import app.databinding2.AssistantNotificationsFragmentBindingImpl;
import app.databinding2.BaseFragmentToolbarLayoutBinding;
import app.databinding2.CommonMultiStateErrorViewBinding;
import app.databinding2.FragmentChannelAboutBinding;
import app.databinding2.LoginMultitenantViewBinding;
import app.databinding2.PlayerActivityBinding;
import app.databinding2.CustomShareDrawerBinding;
import app.databinding2.SubmissionResentActivityShortlistCardBinding;
import app.databinding2.ItemAssistantCarouselSummaryBinding;
import app.databinding2.ViewAssistantAvatarBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields, so every instance behaves the same way; all state lives in the static
 * tables. It overrides collectDependencies, both getDataBinder overloads and getLayoutId. The four
 * getDataBinderPart methods are public and final, but they expect the translated internal number
 * from 1 to 160 rather than an R.layout value. Code outside getDataBinder that calls them must do
 * that translation first.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder reads any result not above 0 as a layout this class does not know. Id
   * 1 routes to getDataBinderPart0, since (1 - 1) / 50 = 0.
   */
  private static final int LAYOUT_ACTIVITYARTICLEEDITING = 1;

  /**
   * The constants are numbered in alphabetical order of layout name, and each value appears in
   * three places: here, in one put into INTERNAL_LAYOUT_ID_LOOKUP, and as one case label. If a new
   * layout is inserted in the middle, every later value shifts by one, and each case whose value
   * crosses a multiple of 50 has to move into the next getDataBinderPart method.
   */
  private static final int LAYOUT_ACTIVITYASSISTANTEXPLORE = 2;

  /**
   * Id 3 gives (3 - 1) / 50 = 0, so getDataBinderPart0 holds its case. The same arithmetic places
   * ids 1 through 50 in that method.
   */
  private static final int LAYOUT_ACTIVITYCHANNELFEEDS = 3;

  private static final int LAYOUT_ACTIVITYCHANNELSSELECTION = 4;

  /**
   * Value 5 only has to be unique among these constants and match its case label. Nothing depends
   * on the actual number beyond the block that (5 - 1) / 50 = 0 selects.
   */
  private static final int LAYOUT_ACTIVITYCONFIRMIDENTITY = 5;

  private static final int LAYOUT_ACTIVITYCONTENTLIST = 6;

  private static final int LAYOUT_ACTIVITYEDITPROFILEABOUT = 7;

  /**
   * Id 8 sits in the first block like its neighbours. The package the binding class comes from
   * plays no part in the numbering.
   */
  private static final int LAYOUT_ACTIVITYFEEDWEBVIEW = 8;

  private static final int LAYOUT_ACTIVITYMAINBOTTOMNAV = 9;

  private static final int LAYOUT_ACTIVITYNOTE = 10;

  private static final int LAYOUT_ACTIVITYORGCHART = 11;

  /**
   * Id 12, like every id up to 50, is compared and built inside getDataBinderPart0, because
   * integer division truncates (12 - 1) / 50 = 0.22 to 0.
   */
  private static final int LAYOUT_ACTIVITYSUBMITCONTENT = 12;

  private static final int LAYOUT_ALERTPRIVACY = 13;

  private static final int LAYOUT_ALLCOMMANDSFRAGMENTLAYOUT = 14;

  private static final int LAYOUT_ALLTLCLINKSFRAGMENTLAYOUT = 15;

  private static final int LAYOUT_ASSISTANTCOMMANDAUTOCOMPLETEITEM = 16;

  /**
   * Id 17. Its case builds a binding whose class name has nothing in common with the layout name,
   * so the constant name and the class name cannot be matched by text.
   */
  private static final int LAYOUT_ASSISTANTCOMMANDSITEMLAYOUT = 17;

  private static final int LAYOUT_ASSISTANTCONTENTACTIVITY = 18;

  private static final int LAYOUT_ASSISTANTCONTENTSCREENCOMMANDSLAYOUTITEM = 19;

  /**
   * This constant, its put and its tag literal must all follow the layout name
   * assistant_content_screen_resorces_layout_item character for character. The tag compare is
   * exact, so one differing character makes getDataBinderPart0 throw for this layout.
   */
  private static final int LAYOUT_ASSISTANTCONTENTSCREENRESORCESLAYOUTITEM = 20;

  private static final int LAYOUT_ASSISTANTDETAILSFRAGMENT = 21;

  private static final int LAYOUT_ASSISTANTDISCOVERITEMVIEW = 22;

  private static final int LAYOUT_ASSISTANTEXPLOREFRAGMENT = 23;

  private static final int LAYOUT_ASSISTANTINBOXFRAGMENTLAYOUT = 24;

  private static final int LAYOUT_ASSISTANTLANDINGCARDAPPS = 25;

  /**
   * Id 26, in the first block: (26 - 1) / 50 = 0.
   */
  private static final int LAYOUT_ASSISTANTLANDINGCARDEMPTYSTATE = 26;

  private static final int LAYOUT_ASSISTANTLANDINGCARDINBOX = 27;

  private static final int LAYOUT_ASSISTANTLANDINGCARDNOTIFICATIONS = 28;

  private static final int LAYOUT_ASSISTANTLANDINGCARDQUICKACTIONS = 29;

  private static final int LAYOUT_ASSISTANTLANDINGCARDSERVICES = 30;

  private static final int LAYOUT_ASSISTANTLANDINGCARDTODOS = 31;

  private static final int LAYOUT_ASSISTANTLANDINGEMPTYNOTIFICATIONS = 32;

  private static final int LAYOUT_ASSISTANTLANDINGEXPLOREEMPTYSTATE = 33;

  /**
   * Id 34 is one of the assistant_landing group, ids 25 to 46, which all fall in
   * getDataBinderPart0.
   */
  private static final int LAYOUT_ASSISTANTLANDINGFRAGMENT = 34;

  private static final int LAYOUT_ASSISTANTLANDINGHEADER = 35;

  private static final int LAYOUT_ASSISTANTLANDINGINBOXEMPTYSTATE = 36;

  private static final int LAYOUT_ASSISTANTLANDINGINBOXERRORSTATE = 37;

  private static final int LAYOUT_ASSISTANTLANDINGINBOXLOADINGSTATE = 38;

  private static final int LAYOUT_ASSISTANTLANDINGITEMAPPS = 39;

  private static final int LAYOUT_ASSISTANTLANDINGITEMINBOX = 40;

  private static final int LAYOUT_ASSISTANTLANDINGITEMINBOXEMPTY = 41;

  private static final int LAYOUT_ASSISTANTLANDINGITEMNOTIFICATION = 42;

  private static final int LAYOUT_ASSISTANTLANDINGITEMQUICKACTION = 43;

  private static final int LAYOUT_ASSISTANTLANDINGITEMSERVICES = 44;

  private static final int LAYOUT_ASSISTANTLANDINGITEMTODOS = 45;

  private static final int LAYOUT_ASSISTANTLANDINGLOADING = 46;

  private static final int LAYOUT_ASSISTANTLASTSEARCHES = 47;

  private static final int LAYOUT_ASSISTANTNOTIFICATIONSFRAGMENT = 48;

  /**
   * Id 49 is the second-to-last value in the first block.
   */
  private static final int LAYOUT_ASSISTANTPOLL = 49;

  /**
   * Id 50 is the last value getDataBinderPart0 handles: (50 - 1) / 50 = 0. Adding one layout that
   * sorts before this one would make it 51, and its case would then belong in getDataBinderPart1.
   */
  private static final int LAYOUT_ASSISTANTPOLLBUTTON = 50;

  /**
   * First id of the second block: (51 - 1) / 50 = 1, so its case sits at the top of
   * getDataBinderPart1 and not in getDataBinderPart0.
   */
  private static final int LAYOUT_ASSISTANTPOLLBUTTONWITHIMAGE = 51;

  private static final int LAYOUT_ASSISTANTPOLLSTARS = 52;

  private static final int LAYOUT_ASSISTANTRESOURCEITEMVIEW = 53;

  /**
   * Id 54 gives (54 - 1) / 50 = 1.06, truncated to 1, so getDataBinderPart1.
   */
  private static final int LAYOUT_ASSISTANTSEARCHFRAGMENT = 54;

  private static final int LAYOUT_ASSISTANTSEVICESINTROLAYOUT = 55;

  private static final int LAYOUT_ASSISTANTTLCITEM = 56;

  private static final int LAYOUT_BASEFEEDSLISTLAYOUT = 57;

  /**
   * Id 58 is in the second block. Its binding class comes from the databinding package, which does
   * not change the routing.
   */
  private static final int LAYOUT_BASEFRAGMENTCONTAINER = 58;

  private static final int LAYOUT_BASEFRAGMENTCONTAINERNOTOOLBAR = 59;

  private static final int LAYOUT_BASEFRAGMENTTOOLBARLAYOUT = 60;

  private static final int LAYOUT_CAROUSELFOLLOWINGFOOTERCARD = 61;

  private static final int LAYOUT_CAROUSELFULLSCREENITEM = 62;

  private static final int LAYOUT_CAROUSELHEADERCARD = 63;

  /**
   * Id 64 gives (64 - 1) / 50 = 1, so getDataBinderPart1.
   */
  private static final int LAYOUT_CHANNELSFEEDSFRAGMENT = 64;

  private static final int LAYOUT_CHANNELSLOADINGSTATE = 65;

  private static final int LAYOUT_COMMANDSEARCHEXAMPLES = 66;

  private static final int LAYOUT_COMMONGUESTSTATE = 67;

  private static final int LAYOUT_COMMONMULTISTATEEMPTYVIEW = 68;

  private static final int LAYOUT_COMMONMULTISTATEERRORVIEW = 69;

  private static final int LAYOUT_CONTENTLISTFRAGMENT = 70;

  private static final int LAYOUT_CUSTOMSHAREDRAWER = 71;

  private static final int LAYOUT_EDITPROFILEGROUPCONTAINER = 72;

  /**
   * Id 73 gives (73 - 1) / 50 = 1, so getDataBinderPart1.
   */
  private static final int LAYOUT_EDITPROFILESPINNERFIELDITEM = 73;

  private static final int LAYOUT_EDITPROFILESWITCHFIELDITEM = 74;

  private static final int LAYOUT_EDITPROFILETEXTAREAITEM = 75;

  private static final int LAYOUT_EDITPROFILETEXTINPUTFIELDITEM = 76;

  private static final int LAYOUT_FEEDSFRAGMENT = 77;

  private static final int LAYOUT_FILTEREDFEEDSFRAGMENT = 78;

  private static final int LAYOUT_FRAGMENUSERPROFILEEDIT = 79;

  private static final int LAYOUT_FRAGMENTCHANNELABOUT = 80;

  private static final int LAYOUT_FRAGMENTDIALOGURLENTRY = 81;

  private static final int LAYOUT_FRAGMENTMAINMENU = 82;

  /**
   * Id 83 gives (83 - 1) / 50 = 1, so getDataBinderPart1.
   */
  private static final int LAYOUT_FRAGMENTSUBMISSIONCONTAINER = 83;

  private static final int LAYOUT_FRAGMENTTRIMVIDEO = 84;

  private static final int LAYOUT_FRAGMENTUSERPROFILE = 85;

  private static final int LAYOUT_ITEMASSISTANTBOTITEMS = 86;

  private static final int LAYOUT_ITEMASSISTANTBOTITEMSVERTICAL = 87;

  private static final int LAYOUT_ITEMASSISTANTBOTMESSAGE = 88;

  private static final int LAYOUT_ITEMASSISTANTBOTPROGRESS = 89;

  private static final int LAYOUT_ITEMASSISTANTCAROUSELCHANNEL = 90;

  private static final int LAYOUT_ITEMASSISTANTCAROUSELFEED = 91;

  private static final int LAYOUT_ITEMASSISTANTCAROUSELLINK = 92;

  private static final int LAYOUT_ITEMASSISTANTCAROUSELPOLL = 93;

  private static final int LAYOUT_ITEMASSISTANTCAROUSELPROFILE = 94;

  private static final int LAYOUT_ITEMASSISTANTCAROUSELSUMMARY = 95;

  private static final int LAYOUT_ITEMASSISTANTCAROUSELVIEWALL = 96;

  /**
   * Id 97. The constant copies the layout name item_assistant_content_acknowledg exactly, as its
   * put, case and tag literal must.
   */
  private static final int LAYOUT_ITEMASSISTANTCONTENTACKNOWLEDG = 97;

  private static final int LAYOUT_ITEMASSISTANTDATATABLE = 98;

  private static final int LAYOUT_ITEMASSISTANTERRORMESSAGE = 99;

  /**
   * Id 100 is the last value of the second block: (100 - 1) / 50 = 1.98, truncated to 1. Id 101
   * would already go to getDataBinderPart2.
   */
  private static final int LAYOUT_ITEMASSISTANTHTMLMESSAGE = 100;

  /**
   * First id of the third block: (101 - 1) / 50 = 2, so its case opens getDataBinderPart2.
   */
  private static final int LAYOUT_ITEMASSISTANTLANDINGEMPTYOPTIONS = 101;

  private static final int LAYOUT_ITEMASSISTANTLANDINGSERVICESCHIP = 102;

  private static final int LAYOUT_ITEMASSISTANTLASTSEARCH = 103;

  private static final int LAYOUT_ITEMASSISTANTNOTIFICATION = 104;

  private static final int LAYOUT_ITEMASSISTANTSUMMARY = 105;

  private static final int LAYOUT_ITEMASSISTANTTODO = 106;

  private static final int LAYOUT_ITEMASSISTANTUSERMESSAGE = 107;

  private static final int LAYOUT_LOADINGFEEDSCOMPOSE = 108;

  private static final int LAYOUT_LOADINGSPINNERCARD = 109;

  /**
   * Id 110 opens the login group, ids 110 to 116, all in getDataBinderPart2 since (116 - 1) / 50 =
   * 2.
   */
  private static final int LAYOUT_LOGININPUTCOLLECTORFRAGMENT = 110;

  private static final int LAYOUT_LOGINMULTISTATEVIEW = 111;

  private static final int LAYOUT_LOGINMULTITENANTINPUTCOLLECTORVIEW = 112;

  private static final int LAYOUT_LOGINMULTITENANTVIEW = 113;

  private static final int LAYOUT_LOGINNOTIFICATIONFRAGMENT = 114;

  private static final int LAYOUT_LOGINPILLLAYOUT = 115;

  private static final int LAYOUT_LOGINSSOFRAGMENT = 116;

  private static final int LAYOUT_MAINPROFILEGROUPCONTAINER = 117;

  private static final int LAYOUT_MAINPROFILETEXTINPUTFIELDITEM = 118;

  private static final int LAYOUT_ORGCHARTPROFILEITEM = 119;

  private static final int LAYOUT_PERMISSIONDIALOG = 120;

  private static final int LAYOUT_PLAYERACTIVITY = 121;

  private static final int LAYOUT_PROGRAMLISTACTIVITY = 122;

  private static final int LAYOUT_PROGRAMLISTROW = 123;

  private static final int LAYOUT_PROMOTEDCHANNELLISTCARD = 124;

  private static final int LAYOUT_QUESTIONDATEPICKER = 125;

  private static final int LAYOUT_QUESTIONDROPDOWN = 126;

  private static final int LAYOUT_QUESTIONTEXT = 127;

  private static final int LAYOUT_SCIMAGEVIEW = 128;

  /**
   * Id 129 gives (129 - 1) / 50 = 2, so getDataBinderPart2.
   */
  private static final int LAYOUT_SESSIONGUARDACTIVITY = 129;

  private static final int LAYOUT_SESSIONGUARDFRAGMENT = 130;

  private static final int LAYOUT_SESSIONGUARDPASSWORDFRAGMENT = 131;

  private static final int LAYOUT_SHAREROW = 132;

  private static final int LAYOUT_SHORTLISTCARD = 133;

  private static final int LAYOUT_SHORTLISTCARDPROFILE = 134;

  private static final int LAYOUT_SHORTLISTROW = 135;

  private static final int LAYOUT_SHORTLISTLOADINGSTATE = 136;

  /**
   * Id 137 gives (137 - 1) / 50 = 2, so getDataBinderPart2, even though its binding class comes
   * from the databinding package.
   */
  private static final int LAYOUT_SLIDERIMAGEVIEW = 137;

  private static final int LAYOUT_STATSITEM = 138;

  private static final int LAYOUT_STATSLISTADDITIONALROW = 139;

  private static final int LAYOUT_STATSLISTMAINROW = 140;

  private static final int LAYOUT_SUBMISSIONNORECENTACTIVITYVIEW = 141;

  private static final int LAYOUT_SUBMISSIONRESENTACTIVITYSHORTLISTCARD = 142;

  private static final int LAYOUT_SUBMISSIONSTATSLOADINGSTATE = 143;

  private static final int LAYOUT_SUBMISSIONTYPEITEMBUTTON = 144;

  private static final int LAYOUT_SUBMITPREFERENCESBOTTOMSHEET = 145;

  /**
   * Id 146. The layout name is just toolbar, so the tag this case expects is "layout/toolbar_0".
   */
  private static final int LAYOUT_TOOLBAR = 146;

  private static final int LAYOUT_UPLOADCONTENTSHORTLISTCARD = 147;

  private static final int LAYOUT_UPLOADINGSHORTLISTCARD = 148;

  private static final int LAYOUT_UPLOADINGSHORTLISTROW = 149;

  /**
   * Id 150 is the last value of the third block: (150 - 1) / 50 = 2.98, truncated to 2.
   */
  private static final int LAYOUT_USERPROFILECAROUSELCARD = 150;

  /**
   * First id of the fourth block: (151 - 1) / 50 = 3, so getDataBinderPart3.
   */
  private static final int LAYOUT_USERPROFILEGROUPINFOSHORTLISTCARD = 151;

  private static final int LAYOUT_USERPROFILELOADINGSTATE = 152;

  private static final int LAYOUT_USERPROFILESHORTLISTCARD = 153;

  private static final int LAYOUT_VIEWARTICLEACTIONS = 154;

  private static final int LAYOUT_VIEWASSISTANTAVATAR = 155;

  private static final int LAYOUT_VIEWASSISTANTRUNCOMMAND = 156;

  /**
   * Id 157 gives (157 - 1) / 50 = 3, so getDataBinderPart3.
   */
  private static final int LAYOUT_VIEWSUBMISSION = 157;

  private static final int LAYOUT_VIEWTLCACTION = 158;

  private static final int LAYOUT_VIEWTLCITEM = 159;

  /**
   * Highest id: (160 - 1) / 50 = 3. Ids 161 to 200 would still reach getDataBinderPart3, but 201
   * would give methodIndex 4. No branch in getDataBinder matches 4, so that layout would get null
   * until a fifth part method and branch existed.
   */
  private static final int LAYOUT_YOUTUBEFULLSCREENACTIVITY = 160;

  /**
   * Maps each R.layout value to its internal id. The capacity of 160 equals the number of puts in
   * the static block below, so filling it needs no growth. getDataBinder only reads it, after
   * class initialization has run that block. Lookups binary-search the sorted keys, about 8
   * comparisons for 160 entries.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(160);

  static {
    // Each put pairs one R.layout value with its LAYOUT_ constant. If a layout is left out here,
    // getDataBinder returns null for it even when its case exists below. SparseIntArray.put
    // replaces an existing key, so a repeated key would keep only the later value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_article_editing, LAYOUT_ACTIVITYARTICLEEDITING);
    // SparseIntArray sorts its keys itself, so the order of these puts affects neither the result
    // of get nor which block a layout lands in. The alphabetical order only helps a reader match
    // puts against the constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_assistant_explore, LAYOUT_ACTIVITYASSISTANTEXPLORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_channel_feeds, LAYOUT_ACTIVITYCHANNELFEEDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_channels_selection, LAYOUT_ACTIVITYCHANNELSSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_identity, LAYOUT_ACTIVITYCONFIRMIDENTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_list, LAYOUT_ACTIVITYCONTENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile_about, LAYOUT_ACTIVITYEDITPROFILEABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_webview, LAYOUT_ACTIVITYFEEDWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_bottom_nav, LAYOUT_ACTIVITYMAINBOTTOMNAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_note, LAYOUT_ACTIVITYNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_org_chart, LAYOUT_ACTIVITYORGCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_submit_content, LAYOUT_ACTIVITYSUBMITCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_privacy, LAYOUT_ALERTPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_commands_fragment_layout, LAYOUT_ALLCOMMANDSFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_tlc_links_fragment_layout, LAYOUT_ALLTLCLINKSFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_command_auto_complete_item, LAYOUT_ASSISTANTCOMMANDAUTOCOMPLETEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_commands_item_layout, LAYOUT_ASSISTANTCOMMANDSITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_content_activity, LAYOUT_ASSISTANTCONTENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_content_screen_commands_layout_item, LAYOUT_ASSISTANTCONTENTSCREENCOMMANDSLAYOUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_content_screen_resorces_layout_item, LAYOUT_ASSISTANTCONTENTSCREENRESORCESLAYOUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_details_fragment, LAYOUT_ASSISTANTDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_discover_item_view, LAYOUT_ASSISTANTDISCOVERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_explore_fragment, LAYOUT_ASSISTANTEXPLOREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_inbox_fragment_layout, LAYOUT_ASSISTANTINBOXFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_card_apps, LAYOUT_ASSISTANTLANDINGCARDAPPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_card_empty_state, LAYOUT_ASSISTANTLANDINGCARDEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_card_inbox, LAYOUT_ASSISTANTLANDINGCARDINBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_card_notifications, LAYOUT_ASSISTANTLANDINGCARDNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_card_quick_actions, LAYOUT_ASSISTANTLANDINGCARDQUICKACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_card_services, LAYOUT_ASSISTANTLANDINGCARDSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_card_todos, LAYOUT_ASSISTANTLANDINGCARDTODOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_empty_notifications, LAYOUT_ASSISTANTLANDINGEMPTYNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_explore_empty_state, LAYOUT_ASSISTANTLANDINGEXPLOREEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_fragment, LAYOUT_ASSISTANTLANDINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_header, LAYOUT_ASSISTANTLANDINGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_inbox_empty_state, LAYOUT_ASSISTANTLANDINGINBOXEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_inbox_error_state, LAYOUT_ASSISTANTLANDINGINBOXERRORSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_inbox_loading_state, LAYOUT_ASSISTANTLANDINGINBOXLOADINGSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_item_apps, LAYOUT_ASSISTANTLANDINGITEMAPPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_item_inbox, LAYOUT_ASSISTANTLANDINGITEMINBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_item_inbox_empty, LAYOUT_ASSISTANTLANDINGITEMINBOXEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_item_notification, LAYOUT_ASSISTANTLANDINGITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_item_quick_action, LAYOUT_ASSISTANTLANDINGITEMQUICKACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_item_services, LAYOUT_ASSISTANTLANDINGITEMSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_item_todos, LAYOUT_ASSISTANTLANDINGITEMTODOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_landing_loading, LAYOUT_ASSISTANTLANDINGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_last_searches, LAYOUT_ASSISTANTLASTSEARCHES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_notifications_fragment, LAYOUT_ASSISTANTNOTIFICATIONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_poll, LAYOUT_ASSISTANTPOLL);
    // Last put of the first block: the 50 layouts registered so far all reach getDataBinderPart0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_poll_button, LAYOUT_ASSISTANTPOLLBUTTON);
    // From here through item_assistant_html_message the values are 51 to 100, and getDataBinder
    // routes them to getDataBinderPart1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_poll_button_with_image, LAYOUT_ASSISTANTPOLLBUTTONWITHIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_poll_stars, LAYOUT_ASSISTANTPOLLSTARS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_resource_item_view, LAYOUT_ASSISTANTRESOURCEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_search_fragment, LAYOUT_ASSISTANTSEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_sevices_intro_layout, LAYOUT_ASSISTANTSEVICESINTROLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assistant_tlc_item, LAYOUT_ASSISTANTTLCITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_feeds_list_layout, LAYOUT_BASEFEEDSLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_fragment_container, LAYOUT_BASEFRAGMENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_fragment_container_no_toolbar, LAYOUT_BASEFRAGMENTCONTAINERNOTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_fragment_toolbar_layout, LAYOUT_BASEFRAGMENTTOOLBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.carousel_following_footer_card, LAYOUT_CAROUSELFOLLOWINGFOOTERCARD);
    // The carousel_full_screen_item value maps to 62, so this layout is resolved in
    // getDataBinderPart1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.carousel_full_screen_item, LAYOUT_CAROUSELFULLSCREENITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.carousel_header_card, LAYOUT_CAROUSELHEADERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channels_feeds_fragment, LAYOUT_CHANNELSFEEDSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channels_loading_state, LAYOUT_CHANNELSLOADINGSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.command_search_examples, LAYOUT_COMMANDSEARCHEXAMPLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_guest_state, LAYOUT_COMMONGUESTSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_multi_state_empty_view, LAYOUT_COMMONMULTISTATEEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_multi_state_error_view, LAYOUT_COMMONMULTISTATEERRORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_list_fragment, LAYOUT_CONTENTLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_share_drawer, LAYOUT_CUSTOMSHAREDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_profile_group_container, LAYOUT_EDITPROFILEGROUPCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_profile_spinner_field_item, LAYOUT_EDITPROFILESPINNERFIELDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_profile_switch_field_item, LAYOUT_EDITPROFILESWITCHFIELDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_profile_text_area_item, LAYOUT_EDITPROFILETEXTAREAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_profile_text_input_field_item, LAYOUT_EDITPROFILETEXTINPUTFIELDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feeds_fragment, LAYOUT_FEEDSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filtered_feeds_fragment, LAYOUT_FILTEREDFEEDSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragmen_user_profile_edit, LAYOUT_FRAGMENUSERPROFILEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_channel_about, LAYOUT_FRAGMENTCHANNELABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_url_entry, LAYOUT_FRAGMENTDIALOGURLENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_menu, LAYOUT_FRAGMENTMAINMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_submission_container, LAYOUT_FRAGMENTSUBMISSIONCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trim_video, LAYOUT_FRAGMENTTRIMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_profile, LAYOUT_FRAGMENTUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_bot_items, LAYOUT_ITEMASSISTANTBOTITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_bot_items_vertical, LAYOUT_ITEMASSISTANTBOTITEMSVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_bot_message, LAYOUT_ITEMASSISTANTBOTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_bot_progress, LAYOUT_ITEMASSISTANTBOTPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_carousel_channel, LAYOUT_ITEMASSISTANTCAROUSELCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_carousel_feed, LAYOUT_ITEMASSISTANTCAROUSELFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_carousel_link, LAYOUT_ITEMASSISTANTCAROUSELLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_carousel_poll, LAYOUT_ITEMASSISTANTCAROUSELPOLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_carousel_profile, LAYOUT_ITEMASSISTANTCAROUSELPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_carousel_summary, LAYOUT_ITEMASSISTANTCAROUSELSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_carousel_view_all, LAYOUT_ITEMASSISTANTCAROUSELVIEWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_content_acknowledg, LAYOUT_ITEMASSISTANTCONTENTACKNOWLEDG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_data_table, LAYOUT_ITEMASSISTANTDATATABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_error_message, LAYOUT_ITEMASSISTANTERRORMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_html_message, LAYOUT_ITEMASSISTANTHTMLMESSAGE);
    // From here through user_profile_carousel_card the values are 101 to 150, routed to
    // getDataBinderPart2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_landing_empty_options, LAYOUT_ITEMASSISTANTLANDINGEMPTYOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_landing_services_chip, LAYOUT_ITEMASSISTANTLANDINGSERVICESCHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_last_search, LAYOUT_ITEMASSISTANTLASTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_notification, LAYOUT_ITEMASSISTANTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_summary, LAYOUT_ITEMASSISTANTSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_todo, LAYOUT_ITEMASSISTANTTODO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assistant_user_message, LAYOUT_ITEMASSISTANTUSERMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_feeds_compose, LAYOUT_LOADINGFEEDSCOMPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_spinner_card, LAYOUT_LOADINGSPINNERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_input_collector_fragment, LAYOUT_LOGININPUTCOLLECTORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_multi_state_view, LAYOUT_LOGINMULTISTATEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_multitenant_input_collector_view, LAYOUT_LOGINMULTITENANTINPUTCOLLECTORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_multitenant_view, LAYOUT_LOGINMULTITENANTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_notification_fragment, LAYOUT_LOGINNOTIFICATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_pill_layout, LAYOUT_LOGINPILLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_sso_fragment, LAYOUT_LOGINSSOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_profile_group_container, LAYOUT_MAINPROFILEGROUPCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_profile_text_input_field_item, LAYOUT_MAINPROFILETEXTINPUTFIELDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.org_chart_profile_item, LAYOUT_ORGCHARTPROFILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.permission_dialog, LAYOUT_PERMISSIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_activity, LAYOUT_PLAYERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.program_list_activity, LAYOUT_PROGRAMLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.program_list_row, LAYOUT_PROGRAMLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promoted_channel_list_card, LAYOUT_PROMOTEDCHANNELLISTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_date_picker, LAYOUT_QUESTIONDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_dropdown, LAYOUT_QUESTIONDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_text, LAYOUT_QUESTIONTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_image_view, LAYOUT_SCIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.session_guard_activity, LAYOUT_SESSIONGUARDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.session_guard_fragment, LAYOUT_SESSIONGUARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.session_guard_password_fragment, LAYOUT_SESSIONGUARDPASSWORDFRAGMENT);
    // The share_row value maps to 132, which (132 - 1) / 50 = 2 sends to getDataBinderPart2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_row, LAYOUT_SHAREROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.short_list_card, LAYOUT_SHORTLISTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.short_list_card_profile, LAYOUT_SHORTLISTCARDPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.short_list_row, LAYOUT_SHORTLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shortlist_loading_state, LAYOUT_SHORTLISTLOADINGSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slider_image_view, LAYOUT_SLIDERIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stats_item, LAYOUT_STATSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stats_list_additional_row, LAYOUT_STATSLISTADDITIONALROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stats_list_main_row, LAYOUT_STATSLISTMAINROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.submission_no_recent_activity_view, LAYOUT_SUBMISSIONNORECENTACTIVITYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.submission_resent_activity_shortlist_card, LAYOUT_SUBMISSIONRESENTACTIVITYSHORTLISTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.submission_stats_loading_state, LAYOUT_SUBMISSIONSTATSLOADINGSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.submission_type_item_button, LAYOUT_SUBMISSIONTYPEITEMBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.submit_preferences_bottom_sheet, LAYOUT_SUBMITPREFERENCESBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upload_content_shortlist_card, LAYOUT_UPLOADCONTENTSHORTLISTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uploading_short_list_card, LAYOUT_UPLOADINGSHORTLISTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uploading_short_list_row, LAYOUT_UPLOADINGSHORTLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_profile_carousel_card, LAYOUT_USERPROFILECAROUSELCARD);
    // The last ten puts carry values 151 to 160 and are routed to getDataBinderPart3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_profile_group_info_shortlist_card, LAYOUT_USERPROFILEGROUPINFOSHORTLISTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_profile_loading_state, LAYOUT_USERPROFILELOADINGSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_profile_shortlist_card, LAYOUT_USERPROFILESHORTLISTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_article_actions, LAYOUT_VIEWARTICLEACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_assistant_avatar, LAYOUT_VIEWASSISTANTAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_assistant_run_command, LAYOUT_VIEWASSISTANTRUNCOMMAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_submission, LAYOUT_VIEWSUBMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tlc_action, LAYOUT_VIEWTLCACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tlc_item, LAYOUT_VIEWTLCITEM);
    // The 160th and last put. The total matches the capacity given to this array and the 160
    // entries in InnerLayoutIdLookup.sKeys, which lists the same layouts keyed by tag string.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.youtube_full_screen_activity, LAYOUT_YOUTUBEFULLSCREENACTIVITY);
  }

  /**
   * Builds a fresh list on every call, holding one new instance of the androidx base adapters
   * mapper and one of the mediaPicker package's mapper. Those layouts are not resolved by this
   * class: getDataBinder returns null for any layoutId missing from INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.weldatra.advodroid.mediaPicker.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the binding for one inflated root view, or null when layoutId is not one of this
   * class's 160 layouts. Failures take two forms. A known layout whose root has no tag throws
   * RuntimeException here. A tag belonging to some other layout reaches the case and throws
   * IllegalArgumentException there.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key. For example, an R.layout value that belongs
    // to another module finds no entry, gets 0, fails the test below, and the method returns null
    // without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down to the part method, which compares it without calling
      // getTag again.
      final Object tag = view.getTag();
      if(tag == null) {
        // Only a null tag is rejected here. A non-null tag of any type or text passes, and its
        // content is checked by the case.
        throw new RuntimeException("view must have a tag");
      }
      // Each helper handles a block of 50 layout ids.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked routing: localizedLayoutId 50 gives 49 / 50 = 0 and stays in getDataBinderPart0, 51
      // gives 50 / 50 = 1, 101 gives 2, and 160 gives 159 / 50 = 3. The four branches cover
      // methodIndex 0 to 3 only.
      if(methodIndex == 0) {
        return getDataBinderPart0(component, view, localizedLayoutId, tag);
      }
      // Ids 51 to 100.
      if(methodIndex == 1) {
        return getDataBinderPart1(component, view, localizedLayoutId, tag);
      }
      // Ids 101 to 150.
      if(methodIndex == 2) {
        return getDataBinderPart2(component, view, localizedLayoutId, tag);
      }
      // Ids 151 to 160; the same branch would also take 161 to 200 if they were added.
      if(methodIndex == 3) {
        return getDataBinderPart3(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for layout ids this class does not know, and for a methodIndex above 3. A part
    // method whose switch finds no case returns null itself, and that null is passed on through
    // the branch above.
    return null;
  }

  /**
   * Takes an array of root views. It returns null for a null or empty array. For a known layout it
   * requires views[0] to carry a tag and throws RuntimeException otherwise. Every path that does
   * not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null check comes first so the length test cannot throw, and the length test keeps
    // views[0] from throwing ArrayIndexOutOfBoundsException on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload: 0 means the layout is not registered here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other entries of the array are never examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root tag back to its R.layout value. For example, "layout/toolbar_0" gives
   * R.layout.toolbar. It returns 0 for null and for any string not in the table, so a tag with
   * another suffix, such as "layout/toolbar_1", also gives 0. Callers therefore cannot tell an
   * unknown tag from a null one by the result.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap allows a null key and none is stored, so the lookup would also give null. The early
    // return just skips touching sKeys, and with it the first-use initialization of
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static block, so the reverse
    // table is built on the first non-null call, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // tmpVal is unboxed only after the null test, so a missing key returns 0 instead of throwing
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles internal ids 1 to 50, LAYOUT_ACTIVITYARTICLEEDITING through
   * LAYOUT_ASSISTANTPOLLBUTTON. Each case returns a new binding built from component and view when
   * tag equals "layout/" + layout name + "_0", and otherwise throws IllegalArgumentException
   * naming the layout and the tag received. An id outside 1 to 50 matches no case and gets null.
   */
  public final ViewDataBinding getDataBinderPart0(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Case labels are compile-time constants, so two LAYOUT_ constants with the same value would
    // stop the class from compiling. That catches duplicate numbering early.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYARTICLEEDITING: {
        // The string literal is the receiver of equals, so a null tag would give false and throw
        // below rather than raise NullPointerException. The match is exact: a different suffix, a
        // different case or extra spaces all fail.
        if ("layout/activity_article_editing_0".equals(tag)) {
          // The activity_article_editing layout is bound by RichEditorBindingImpl. Each case fixes
          // its binding class by hand, and many do not follow the layout name, so find the class
          // by reading the case.
          return new RichEditorBindingImpl(component, view);
        }
        // Seeing this layout's name with another layout's tag in the message, for example
        // "Received: layout/toolbar_0", means the layoutId and the view passed to getDataBinder
        // came from different layouts.
        throw new IllegalArgumentException("The tag for activity_article_editing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYASSISTANTEXPLORE: {
        if ("layout/activity_assistant_explore_0".equals(tag)) {
          return new ActivityAssistantExploreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_assistant_explore is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANNELFEEDS: {
        if ("layout/activity_channel_feeds_0".equals(tag)) {
          // The activity_channel_feeds layout gets ChannelDetailActivityBinding, not a class named
          // after the layout.
          return new ChannelDetailActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_channel_feeds is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANNELSSELECTION: {
        if ("layout/activity_channels_selection_0".equals(tag)) {
          return new ActivityChannelsSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_channels_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONFIRMIDENTITY: {
        if ("layout/activity_confirm_identity_0".equals(tag)) {
          // ActivityConfirmIdentityBindingImpl is built directly. The same holds for every ...Impl
          // class in these switches, which construct the class named in the case and nothing else.
          return new ActivityConfirmIdentityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirm_identity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTENTLIST: {
        if ("layout/activity_content_list_0".equals(tag)) {
          return new ActivityContentListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_content_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITPROFILEABOUT: {
        if ("layout/activity_edit_profile_about_0".equals(tag)) {
          return new ActivityEditProfileAboutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_profile_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDWEBVIEW: {
        if ("layout/activity_feed_webview_0".equals(tag)) {
          // This class comes from the databinding package, not app.databinding2. The bindings
          // built here come from three packages (app.databinding2, databinding and bindings), and
          // only the imports tell which one a case uses.
          return new ActivityFeedWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINBOTTOMNAV: {
        if ("layout/activity_main_bottom_nav_0".equals(tag)) {
          // Also imported from the databinding package.
          return new ActivityMainBottomNavBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_bottom_nav is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTE: {
        if ("layout/activity_note_0".equals(tag)) {
          // Imported from the databinding package as well.
          return new ActivityNoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_note is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORGCHART: {
        if ("layout/activity_org_chart_0".equals(tag)) {
          // Imported from the databinding package as well.
          return new ActivityOrgChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_org_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBMITCONTENT: {
        if ("layout/activity_submit_content_0".equals(tag)) {
          // The activity_submit_content layout is bound by SubmitContentBindingImpl.
          return new SubmitContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_submit_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ALERTPRIVACY: {
        if ("layout/alert_privacy_0".equals(tag)) {
          return new AlertPrivacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_privacy is invalid. Received: " + tag);
      }
      case  LAYOUT_ALLCOMMANDSFRAGMENTLAYOUT: {
        if ("layout/all_commands_fragment_layout_0".equals(tag)) {
          // AllCommandsFragmentBinding is imported from the bindings package.
          return new AllCommandsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for all_commands_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ALLTLCLINKSFRAGMENTLAYOUT: {
        if ("layout/all_tlc_links_fragment_layout_0".equals(tag)) {
          return new AllTlcLinksFragmentLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for all_tlc_links_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTCOMMANDAUTOCOMPLETEITEM: {
        if ("layout/assistant_command_auto_complete_item_0".equals(tag)) {
          return new AssistantCommandAutoCompleteItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_command_auto_complete_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTCOMMANDSITEMLAYOUT: {
        if ("layout/assistant_commands_item_layout_0".equals(tag)) {
          // The assistant_commands_item_layout layout is bound by ApiButtonBindingImpl, so a
          // search for a class named after the layout finds nothing.
          return new ApiButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_commands_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTCONTENTACTIVITY: {
        if ("layout/assistant_content_activity_0".equals(tag)) {
          return new AssistantContentActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_content_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTCONTENTSCREENCOMMANDSLAYOUTITEM: {
        if ("layout/assistant_content_screen_commands_layout_item_0".equals(tag)) {
          return new AssistantContentScreenCommandsLayoutItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_content_screen_commands_layout_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTCONTENTSCREENRESORCESLAYOUTITEM: {
        if ("layout/assistant_content_screen_resorces_layout_item_0".equals(tag)) {
          // The class name is spelled with "Resources", while the constant, tag and message use
          // "resorces". A text search for one spelling misses the other.
          return new AssistantContentScreenResourcesLayoutItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_content_screen_resorces_layout_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTDETAILSFRAGMENT: {
        if ("layout/assistant_details_fragment_0".equals(tag)) {
          return new AssistantDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTDISCOVERITEMVIEW: {
        if ("layout/assistant_discover_item_view_0".equals(tag)) {
          return new AssistantDiscoverItemViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_discover_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTEXPLOREFRAGMENT: {
        if ("layout/assistant_explore_fragment_0".equals(tag)) {
          // AssistantExploreFragmentBindingImpl is built for assistant_explore_fragment.
          // activity_assistant_explore, a different layout, uses ActivityAssistantExploreBinding.
          return new AssistantExploreFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_explore_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTINBOXFRAGMENTLAYOUT: {
        if ("layout/assistant_inbox_fragment_layout_0".equals(tag)) {
          return new AssistantInboxFragmentLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_inbox_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGCARDAPPS: {
        if ("layout/assistant_landing_card_apps_0".equals(tag)) {
          return new AssistantLandingCardAppsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_card_apps is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGCARDEMPTYSTATE: {
        if ("layout/assistant_landing_card_empty_state_0".equals(tag)) {
          // The assistant_landing_card_empty_state layout is bound by AttributionBinding.
          return new AttributionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_card_empty_state is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGCARDINBOX: {
        if ("layout/assistant_landing_card_inbox_0".equals(tag)) {
          return new AssistantLandingCardInboxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_card_inbox is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGCARDNOTIFICATIONS: {
        if ("layout/assistant_landing_card_notifications_0".equals(tag)) {
          // The assistant_landing_card_notifications layout is bound by NotificationCardBinding.
          return new NotificationCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_card_notifications is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGCARDQUICKACTIONS: {
        if ("layout/assistant_landing_card_quick_actions_0".equals(tag)) {
          return new AssistantLandingCardQuickActionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_card_quick_actions is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGCARDSERVICES: {
        if ("layout/assistant_landing_card_services_0".equals(tag)) {
          return new AssistantLandingCardServicesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_card_services is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGCARDTODOS: {
        if ("layout/assistant_landing_card_todos_0".equals(tag)) {
          return new AssistantLandingCardTodosBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_card_todos is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGEMPTYNOTIFICATIONS: {
        if ("layout/assistant_landing_empty_notifications_0".equals(tag)) {
          return new AssistantLandingEmptyNotificationsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_empty_notifications is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGEXPLOREEMPTYSTATE: {
        if ("layout/assistant_landing_explore_empty_state_0".equals(tag)) {
          return new AssistantLandingExploreEmptyStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_explore_empty_state is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGFRAGMENT: {
        if ("layout/assistant_landing_fragment_0".equals(tag)) {
          return new AssistantLandingFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGHEADER: {
        if ("layout/assistant_landing_header_0".equals(tag)) {
          return new AssistantLandingHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGINBOXEMPTYSTATE: {
        if ("layout/assistant_landing_inbox_empty_state_0".equals(tag)) {
          return new AssistantLandingInboxEmptyStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_inbox_empty_state is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGINBOXERRORSTATE: {
        if ("layout/assistant_landing_inbox_error_state_0".equals(tag)) {
          return new AssistantLandingInboxErrorStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_inbox_error_state is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGINBOXLOADINGSTATE: {
        if ("layout/assistant_landing_inbox_loading_state_0".equals(tag)) {
          return new AssistantLandingInboxLoadingStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_inbox_loading_state is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGITEMAPPS: {
        if ("layout/assistant_landing_item_apps_0".equals(tag)) {
          return new AssistantLandingItemAppsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_item_apps is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGITEMINBOX: {
        if ("layout/assistant_landing_item_inbox_0".equals(tag)) {
          // The assistant_landing_item_inbox layout is bound by InboxItemBinding2.
          return new InboxItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_item_inbox is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGITEMINBOXEMPTY: {
        if ("layout/assistant_landing_item_inbox_empty_0".equals(tag)) {
          // The assistant_landing_item_inbox_empty layout is bound by InboxEmptyBinding.
          return new InboxEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_item_inbox_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGITEMNOTIFICATION: {
        if ("layout/assistant_landing_item_notification_0".equals(tag)) {
          // The assistant_landing_item_notification layout is bound by SwipeItemBinding.
          return new SwipeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_item_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGITEMQUICKACTION: {
        if ("layout/assistant_landing_item_quick_action_0".equals(tag)) {
          return new AssistantLandingItemQuickActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_item_quick_action is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGITEMSERVICES: {
        if ("layout/assistant_landing_item_services_0".equals(tag)) {
          return new AssistantLandingItemServicesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_item_services is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGITEMTODOS: {
        if ("layout/assistant_landing_item_todos_0".equals(tag)) {
          return new AssistantLandingItemTodosBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_item_todos is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLANDINGLOADING: {
        if ("layout/assistant_landing_loading_0".equals(tag)) {
          return new AssistantLandingLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_landing_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTLASTSEARCHES: {
        if ("layout/assistant_last_searches_0".equals(tag)) {
          return new AssistantLastSearchesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_last_searches is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTNOTIFICATIONSFRAGMENT: {
        if ("layout/assistant_notifications_fragment_0".equals(tag)) {
          // AssistantNotificationsFragmentBindingImpl is built for
          // assistant_notifications_fragment.
          return new AssistantNotificationsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_notifications_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTPOLL: {
        if ("layout/assistant_poll_0".equals(tag)) {
          return new AssistantPollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_poll is invalid. Received: " + tag);
      }
      // Last case of this method, internal id 50. The case for id 51 lives in getDataBinderPart1.
      case  LAYOUT_ASSISTANTPOLLBUTTON: {
        if ("layout/assistant_poll_button_0".equals(tag)) {
          return new AssistantPollButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_poll_button is invalid. Received: " + tag);
      }
    }
    // Every case above returns or throws, so only an id outside 1 to 50 reaches this null.
    return null;
  }

  /**
   * Handles internal ids 51 to 100, LAYOUT_ASSISTANTPOLLBUTTONWITHIMAGE through
   * LAYOUT_ITEMASSISTANTHTMLMESSAGE, with the same exact-tag rule as getDataBinderPart0.
   * getDataBinder sends only ids for which (id - 1) / 50 equals 1; any other id falls through to
   * null.
   */
  public final ViewDataBinding getDataBinderPart1(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // First case of the second block, internal id 51.
      case  LAYOUT_ASSISTANTPOLLBUTTONWITHIMAGE: {
        if ("layout/assistant_poll_button_with_image_0".equals(tag)) {
          return new AssistantPollButtonWithImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_poll_button_with_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTPOLLSTARS: {
        if ("layout/assistant_poll_stars_0".equals(tag)) {
          return new AssistantPollStarsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_poll_stars is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTRESOURCEITEMVIEW: {
        if ("layout/assistant_resource_item_view_0".equals(tag)) {
          return new AssistantResourceItemViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_resource_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTSEARCHFRAGMENT: {
        if ("layout/assistant_search_fragment_0".equals(tag)) {
          // The assistant_search_fragment layout is bound by AssistantBinding.
          return new AssistantBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_search_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTSEVICESINTROLAYOUT: {
        if ("layout/assistant_sevices_intro_layout_0".equals(tag)) {
          return new AssistantSevicesIntroLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_sevices_intro_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ASSISTANTTLCITEM: {
        if ("layout/assistant_tlc_item_0".equals(tag)) {
          // The assistant_tlc_item layout is bound by ExpandableItemBinding.
          return new ExpandableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for assistant_tlc_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BASEFEEDSLISTLAYOUT: {
        if ("layout/base_feeds_list_layout_0".equals(tag)) {
          return new BaseFeedsListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for base_feeds_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BASEFRAGMENTCONTAINER: {
        if ("layout/base_fragment_container_0".equals(tag)) {
          // BaseFragmentContainerBindingImpl is imported from the databinding package. The
          // no-toolbar variant in the next case comes from app.databinding2.
          return new BaseFragmentContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for base_fragment_container is invalid. Received: " + tag);
      }
      case  LAYOUT_BASEFRAGMENTCONTAINERNOTOOLBAR: {
        if ("layout/base_fragment_container_no_toolbar_0".equals(tag)) {
          return new BaseFragmentContainerNoToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for base_fragment_container_no_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_BASEFRAGMENTTOOLBARLAYOUT: {
        if ("layout/base_fragment_toolbar_layout_0".equals(tag)) {
          return new BaseFragmentToolbarLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for base_fragment_toolbar_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CAROUSELFOLLOWINGFOOTERCARD: {
        if ("layout/carousel_following_footer_card_0".equals(tag)) {
          return new CarouselFollowingFooterCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for carousel_following_footer_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CAROUSELFULLSCREENITEM: {
        if ("layout/carousel_full_screen_item_0".equals(tag)) {
          // The carousel_full_screen_item layout is bound by PhotoFeedBinding.
          return new PhotoFeedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for carousel_full_screen_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CAROUSELHEADERCARD: {
        if ("layout/carousel_header_card_0".equals(tag)) {
          return new CarouselHeaderCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for carousel_header_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANNELSFEEDSFRAGMENT: {
        if ("layout/channels_feeds_fragment_0".equals(tag)) {
          // The channels_feeds_fragment layout is bound by ChannelFeedsBindingImpl.
          return new ChannelFeedsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for channels_feeds_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANNELSLOADINGSTATE: {
        if ("layout/channels_loading_state_0".equals(tag)) {
          return new ChannelsLoadingStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for channels_loading_state is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMANDSEARCHEXAMPLES: {
        if ("layout/command_search_examples_0".equals(tag)) {
          return new CommandSearchExamplesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for command_search_examples is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONGUESTSTATE: {
        if ("layout/common_guest_state_0".equals(tag)) {
          return new CommonGuestStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for common_guest_state is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONMULTISTATEEMPTYVIEW: {
        if ("layout/common_multi_state_empty_view_0".equals(tag)) {
          return new CommonMultiStateEmptyViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for common_multi_state_empty_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONMULTISTATEERRORVIEW: {
        if ("layout/common_multi_state_error_view_0".equals(tag)) {
          return new CommonMultiStateErrorViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for common_multi_state_error_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTLISTFRAGMENT: {
        if ("layout/content_list_fragment_0".equals(tag)) {
          return new ContentListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMSHAREDRAWER: {
        if ("layout/custom_share_drawer_0".equals(tag)) {
          return new CustomShareDrawerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_share_drawer is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITPROFILEGROUPCONTAINER: {
        if ("layout/edit_profile_group_container_0".equals(tag)) {
          return new EditProfileGroupContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_profile_group_container is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITPROFILESPINNERFIELDITEM: {
        if ("layout/edit_profile_spinner_field_item_0".equals(tag)) {
          // The edit_profile_spinner_field_item layout is bound by SpinnerBinding.
          return new SpinnerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_profile_spinner_field_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITPROFILESWITCHFIELDITEM: {
        if ("layout/edit_profile_switch_field_item_0".equals(tag)) {
          return new EditProfileSwitchFieldItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_profile_switch_field_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITPROFILETEXTAREAITEM: {
        if ("layout/edit_profile_text_area_item_0".equals(tag)) {
          // The edit_profile_text_area_item layout is bound by EditProfileTextAreaBindingImpl.
          return new EditProfileTextAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_profile_text_area_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITPROFILETEXTINPUTFIELDITEM: {
        if ("layout/edit_profile_text_input_field_item_0".equals(tag)) {
          return new EditProfileTextInputFieldItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_profile_text_input_field_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDSFRAGMENT: {
        if ("layout/feeds_fragment_0".equals(tag)) {
          // FeedsFragmentBindingImpl is imported from the databinding package.
          // filtered_feeds_fragment in the next case uses a class from app.databinding2.
          return new FeedsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for feeds_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTEREDFEEDSFRAGMENT: {
        if ("layout/filtered_feeds_fragment_0".equals(tag)) {
          return new FilteredFeedsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filtered_feeds_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENUSERPROFILEEDIT: {
        if ("layout/fragmen_user_profile_edit_0".equals(tag)) {
          return new FragmenUserProfileEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragmen_user_profile_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANNELABOUT: {
        if ("layout/fragment_channel_about_0".equals(tag)) {
          return new FragmentChannelAboutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_channel_about is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIALOGURLENTRY: {
        if ("layout/fragment_dialog_url_entry_0".equals(tag)) {
          return new FragmentDialogUrlEntryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_url_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINMENU: {
        if ("layout/fragment_main_menu_0".equals(tag)) {
          return new FragmentMainMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBMISSIONCONTAINER: {
        if ("layout/fragment_submission_container_0".equals(tag)) {
          // The fragment_submission_container layout is bound by SubmitContainerBindingImpl.
          return new SubmitContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_submission_container is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRIMVIDEO: {
        if ("layout/fragment_trim_video_0".equals(tag)) {
          return new FragmentTrimVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trim_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERPROFILE: {
        if ("layout/fragment_user_profile_0".equals(tag)) {
          return new FragmentUserProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTBOTITEMS: {
        if ("layout/item_assistant_bot_items_0".equals(tag)) {
          return new ItemAssistantBotItemsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_bot_items is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTBOTITEMSVERTICAL: {
        if ("layout/item_assistant_bot_items_vertical_0".equals(tag)) {
          return new ItemAssistantBotItemsVerticalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_bot_items_vertical is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTBOTMESSAGE: {
        if ("layout/item_assistant_bot_message_0".equals(tag)) {
          return new ItemAssistantBotMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_bot_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTBOTPROGRESS: {
        if ("layout/item_assistant_bot_progress_0".equals(tag)) {
          return new ItemAssistantBotProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_bot_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTCAROUSELCHANNEL: {
        if ("layout/item_assistant_carousel_channel_0".equals(tag)) {
          return new ItemAssistantCarouselChannelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_carousel_channel is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTCAROUSELFEED: {
        if ("layout/item_assistant_carousel_feed_0".equals(tag)) {
          return new ItemAssistantCarouselFeedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_carousel_feed is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTCAROUSELLINK: {
        if ("layout/item_assistant_carousel_link_0".equals(tag)) {
          return new ItemAssistantCarouselLinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_carousel_link is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTCAROUSELPOLL: {
        if ("layout/item_assistant_carousel_poll_0".equals(tag)) {
          return new ItemAssistantCarouselPollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_carousel_poll is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTCAROUSELPROFILE: {
        if ("layout/item_assistant_carousel_profile_0".equals(tag)) {
          return new ItemAssistantCarouselProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_carousel_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTCAROUSELSUMMARY: {
        if ("layout/item_assistant_carousel_summary_0".equals(tag)) {
          return new ItemAssistantCarouselSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_carousel_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTCAROUSELVIEWALL: {
        if ("layout/item_assistant_carousel_view_all_0".equals(tag)) {
          return new ItemAssistantCarouselViewAllBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_carousel_view_all is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTCONTENTACKNOWLEDG: {
        if ("layout/item_assistant_content_acknowledg_0".equals(tag)) {
          return new ItemAssistantContentAcknowledgBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_content_acknowledg is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTDATATABLE: {
        if ("layout/item_assistant_data_table_0".equals(tag)) {
          // The item_assistant_data_table layout is bound by DataTableBinding.
          return new DataTableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_data_table is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTERRORMESSAGE: {
        if ("layout/item_assistant_error_message_0".equals(tag)) {
          return new ItemAssistantErrorMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_error_message is invalid. Received: " + tag);
      }
      // Last case of this method, internal id 100.
      case  LAYOUT_ITEMASSISTANTHTMLMESSAGE: {
        if ("layout/item_assistant_html_message_0".equals(tag)) {
          // The item_assistant_html_message layout is bound by AssistantMessageBinding.
          return new AssistantMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_html_message is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 51 to 100, since every case returns or throws.
    return null;
  }

  /**
   * Handles internal ids 101 to 150, LAYOUT_ITEMASSISTANTLANDINGEMPTYOPTIONS through
   * LAYOUT_USERPROFILECAROUSELCARD. Each case follows the same rule: an exact tag match builds the
   * binding, anything else throws IllegalArgumentException. An id from another block matches no
   * case and returns null.
   */
  public final ViewDataBinding getDataBinderPart2(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // First case of the third block, internal id 101.
      case  LAYOUT_ITEMASSISTANTLANDINGEMPTYOPTIONS: {
        if ("layout/item_assistant_landing_empty_options_0".equals(tag)) {
          return new ItemAssistantLandingEmptyOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_landing_empty_options is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTLANDINGSERVICESCHIP: {
        if ("layout/item_assistant_landing_services_chip_0".equals(tag)) {
          return new ItemAssistantLandingServicesChipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_landing_services_chip is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTLASTSEARCH: {
        if ("layout/item_assistant_last_search_0".equals(tag)) {
          // The item_assistant_last_search layout is bound by LastSearchBinding.
          return new LastSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_last_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTNOTIFICATION: {
        if ("layout/item_assistant_notification_0".equals(tag)) {
          return new ItemAssistantNotificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTSUMMARY: {
        if ("layout/item_assistant_summary_0".equals(tag)) {
          return new ItemAssistantSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTTODO: {
        if ("layout/item_assistant_todo_0".equals(tag)) {
          return new ItemAssistantTodoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_todo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSISTANTUSERMESSAGE: {
        if ("layout/item_assistant_user_message_0".equals(tag)) {
          return new ItemAssistantUserMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assistant_user_message is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADINGFEEDSCOMPOSE: {
        if ("layout/loading_feeds_compose_0".equals(tag)) {
          // LoadingFeedsComposeBindingImpl is built for loading_feeds_compose.
          return new LoadingFeedsComposeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_feeds_compose is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADINGSPINNERCARD: {
        if ("layout/loading_spinner_card_0".equals(tag)) {
          return new LoadingSpinnerCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_spinner_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGININPUTCOLLECTORFRAGMENT: {
        if ("layout/login_input_collector_fragment_0".equals(tag)) {
          return new LoginInputCollectorFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_input_collector_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINMULTISTATEVIEW: {
        if ("layout/login_multi_state_view_0".equals(tag)) {
          return new LoginMultiStateViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_multi_state_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINMULTITENANTINPUTCOLLECTORVIEW: {
        if ("layout/login_multitenant_input_collector_view_0".equals(tag)) {
          return new LoginMultitenantInputCollectorViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_multitenant_input_collector_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINMULTITENANTVIEW: {
        if ("layout/login_multitenant_view_0".equals(tag)) {
          return new LoginMultitenantViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_multitenant_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINNOTIFICATIONFRAGMENT: {
        if ("layout/login_notification_fragment_0".equals(tag)) {
          return new LoginNotificationFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_notification_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINPILLLAYOUT: {
        if ("layout/login_pill_layout_0".equals(tag)) {
          return new LoginPillLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_pill_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINSSOFRAGMENT: {
        if ("layout/login_sso_fragment_0".equals(tag)) {
          return new LoginSsoFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_sso_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINPROFILEGROUPCONTAINER: {
        if ("layout/main_profile_group_container_0".equals(tag)) {
          return new MainProfileGroupContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_profile_group_container is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINPROFILETEXTINPUTFIELDITEM: {
        if ("layout/main_profile_text_input_field_item_0".equals(tag)) {
          return new MainProfileTextInputFieldItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_profile_text_input_field_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ORGCHARTPROFILEITEM: {
        if ("layout/org_chart_profile_item_0".equals(tag)) {
          return new OrgChartProfileItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for org_chart_profile_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PERMISSIONDIALOG: {
        if ("layout/permission_dialog_0".equals(tag)) {
          return new PermissionDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for permission_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYERACTIVITY: {
        if ("layout/player_activity_0".equals(tag)) {
          return new PlayerActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for player_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PROGRAMLISTACTIVITY: {
        if ("layout/program_list_activity_0".equals(tag)) {
          return new ProgramListActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for program_list_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PROGRAMLISTROW: {
        if ("layout/program_list_row_0".equals(tag)) {
          return new ProgramListRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for program_list_row is invalid. Received: " + tag);
      }
      case  LAYOUT_PROMOTEDCHANNELLISTCARD: {
        if ("layout/promoted_channel_list_card_0".equals(tag)) {
          return new PromotedChannelListCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for promoted_channel_list_card is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONDATEPICKER: {
        if ("layout/question_date_picker_0".equals(tag)) {
          return new QuestionDatePickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for question_date_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONDROPDOWN: {
        if ("layout/question_dropdown_0".equals(tag)) {
          return new QuestionDropdownBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for question_dropdown is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONTEXT: {
        if ("layout/question_text_0".equals(tag)) {
          return new QuestionTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for question_text is invalid. Received: " + tag);
      }
      case  LAYOUT_SCIMAGEVIEW: {
        if ("layout/sc_image_view_0".equals(tag)) {
          return new ScImageViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sc_image_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SESSIONGUARDACTIVITY: {
        if ("layout/session_guard_activity_0".equals(tag)) {
          return new SessionGuardActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for session_guard_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SESSIONGUARDFRAGMENT: {
        if ("layout/session_guard_fragment_0".equals(tag)) {
          return new SessionGuardFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for session_guard_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SESSIONGUARDPASSWORDFRAGMENT: {
        if ("layout/session_guard_password_fragment_0".equals(tag)) {
          return new SessionGuardPasswordFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for session_guard_password_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SHAREROW: {
        if ("layout/share_row_0".equals(tag)) {
          return new ShareRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for share_row is invalid. Received: " + tag);
      }
      case  LAYOUT_SHORTLISTCARD: {
        if ("layout/short_list_card_0".equals(tag)) {
          return new ShortListCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for short_list_card is invalid. Received: " + tag);
      }
      case  LAYOUT_SHORTLISTCARDPROFILE: {
        if ("layout/short_list_card_profile_0".equals(tag)) {
          return new ShortListCardProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for short_list_card_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_SHORTLISTROW: {
        if ("layout/short_list_row_0".equals(tag)) {
          return new ShortListRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for short_list_row is invalid. Received: " + tag);
      }
      case  LAYOUT_SHORTLISTLOADINGSTATE: {
        if ("layout/shortlist_loading_state_0".equals(tag)) {
          return new ShortlistLoadingStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shortlist_loading_state is invalid. Received: " + tag);
      }
      case  LAYOUT_SLIDERIMAGEVIEW: {
        if ("layout/slider_image_view_0".equals(tag)) {
          // SliderImageViewBinding is imported from the databinding package.
          return new SliderImageViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for slider_image_view is invalid. Received: " + tag);
      }
      case  LAYOUT_STATSITEM: {
        if ("layout/stats_item_0".equals(tag)) {
          return new StatsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stats_item is invalid. Received: " + tag);
      }
      case  LAYOUT_STATSLISTADDITIONALROW: {
        if ("layout/stats_list_additional_row_0".equals(tag)) {
          return new StatsListAdditionalRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stats_list_additional_row is invalid. Received: " + tag);
      }
      case  LAYOUT_STATSLISTMAINROW: {
        if ("layout/stats_list_main_row_0".equals(tag)) {
          return new StatsListMainRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stats_list_main_row is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBMISSIONNORECENTACTIVITYVIEW: {
        if ("layout/submission_no_recent_activity_view_0".equals(tag)) {
          return new SubmissionNoRecentActivityViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for submission_no_recent_activity_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBMISSIONRESENTACTIVITYSHORTLISTCARD: {
        if ("layout/submission_resent_activity_shortlist_card_0".equals(tag)) {
          return new SubmissionResentActivityShortlistCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for submission_resent_activity_shortlist_card is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBMISSIONSTATSLOADINGSTATE: {
        if ("layout/submission_stats_loading_state_0".equals(tag)) {
          return new SubmissionStatsLoadingStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for submission_stats_loading_state is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBMISSIONTYPEITEMBUTTON: {
        if ("layout/submission_type_item_button_0".equals(tag)) {
          // The submission_type_item_button layout is bound by SubmitButtonBindingImpl.
          return new SubmitButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for submission_type_item_button is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBMITPREFERENCESBOTTOMSHEET: {
        if ("layout/submit_preferences_bottom_sheet_0".equals(tag)) {
          return new SubmitPreferencesBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for submit_preferences_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBAR: {
        if ("layout/toolbar_0".equals(tag)) {
          // ToolbarBindingImpl is built for the layout named toolbar.
          return new ToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_UPLOADCONTENTSHORTLISTCARD: {
        if ("layout/upload_content_shortlist_card_0".equals(tag)) {
          return new UploadContentShortlistCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upload_content_shortlist_card is invalid. Received: " + tag);
      }
      case  LAYOUT_UPLOADINGSHORTLISTCARD: {
        if ("layout/uploading_short_list_card_0".equals(tag)) {
          return new UploadingShortListCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for uploading_short_list_card is invalid. Received: " + tag);
      }
      case  LAYOUT_UPLOADINGSHORTLISTROW: {
        if ("layout/uploading_short_list_row_0".equals(tag)) {
          // The uploading_short_list_row layout is bound by UploadingRowBindingImpl.
          // uploading_short_list_card, in the case above, uses UploadingShortListCardBinding.
          return new UploadingRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for uploading_short_list_row is invalid. Received: " + tag);
      }
      // Last case of this method, internal id 150.
      case  LAYOUT_USERPROFILECAROUSELCARD: {
        if ("layout/user_profile_carousel_card_0".equals(tag)) {
          return new UserProfileCarouselCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_profile_carousel_card is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 101 to 150.
    return null;
  }

  /**
   * Handles internal ids 151 to 160, LAYOUT_USERPROFILEGROUPINFOSHORTLISTCARD through
   * LAYOUT_YOUTUBEFULLSCREENACTIVITY: ten cases, under the same exact-tag rule. getDataBinder
   * would route ids up to 200 here, so new layouts that sort after these can get cases in this
   * method without a new branch.
   */
  public final ViewDataBinding getDataBinderPart3(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // First case of the fourth block, internal id 151.
      case  LAYOUT_USERPROFILEGROUPINFOSHORTLISTCARD: {
        if ("layout/user_profile_group_info_shortlist_card_0".equals(tag)) {
          return new UserProfileGroupInfoShortlistCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_profile_group_info_shortlist_card is invalid. Received: " + tag);
      }
      case  LAYOUT_USERPROFILELOADINGSTATE: {
        if ("layout/user_profile_loading_state_0".equals(tag)) {
          return new UserProfileLoadingStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_profile_loading_state is invalid. Received: " + tag);
      }
      case  LAYOUT_USERPROFILESHORTLISTCARD: {
        if ("layout/user_profile_shortlist_card_0".equals(tag)) {
          return new UserProfileShortlistCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_profile_shortlist_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWARTICLEACTIONS: {
        if ("layout/view_article_actions_0".equals(tag)) {
          return new ViewArticleActionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_article_actions is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWASSISTANTAVATAR: {
        if ("layout/view_assistant_avatar_0".equals(tag)) {
          return new ViewAssistantAvatarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_assistant_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWASSISTANTRUNCOMMAND: {
        if ("layout/view_assistant_run_command_0".equals(tag)) {
          return new ViewAssistantRunCommandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_assistant_run_command is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSUBMISSION: {
        if ("layout/view_submission_0".equals(tag)) {
          // ViewSubmissionBindingImpl is imported from the databinding package.
          return new ViewSubmissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_submission is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTLCACTION: {
        if ("layout/view_tlc_action_0".equals(tag)) {
          return new ViewTlcActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tlc_action is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTLCITEM: {
        if ("layout/view_tlc_item_0".equals(tag)) {
          return new ViewTlcItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tlc_item is invalid. Received: " + tag);
      }
      // Last case overall, internal id 160.
      case  LAYOUT_YOUTUBEFULLSCREENACTIVITY: {
        if ("layout/youtube_full_screen_activity_0".equals(tag)) {
          // This binding class is imported from the bindings package, like
          // AllCommandsFragmentBinding.
          return new YoutubeFullScreenActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for youtube_full_screen_activity is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 151 to 160.
    return null;
  }

  /**
   * Holds the reverse table for getLayoutId, from root tag string to R.layout value. Being a
   * nested static class, it is initialized on the first access to sKeys, which in this class
   * happens only in getLayoutId, not when DataBinderMapperImpl loads.
   */
  public static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested 160 up to a 256-slot table with a resize threshold of 192 at
     * the default 0.75 load factor, so all 160 entries go in without a rehash.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(160);

    static {
      // Each key is the same literal that the matching getDataBinderPart case compares against. If
      // the two differ, getLayoutId and getDataBinder disagree about the same layout. Each value
      // is the R.layout value, not the internal LAYOUT_ number.
      sKeys.put("layout/activity_article_editing_0", R.layout.activity_article_editing);
      // HashMap.put replaces an existing key, so a repeated tag string here would keep only the
      // later layout.
      sKeys.put("layout/activity_assistant_explore_0", R.layout.activity_assistant_explore);
      sKeys.put("layout/activity_channel_feeds_0", R.layout.activity_channel_feeds);
      sKeys.put("layout/activity_channels_selection_0", R.layout.activity_channels_selection);
      sKeys.put("layout/activity_confirm_identity_0", R.layout.activity_confirm_identity);
      sKeys.put("layout/activity_content_list_0", R.layout.activity_content_list);
      sKeys.put("layout/activity_edit_profile_about_0", R.layout.activity_edit_profile_about);
      sKeys.put("layout/activity_feed_webview_0", R.layout.activity_feed_webview);
      sKeys.put("layout/activity_main_bottom_nav_0", R.layout.activity_main_bottom_nav);
      sKeys.put("layout/activity_note_0", R.layout.activity_note);
      sKeys.put("layout/activity_org_chart_0", R.layout.activity_org_chart);
      sKeys.put("layout/activity_submit_content_0", R.layout.activity_submit_content);
      sKeys.put("layout/alert_privacy_0", R.layout.alert_privacy);
      sKeys.put("layout/all_commands_fragment_layout_0", R.layout.all_commands_fragment_layout);
      sKeys.put("layout/all_tlc_links_fragment_layout_0", R.layout.all_tlc_links_fragment_layout);
      sKeys.put("layout/assistant_command_auto_complete_item_0", R.layout.assistant_command_auto_complete_item);
      sKeys.put("layout/assistant_commands_item_layout_0", R.layout.assistant_commands_item_layout);
      sKeys.put("layout/assistant_content_activity_0", R.layout.assistant_content_activity);
      sKeys.put("layout/assistant_content_screen_commands_layout_item_0", R.layout.assistant_content_screen_commands_layout_item);
      sKeys.put("layout/assistant_content_screen_resorces_layout_item_0", R.layout.assistant_content_screen_resorces_layout_item);
      sKeys.put("layout/assistant_details_fragment_0", R.layout.assistant_details_fragment);
      sKeys.put("layout/assistant_discover_item_view_0", R.layout.assistant_discover_item_view);
      sKeys.put("layout/assistant_explore_fragment_0", R.layout.assistant_explore_fragment);
      sKeys.put("layout/assistant_inbox_fragment_layout_0", R.layout.assistant_inbox_fragment_layout);
      sKeys.put("layout/assistant_landing_card_apps_0", R.layout.assistant_landing_card_apps);
      sKeys.put("layout/assistant_landing_card_empty_state_0", R.layout.assistant_landing_card_empty_state);
      sKeys.put("layout/assistant_landing_card_inbox_0", R.layout.assistant_landing_card_inbox);
      sKeys.put("layout/assistant_landing_card_notifications_0", R.layout.assistant_landing_card_notifications);
      sKeys.put("layout/assistant_landing_card_quick_actions_0", R.layout.assistant_landing_card_quick_actions);
      sKeys.put("layout/assistant_landing_card_services_0", R.layout.assistant_landing_card_services);
      sKeys.put("layout/assistant_landing_card_todos_0", R.layout.assistant_landing_card_todos);
      sKeys.put("layout/assistant_landing_empty_notifications_0", R.layout.assistant_landing_empty_notifications);
      sKeys.put("layout/assistant_landing_explore_empty_state_0", R.layout.assistant_landing_explore_empty_state);
      sKeys.put("layout/assistant_landing_fragment_0", R.layout.assistant_landing_fragment);
      sKeys.put("layout/assistant_landing_header_0", R.layout.assistant_landing_header);
      sKeys.put("layout/assistant_landing_inbox_empty_state_0", R.layout.assistant_landing_inbox_empty_state);
      sKeys.put("layout/assistant_landing_inbox_error_state_0", R.layout.assistant_landing_inbox_error_state);
      sKeys.put("layout/assistant_landing_inbox_loading_state_0", R.layout.assistant_landing_inbox_loading_state);
      sKeys.put("layout/assistant_landing_item_apps_0", R.layout.assistant_landing_item_apps);
      sKeys.put("layout/assistant_landing_item_inbox_0", R.layout.assistant_landing_item_inbox);
      sKeys.put("layout/assistant_landing_item_inbox_empty_0", R.layout.assistant_landing_item_inbox_empty);
      sKeys.put("layout/assistant_landing_item_notification_0", R.layout.assistant_landing_item_notification);
      sKeys.put("layout/assistant_landing_item_quick_action_0", R.layout.assistant_landing_item_quick_action);
      sKeys.put("layout/assistant_landing_item_services_0", R.layout.assistant_landing_item_services);
      sKeys.put("layout/assistant_landing_item_todos_0", R.layout.assistant_landing_item_todos);
      sKeys.put("layout/assistant_landing_loading_0", R.layout.assistant_landing_loading);
      sKeys.put("layout/assistant_last_searches_0", R.layout.assistant_last_searches);
      sKeys.put("layout/assistant_notifications_fragment_0", R.layout.assistant_notifications_fragment);
      sKeys.put("layout/assistant_poll_0", R.layout.assistant_poll);
      sKeys.put("layout/assistant_poll_button_0", R.layout.assistant_poll_button);
      // From here the order mirrors the second block of constants. The order does not matter to
      // HashMap; it only keeps this list easy to compare with the other tables.
      sKeys.put("layout/assistant_poll_button_with_image_0", R.layout.assistant_poll_button_with_image);
      sKeys.put("layout/assistant_poll_stars_0", R.layout.assistant_poll_stars);
      sKeys.put("layout/assistant_resource_item_view_0", R.layout.assistant_resource_item_view);
      sKeys.put("layout/assistant_search_fragment_0", R.layout.assistant_search_fragment);
      sKeys.put("layout/assistant_sevices_intro_layout_0", R.layout.assistant_sevices_intro_layout);
      sKeys.put("layout/assistant_tlc_item_0", R.layout.assistant_tlc_item);
      sKeys.put("layout/base_feeds_list_layout_0", R.layout.base_feeds_list_layout);
      sKeys.put("layout/base_fragment_container_0", R.layout.base_fragment_container);
      sKeys.put("layout/base_fragment_container_no_toolbar_0", R.layout.base_fragment_container_no_toolbar);
      sKeys.put("layout/base_fragment_toolbar_layout_0", R.layout.base_fragment_toolbar_layout);
      sKeys.put("layout/carousel_following_footer_card_0", R.layout.carousel_following_footer_card);
      sKeys.put("layout/carousel_full_screen_item_0", R.layout.carousel_full_screen_item);
      sKeys.put("layout/carousel_header_card_0", R.layout.carousel_header_card);
      sKeys.put("layout/channels_feeds_fragment_0", R.layout.channels_feeds_fragment);
      sKeys.put("layout/channels_loading_state_0", R.layout.channels_loading_state);
      sKeys.put("layout/command_search_examples_0", R.layout.command_search_examples);
      sKeys.put("layout/common_guest_state_0", R.layout.common_guest_state);
      sKeys.put("layout/common_multi_state_empty_view_0", R.layout.common_multi_state_empty_view);
      sKeys.put("layout/common_multi_state_error_view_0", R.layout.common_multi_state_error_view);
      sKeys.put("layout/content_list_fragment_0", R.layout.content_list_fragment);
      sKeys.put("layout/custom_share_drawer_0", R.layout.custom_share_drawer);
      sKeys.put("layout/edit_profile_group_container_0", R.layout.edit_profile_group_container);
      sKeys.put("layout/edit_profile_spinner_field_item_0", R.layout.edit_profile_spinner_field_item);
      sKeys.put("layout/edit_profile_switch_field_item_0", R.layout.edit_profile_switch_field_item);
      sKeys.put("layout/edit_profile_text_area_item_0", R.layout.edit_profile_text_area_item);
      sKeys.put("layout/edit_profile_text_input_field_item_0", R.layout.edit_profile_text_input_field_item);
      sKeys.put("layout/feeds_fragment_0", R.layout.feeds_fragment);
      sKeys.put("layout/filtered_feeds_fragment_0", R.layout.filtered_feeds_fragment);
      sKeys.put("layout/fragmen_user_profile_edit_0", R.layout.fragmen_user_profile_edit);
      sKeys.put("layout/fragment_channel_about_0", R.layout.fragment_channel_about);
      sKeys.put("layout/fragment_dialog_url_entry_0", R.layout.fragment_dialog_url_entry);
      sKeys.put("layout/fragment_main_menu_0", R.layout.fragment_main_menu);
      sKeys.put("layout/fragment_submission_container_0", R.layout.fragment_submission_container);
      sKeys.put("layout/fragment_trim_video_0", R.layout.fragment_trim_video);
      sKeys.put("layout/fragment_user_profile_0", R.layout.fragment_user_profile);
      sKeys.put("layout/item_assistant_bot_items_0", R.layout.item_assistant_bot_items);
      sKeys.put("layout/item_assistant_bot_items_vertical_0", R.layout.item_assistant_bot_items_vertical);
      sKeys.put("layout/item_assistant_bot_message_0", R.layout.item_assistant_bot_message);
      sKeys.put("layout/item_assistant_bot_progress_0", R.layout.item_assistant_bot_progress);
      sKeys.put("layout/item_assistant_carousel_channel_0", R.layout.item_assistant_carousel_channel);
      sKeys.put("layout/item_assistant_carousel_feed_0", R.layout.item_assistant_carousel_feed);
      sKeys.put("layout/item_assistant_carousel_link_0", R.layout.item_assistant_carousel_link);
      sKeys.put("layout/item_assistant_carousel_poll_0", R.layout.item_assistant_carousel_poll);
      sKeys.put("layout/item_assistant_carousel_profile_0", R.layout.item_assistant_carousel_profile);
      sKeys.put("layout/item_assistant_carousel_summary_0", R.layout.item_assistant_carousel_summary);
      sKeys.put("layout/item_assistant_carousel_view_all_0", R.layout.item_assistant_carousel_view_all);
      sKeys.put("layout/item_assistant_content_acknowledg_0", R.layout.item_assistant_content_acknowledg);
      sKeys.put("layout/item_assistant_data_table_0", R.layout.item_assistant_data_table);
      sKeys.put("layout/item_assistant_error_message_0", R.layout.item_assistant_error_message);
      sKeys.put("layout/item_assistant_html_message_0", R.layout.item_assistant_html_message);
      sKeys.put("layout/item_assistant_landing_empty_options_0", R.layout.item_assistant_landing_empty_options);
      sKeys.put("layout/item_assistant_landing_services_chip_0", R.layout.item_assistant_landing_services_chip);
      sKeys.put("layout/item_assistant_last_search_0", R.layout.item_assistant_last_search);
      sKeys.put("layout/item_assistant_notification_0", R.layout.item_assistant_notification);
      sKeys.put("layout/item_assistant_summary_0", R.layout.item_assistant_summary);
      sKeys.put("layout/item_assistant_todo_0", R.layout.item_assistant_todo);
      sKeys.put("layout/item_assistant_user_message_0", R.layout.item_assistant_user_message);
      sKeys.put("layout/loading_feeds_compose_0", R.layout.loading_feeds_compose);
      sKeys.put("layout/loading_spinner_card_0", R.layout.loading_spinner_card);
      sKeys.put("layout/login_input_collector_fragment_0", R.layout.login_input_collector_fragment);
      sKeys.put("layout/login_multi_state_view_0", R.layout.login_multi_state_view);
      sKeys.put("layout/login_multitenant_input_collector_view_0", R.layout.login_multitenant_input_collector_view);
      sKeys.put("layout/login_multitenant_view_0", R.layout.login_multitenant_view);
      sKeys.put("layout/login_notification_fragment_0", R.layout.login_notification_fragment);
      sKeys.put("layout/login_pill_layout_0", R.layout.login_pill_layout);
      sKeys.put("layout/login_sso_fragment_0", R.layout.login_sso_fragment);
      sKeys.put("layout/main_profile_group_container_0", R.layout.main_profile_group_container);
      sKeys.put("layout/main_profile_text_input_field_item_0", R.layout.main_profile_text_input_field_item);
      sKeys.put("layout/org_chart_profile_item_0", R.layout.org_chart_profile_item);
      sKeys.put("layout/permission_dialog_0", R.layout.permission_dialog);
      sKeys.put("layout/player_activity_0", R.layout.player_activity);
      sKeys.put("layout/program_list_activity_0", R.layout.program_list_activity);
      sKeys.put("layout/program_list_row_0", R.layout.program_list_row);
      sKeys.put("layout/promoted_channel_list_card_0", R.layout.promoted_channel_list_card);
      sKeys.put("layout/question_date_picker_0", R.layout.question_date_picker);
      sKeys.put("layout/question_dropdown_0", R.layout.question_dropdown);
      sKeys.put("layout/question_text_0", R.layout.question_text);
      sKeys.put("layout/sc_image_view_0", R.layout.sc_image_view);
      sKeys.put("layout/session_guard_activity_0", R.layout.session_guard_activity);
      sKeys.put("layout/session_guard_fragment_0", R.layout.session_guard_fragment);
      sKeys.put("layout/session_guard_password_fragment_0", R.layout.session_guard_password_fragment);
      sKeys.put("layout/share_row_0", R.layout.share_row);
      sKeys.put("layout/short_list_card_0", R.layout.short_list_card);
      sKeys.put("layout/short_list_card_profile_0", R.layout.short_list_card_profile);
      sKeys.put("layout/short_list_row_0", R.layout.short_list_row);
      sKeys.put("layout/shortlist_loading_state_0", R.layout.shortlist_loading_state);
      sKeys.put("layout/slider_image_view_0", R.layout.slider_image_view);
      sKeys.put("layout/stats_item_0", R.layout.stats_item);
      sKeys.put("layout/stats_list_additional_row_0", R.layout.stats_list_additional_row);
      sKeys.put("layout/stats_list_main_row_0", R.layout.stats_list_main_row);
      sKeys.put("layout/submission_no_recent_activity_view_0", R.layout.submission_no_recent_activity_view);
      sKeys.put("layout/submission_resent_activity_shortlist_card_0", R.layout.submission_resent_activity_shortlist_card);
      sKeys.put("layout/submission_stats_loading_state_0", R.layout.submission_stats_loading_state);
      sKeys.put("layout/submission_type_item_button_0", R.layout.submission_type_item_button);
      sKeys.put("layout/submit_preferences_bottom_sheet_0", R.layout.submit_preferences_bottom_sheet);
      // The layout named toolbar has the shortest key, "layout/toolbar_0". getLayoutId returns
      // R.layout.toolbar for it and 0 for any other suffix.
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
      sKeys.put("layout/upload_content_shortlist_card_0", R.layout.upload_content_shortlist_card);
      sKeys.put("layout/uploading_short_list_card_0", R.layout.uploading_short_list_card);
      sKeys.put("layout/uploading_short_list_row_0", R.layout.uploading_short_list_row);
      sKeys.put("layout/user_profile_carousel_card_0", R.layout.user_profile_carousel_card);
      sKeys.put("layout/user_profile_group_info_shortlist_card_0", R.layout.user_profile_group_info_shortlist_card);
      sKeys.put("layout/user_profile_loading_state_0", R.layout.user_profile_loading_state);
      sKeys.put("layout/user_profile_shortlist_card_0", R.layout.user_profile_shortlist_card);
      sKeys.put("layout/view_article_actions_0", R.layout.view_article_actions);
      sKeys.put("layout/view_assistant_avatar_0", R.layout.view_assistant_avatar);
      sKeys.put("layout/view_assistant_run_command_0", R.layout.view_assistant_run_command);
      sKeys.put("layout/view_submission_0", R.layout.view_submission);
      sKeys.put("layout/view_tlc_action_0", R.layout.view_tlc_action);
      sKeys.put("layout/view_tlc_item_0", R.layout.view_tlc_item);
      // The 160th entry, one for each LAYOUT_ constant and each put into
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/youtube_full_screen_activity_0", R.layout.youtube_full_screen_activity);
    }

    /**
     * The private constructor keeps the class from being instantiated; it only carries the static
     * table, and nothing in this class creates an instance.
     */
    private InnerLayoutIdLookup() {}
  }
}
