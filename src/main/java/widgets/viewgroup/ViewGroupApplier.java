package widgets.viewgroup;

import android.animation.LayoutTransition;
import android.view.ViewGroup;

import b.b.a.c.d;
import b.b.a.d.c;

/**
 * Applies attributes to the specified {@link android.view.ViewGroup ViewGroup} instance.
 */

public final class ViewGroupApplier extends b.b.a.b_2<d, ViewGroup> {

    public ViewGroupApplier(ViewGroup view) {
        super(new d(view));
    }

    @Override
    public void c(c state) {
        ViewGroupDelegate delegate = new ViewGroupDelegate(this.c);
        delegate.a_6 = a_6;
        delegate.b(state);
    }

    @Override
    public int[] d() {
        return b.b.a.a.c;
    }

    @Override
    public void e(c state, b.b.a.e.b_2 attributes) {
        this.c.getContext().getResources();

        if (attributes.m(2)) {
            ((ViewGroup) this.b_5.a).setLayoutTransition(
                    attributes.a(2) ? new LayoutTransition() : null);
        }
        if (attributes.m(0)) {
            ((ViewGroup) this.b_5.a).setClipChildren(attributes.a(0));
        }
        if (attributes.m(1)) {
            ((ViewGroup) this.b_5.a).setClipToPadding(attributes.a(1));
        }
    }

    @Override
    public void f(c state, b.b.a.e.b_2 attributes) {
        this.c.getContext().getResources();
    }
}
