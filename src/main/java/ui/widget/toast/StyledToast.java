package ui.widget.toast;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast shown as a coloured box with white text and, when asked, an icon before the text.
 */
public class StyledToast {

    /**
     * The message styled as an error: a red box with an alert icon.
     */
    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return styled(context, message, duration, withIcon, Color.rgb(198, 40, 40), android.R.drawable.ic_dialog_alert);
    }

    /**
     * The message in a plain dark box with an info icon.
     */
    public static Toast makeText(Context context, CharSequence message, int duration, boolean withIcon) {
        return styled(context, message, duration, withIcon, Color.rgb(50, 50, 50), android.R.drawable.ic_dialog_info);
    }

    private static Toast styled(Context context, CharSequence message, int duration, boolean withIcon, int backgroundColor, int icon) {
        // Only the text and duration come from here; the default view is replaced below.
        Toast toast = Toast.makeText(context, message, duration);
        // 12 dp in pixels, e.g. 24 px at density 2.0; used for all four sides and the icon gap.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(backgroundColor);
        view.setPadding(padding, padding, padding, padding);
        if (withIcon) {
            // Icon in the left slot, at its own intrinsic size.
            view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            view.setCompoundDrawablePadding(padding);
        }
        toast.setView(view);
        return toast;
    }
}
