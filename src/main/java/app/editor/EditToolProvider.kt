/*
 * Declares a read-only property through which an implementer exposes its EditTool.
 */
package app.editor

interface EditToolProvider{
        val tool: EditTool
}
