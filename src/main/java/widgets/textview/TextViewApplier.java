/*
 * Paris style applier for TextView: processAttributes reads the Paris_TextView styleable by
 * position and applies each present value to the view, either directly or through the
 * TextViewProxy, which keeps drawables, input type, single-line and text style until afterStyle
 * applies them at the end. applyParent hands the same style to a ViewStyleApplier, sharing this
 * applier's debug listener, so View-level attributes are handled there. Attributes absent from the
 * style are left as they are on the view.
 */
package widgets.textview;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.widget.TextView;

import android.view.ViewStyleApplier;

import androidx.core.widget.TextViewCompat;

import com.airbnb.paris.R;
import com.airbnb.paris.StyleApplier;
import com.airbnb.paris.proxies.TextViewProxy;
import com.airbnb.paris.styles.Style;
import com.airbnb.paris.typed_array_wrappers.TypedArrayWrapper;

/**
 * Applies attributes to the specified {@link TextView} instance.
 */

public final class TextViewApplier extends StyleApplier<TextViewProxy, TextView> {

    public TextViewApplier(TextView view) {
        super(new TextViewProxy(view));
    }

    @Override
    protected void applyParent(Style state) {
        ViewStyleApplier delegate = new ViewStyleApplier(getView());
        delegate.setDebugListener(getDebugListener());
        delegate.apply(state);
    }

    @Override
    protected int[] attributes() {
        return R.styleable.Paris_TextView;
    }

    @Override
    protected void processAttributes(Style state, TypedArrayWrapper attributes) {
        getView().getContext().getResources();
        // Text appearance is applied first, so any color, size or style set later in this method
        // overrides the values it brings.
        if (attributes.hasValue(0)) {
            TextViewCompat.setTextAppearance(getProxy().getView(), attributes.getResourceId(0));
        }

        // Drawables for the four sides go to the proxy, not the view, so afterStyle can apply them
        // together.
        if(attributes.hasValue(15)) {
            getProxy().setDrawableTop(attributes.getDrawable(15));
        }

        if(attributes.hasValue(18)) {
            getProxy().setDrawableRight(attributes.getDrawable(18));
        }

        if(attributes.hasValue(17)) {
            getProxy().setDrawableLeft(attributes.getDrawable(17));
        }

        if(attributes.hasValue(16)) {
            getProxy().setDrawableBottom(attributes.getDrawable(16));
        }

        if (attributes.hasValue(19)) {
            getProxy().getView().setCompoundDrawablePadding(attributes.getDimensionPixelSize(19));
        }

        if (attributes.hasValue(5)) {
            TextUtils.TruncateAt ellipsizeAt = null;
            // The enum value picks the truncation point, e.g. 3 gives END and 4 gives MARQUEE; any
            // value outside 1 to 4, including 0, makes calculateEllipsize throw.
            int ellipsizeIndex = attributes.getInt(5);
            ellipsizeAt = calculateEllipsize(ellipsizeAt, ellipsizeIndex);
            getProxy().getView().setEllipsize(ellipsizeAt);
        }
        if(attributes.hasValue(24)) {
            getProxy().setFontFamily(attributes.getFont(24));
        }
        if (attributes.hasValue(10)) {
            getProxy().getView().setHint(attributes.getText(10));
        }

        if(attributes.hasValue(22)) {
            // The input type is also kept in the proxy because the single-line and password steps
            // of afterStyle read it.
            getProxy().setInputType(attributes.getInt(22));

        }

        if (attributes.hasValue(6)) {
            getProxy().getView().setGravity(attributes.getInt(6));

        }


        if (attributes.hasValue(25)) {
            getProxy().getView().setLetterSpacing(
                    attributes.getFloat(25));

        }
        // setLines fixes both the minimum and maximum line count, so the maxLines and minLines
        // steps below override it when also present.
        if (attributes.hasValue(12)) {
            getProxy().getView().setLines(attributes.getInt(12));

        }

        // Each line-spacing step keeps the other half of the current setting; with both present,
        // an extra of 4 px and a multiplier of 1.2 give setLineSpacing(4, old multiplier) and then
        // setLineSpacing(4, 1.2).
        if (attributes.hasValue(20)) {
            getProxy().getView().setLineSpacing(
                    attributes.getDimensionPixelSize(20),
                    getProxy().getView().getLineSpacingMultiplier()
            );
        }
        if (attributes.hasValue(21)) {
            getProxy().getView().setLineSpacing(
                    getProxy().getView().getLineSpacingExtra(),
                    attributes.getFloat(21)
            );
        }
        if (attributes.hasValue(11)) {
            getProxy().getView().setMaxLines(attributes.getInt(11));

        }
        if (attributes.hasValue(13)) {
            getProxy().getView().setMinLines(attributes.getInt(13));
        }

        if (attributes.hasValue(7)) {
            getProxy().getView().setMaxWidth(
                    attributes.getDimensionPixelSize(7));
        }
        if (attributes.hasValue(8)) {
            getProxy().getView().setMinWidth(
                    attributes.getDimensionPixelSize(8));
        }

        if (attributes.hasValue(14)) {
            getProxy().setSingleLine(attributes.getBoolean(14));
        }

        if (attributes.hasValue(9)) {
            getProxy().getView().setText(
                    attributes.getText(9));

        }

        if (attributes.hasValue(23)) {
            getProxy().getView().setAllCaps(
                    attributes.getBoolean(23));
        }
        if (attributes.hasValue(3)) {
            ColorStateList textColors = attributes.getColorStateList(3);
            // A color that resolves to null falls back to black; the hint color below is passed on
            // as read.
            if(textColors == null) textColors = ColorStateList.valueOf(Color.BLACK);
            getProxy().getView().setTextColor(textColors);
        }

        if (attributes.hasValue(4)) {
            ColorStateList textColors = attributes.getColorStateList(4);
            getProxy().getView().setHintTextColor(textColors);
        }

        if (attributes.hasValue(1)) {
            // The size is set in pixels after the dimension is resolved, so a value resolving to
            // 28 px is applied as 28 px with no second sp or dp scaling.
            getProxy().getView().setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    (float) attributes.getDimensionPixelSize(1));

        }
        if (attributes.hasValue(2)) {
            // Text style goes to the proxy, which applies it in afterStyle as part of the typeface
            // settings.
            getProxy().setTextStyle(attributes.getInt(2));

        }

        if (attributes.hasValue(26)) {
            TextViewCompat.setLineHeight(getProxy().getView(),
                    attributes.getDimensionPixelSize(26));

        }

        // Applies the collected compound drawables, single-line, password and typeface settings.
        getProxy().afterStyle(state);

    }

    @Override
    protected void processStyleableFields(Style state, TypedArrayWrapper attributes) {
        getView().getContext().getResources();

    }
    /**
     * The incoming ellipsizeAt is replaced on each returning path, so the value passed in never
     * reaches the result.
     */
    private static TextUtils.TruncateAt calculateEllipsize(TextUtils.TruncateAt ellipsizeAt, int ellipsizeIndex) {
        switch (ellipsizeIndex) {
            case 1:
                ellipsizeAt = TextUtils.TruncateAt.START;
                break;
            case 2:
                ellipsizeAt = TextUtils.TruncateAt.MIDDLE;
                break;
            case 3:
                ellipsizeAt = TextUtils.TruncateAt.END;
                break;
            case 4:
                ellipsizeAt = TextUtils.TruncateAt.MARQUEE;
                break;
            default:
                throw new IllegalStateException("Invalid value for ellipsize. " + ellipsizeIndex);
        }
        return ellipsizeAt;
    }
}
