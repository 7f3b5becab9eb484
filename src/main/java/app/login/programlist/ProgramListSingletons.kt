/*
 * Supplies the header and spacing rows of the program list as LazyItemScope lambdas, each built
 * once and handed to a lazy list's item calls. Margins and gaps come from dimension resources
 * through getDimen. The options header also reads AppStateStore to pick its wording and top
 * margin, so what it shows depends on the logged-in state when it composes.
 */
package app.login.programlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.state.AppStateStore
import com.weldatra.advodroid.util.getDimen
import com.weldatra.dig.android.googleplay.R

/**
 * Top level provider of common composable singletons
 */
object ProgramListSingletons {

    /**
     * Muted one-line caption; longer text is cut at one line. Its top margin matches the header's
     * margin when no program is logged in.
     */
    val CurrentlyLoggedIntoItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            modifier = Modifier
                .padding(top = getDimen(R.dimen.login_multitenant_program_list_margin_top))
                .padding(horizontal = getDimen(R.dimen.program_row_margin)),
            text = stringResource(id = R.string.currently_logged_into),
            color = colorResource(id = R.color.black_50_fade),
            fontSize = 14.sp,
            fontFamily = FontFamily.SansSerif,
            maxLines = 1
        )
    }

    /**
     * A Spacer has no content, so its top padding becomes its height: a full-width gap of
     * medium_padding.
     */
    val MediumSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = getDimen(R.dimen.medium_padding))
        )
    }

    /**
     * With a program logged in, the header reads other_options and sits below a taller gap;
     * otherwise it reads you_have_options and uses the list's usual top margin.
     */
    val OptionsHeaderItem: @Composable LazyItemScope.() -> Unit = {
        val headerRes = if (AppStateStore.isProgramLoggedIn()) R.string.other_options else R.string.you_have_options
        val topMargin = if (AppStateStore.isProgramLoggedIn()) {
            getDimen(R.dimen.login_screen_editor_min_height)
        } else {
            getDimen(R.dimen.login_multitenant_program_list_margin_top)
        }

        Column(
            modifier = Modifier.padding(horizontal = getDimen(R.dimen.program_row_margin)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Large bold title is held to one line, so a long translation is cut off rather than
            // wrapped.
            Text(
                modifier = Modifier.padding(top = topMargin),
                text = stringResource(id = headerRes),
                fontSize = 34.sp, fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.SansSerif, maxLines = 1
            )
            // Subtitle sits 6 dp under the title and uses the same muted color and size as the
            // caption row.
            Text(
                modifier = Modifier.padding(top = 6.dp),
                text = stringResource(id = R.string.select_a_team_space),
                color = colorResource(id = R.color.black_50_fade), fontSize = 14.sp,
                fontFamily = FontFamily.SansSerif, maxLines = 1
            )
        }
    }

    /**
     * Same as MediumSpacerItem but with a fixed 20 dp gap instead of a resource dimension.
     */
    val SpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp)
        )
    }
}
