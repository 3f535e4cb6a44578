/*
 * Picasso callback whose success and error handlers both do nothing.
 */
package app.image.loader;

import com.squareup.picasso.Callback;

public class EmptyCallback implements Callback {

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
    }
}
