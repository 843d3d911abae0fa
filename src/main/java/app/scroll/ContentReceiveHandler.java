/*
 * Inserts clip content into a TextView unless the payload is handed back at once. Each clip item
 * is turned into text, plain or styled depending on flag bit 1. The first non-null item replaces
 * the current selection, and each later one is inserted after a newline at the selection end. The
 * method returns null after the loop and the payload itself only on the early exit.
 */
package app.scroll;

import B.t_2;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

/**
 * Inserts received clip content as text into the receiving TextView,
 * replacing the current selection with the first item.
 */
public final class ContentReceiveHandler implements t_2 {
    @Override
    public final B.g a(View view, final B.g payload) {
        if (Log.isLoggable("ReceiveContent", Log.DEBUG)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }

        if (payload.a.k() == 2) {
            return payload; // passed back unhandled
        }

        B.f_2 payloadImpl = payload.a;
        ClipData clip = payloadImpl.c();
        final int flags = payloadImpl.d();
        final int clipItemCount = clip.getItemCount();
        // flag 1: insert as plain text only
        final boolean processAsPlainTextOnly = (flags & 1) != 0;

        final TextView editText = (TextView) view;
        final Editable editFeld = (Editable) editText.getText();
        final Context ctx = editText.getContext();
        boolean first = true;

        for (int i = 0; i < clipItemCount; i++) {
            ClipData.Item item = clip.getItemAt(i);

            CharSequence payloud;
            if (processAsPlainTextOnly) { // Convert content to plain text only
                payloud = item.coerceToText(ctx);
                // Plain-text mode turns a Spanned result into a String, which drops its styling
                // spans.
                payloud = payloud instanceof Spanned ? payloud.toString() : payloud;
            } else {
                payloud = item.coerceToStyledText(ctx);
            }
            // Items with no text are skipped and do not use up the first-item slot.
            if (payloud == null) continue;
            if (first) {
                first = false;
                int selStart = Selection.getSelectionStart(editFeld);
                int selEnd = Selection.getSelectionEnd(editFeld);
                // Selection bounds may be -1 or reversed, and ordering plus clamping at 0 handles
                // both. Start 8 and end 3 give the range 3..8, and -1, -1 inserts at 0.
                int start = Math.max(0, Math.min(selStart, selEnd));
                int end = Math.max(0, Math.max(selStart, selEnd));
                Selection.setSelection(editFeld, end);
                editFeld.replace(start, end, payloud);
                continue;
            }
            // further items go on new lines after the previous one
            editFeld.insert(Selection.getSelectionEnd(editFeld), "\n");
            editFeld.insert(Selection.getSelectionEnd(editFeld), payloud);
        }
        return null;
    }
}
