/*
 * Cycles through a list of ActBean titles on the main thread: the next runnable shows one title,
 * then reposts itself after stillTime, while the TextSwitcher slides the new text in from below
 * and the old one out upward. currentIndex is shared between that loop and the tap handler, so a
 * tap reports whichever title the loop last showed. Callers load titles with setTextList, then
 * call startAutoScroll, and stopAutoScroll to end the loop.
 */
package www.diandianxing.com.diandianxing.bike.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

import www.diandianxing.com.diandianxing.bike.bean.ActBean;

/**
 * One-line marquee that shows the activities' titles one after another, each sliding up into
 * place; a tap reports the position of the title shown.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ActBean> textList = new ArrayList<>();
    /**
     * -1 means no title shown yet; the first tick moves it to 0.
     */
    private int currentIndex = -1;
    private long stillTime = 3000;
    private OnItemClickListener itemClickListener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // An empty list ends the loop without reposting; startAutoScroll must be called again
            // once titles arrive.
            if (textList.isEmpty()) return;
            // Wraps around: with three titles the index runs -1, 0, 1, 2, 0, and so on.
            currentIndex = (currentIndex + 1) % textList.size();
            setText(textList.get(currentIndex).getActivityIntr());
            handler.postDelayed(this, stillTime);
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TextSwitcher asks the factory for its two child views here, so both come from
        // makeView.
        setFactory(this);
        setAnimTime(300);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine();
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The titles take the taps: the screens' bindings give the switcher itself a listener of theirs.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while currentIndex is -1, e.g. right after setTextList, even if
                // an older title is still on screen.
                if (itemClickListener != null && currentIndex >= 0) {
                    itemClickListener.onItemClick(currentIndex);
                }
            }
        });
        return textView;
    }

    public void setTextList(List<ActBean> list) {
        textList.clear();
        // addAll copies the entries, so later changes to the caller's list are not seen; a null
        // list throws.
        textList.addAll(list);
        // Resetting the index makes the next tick show the first title; the loop itself is neither
        // started nor stopped here.
        currentIndex = -1;
    }

    /** How long each title stays, in ms. */
    public void setTextStillTime(int time) {
        // Read at each repost, so a new value applies from the next title on.
        stillTime = time;
    }

    /** Duration of the slide between two titles, in ms. */
    public void setAnimTime(int duration) {
        // Incoming text starts one view height below (Y of 1 relative to itself) and rises to 0;
        // outgoing text moves from 0 to -1, out through the top.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        in.setDuration(duration);
        out.setDuration(duration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void startAutoScroll() {
        // Removing first keeps repeated calls from running two loops at double speed; post shows a
        // title at once instead of after stillTime.
        handler.removeCallbacks(next);
        handler.post(next);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(next);
    }
}
