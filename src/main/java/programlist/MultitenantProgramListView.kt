/*
 * Lays out the multitenant program list in one column: an optional spinner, a lazy list of two
 * program groups with fixed header and spacer items, then two text buttons. Each row is drawn by
 * programRow and reports its program through onProgramSelected, whose Boolean tells the caller
 * which group the tap came from.
 */
package programlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.login.programlist.ProgramListSingletons
import app.login.ui.MultitenantProgramListUIState
import app.program.model.ProgramItem
import com.weldatra.dig.android.googleplay.R

/**
 * The multitenant program list: the programs the user is signed in to (switchable), then the
 * programs found for the lookup, then sign-in and start-over actions. A spinner shows while
 * loading.
 */
@Composable
fun multitenantProgramListView(
    programListState: MultitenantProgramListUIState,
    onProgramSelected: (ProgramItem, Boolean) -> Unit,
    onLoginClick: () -> Unit,
    onStartOverCick: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        // The spinner is drawn above the list rather than in place of it, so rows already in the
        // state stay visible and tappable while loading.
        if (programListState.loading) {
            CircularProgressIndicator()
        }
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // Programs already signed in to are switched to; the others open their program screen.
            if (programListState.loggedInPrograms.isNotEmpty()) {
                // The signed-in group's header and spacer appear only when that group has entries;
                // with none, the list starts at the options header.
                item(content = ProgramListSingletons.CurrentlyLoggedIntoItem)
                item(content = ProgramListSingletons.MediumSpacerItem)
            }
            items(programListState.loggedInPrograms) { item ->
                programRow(item) { onProgramSelected(item, true) }
            }
            // The options header and its spacer are emitted unconditionally, so they show even
            // when programs is empty.
            item(content = ProgramListSingletons.OptionsHeaderItem)
            item(content = ProgramListSingletons.SpacerItem)
            items(programListState.programs) { item ->
                programRow(item) { onProgramSelected(item, false) }
            }
        }
        TextButton(onClick = onLoginClick) {
            Text(text = stringResource(R.string.sign_in_other_program))
        }
        TextButton(onClick = onStartOverCick) {
            Text(text = stringResource(R.string.start_over))
        }
    }
}

/**
 * Shows the program's name, or empty text when it is null; clickable comes before padding, so the
 * vertical padding is part of the tap area.
 */
@Composable
private fun programRow(item: ProgramItem, onClick: () -> Unit) {
    Text(
        text = item.program.name ?: "",
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp)
    )
}
