/*
 * Root view of the album screen: it inflates the album layout into itself and stores the pieces on
 * the activity through its static setters. The picture list comes from the "piclist" intent extra
 * and must be set first, because the counter text and the adapter both read it. The gallery then
 * gets the adapter and a selection listener that keeps the counter current.
 */
package unnamed;

import android.content.Context;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3543567.AlbumActivity;
import unnamed.R;

public final class AlbumLayout extends RelativeLayout {
    final AlbumActivity activity;

    public AlbumLayout(AlbumActivity albumActivity,Context context) {
        super(context);
        this.activity=albumActivity;
        inflate(context, R.layout.album_layout, this);
        AlbumActivity.setPicList(albumActivity, albumActivity.getIntent().getStringArrayExtra("piclist"));
        AlbumActivity.setGallery(albumActivity, (Gallery) findViewById(R.id.album_fgl));
        AlbumActivity.setIndexText(albumActivity, (TextView) findViewById(R.id.album_sel_text));
        // The counter starts at the first picture, so five pictures show "1/5".
        AlbumActivity.getIndexText(albumActivity).setText("1/" + AlbumActivity.getPicList(albumActivity).length);
        AlbumActivity.setAlbumAdapter(albumActivity, new AlbumAdapter(albumActivity, albumActivity, AlbumActivity.getPicList(albumActivity)));
        AlbumActivity.getGallery(albumActivity).setSpacing(-1);
        AlbumActivity.getGallery(albumActivity).setAdapter(AlbumActivity.getAlbumAdapter(albumActivity));
        AlbumActivity.getGallery(albumActivity).setOnItemSelectedListener(new AlbumSelectListener(this, albumActivity));
        albumActivity.initTitleBar(null, null);
    }
}
