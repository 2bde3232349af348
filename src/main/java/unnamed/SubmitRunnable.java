package unnamed;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.view.WeShopEvaluationView;

import java.net.URLEncoder;

final class SubmitRunnable implements Runnable
{
    final SubmitClickListener submitClick;
    private String content;

    SubmitRunnable(SubmitClickListener submitClick, String text)
    {
        this.submitClick = submitClick;
        this.content = text;
    }

    @Override
    public final void run()
    {
        try
        {
            String msg = WeShopEvaluationView.k(submitClick.view).getText().toString();
            // With no text but some pictures, a default message from a string resource is sent.
            if (msg.equals("") && !content.equals(""))
            {
                msg = WeShopEvaluationView.b(submitClick.view).getString(2131165316);
            }
            // actionItem.a picks the API call; otherwise the order-finish URL is requested
            // directly.
            if (submitClick.actionItem.a)
            {
                ShopDetailItem result = ApiClient.a(WeShopEvaluationView.b(submitClick.view), 0L, msg, 0L, 0L, 0L, content, WeShopEvaluationView.o(submitClick.view));

                if (!result.a.a)
                {
                    WeShopEvaluationView.f(submitClick.view).post(new ShowSubmitErrorRunnable(this, result));
                }
                else
                {
                    WeShopEvaluationView.f(submitClick.view).post(new SubmitSuccessRunnable(this));
                }
            }
            else
            {
                BaseActivity activity = WeShopEvaluationView.b(submitClick.view);
                String extraUrl = WeShopEvaluationView.o(submitClick.view);
                String picIds = content;
                // URLEncoder.encode without a charset uses the platform default.
                String str = UrlConfig.getBaseUrl(activity, "") + "/weshop/order/WsOrderFinish." + UrlConfig.extension + "?" + extraUrl + "&msg=" + URLEncoder.encode(msg) + "&PicIds=" + URLEncoder.encode(picIds) + UrlConfig.getCommonParams(activity);
                ActionPage result1 = new ActionPage(HttpClientHelper.request(activity, str, 0, true, false).getJSONObject("StatusInfo"));
                if (!result1.a)
                {
                    WeShopEvaluationView.f(submitClick.view).post(new ShowServerErrorRunnable(this, result1));
                }
                else
                {
                    WeShopEvaluationView.f(submitClick.view).post(new SubmitAcceptedRunnable(this));
                }
            }
        }
        catch (Exception e)
        {
            // Runs on a worker thread, so every result is posted back to the UI thread.
            WeShopEvaluationView.f(submitClick.view).post(new ShowExceptionRunnable(this, e));
        }
    }
}
