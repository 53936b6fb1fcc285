/*
 * Wraps a platform RenderNode as a GraphicsLayer. Transform, alpha, clip, elevation and shadow
 * setters go straight to the node, while the bounds are mirrored in four int fields so that width,
 * height and position reads never query the node. Content is recorded in draw, which starts the
 * node at the mirrored width and height, so setPosition must run before draw for the recording to
 * have the right size. A companion flag shared by all instances makes the first constructor touch
 * each node method once, and a second flag can make every construction throw.
 */
package app.ui.render

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Outline
import android.os.Build
import android.view.DisplayListCanvas
import android.view.RenderNode
import androidx.compose.ui.platform.g_2

/**
 * ownerView is used only as the owner argument to RenderNode.create.
 */
class RenderNodeLayer(
    val ownerView: g_2
) : GraphicsLayer {
    private val renderNode: RenderNode = RenderNode.create("Compose", ownerView)
    private var compositingStrategy: Int = androidx.compose.ui.graphics.a_2.a.a()
    /**
     * Mirrors the last setClipToBounds value, because isClipToBounds answers from this field and
     * not from the node. The init pass calls setClipToBounds(false) on the node directly, which
     * matches this field's false start.
     */
    private var clipToBounds = false
    /**
     * Kept in step with the node by setPosition and the two offset methods. For left 10 and right
     * 110, getWidth returns 100.
     */
    private var left = 0
    private var top = 0
    private var right = 0
    private var bottom = 0

    companion object {
        /**
         * Lives in the companion, so every instance shares it. It is cleared only after the last
         * call of the pass, so a throw partway through leaves it true and the next constructor
         * repeats the pass.
         */
        var needsInit: Boolean = true
        /**
         * Checked after the init pass, so when it is true even the instance that just ran the pass
         * throws NoClassDefFoundError.
         */
        var crashOnInit: Boolean = false
    }

    init {
        // One-time pass over every RenderNode method this layer relies on.
        if (Companion.needsInit) {
            renderNode.setScaleX(renderNode.getScaleX())
            renderNode.setScaleY(renderNode.getScaleY())
            renderNode.setTranslationX(renderNode.getTranslationX())
            renderNode.setTranslationY(renderNode.getTranslationY())
            renderNode.setElevation(renderNode.getElevation())
            renderNode.setRotation(renderNode.getRotation())
            renderNode.setRotationX(renderNode.getRotationX())
            renderNode.setRotationY(renderNode.getRotationY())
            renderNode.setCameraDistance(renderNode.getCameraDistance())
            renderNode.setPivotX(renderNode.getPivotX())
            renderNode.setPivotY(renderNode.getPivotY())
            renderNode.setClipToOutline(renderNode.getClipToOutline())
            renderNode.setClipToBounds(false)
            renderNode.setAlpha(renderNode.getAlpha())
            renderNode.isValid()
            renderNode.setLeftTopRightBottom(0, 0, 0, 0)
            renderNode.offsetLeftAndRight(0)
            renderNode.offsetTopAndBottom(0)
            applyRenderNodeCompat(renderNode)
            updateRenderNode()
            renderNode.setLayerType(0)
            renderNode.setHasOverlappingRendering(renderNode.hasOverlappingRendering())
            Companion.needsInit = false
        }
        if (Companion.crashOnInit) {
            throw NoClassDefFoundError()
        }
    }

    override fun getMatrix(matrix: Matrix) {
        renderNode.getMatrix(matrix)
    }

    override var alpha: Float
        get() = renderNode.getAlpha()
        set(value) {
            renderNode.setAlpha(value)
        }

    override fun setClipToBounds(value: Boolean) {
        this.clipToBounds = value
        renderNode.setClipToBounds(value)
    }

    override var clipToOutline: Boolean
        get() = renderNode.getClipToOutline()
        set(value) {
            renderNode.setClipToOutline(value)
        }

    /**
     * The colour filter is ignored, and nothing reaches the node.
     */
    override fun setColorFilter(value: g0.a1_2?) {}

    override fun setScaleX(value: Float) {
        renderNode.setScaleX(value)
    }

    override fun setScaleY(value: Float) {
        renderNode.setScaleY(value)
    }

    override fun setTranslationX(value: Float) {
        renderNode.setTranslationX(value)
    }

    override fun setTranslationY(value: Float) {
        renderNode.setTranslationY(value)
    }

    /**
     * Z rotation maps to the node's plain rotation.
     */
    override fun setRotationZ(value: Float) {
        renderNode.setRotation(value)
    }

    override fun setRotationX(value: Float) {
        renderNode.setRotationX(value)
    }

    override fun setRotationY(value: Float) {
        renderNode.setRotationY(value)
    }

    override fun setCameraDistance(value: Float) {
        // The value is negated before it reaches the node, so passing 8 stores -8.
        renderNode.setCameraDistance(-value)
    }

    override fun setPivotX(value: Float) {
        renderNode.setPivotX(value)
    }

    override fun setPivotY(value: Float) {
        renderNode.setPivotY(value)
    }

    override fun getWidth(): Int {
        return getRight() - getLeft()
    }

    override fun getHeight(): Int {
        return getBottom() - getTop()
    }

    override fun getLeft(): Int {
        return left
    }

    fun setLeft(value: Int) {
        left = value
    }

    override fun getTop(): Int {
        return top
    }

    fun setTop(value: Int) {
        top = value
    }

    override fun getRight(): Int {
        return right
    }

    fun setRight(value: Int) {
        right = value
    }

    override fun getBottom(): Int {
        return bottom
    }

    fun setBottom(value: Int) {
        bottom = value
    }

    /**
     * The fields are updated before the node, and the return value is the node's own result for
     * the new bounds.
     */
    override fun setPosition(left: Int, top: Int, right: Int, bottom: Int): Boolean {
        setLeft(left)
        setTop(top)
        setBottom(bottom)
        setRight(right)
        return renderNode.setLeftTopRightBottom(left, top, right, bottom)
    }

    override fun getElevation(): Float {
        return renderNode.getElevation()
    }

    override fun setElevation(elevation: Float) {
        renderNode.setElevation(elevation)
    }

    /**
     * There are three branches. A value equal to c() gives layer type 2 with overlapping rendering
     * on, b() gives type 0 with it off, and any other value gives type 0 with it on. The value is
     * stored after the node is updated.
     */
    override fun setCompositingStrategy(value: Int) {
        val strategies = androidx.compose.ui.graphics.a_2.a
        if (androidx.compose.ui.graphics.a_2.e(value, strategies.c())) {
            renderNode.setLayerType(2)
            renderNode.setHasOverlappingRendering(true)
        } else if (androidx.compose.ui.graphics.a_2.e(value, strategies.b())) {
            renderNode.setLayerType(0)
            renderNode.setHasOverlappingRendering(false)
        } else {
            renderNode.setLayerType(0)
            renderNode.setHasOverlappingRendering(true)
        }
        compositingStrategy = value
    }

    /**
     * The fields and the node move by the same amount, so width is unchanged: left 10, right 110
     * and x 5 give 15 and 115.
     */
    override fun offsetHorizontally(x: Int) {
        setLeft(getLeft() + x)
        setRight(getRight() + x)
        renderNode.offsetLeftAndRight(x)
    }

    override fun offsetVertically(y: Int) {
        setTop(getTop() + y)
        setBottom(getBottom() + y)
        renderNode.offsetTopAndBottom(y)
    }

    override fun setHasOverlappingRendering(value: Boolean): Boolean {
        return renderNode.setHasOverlappingRendering(value)
    }

    override fun setOutline(outline: Outline?) {
        renderNode.setOutline(outline)
    }

    override val isValid: Boolean
        get() = renderNode.isValid()

    override fun isClipToBounds(): Boolean {
        return clipToBounds
    }

    /**
     * Throws ClassCastException unless canvas is a DisplayListCanvas.
     */
    override fun drawInto(canvas: Canvas) {
        (canvas as DisplayListCanvas).drawRenderNode(renderNode)
    }

    /**
     * The value from canvas.a().a() is held while z gives canvas.a() the recording canvas for
     * block, and the held value goes back through z before end. When parentLayer is non-null, the
     * block runs between r() and n(), with l0_2.k applied after r(). Recording uses getWidth by
     * getHeight, so a layer that was never positioned records at 0 by 0.
     */
    override fun draw(
        canvas: g0.m0_2,
        parentLayer: g0.S0_2?,
        block: Function1<g0.l0_2?, Unit>
    ) {
        val recordingCanvas = renderNode.start(getWidth(), getHeight())
        val internalCanvas = canvas.a().a()
        canvas.a().z(recordingCanvas as Canvas)
        val androidCanvas = canvas.a()
        if (parentLayer != null) {
            androidCanvas.r()
            g0.l0_2.k(androidCanvas, parentLayer, 0, 2, null)
        }
        block.invoke(androidCanvas)
        if (parentLayer != null) {
            androidCanvas.n()
        }
        canvas.a().z(internalCanvas)
        renderNode.end(recordingCanvas)
    }

    /**
     * Below SDK 28, both shadow colour setters do nothing.
     */
    override fun setSpotShadowColor(color: Int) {
        if (Build.VERSION.SDK_INT >= 28) {
            RenderNodeCompat.setSpotShadowColor(renderNode, color)
        }
    }

    override fun setAmbientShadowColor(color: Int) {
        if (Build.VERSION.SDK_INT >= 28) {
            RenderNodeCompat.setAmbientShadowColor(renderNode, color)
        }
    }

    override fun updateDisplayList() {
        updateRenderNode()
    }

    /**
     * Shared by the init pass and updateDisplayList.
     */
    fun updateRenderNode() {
        RenderNodeUtils.update(renderNode)
    }

    /**
     * On SDK 28 and up, writes each shadow colour back unchanged. Only the init pass calls it.
     */
    fun applyRenderNodeCompat(renderNode: RenderNode) {
        if (Build.VERSION.SDK_INT >= 28) {
            RenderNodeCompat.setAmbientShadowColor(renderNode, RenderNodeCompat.getAmbientShadowColor(renderNode))
            RenderNodeCompat.setSpotShadowColor(renderNode, RenderNodeCompat.getSpotShadowColor(renderNode))
        }
    }
}
