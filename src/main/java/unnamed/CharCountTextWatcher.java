/*
 * Keeps an edit item's counter label in step with its text length and holds the input to 140
 * characters. The counter switches to a fixed color once the limit is passed.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.ActionView;

public final class CharCountTextWatcher
  implements TextWatcher
{
  private ActionView view;

  private EditItemView holder;

  public CharCountTextWatcher(ActionView actionView, EditItemView editItemView)
  {
    this.view = actionView;
    this.holder = editItemView;
  }

  public final void afterTextChanged(Editable editable)
  {
    if (this.holder.input.getText().length() > 140)
      this.holder.input.getText().subSequence(0, 140);
  }

  public final void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  // Shows the character count and cuts the input back to 140 characters
  public final void onTextChanged(CharSequence text, int start, int before, int count)
  {
    // The counter is the current length followed by the suffix string. For example, 37 characters
    // shows 37 then the suffix.
    this.holder.counter.setText(this.holder.input.getText().length() + this.view.getResources().getString(R.string.char_count_suffix));
    if (this.holder.input.getText().length() > 140)
    {
      // setText runs this method again, where the length is exactly 140. That inner pass writes
      // 140 and the normal color, and the fixed color set next then wins.
      this.holder.input.setText(this.holder.input.getText().subSequence(0, 140));
      this.holder.counter.setTextColor(-65536);
      return;
    }
    this.holder.counter.setTextColor(this.view.getResources().getColor(R.color.char_counter_text));
  }
}
