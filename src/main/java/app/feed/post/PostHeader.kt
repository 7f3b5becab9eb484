/*
 * Renders a post's header: a bold, uppercased section title and, when post details exist, a row
 * with the author's avatar, name, optional subtitle and timestamp. PostHeader owns the outer
 * column and checks for null before calling PostSourceDetails, so PostSourceDetails can require a
 * non-null PostDetails. Every piece of text is read directly from PostDetails fields, and neither
 * function keeps any state.
 */
package app.feed.post

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import assistant.ui.ProfileAvatar
import com.weldatra.advodroid.util.ProfileUtils
import com.weldatra.advodroid.util.getMediumUpperOverPadding
import com.weldatra.advodroid.util.getMiniPadding
import com.weldatra.advodroid.util.getStandardPadding
import com.weldatra.dig.android.googleplay.R
import app.hilt.fragment.PostDetails

@Composable
fun PostHeader(details: PostDetails?) {
    Column(
        verticalArrangement = Arrangement.spacedBy(getMediumUpperOverPadding())
    ) {
        // The title is uppercased after the localized string is loaded, so the resource text
        // itself can be written in any case.
        Text(
            text = stringResource(id = R.string.article_details).uppercase(),
            style = MaterialTheme.typography.body1,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
        // With null details only the title is drawn, so the header still appears before the post's
        // details are available.
        if (details != null) {
            PostSourceDetails(details = details)
        }
    }
}

@Composable
fun PostSourceDetails(details: PostDetails) {
    // Weights split the width that the unweighted children leave over: 2.5 parts go to the author
    // block and 1 part to the timestamp. On a 350dp row, the author block gets 250dp and the
    // timestamp at most 100dp. The timestamp uses fill = false, so it can be narrower than its
    // share, and SpaceBetween then pushes it to the right edge.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Avatar and name column take most of the width; the timestamp gets the rest
        Row(
            modifier = Modifier.weight(2.5f, fill = true),
            horizontalArrangement = Arrangement.spacedBy(getStandardPadding()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val profileImage = ProfileUtils.resolveAvatarImage(LocalContext.current, details.avatarInfo, details.avatarName)
            ProfileAvatar(
                profileImage,
                Modifier.size(34.dp),
            ) {}
            Column(
                verticalArrangement = Arrangement.spacedBy(space =  getMiniPadding())
            ) {
                Text(
                    text = details.userName,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // isBlank also skips subtitles that are empty or contain only whitespace. In that
                // case the column holds just the name line, and the avatar is centered against
                // that one line.
                if (!details.subtitle.isBlank()) {
                    Text(
                        text = details.subtitle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.body2,
                    )
                }
            }
        }
        Text(
            text = details.timestamp,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f, fill = false),
            maxLines = 1,
        )
    }
}
