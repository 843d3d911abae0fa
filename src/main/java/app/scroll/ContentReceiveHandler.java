/*
 * Inserts clip content into a TextView unless the payload is handed back at once. Each clip item
 * is turned into text, plain or styled depending on flag bit 1. The first non-null item replaces
 * the current selection, and each later one is inserted after a newline at the selection end. The
 * method returns null after the loop and the payload itself only on the early exit.
 */
package app.scroll;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentListener;

/**
 * Inserts received clip content as text into the receiving TextView,
 * replacing the current selection with the first item.
 */
public final class ContentReceiveHandler implements OnReceiveContentListener {
    @Override
    public final ContentInfoCompat onReceiveContent(View view, final ContentInfoCompat payload) {
        if (Log.isLoggable("ReceiveContent", Log.DEBUG)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }

        if (payload.getSource() == ContentInfoCompat.SOURCE_INPUT_METHOD) {
            return payload; // passed back unhandled
        }

        ClipData clip = payload.getClip();
        final int flags = payload.getFlags();
        final int clipItemCount = clip.getItemCount();
        final boolean processAsPlainTextOnly = (flags & ContentInfoCompat.FLAG_CONVERT_TO_PLAIN_TEXT) != 0;

        final TextView editText = (TextView) view;
        final Editable editable = (Editable) editText.getText();
        final Context ctx = editText.getContext();
        boolean first = true;

        for (int i = 0; i < clipItemCount; i++) {
            ClipData.Item item = clip.getItemAt(i);

            CharSequence text;
            if (processAsPlainTextOnly) { // Convert content to plain text only
                text = item.coerceToText(ctx);
                // Plain-text mode turns a Spanned result into a String, which drops its styling
                // spans.
                text = text instanceof Spanned ? text.toString() : text;
            } else {
                text = item.coerceToStyledText(ctx);
            }
            // Items with no text are skipped and do not use up the first-item slot.
            if (text == null) continue;
            if (first) {
                first = false;
                int selStart = Selection.getSelectionStart(editable);
                int selEnd = Selection.getSelectionEnd(editable);
                // Selection bounds may be -1 or reversed, and ordering plus clamping at 0 handles
                // both. Start 8 and end 3 give the range 3..8, and -1, -1 inserts at 0.
                int start = Math.max(0, Math.min(selStart, selEnd));
                int end = Math.max(0, Math.max(selStart, selEnd));
                Selection.setSelection(editable, end);
                editable.replace(start, end, text);
                continue;
            }
            // further items go on new lines after the previous one
            editable.insert(Selection.getSelectionEnd(editable), "\n");
            editable.insert(Selection.getSelectionEnd(editable), text);
        }
        return null;
    }
}
