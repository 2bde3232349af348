/*
 * Supplies the rows of a category list, where each row is inflated from the category item layout
 * and shows the name of the CategoryInfo at its position. The adapter reads the list handed to its
 * constructor, so the count and rows follow whatever the caller puts into that list once it is
 * told to refresh.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeShopAroundView;

import java.util.ArrayList;

public final class AroundCategoryAdapter extends BaseAdapter
{
	private LayoutInflater inflater ;
    private WeShopAroundView aroundView ;
    private ArrayList categories = new ArrayList() ;
    
    public Object getItem(int position)
    {
         return categories.get(position) ;
    }
    
    public AroundCategoryAdapter(WeShopAroundView aroundView, BaseActivity activity, ArrayList categories)
    {
    	this.aroundView = aroundView ;
    	// Keeps the caller's list itself in place of the empty default, so items added later show
    	// up on the next refresh.
    	this.categories = categories ;
    	
    	inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) ;
    }
    
    public int getCount()
    {
         return categories.size() ;
    }

    public long getItemId(int position)
    {
         // The item id is simply the row position.
         return position ;
    }

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		AroundCategoryItemHolder holder ;
		if(view != null && view.getTag() != null && (view.getTag() instanceof AroundShopItemHolder))
		{
			holder = (AroundCategoryItemHolder)view.getTag() ;
		}
		else
		{
			// A new row is inflated without a parent, and its holder caches the name view as the
			// row's tag.
			view = inflater.inflate(R.layout.view_shop_category_item, null) ;
			holder = new AroundCategoryItemHolder(aroundView) ;
			holder.nameText = (TextView)view.findViewById(R.id.category_name) ;
			view.setTag(holder) ;
		}
		
		// Items must be CategoryInfo, and a null entry leaves the name view as inflated.
		CategoryInfo categoryInfo = (CategoryInfo)categories.get(position) ;
		if(categoryInfo != null)
		{
	     	holder.nameText.setText(categoryInfo.name) ;
		}
		
		return view ;
	}

}
