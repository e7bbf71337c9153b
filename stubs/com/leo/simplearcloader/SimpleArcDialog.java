// Stand-in for the SimpleArcLoader library, which no registry serves here: a dialog that shows a spinning progress arc while shown.
package com.leo.simplearcloader;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Window;
import android.widget.ProgressBar;

public class SimpleArcDialog extends Dialog {

    private final ProgressBar arc;

    public SimpleArcDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        arc = new ProgressBar(context);
        arc.setIndeterminate(true);
        setContentView(arc);
    }

    public void setConfiguration(ArcConfiguration configuration) {
        arc.getIndeterminateDrawable().setColorFilter(configuration.color, PorterDuff.Mode.SRC_IN);
    }
}
