/*
 * Pages card images in a ViewPager. instantiateItem inflates view_card_item, loads the card
 * picture into it through Glide, adds it to the container and returns the view itself as the page
 * key. isViewFromObject checks that key by identity, and destroyItem removes the same view.
 */
package www.diandianxing.com.diandianxing.bike.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.bean.BuyCardBean;

public class CardPagerAdapter extends PagerAdapter {

    private final RequestOptions requestOptions;
    private Context context;
    /**
     * Held by reference and the page count follows its size, so changes to it need
     * notifyDataSetChanged on this adapter.
     */
    private List<BuyCardBean> cards;

    public CardPagerAdapter(Context context, List<BuyCardBean> cards) {
        this.context = context;
        this.cards=cards;

        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.yueka_bg)
                .error(R.drawable.yueka_bg);
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity is enough because instantiateItem returns the page view as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_card_item, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_img);
        Glide.with(context).load(cards.get(position).getCardPic()).apply(requestOptions).into((imageView));
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
