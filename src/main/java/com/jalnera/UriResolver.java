package com.jalnera;

import android.content.Context;
import android.net.Uri;

// SKELETON (issue 3 fills it): signatures only, so that the callers compile.
public class UriResolver {
    public static String getPath(Context context, Uri uri) { return null; }
}
