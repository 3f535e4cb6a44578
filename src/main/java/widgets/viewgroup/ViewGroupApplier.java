/*
 * Paris style applier for ViewGroup: it reads three boolean attributes from the Paris_ViewGroup
 * styleable by position and sets layout animation and child and padding clipping, while
 * applyParent hands the same style to a ViewStyleApplier for View-level attributes.
 */
package widgets.viewgroup;

import android.animation.LayoutTransition;
import android.view.ViewGroup;

import android.view.ViewStyleApplier;

import com.airbnb.paris.R;
import com.airbnb.paris.StyleApplier;
import com.airbnb.paris.proxies.ViewGroupProxy;
import com.airbnb.paris.styles.Style;
import com.airbnb.paris.typed_array_wrappers.TypedArrayWrapper;

/**
 * Applies attributes to the specified {@link android.view.ViewGroup ViewGroup} instance.
 */

public final class ViewGroupApplier extends StyleApplier<ViewGroupProxy, ViewGroup> {

    public ViewGroupApplier(ViewGroup view) {
        super(new ViewGroupProxy(view));
    }

    @Override
    protected void applyParent(Style state) {
        ViewStyleApplier delegate = new ViewStyleApplier(getView());
        delegate.setDebugListener(getDebugListener());
        delegate.apply(state);
    }

    @Override
    protected int[] attributes() {
        return R.styleable.Paris_ViewGroup;
    }

    @Override
    protected void processAttributes(Style state, TypedArrayWrapper attributes) {
        getView().getContext().getResources();

        if (attributes.hasValue(2)) {
            // True installs a new default LayoutTransition, replacing any already set, and false
            // removes it with null.
            getProxy().getView().setLayoutTransition(
                    attributes.getBoolean(2) ? new LayoutTransition() : null);
        }
        if (attributes.hasValue(0)) {
            getProxy().getView().setClipChildren(attributes.getBoolean(0));
        }
        if (attributes.hasValue(1)) {
            getProxy().getView().setClipToPadding(attributes.getBoolean(1));
        }
    }

    @Override
    protected void processStyleableFields(Style state, TypedArrayWrapper attributes) {
        getView().getContext().getResources();
    }
}
