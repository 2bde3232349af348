/*
 * Adapter for the menu bar's list of action items. Each row gets an icon, a label and a click
 * listener. Fixed menu types get built-in icons and texts. Other items pick an icon by action id
 * and keywords in the title, or else load their icon from a URL, and run their own action on
 * click.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.BaseMenuBar;

import java.util.ArrayList;

public final class MenuItemAdapter extends BaseAdapter
{
  /**
   * The menu bar and activity are package-visible so the click listeners built here can reach
   * them.
   */
  final BaseMenuBar menuBar;
  Activity activity;
  private LayoutInflater inflater;
  private ArrayList items;
  /**
   * The title is stored but never read by this class.
   */
  String title;

  public MenuItemAdapter(BaseMenuBar menuBar, Activity activity, ArrayList items, String title)
  {
    this.menuBar = menuBar;
    this.activity = activity;
    this.items = items;
    this.title = title;
    // The inflater is fetched once and reused for every new row.
    this.inflater = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int position)
  {
    return ((ArrayList)this.items).get(position);
  }

  public final long getItemId(int position)
  {
    // The position doubles as the row id, so ids change if the list is reordered.
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ActionItem item = (ActionItem)((ArrayList)this.items).get(position);
    // A null item skips all binding and returns the convert view as given, which may be null.
    if (item != null)
    {
      MenuItemHolder holder;
      // A recycled view is reused only when its tag is a MenuItemHolder. Anything else gets a
      // fresh row.
      if ((convertView != null) && (convertView.getTag() != null) && ((convertView.getTag() instanceof MenuItemHolder)))
      {
        holder = (MenuItemHolder)convertView.getTag();
      }
      else
      {
        holder = new MenuItemHolder(this);
        // Inflating with no parent gives a stand-alone row, and the holder is stored in its tag
        // for reuse.
        convertView = this.inflater.inflate(R.layout.menu_item, null);
        holder.icon = ((ImageView)convertView.findViewById(R.id.image));
        holder.label = ((TextView)convertView.findViewById(R.id.menu_title));
        convertView.setTag(holder);
      }
      // Each fixed menu type sets its own icon, label and listener, while every other type falls
      // to default.
      switch (item.menuType)
      {
      case 100:
        holder.icon.setBackgroundResource(R.drawable.menu_icon_home);
        holder.label.setText(this.menuBar.getResources().getString(R.string.menu_home));
        convertView.setOnClickListener(new MainActivityClickListener(this));
        break;
      case 101:
        holder.icon.setBackgroundResource(R.drawable.menu_icon_back);
        holder.label.setText(this.menuBar.getResources().getString(R.string.menu_back));
        convertView.setOnClickListener(new MenuItemAltClickListener(this));
        break;
      case 102:
        holder.icon.setBackgroundResource(R.drawable.menu_icon_refresh);
        holder.label.setText(this.menuBar.getResources().getString(R.string.menu_refresh));
        convertView.setOnClickListener(new MenuItemClickListener(this));
        break;
      case 105:
        holder.icon.setBackgroundResource(R.drawable.menu_icon_save_image);
        holder.label.setText(this.menuBar.getResources().getString(R.string.menu_save_image));
        convertView.setOnClickListener(new MenuItemExtraClickListener(this));
        break;
      // Each branch returns the first match, so order matters. Example: action 500 with no known
      // keyword in the title gets the member icon.
      default:
      {
        // Pick a built-in icon from the action type and the item's name
        int iconId = 0;
        // Any exception in the matching leaves iconId at 0, which sends the row to the URL icon
        // below.
        try
        {
          Context context = this.activity;
          int zid = item.zid;
          int actionId = item.actionId;
          String name = item.title;
          if (actionId == 401)
            iconId = R.drawable.menu_icon_action_401;
          else if ((zid == 5) && (actionId == 1) && (name.indexOf(context.getString(R.string.menu_kw_news)) != -1))
            iconId = R.drawable.menu_icon_news;
          else if ((actionId == 500) && (name.indexOf(context.getString(R.string.menu_kw_cart)) != -1))
            iconId = R.drawable.menu_icon_cart;
          else if ((actionId == 500) && (name.indexOf(context.getString(R.string.menu_kw_order)) != -1))
            iconId = R.drawable.menu_icon_order;
          else if (actionId == 800)
            iconId = R.drawable.menu_icon_action_800;
          else if ((actionId == 500) && (name.indexOf(context.getString(R.string.menu_kw_favorite)) != -1))
            iconId = R.drawable.menu_icon_favorite;
          else if ((actionId == 500) && (name.indexOf(context.getString(R.string.menu_kw_address)) != -1))
            iconId = R.drawable.menu_icon_address;
          else if ((actionId == 500) && (name.indexOf(context.getString(R.string.menu_kw_coupon)) != -1))
            iconId = R.drawable.menu_icon_coupon;
          else if ((name.indexOf(context.getString(R.string.menu_kw_about)) == -1) && (name.indexOf(context.getString(R.string.menu_kw_intro)) == -1))
          {
            if (name.indexOf(context.getString(R.string.menu_kw_contact)) != -1)
              iconId = R.drawable.menu_icon_contact;
            else if (name.indexOf(context.getString(R.string.menu_kw_map)) != -1)
              iconId = R.drawable.menu_icon_map;
            else if (name.indexOf(context.getString(R.string.menu_kw_message)) != -1)
              iconId = R.drawable.menu_icon_message;
            else if (actionId == 500)
              iconId = R.drawable.menu_icon_member;
            else
              iconId = 0;
          }
          else
            iconId = R.drawable.menu_icon_about;
        }
        catch (Exception e)
        {
        }
        // A built-in icon wins. Otherwise a non-empty icon URL is loaded.
        if (iconId != 0)
          holder.icon.setBackgroundResource(iconId);
        else if (!item.iconUrl.equals(""))
        {
          // Swapping "32x32" for "64x64" asks for the larger image and writes the new URL back to
          // the item.
          item.iconUrl = item.iconUrl.replace("32x32", "64x64");
          // The image is requested at 128 by 128 pixels.
          BaseMenuBar.getImageLoader(this.menuBar).displayImage(this.activity, item.iconUrl, holder.icon, null, 128, 128, null, 0);
        }
        // An empty title leaves the label as it is.
        if (!item.title.equals(""))
          holder.label.setText(item.title);
        // Each bound row gets a fresh listener tied to this item.
        convertView.setOnClickListener(new ActionMenuItemClickListener(this, item));
        break;
      }
      }
    }
    return convertView;
  }
}
