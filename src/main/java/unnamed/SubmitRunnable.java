/*
 * Sends the evaluation off the UI thread and reports back through runnables posted to the view's
 * handler. An empty text with pictures attached is replaced by the evaluation_default_text string.
 * A successful send posts SubmitSuccessRunnable on the comment path or SubmitAcceptedRunnable on
 * the order-finish path. A failed status posts the matching error runnable, and any exception
 * posts ShowExceptionRunnable.
 */
package unnamed;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.view.WeShopEvaluationView;

import java.net.URLEncoder;

final class SubmitRunnable implements Runnable
{
    final SubmitClickListener submitClick;
    private String picIds;

    SubmitRunnable(SubmitClickListener submitClick, String picIds)
    {
        this.submitClick = submitClick;
        this.picIds = picIds;
    }

    @Override
    public final void run()
    {
        try
        {
            String msg = WeShopEvaluationView.getContentInput(submitClick.view).getText().toString();
            // When text and pictures are both empty, the empty text is sent as it is.
            if (msg.equals("") && !picIds.equals(""))
            {
                msg = WeShopEvaluationView.getActivity(submitClick.view).getString(R.string.evaluation_default_text);
            }
            // sendAsComment picks the API call; otherwise the order-finish URL is requested
            // directly.
            if (submitClick.actionItem.sendAsComment)
            {
                ShopDetailItem result = ApiClient.sendComment(WeShopEvaluationView.getActivity(submitClick.view), 0L, msg, 0L, 0L, 0L, picIds, WeShopEvaluationView.getExtraParams(submitClick.view));

                if (!result.status.success)
                {
                    WeShopEvaluationView.getHandler(submitClick.view).post(new ShowSubmitErrorRunnable(this, result));
                }
                else
                {
                    WeShopEvaluationView.getHandler(submitClick.view).post(new SubmitSuccessRunnable(this));
                }
            }
            else
            {
                BaseActivity activity = WeShopEvaluationView.getActivity(submitClick.view);
                String extraUrl = WeShopEvaluationView.getExtraParams(submitClick.view);
                // Base URL, the WsOrderFinish path with UrlConfig.extension, the extra params,
                // then the encoded msg and PicIds and the common params. URLEncoder.encode without
                // a charset uses the platform's default encoding.
                String url = UrlConfig.getBaseUrl(activity, "") + "/weshop/order/WsOrderFinish." + UrlConfig.extension + "?" + extraUrl + "&msg=" + URLEncoder.encode(msg) + "&PicIds=" + URLEncoder.encode(picIds) + UrlConfig.getCommonParams(activity);
                // getJSONObject throws when StatusInfo is missing, and the catch below then posts
                // ShowExceptionRunnable.
                StatusInfo result1 = new StatusInfo(HttpClientHelper.request(activity, url, 0, true, false).getJSONObject("StatusInfo"));
                if (!result1.success)
                {
                    WeShopEvaluationView.getHandler(submitClick.view).post(new ShowServerErrorRunnable(this, result1));
                }
                else
                {
                    WeShopEvaluationView.getHandler(submitClick.view).post(new SubmitAcceptedRunnable(this));
                }
            }
        }
        catch (Exception e)
        {
            WeShopEvaluationView.getHandler(submitClick.view).post(new ShowExceptionRunnable(this, e));
        }
    }
}
