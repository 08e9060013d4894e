/*
 * Holds the dialog settings in fields until build() copies them onto a new CustomDialog, wrapping
 * each button's DialogButtonListener so it receives that dialog rather than the platform's
 * DialogInterface. The setters can be called in any order and any number of times; the last value
 * wins. Unset fields keep their defaults: null text and both cancel flags true. Each build() call
 * makes a fresh dialog from the current fields.
 */
package custom.dialog.core;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Collects the title, message, cancel settings and two buttons of a CustomDialog.
 */
public class DialogBuilder {
    private final Context context;
    private CharSequence title, message;
    private boolean cancelable = true, canceledOnTouchOutside = true;
    private CharSequence positiveLabel, negativeLabel;
    private DialogButtonListener positiveListener, negativeListener;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setPositiveButton(CharSequence label, DialogButtonListener listener) {
        positiveLabel = label;
        positiveListener = listener;
    }

    public void setNegativeButton(CharSequence label, DialogButtonListener listener) {
        negativeLabel = label;
        negativeListener = listener;
    }

    public CustomDialog build() {
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        // Touch-outside first: turning it on would make the dialog cancelable again.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setCancelable(cancelable);
        // A button is added only when its listener is non-null, so a label set with a null
        // listener shows no button.
        if (positiveListener != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveLabel, forwardTo(dialog, positiveListener));
        }
        if (negativeListener != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeLabel, forwardTo(dialog, negativeListener));
        }
        return dialog;
    }

    /**
     * Adapts the platform callback by dropping the DialogInterface and the which argument, so the
     * listener gets the CustomDialog captured at build time.
     */
    private static DialogInterface.OnClickListener forwardTo(final CustomDialog dialog, final DialogButtonListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                listener.onClick(dialog);
            }
        };
    }
}
