/*
 * Converts picker StickerModel items into Sticker entities in the same order, copying id, type and
 * attributes. Each entity is tagged with the program id read from ProgramStatePreferences at call
 * time; an empty input gives an empty list.
 */
package app.stickers

import app.injection.ProgramStatePreferences
import com.weldatra.advodroid.api.model.stickers.Sticker
import com.weldatra.advodroid.mediaPicker.stickers.models.StickerModel

object StickerMapper {
    fun toStickers(stickers: List<StickerModel>): List<Sticker> {
        val list: MutableList<Sticker> = ArrayList()
        for (i in stickers.indices) {
            val sticker = stickers[i]
            list.add(
                Sticker().apply {
                    id = sticker.id
                    type = sticker.type
                    programId = ProgramStatePreferences.currentProgramId
                    attributes = sticker.attributes
                }
            )
        }

        return list
    }
}
