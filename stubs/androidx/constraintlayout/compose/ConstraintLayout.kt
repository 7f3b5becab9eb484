// Stand-in for ConstraintLayout for Compose (not served as a jar): the constraints are set on references that nothing reads; the content runs as a plain function and nothing is laid out.
package androidx.constraintlayout.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.Emitter
import androidx.compose.ui.unit.Dp

class Dimension private constructor(private val name: String) {
    override fun toString() = name

    companion object {
        val fillToConstraints = Dimension("fillToConstraints")
        val wrapContent = Dimension("wrapContent")
        val matchParent = Dimension("matchParent")
        fun value(dp: Dp) = Dimension(dp.toString())
    }
}

class ConstrainedLayoutReference internal constructor(val id: Any) {
    val start = VerticalAnchor(this, "start")
    val end = VerticalAnchor(this, "end")
    val top = HorizontalAnchor(this, "top")
    val bottom = HorizontalAnchor(this, "bottom")
}

class VerticalAnchor internal constructor(val owner: ConstrainedLayoutReference, val side: String)

class HorizontalAnchor internal constructor(val owner: ConstrainedLayoutReference, val side: String)

class VerticalAnchorable internal constructor() {
    var target: VerticalAnchor? = null
        private set

    /**
     * The margin and goneMargin arguments are ignored in this stub, unlike Compose, which keeps
     * the margin from the anchor and uses goneMargin when the target is gone.
     */
    fun linkTo(anchor: VerticalAnchor, margin: Dp = Dp(0f), goneMargin: Dp = Dp(0f)) {
        target = anchor
    }
}

class HorizontalAnchorable internal constructor() {
    var target: HorizontalAnchor? = null
        private set

    /**
     * The margin and goneMargin arguments are ignored here, as in the vertical version.
     */
    fun linkTo(anchor: HorizontalAnchor, margin: Dp = Dp(0f), goneMargin: Dp = Dp(0f)) {
        target = anchor
    }
}

class ConstrainScope internal constructor(val parent: ConstrainedLayoutReference) {
    val start = VerticalAnchorable()
    val end = VerticalAnchorable()
    val top = HorizontalAnchorable()
    val bottom = HorizontalAnchorable()
    var width: Dimension = Dimension.wrapContent
    var height: Dimension = Dimension.wrapContent
}

/** How the items of a chain share its space. */
class ChainStyle private constructor(private val name: String) {
    override fun toString() = name

    companion object {
        val Spread = ChainStyle("spread")
        val SpreadInside = ChainStyle("spread_inside")
        val Packed = ChainStyle("packed")
    }
}

/** A chain of references, kept as made: nothing reads it. */
class ChainReference internal constructor(val elements: List<ConstrainedLayoutReference>, val chainStyle: ChainStyle)

class ConstraintLayoutScope internal constructor() {
    private val parent = ConstrainedLayoutReference("parent")
    private var count = 0

    class ConstrainedLayoutReferences internal constructor(private val scope: ConstraintLayoutScope) {
        operator fun component1() = scope.createRef()
        operator fun component2() = scope.createRef()
        operator fun component3() = scope.createRef()
        operator fun component4() = scope.createRef()
        operator fun component5() = scope.createRef()
    }

    fun createRef() = ConstrainedLayoutReference(count++)

    fun createRefs() = ConstrainedLayoutReferences(this)

    fun createVerticalChain(vararg elements: ConstrainedLayoutReference, chainStyle: ChainStyle = ChainStyle.Spread) =
        ChainReference(elements.toList(), chainStyle)

    fun createHorizontalChain(vararg elements: ConstrainedLayoutReference, chainStyle: ChainStyle = ChainStyle.Spread) =
        ChainReference(elements.toList(), chainStyle)

    /**
     * The ref argument is ignored in this stub, and the block runs on a scope that is thrown away,
     * unlike Compose, which binds the block's constraints to the modified composable for layout.
     */
    fun Modifier.constrainAs(ref: ConstrainedLayoutReference, constrainBlock: ConstrainScope.() -> Unit): Modifier {
        ConstrainScope(parent).constrainBlock()
        return this
    }
}

@Composable
fun ConstraintLayout(
    modifier: Modifier = Modifier,
    content: @Composable ConstraintLayoutScope.() -> Unit,
) {
    Emitter.emit(modifier)
    ConstraintLayoutScope().content()
}
