package www.diandianxing.com.diandianxing.paike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.hjj.library.widgets.CircleImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import www.diandianxing.com.diandianxing.R;

public class OtherPersonActivity_ViewBinding implements Unbinder {
  private OtherPersonActivity target;

  private View viewIbLeft;

  private View viewTvHuozan;

  private View viewTvGuanzhu;

  private View viewTvFensi;

  private View viewTvIsgz;

  private View viewTvJubao;

  @UiThread
  public OtherPersonActivity_ViewBinding(OtherPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherPersonActivity_ViewBinding(final OtherPersonActivity target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvPaikeNum = Utils.findRequiredViewAsType(source, R.id.tv_paike_num, "field 'tvPaikeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_huozan, "field 'tvHuozan' and method 'onViewClicked'");
    target.tvHuozan = Utils.castView(view, R.id.tv_huozan, "field 'tvHuozan'", TextView.class);
    viewTvHuozan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guanzhu, "field 'tvGuanzhu' and method 'onViewClicked'");
    target.tvGuanzhu = Utils.castView(view, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    viewTvGuanzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fensi, "field 'tvFensi' and method 'onViewClicked'");
    target.tvFensi = Utils.castView(view, R.id.tv_fensi, "field 'tvFensi'", TextView.class);
    viewTvFensi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_isgz, "field 'tvIsgz' and method 'onViewClicked'");
    target.tvIsgz = Utils.castView(view, R.id.tv_isgz, "field 'tvIsgz'", TextView.class);
    viewTvIsgz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvQianming = Utils.findRequiredViewAsType(source, R.id.tv_qianming, "field 'tvQianming'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.tf_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "method 'onViewClicked'");
    viewIbLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jubao, "method 'onViewClicked'");
    viewTvJubao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherPersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNickname = null;
    target.tvPaikeNum = null;
    target.tvHuozan = null;
    target.tvGuanzhu = null;
    target.tvFensi = null;
    target.tvIsgz = null;
    target.tvQianming = null;
    target.mFlowLayout = null;
    target.magicIndicator = null;
    target.vpPager = null;

    viewTvHuozan.setOnClickListener(null);
    viewTvHuozan = null;
    viewTvGuanzhu.setOnClickListener(null);
    viewTvGuanzhu = null;
    viewTvFensi.setOnClickListener(null);
    viewTvFensi = null;
    viewTvIsgz.setOnClickListener(null);
    viewTvIsgz = null;
    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
    viewTvJubao.setOnClickListener(null);
    viewTvJubao = null;
  }
}
