/*
 * Draws an interactive map from a MapGeometry. The shape path strings are parsed off the main
 * thread, and a loading message shows until that finishes. The shapes are then drawn on a Canvas
 * whose scale maps geometry coordinates to pixels. Numbered pins and place names for `locs` are
 * drawn on top. Each name goes at whichever of eight spots around its pin overlaps other pins and
 * labels least. A tap reports the index of the nearest pin within 26dp through `onPin`. When
 * `zoomed` is true the map is 2.3 times wider and scrolls horizontally.
 */
package com.lordaza.adhyayan.ui.screens

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.lordaza.adhyayan.data.CmapLocation
import com.lordaza.adhyayan.data.MapGeometry
import com.lordaza.adhyayan.ui.components.Loading
import com.lordaza.adhyayan.ui.LocalColors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext


/**
 * `MapView` picks this palette or `darkPalette` from `LocalColors.current.dark`.
 */
private val lightPalette = MapPalette(
    Color(0xFFE9F2F6), Color(0xFFF5F1E6), Color(0xFFBDB6A5),
    Color(0xFFFFFBF2), Color(0xFF5C5244),
    Color(0xFF5B9EC4), Color(0xFFD3DFE5),
    Color(0xFF5D8299), Color.White,
)
private val darkPalette = MapPalette(
    Color(0xFF12202A), Color(0xFF26231F), Color(0xFF4C463E),
    Color(0xFF312C25), Color(0xFFA8987F),
    Color(0xFF4F8FB3), Color(0xFF21313B),
    Color(0xFF7FA3B8), Color(0xFF14120F),
)

/**
 * Accepts six hex digits, with or without a leading '#' and surrounding whitespace, and forces
 * full alpha. For example, "#5B9EC4" becomes 0x5B9EC4 or 0xFF000000 = 0xFF5B9EC4. Null, any other
 * length such as "#FFF", and non-hex text all return `fallback`.
 */
private fun parseColor(s: String?, fallback: Color): Color {
    if (s == null) return fallback
    return try {
        val h = s.trim().removePrefix("#")
        if (h.length == 6) Color(h.toLong(16) or 0xFF000000) else fallback
    } catch (e: Exception) { fallback }
}

@Composable
fun MapView(
    g: MapGeometry,
    locs: List<CmapLocation>,
    highlight: Int,
    zoomed: Boolean,
    onPin: (Int) -> Unit,
) {
    val c = LocalColors.current
    val pal = if (c.dark) darkPalette else lightPalette
    // Keyed on `g`, so new geometry resets this to null and shows the loading message again until
    // the relaunched effect finishes.
    val paths = remember(g) { mutableStateOf<List<Path>?>(null) }
    LaunchedEffect(g) {
        paths.value = withContext(Dispatchers.Default) {
            g.shapes.map { sh ->
                try {
                    // A shape that fails to parse becomes an empty Path, so the list keeps one
                    // entry per shape and index i still matches `g.shapes[i]`.
                    PathParser().parsePathString(sh.pathData).toPath().also {
                        if (sh.evenOdd) it.fillType = PathFillType.EvenOdd
                    }
                } catch (e: Exception) { Path() }
            }
        }
    }
    val p = paths.value
    if (p == null) { Loading("नक्शा खुल रहा है…"); return }

    // These paints are remembered across recompositions; their text size and colour are set again
    // on every draw.
    val seaPaint = remember {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
            textAlign = Paint.Align.CENTER
        }
    }
    val tpFill = remember { Paint(Paint.ANTI_ALIAS_FLAG).apply { typeface = Typeface.DEFAULT_BOLD } }
    val numPaint = remember {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = Typeface.DEFAULT_BOLD; textAlign = Paint.Align.CENTER
        }
    }
    val clip = RoundedCornerShape(14.dp)
    BoxWithConstraints(
        Modifier
            .fillMaxWidth()
            .clip(clip)
            .border(1.dp, c.border, clip)
    ) {
        val scroll = rememberScrollState()
        // Zooming widens the canvas beyond the box, and the horizontal scroll lets the user pan
        // across it.
        val w = if (zoomed) maxWidth * 2.3f else maxWidth
        val outer = if (zoomed) Modifier.horizontalScroll(scroll) else Modifier
        Box(outer) {
          Canvas(
            Modifier
                .width(w)
                .aspectRatio(g.w / g.h)
                .pointerInput(g, locs) {
                    // Each pin is converted to pixels with the same formula the drawing uses, and
                    // the nearest one by squared distance is taken. Pins without a matching entry
                    // in `locs` are ignored. For example, with scale 2, g.x=100 and g.y=50, pin
                    // (110,60) sits at (20,20). A tap at (30,20) is 10px away, so it hits if 10 ≤
                    // 26dp in pixels.
                    detectTapGestures { off ->
                        val scale = size.width / g.w
                        var best = -1; var bd = Float.MAX_VALUE
                        g.pins.forEachIndexed { i, (px, py) ->
                            if (i >= locs.size) return@forEachIndexed
                            val ex = (px - g.x) * scale; val ey = (py - g.y) * scale
                            val d = (ex - off.x) * (ex - off.x) + (ey - off.y) * (ey - off.y)
                            if (d < bd) { bd = d; best = i }
                        }
                        val hit = 26.dp.toPx()
                        if (best >= 0 && bd <= hit * hit) onPin(best)
                    }
                }
        ) {
            // The canvas height comes from the aspect ratio g.w/g.h, so the single factor
            // size.width/g.w fits both axes.
            drawRect(pal.sea)
            val scale = size.width / g.w
            // Shapes
            drawContext.canvas.save()
            // Scaling before translating maps a geometry point (x,y) to ((x-g.x)*scale,
            // (y-g.y)*scale). Stroke widths below are in geometry units and scale with the map.
            drawContext.transform.scale(scale, scale, Offset.Zero)
            drawContext.transform.translate(-g.x, -g.y)
            g.shapes.forEachIndexed { i, sh ->
                val pp = p.getOrNull(i) ?: return@forEachIndexed
                // The class string picks the style. Only "a" and "d" take a colour from the shape
                // itself, falling back to `focusEdge`. Any unlisted class is drawn as land with an
                // edge.
                when (sh.cls) {
                    "a" -> drawPath(pp, parseColor(sh.stroke, pal.focusEdge), style = Stroke(1.7f))
                    "d" -> drawPath(pp, parseColor(sh.stroke, pal.focusEdge),
                        style = Stroke(1.0f, pathEffect = PathEffect.dashPathEffect(floatArrayOf(5f, 3f))))
                    "r" -> drawPath(pp, pal.river.copy(alpha = 0.75f), style = Stroke(0.6f))
                    "f" -> { drawPath(pp, pal.focus); drawPath(pp, pal.focusEdge, style = Stroke(0.8f)) }
                    "g" -> drawPath(pp, pal.grid,
                        style = Stroke(0.35f, pathEffect = PathEffect.dashPathEffect(floatArrayOf(2f, 3f))))
                    else -> { drawPath(pp, pal.land); drawPath(pp, pal.edge, style = Stroke(0.45f)) }
                }
            }
            // Restoring here keeps the text and pins below free of the transform; they compute
            // pixel positions themselves.
            drawContext.canvas.restore()

            // Labels + pins drawn on the native canvas
            val labPx = (size.width / 52f).coerceIn(11.5.dp.toPx(), 14.dp.toPx())
            // This is the pin radius: smaller on canvases narrower than 480dp.
            val num = (if (size.width < 480.dp.toPx()) 8.dp else 9.5.dp).toPx()
            val n = drawContext.canvas.nativeCanvas
            seaPaint.textSize = (size.width / 60f).coerceIn(9.dp.toPx(), 12.dp.toPx())
            seaPaint.color = pal.seaLbl.toArgb()
            g.seaLabels.forEach { n.drawText(it.text, (it.x - g.x) * scale, (it.y - g.y) * scale, seaPaint) }
            tpFill.textSize = labPx; numPaint.textSize = num * 1.15f
            // Copied after `textSize` is set, so the halo matches the fill's size and typeface. It
            // is stroked underneath the fill so names stay readable over the shapes.
            val tpHalo = Paint(tpFill)
            tpHalo.style = Paint.Style.STROKE; tpHalo.strokeWidth = 3.2.dp.toPx()
            tpHalo.strokeJoin = Paint.Join.ROUND; tpHalo.color = pal.halo.toArgb()
            val placed = mutableListOf<FloatArray>() // x1,y1,x2,y2 of pins and already-placed labels
            // Lock in all pin positions up-front so every label can see the whole map.
            val pinXY = g.pins.map { (px, py) -> (px - g.x) * scale to (py - g.y) * scale }
            // Every pin box goes in first, so entry i of `placed` is pin i. The check on `pi == i`
            // below relies on this order.
            pinXY.forEach { (ex, ey) -> placed.add(floatArrayOf(ex - num, ey - num, ex + num, ey + num)) }
            val dot = Paint(Paint.ANTI_ALIAS_FLAG)
            val dotRing = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE; strokeWidth = 1.5.dp.toPx(); color = pal.halo.toArgb()
            }
            locs.forEachIndexed { i, l ->
                val (px, py) = pinXY.getOrNull(i) ?: return@forEachIndexed
                val tw = tpFill.measureText(l.name)
                val h = labPx * 1.15f
                val off = 3.dp.toPx() + num
                // Each candidate holds a text x and a baseline y. They are tried in this order:
                // right, left, above, below, then the four diagonals.
                val sides = listOf(
                    floatArrayOf(px + off, py, 0f),
                    floatArrayOf(px - off - tw, py, 0f),
                    floatArrayOf(px - tw / 2, py - off - h * 0.1f, 0f),
                    floatArrayOf(px - tw / 2, py + off + h * 0.8f, 0f),
                    floatArrayOf((px + 0.8f * off), py - 0.9f * off, 0f),
                    floatArrayOf((px + 0.8f * off), py + 1.1f * off + h * 0.4f, 0f),
                    floatArrayOf((px - 0.8f * off - tw), py - 0.9f * off, 0f),
                    floatArrayOf((px - 0.8f * off - tw), py + 1.1f * off + h * 0.4f, 0f)
                )
                var bx = sides[0][0]; var by = sides[0][1]; var best = Float.MAX_VALUE
                sides.forEachIndexed { si, r ->
                    val lx = r[0]; val ly = r[1]
                    // Approximates the text bounds from the baseline: 0.8h above it, 0.25h below
                    // it, and 2px of padding on each side.
                    val box = floatArrayOf(lx - 2, ly - h * 0.8f, lx + tw + 2, ly + h * 0.25f)
                    // Starting at 0.01 per index breaks ties in favour of earlier candidates, so a
                    // label goes to the right of its pin when nothing is in the way.
                    var s = 0.01f * si
                    // The label's own pin does not count as an obstacle
                    for ((pi, pb) in placed.withIndex()) {
                        if (pi == i) continue
                        val ox = maxOf(0f, minOf(box[2], pb[2]) - maxOf(box[0], pb[0]))
                        val oy = maxOf(0f, minOf(box[3], pb[3]) - maxOf(box[1], pb[1]))
                        s += ox * oy
                    }
                    // Overflow past any canvas edge is weighted by h*4 per pixel. Being clipped
                    // therefore costs more than most overlaps with other labels.
                    val cx = maxOf(0f, -box[0]) + maxOf(0f, box[2] - size.width)
                    val cy = maxOf(0f, -box[1]) + maxOf(0f, box[3] - size.height)
                    s += (cx + cy) * h * 4f
                    if (s < best) { best = s; bx = lx; by = ly }
                }
                // The chosen box becomes an obstacle for every later label, so labels placed
                // earlier keep their first choice.
                placed.add(floatArrayOf(bx - 2, by - h * 0.8f, bx + tw + 2, by + h * 0.25f))
                // The highlighted location's pin and name use the accent colour.
                dot.color = (if (i == highlight) c.accent else c.brand).toArgb()
                n.drawCircle(px, py, num, dot)
                n.drawCircle(px, py, num, dotRing)
                numPaint.color = android.graphics.Color.WHITE
                // Pins are numbered from 1. The baseline drops 0.4 of the radius so the digits sit
                // roughly centred in the circle.
                n.drawText((i + 1).toString(), px, py + num * 0.4f, numPaint)
                tpFill.color = (if (i == highlight) c.accent else c.ink).toArgb()
                n.drawText(l.name, bx, by, tpHalo)
                n.drawText(l.name, bx, by, tpFill)
            }
        }
        }
    }
}
