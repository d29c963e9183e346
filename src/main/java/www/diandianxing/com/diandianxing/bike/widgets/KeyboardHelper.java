package www.diandianxing.com.diandianxing.bike.widgets;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

/**
 * Types the keys of a MyKeyboardView into an EditText at its cursor and shows/hides the pad.
 * Mode 0 (default) takes any digits (bike numbers); mode 1 takes an amount, which cannot start
 * with 0.
 */
public class KeyboardHelper {

    private final MyKeyboardView keyboardView;
    private final EditText editText;
    private int mode;

    public KeyboardHelper(Activity activity, MyKeyboardView keyboardView, EditText editText) {
        this.keyboardView = keyboardView;
        this.editText = editText;
        // the pad replaces the system keyboard for this field
        editText.setShowSoftInputOnFocus(false);
        keyboardView.setOnKeyPressListener(new MyKeyboardView.OnKeyPressListener() {
            @Override
            public void onKeyPress(String key) {
                onKey(key);
            }
        });
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    private void onKey(String key) {
        Editable text = editText.getText();
        // getSelectionStart/End return -1 when the field has no cursor, so both are clamped to 0
        // and end is kept at least at start.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), start);
        if (MyKeyboardView.KEY_HIDE.equals(key)) {
            hide();
        } else if (MyKeyboardView.KEY_DELETE.equals(key)) {
            // A selection is deleted as a whole; otherwise the character before the cursor goes,
            // and at position 0 nothing happens.
            if (end > start) {
                text.delete(start, end);
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else if (!(mode == 1 && "0".equals(key) && start == 0)) {
            text.replace(start, end, key);
        }
    }

    public void show() {
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        keyboardView.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }
}
