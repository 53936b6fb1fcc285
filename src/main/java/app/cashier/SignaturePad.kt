package app.cashier

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * The customer's signature pad: each drag is one stroke of points in [canvas] (in pad pixels),
 * and the pad's size goes to the canvas, which renders the PNG from both.
 */
@Composable
internal fun SignaturePad(canvas: SignatureCanvas) {
    val strokes = canvas.strokes
    val shape = RoundedCornerShape(12.dp)
    Canvas(
        Modifier
            .fillMaxWidth()
            .height(200.dp)
            .background(Color.White, shape)
            .border(1.dp, Color(0xFFD0D5DD), shape)
            .onSizeChanged { canvas.canvasSize.value = it }
            .pointerInput(canvas) {
                detectDragGestures(
                    onDragStart = { start -> strokes.add(listOf(start)) },
                    onDrag = { change, _ ->
                        change.consume()
                        val last = strokes.lastIndex
                        if (last >= 0) strokes[last] = strokes[last] + change.position
                    },
                )
            }
            .semantics { contentDescription = "签名板" },
    ) {
        strokes.forEach { stroke: List<Offset> ->
            for (i in 1 until stroke.size) {
                drawLine(Color.Black, stroke[i - 1], stroke[i], strokeWidth = 3.dp.toPx(), cap = StrokeCap.Round)
            }
        }
    }
}
