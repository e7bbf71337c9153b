/*
 * Text view that applies a font from the app's assets in each of its three constructors.
 */
package talratec.app.filemanager;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class MyTextView extends android.support.v7.widget.AppCompatTextView {

    public MyTextView(Context context) {
        super(context);
        applyTypeface();
    }

    public MyTextView(Context context, AttributeSet attr) {
        super(context, attr);
        applyTypeface();
    }

    public MyTextView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        applyTypeface();
    }

    private void applyTypeface() {
        // Skipped in the layout editor preview, which then shows the default font.
        if (!isInEditMode()) {
            this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "centurygothic.ttf"));
        }
    }
}
