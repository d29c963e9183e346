package www.diandianxing.com.diandianxing.paike.widgets;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress (0-100) of a video export; cancelling it (back key) reaches the OnCancelListener.
 */
public class ExportProgressDialog extends ProgressDialog {

    public ExportProgressDialog(Context context) {
        super(context);
        setProgressStyle(STYLE_HORIZONTAL);
        setMax(100);
        setMessage("正在处理视频...");
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }
}
