/*
 * A plain holder for two public strings; the action view argument is not kept.
 */
package unnamed;

import cn.zhui.client3543567.view.ActionView;

public final class StringPair
{
  public String first;
  public String second;

  public StringPair(ActionView actionView, String first, String second)
  {
    this.first = first;
    this.second = second;
  }
}
