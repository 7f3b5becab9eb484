/*
 * Draws a full-width button with rounded corners and the acknowledge label in uppercase. It can be
 * clicked only when expandable is true. The background comes from the theme's primary color for
 * the current context.
 */
package com.weldatra.advodroid.activityfeed.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.weldatra.advodroid.util.getDimen
import com.weldatra.dig.android.googleplay.R
import theme.ThemeUtil

/**
 * Acknowledge button used for content acknowledgments
 */
@Composable
internal fun AcknowledgeButton(
    expandable: Boolean,
    acknowledgeText: String,
    onAcknowledgementClicked: () -> Unit
) {
    // The height comes from a dimension resource, so it matches the other card buttons that use
    // that resource.
    Button(
        onClick = onAcknowledgementClicked,
        modifier = Modifier.fillMaxWidth().height(getDimen(id = R.dimen.feed_card_button_height)),
        enabled = expandable,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color(ThemeUtil.getPrimaryColor(LocalContext.current)),
            contentColor = MaterialTheme.colors.onPrimary
        )
    ) {
        Text(
            text = acknowledgeText.uppercase(),
            color = if (expandable) Color.White else Color.Gray,
            fontSize = MaterialTheme.typography.button.fontSize,
            fontWeight = FontWeight.Bold
        )
    }
}
