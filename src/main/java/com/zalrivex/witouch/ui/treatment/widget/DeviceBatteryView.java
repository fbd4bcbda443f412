/*
 * Horizontal battery readout made of a drawn battery icon followed by a text label. The icon's
 * fill width and colour follow the charge, and the label shows the same charge as a whole
 * percentage. Callers pass either an SDK battery-level enum or a fraction, and both routes end in
 * setBatteryLevel(float). That method clamps the value to 0..1 and updates the inner indicator and
 * the label together. The private indicator keeps its rendering in three offscreen bitmaps that
 * are allocated in onSizeChanged. It rebuilds the composite only after an invalidate and otherwise
 * copies the cached bitmap on each draw.
 */
package com.zalrivex.witouch.ui.treatment.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.widget.TextViewCompat;

import bt.sdk.model.ALDevice;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.internal.helper.fonts.Typography;
import com.zalrivex.witouch.internal.helper.ui.Views;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.Locale;

@SuppressWarnings({"unused", "WeakerAccess"})
public class DeviceBatteryView extends LinearLayout {

    private static final String TAG                     = "DeviceBatteryView";
    // Label format: the number, a space and a literal percent sign (the doubled %% escapes it), so
    // 75 becomes "75 %".
    private static final String BATTERY_PERCENTAGE      = "%1$s %%";

    // Child that draws the battery shape; it holds the level that getBatteryLevel reports.
    private DeviceBatteryIndicator  deviceBatteryIndicator;
    private TextView                deviceBatteryPercentageTv;

    public DeviceBatteryView(Context context) {
        this(context, null, 0);
    }

    public DeviceBatteryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceBatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context, attrs, defStyleAttr);
    }

    private void setup(Context context, AttributeSet attrs, int defStyleAttr) {
        setOrientation(HORIZONTAL);

        // device battery indicator
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        // Receives this view's attrs, so the battery colours and the starting level can be set on
        // the outer view in XML.
        deviceBatteryIndicator = new DeviceBatteryIndicator(context, attrs);
        addView(deviceBatteryIndicator, layoutParams);

        // device battery percentage values
        layoutParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT, 17f);
        // The label gets MATCH_PARENT with a weight of 17, so it takes the space left after the
        // wrap-content indicator.
        deviceBatteryPercentageTv = new TextView(context);
        addView(deviceBatteryPercentageTv, layoutParams);

        // The font and text appearance are skipped in the layout editor preview. The padding,
        // gravity and colour below apply in both cases.
        if (!isInEditMode()) {
            deviceBatteryPercentageTv.setTypeface(TypefaceUtils.load(context.getResources().getAssets(), Typography.getFontPath(context, Typography.BOLD)));
            TextViewCompat.setTextAppearance(deviceBatteryPercentageTv, R.style.Widget_WiTouch_DeviceBattery_Percentage);
        }

        deviceBatteryPercentageTv.setPadding(Views.dp(context, 4), 0, 0, 0);
        deviceBatteryPercentageTv.setGravity(Gravity.CENTER_VERTICAL);
        // Set after the text appearance, so this colour overrides any colour in the style.
        deviceBatteryPercentageTv.setTextColor(ContextCompat.getColor(context, R.color.text_inverted));

        // Brings the label in line with the level the indicator started with. That level is 1 when
        // attrs are given without a level, and 0 when the view is built without attrs, so the
        // label first shows "100 %" or "0 %".
        setBatteryLevel(deviceBatteryIndicator.getBatteryLevel());
        setupAccessibility();
    }


    private void setupAccessibility() {
        setFocusable(true);
        // The node text is a fixed localized phrase that doesn't include the current level, and
        // the node is marked non-checkable.
        ViewCompat.setAccessibilityDelegate(this, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                Context context = getContext();
                info.setCheckable(false);
                info.setText(context.getString(R.string.ls_accessibility_device_battery_level));
            }
        });
    }

    // Maps the five SDK steps to 0, 0.25, 0.5, 0.75 and 1, and null counts as empty. A constant
    // not listed in the switch matches no case and leaves the display as it was.
    public void setBatteryLevel(ALDevice.BatteryLevel batteryLevel) {
        if (batteryLevel == null) {
            setBatteryLevel(0f);
            return;
        }

        switch (batteryLevel) {
            case EMPTY:
                setBatteryLevel(0f);
                break;
            case QUARTER_LOW:
                setBatteryLevel(0.25f);
                break;
            case SEMI:
                setBatteryLevel(0.5f);
                break;
            case QUARTER_HIGH:
                setBatteryLevel(0.75f);
                break;
            case FULL:
                setBatteryLevel(1f);
                break;
        }
    }

    public void setBatteryLevel(float percentage) {
        // Clamped first, so an input of 1.3 shows as a full bar and "100 %", and -0.2 shows as
        // empty and "0 %".
        percentage = Math.max(0, Math.min(1f, percentage));
        deviceBatteryIndicator.setBatteryLevel(percentage);
        // The cast truncates rather than rounds, so 0.256 becomes 25.6 and then 25, giving "25 %".
        // Locale.ENGLISH keeps ASCII digits whatever the device locale is.
        deviceBatteryPercentageTv.setText(String.format(Locale.ENGLISH, BATTERY_PERCENTAGE, (int)Math.abs(percentage * 100)));
    }

    public float getBatteryLevel() {
        return deviceBatteryIndicator.getBatteryLevel();
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        super.setContentDescription(contentDescription);
    }

    // Image view whose drawable is the tinted battery outline. On each rebuild it paints a
    // coloured bar, trims the bar to the fill-shape mask and draws the outline over it, then
    // caches the result.
    private static class DeviceBatteryIndicator extends AppCompatImageView {

        private static final String TAG                             = DeviceBatteryView.TAG;
        private static final float DEFAULT_PROGRESS                 = 1;
        /**
         * Inclusive upper bounds of the colour bands: up to 0.2 is very low, up to 0.4 low, up to
         * 0.6 medium, and above that high.
         */
        private static final float BATTERY_VERY_LOW_THRESHOLD       = 0.2f;
        private static final float BATTERY_LOW_THRESHOLD            = 0.4f;
        private static final float BATTERY_MEDIUM_THRESHOLD         = 0.6f;
        /**
         * Very low and low both default to red, so without XML colours only three distinct colours
         * appear.
         */
        private static final int DEFAULT_BATTERY_VERY_LOW_COLOR     = Color.RED;
        private static final int DEFAULT_BATTERY_LOW_COLOR          = Color.RED;
        private static final int DEFAULT_BATTERY_MEDIUM_COLOR       = Color.YELLOW;
        private static final int DEFAULT_BATTERY_HIGH_COLOR         = Color.GREEN;

        /**
         * DST_IN keeps what is already drawn (the bar) only where the mask bitmap is opaque, so
         * only the mask's alpha matters.
         */
        private static final PorterDuffXfermode PORTER_DUFF_BATTERY_SHAPE_XFERMODE     = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        private static final PorterDuffXfermode PORTER_DUFF_XFERMODE                   = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);

        private final RectF percentRectF = new RectF();
        /**
         * Set by invalidate() and when new bitmaps are created. onDraw rebuilds the cached
         * composite only while this is true and clears it once it has rebuilt.
         */
        private boolean invalidated = true;

        private int veryLowBatteryColor = DEFAULT_BATTERY_VERY_LOW_COLOR;
        private int lowBatteryColor = DEFAULT_BATTERY_LOW_COLOR;
        private int mediumBatteryColor = DEFAULT_BATTERY_MEDIUM_COLOR;
        private int highBatteryColor = DEFAULT_BATTERY_HIGH_COLOR;

        /**
         * The fill shape is rasterized into maskBitmap on each size change. The three canvas and
         * bitmap pairs below stay null until the first onSizeChanged with positive dimensions.
         */
        private Drawable maskShape;
        private Canvas maskCanvas;
        private Bitmap maskBitmap;
        private Paint maskPaint;
        private Canvas drawableCanvas;
        private Bitmap drawableBitmap;
        private Paint drawablePaint;
        private float batteryLevel;
        private int batteryLevelColor;
        private Canvas progressCanvas;
        private Bitmap progressBitmap;
        private Paint progressPaint;

        public DeviceBatteryIndicator(Context context) {
            this(context, null);
        }

        public DeviceBatteryIndicator(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public DeviceBatteryIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
            // Passes the deviceBatteryViewStyle theme attribute in place of the caller's
            // defStyleAttr, so theme defaults for the colours come from that attribute.
            super(context, attrs, R.attr.deviceBatteryViewStyle);
            setup(context, attrs, R.attr.deviceBatteryViewStyle);
        }

        private void setup(Context context, AttributeSet attrs, int defStyle) {

            // Without attrs, the colours keep their defaults and batteryLevel stays at its field
            // default of 0 instead of DEFAULT_PROGRESS.
            if (attrs != null) {
                final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DeviceBatteryIndicator, defStyle, 0);
                veryLowBatteryColor = a.getColor(R.styleable.DeviceBatteryIndicator_veryLowBatteryColor, DEFAULT_BATTERY_VERY_LOW_COLOR);
                lowBatteryColor = a.getColor(R.styleable.DeviceBatteryIndicator_lowBatteryColor, DEFAULT_BATTERY_LOW_COLOR);
                mediumBatteryColor = a.getColor(R.styleable.DeviceBatteryIndicator_mediumBatteryColor, DEFAULT_BATTERY_MEDIUM_COLOR);
                highBatteryColor = a.getColor(R.styleable.DeviceBatteryIndicator_highBatteryColor, DEFAULT_BATTERY_HIGH_COLOR);
                batteryLevel = a.getFloat(R.styleable.DeviceBatteryIndicator_batteryLevel, DEFAULT_PROGRESS);
                a.recycle();
            }

            // override scale type
            if (getScaleType() == ScaleType.FIT_CENTER) {
                setScaleType(ScaleType.CENTER_CROP);
            }

            // update the progress
            setBatteryLevel(batteryLevel);
            computeBatteryColor();

            // grab both required drawables
            Drawable batteryShapeDrawable = ContextCompat.getDrawable(context, R.drawable.as_battery_shape);
            int color = ContextCompat.getColor(context, R.color.darker_blue);
            // On older releases the drawable is mutated before filtering, so other users of the
            // same resource state don't pick up the tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                DrawableCompat.setTint(batteryShapeDrawable, color);
            } else {
                batteryShapeDrawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }

            setImageDrawable(batteryShapeDrawable);
            // Used only as a mask, so its colours never show.
            maskShape = ContextCompat.getDrawable(context, R.drawable.as_battery_fill);

            // mask paint
            maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            maskPaint.setColor(Color.BLACK);

            // progress paint
            progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // createMaskCanvas replaces this paint, and onDraw sets its colour again before each
            // use.
            progressPaint.setColor(batteryLevelColor);
        }

        @Override
        public void invalidate() {
            // Each call, including the one from setBatteryLevel, forces the cached composite to be
            // rebuilt on the next draw.
            invalidated = true;
            super.invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // The bitmaps must match the view size, so they are allocated here, and onDraw draws
            // into them.
            createMaskCanvas(w, h, oldw, oldh);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The layout editor shows only the plain outline drawable.
            if (isInEditMode()) {
                super.onDraw(canvas);
            } else {
                // Offscreen layer covering the view, so the CLEAR below erases only this layer and
                // not what the parent has already drawn. The finally block restores it.
                int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

                try {
                    /**
                     *  Doing this save not only to restore the layer
                     *  but also because canvas.draw() it doesn't maintain
                     *  the canvas translation when draw is done and crops the bitmap
                     */

                    if (invalidated) {
                        // With no drawable, invalidated stays true and the cached-copy branch
                        // below is skipped, so nothing is drawn.
                        Drawable drawable = getDrawable();
                        Matrix matrix = getImageMatrix();

                        if (drawable != null) {
                            // clear canvas for PorterDuff.Mode.DST_IN
                            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                            drawableCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                            progressCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                            invalidated = false;
                            float progress = batteryLevel;

                            // Bar sized to the content area. With a content width of 100 px and a
                            // level of 0.45, the rect spans 0 to 45 px in the medium colour, since
                            // 0.45 is above 0.4 and at most 0.6. The rect starts at 0,0, ignoring
                            // left and top padding.
                            int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
                            int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                            float percentWidth = progress * width;

                            // A level of 0 gives zero width, so only the outline remains, and a
                            // colour value of 0 also skips the bar.
                            if (batteryLevelColor != 0 && percentWidth > 0) {
                                percentRectF.left = 0;
                                percentRectF.top = 0;
                                percentRectF.right = percentWidth;
                                percentRectF.bottom = height;
                                progressPaint.setColor(batteryLevelColor);
                                progressCanvas.drawRect(percentRectF, progressPaint);
                            }

                            // apply the Porter-duff xfermode
                            drawablePaint.setXfermode(PORTER_DUFF_BATTERY_SHAPE_XFERMODE);
                            // Draws the bar first and then the mask with DST_IN, which leaves the
                            // bar only inside the fill shape.
                            drawableCanvas.drawBitmap(progressBitmap, 0, 0, null);
                            drawableCanvas.drawBitmap(maskBitmap, 0, 0, drawablePaint);
                            drawablePaint.setXfermode(null);

                            // draw the drawable over our cropped bitmap
                            if (matrix == null) {
                                drawable.draw(drawableCanvas);
                            } else {
                                int globalCount = drawableCanvas.getSaveCount();

                                drawableCanvas.save();
                                drawableCanvas.concat(matrix);
                                drawable.draw(drawableCanvas);
                                drawableCanvas.restoreToCount(globalCount);
                            }

                            // have some fun drawing the drawable via xfermode
                            drawablePaint.reset();
                            drawablePaint.setFilterBitmap(false);
                            drawablePaint.setXfermode(PORTER_DUFF_XFERMODE);
                            drawableCanvas.drawBitmap(drawableBitmap, 0, 0, drawablePaint);
                        }
                    }
                    // On frames after a successful rebuild, this branch only copies the cached
                    // bitmap.
                    if (!invalidated) {
                        drawablePaint.setXfermode(null);
                        // draw the bitmap cached
                        canvas.drawBitmap(drawableBitmap, 0, 0, drawablePaint);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Something wrong has happened while drawing: " + getId(), e);
                    super.onDraw(canvas);
                } finally {
                    // finally restore layer to our canvas
                    canvas.restoreToCount(count);
                }
            }
        }

        /**
         * Clamps to 0..1, recomputes the band colour and invalidates on every call, even when the
         * value is unchanged.
         */
        public void setBatteryLevel(float progress) {
            progress = Math.max(0, Math.min(1f, progress));

            if (this.batteryLevel != progress) {
                this.batteryLevel = progress;
            }

            computeBatteryColor();
            invalidate();
        }

        public float getBatteryLevel() {
            return batteryLevel;
        }

        private void createMaskCanvas(int w, int h, int oldw, int oldh) {
            // True when either dimension differs from the previous size. The first layout has an
            // old size of 0, so it always counts as a change.
            boolean sizeChanged = w != oldw || (w != oldw || h != oldh);
            // Zero-sized layouts allocate nothing, since Bitmap.createBitmap requires positive
            // dimensions.
            boolean readyToDraw = w > 0 && h > 0;

            if (readyToDraw) {
                if (maskCanvas == null || sizeChanged) {
                    // create a bitmap
                    maskCanvas = new Canvas();
                    maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    maskCanvas.setBitmap(maskBitmap);
                    maskPaint.reset();
                    // The fill shape is stretched over the whole view, not over the padded content
                    // area.
                    maskShape.setBounds(0, 0, w, h);
                    maskShape.draw(maskCanvas);

                    // create our drawable bitmap
                    drawableCanvas = new Canvas();
                    drawableBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    drawableCanvas.setBitmap(drawableBitmap);
                    drawablePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

                    // progress canvas
                    progressCanvas = new Canvas();
                    progressBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    progressCanvas.setBitmap(progressBitmap);
                    progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    progressPaint.setColor(batteryLevelColor);

                    // Forces the next draw to repaint into the fresh, empty bitmaps.
                    invalidated = true;
                }
            }
        }

        /**
         * Picks the first band whose threshold the level doesn't exceed: 0.25 is above 0.2 but not
         * above 0.4, so it gets lowBatteryColor.
         */
        private void computeBatteryColor() {
            if (batteryLevel <= BATTERY_VERY_LOW_THRESHOLD) {
                batteryLevelColor = veryLowBatteryColor;
            } else if (batteryLevel <= BATTERY_LOW_THRESHOLD) {
                batteryLevelColor = lowBatteryColor;
            } else if (batteryLevel <= BATTERY_MEDIUM_THRESHOLD) {
                batteryLevelColor = mediumBatteryColor;
            } else {
                batteryLevelColor = highBatteryColor;
            }
        }
    }
}
