package www.diandianxing.com.diandianxing.paike.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment input with @-mentions: a mention shows as "@nickName " and is sent as "@userId", the
 * form the comment lists turn back into nicknames (in the same order as the ids).
 */
public class MsgEditText extends AppCompatEditText {

    /** Mention texts ("@nickName ") and their user ids, as inserted. */
    private final List<String> mentionTexts = new ArrayList<>();
    private final List<Integer> mentionIds = new ArrayList<>();

    public MsgEditText(Context context) {
        super(context);
    }

    public MsgEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inserts "nickName " at the cursor, after prefix when it is not null (null when the "@" was
     * already typed).
     */
    public void insertAtUser(String prefix, String nickName, int userId) {
        String insert = (prefix == null ? "" : prefix) + nickName + " ";
        // getSelectionStart() is -1 when the field has no selection; clamping to 0 puts the
        // mention at the start instead of failing the insert.
        int cursor = Math.max(getSelectionStart(), 0);
        getText().insert(cursor, insert);
        // scan matches this exact text, so a mention the user edits or partly deletes is no longer
        // found and is sent as typed.
        mentionTexts.add("@" + nickName + " ");
        mentionIds.add(userId);
    }

    /** The text with each mention written as "@userId". */
    public String getUserIdString() {
        StringBuilder out = new StringBuilder();
        scan(out, null);
        return out.toString();
    }

    /** The ids of the mentions still in the text, in text order, separated by ",". */
    public String getUserId() {
        StringBuilder ids = new StringBuilder();
        // Only the ids are wanted; the rewritten text goes to a throwaway builder.
        scan(new StringBuilder(), ids);
        return ids.toString();
    }

    private void scan(StringBuilder out, StringBuilder ids) {
        String text = getText().toString();
        int i = 0;
        while (i < text.length()) {
            int found = -1;
            // The first match in insertion order wins, so two mentions with the same nickname both
            // send the id inserted first.
            for (int m = 0; m < mentionTexts.size() && found < 0; m++) {
                if (text.startsWith(mentionTexts.get(m), i)) found = m;
            }
            if (found < 0) {
                out.append(text.charAt(i++));
                continue;
            }
            out.append('@').append(mentionIds.get(found)).append(' ');
            if (ids != null) ids.append(ids.length() > 0 ? "," : "").append(mentionIds.get(found));
            // Skips the whole mention, trailing space included; the ' ' appended above takes its
            // place.
            i += mentionTexts.get(found).length();
        }
    }
}
