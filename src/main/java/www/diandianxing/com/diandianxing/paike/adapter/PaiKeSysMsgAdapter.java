/*
 * Renders system-message rows. convert hands each bean to bindSysMsg, which fills in a date line,
 * a title and a body formatted as HTML.
 */
package www.diandianxing.com.diandianxing.paike.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.MyViewHolder;
import com.demo.hjj.library.utils.DateUtils2;

import java.text.SimpleDateFormat;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.bean.PaiKeSysMsgBean;

public class PaiKeSysMsgAdapter extends BaseQuickAdapter<PaiKeSysMsgBean, MyViewHolder> {


    public PaiKeSysMsgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(MyViewHolder helper, PaiKeSysMsgBean item) {
        bindSysMsg(helper, item);
    }

    protected void bindSysMsg(MyViewHolder holder, PaiKeSysMsgBean data){

        // The add time is formatted as year, month and day with Chinese unit characters, and a
        // label meaning system message is appended after two spaces; a new formatter is built on
        // every bind.
        holder.setText(R.id.tv_time, DateUtils2.formatTime(data.getAddTime(),new SimpleDateFormat("yyyy年MM月dd日")) + "  系统消息");
        holder.setText(R.id.tv_type, data.getMsgTitle());

        // The content is rendered as HTML rather than plain text, so any markup in it takes
        // effect.
        holder.setHtml(R.id.tv_des, data.getMsgContent());
    }
}
