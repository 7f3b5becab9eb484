/*
 * Stateless helpers for the profile and feed screens. They build state views by binding a new
 * FeedCardViewModel into a generated layout, and they block content actions for guest or
 * registering sessions with a toast. They also pick avatar sources in priority order, compose
 * display names, parse dates, and diff or compare lists of profile fields. Many helpers read
 * app-wide state through WeldaTraApplication.getInstance() or ProgramStatePreferences instead of
 * parameters, so the application must already be running. Object-level state is the shared
 * isoDateFormat and the replaceable fieldFormatter.
 */
package com.weldatra.advodroid.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import databinding.EmptyStateViewBinding
import databinding.StateViewBinding
import app.feed3.FeedCardViewModel
import imageloader.ImageLoadListener
import app.glide.ImageLoader
import app.injection.ProgramStatePreferences
import com.bumptech.glide.Glide
import com.weldatra.advodroid.AppConstants as APP_CONS
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.activity.MainActivity
import com.weldatra.advodroid.api.model.AvatarInfo
import com.weldatra.advodroid.api.model.ReactionsResponse
import com.weldatra.advodroid.customviews.SCMultiStateView
import com.weldatra.advodroid.login.authentication.LoginActivity
import com.weldatra.advodroid.util.ui.UIUtil
import com.weldatra.dig.android.googleplay.R
import app.ui.login2.AvatarBuilder
import app.ui.login2.AvatarColors
import app.ui.login2.ToastHelper
import logging.Logger
import program.ProgramUtil
import profile.ContentItem
import profile.ProfileData
import model.ProfileFieldType
import text.TextUtil.hasText
import text.TextUtil.hasValue
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

object ProfileUtils {
  /**
   * Inflates the binding with no parent view and gives it a fresh view model. Subtitle and caption
   * are copied only when includeSubtitleCaption is true; otherwise they keep the view model's own
   * values. Message, background and action are always set to the same fixed values.
   */
  private fun inflateStateView(
    context: Context,
    imgRes: Int,
    title: String?,
    subtitle: String?,
    caption: String?,
    includeSubtitleCaption: Boolean
  ): StateViewBinding {
    val viewModel = FeedCardViewModel()
    val binding = StateViewBinding.inflate(LayoutInflater.from(context))
    viewModel.emptyImageRes = imgRes
    viewModel.title = title

    if (includeSubtitleCaption) {
      viewModel.subtitle = subtitle
      viewModel.caption = caption
    }

    viewModel.message = ""
    viewModel.backgroundRes = -1
    viewModel.action = APP_CONS.StartScreen.UNKNOWN
    binding.viewModel = viewModel
    return binding
  }

  @JvmStatic
  fun showUserActionPrompt(userAction: APP_CONS.ContentEvent): Boolean {
    val appContext = WeldaTraApplication.getInstance()
    val promptText: String?

    if (ProgramUtil.isGuest(appContext)) {
      promptText = when (userAction) {
        APP_CONS.ContentEvent.LIKE       -> appContext.getString(R.string.guest_mode_like_tap)
        APP_CONS.ContentEvent.SHARE      -> appContext.getString(R.string.guest_mode_share_tap)
        APP_CONS.ContentEvent.LIKES_LIST -> appContext.getString(R.string.guest_mode_likes_list)
        APP_CONS.ContentEvent.COMMENTS   -> appContext.getString(R.string.guest_mode_comments)
        else                             -> ""
      }
      ToastHelper.show(appContext, promptText, Toast.LENGTH_SHORT)
      return false
    } else if (ProgramUtil.isRegistering(appContext)) {
      promptText = when (userAction) {
        APP_CONS.ContentEvent.LIKE       -> appContext.getString(R.string.registering_mode_like_tap)
        APP_CONS.ContentEvent.SHARE      -> appContext.getString(R.string.registering_mode_share_tap)
        APP_CONS.ContentEvent.LIKES_LIST -> appContext.getString(R.string.registering_mode_likes_list)
        APP_CONS.ContentEvent.COMMENTS   -> appContext.getString(R.string.registering_mode_comments)
        else                             -> ""
      }

      ToastHelper.show(appContext, promptText, Toast.LENGTH_SHORT)
      return false
    }
    return true
  }

  @JvmStatic
  fun showEmptyState(
    multiStateView: SCMultiStateView,
    @StringRes titleRes: Int,
    @StringRes subtitleRes: Int,
    @DrawableRes emptyImageRes: Int,
    message: String?,
    action: APP_CONS.StartScreen?
  ) {
    // Both string ids are resolved before any view is built, so a bad id throws before
    // multiStateView changes. Unlike createStateView, this uses EmptyStateViewBinding and takes
    // message and action from the caller.
    val context = multiStateView.context
    val viewModel = FeedCardViewModel()
    viewModel.title = context.getString(titleRes)
    viewModel.subtitle = context.getString(subtitleRes)
    viewModel.emptyImageRes = emptyImageRes
    viewModel.message = message
    viewModel.action = action
    val inflater = LayoutInflater.from(multiStateView.context)
    val binding = EmptyStateViewBinding.inflate(inflater)
    binding.viewModel = viewModel

    multiStateView.showView(binding.root, 2, true)
  }

  @JvmStatic
  fun createStateView(
    context: Context,
    imgRes: Int,
    title: String?,
    subtitle: String?,
    includeSubtitleCaption: Boolean
  ): StateViewBinding {
    // Caption is always passed as null, so with includeSubtitleCaption true the view model's
    // caption is set to null.
    return inflateStateView(context, imgRes, title, subtitle, null, includeSubtitleCaption);
  }

  @JvmStatic
  fun parseDate(date: String?, format: String?): Date? {
    val parsedDate: Date?
    val dateFormatter = isoDateFormat
    val timeZone = TimeZone.getTimeZone("UTC")
    dateFormatter.timeZone = timeZone
    try {
      // A null or blank format falls back to the ISO pattern. Its trailing 'Z' is matched as a
      // literal character, so "2020-01-02T03:04:05Z" is read as 03:04:05 in UTC.
      parsedDate = if (format == null || format.isBlank()) dateFormatter.parse(date)
      else {
        val formatter = SimpleDateFormat(format)
        formatter.parse(date)
      }
    } catch (ex: ParseException) {
      ex.printStackTrace()
      return null
    } catch (ex: Exception) {
      ex.printStackTrace()
      return null
    }
    return parsedDate
  }

  @JvmStatic
  fun buildPasswordRulesMessage(list: List<String?>?): String? {
    // A null or empty list yields null. For ["8 chars", "a digit"] the result is header + "\n"
    // followed by "\n\t- 8 chars\n\t- a digit", so a blank line separates the header from the
    // rules.
    if (list != null && !list.isEmpty()) {
      val appendable = StringBuilder()
      val header = WeldaTraApplication.getInstance().resources
        .getString(R.string.password_rules_header) + "\n"
      appendable.append(header)
      for (rule in list) {
        appendable.append("\n\t- " + rule)
      }
      return appendable.toString()
    }
    return null
  }

  @JvmStatic
  fun resolveAvatarImage(context: Context, info: AvatarInfo?, url: String?, backgroundColor: String? = null): Any? {
      val venusColorInt = ContextCompat.getColor(context, R.color.article_card_overlay)

      if (backgroundColor != null && backgroundColor.isNotBlank()) {
          return backgroundColor
      }

      if (info != null) {
          if (hasText(info.url) && ConnectivityUtil.isValidUrl(info.url)) {
              return info.url
          } else {
              if (hasText(info.color)) {
                  val colorInt = AvatarColors.resolveColor(info.color, R.color.article_card_overlay, context)
                  val initials = info.initials
                  if (initials.isNullOrBlank().not()) {
                      // The generated drawable is half the profile_width dimension, so a 96px
                      // dimension gives a 48px avatar.
                      val size = context.resources.getDimensionPixelSize(R.dimen.profile_width) / 2
                      val avBuilder: AvatarBuilder.Generator = AvatarBuilder.shared.newBuilder().withStyle().textSize(4).build()
                      return avBuilder.generate(info.initials, colorInt, size)
                  }
              }
          }
      }

      if (url != null) {
          return url
      }

      return R.drawable.default_avatar
  }

  @JvmStatic
  fun formatReactionName(reaction: ReactionsResponse.Reaction?, isLastNameInitial: Boolean): String {
    val fullUserName = StringBuilder()

    // name -> preferredName -> firstName lastName(initial), displayName when still blank

    if (reaction != null) {
      if (reaction.name.isNullOrBlank().not()) {
        fullUserName.append(reaction.name)
      } else if (reaction.preferredName.isNullOrBlank().not()) {
        fullUserName.append(reaction.preferredName)
      } else {

        if (reaction.firstName.isNullOrBlank().not()) {
          fullUserName.append(reaction.firstName).append(" ")
        }

        // now add last name
        if (reaction.lastName.isNullOrBlank().not()) {
          // Only the first character is kept, and it is uppercased with the device's default
          // locale.
          val lastName = if (isLastNameInitial) reaction.lastName.substring(0, 1).uppercase(Locale.getDefault()) else reaction.lastName
          fullUserName.append(lastName)
        }
      }

      // displayName is used only when the earlier steps left the builder blank. A lone firstName
      // "Ann" leaves "Ann " with a trailing space, which is not blank, so displayName is skipped
      // in that case.
      if (fullUserName.isBlank() && reaction.displayName.isNullOrBlank().not()) {
        fullUserName.append(reaction.displayName)
      }
    }

    var name = fullUserName.toString()
    if (name.isBlank()) {
      name = WeldaTraApplication.getInstance().resources.getString(R.string.unknown_user_name)
    }

    // reset the user name length
    fullUserName.setLength(0)

    return name
  }

  /**
   * One formatter instance is shared by every parseDate call, and each call resets its time zone
   * to UTC before parsing.
   */
  private val isoDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")

  @JvmStatic
  fun isSameUser(userId: String?): Boolean {
    // Checks the id against the profile id stored in ProgramStatePreferences, using the equality
    // rules of isSameValue.
    return isSameValue(userId, ProgramStatePreferences.profileId)
  }

  fun isSameValue(prev: String?, current: String?): Boolean {
    // Equal strings match. Two values that hasValue both rejects also match, so null on one side
    // and an empty-looking value on the other can count as the same.
    return prev == current || (!hasValue(prev) && !hasValue(current))
  }

  fun shouldShowRatingPrompt(): Boolean {
    val programPrefs = ProgramStatePreferences
    // All three flags must be true. For example, 6 interactions, a stored version other than 40910
    // and a last prompt 61 days ago give true. With 5 interactions the result is false no matter
    // what the other flags are.
    var isRateAppSessionIntervalMet = programPrefs.getInteractionsCount() > 5
    val isRateAppPrompted = programPrefs.getLastPromptedVersion() != 40910
    var isRateAppPromptDaysIntervalMet = false
    val lastRateAppPromptTimeStamp = programPrefs.getFeedbackTimestamp()
    val now = System.currentTimeMillis()
    // 60 days in milliseconds
    if (now - lastRateAppPromptTimeStamp > 5184000000L) {
      isRateAppPromptDaysIntervalMet = true
    }

    return (isRateAppSessionIntervalMet && isRateAppPrompted && isRateAppPromptDaysIntervalMet)
  }

  /**
   * Compares items from two lists sequentially. The returned map
   * contains the field ids and values of all items from the second list that
   * the comparison function reports as different from the corresponding
   * items of the first list. When the first list is null, all items from the
   * second list are included.
   *
   * @param     one     first list (source)
   * @param     another second list (target)
   * @param     compare the comparison function, param1 is item from first
   *                    list and param2 is item from second (another) list. For each
   *                    pair which evaluates to false a new map entry in returned map will be
   *                    created
   * @return    a map of field ids to field values from the second list
   */
  fun getChangedFieldValues(
    one: List<ContentItem>?,
    another: List<ContentItem>?,
    compare: (ContentItem, ContentItem) -> Boolean
  ): Map<String, String> {
    // A null target returns an empty map whatever the source is. The map is a LinkedHashMap, so
    // entries keep the target's order. A repeated fieldId overwrites the earlier value but keeps
    // its original position.
    if (another == null) {
      return emptyMap()
    }

    val result = linkedMapOf<String, String>()

    if (one == null) {
      another.forEach {
        if (it.fieldId.isNullOrBlank().not()) {
          result[it.fieldId!!] = it.fieldValue ?: ""
        }
      }
      return result
    }

    // zip stops at the shorter list, so target items beyond the source's size are never compared
    // or reported. Blank field ids are skipped, and a null value is stored as "".
    one.zip(another).forEach { (item1, item2) ->
      if (!compare(item1, item2)) {
        if (item2.fieldId.isNullOrBlank().not()) {
          result[item2.fieldId!!] = item2.fieldValue ?: ""
        }
      }
    }

    return result
  }

  @JvmStatic
  fun <T> listsEqualBy(
    first: List<T>?, second: List<T>?,
    eq: (T, T) -> Boolean
  ): Boolean {
    // Two nulls are equal and one null is not. Sizes are checked before zip so that every pair is
    // compared and a longer list can't pass on a matching prefix. Because forEach is inline, the
    // return inside it exits listsEqualBy itself.
    if (first == null && second == null) {
      return true
    }

    if (first == null || second == null) {
      return false
    }

    if (first.size != second.size) {
      return false
    }

    first.zip(second).forEach { (item1, item2) ->
      if (!eq(item1, item2)) {
        return false
      }
    }

    return true
  }

  fun navigateToHome(context: Context) {
    // Guests are sent to login and registering users to the MainActivity "feed" tab. In any other
    // session state nothing is started.
    when {
      ProgramUtil.isGuest(context) -> {
        context.startActivity(LoginActivity.createIntent(context))
      }
      ProgramUtil.isRegistering(context) -> {
        // go to Feed
        context.startActivity(
          MainActivity.createIntentForTab(context, "feed")
        )
      }
    }
  }

  @JvmStatic
  fun loadAvatar(avatar: ImageView, info: AvatarInfo?, url: String?) {
    var loadUrl: Any? = url
    val fallbackDrawableImg = R.drawable.default_avatar
    var colorInt = ContextCompat.getColor(avatar.context, R.color.article_card_overlay)

    if (url != null && url.isNotBlank()) {
      loadUrl = url
    } else if (info != null) {
      if (hasText(info.url) && ConnectivityUtil.isValidUrl(info.url)) loadUrl = info.url else {
        if (hasText(info.color)) {
          colorInt = AvatarColors.resolveColor(info.color, R.color.article_card_overlay, avatar.context)
          val initials = info.initials
          if (initials.isNullOrBlank().not()) {
            val size = avatar.resources.getDimensionPixelSize(R.dimen.profile_width) / 2
            val avBuilder: AvatarBuilder.Generator = AvatarBuilder.shared.newBuilder().withStyle().textSize(4).build()
            avatar.setImageDrawable(avBuilder.generate(info.initials, colorInt, size))
            return
          }
        }

        loadUrl = fallbackDrawableImg
      }
    } else {
      loadUrl = fallbackDrawableImg
    }

    if (avatar.background != null) {
      // mutate() gives this view its own drawable state, so the tint doesn't spread to other views
      // that share the same background resource.
      UIUtil.tintDrawable(avatar.background.mutate(), colorInt)
    }

    // Load failures are only logged through the listener. No error is passed back to the caller.
    ImageLoader.load(
      avatar.context, loadUrl,
      object : ImageLoadListener<Drawable> {
        override fun onError() {
          Logger.log("Error loading image")
        }
      }
    ).Y0(Glide.with(avatar.context).load(fallbackDrawableImg).e()).e().into(avatar)
  }

  /**
   * A var, so callers can swap in another formatter. It starts as BirthdateFormatter.
   */
  var fieldFormatter: ((ContentItem) -> String?) = BirthdateFormatter

  object BirthdateFormatter : (ContentItem) -> String? {
    override fun invoke(field: ContentItem): String? {
      // Only a value of exactly four, two and two digits joined by hyphens, such as "1990-05-17",
      // is formatted; anything else returns null. The pattern is compiled again on every call.
      if (field.fieldValue.isNullOrBlank() || !Pattern.compile("^\\d{4}-\\d{2}-\\d{2}$", Pattern.CASE_INSENSITIVE).matcher(field.fieldValue).matches()) return null

      // The birthdate field keeps the day. Any other field id is shown with month and year only,
      // so the day is dropped.
      return if(field.fieldId == ProfileFieldType.BIRTHDATE.value) {
        DateUtil.format(DateUtil.parse(field.fieldValue), "MMM dd, yyyy")
      } else {
        DateUtil.format(DateUtil.parse(field.fieldValue), "MMMM yyyy")
      }
    }
  }

  /**
   * The result is not trimmed. First name "Ann" and last name "Lee" give "Ann Lee " with a
   * trailing space. A null user or blank names give "".
   */
  fun buildFullName(userProfile: ProfileData): String {
    val fullUserName = StringBuilder()

    if (userProfile.user?.firstName.isNullOrBlank().not()) {
      fullUserName.append(userProfile.user?.firstName).append(" ")
    }

    if (userProfile.user?.lastName.isNullOrBlank().not()) {
      fullUserName.append(userProfile.user?.lastName)
        .append(" ")
    }

    var name = fullUserName.toString()

    if (name.isBlank()) {
      name = ""
    }

    // reset the user name length
    fullUserName.setLength(0)

    return name
  }
}
