package com.drarivia.pillarperil.util.geometrics

object Circles {
    // Plots the point in all eight octants around the center
    private fun plot8(x: Int, y: Int, cx: Int, cy: Int, plot: (x: Int, z: Int) -> Unit) {
        plot(cx + x, cy + y)
        plot(cx + x, cy - y)
        plot(cx - x, cy + y)
        plot(cx - x, cy - y)
        plot(cx + y, cy + x)
        plot(cx + y, cy - x)
        plot(cx - y, cy + x)
        plot(cx - y, cy - x)
    }

    /**
     * Walks one octant from (0, r) while x <= y, and plot8 mirrors each point. Cells on the axes
     * and diagonals reach plot more than once, and a negative r plots nothing. For r = 1, d starts
     * at 0, y drops to 0, and the four cells at distance 1 result.
     */
    fun midpointCircle(r: Int, cx: Int = 0, cy: Int = 0, plot: (x: Int, z: Int) -> Unit) {
        var x = 0
        var y = r
        var d = 1 - r

        while (x <= y) {
            plot8(x, y, cx, cy, plot)

            // A negative d puts the midpoint inside the circle, so y stays; otherwise y steps
            // inward.
            if (d < 0) {
                d += 2 * x + 3
            } else {
                d += 2 * (x - y) + 5
                y--
            }
            x++
        }
    }

    inline fun filledMidpointCircle(r: Int, cx: Int = 0, cy: Int = 0, plot: (x: Int, z: Int) -> Unit) {
        var x = 0
        var y = r
        var d = 1 - r

        // Narrow rows repeat while y is unchanged, so plot can get the same cell several times.
        while (x <= y) {
            // Wide rows at cy +/- x
            for (i in (cx - y)..(cx + y)) plot(i, cy + x)
            for (i in (cx - y)..(cx + y)) plot(i, cy - x)
            // Narrow rows at cy +/- y
            if (x != y) {
                for (i in (cx - x)..(cx + x)) plot(i, cy + y)
                for (i in (cx - x)..(cx + x)) plot(i, cy - y)
            }

            if (d < 0) {
                d += 2 * x + 3
            } else {
                d += 2 * (x - y) + 5
                y--
            }
            x++
        }
    }

    inline fun outlinedFilledMidpointCircle(r: Int, cx: Int = 0, cy: Int = 0, plotFill: (x: Int, z: Int) -> Unit, plotOutline: (x: Int, z: Int) -> Unit) {
        var x = 0
        var y = r
        var d = 1 - r
        // Whether y changed since the last narrow rows; later narrow rows of the same y would fill over
        // the outline plotted before them.
        var newRow = true

        while (x <= y) {
            // Wide rows at cy +/- x; where x == y, the row was filled as narrow rows already unless y
            // just changed.
            if (x != y || newRow) {
                for (i in (cx - y + 1)..<(cx + y)) plotFill(i, cy + x)
                for (i in (cx - y + 1)..<(cx + y)) plotFill(i, cy - x)
            }

            plotOutline(cx - y, cy + x)
            plotOutline(cx + y, cy + x)
            plotOutline(cx - y, cy - x)
            plotOutline(cx + y, cy - x)

            // Narrow rows at cy +/- y
            if (x != y) {
                if (newRow) {
                    for (i in (cx - x + 1)..<(cx + x)) plotFill(i, cy + y)
                    for (i in (cx - x + 1)..<(cx + x)) plotFill(i, cy - y)
                }

                plotOutline(cx - x, cy + y)
                plotOutline(cx + x, cy + y)
                plotOutline(cx - x, cy - y)
                plotOutline(cx + x, cy - y)
            }

            newRow = d >= 0
            if (d < 0) {
                d += 2 * x + 3
            } else {
                d += 2 * (x - y) + 5
                y--
            }
            x++
        }
    }
}
