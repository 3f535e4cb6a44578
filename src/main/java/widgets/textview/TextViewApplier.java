package widgets.textview;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.widget.TextView;

import b.b.a.b_2;
import b.b.a.c.c;

import p.h.l.i;

import widgets.viewgroup.ViewGroupDelegate;

/**
 * Applies attributes to the specified {@link TextView} instance.
 */

public final class TextViewApplier extends b_2<c, TextView> {

    public TextViewApplier(TextView view) {
        super(new c(view));
    }

    @Override
    public void c(b.b.a.d.c state) {
        ViewGroupDelegate delegate = new ViewGroupDelegate(this.c);
        delegate.a_6 = a_6;
        delegate.b(state);
    }

    @Override
    public int[] d() {
        return b.b.a.a.a;
    }

    @Override
    public void e(b.b.a.d.c state, b.b.a.e.b_2 attributes) {
        this.c.getContext().getResources();
        if (attributes.m(0)) {
            i.f(this.b_5.a, attributes.i(0));
        }

        // Indexes 17, 15, 18 and 16 end up as the left, top, right and bottom compound drawables,
        // in setCompoundDrawablesWithIntrinsicBounds order.
        if(attributes.m(15)) {
            this.b_5.c = attributes.d(15);
        }

        if(attributes.m(18)) {
            this.b_5.d = attributes.d(18);
        }

        if(attributes.m(17)) {
            this.b_5.b = attributes.d(17);
        }

        if(attributes.m(16)) {
            this.b_5.e = attributes.d(16);
        }

        if (attributes.m(19)) {
            this.b_5.a.setCompoundDrawablePadding(attributes.c(19));
        }

        if (attributes.m(5)) {
            TextUtils.TruncateAt ellipsizeAt = null;
            int ellipsizeIndex = attributes.g(5);
            ellipsizeAt = calculateEllipsize(ellipsizeAt, ellipsizeIndex);
            this.b_5.a.setEllipsize(ellipsizeAt);
        }
        if(attributes.m(24)) {
            this.b_5.h = attributes.f(24);
        }
        if (attributes.m(10)) {
            this.b_5.a.setHint(attributes.l(10));
        }

        if(attributes.m(22)) {
            // The input type is also kept in the proxy because the single-line and password steps
            // below read it.
            int inputType = attributes.g(22);
            this.b_5.g = inputType;
            this.b_5.a.setInputType(inputType);

        }

        if (attributes.m(6)) {
            this.b_5.a.setGravity(attributes.g(6));

        }


        if (attributes.m(25)) {
            this.b_5.a.setLetterSpacing(
                    attributes.e(25));

        }
        if (attributes.m(12)) {
            this.b_5.a.setLines(attributes.g(12));

        }

        if (attributes.m(20)) {
            // Each line-spacing update keeps the other part as it currently is, so setting only
            // the extra or only the multiplier leaves the other intact.
            this.b_5.a.setLineSpacing(
                    attributes.c(20),
                    this.b_5.a.getLineSpacingMultiplier()
            );
        }
        if (attributes.m(21)) {
            this.b_5.a.setLineSpacing(
                    this.b_5.a.getLineSpacingExtra(),
                    attributes.e(21)
            );
        }
        if (attributes.m(11)) {
            this.b_5.a.setMaxLines(attributes.g(11));

        }
        if (attributes.m(13)) {
            this.b_5.a.setMinLines(attributes.g(13));
        }

        if (attributes.m(7)) {
            this.b_5.a.setMaxWidth(
                    attributes.c(7));
        }
        if (attributes.m(8)) {
            this.b_5.a.setMinWidth(
                    attributes.c(8));
        }

        if (attributes.m(14)) {
            this.b_5.f = attributes.a(14);
        }

        if (attributes.m(9)) {
            this.b_5.a.setText(
                    attributes.l(9));

        }

        if (attributes.m(23)) {
            this.b_5.a.setAllCaps(
                    attributes.a(23));
        }
        if (attributes.m(3)) {
            ColorStateList textColors = attributes.b(3);
            if(textColors == null) textColors = ColorStateList.valueOf(Color.BLACK);
            this.b_5.a.setTextColor(textColors);
        }

        if (attributes.m(4)) {
            ColorStateList textColors = attributes.b(4);
            this.b_5.a.setHintTextColor(textColors);
        }

        if (attributes.m(1)) {
            // In pixel units the size is not scaled again by the user's font scale.
            this.b_5.a.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    (float) attributes.c(1));

        }
        if (attributes.m(2)) {
            this.b_5.i = attributes.g(2);

        }

        if (attributes.m(26)) {
            i.d(this.b_5.a,
                    attributes.c(26));

        }

        c proxy = this.b_5;
        // Apply the collected compound drawables, keeping the current ones where none was set
        Drawable[] compoundDrawables = proxy.a.getCompoundDrawables();
        proxy.a.setCompoundDrawablesWithIntrinsicBounds(
                proxy.b == null ? compoundDrawables[0] : proxy.b,
                proxy.c == null ? compoundDrawables[1] : proxy.c,
                proxy.d == null ? compoundDrawables[2] : proxy.d,
                proxy.e == null ? compoundDrawables[3] : proxy.e);
        // Cleared so that a later pass which sets no drawable keeps the view's current one instead
        // of reusing these.
        proxy.b = null;
        proxy.c = null;
        proxy.d = null;
        proxy.e = null;
        // setSingleLine runs only when attribute 14 was given. When an input type is also set,
        // that input type decides the value instead.
        if (proxy.f != null) {
            Integer inputType = proxy.g;
            if (inputType != null) {
                // Multi-line text input turns single line off
                proxy.f = !((inputType & 0x2000f) == 131073);
            }
            proxy.a.setSingleLine(proxy.f);
        }
        Integer inputType = proxy.g;
        if (inputType != null) {
            // Masking with 0xfff keeps the class and variation but drops the flags. 129 is text
            // password, 225 is text web password and 18 is number password.
            int variation = inputType & 0xfff;
            // Keep password input types masked
            if (variation == 129 || variation == 225 || variation == 18) {
                proxy.a.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
        // Reset so the next pass does not reapply this input type.
        proxy.g = null;
        Typeface typeface = proxy.h;
        // With only a style, the current typeface is restyled. With only a typeface, that typeface
        // keeps its own style.
        if (typeface != null || proxy.i != null) {
            if (typeface == null) {
                typeface = proxy.a.getTypeface();
            }
            int style = proxy.i != null ? proxy.i : typeface.getStyle();
            proxy.a.setTypeface(Typeface.create(typeface, style), style);
        }

    }

    @Override
    public void f(b.b.a.d.c state, b.b.a.e.b_2 attributes) {
        this.c.getContext().getResources();

    }
    private static TextUtils.TruncateAt calculateEllipsize(TextUtils.TruncateAt ellipsizeAt, int ellipsizeIndex) {
        // Values 1 to 4 map to START, MIDDLE, END and MARQUEE. Any other value, including 0,
        // throws IllegalStateException. The incoming ellipsizeAt is always replaced.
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
