// Stand-in for ConstraintLayout for Compose under its shrunk names (not served as a jar): only the members this project calls; the links are kept on the scope and nothing is solved or laid out.
package o3

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/** An edge of a laid-out element that runs across (top or bottom). */
class HorizontalAnchor internal constructor(val owner: h_2, val edge: String)

/** An edge of a laid-out element that runs along (start or end). */
class VerticalAnchor internal constructor(val owner: h_2, val edge: String)

/** A reference to an element of the layout, or to the parent. */
class h_2(val id: Any) {
    fun c() = HorizontalAnchor(this, "bottom")
    fun d() = VerticalAnchor(this, "end")
    fun e() = VerticalAnchor(this, "start")
    fun f() = HorizontalAnchor(this, "top")
}

/** One link of an element's edge to an anchor, with its margin. */
data class Link(val edge: String, val target: Any, val margin: Dp)

/** The edges of the element being constrained. */
class HorizontalLinkable internal constructor(private val scope: g_2, private val edge: String) {
    fun b(anchor: HorizontalAnchor, margin: Dp = Dp(0f)) {
        scope.links.add(Link(edge, anchor, margin))
    }
}

class VerticalLinkable internal constructor(private val scope: g_2, private val edge: String) {
    fun a(anchor: VerticalAnchor, margin: Dp = Dp(0f)) {
        scope.links.add(Link(edge, anchor, margin))
    }
}

/** The scope in which an element's constraints are set. */
class g_2(private val parent: h_2 = h_2("parent")) {
    val links = ArrayList<Link>()
    var horizontalBias = 0.5f
        private set
    var verticalBias = 0.5f
        private set

    fun a() = HorizontalLinkable(this, "bottom")
    fun c() = VerticalLinkable(this, "end")
    fun d(): h_2 = parent
    fun e() = VerticalLinkable(this, "start")
    fun f() = HorizontalLinkable(this, "top")

    fun g(bias: Float) {
        horizontalBias = bias
    }

    fun h(bias: Float) {
        verticalBias = bias
    }
}

/** Whether the constraints must be solved again. */
class r_2 {
    var invalid = false
        private set

    fun h(invalid: Boolean) {
        this.invalid = invalid
    }
}

/** The size a solve gave. */
class Solved(private val width: Int, private val height: Int) {
    fun g() = width
    fun f() = height
}

/** Solves the layout and places its children; nothing is solved here, so all is of zero size. */
class g0_2 {
    fun r(
        constraints: Long,
        layoutDirection: LayoutDirection,
        measureState: r_2,
        measurables: List<o2.d0_2>,
        count: Int,
    ): Solved = Solved(0, 0)

    fun q(scope: o2.t0_2.a_2, measurables: List<o2.d0_2>) {}
}

/** Applies a layout's semantics; there are none to apply here. */
object t0_2 {
    fun a(semantics: u2.y_2, scope: g0_2) {}
}

/** The scope of a layout's content: its references and the modifier that constrains an element. */
class n_2 {
    private var count = 0
    private val parent = h_2("parent")

    /** The references of the content, made in the order they are asked for. */
    inner class Refs internal constructor() {
        private val made = ArrayList<h_2>()
        private fun ref(index: Int): h_2 {
            while (made.size <= index) made.add(h_2(count++))
            return made[index]
        }
        fun a() = ref(0)
        fun b() = ref(1)
        fun c() = ref(2)
        fun d() = ref(3)
        fun e() = ref(4)
        fun f() = ref(5)
    }

    /** The hash of the helpers (chains, barriers); this content makes none. */
    fun e(): Int = 0

    /** Forgets the references of the last run. */
    fun f() {
        count = 0
    }

    fun j() = Refs()

    /** The modifier that places the element on the reference with the given constraints. */
    fun androidx.compose.ui.Modifier.h(ref: h_2, constrain: (g_2) -> Unit): androidx.compose.ui.Modifier {
        constrain(g_2(parent))
        return this
    }
}
