package com.dradera.jiayinhd.widget.flashView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays a frame animation from the assets: the frames of animation {@code anim} of
 * {@code name} are the image files in {@code assetsDir/name/anim/}, shown in file-name order at
 * FRAME_MS per frame, drawn from the top left at their pixel size times the scale. Without such
 * files nothing is shown.
 */
public class FlashView extends View {

    private static final int FRAME_MS = 1000 / 24;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private String baseDir;
    private int designDpi;
    private float frameScaleX = 1f;
    private float frameScaleY = 1f;
    private final List<String> frames = new ArrayList<>();
    private int frameIndex;
    private int loopsLeft;
    private boolean forever;
    private Bitmap frame;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (frames.isEmpty()) {
                return;
            }
            frameIndex++;
            if (frameIndex >= frames.size()) {
                if (!forever && --loopsLeft <= 0) {
                    frameIndex = frames.size() - 1;
                    return;
                }
                frameIndex = 0;
            }
            showFrame();
            postDelayed(this, FRAME_MS);
        }
    };

    public FlashView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Selects the animation set {@code assetsDir/name}; designDpi is the density the frames were
     * drawn for (they are decoded without density scaling).
     */
    public void reload(String name, String assetsDir, int designDpi) {
        stop();
        this.baseDir = assetsDir + "/" + name;
        this.designDpi = designDpi;
    }

    public void setScale(float scaleX, float scaleY) {
        this.frameScaleX = scaleX;
        this.frameScaleY = scaleY;
        invalidate();
    }

    /** Plays the animation loops times, or without end for loops <= 0. */
    public void play(String anim, int loops) {
        stop();
        if (baseDir == null) {
            return;
        }
        String dir = baseDir + "/" + anim;
        try {
            String[] names = getContext().getAssets().list(dir);
            if (names != null) {
                Arrays.sort(names);
                for (String n : names) {
                    String lower = n.toLowerCase();
                    if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                            || lower.endsWith(".webp")) {
                        frames.add(dir + "/" + n);
                    }
                }
            }
        } catch (IOException e) {
            frames.clear();
        }
        if (frames.isEmpty()) {
            return;
        }
        forever = loops <= 0;
        loopsLeft = loops;
        frameIndex = 0;
        showFrame();
        if (frames.size() > 1) {
            postDelayed(nextFrame, FRAME_MS);
        }
    }

    private void stop() {
        removeCallbacks(nextFrame);
        frames.clear();
        frame = null;
        invalidate();
    }

    private void showFrame() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        if (designDpi > 0) {
            options.inDensity = designDpi;
        }
        try (InputStream in = getContext().getAssets().open(frames.get(frameIndex))) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap != null) {
                frame = bitmap;
            }
        } catch (IOException e) {
            // The frame is skipped; the previous one stays.
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(nextFrame);
        if (frames.size() > 1 && (forever || loopsLeft > 0)) {
            postDelayed(nextFrame, FRAME_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(nextFrame);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame != null) {
            matrix.setScale(frameScaleX, frameScaleY);
            canvas.drawBitmap(frame, matrix, paint);
        }
    }
}
