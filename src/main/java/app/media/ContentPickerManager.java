/*
 * Coordinates picking a photo or video from the library or camera and reports failures to the
 * user. The constructor injects the factory through the application entry point, and configure
 * records the content type and builds a ContentPickerHandler whose listener sends its toasts and
 * formatted messages back here. The pick methods and the photo chooser dialog log an analytics
 * event and then call the handler. Activity results go to the handler on success and become
 * permission or type-specific error toasts otherwise. configure must run before any pick, chooser
 * click or successful result, because handler starts null.
 */
package app.media;

import app.ui.login2.ToastHelper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.analytics.AnalyticsEventTracker;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.AppConstants.CropMode;
import com.weldatra.advodroid.submitcontent.ContentType;
import com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler;
import com.weldatra.advodroid.util.ui.UIUtil;
import com.weldatra.dig.android.googleplay.R;

import app.analytics.Analytics;

import javax.inject.Inject;

import app.picker.ContentPickerFactory;
import app.picker.ContentPickerHandler;
import app.picker.ContentPickerListener;

import kotlin.Unit;

public class ContentPickerManager {
	@Inject public ContentPickerFactory mContentPickerFactory;
	public ContentPickerHandler handler;
	public IntentHandler permissions;
	public Context context;
	/**
	 * Stays UNKNOWN until configure runs, so getErrorMessageId falls back to the generic
	 * bad-request string.
	 */
	public ContentType mediaType = ContentType.UNKNOWN;


	public ContentPickerManager(Context context, IntentHandler permissions) {
		// Runs first so that mContentPickerFactory is set before configure reads it.
		WeldaTraApplication.entryPointFromApp().inject(this);
		this.context = context;
		this.permissions = permissions;
	}

	public ContentPickerHandler getHandler() {
		return handler;
	}

	public int getErrorMessageId() {
		int messageId = R.string.common_error_bad_request;

		// For example, VIDEO gives could_not_retrieve_video, while UNKNOWN or any type other than
		// IMAGE and VIDEO keeps the default.
		switch (mediaType) {
			case IMAGE:
				messageId = R.string.could_not_retrieve_photo;
				break;
			case VIDEO:
				messageId = R.string.could_not_retrieve_video;
				break;
		}

		return messageId;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// Passes requestCode and data to the handler unchanged; handler is null until
			// configure has run.
			handler.handleResult(requestCode, data);
		} else {
			// Storage permission denied
			if(requestCode == 8763
					&& (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
					!= PackageManager.PERMISSION_GRANTED)) {
				showToast(R.string.write_to_external_storage_denied);
				return;
			}
			// Covers every other non-OK result, including request 8763 when write permission is
			// actually granted.
			handleSelectError();
		}
	}

	public final void handleSelectError() {
		if (mediaType == ContentType.VIDEO) {
			AnalyticsEventTracker.track("ADV:Submit:AddVideo:SelectVideo:error");
		}
		showToast(getErrorMessageId());
	}

	public void pickVideoFromLibrary() {
		trackEvent("ADV:Submit:AddVideo:SelectVideo:tap");

		handler.pickMedia(true);
	}

	public void pickPhotoFromCamera() {
		trackCameraTap();

		handler.pickMedia(false);
	}

	public void pickVideoFromCamera() {
		trackEvent("ADV:Submit:AddVideo:SelectVideoCamera:tap");

		handler.pickMedia(false);
	}

	public void configure(ContentType mediaType) {
		this.mediaType = mediaType;

		// Replaces any earlier handler; the listener calls the static helpers with this manager so
		// toasts use its context.
		handler = mContentPickerFactory.createHandler(mediaType, permissions, context, new ContentPickerListener() {
			@Override
			public void onToast(int messageId) {
				toastFromListener(ContentPickerManager.this, messageId);
			}

			@Override
			public void onMessage(int resourceId, Object... args) {
				messageFromListener(ContentPickerManager.this, resourceId, args);
			}
		});
	}

	public static void toastFromListener(ContentPickerManager parent, int messageId) {
		parent.showToast(messageId);
	}

	public final void showToast(int messageId) {
		Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
	}

	public static void messageFromListener(ContentPickerManager parent, int resourceId, Object[] args) {
		parent.showMessage(resourceId, args);
	}

	public final void showMessage(int resourceId, Object[] args) {
		// args fill the format placeholders of the string resource through getString.
		ToastHelper.show(context, context.getString(resourceId, args), Toast.LENGTH_SHORT);
	}

	public void showPhotoChooser(boolean isProfilePhotoEdit, CropMode cropMode) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);

		builder.setTitle(R.string.image_select);

		String[] items = context.getResources().getStringArray(R.array.photo_dialog_items);

		// Outside profile editing only entries 0 and 1 are shown, so the third entry, which calls
		// permissions.onBack, is reachable only when editing a profile photo.
		if (!isProfilePhotoEdit) {
			items = firstTwoItems(items);
		}

		builder.setItems(items, (dialog, which) -> onPhotoDialogItemClick(cropMode, dialog, which));

		// Cancelling does nothing, so neither the handler nor skipSessionGuard is touched.
		builder.setOnCancelListener(ContentPickerManager::onCancelDialog);

		builder.show();
	}

	public static void onCancelDialog(DialogInterface dialog) {
		// do nothing
	}

	private void onPhotoDialogItemClick(CropMode cropMode, DialogInterface dialog, int which) {
		UIUtil.toggleKeyboard(context);
		// Set for every choice, including the third, before any handler call.
		WeldaTraApplication.getInstance().skipSessionGuard = true;

		switch (which) {
			case 0: // Use existing photo
				trackExistingPhotoTap();

				handler.selectPhoto(true, cropMode);

				Analytics.track("ADV:Profile:PhotoUpload:Library:tap");
				dialog.dismiss();
				break;
			case 1: // Take a photo
				trackCameraTap();

				Analytics.track("ADV:Profile:PhotoUpload:Camera:tap");

				// With camera permission already held, the photo is selected at once; otherwise
				// the request goes through IntentHandler and the callback opens the camera later,
				// after the dialog is already dismissed.
				if (BaseSubmissionHandler.Companion.hasCameraPermission(context)) {
					handler.selectPhoto(false, cropMode);
				} else {
					permissions.requestPermission(Manifest.permission.CAMERA,
							() -> launchCameraAfterPermission(cropMode));
				}
				dialog.dismiss();
				break;
			case 2:
				cancelPermission();
				dialog.dismiss();
				break;
		}
	}

	/**
	 * Returns Unit because requestPermission takes a Kotlin function that must return Unit.
	 */
	private Unit launchCameraAfterPermission(CropMode cropMode) {
		handler.selectPhoto(false, cropMode);
		return Unit.INSTANCE;
	}

	public final void trackEvent(String eventName) {
		AnalyticsEventTracker.track(eventName);
	}

	public final void trackExistingPhotoTap() {
		trackEvent("ADV:Submit:SelectPhoto:ExistingPhoto:tap");
	}

	public final void trackCameraTap() {
		trackEvent("ADV:Submit:AddPhoto:SelectCamera:tap");
	}

	public final void cancelPermission() {
		permissions.onBack();
	}

	/**
	 * Assumes at least two entries; a shorter array throws ArrayIndexOutOfBoundsException.
	 */
	public final String[] firstTwoItems(String[] items) {
		return new String[]{ items[0], items[1] };
	}
}
