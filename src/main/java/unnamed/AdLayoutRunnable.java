/*
 * Builds the startup ad overlay on the UI thread. It restores the content root and creates a
 * full-screen, centered, vertical layout with the configured background. For adType 0 or 1 it also
 * adds an image view and starts loading the ad image into it.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3543567.PhoneGap;

final class AdLayoutRunnable
  implements Runnable
{
  AdLayoutRunnable(StartupAdTask owner)
  {
    this.owner = owner;
  }

  public final void run() {
    this.owner.activity.setContentView(PhoneGap.getContentRoot(owner.activity));
    this.owner.activity.adLayout = new LinearLayout(this.owner.activity);

    // -1 is MATCH_PARENT, so the layout fills its container; the image below uses -2,
    // WRAP_CONTENT, and the gravity centers it.
    this.owner.activity.adLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    this.owner.activity.adLayout.setGravity(Gravity.CENTER);
    this.owner.activity.adLayout.setOrientation(LinearLayout.VERTICAL);

    this.owner.activity.adLayout.setBackgroundColor(this.owner.activity.adConfig.backgroundColor);
    if (this.owner.activity.adConfig.closeOnTouch) {
      this.owner.activity.adLayout.setOnTouchListener(new AdTouchListener(this));
    }
    // Other adType values add no view and start no image load.
    switch (this.owner.activity.adConfig.adType)
    {
    case 0:
    case 1:
      this.owner.activity.adImage = new ImageView(this.owner.activity);
      this.owner.activity.adImage.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
      this.owner.activity.adLayout.addView(this.owner.activity.adImage);
      PhoneGap.getAdContainer(owner.activity).addView(this.owner.activity.adLayout);
      new AdImageLoadTask(this.owner.activity, this.owner.activity, this.owner.activity.adImage, this.owner.activity.adConfig.actions).execute(new String[] { this.owner.activity.adConfig.imageUrl });

      break;
    }
  }

  final StartupAdTask owner;
}
