/*
 * Turns an ImageVector into a VectorPainter inside composition. rememberVectorPainter reads the
 * current Density and keys its remembered value on that density and on imageVector.f(). Only when
 * the key changes does it rebuild: copyGroupNodes copies the node tree of imageVector.h() into a
 * fresh c_2. createVectorPainter then derives the pixel size, the resolved size and the tint
 * filter and hands them to configureVectorPainter. Between changes the same painter object is
 * returned.
 */
package app.vector;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.unit.Density;

import kotlin.Unit;

import app.vector.c_2;
import app.vector.g_2;

import app.ui.render.a0_2;

public abstract class VectorPainterKt {
    /**
     * Applies pixelSize, flag, colorFilter, resolvedSize and name to the painter in that order and
     * returns the same instance, so createVectorPainter can build and configure it in one
     * expression.
     */
    public static final VectorPainter configureVectorPainter(VectorPainter vectorPainter, long pixelSize, long resolvedSize, String name, ColorFilter colorFilter, boolean flag) {
        vectorPainter.x(pixelSize);
        vectorPainter.t(flag);
        vectorPainter.u(colorFilter);
        vectorPainter.y(resolvedSize);
        vectorPainter.w(name);
        return vectorPainter;
    }

    // 16 is the packed value of an unspecified color, which means no tint
    public static final ColorFilter tintColorFilter(long color, int mode) {
        // A null result goes to the painter unchanged through configureVectorPainter.
        if (color != 16) {
            return ColorFilter.Companion.a(color, mode);
        }
        return null;
    }

    /**
     * Walks the group's children by index, from 0 up to vectorGroup.w(), adds a copy of each to
     * the builder at the same index, and returns that builder.
     */
    public static final c_2 copyGroupNodes(c_2 vectorGroupBuilder, VectorGroup vectorGroup) {
        int size = vectorGroup.w();
        for (int i = 0; i < size; i++) {
            VectorNode vectorNode = vectorGroup.f(i);
            // A path becomes a new g_2 that receives all fourteen of the path's properties before
            // it is added.
            if (vectorNode instanceof VectorPath) {
                g_2 vectorPathBuilder = new g_2();
                VectorPath vectorPath = (VectorPath) vectorNode;
                vectorPathBuilder.k(vectorPath.getPathData());
                vectorPathBuilder.l(vectorPath.getPathFillType());
                vectorPathBuilder.j(vectorPath.getName());
                vectorPathBuilder.h(vectorPath.getFill());
                vectorPathBuilder.i(vectorPath.getFillAlpha());
                vectorPathBuilder.m(vectorPath.getStroke());
                vectorPathBuilder.n(vectorPath.getStrokeAlpha());
                vectorPathBuilder.r(vectorPath.getStrokeLineWidth());
                vectorPathBuilder.o(vectorPath.getStrokeLineCap());
                vectorPathBuilder.p(vectorPath.getStrokeLineJoin());
                vectorPathBuilder.q(vectorPath.getStrokeLineMiter());
                vectorPathBuilder.u(vectorPath.getTrimPathStart());
                vectorPathBuilder.s(vectorPath.getTrimPathEnd());
                vectorPathBuilder.t(vectorPath.getTrimPathOffset());
                vectorGroupBuilder.i(i, vectorPathBuilder);
            } else if (vectorNode instanceof VectorGroup) {
                c_2 vectorGroupBuilder2 = new c_2();
                VectorGroup vectorGroup2 = (VectorGroup) vectorNode;
                vectorGroupBuilder2.p(vectorGroup2.l());
                vectorGroupBuilder2.s(vectorGroup2.r());
                vectorGroupBuilder2.t(vectorGroup2.u());
                vectorGroupBuilder2.u(vectorGroup2.v());
                vectorGroupBuilder2.v(vectorGroup2.x());
                vectorGroupBuilder2.w(vectorGroup2.y());
                vectorGroupBuilder2.q(vectorGroup2.m());
                vectorGroupBuilder2.r(vectorGroup2.q());
                vectorGroupBuilder2.o(vectorGroup2.j());
                copyGroupNodes(vectorGroupBuilder2, vectorGroup2);
                vectorGroupBuilder.i(i, vectorGroupBuilder2);
            }
        }
        return vectorGroupBuilder;
    }

    public static final VectorPainter createVectorPainter(Density density, ImageVector imageVector, c_2 vectorGroupBuilder) {
        // The resolved size takes its width or height from pixelSize wherever imageVector.l() or
        // k() is NaN; for example, l() = 24 and k() = NaN keep width 24 and take the height from
        // pixelSize.
        long pixelSize = toPixelSize(density, imageVector.e(), imageVector.d());
        return configureVectorPainter(new VectorPainter(vectorGroupBuilder), pixelSize, resolveSize(pixelSize, imageVector.l(), imageVector.k()), imageVector.g(), tintColorFilter(imageVector.j(), imageVector.i()), imageVector.c());
    }

    public static final long toPixelSize(Density density, float width, float height) {
        return SizeKt.a(density.h0(width), density.h0(height));
    }

    // NaN dimensions fall back to the corresponding dimension of the given size
    public static final long resolveSize(long size, float width, float height) {
        float resolvedWidth = width;
        if (Float.isNaN(width)) {
            resolvedWidth = Size.i(size);
        }
        float resolvedHeight = height;
        if (Float.isNaN(height)) {
            resolvedHeight = Size.g(size);
        }
        return SizeKt.a(resolvedWidth, resolvedHeight);
    }

    public static final VectorPainter rememberVectorPainter(ImageVector imageVector, Composer composer, int i) {
        if (ComposerKt.H()) {
            ComposerKt.Q(1413834416, i, -1, "androidx.compose.ui.graphics.vector.rememberVectorPainter (VectorPainter.kt:171)");
        }
        // Density has to be read before the key is built, because its value forms half of the key.
        Density density = (Density) composer.consume(a0_2.d());
        float imageKey = imageVector.f();
        float densityValue = density.getDensity();
        long imageKeyBits = Float.floatToRawIntBits(imageKey);
        // Both floats are packed into one long key; a change of either rebuilds the painter
        boolean changed = composer.changed(Float.floatToRawIntBits(densityValue) & 0xffffffffL | imageKeyBits << 32);
        Object rememberedValue = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (changed || rememberedValue == companion.getEmpty()) {
            c_2 vectorGroupBuilder = new c_2();
            copyGroupNodes(vectorGroupBuilder, imageVector.h());
            Unit unit = Unit.INSTANCE;
            rememberedValue = createVectorPainter(density, imageVector, vectorGroupBuilder);
            composer.updateRememberedValue(rememberedValue);
        }
        // With no change, rememberedValue holds the painter stored on an earlier composition.
        VectorPainter vectorPainter = (VectorPainter) rememberedValue;
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
        return vectorPainter;
    }
}
