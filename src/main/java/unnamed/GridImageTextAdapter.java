/*
 * Adapter for the image-and-text grid mode, bound to the view's article list. An article whose
 * style type is 1 is drawn from the grid_img_txt_item layout, with image, title, corner tab,
 * label, price and original price held in an ImageViewHolder. Any other article, including one
 * with no style, is drawn as a MyGridImageTextItem with image, title and summary held in a
 * TextViewHolder. Both kinds of cell can be recycled into the same grid, so each branch checks the
 * tag's holder class before reusing a view. Taps go to an ArticleClickListener for the article.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.component.MyGridImageTextItem;
import cn.zhui.client3543567.view.CListGridImgTxtView;

import java.util.ArrayList;

import cn.zhui.client3543567.R;

public final class GridImageTextAdapter extends BaseAdapter
{
    /**
     * The inflater comes from the activity passed in, not from the view.
     */
    GridImageTextAdapter(CListGridImgTxtView cgridimgtxtview, BaseActivity baseactivity)
    {
        view = cgridimgtxtview;
        items = CListGridImgTxtView.getArticleItems(view);
        activity = baseactivity;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int i)
    {
        return items.get(i);
    }

    public final long getItemId(int i)
    {
        return i;
    }

    public final View getView(int i, View view1, ViewGroup viewgroup)
    {
        // The content width is the column width minus 20 dp in pixels. For example, a 360 px
        // column where 20 dp is 40 px gives 320 px, which sizes the square image and the tab
        // strip.
        int width = CListGridImgTxtView.getColumnWidth(view) - NetworkUtils.dipToPx(activity, 20F);
        ArticleItem griditemimgtxt = (ArticleItem)items.get(i);
        View view2;
        // A null article gives back a null view rather than the recycled one.
        if (griditemimgtxt == null)
        {
            view2 = null;
        } else
        {
            // Set to 1 once the styled branch has drawn the cell. While it is 0, the plain text
            // cell is built below, which also covers unknown style types.
            int handled = 0;
            if (griditemimgtxt.style != null && griditemimgtxt.style.type != 0)
            {
                switch (griditemimgtxt.style.type)
                {
                case 1:
                    ImageViewHolder imageviewholder1;
                    // Only a view already holding an ImageViewHolder is reused. A view from the
                    // plain branch is replaced by a fresh inflation.
                    if (view1 != null && view1.getTag() != null && (view1.getTag() instanceof ImageViewHolder))
                    {
                        imageviewholder1 = (ImageViewHolder)view1.getTag();
                    } else
                    {
                        ApiClient.log("CListGridImageTxtActivity new holder");
                        imageviewholder1 = new ImageViewHolder(this);
                        view1 = inflater.inflate(R.layout.grid_img_txt_item, null);
                        imageviewholder1.image = (ImageView)view1.findViewById(R.id.grid_item_image);
                        imageviewholder1.title = (TextView)view1.findViewById(R.id.title_text);
                        imageviewholder1.tabLayout = (RelativeLayout)view1.findViewById(R.id.grid_item_tab);
                        imageviewholder1.label = (TextView)view1.findViewById(R.id.grid_item_label);
                        imageviewholder1.price = (TextView)view1.findViewById(R.id.grid_item_price);
                        imageviewholder1.originalPrice = (TextView)view1.findViewById(R.id.grid_item_original_price);
                        // Sizes are fixed once, at inflation: the image is width by width and the
                        // tab strip is width by width/4 + 10, for example 320 by 90. A recycled
                        // view keeps the sizes it got when inflated.
                        imageviewholder1.image.getLayoutParams().width = width;
                        imageviewholder1.image.getLayoutParams().height = width;
                        imageviewholder1.tabLayout.getLayoutParams().width = width;
                        imageviewholder1.tabLayout.getLayoutParams().height = width / 4 + 10;
                        view1.setTag(imageviewholder1);
                    }
                    // An empty image URL hides the image with GONE, so the layout closes the gap.
                    if (!griditemimgtxt.style.detail.imageUrl.equals(""))
                    {
                        imageviewholder1.image.setVisibility(View.VISIBLE);
                        // The check uses style.detail.imageUrl, but the URL is built from the item's
                        // own imageUrl.
                        activity.imageLoader.displayImage(activity, ApiClient.getImageUrl(activity, griditemimgtxt.imageUrl, width, width), imageviewholder1.image, activity.defaultImage, width, width, null, 0);
                    } else
                    {
                        imageviewholder1.image.setVisibility(View.GONE);
                    }
                    if (!griditemimgtxt.style.detail.title.equals(""))
                    {
                        imageviewholder1.title.setVisibility(View.VISIBLE);
                        // The title is parsed as HTML, so its tags are rendered rather than shown
                        // as text.
                        imageviewholder1.title.setText(Html.fromHtml(griditemimgtxt.style.detail.title));
                    } else
                    {
                        imageviewholder1.title.setVisibility(View.GONE);
                    }
                    if (griditemimgtxt.style.detail.tabStyle != 0)
                    {
                        // The tab background is looked up as a drawable named "tab_" plus the
                        // style number, for example "tab_3". An id of 0 means no such packaged
                        // drawable exists, and the name is handed to TabBackgroundTask instead.
                        int l1 = NetworkUtils.getDrawableId(activity, (new StringBuilder("tab_")).append(griditemimgtxt.style.detail.tabStyle).toString());
                        if (l1 == 0)
                            (new TabBackgroundTask(activity, imageviewholder1.tabLayout, (new StringBuilder("tab_")).append(griditemimgtxt.style.detail.tabStyle).toString())).execute();
                        else
                            imageviewholder1.tabLayout.setBackgroundResource(l1);
                    } else
                    {
                        // Style 0 uses the default tab background. This also replaces whatever
                        // background a recycled cell had.
                        imageviewholder1.tabLayout.setBackgroundResource(R.drawable.grid_tab_default_bg);
                    }
                    // A price of exactly "0" hides the price. The showprice string resource picks
                    // the format: "0" puts the R.string.yuan text before the raw price, "2"
                    // formats the price and appends a fixed suffix character, and any other value
                    // formats it and puts the R.string.yuan text before it.
                    if (griditemimgtxt.style.detail.price.equals("0"))
                    {
                        imageviewholder1.price.setVisibility(View.GONE);
                    } else
                    {
                        imageviewholder1.price.setVisibility(View.VISIBLE);
                        if (activity.getString(R.string.showprice).equals("0"))
                            imageviewholder1.price.setText((new StringBuilder(String.valueOf(activity.getString(R.string.yuan)))).append(griditemimgtxt.style.detail.price).toString());
                        else
                        if (activity.getString(R.string.showprice).equals("2"))
                        {
                            String s1 = NetworkUtils.formatPrice(griditemimgtxt.style.detail.price);
                            imageviewholder1.price.setText((new StringBuilder(String.valueOf(s1))).append("\u5186").toString());
                        } else
                        {
                            String s2 = NetworkUtils.formatPrice(griditemimgtxt.style.detail.price);
                            imageviewholder1.price.setText((new StringBuilder(String.valueOf(activity.getString(R.string.yuan)))).append(s2).toString());
                        }
                    }
                    // Both "0" and an empty string hide the original price.
                    if (griditemimgtxt.style.detail.originalPrice.equals("0") || griditemimgtxt.style.detail.originalPrice.equals(""))
                    {
                        imageviewholder1.originalPrice.setVisibility(View.GONE);
                    } else
                    {
                        imageviewholder1.originalPrice.setVisibility(View.VISIBLE);
                        imageviewholder1.originalPrice.setText((new StringBuilder(String.valueOf(activity.getString(R.string.yuan)))).append(griditemimgtxt.style.detail.originalPrice).toString());
                        // The paint flags are set to 16 on each bind, replacing any flags the
                        // paint had.
                        imageviewholder1.originalPrice.getPaint().setFlags(16);
                    }
                    // Tab styles 1 to 4 each map to their own opaque label color. Any other
                    // nonzero style uses the same color as style 3.
                    if (griditemimgtxt.style.detail.tabStyle != 0)
                    {
                        switch (griditemimgtxt.style.detail.tabStyle)
                        {
                        case 1:
                            imageviewholder1.labelColor = 0xff8d8d8d;
                            break;

                        case 2:
                            imageviewholder1.labelColor = 0xff50892b;
                            break;

                        case 3:
                            imageviewholder1.labelColor = 0xffff4204;
                            break;

                        case 4:
                            imageviewholder1.labelColor = 0xff14a3a9;
                            break;

                        default:
                            imageviewholder1.labelColor = 0xffff4204;
                            break;
                        }
                    }
                    // The label shows only when its text is non-empty, drawn on the color chosen
                    // above.
                    if (!griditemimgtxt.style.detail.label.equals(""))
                    {
                        imageviewholder1.label.setVisibility(View.VISIBLE);
                        imageviewholder1.label.setBackgroundColor(imageviewholder1.labelColor);
                        imageviewholder1.label.setText(griditemimgtxt.style.detail.label);
                    } else
                    {
                        imageviewholder1.label.setVisibility(View.GONE);
                    }
                    // Touch, background and click handlers are set on every bind, and the
                    // background is reset to item_bg_normal each time.
                    view1.setOnTouchListener(new ItemTouchListener(this));
                    view1.setBackgroundColor(activity.getResources().getColor(R.color.item_bg_normal));
                    // Here the whole cell takes the click, while the plain branch below attaches
                    // the click listener only to its image.
                    view1.setOnClickListener(new ArticleClickListener(this, griditemimgtxt));
                    handled = 1;
                    view2 = view1;
                    break;

                default:
                    view2 = view1;
                    break;
                }
            } else
            {
                view2 = view1;
            }
            if (handled == 0)
            {
                TextViewHolder textviewholder;
                // Only a view tagged with a TextViewHolder is reused. A view from the styled
                // branch, or no view, gives a new MyGridImageTextItem built for the content width.
                if (view2 != null && view2.getTag() != null && (view2.getTag() instanceof TextViewHolder))
                {
                    textviewholder = (TextViewHolder)view2.getTag();
                } else
                {
                    textviewholder = new TextViewHolder(this);
                    MyGridImageTextItem myimagetextitem = new MyGridImageTextItem(activity, width, true);
                    view2 = myimagetextitem;
                    textviewholder.image = ((MyGridImageTextItem) (view2)).image;
                    textviewholder.title = ((MyGridImageTextItem) (view2)).title;
                    textviewholder.summary = ((MyGridImageTextItem) (view2)).summary;
                    view2.setTag(textviewholder);
                }
                // The layout width is the full column width and the height is -2 (wrap content),
                // so cell heights follow the length of the title and summary.
                view2.setLayoutParams(new AbsListView.LayoutParams(CListGridImgTxtView.getColumnWidth(view), -2));
                view2.setClickable(true);
                textviewholder.image.setAdjustViewBounds(false);
                textviewholder.image.setScaleType(ImageView.ScaleType.CENTER);
                textviewholder.title.setText(Html.fromHtml(griditemimgtxt.title));
                textviewholder.summary.setText(Html.fromHtml(griditemimgtxt.summary));
                // The image is requested at 90% of the content width, truncated to int, with
                // height 0. For example, 320 gives 288.
                activity.imageLoader.displayImage(activity, ApiClient.getImageUrl(activity, griditemimgtxt.imageUrl, (int)((double)width * 0.90000000000000002D), 0), textviewholder.image, activity.defaultImage, (int)((double)width * 0.90000000000000002D), 0, null, 0);
                // In this branch only the image reacts to a tap.
                textviewholder.image.setOnClickListener(new ArticleClickListener(this, griditemimgtxt));
            }
        }
        return view2;
    }

    private LayoutInflater inflater;
    ArrayList items;
    BaseActivity activity;
    private CListGridImgTxtView view;
}
