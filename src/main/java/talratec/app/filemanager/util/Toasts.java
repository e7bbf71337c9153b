/*
 * Shows short toasts through one shared static Toast. The first call creates it with that call's
 * context, and later calls only replace its text and show it again.
 */
package talratec.app.filemanager.util;

import android.content.Context;
import android.widget.Toast;

public class Toasts {
    private static Toast toast;

    public static void showToast(Context context, int resId) {
        if (toast == null) {
            toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(resId);
        }
        toast.show();
    }
}
