/*
 * Gives list adapters a getView that hands each row straight to the subclass's createItemView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list adapters that build each row in createItemView.
 */
public abstract class ArrayAdapterBase extends BaseAdapter {
	/**
	 * The context, listener and items are not kept here, so a subclass that needs them must hold
	 * its own.
	 */
	public ArrayAdapterBase(Context context, ScrollStateListener config, List items) {
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createItemView(position, convertView, parent);
	}

	protected abstract View createItemView(int position, View convertView, ViewGroup parent);
}
