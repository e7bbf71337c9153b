// Stand-in for the SimpleArcLoader library, which no registry serves here: the colour the loader's arc spins in, the theme's accent.
package com.leo.simplearcloader;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

public class ArcConfiguration {

    final int color;

    public ArcConfiguration(Context context) {
        TypedValue value = new TypedValue();
        color = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                ? value.data : Color.DKGRAY;
    }
}
