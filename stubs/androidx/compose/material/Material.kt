// Stand-in for Jetpack Compose Material (not served as a jar): components run as plain functions and keep their texts and click handlers; nothing is drawn.
package androidx.compose.material

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.Emitter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalMaterialApi

/**
 * Defaults match Material's light palette; Compose's Colors also holds secondaryVariant and
 * isLight, which are missing here.
 */
class Colors(
    val primary: Color = Color(0xFF6200EE),
    val primaryVariant: Color = Color(0xFF3700B3),
    val secondary: Color = Color(0xFF03DAC6),
    val background: Color = Color.White,
    val surface: Color = Color.White,
    val error: Color = Color(0xFFB00020),
    val onPrimary: Color = Color.White,
    val onSecondary: Color = Color.Black,
    val onBackground: Color = Color.Black,
    val onSurface: Color = Color.Black,
    val onError: Color = Color.White,
)

/**
 * Each default keeps only size and weight; Compose's Typography also sets letter spacing and a
 * default font family.
 */
class Typography(
    val h1: TextStyle = TextStyle(fontSize = 96.sp, fontWeight = FontWeight.Light),
    val h2: TextStyle = TextStyle(fontSize = 60.sp, fontWeight = FontWeight.Light),
    val h3: TextStyle = TextStyle(fontSize = 48.sp, fontWeight = FontWeight.Normal),
    val h4: TextStyle = TextStyle(fontSize = 34.sp, fontWeight = FontWeight.Normal),
    val h5: TextStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Normal),
    val h6: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium),
    val subtitle1: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal),
    val subtitle2: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
    val body1: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal),
    val body2: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal),
    val button: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
    val caption: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal),
    val overline: TextStyle = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Normal),
) {
    /** Body 1, body 2, caption, h6 and subtitle 1, under the shrunk names some files call. */
    fun a() = body1
    fun b() = body2
    fun d() = caption
    fun f() = h6
    fun g() = subtitle1
}

class Shapes(
    val small: Shape = RoundedCornerShape(Dp(4f)),
    val medium: Shape = RoundedCornerShape(Dp(4f)),
    val large: Shape = RoundedCornerShape(Dp(0f)),
)

object MaterialTheme {
    val colors: Colors get() = LocalColors.current
    val typography: Typography get() = LocalTypography.current
    val shapes: Shapes get() = LocalShapes.current
}

@Composable
fun MaterialTheme(
    colors: Colors = MaterialTheme.colors,
    typography: Typography = MaterialTheme.typography,
    shapes: Shapes = MaterialTheme.shapes,
    content: @Composable () -> Unit,
) {
    androidx.compose.runtime.CompositionLocalProvider(
        LocalColors provides colors,
        LocalTypography provides typography,
        LocalShapes provides shapes,
        content = content,
    )
}

internal val LocalColors: ProvidableCompositionLocal<Colors> = compositionLocalOf { Colors() }
internal val LocalTypography: ProvidableCompositionLocal<Typography> = compositionLocalOf { Typography() }
internal val LocalShapes: ProvidableCompositionLocal<Shapes> = compositionLocalOf { Shapes() }

val LocalTextStyle: ProvidableCompositionLocal<TextStyle> = compositionLocalOf { TextStyle.Default }

val LocalContentColor: ProvidableCompositionLocal<Color> = compositionLocalOf { Color.Black }

/** The colour for content on the given background: the matching on-colour of the theme. */
fun contentColorFor(backgroundColor: Color): Color {
    val colors = MaterialTheme.colors
    // Equality against the theme's colours picks the on-colour; an unmatched background gives
    // Color.Unspecified, whereas Compose falls back to LocalContentColor.current.
    return when (backgroundColor) {
        colors.primary, colors.primaryVariant -> colors.onPrimary
        colors.secondary -> colors.onSecondary
        colors.background -> colors.onBackground
        colors.surface -> colors.onSurface
        colors.error -> colors.onError
        else -> Color.Unspecified
    }
}

@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
) {
    // Only the modifier and the string reach the emitter; colour, size, style and the other
    // arguments are ignored, while Compose applies them when drawing.
    Emitter.emit(modifier, text)
}

@Composable
fun Text(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
) {
    Emitter.emit(modifier, text.text)
}

class ButtonColors(
    val backgroundColor: Color,
    val contentColor: Color,
    val disabledBackgroundColor: Color,
    val disabledContentColor: Color,
)

class ButtonElevation(val defaultElevation: Dp, val pressedElevation: Dp)

object ButtonDefaults {
    val ContentPadding = PaddingValues(Dp(16f), Dp(8f))

    fun buttonColors(
        backgroundColor: Color = MaterialTheme.colors.primary,
        contentColor: Color = contentColorFor(backgroundColor),
        disabledBackgroundColor: Color = Color.LightGray,
        disabledContentColor: Color = Color.Gray,
    ) = ButtonColors(backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor)

    fun outlinedButtonColors(
        backgroundColor: Color = MaterialTheme.colors.surface,
        contentColor: Color = MaterialTheme.colors.primary,
        disabledContentColor: Color = Color.Gray,
    ) = ButtonColors(backgroundColor, contentColor, backgroundColor, disabledContentColor)

    fun textButtonColors(
        backgroundColor: Color = Color.Transparent,
        contentColor: Color = MaterialTheme.colors.primary,
        disabledContentColor: Color = Color.Gray,
    ) = ButtonColors(backgroundColor, contentColor, backgroundColor, disabledContentColor)

    /**
     * disabledElevation is dropped, as ButtonElevation keeps only the default and pressed values.
     */
    fun elevation(
        defaultElevation: Dp = Dp(2f),
        pressedElevation: Dp = Dp(8f),
        disabledElevation: Dp = Dp(0f),
    ) = ButtonElevation(defaultElevation, pressedElevation)
}

/** Keeps the click handler (when enabled), then runs the content in a row. */
@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = MutableInteractionSource(),
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    shape: Shape = MaterialTheme.shapes.small,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    // interactionSource, elevation, shape, border, colours and padding are not used; only the
    // click handler and enabled are recorded.
    Emitter.emit(modifier, null, onClick, enabled)
    RowScopeInstance.content()
}

@Composable
fun TextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = MaterialTheme.shapes.small,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    Emitter.emit(modifier, null, onClick, enabled)
    RowScopeInstance.content()
}

@Composable
fun OutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = MaterialTheme.shapes.small,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    Emitter.emit(modifier, null, onClick, enabled)
    RowScopeInstance.content()
}

@Composable
fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    Emitter.emit(modifier, null, onClick, enabled)
    content()
}

@Composable
fun Icon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) {
    // contentDescription and tint are dropped; Compose uses the description for accessibility.
    // Painters other than ResourcePainter give no image id.
    Emitter.emit(modifier, image = (painter as? androidx.compose.ui.graphics.painter.ResourcePainter)?.id)
}

@Composable
fun Icon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) {
    // Records only the modifier; nothing of the vector is kept.
    Emitter.emit(modifier)
}

@Composable
fun Surface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(color),
    border: BorderStroke? = null,
    elevation: Dp = Dp(0f),
    content: @Composable () -> Unit,
) {
    Emitter.emit(modifier)
    content()
}

@Composable
fun Card(
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.medium,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(backgroundColor),
    border: BorderStroke? = null,
    elevation: Dp = Dp(1f),
    content: @Composable () -> Unit,
) {
    Emitter.emit(modifier)
    content()
}

@Composable
fun Divider(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
    thickness: Dp = Dp(1f),
    startIndent: Dp = Dp(0f),
) {
    Emitter.emit(modifier)
}

class CheckboxColors

object CheckboxDefaults {
    /**
     * Every argument is ignored and the result carries no colours, as with textFieldColors below.
     */
    fun colors(
        checkedColor: Color = MaterialTheme.colors.secondary,
        uncheckedColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
        checkmarkColor: Color = MaterialTheme.colors.surface,
    ) = CheckboxColors()
}

/** A tap hands the opposite of checked to onCheckedChange. */
@Composable
fun Checkbox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: CheckboxColors = CheckboxDefaults.colors(),
) {
    Emitter.emit(modifier, null, onCheckedChange?.let { { it(!checked) } }, enabled)
}

@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    Emitter.emit(modifier, null, onCheckedChange?.let { { it(!checked) } }, enabled)
}

@Composable
fun CircularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    strokeWidth: Dp = Dp(4f),
) {
    Emitter.emit(modifier)
}

@Composable
fun LinearProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    backgroundColor: Color = color.copy(alpha = 0.24f),
) {
    Emitter.emit(modifier)
}

@Composable
fun TopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = MaterialTheme.colors.primary,
    contentColor: Color = contentColorFor(backgroundColor),
    elevation: Dp = Dp(4f),
) {
    Emitter.emit(modifier)
    navigationIcon?.invoke()
    title()
    RowScopeInstance.actions()
}

@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    backgroundColor: Color = MaterialTheme.colors.background,
    content: @Composable (PaddingValues) -> Unit,
) {
    Emitter.emit(modifier)
    topBar()
    // content always gets zero padding, where Compose passes padding that keeps it clear of the
    // top and bottom bars.
    content(PaddingValues(Dp(0f)))
    bottomBar()
}

class TextFieldColors

object TextFieldDefaults {
    fun textFieldColors(
        textColor: Color = Color.Black,
        disabledTextColor: Color = Color.Gray,
        backgroundColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
        cursorColor: Color = MaterialTheme.colors.primary,
        errorCursorColor: Color = MaterialTheme.colors.error,
        focusedIndicatorColor: Color = MaterialTheme.colors.primary,
        unfocusedIndicatorColor: Color = MaterialTheme.colors.onSurface,
        disabledIndicatorColor: Color = Color.Gray,
        errorIndicatorColor: Color = MaterialTheme.colors.error,
        leadingIconColor: Color = MaterialTheme.colors.onSurface,
        disabledLeadingIconColor: Color = Color.Gray,
        errorLeadingIconColor: Color = Color.Gray,
        trailingIconColor: Color = MaterialTheme.colors.onSurface,
        disabledTrailingIconColor: Color = Color.Gray,
        errorTrailingIconColor: Color = MaterialTheme.colors.error,
        focusedLabelColor: Color = MaterialTheme.colors.primary,
        unfocusedLabelColor: Color = MaterialTheme.colors.onSurface,
        disabledLabelColor: Color = Color.Gray,
        errorLabelColor: Color = MaterialTheme.colors.error,
        placeholderColor: Color = MaterialTheme.colors.onSurface,
        disabledPlaceholderColor: Color = Color.Gray,
    ) = TextFieldColors()
}

/** Shows its value as a text; typed text goes to onValueChange, the input stays with the caller's state. */
@Composable
fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    shape: Shape = MaterialTheme.shapes.small,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(),
) {
    // label is never run, unlike Compose, and isError, singleLine and maxLines are ignored; only
    // an enabled, writable field passes onValueChange on.
    Emitter.emit(modifier, value, onValueChange = onValueChange.takeIf { enabled && !readOnly })
    leadingIcon?.invoke()
    if (value.isEmpty()) placeholder?.invoke()
    trailingIcon?.invoke()
}
