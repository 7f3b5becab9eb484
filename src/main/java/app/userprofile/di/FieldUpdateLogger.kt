package app.userprofile.di

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import profile.ContentItem

/**
 * Reports a profile field the member has just changed in place: the result is the field itself,
 * handed back at once without leaving the screen.
 */
class FieldUpdateLogger : ActivityResultContract<ContentItem, ContentItem?>() {
    override fun createIntent(context: Context, input: ContentItem): Intent = Intent(Intent.ACTION_EDIT)

    override fun parseResult(resultCode: Int, intent: Intent?): ContentItem? = null

    override fun getSynchronousResult(context: Context, input: ContentItem): SynchronousResult<ContentItem?> =
        SynchronousResult(input)
}
