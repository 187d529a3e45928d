package com.lordaza.adhyayan.data

object MapSvg {
    private val attrRe = Regex("([\\w:-]+)=\"([^\"]*)\"")
    private val tagRe = Regex("<(path|text)\\b([^>]*?)(/>|>([^<]*)</text>)")

    /** Parses a map SVG string. Returns null if there is no `<svg>` tag or if
     * neither `data-f` nor `viewBox` holds at least four numbers.
     *
     * `<path ...>` and `<text ...>body</text>` elements are extracted with one
     * regex pass (`tagRe`), then their attributes read with a second (`attrRe`). */
    fun parse(svg: String): MapGeometry? {
        // Only the first svg tag is read.
        val tag = Regex("<svg\\b([^>]*)>").find(svg) ?: return null
        val attrs = tag.groupValues[1].let { s ->
            LinkedHashMap<String, String>().also { m ->
                attrRe.findAll(s).forEach { m[it.groupValues[1]] = it.groupValues[2] }
            }
        }
        // data-f wins over viewBox. Unparsable tokens are dropped, so "0 0 100 50" gives x=0, y=0,
        // w=100, h=50.
        val f = (attrs["data-f"] ?: attrs["viewBox"] ?: return null)
            .trim().split(Regex("\\s+")).mapNotNull { it.toFloatOrNull() }
        if (f.size < 4) return null
        val pins = (attrs["data-p"] ?: "").split(';').filter { it.isNotBlank() }
            .mapNotNull {
                // A pin needs two numbers: "10,20;30" yields only (10, 20), and extra values are
                // ignored.
                val c = it.split(',').mapNotNull { n -> n.toFloatOrNull() }
                if (c.size >= 2) c[0] to c[1] else null
            }

        val shapes = ArrayList<MapShape>(512)
        val seaLabels = ArrayList<MapLabel>()
        tagRe.findAll(svg).forEach { m ->
            val tagName = m.groupValues[1]
            val a = LinkedHashMap<String, String>()
            // A repeated attribute keeps its last value.
            attrRe.findAll(m.groupValues[2]).forEach { a[it.groupValues[1]] = it.groupValues[2] }
            if (tagName == "path") {
                val d = a["d"] ?: return@forEach
                shapes += MapShape(
                    cls = a["class"] ?: "l",
                    pathData = d,
                    stroke = a["stroke"],
                    evenOdd = a["fill-rule"] == "evenodd",
                )
            } else {
                // Text without numeric x and y is skipped, as is a path without d.
                val x = a["x"]?.toFloatOrNull() ?: return@forEach
                val y = a["y"]?.toFloatOrNull() ?: return@forEach
                seaLabels += MapLabel(m.groupValues[4].trim(), x, y)
            }
        }
        return MapGeometry(f[0], f[1], f[2], f[3], pins, shapes, seaLabels)
    }
}
