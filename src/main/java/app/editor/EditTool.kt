/*
 * Enumerates three editing tools: sticker, text and drawing.
 */
package app.editor

enum class EditTool {
        STICKER,
        TEXT,
        DRAW;
}
