/*
 * Refreshes the remaining-characters label after every edit; the other two TextWatcher callbacks
 * do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3543567.view.WeShopEvaluationView;

//为了实现，输入的文本框中，持续刷新并显示用户还能输入多少文字（140字以内）的功能；
public final class WordCountWatcher implements TextWatcher
{
    private WeShopEvaluationView view;

    public WordCountWatcher(WeShopEvaluationView view)
    {
        this.view = view;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable s)
    {
        // Goes negative past the limit, so 150 characters show -10.
        int length = 140 - s.length();
        // The number replaces each # in evaluation_words_left; a string without # shows no number.
        WeShopEvaluationView.getWordCountView(view).setText(WeShopEvaluationView.getActivity(view).getString(R.string.evaluation_words_left).replace("#", String.valueOf(length)));
    }
}
