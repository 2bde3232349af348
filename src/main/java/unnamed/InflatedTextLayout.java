/*
 * Inflates the text_content layout into this LinearLayout and exposes its content container and
 * TextView as public fields for callers to fill. The activity argument is not stored.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;

public final class InflatedTextLayout extends LinearLayout {
    public View contentView;
    public TextView textView;

    public InflatedTextLayout(BaseActivity activity, Context context) {
        super(context);
        inflate(context, R.layout.text_content, this);
        contentView = findViewById(R.id.text_content_content);
        textView = (TextView) findViewById(R.id.text_content_text);
    }

}
