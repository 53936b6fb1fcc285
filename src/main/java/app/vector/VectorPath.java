/*
 * Holds one immutable path node of a vector image. Its values are the name, path data and fill
 * type; the fill and stroke brushes with their alphas; the stroke width, cap, join and miter; and
 * the trim start, end and offset. Each value is stored exactly as passed, with no checks or
 * defaults. copyGroupNodes in VectorPainterKt reads every getter when it copies a path. equals and
 * hashCode cover all fourteen values.
 */
package app.vector;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.PathFillType;
import androidx.compose.ui.graphics.StrokeCap;
import androidx.compose.ui.graphics.StrokeJoin;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VectorPath extends VectorNode {
    public final String name;
    public final float fillAlpha;
    public final float strokeAlpha;
    /**
     * Cap and join, like the fill type, are held as ints and are compared only through the
     * StrokeCap, StrokeJoin and PathFillType helpers.
     */
    public final int strokeLineCap;
    public final int strokeLineJoin;
    public final float strokeLineWidth;
    public final float trimPathEnd;
    public final float trimPathOffset;
    public final float trimPathStart;
    /**
     * This is the same List object the constructor received, so changes made through another
     * reference show up here and in equals and hashCode.
     */
    public final List pathData;
    public final int pathFillType;
    public final Brush fill;
    public final Brush stroke;
    public final float strokeLineMiter;

    /**
     * The marker is ignored, and this overload forwards all fourteen values to the main
     * constructor.
     */
    public VectorPath(String name, List pathData, int pathFillType, Brush fill, float fillAlpha, Brush stroke, float strokeAlpha, float strokeLineWidth, int strokeLineCap, int strokeLineJoin, float strokeLineMiter, float trimPathStart, float trimPathEnd, float trimPathOffset, DefaultConstructorMarker marker) {
        this(name, pathData, pathFillType, fill, fillAlpha, stroke, strokeAlpha, strokeLineWidth, strokeLineCap, strokeLineJoin, strokeLineMiter, trimPathStart, trimPathEnd, trimPathOffset);
    }

    public VectorPath(String name, List pathData, int pathFillType, Brush fill, float fillAlpha, Brush stroke, float strokeAlpha, float strokeLineWidth, int strokeLineCap, int strokeLineJoin, float strokeLineMiter, float trimPathStart, float trimPathEnd, float trimPathOffset) {
        // No argument is checked, so fill and stroke may be null; name and pathData must not be
        // null, because hashCode calls hashCode on them directly.
        super(null);
        this.name = name;
        this.pathData = pathData;
        this.pathFillType = pathFillType;
        this.fill = fill;
        this.fillAlpha = fillAlpha;
        this.stroke = stroke;
        this.strokeAlpha = strokeAlpha;
        this.strokeLineWidth = strokeLineWidth;
        this.strokeLineCap = strokeLineCap;
        this.strokeLineJoin = strokeLineJoin;
        this.strokeLineMiter = strokeLineMiter;
        this.trimPathStart = trimPathStart;
        this.trimPathEnd = trimPathEnd;
        this.trimPathOffset = trimPathOffset;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // The check uses the exact runtime class, and since VectorPath is final, only another
            // VectorPath can be equal.
            if (obj == null || VectorPath.class != obj.getClass()) {
                return false;
            }
            VectorPath vectorPath = (VectorPath) obj;
            // Floats are compared with plain != and no tolerance, so 1.0f and 1.0000001f differ;
            // brushes, name and pathData go through Intrinsics.c, and the ints go through the type
            // helpers.
            if (!Intrinsics.c(this.name, vectorPath.name) || !Intrinsics.c(this.pathData, vectorPath.pathData) || !PathFillType.d(this.pathFillType, vectorPath.pathFillType) || !Intrinsics.c(this.fill, vectorPath.fill) || this.fillAlpha != vectorPath.fillAlpha || !Intrinsics.c(this.stroke, vectorPath.stroke) || this.strokeAlpha != vectorPath.strokeAlpha || this.strokeLineWidth != vectorPath.strokeLineWidth || !StrokeCap.e(this.strokeLineCap, vectorPath.strokeLineCap) || !StrokeJoin.e(this.strokeLineJoin, vectorPath.strokeLineJoin) || this.strokeLineMiter != vectorPath.strokeLineMiter || this.trimPathStart != vectorPath.trimPathStart || this.trimPathEnd != vectorPath.trimPathEnd || this.trimPathOffset != vectorPath.trimPathOffset) {
                return false;
            }
        }
        return true;
    }

    public final Brush getFill() {
        return this.fill;
    }

    public final float getFillAlpha() {
        return this.fillAlpha;
    }

    public final String getName() {
        return this.name;
    }

    public final List getPathData() {
        return this.pathData;
    }

    public final int getPathFillType() {
        return this.pathFillType;
    }

    public final Brush getStroke() {
        return this.stroke;
    }

    public final float getStrokeAlpha() {
        return this.strokeAlpha;
    }

    public final int getStrokeLineCap() {
        return this.strokeLineCap;
    }

    public final int getStrokeLineJoin() {
        return this.strokeLineJoin;
    }

    public final float getStrokeLineMiter() {
        return this.strokeLineMiter;
    }

    public final float getStrokeLineWidth() {
        return this.strokeLineWidth;
    }

    public final float getTrimPathEnd() {
        return this.trimPathEnd;
    }

    public final float getTrimPathOffset() {
        return this.trimPathOffset;
    }

    public final float getTrimPathStart() {
        return this.trimPathStart;
    }

    @Override
    public int hashCode() {
        // The hash starts from name and pathData; a null fill or stroke adds 0, and the ints go
        // through StrokeCap.f, StrokeJoin.f and PathFillType.e.
        int result = (this.name.hashCode() * 31 + this.pathData.hashCode()) * 31;
        Brush fill = this.fill;
        int partial = ((result + (fill != null ? fill.hashCode() : 0)) * 31 + Float.hashCode(this.fillAlpha)) * 31;
        Brush stroke = this.stroke;
        // Each step multiplies by 31 before adding the next value, in the order stroke,
        // strokeAlpha, width, cap, join, miter, trim start, trim end, trim offset, and last the
        // fill type, although equals checks the fill type third.
        return (((((((((partial + (stroke != null ? stroke.hashCode() : 0)) * 31 + Float.hashCode(this.strokeAlpha)) * 31
                + Float.hashCode(this.strokeLineWidth)) * 31 + StrokeCap.f(this.strokeLineCap)) * 31
                + StrokeJoin.f(this.strokeLineJoin)) * 31 + Float.hashCode(this.strokeLineMiter)) * 31
                + Float.hashCode(this.trimPathStart)) * 31 + Float.hashCode(this.trimPathEnd)) * 31
                + Float.hashCode(this.trimPathOffset)) * 31 + PathFillType.e(this.pathFillType);
    }
}
