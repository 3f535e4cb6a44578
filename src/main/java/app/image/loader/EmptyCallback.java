package app.image.loader;

import b.k.a.e;

public class EmptyCallback implements e {

}
