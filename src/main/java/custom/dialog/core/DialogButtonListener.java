package custom.dialog.core;

/**
 * Called with the dialog whose button was pressed.
 */
public interface DialogButtonListener {
    void onClick(CustomDialog sourceDialog);
}
