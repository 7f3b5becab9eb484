/*
 * Shows the current program's icon, name, optional organization code and QR code image, and lets
 * the user share that QR code once file access is granted. onCreate reads the program from the
 * injected repository and composes OrgCodeScreen only if one is present. The screen's share button
 * hands control back to the activity, which opens the share bottom sheet directly when
 * write-storage permission is held, or otherwise runs a rationale flow whose callback opens the
 * sheet on grant or shows a denial message. onRequestPermissionsResult separately handles request
 * code 0, opening the sheet on a full grant or offering the app's settings page.
 */
package com.weldatra.advodroid.qrcode

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.weldatra.advodroid.model.Program
import com.weldatra.advodroid.util.getButtonCornerRadius
import com.weldatra.advodroid.util.getCornerRadius
import com.weldatra.advodroid.util.getDimen
import com.weldatra.advodroid.util.getStandardPadding
import com.weldatra.advodroid.util.ui.DialogUtil
import com.weldatra.dig.android.googleplay.R
import app.analytics.AnalyticsEventTracker
import app.state.AppStateStore
import app.hilt.HiltActivityBase
import app.hilt.ShareQRCodeBottomSheet
import app.cache.ProgramRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.injection.CacheFileUtil as ColorUtil
import app.injection.PermissionHelper as PermissionUtil

@AndroidEntryPoint
class OrganizationCodeActivity : HiltActivityBase() {
    @Inject
    lateinit var mProgramDataCacheManager: ProgramRepository

    /**
     * Stateless layout for one program: everything shown comes from the program argument, and the
     * share action is delegated to the caller so permission handling stays in the activity.
     */
    @Composable
    fun OrgCodeScreen(
        program: Program,
        onShareQrCodeClicked:()-> Unit
    ) {
        Scaffold(
            modifier = Modifier.fillMaxWidth(),
            topBar = {
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(onClick = { onBackPressed() }) {
                            Icon(
                                imageVector = Icons.Filled.ArrowBack,
                                contentDescription = null,
                            )
                        }
                    },
                    backgroundColor = Color.White,
                    contentColor = Color.Black,
                    elevation = 0.dp,
                )
            },
        ) { innerPadding ->
            val context = LocalContext.current

            // Fills 90% of the available height, so the packed chain below is centred in that area
            // rather than in the whole screen.
            ConstraintLayout(
                modifier =
                    Modifier.fillMaxHeight(.90f)
                        .fillMaxWidth()
                        .padding(innerPadding)
                        .padding(horizontal = getStandardPadding()),
            ) {
                // One reference per vertical element; each is linked to its neighbours and all
                // five are tied together by the chain at the end.
                val (header, orgCode, description, qrCode, shareButton) = createRefs()

                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(getStandardPadding())
                            .constrainAs(header) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                top.linkTo(parent.top)
                                bottom.linkTo(orgCode.top)
                            },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Coil loads the icon asynchronously, crossfading over 50 ms, with the overlay
                    // colour as placeholder and a spinner shown while the request is loading.
                    SubcomposeAsyncImage(
                        model =
                            ImageRequest.Builder(context)
                                .data(program.iconImageUrl)
                                .crossfade(50)
                                .placeholder(R.color.article_card_overlay)
                                .build(),
                        contentDescription = stringResource(R.string.image),
                        modifier =
                            Modifier
                                .width(50.dp)
                                .height(50.dp),
                        loading = { CircularProgressIndicator() },
                        contentScale = ContentScale.Fit,
                    )
                    Spacer(modifier = Modifier.width(getStandardPadding()))
                    Text(
                        text = program.name,
                        style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold),
                    )
                }

                // The organization code block is composed only when the app state reports
                // multitenant mode; the orgCode reference is still named by the header and
                // description constraints and by the chain whether or not it is composed.
                if (AppStateStore.isMultitenant()) {
                    Column(
                        modifier =
                            Modifier
                                .padding(getStandardPadding())
                                .constrainAs(orgCode) {
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                    top.linkTo(header.bottom)
                                    bottom.linkTo(description.top)
                                },
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = stringResource(R.string.organization_code),
                            style = MaterialTheme.typography.body1,
                        )
                        Spacer(modifier = Modifier.height(getStandardPadding()))
                        // Grey rounded box that sets the slug apart from the label above it; the
                        // 10 dp inner padding keeps the text off the box edges.
                        Box(
                            modifier =
                                Modifier.background(
                                    colorResource(R.color.grey_5),
                                    RoundedCornerShape(getCornerRadius()),
                                ),
                        ) {
                            Text(
                                text = program.orgSlug,
                                modifier = Modifier.padding(10.dp),
                                style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold),
                            )
                        }
                    }
                }

                // Explanatory text is centred and sits between the organization code and the QR
                // image in the chain.
                Text(
                    text = stringResource(R.string.share_qr_code_desc),
                    modifier =
                        Modifier
                            .padding(horizontal = getStandardPadding())
                            .constrainAs(description) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                top.linkTo(orgCode.bottom)
                                bottom.linkTo(qrCode.top)
                            },
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1,
                )

                // The QR image is square, with both sides taken from the same dimension resource,
                // and is loaded and shown the same way as the header icon.
                SubcomposeAsyncImage(
                    model =
                        ImageRequest.Builder(context)
                            .data(program.qrCodeImageUrl)
                            .crossfade(50)
                            .placeholder(R.color.article_card_overlay)
                            .build(),
                    contentDescription = stringResource(R.string.share_qr_code),
                    modifier =
                        Modifier
                            .width(getDimen(R.dimen.qr_code_img_size))
                            .height(getDimen(R.dimen.qr_code_img_size))
                            .constrainAs(qrCode) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                top.linkTo(description.bottom)
                                bottom.linkTo(shareButton.top)
                            },
                    loading = { CircularProgressIndicator() },
                    contentScale = ContentScale.Fit,
                )

                // The button background comes from the theme colour integer returned by ColorUtil,
                // wrapped in a Compose Color, with the onPrimary colour for its text.
                Button(
                    modifier =
                        Modifier.constrainAs(shareButton) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(qrCode.bottom)
                            bottom.linkTo(parent.bottom)
                        },
                    colors =
                        ButtonDefaults.buttonColors(
                            backgroundColor = Color(ColorUtil.getThemeColor(context)),
                            contentColor = MaterialTheme.colors.onPrimary,
                        ),
                    shape = RoundedCornerShape(getButtonCornerRadius()),
                    onClick = { onShareQrCodeClicked() },
                ) {
                    Text(text = stringResource(R.string.share_qr_code))
                }

                // A packed chain keeps the five elements together as one group instead of
                // spreading them over the height; the default bias centres that group vertically.
                createVerticalChain(
                    header,
                    orgCode,
                    description,
                    qrCode,
                    shareButton,
                    chainStyle = ChainStyle.Packed,
                )
            }
        }
    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE, whatever the SDK level, and this result alone decides
     * whether the share button asks for permission first.
     */
    private fun hasWriteStoragePermission(): Boolean {
        return PermissionUtil.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, this)
    }

    private fun requestStoragePermission() {
        // Maps each permission to ask for onto the explanation string shown for it.
        val requiredPermissionsInfo = HashMap<String, String>()
        // On API 33 (TIRAMISU) and above READ_MEDIA_IMAGES is requested instead of
        // WRITE_EXTERNAL_STORAGE; both branches use the same explanation string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requiredPermissionsInfo[Manifest.permission.READ_MEDIA_IMAGES] =
                getString(R.string.write_to_external_storage)
        } else {
            requiredPermissionsInfo[Manifest.permission.WRITE_EXTERNAL_STORAGE] =
                getString(R.string.write_to_external_storage)
        }
        // The title and the description, formatted with the app name, plus the drawable describe
        // the rationale; the callback below decides what happens after the user answers.
        PermissionUtil.showPermissionRationale(
            requiredPermissionsInfo,
            getString(R.string.file_access),
            getString(R.string.file_access_permission_description, getString(R.string.app_name)),
            R.drawable.permissions_file,
            null,
            0,
            object : PermissionUtil.Callback {
                // A grant continues straight to the share sheet, so the user does not have to
                // press the button again.
                override fun onGranted(requestCode: Int) {
                    showShareQrBottomSheet()
                }

                // A denial only shows a message; the share sheet stays closed until permission is
                // granted on a later attempt.
                override fun onDenied(requestCode: Int) {
                    DialogUtil.showMessage(
                        this@OrganizationCodeActivity,
                        R.string.write_to_external_storage_denied,
                        true,
                    )
                }
            },
            this@OrganizationCodeActivity,
        )
    }

    /**
     * Logs the analytics event each time the sheet is about to open, whether it was reached
     * directly or after a grant.
     */
    private fun showShareQrBottomSheet() {
        AnalyticsEventTracker.trackEvent(
                "ADV:ShareOrgCode:tap")
        val bottomSheetFragment = ShareQRCodeBottomSheet.create()
        // The tag lets the fragment manager find this bottom sheet again after it has been added.
        bottomSheetFragment.show(supportFragmentManager, "ShareQRBottomSheet")
    }

    @Override
    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // When the repository has no current program, setContent composes nothing and the
            // activity shows an empty screen.
            mProgramDataCacheManager.currentProgram?.let { program ->
               OrgCodeScreen(program) {
                   // This check runs on every tap, so a permission granted earlier goes straight
                   // to the sheet.
                   if (!hasWriteStoragePermission()) {
                       requestStoragePermission()
                   } else {
                       showShareQrBottomSheet()
                   }
               }
            }

        }
    }

    @Override
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // The base class is called first so any permission handling it does still runs before
        // request code 0 is handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            0 -> {
                // An empty results array, which Android returns when the request is interrupted,
                // counts as not granted.
                var isPermissionGranted = grantResults.isNotEmpty()
                if (isPermissionGranted) {
                    // Every requested permission must be granted; for example, results of GRANTED
                    // and DENIED give false and lead to the settings dialog.
                    isPermissionGranted = grantResults.all { it == PERMISSION_GRANTED }
                }
                if (isPermissionGranted) {
                    // On a full grant the sheet opens and a confirmation message is shown as well.
                    showShareQrBottomSheet()
                    DialogUtil.showMessage(this, R.string.permission_granted, true)
                } else {
                    // On a refusal the dialog's launch button sends the user to this app's system
                    // settings page, where the permission can be granted by hand.
                    DialogUtil.showDialog(
                        this,
                        R.string.permission_not_granted,
                        R.string.common_launch,
                    ) {
                        val intent = Intent()
                        intent.action =
                            android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // A "package" URI naming this app's own package makes the settings screen
                        // open on this app's details page.
                        intent.data = Uri.fromParts("package", this.packageName, null)
                        this.startActivity(intent)
                    }
                }
            }
        }
    }
}
