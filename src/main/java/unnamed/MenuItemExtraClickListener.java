/*
 * Draws the content layout into a bitmap on the UI thread and inserts it into the device's image
 * store under the adapter's title, with a toast only when the insert succeeds.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import cn.zhui.client3543567.R;

/** The menu bar's save-image row: closes the menu and saves a picture of the screen to the gallery. */
final class MenuItemExtraClickListener implements View.OnClickListener {
    private MenuItemAdapter adapter;

    MenuItemExtraClickListener(MenuItemAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        adapter.menuBar.hideMenu();
        View screen = adapter.activity.findViewById(R.id.contentLayout);
        // Math.max keeps each side at least 1, since createBitmap rejects zero; a view not yet
        // laid out gives a 1x1 blank image.
        Bitmap picture = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // insertImage returns null when it fails, so no toast then.
        if (MediaStore.Images.Media.insertImage(adapter.activity.getContentResolver(), picture, adapter.title, null) != null) {
            Toast.makeText(adapter.activity, R.string.image_saved, Toast.LENGTH_SHORT).show();
        }
    }
}
