/*
 * Builds a custom toast from a ToastBuilder. The constructor copies the builder's settings, and
 * show() inflates styleable_layout, then applies background, icons and text in turn. Finally it
 * wraps the layout's root LinearLayout in a new Toast. Each apply step first lets style attributes
 * replace the builder values when styleRes is non-zero. styledAttributes is recycled once all
 * three steps have run, so every style read must happen inside inflateViews.
 */
package com.torvero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

@SuppressLint("ViewConstructor")
public class StyleableToastView extends RelativeLayout implements ToastLayout {


    private LinearLayout root;

    private TextView textView;
    private ImageView iconLeftView;
    private ImageView iconRightView;

    private Toast toast;
    private Context context;

    private int backgroundColor;
    /**
     * -1 means unset, and applyBackground then falls back to the default_corner_radius dimension.
     */
    private int cornerRadius = -1;
    private int leftIconRes;
    private int rightIconRes;
    private int textColor;

    private int strokeColor;
    private int strokeWidth;
    private boolean textBold;
    private Typeface typeface;
    private int length;

    private float textSize;
    /**
     * Builder sizes are treated as sp. A size read from a style comes from getDimension in pixels
     * and sets this flag.
     */
    private boolean textSizeInPx = false;
    private String text;
    private boolean fullBackground;
    private boolean animated;

    private int styleRes;
    private TypedArray styledAttributes;
    private int textFontRes;


    StyleableToastView(ToastBuilder builder) {
        super(builder.context);
        // The Toast and the color lookups use the application context.
        this.context = builder.context.getApplicationContext();

        this.backgroundColor = builder.backgroundColor;
        this.cornerRadius = builder.cornerRadius;
        this.rightIconRes = builder.rightIconRes;
        this.leftIconRes = builder.leftIconRes;
        this.strokeColor = builder.strokeColor;
        this.strokeWidth = builder.strokeWidth;
        this.animated = builder.animated;
        this.fullBackground = builder.fullBackground;

        this.textColor = builder.textColor;
        this.textSize = builder.textSize;
        this.textBold = builder.textBold;
        this.typeface = builder.typeface;
        this.textFontRes = builder.textFontRes;
        this.text = builder.text;
        this.length = builder.length;
    }

    private void inflateViews() {
        // Inflated with a null parent, so the views are not attached to this RelativeLayout. Only
        // root is handed to the Toast.
        View view = inflate(getContext(),
                R.layout.styleable_layout, null);
        root = (LinearLayout) view.findViewById(R.id.root);
        textView = (TextView) view.findViewById(R.id.textview);
        iconLeftView = (ImageView) view.findViewById(R.id.icon_left);
        iconRightView = (ImageView) view.findViewById(R.id.icon_right);

        if (styleRes > 0) {
            styledAttributes = getContext().obtainStyledAttributes(styleRes, R.styleable.StyleableToast);
        }
        applyBackground();
        applyIcons();
        applyText();

        // Recycled only after all three apply steps, since each one reads styledAttributes.
        if (styledAttributes != null) {
            styledAttributes.recycle();
        }

        if (animated) {
            iconLeftView.setAnimation(getAnimation());
            new ToastSpinner(this.length, this);
        }
    }

    private void applyBackground() {
        readBackgroundAttributes();

        // The layout's root background must be a GradientDrawable, or this cast throws
        // ClassCastException.
        GradientDrawable  bg = (GradientDrawable)root.getBackground();
        bg.setCornerRadius(cornerRadius != -1 ? cornerRadius :
                getResources().getDimension(R.dimen.default_corner_radius));
        bg.setStroke(strokeWidth, strokeColor);

        // A color of 0 counts as unset and gets the default background color, so fully transparent
        // black cannot be requested this way.
        if (backgroundColor == 0) {
            bg.setColor(
                    ContextCompat.getColor(context,
                            R.color.defaultBackgroundColor));
        } else {
            bg.setColor(backgroundColor);
        }


        // The alpha comes from one of two integer resources, depending on fullBackground.
        if (fullBackground) {
            bg.setAlpha(getResources().getInteger(
                    R.integer.fullBackgroundAlpha));
        } else {
            bg.setAlpha(getResources().getInteger(
                    R.integer.defaultBackgroundAlpha));
        }

        root.setBackground(bg);
    }

    private void applyText() {
        readTextAttributes();

        textView.setText(text);

        // A color of 0 leaves the layout's text color in place.
        if (textColor != 0) {
            textView.setTextColor(textColor);
        }

        // A size of 0 or below leaves the layout's text size in place.
        if (textSize > 0) {
            textView.setTextSize(
                    (textSizeInPx) ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_SP
                    , textSize);
        }

        // Bold without a typeface uses the default_font family in bold, and bold with a typeface
        // uses that typeface's bold style. A typeface alone is applied as is, and with neither set
        // the layout's typeface stays.
        if (textBold && typeface == null) {
            textView.setTypeface(Typeface.create(context.getString(R.string.default_font), Typeface.BOLD));
        } else if (textBold) {
            textView.setTypeface(Typeface.create(typeface, Typeface.BOLD));
        } else if (typeface != null) {
            textView.setTypeface(typeface);

        }
    }

    private void applyIcons() {
        readIconAttributes();

        // Either icon switches the root to the wider padding meant for icons, on all four sides.
        if (leftIconRes > 0 || rightIconRes > 0) {
            int padding = (int) getResources()
                    .getDimension(R.dimen.toast_horizontal_padding_with_icon);
            int verticalPadding = (int) getResources()
                    .getDimension(R.dimen.toast_vertical_padding);

            root.setPadding(padding, verticalPadding, padding, verticalPadding);
        }
        // An icon without a resource keeps the visibility it has in the layout.
        if (leftIconRes > 0) {
            iconLeftView.setBackgroundResource(leftIconRes);
            iconLeftView.setVisibility(View.VISIBLE);
        }
        if (rightIconRes > 0) {
            iconRightView.setBackgroundResource(rightIconRes);
            iconRightView.setVisibility(View.VISIBLE);
        }
    }

    private void readBackgroundAttributes() {
        if (styleRes != 0) {
            // A style replaces the builder's solid flag, background color and corner radius
            // outright. Length changes only when the style defines it.
            this.fullBackground = styledAttributes.getBoolean(R.styleable.StyleableToast_solidBackground, false);
            this.backgroundColor =
                    styledAttributes.getColor(R.styleable.StyleableToast_colorBackground,
                            ContextCompat.getColor(context,
                                    R.color.defaultBackgroundColor));
            this.cornerRadius = (int) styledAttributes.getDimension(R.styleable.StyleableToast_cornerRadius,
                    getResources().getDimension(R.dimen.default_corner_radius));

            if (styledAttributes.hasValue(R.styleable.StyleableToast_length)) {
                length = styledAttributes.getInt(R.styleable.StyleableToast_length, 0);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The stroke is taken from the style only on API 21 and above, and only when both
                // color and width are present.
                if (styledAttributes.hasValue(R.styleable.StyleableToast_strokeColor) &&
                        styledAttributes.hasValue(R.styleable.StyleableToast_strokeWidth)) {
                    this.strokeWidth = (int) styledAttributes.getDimension(R.styleable.StyleableToast_strokeWidth, 0);
                    this.strokeColor = styledAttributes.getColor(R.styleable.StyleableToast_strokeColor, 0);
                }
            }
        }
    }

    private void readTextAttributes() {
        if (styleRes != 0) {
            this.textColor = styledAttributes.getColor(R.styleable.StyleableToast_textColor, Color.WHITE);
            this.textBold = styledAttributes.getBoolean(R.styleable.StyleableToast_textBold, false);
            this.textSize = styledAttributes.getDimension(R.styleable.StyleableToast_textSize, 0);
            // The flag is true exactly when the style supplies a positive size, and the size is
            // then applied in pixels.
            this.textSizeInPx = this.textSize > 0;
            this.textFontRes = styledAttributes.getResourceId(R.styleable.StyleableToast_textFont, 0);

            String fontName = styledAttributes.getString(R.styleable.StyleableToast_textFont);
            // Only a string that contains "fonts/" plus ".ttf" or ".otf", such as
            // "fonts/name.ttf", is loaded as an asset typeface. Any other value leaves typeface
            // unchanged.
            if (fontName != null && fontName.contains("fonts/") && (
                    fontName.contains(".otf") || fontName.contains(".ttf")
            )) {
                this.typeface = Typeface.createFromAsset(context.getAssets(), fontName);
            }
        }
    }

    private void readIconAttributes() {
        if (styleRes != 0) {
            this.leftIconRes = styledAttributes.getResourceId(R.styleable.StyleableToast_iconLeft, 0);
            this.rightIconRes = styledAttributes.getResourceId(R.styleable.StyleableToast_iconRight, 0);
        }
    }

    /**
     * Each call inflates fresh views and creates a new Toast.
     */
    public void show() {
        inflateViews();
        toast = new Toast(context);
        // Any length other than LENGTH_LONG, such as 0 or 5000, is shown as LENGTH_SHORT.
        toast.setDuration(this.length == Toast.LENGTH_LONG ? Toast.LENGTH_LONG :
                Toast.LENGTH_SHORT);
        toast.setView(root);
        toast.show();
    }

    @Override
    public Animation getAnimation() {
        // When animated, returns one full turn per 1000 ms around the view's center, at constant
        // speed and repeating forever. Otherwise it returns null.
        if (animated) {
            RotateAnimation rotateAnimation = new RotateAnimation(
                    0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setDuration(1000);
            return rotateAnimation;
        }
        return null;
    }

    /**
     * @return the {@link android.widget.Toast} of this {@link com.torvero.StyleableToastView},
     * or null if it has not been shown yet.
     */
    @Deprecated
    public Toast getStyleableToast() {
        return toast;
    }
}
