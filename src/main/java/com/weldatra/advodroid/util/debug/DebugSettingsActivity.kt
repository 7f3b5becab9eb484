/*
 * A debug settings screen built with Compose offers three controls. The first turns log recording
 * on or off: the choice is saved as a boolean preference and applied at once. The second shares
 * the current log file through the system chooser. The third flips the database decryption
 * preference, which only takes effect after a restart. Because of that, this last control asks for
 * confirmation and then ends the process after a short delay.
 */
package com.weldatra.advodroid.util.debug

import app.ui.login2.actionClickable as clickableItem
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.weldatra.advodroid.util.ConnectivityUtil
import com.weldatra.advodroid.util.LogFileUtils
import com.weldatra.advodroid.util.getDoublePadding as defaultSpacing
import com.weldatra.advodroid.util.getStandardPadding as horizontalPadding
import com.weldatra.advodroid.util.getMediumUpperOverPadding as verticalPadding
import app.settings.SettingItem
import app.settings.ToggleSettingItem as SettingsSwitch
import f.a_2
import java.io.File
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.injection.ProgramStatePreferences
import tl.FileLogger

class DebugSettingsActivity : a_2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The preference is read once, when the activity is created, and passed into the
        // composable as its starting value.
        val shouldRecordLog =
            ProgramStatePreferences.getBooleanPreference("log_recording_enabled")
        setContent { DebugScreen(shouldRecordLog) }
    }

    @Composable
    fun DebugScreen(shouldRecordLog: Boolean) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The local state is seeded from the parameter so the switch responds instantly. The
            // LaunchedEffect keyed on the parameter puts the state back in step if a different
            // value is ever passed in.
            var recordLog by remember { mutableStateOf(shouldRecordLog) }
            LaunchedEffect(shouldRecordLog) {
                recordLog = shouldRecordLog
            }
            // The handler updates the on-screen state first, then saves the preference, then
            // applies the change to the logger. This lets the switch, the stored value and the
            // running logger change together.
            SettingsSwitch(
                title = "Log recording enabled",
                checked = recordLog,
                onCheckedChange = {
                    recordLog = it
                    ProgramStatePreferences.setBooleanPreference("log_recording_enabled", it)
                    applyLogRecording(it)
                }
            )
            SettingItem("Share log file", null) {
                shareLogFile()
            }
            // This value is read straight from preferences during composition and is not held in
            // Compose state. The row therefore keeps showing the old value until the process
            // restarts.
            val decryptionForDB =
                ProgramStatePreferences.getBooleanPreference("decrypt_database")

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(defaultSpacing()),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = verticalPadding())
                    .padding(horizontal = horizontalPadding())
                    .clickableItem {
                        // The database setting only takes effect after the app restarts
                        val alertDialogBuilder = AlertDialog.Builder(this@DebugSettingsActivity)
                        alertDialogBuilder.setTitle("Exit Application?")
                        alertDialogBuilder.setMessage("To apply changes you need to restart the App")
                            .setCancelable(false)
                            .setPositiveButton("Yes") { _, _ ->
                                ProgramStatePreferences.setBooleanPreference(
                                    "decrypt_database",
                                    !decryptionForDB
                                )
                                finishCurrentApp()
                            }
                            .setNegativeButton("No") { dialog, _ -> dialog.cancel() }
                        val alertDialog = alertDialogBuilder.create()
                        alertDialog.show()
                    },
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = "Decrypt database", fontSize = 16.sp)
                    Text(
                        text = if (decryptionForDB) "Encrypted" else "Decrypted",
                        fontSize = 14.sp
                    )
                }
                // Passing null for onCheckedChange makes the switch display-only. Taps are handled
                // by the clickable row around it.
                Switch(
                    checked = decryptionForDB,
                    onCheckedChange = null
                )
            }
        }
    }

    fun applyLogRecording(enableRecording: Boolean) {
        // This call always runs first. A new FileLogger for the log location is passed in only
        // when recording is being turned on.
        bp.a_2.i()
        if (enableRecording)
            bp.a_2.g(FileLogger(LogFileUtils.getLogLocation(this)))
    }

    fun shareLogFile() {
        // The shared file is logs.txt inside the logs directory.
        val logPath = LogFileUtils.getLogsPath(this) + File.separator + "logs.txt"
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/*"
            putExtra(Intent.EXTRA_STREAM, ConnectivityUtil.getUriForFile(File(logPath)))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // The intent is built before this check, but the chooser opens only if the file already
        // exists. Otherwise a toast is shown and the method returns.
        if (!File(logPath).exists()) {
            Toast.makeText(this, "Share file doesn't exists yet!", Toast.LENGTH_LONG).show()
            return
        }
        startActivity(Intent.createChooser(shareIntent, "Share log file"))
    }

    fun finishCurrentApp() {
        // The work runs on the main dispatcher after a one-second delay. It sends the task to the
        // back, finishes every activity in the affinity, and then ends the process with exit code
        // 0, so the next launch reads the new preference.
        CoroutineScope(Dispatchers.Main).launch {
            delay(1000)
            moveTaskToBack(true);
            finishAffinity()
            exitProcess(0)
        }
    }
}
