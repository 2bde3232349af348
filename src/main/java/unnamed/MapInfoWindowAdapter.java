/*
 * Supplies the info window for map markers. One view inflated from map_info_window is reused for
 * every marker, and each call writes that marker's title into it in white.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3543567.view.CListGMapView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class MapInfoWindowAdapter
 implements GoogleMap.InfoWindowAdapter
{
    public MapInfoWindowAdapter(CListGMapView clistgmapview)
    {
        // The view is inflated once, so each marker shown replaces the text left by the previous
        // one.
        infoView = clistgmapview.getLayoutInflater().inflate(R.layout.map_info_window, null);
    }

    public final View getInfoContents(Marker marker)
    {
        return null;
    }

    public final View getInfoWindow(Marker marker)
    {
        View view = infoView;
        String s = marker.getTitle();
        TextView textView = (TextView)view.findViewById(R.id.title_text);
        if (s != null)
        {
            SpannableString spannablestring = new SpannableString(s);
            // The whole title is colored opaque white.
            spannablestring.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spannablestring.length(), 0);
            textView.setText(spannablestring);
        } else
        {
            // A marker with no title shows empty text rather than the previous marker's title.
            textView.setText("");
        }
        return infoView;
    }

    private final View infoView;
}
