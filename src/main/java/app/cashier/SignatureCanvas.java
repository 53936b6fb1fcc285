/*
 * Keeps a freehand signature as a list of strokes, each a list of offsets, together with the
 * canvas size, both held in observable Compose state. renderToBase64 redraws the strokes in black
 * on a white bitmap scaled so neither side exceeds 720 pixels, then returns the PNG as Base64. A
 * non-positive width or height yields null, so the size has to be recorded through setCanvasSize
 * first.
 */
package app.cashier;

import N.o1_2;
import androidx.compose.runtime.MutableState;

import T0.r_2;

import T2.t_2;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import Z2.h_2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Base64;

import f0.g_2;

import java.io.ByteArrayOutputStream;
import java.util.List;

public final class SignatureCanvas {
    public final MutableState canvasSize = o1_2.j(r_2.b(r_2.b.a()), null, 2, null);

    /**
     * getStrokes returns this same list, so changes made through it are what isEmpty, clear and
     * renderToBase64 see.
     */
    public final SnapshotStateList<List<androidx.compose.ui.geometry.Offset>> strokes = o1_2.f();

    public final SnapshotStateList<List<androidx.compose.ui.geometry.Offset>> getStrokes() {
        return this.strokes;
    }

    public final long getCanvasSize() {
        return r_2.j((androidx.compose.ui.unit.IntSize) this.canvasSize.getValue());
    }

    public final void setCanvasSize(long j) {
        this.canvasSize.setValue(r_2.b(j));
    }

    public final boolean isEmpty() {
        return this.strokes.isEmpty();
    }

    /**
     * Only the strokes are dropped; the recorded canvas size stays.
     */
    public final void clear() {
        this.strokes.clear();
    }

    public final String renderToBase64() {
        if (this.strokes.isEmpty() || r_2.g(getCanvasSize()) <= 0 || r_2.f(getCanvasSize()) <= 0) {
            return null;
        }
        float w = r_2.g(getCanvasSize());
        float h = r_2.f(getCanvasSize());
        // Scale down so the longer side is at most 720 px.
        float maxSide = 720;
        // The bitmap is never enlarged. A 1440x900 canvas gives scale 0.5 and a 720x450 bitmap,
        // while 600x400 keeps scale 1.
        float scale = Math.min(1.0f, maxSide / Math.max(w, h));
        Bitmap bitmap = Bitmap.createBitmap(h_2.e((int) (r_2.g(getCanvasSize()) * scale), 1), h_2.e((int) (r_2.f(getCanvasSize()) * scale), 1), Bitmap.Config.ARGB_8888);
        t_2.g(bitmap, "createBitmap(...)");
        Canvas bmpCanvas = new Canvas(bitmap);
        bmpCanvas.drawColor(-1);
        Paint paint = new Paint(1);
        paint.setColor(-16777216);
        paint.setStyle(Paint.Style.STROKE);
        // The 10-pixel line is scaled with the points, for example to 5 pixels at scale 0.5, so
        // its weight stays in proportion.
        paint.setStrokeWidth(2.0f * 5.0f * scale);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (List<androidx.compose.ui.geometry.Offset> stroke : this.strokes) {
            // Empty strokes are skipped, and each stroke's offsets are multiplied by the same
            // scale as the bitmap.
            if (!stroke.isEmpty()) {
                Path path = new Path();
                androidx.compose.ui.geometry.Offset first = stroke.get(0);
                path.moveTo(g_2.m(g_2.v(first)) * scale, g_2.n(g_2.v(first)) * scale);
                int i = 1;
                int size = stroke.size();
                while (i < size) {
                    androidx.compose.ui.geometry.Offset offset = stroke.get(i);
                    path.lineTo(g_2.m(g_2.v(offset)) * scale, g_2.n(g_2.v(offset)) * scale);
                    i = i + 1;
                }
                bmpCanvas.drawPath(path, paint);
            }
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the 90 quality hint is ignored. The bitmap is recycled only after
        // its bytes are in bos, and flag 2 (NO_WRAP) keeps the Base64 on one line.
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, bos);
        bitmap.recycle();
        return Base64.encodeToString(bos.toByteArray(), 2);
    }
}
