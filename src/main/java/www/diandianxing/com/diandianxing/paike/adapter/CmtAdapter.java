/*
 * Binds comment rows shown inside a CommonDialog, setting avatar, name, like count and like icon
 * for each row. The row text is rewritten first: numeric @ tokens become nicknames, and a reply
 * gets a 回复@name prefix. buildSpannableText then scans the final string for @ tokens, and
 * applyMentionSpan attaches a pink MyTextSpan to each one. Clicking a span opens that user's
 * profile, or the current user's own page after dismissing the dialog. The content and spannable
 * fields are scratch state overwritten on each bind, so they only ever hold the row most recently
 * bound.
 */
package www.diandianxing.com.diandianxing.paike.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.MyViewHolder;
import com.demo.hjj.library.utils.NumberFormatUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.base.CommonDialog;
import www.diandianxing.com.diandianxing.paike.activity.OtherPersonActivity;
import www.diandianxing.com.diandianxing.paike.activity.PaiKeActivity;
import www.diandianxing.com.diandianxing.paike.bean.CmtBean;
import www.diandianxing.com.diandianxing.paike.widgets.LinkTextView;

public class CmtAdapter extends BaseQuickAdapter<CmtBean, MyViewHolder> {

    private final RequestOptions requestOptions;
    private SpannableStringBuilder spannable;
    private String content;
    private MyTextSpan textSpan;
    private String text;
    /**
     * Dismissed whenever a mention click leads to the current user's own page.
     */
    final CommonDialog dialog;

    public CmtAdapter(int layoutResId, CommonDialog dialog) {
        super(layoutResId);
        this.dialog = dialog;
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.header_icon_2)
                .error(R.mipmap.header_icon_2);
    }

    @Override
    protected void convert(MyViewHolder helper, CmtBean object) {
        bindComment(helper, object);
    }

    protected void bindComment(MyViewHolder helper, CmtBean s) {
        content = s.getFromContent();
        // Clicks on the avatar, like icon and name are not handled here; they go to the adapter's
        // item child click listener.
        helper.addOnClickListener(R.id.iv_head).addOnClickListener(R.id.iv_dianzan).addOnClickListener(R.id.tv_name);

        helper.setImageUrl(R.id.iv_head, s.getFromUserPic(), requestOptions);
        helper.setText(R.id.tv_name, s.getFromNikeName());
        helper.setText(R.id.tv_dz_num, NumberFormatUtils.formatCount(s.getDzCount()));
        // A non-empty cmtId marks a reply. The two-character prefix puts the reply target's @ at
        // index 2, which the click handler relies on to tell it apart from other mentions.
        if (!TextUtils.isEmpty(s.getCmtId())) {
            content = "回复@" + s.getReplyNikeName() + " :" + content;
        }

        // Each numeric @ token is replaced, left to right, by the next nickname in atList. For
        // example, "hi @12 and @34" with nicknames A and B becomes "hi @A  and @B ". The added
        // trailing space ends the later "@\S*" match right after the nickname. Surplus list
        // entries find no token and change nothing.
        if (s.getAtList() != null && s.getAtList().size() > 0) {
            for (int i = 0; i < s.getAtList().size(); i++) {
                content = content.replaceFirst("@[0-9]\\d*", Matcher.quoteReplacement("@" + s.getAtList().get(i).getNickName() + " "));
            }
        }
        LinkTextView tv_des = helper.getView(R.id.tv_des);
        helper.setText(R.id.tv_des, buildSpannableText(content, s));
        // This movement method lets the ClickableSpans in the text receive touches.
        tv_des.setMovementMethod(LinkTextView.LinkMovement.getInstance());

        // isDz 0 shows the _s variant of the like icon; any other value shows the plain one.
        if (s.getIsDz() == 0) {
            helper.setImageResource(R.id.iv_dianzan, R.drawable.icon_paike_dianzan_s);
        } else {
            helper.setImageResource(R.id.iv_dianzan, R.drawable.icon_paike_dianzan);
        }
    }

    private CharSequence buildSpannableText(String text, CmtBean s) {
        spannable = new SpannableStringBuilder(text);

        // "@\S*" matches from @ up to the next whitespace. A reply prefix "@name :" therefore
        // yields "@name", and the " :" after it stays plain.
        Pattern mentionRegex = Pattern.compile("@\\S*");
        Matcher regexMatcher = mentionRegex.matcher(spannable);
        while (regexMatcher.find()) {
            applyMentionSpan(spannable, regexMatcher, text,s);
        }
        return spannable;
    }

    /**
     * Makes the matched mention clickable
     */
    private void applyMentionSpan(SpannableStringBuilder spannableStringBuilder, Matcher regexMatcher, String text, CmtBean s) {
        // start and end are kept as finals so the click handler can later cut this exact token out
        // of text.
        final int start = regexMatcher.start();
        final int end = regexMatcher.end();

        MyTextSpan textSpan = new MyTextSpan() {
            @Override
            public void onClick(View v) {
                Log.e("111111111111111111", text.substring(start, end));
                // A mention at index 2 is the reply target after the "回复" prefix
                if (start == 2 && !TextUtils.isEmpty(s.getReplyNikeName())) {
                    // The ids are compared as strings. If the reply target is the current user,
                    // PaiKeActivity opens with the "mine" extra and the dialog closes. Anyone else
                    // opens OtherPersonActivity with the id as a string extra.
                    if (MyApplication.getUserId2().equals("" + s.getReplyUid())) {
                        Intent intent = new Intent(mContext, PaiKeActivity.class);
                        intent.putExtra("mine", "mine");
                        mContext.startActivity(intent);
                        dialog.dismiss();

                    } else {
                        Intent intent = new Intent(mContext, OtherPersonActivity.class);
                        intent.putExtra("id", "" + s.getReplyUid());
                        mContext.startActivity(intent);
                    }

                } else {

                    // Drops the @ so the name can be matched against atList nicknames; e.g. "@A"
                    // at 4..6 gives "A".
                    String atName = text.substring(start + 1, end);

                    if (s.getAtList() != null && s.getAtList().size() > 0) {
                        for (int i = 0; i < s.getAtList().size(); i++) {
                            // The loop does not stop after matching another user. Only a match on
                            // the current user returns early, after opening PaiKeActivity and
                            // closing the dialog.
                            if (s.getAtList().get(i).getNickName().equals(atName)) {
                                if (MyApplication.getUserId2().equals("" + s.getAtList().get(i).getBatuId())) {
                                    mContext.startActivity(new Intent(mContext, PaiKeActivity.class));
                                    dialog.dismiss();
                                    return;
                                }
                                Intent intent = new Intent(mContext, OtherPersonActivity.class);
                                intent.putExtra("id", "" + s.getAtList().get(i).getBatuId());
                                mContext.startActivity(intent);
                            }
                        }
                    }
                }
            }
        };

        // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the end of the range would join the
        // span; this builder is not edited after the spans are set.
        spannableStringBuilder.setSpan(textSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    /**
     * Base span with an empty click, so each mention supplies its own onClick. It draws mentions
     * in a fixed pink color with no underline.
     */
    class MyTextSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#E63FCA"));
        }
    }

}
