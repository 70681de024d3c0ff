package androidx.compose.ui.node

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.HorizontalAlignmentLine
import androidx.compose.ui.layout.merge
import kotlin.math.roundToInt

/**
 * Collects the effective [AlignmentLine]s of a [LayoutNode]: the lines reported by its
 * children, moved into the coordinates of this node, plus the lines this node provides itself.
 */
internal class LayoutNodeAlignmentLines(private val layoutNode: LayoutNode) {

    /**
     * Set while the cached lines need to be recalculated by [j].
     */
    private var b = true

    private var c = false

    private var d = false

    private var e = false

    private var f = false

    private var g = false

    /**
     * The node, this one or an ancestor, that the alignment lines of this node are resolved
     * for; updated by [l].
     */
    private var h: LayoutNode? = null

    /**
     * Cache of the collected [AlignmentLine] positions.
     */
    private val i: MutableMap<AlignmentLine, Int> = HashMap()

    fun a(): Boolean = b

    fun b(): Map<AlignmentLine, Int> = i

    fun c(): Boolean = e

    /**
     * Field d is not part of this check; only c, e, f and g make this node its own owner in l.
     */
    fun d(): Boolean = c || e || f || g

    fun e(): Boolean {
        // Refreshes h first, so the answer reflects the current flags.
        l()
        return h != null
    }

    fun f(): Boolean = g

    fun g(): Boolean = f

    fun h(): Boolean = d

    fun i(): Boolean = c

    /**
     * Marks the lines for recalculation and clears all flags and the owner.
     */
    fun m() {
        b = true
        c = false
        e = false
        d = false
        f = false
        g = false
        h = null
    }

    /**
     * Moves the [childPosition] of [line] from [child] up through the wrapper chain to the
     * outer wrapper of this node and stores it, merging it with a value already collected
     * for [line].
     */
    private fun k(line: AlignmentLine, childPosition: Int, child: LayoutNodeWrapper) {
        var lineValue: Float = childPosition.toFloat()
        // The value goes on both axes so the transform moves it whichever way the line runs.
        var position = Offset(lineValue, lineValue)
        var coord: LayoutNodeWrapper = child
        while (true) {
            position = coord.t1(position)
            // Throws if the chain ends before reaching this node's outer wrapper.
            coord = coord.d1()!!

            if (coord == layoutNode.L()) {
                // Horizontal lines are read from y, all others from x.
                val absPosition =
                    if (line is HorizontalAlignmentLine) position.y.roundToInt()
                    else position.x.roundToInt()
                val existingPosition = i[line]
                i[line] = if (existingPosition != null) {
                    // Two children reporting the same line are combined by merge, not overwritten.
                    line.merge(existingPosition, absPosition)
                } else {
                    absPosition
                }
                return
            }

            // A wrapper that provides the line itself restarts the position from its own value.
            if (coord.Z0().contains(line)) {
                lineValue = coord.Q0(line).toFloat()
                position = Offset(lineValue, lineValue)
            }
        }
    }

    /**
     * Recalculates the cached lines from the placed children and the lines provided by
     * this node's own measure result.
     */
    fun j() {
        // reset the inner cached lines to be recalculated
        i.clear()

        // propagation/merging/recalculation from all of the children
        layoutNode.g0().forEach { child ->
            if (child.p0()) {
                // The child's cached map is rebuilt only when its flag b is set.
                if (child.D().a()) {
                    child.q0()
                }
                child.D().i.forEach { (line, position) ->
                    k(line, position, child.L())
                }
                // Lines provided by wrappers between the child and this node's outer wrapper are
                // collected too.
                var wrapper: LayoutNodeWrapper = child.L().d1()!!
                while (wrapper != layoutNode.L()) {
                    wrapper.Z0().forEach { line ->
                        k(line, wrapper.Q0(line), wrapper)
                    }
                    wrapper = wrapper.d1()!!
                }
            }
        }

        // Applied last, so this node's own values replace child-derived ones for the same line.
        i.putAll(layoutNode.L().W0().d())

        // reset the dirty status
        b = false
    }

    /**
     * Updates [h]: this node when any of its flags is set, otherwise an owner found
     * through the parent or the previous owner.
     */
    fun l() {
        val previousAlignmentLinesOwner = h
        val newAlignmentLinesOwner = when {
            !d() -> {
                // Without a parent, h keeps its previous value.
                val parent = layoutNode.b0() ?: return
                val parentAlignmentLinesOwner = parent.D().h
                when {
                    parentAlignmentLinesOwner != null && parentAlignmentLinesOwner.D()
                        .d() -> {
                        parentAlignmentLinesOwner
                    }
                    previousAlignmentLinesOwner != null &&
                        !previousAlignmentLinesOwner.D().d() -> {
                        // The previous owner's parent resolves its own owner before that owner is
                        // read.
                        previousAlignmentLinesOwner.b0()?.D()?.l()
                        previousAlignmentLinesOwner.b0()?.D()?.h
                    }
                    else -> {
                        // No new owner was found, so h stays as it is.
                        return
                    }
                }
            }
            else -> layoutNode
        }
        if (previousAlignmentLinesOwner != newAlignmentLinesOwner) {
            h = newAlignmentLinesOwner
        }
    }

    fun n(value: Boolean) {
        b = value
    }

    fun o(value: Boolean) {
        e = value
    }

    fun p(value: Boolean) {
        g = value
    }

    fun q(value: Boolean) {
        f = value
    }

    fun r(value: Boolean) {
        d = value
    }

    fun s(value: Boolean) {
        c = value
    }
}
