package com.yahoo.mobile.client.share.android.ads.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Generate reflection image. Draws the reflection bitmap scaled to the view width and repeats it,
 * alternating flipped and normal, to fill the View.
 */
public class ReflectionImageView extends View {

    private Paint contentPaint = new Paint();
    private Paint fadePaint = new Paint();
    private Paint reflectionPaint = new Paint();
    private Paint flippedPaint = new Paint();
    private int viewWidth;
    private int viewHeight;
    /**
     * Height of one source image and reflection. All resized by reflectionScale
     */
    private int oneImageHeight;
    // used for dst
    private Bitmap reflectionBitmap;
    private BitmapShader reflectionShader;
    // used for img above reflection
    private Bitmap contentBitmap;
    private BitmapShader flippedShader;
    private float reflectionScale;
    private float contentScale;
    private Matrix transformMatrix = new Matrix();

    public ReflectionImageView(Context context) {
        super(context);
    }

    public ReflectionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Cached because both scales and the strip height are derived from the view size.
        viewWidth = width;
        viewHeight = height;

        updateLayout();
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            super.draw(canvas);
        } catch (NullPointerException ignored) {
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        transformMatrix.reset();

        // Draws the optional content bitmap with the fade over it, then alternates flipped and
        // normal reflection strips down to the view height.
        int processedHeight = 0;
        if (contentBitmap != null) {
            // first draw content

            int pieceHeight = sliceHeight(processedHeight);
            // The content strip is sized by oneImageHeight, which comes from the reflection
            // bitmap, not the content bitmap.
            if (pieceHeight <= 0) {
                // do nothing if we are already past out bounds (draw nothing)
                return;
            }

            // scale content to fit our fixed width (cached)
            transformMatrix.setScale(contentScale, contentScale);

            // The bitmap is drawn in full; only the fade rectangle is limited to pieceHeight.
            canvas.drawBitmap(contentBitmap, transformMatrix, contentPaint);

            // add gradient over original content
            canvas.drawRect(0, 0, viewWidth, pieceHeight, fadePaint);

            // now go to beginning of reflection
            canvas.translate(0, pieceHeight);

            processedHeight += pieceHeight;
        }

        // 100 is failsafe -- shouldn't come close to that number after each iteration pieceHeight shrinks,
        // plus we have overall check that we stop when we reach max viewHeight
        for (int i = 0; i < 100; i++) {
            // Each pass draws one flipped strip and then one normal strip, stopping as soon as the
            // view height is filled.
            int pieceHeight = sliceHeight(processedHeight);
            if (pieceHeight <= 0) {
                // do nothing if we are already past out bounds (draw nothing)
                break;
            }

            // draw flipped img
            canvas.drawRect(0, 0, viewWidth, pieceHeight, flippedPaint);

            // move to beginning of dst
            canvas.translate(0, pieceHeight);

            processedHeight += pieceHeight;

            pieceHeight = sliceHeight(processedHeight);
            if (pieceHeight <= 0) {
                // do nothing if we are already past out bounds (draw nothing)
                break;
            }

            // draw dst
            canvas.drawRect(0, 0, viewWidth, pieceHeight, reflectionPaint);

            // prepare for flipped img
            canvas.translate(0, pieceHeight);

            processedHeight += pieceHeight;

        }
    }

    /**
     * Since we draw reflection that can have arbitrary small height (unless we enlarge it to ridiculous sizes),
     * we need to slice total height into equal pieces, and preserve last height that is smaller as not to overdraw.
     */
    private int sliceHeight(int processedHeight) {
        // Example: oneImageHeight 200, viewHeight 500 gives 200, 200, 100, then 0, which ends
        // drawing. A height of 0 also ends it at once.
        return oneImageHeight + processedHeight <= viewHeight ? oneImageHeight : viewHeight - processedHeight;
    }

    public void setBitmaps(Bitmap content, Bitmap reflection) {
        this.contentBitmap = content;
        this.reflectionBitmap = reflection;
        // Can run before layout; updateLayout waits for size and reflection bitmap, and
        // onSizeChanged runs it again.
        updateLayout();
    }

    private void updateLayout() {
        if (!isReadyToDraw()) {
            return;
        }

        if (contentBitmap != null) {
            // The content bitmap is optional; its scale is only used when it is drawn.
            contentScale = viewWidth / (float) contentBitmap.getWidth();
        }

        reflectionScale = viewWidth / (float) reflectionBitmap.getWidth();
        // Example: view 300 wide, reflection 600x400 gives scale 0.5 and oneImageHeight 200,
        // truncated to an int.
        oneImageHeight = (int) (reflectionScale * reflectionBitmap.getHeight());

        setupShaders();
    }

    private void setupShaders() {
        // create normal reflection shader
        Matrix localMatrix = new Matrix();
        localMatrix.setScale(reflectionScale, reflectionScale);
        // reset any old shaders we supply
        reflectionPaint.setShader(null);

        reflectionShader = new BitmapShader(reflectionBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        reflectionShader.setLocalMatrix(localMatrix);
        reflectionPaint.setShader(reflectionShader);

        // create flipped matrix
        Matrix flippedMatrix = new Matrix();
        // The negative y scale mirrors the bitmap; the translation moves the mirrored image back
        // into 0 to oneImageHeight.
        flippedMatrix.setScale(reflectionScale, -reflectionScale);
        flippedMatrix.postTranslate(0, oneImageHeight);
        //reset any old shaders we supply
        flippedPaint.setShader(null);

        flippedShader = new BitmapShader(reflectionBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        flippedShader.setLocalMatrix(flippedMatrix);
        flippedPaint.setShader(flippedShader);

        // Starts with full alpha: content fully visible above the fade.
        setupGradientBlurredShader(1.0f);
    }

    private void setupGradientBlurredShader(float alpha) {
        fadePaint.setShader(null);

        LinearGradient gradient;

        // Example: oneImageHeight 200, gradient 40; alpha 1 gives startY 160, alpha 0.5 gives 80
        // with a half-opaque start color.
        int startY = (int) ((oneImageHeight - gradientHeight(oneImageHeight)) * alpha);
        startY = Math.max(0, startY);
        int endY = oneImageHeight;

        // add image blur
        final int startColor = Color.argb(Math.max(0, (int) (255 * alpha)), 0, 0, 0);
        // Fully transparent at endY, so the reflection is left untouched at the bottom of the
        // first strip.
        final int endColor = 0;
        gradient = new LinearGradient(0, startY, 0, endY, startColor, endColor, Shader.TileMode.CLAMP);


        // DST_OUT keeps the reflection only where the gradient is transparent, erasing it in
        // proportion to the gradient's opacity.
        ComposeShader composeShader = new ComposeShader(reflectionShader, gradient, PorterDuff.Mode.DST_OUT);

        fadePaint.setShader(composeShader);
    }

    private int gradientHeight(int imageHeight) {
        // One fifth of the image height, capped at 150: 500 gives 100, 1000 gives 150.
        int result = imageHeight;
        result /= 5;
        if (result > 150) {
            result = 150;
        }
        return result;
    }

    public int getOneImageHeight() {
        return oneImageHeight;
    }


    /**
     * Calculate alpha to gradually remove overlying normal image (of a thumbnail) as more and more picture drawn (e.g.
     * of a landing image) but still keep smooth transition between original image reflection and reflection (i.e. we
     * want small thumbnail overlying image to be always enough to gradually cover entire view).
     *
     * @param alpha how much current picture visible (0 = 100% covered, 1 = 100% can see what is behind)
     */
    public void setAlphaForClearImage(float alpha) {
        if (isReadyToDraw()) {
            setupGradientBlurredShader(alpha);

            // Only the first strip is drawn with fadePaint, so just that area is redrawn.
            int endY = sliceHeight(0);
            invalidate(0, 0, viewWidth, endY);
        }
    }

    private boolean isReadyToDraw() {
        // Needs a measured size and a reflection bitmap; the content bitmap is optional.
        return viewWidth > 0 && viewHeight > 0 && reflectionBitmap != null;
    }
}
