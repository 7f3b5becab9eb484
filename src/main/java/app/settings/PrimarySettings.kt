/*
 * Renders a scrollable settings screen from a view model's state: a search header comes first,
 * then a heading and rows for each section. PrimarySettings collects the view model's state so
 * that the list recomposes on each new value. It passes each item's title resource, icon and click
 * action to SettingItem. SectionHeader and SettingsSearchHeader draw the fixed header rows. The
 * search bar appears only when the state enables it, and it forwards taps to the navigation
 * callback.
 */
package app.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldatra.advodroid.util.getDimen
import com.weldatra.dig.android.googleplay.R

@Composable
fun PrimarySettings(viewModel: PrimarySettingsViewModel, onSearchNav: () -> Unit) {

    // Reading value inside the list subscribes this composable, so every emitted state rebuilds
    // the headers and rows.
    val settingsUiState = viewModel.state.collectAsState()

    LazyColumn {
        item {
            SettingsSearchHeader(settingsUiState.value.isSearchEnabled, onSearchNav)
        }
        // Each entry's key is a string resource id used as the section heading, and its value is
        // that section's item list; sections appear in the collection's iteration order.
        settingsUiState.value.sections.forEach { sectionItems ->
            item {
                SectionHeader(stringResource(id = sectionItems.key))
            }
            items(sectionItems.value) { settingItem ->
                if (settingItem.isVisible) {
                    SettingItem(stringResource(settingItem.titleResource), settingItem.iconResource){
                        settingItem.onClick()
                    }
                }
            }
        }
    }
}

@Composable
fun SectionHeader(title: String) {
    // The title is uppercased here, so headings show in capitals whatever the casing of the
    // resource text.
    Text(title.uppercase(),
        modifier = Modifier.padding(top = getDimen(R.dimen.standard_padding))
            .padding(horizontal = getDimen(R.dimen.standard_padding)),
        style = TextStyle(
            color = colorResource(R.color.black_20_fade),
            fontSize = 17.sp,
            fontFamily = FontFamily.SansSerif,
            letterSpacing = 0.sp
        ),
    )
}

@Composable
fun SettingItem(title: String, drawable: Int? = null, onClick: () -> Unit) {
    Row(
        modifier =
        Modifier.fillMaxWidth()
            .padding(vertical = getDimen(R.dimen.medium_upper_over_padding))
            .padding(horizontal = getDimen(R.dimen.standard_padding)).clickable {
                onClick()
            },
        horizontalArrangement = Arrangement.spacedBy(getDimen(R.dimen.double_padding)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null drawable no icon is drawn, and the text starts at the left padding, since
        // spacedBy only adds space between children.
        drawable?.let {
            Icon(
                painter = painterResource(id = it),
                contentDescription = title,
                modifier = Modifier.size(24.dp)
            )
        }
        Text(
            text = title,
            fontSize = 16.sp,
        )
    }
}

@Composable
fun SettingsSearchHeader(isSearchEnabled: Boolean, onSearchClick: () -> Unit) {
    Column(
        modifier = Modifier.background(colorResource(R.color.bg_color_header))
            .padding(top = getDimen(R.dimen.double_padding), bottom = getDimen(R.dimen.standard_over_padding))
            .padding(horizontal = getDimen(R.dimen.standard_padding)),
        verticalArrangement = Arrangement.spacedBy(getDimen(R.dimen.medium_padding))
    ) {
        Text(
            text = stringResource(R.string.search),
            fontSize = 38.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.SansSerif
        )
        // When search is disabled the bar is left out, and the Column spacing then sits directly
        // between the title and the divider.
        if (isSearchEnabled) {
            SettingsSearchBar { onSearchClick() }
        }
        Divider(color = Color.LightGray, thickness = 1.dp)
    }
}
