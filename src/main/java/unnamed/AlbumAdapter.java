/*
 * Adapter that gives a gallery one image cell per path in the array it was built with. Each cell
 * reuses a recycled view when that view carries a tag. The cell's image view is sized to the width
 * and height stored on the album activity. That activity's image loader then fetches an image URL
 * built for that size and shows the activity's default image until it arrives.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3543567.AlbumActivity;
import unnamed.R;

public final class AlbumAdapter extends BaseAdapter {
    private AlbumActivity activity;
    private Context context;
    /**
     * Holds only the image view of the most recently bound cell; getView sets it before each use,
     * so it carries no state from one call to the next.
     */
    private ImageView imageView;
    private String[] paths;
    private LayoutInflater inflater;

    public AlbumAdapter(AlbumActivity albumActivity, Context context, String[] paths) {
        this.activity = albumActivity;
        this.context = context;
        this.paths = paths;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return this.paths.length;
    }

    @Override
    public final Object getItem(int position) {
        return this.paths;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        String path = this.paths[position];
        // A recycled view without a tag was not built here, so a new one is inflated; the tag
        // stores the image view so reuse skips the lookup.
        if (convertView == null || convertView.getTag() == null) {
            convertView = this.inflater.inflate(R.layout.album_gallery_item, null);
            this.imageView = (ImageView) convertView.findViewById(R.id.album_fgl_img);
            convertView.setTag(this.imageView);
        } else {
            this.imageView = (ImageView) convertView.getTag();
        }
        // An empty path leaves the cell without a picture.
        if (!path.equals("")) {
            // The layout params are changed in place rather than replaced, so the new width and
            // height take effect on the next layout pass.
            this.imageView.getLayoutParams().width = this.activity.imageWidth;
            this.imageView.getLayoutParams().height = this.activity.imageHeight;
            this.activity.imageLoader.displayImage(this.context, ApiClient.getImageUrl(this.context, path, this.activity.imageWidth, this.activity.imageHeight), this.imageView, this.activity.defaultImage, this.activity.imageWidth, this.activity.imageHeight, null, 0);
        } else {
            this.imageView.setImageDrawable(null);
        }
        return convertView;
    }
}
