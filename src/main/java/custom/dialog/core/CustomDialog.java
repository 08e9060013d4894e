package custom.dialog.core;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Dialog with a title, a message and two buttons, made by DialogBuilder.
 */
public class CustomDialog extends AlertDialog {
    /**
     * Package-private, so outside code gets one only through DialogBuilder.
     */
    CustomDialog(Context context) {
        super(context);
    }
}
